package com.ralrino.projectl8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralrino.projectl8.data.DataControl;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.MainScreen;
import com.ralrino.projectl8.windows.GiftWindow;
import com.ralrino.projectl8.windows.HelpWindow;
import com.ralrino.projectl8.windows.ShopWindow;
import com.ralrino.projectl8.windows.StatisWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs 10 to 13 by touches on the cover (CJScreen) and in-game (MainScreen) stages: options and
 * about, help, shop, and the gift window's orders to the game.
 */
public class WindowsTest {
	private final GameHarness h = new GameHarness();
	private final Preferences prefs = Gdx.app.getPreferences(".newsavedata");

	@After
	public void tearDown() {
		h.exit();
	}

	/** A field path from an object, e.g. get(shop, "bgGroup", "recover", "buttonx"). */
	@SuppressWarnings("unchecked")
	private static <T> T get(Object owner, String... path) {
		Object o = owner;
		for (String name : path)
			o = GameHarness.field(o, name);
		return (T) o;
	}

	/** Saved data as from an earlier run: the defaults with the given vitcost and flags. */
	private void saved(int vitcost, boolean firstRun, boolean giftOwned) {
		new DataControl();
		prefs.putInteger("vitcost", vitcost);
		prefs.putBoolean("firsttime", firstRun);
		prefs.putBoolean("giftgetflag", giftOwned);
		prefs.flush();
	}

	/** Taps a point given in the actor's own coordinates. */
	private void tapIn(Actor a, float x, float y) {
		Vector2 v = a.localToStageCoordinates(new Vector2(x, y));
		h.tap(v.x, v.y);
	}

	private CJScreen cover() {
		return (CJScreen) h.game.getScreen();
	}

	/** Cover: the start figure, then the StartWindow slides in. */
	private Actor openStartWindow() {
		h.startToCover();
		h.tap(320, 384);
		Actor stwnd = get(cover(), "stwnd");
		h.runUntil("StartWindow", 5, () -> stwnd.isVisible());
		h.run(0.5f);
		return stwnd;
	}

	/** StartWindow's start: the round begins on MainScreen. */
	private MainScreen startRound() {
		Actor start = get(openStartWindow(), "stgroup", "buttonx");
		h.tap(start);
		assertTrue(h.game.getScreen() instanceof MainScreen);
		h.run(0.5f);
		return (MainScreen) h.game.getScreen();
	}

	/** One of the cover's CJButtonGroup buttons: 0 option, 1 help, 2 rank, 3 about. */
	private void coverButton(int i) {
		Actor[] buttons = get(cover(), "buttongroup", "button");
		h.tap(buttons[i]);
		h.run(0.5f);
	}

	private void controlBox(String button) {
		h.tap((Actor) get(h.game.getScreen(), "blockmanager", "ctrlbox", button));
		h.run(0.5f);
	}

	/** The orders the game was sent ("buyvit", "buysuper"), leaving out the net notices. */
	private List<String> orders() {
		List<String> orders = new ArrayList<String>();
		for (String m : h.messages.toArray(new String[0]))
			if (m != null && m.startsWith("buy"))
				orders.add(m);
		return orders;
	}

	private void assertVip(ShopWindow shop, String group, int level, String next) {
		Actor[] badges = get(shop, "bgGroup", group, "lvImg");
		for (int i = 0; i < 4; i++)
			assertEquals(group + " level " + i, i == level, badges[i].isVisible());
		assertEquals(next, ((Label) get(shop, "bgGroup", group, "nextlb")).getText().toString());
	}

	@Test
	public void shopFromStartWindowShowsVipLevelsAndOrdersThroughGiftWindow() {
		saved(20, true, false);
		h.start();
		Actor stwnd = openStartWindow();
		h.tap((Actor) get(stwnd, "stgroup", "vitbutton"));
		h.run(0.5f);
		ShopWindow shop = get(cover(), "shopwindow");
		assertTrue(shop.isVisible());
		assertEquals(0, ((Actor) get(shop, "bgGroup")).getY(), 0.5f);
		assertVip(shop, "vipr", 1, "还需40次游戏升级");
		assertVip(shop, "vipb", 1, "还需25次游戏升级");
		assertVip(shop, "vipp", 0, "还需180次游戏激活");
		// the progress bar shows the part of the level done: 5 of BVIP's 30 between 15 and 45
		float length = get(shop, "bgGroup", "vipb", "length");
		assertEquals(length / 6, ((Actor) get(shop, "bgGroup", "vipb", "lvStep")).getWidth(), 0.5f);
		assertEquals("5/5", ((Label) get(shop, "bgGroup", "recover", "message")).getText().toString());

		// stamina refill: the gift board, its button orders "buyvit" and closes
		h.tap((Actor) get(shop, "bgGroup", "recover", "buttonx"));
		GiftWindow gift = get(cover(), "giftwindow");
		assertTrue(gift.isVisible());
		h.tap((Actor) get(gift, "getgift"));
		assertEquals(Arrays.asList("buyvit"), orders());
		assertFalse(gift.isVisible());
		// super gift: the spine offer, its button orders "buysuper" and closes
		h.tap((Actor) get(shop, "bgGroup", "vit", "buttonx"));
		assertTrue(gift.isVisible());
		assertTrue(((Actor) get(gift, "sgiftspine")).isVisible());
		h.tap((Actor) get(gift, "getgift"));
		assertEquals(Arrays.asList("buyvit", "buysuper"), orders());
		assertFalse(gift.isVisible());
		// the gift window's close orders nothing
		h.tap((Actor) get(shop, "bgGroup", "recover", "buttonx"));
		h.tap((Actor) get(gift, "close"));
		assertFalse(gift.isVisible());
		assertEquals(2, orders().size());

		// the shop's close slides it out; the tools board opens it again
		h.tap((Actor) get(shop, "bgGroup", "close"));
		h.run(0.5f);
		assertFalse(shop.isVisible());
		h.tap((Actor) get(stwnd, "toolsgroup"));
		h.run(0.5f);
		assertTrue(shop.isVisible());
		assertEquals(0, ((Actor) get(shop, "bgGroup")).getY(), 0.5f);
	}

	@Test
	public void inGameShopOffersTheSuperGiftOnlyWhileNotOwned() {
		saved(0, false, true);
		h.start();
		startRound();
		controlBox("shopButton");
		ShopWindow shop = get(h.game.getScreen(), "shopwindow");
		assertTrue(shop.isVisible());
		// one round started: one stamina spent
		assertEquals("4/5", ((Label) get(shop, "bgGroup", "recover", "message")).getText().toString());
		assertVip(shop, "vipb", 0, "还需14次游戏升级");
		// owned: "sold" in place of the buy button, and a tap there orders nothing
		Actor buy = get(shop, "bgGroup", "vit", "buttonx");
		assertFalse(buy.isVisible());
		assertTrue(((Actor) get(shop, "bgGroup", "vit", "button")).isVisible());
		h.tap((Actor) get(shop, "bgGroup", "vit", "button"));
		GiftWindow gift = get(h.game.getScreen(), "giftwindow");
		assertTrue(gift == null || !gift.isVisible());
		assertTrue(orders().isEmpty());
		// the refill still orders in game
		h.tap((Actor) get(shop, "bgGroup", "recover", "buttonx"));
		gift = get(h.game.getScreen(), "giftwindow");
		h.tap((Actor) get(gift, "getgift"));
		assertEquals(Arrays.asList("buyvit"), orders());
	}

	@Test
	public void optionsOnCoverChangeAndSaveVolumes() {
		h.start();
		h.startToCover();
		coverButton(0);
		StatisWindow options = get(cover(), "statiswindow");
		assertTrue(options.isVisible());
		Object panel = get(options, "option");
		assertFalse(((Actor) get(panel, "backbutton")).isVisible());

		// the bgm slider dragged to its left end, the sound slider to its middle
		Slider bgm = get(panel, "bgmSlider");
		Vector2 a = bgm.localToStageCoordinates(new Vector2(bgm.getWidth() * 0.6f, bgm.getHeight() / 2));
		Vector2 b = bgm.localToStageCoordinates(new Vector2(-50, bgm.getHeight() / 2));
		h.drag(a.x, a.y, b.x, b.y);
		Slider pcm = get(panel, "pcmSlider");
		h.tap(pcm);
		h.frame();
		assertEquals(0f, prefs.getFloat("bgmVolume"), 0);
		assertEquals(0.5f, prefs.getFloat("pcmVolume"), 0.02f);
		// the toggles: the bar's right end turns bgm full on, the left end turns sound off
		Actor bgmBar = get(panel, "bgmImg");
		tapIn(bgmBar, bgmBar.getWidth() - 20, bgmBar.getHeight() / 2);
		Actor pcmBar = get(panel, "pcmImg");
		tapIn(pcmBar, 20, pcmBar.getHeight() / 2);
		assertEquals(1f, bgm.getValue(), 0);
		assertEquals(0f, pcm.getValue(), 0);
		assertEquals(1f, prefs.getFloat("bgmVolume"), 0);
		assertEquals(0f, prefs.getFloat("pcmVolume"), 0);

		// resume slides the window out; the volumes stay
		h.tap((Actor) get(panel, "resumebutton"));
		h.run(0.5f);
		assertFalse(options.isVisible());
		assertEquals(1f, h.game.MainData.getBgmVolume(), 0);
		assertEquals(0f, h.game.MainData.getPcmVolume(), 0);
	}

	@Test
	public void aboutOpensFromCoverAndCloses() {
		h.start();
		h.startToCover();
		coverButton(3);
		StatisWindow options = get(cover(), "statiswindow");
		Object panel = get(options, "option");
		assertTrue(options.isVisible());
		assertTrue(((Actor) get(panel, "about")).isVisible());
		assertFalse(((Actor) get(panel, "bgmSlider")).isVisible());
		assertFalse(((Actor) get(panel, "resumebutton")).isVisible());
		h.tap((Actor) get(panel, "closebutton"));
		h.run(0.5f);
		assertFalse(options.isVisible());
		// the option button turns the same window back into the options
		coverButton(0);
		assertTrue(options.isVisible());
		assertFalse(((Actor) get(panel, "about")).isVisible());
		assertTrue(((Actor) get(panel, "bgmSlider")).isVisible());
	}

	@Test
	public void inGameOptionsResumeAndQuitToCover() {
		saved(0, false, false);
		h.start();
		MainScreen round = startRound();
		controlBox("menuButton");
		StatisWindow options = get(round, "statiswindow");
		Object panel = get(options, "option");
		assertTrue(options.isVisible());
		assertTrue(((Actor) get(panel, "backbutton")).isVisible());
		h.tap((Actor) get(panel, "resumebutton"));
		h.run(0.5f);
		assertFalse(options.isVisible());
		assertTrue(h.game.getScreen() == round);

		controlBox("menuButton");
		h.tap((Actor) get(panel, "backbutton"));
		h.run(0.5f);
		assertTrue(h.game.getScreen() instanceof CJScreen);
		assertTrue(Gdx.input.getInputProcessor() == h.stage());
		// the cover works again: its start figure opens the StartWindow, which shows the point
		// spent on the round and the countdown to its return
		h.tap(320, 384);
		Actor stwnd = get(cover(), "stwnd");
		h.runUntil("StartWindow", 5, () -> stwnd.isVisible());
		assertEquals("4/5", ((Label) get(stwnd, "stgroup", "vitlb")).getText().toString());
		assertTrue(((Label) get(stwnd, "stgroup", "vittime")).getText().toString().startsWith("29:"));
		Actor[] slots = get(stwnd, "stgroup", "vit");
		assertTrue(slots[7].isVisible());
		assertFalse(slots[9].isVisible());
	}

	@Test
	public void helpPagesFromCoverStepAndClose() {
		h.start();
		h.startToCover();
		coverButton(1);
		HelpWindow help = get(cover(), "helpwindow");
		assertTrue(help.isVisible());
		assertEquals(0, ((Actor) get(help, "helpstep1")).getX(), 0.5f);
		h.tap((Actor) get(help, "next"));
		h.run(0.5f);
		assertEquals(0, ((Actor) get(help, "helpstep2")).getX(), 0.5f);
		assertFalse(((Actor) get(help, "next")).isVisible());
		// the last page closes on a tap anywhere and clears the first-run flag
		h.tap(320, 600);
		h.run(0.5f);
		assertFalse(help.isVisible());
		assertFalse(h.game.MainData.getFirstFlag());
		// opened again it starts on the first page
		coverButton(1);
		assertTrue(help.isVisible());
		assertEquals(0, ((Actor) get(help, "helpstep1")).getX(), 0.5f);
	}

	@Test
	public void firstRoundHelpConfirmStepsThePages() {
		h.start();
		MainScreen round = startRound();
		HelpWindow help = get(round, "helpwindow");
		assertTrue(help.isVisible());
		h.tap((Actor) get(help, "dialoggroup", "confirm"));
		h.run(0.5f);
		assertTrue(h.game.MainData.getFirstFlag());
		h.tap((Actor) get(help, "next"));
		h.run(0.5f);
		h.tap(320, 600);
		h.run(0.5f);
		assertFalse(help.isVisible());
		assertFalse(h.game.MainData.getFirstFlag());
		// back on the cover the cleared flag is saved: no help in the next round
		controlBox("menuButton");
		h.tap((Actor) get(round, "statiswindow", "option", "backbutton"));
		h.run(0.5f);
		assertFalse(prefs.getBoolean("firsttime"));

	}

	@Test
	public void firstRoundHelpBackSkipsThePages() {
		h.start();
		HelpWindow help = get(startRound(), "helpwindow");
		h.tap((Actor) get(help, "dialoggroup", "close"));
		h.run(0.5f);
		assertFalse(help.isVisible());
		assertEquals(640, ((Actor) get(help, "helpstep1")).getX(), 0.5f);
		assertFalse(h.game.MainData.getFirstFlag());
	}
}
