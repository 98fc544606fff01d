package com.ralrino.projectl8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ralrino.projectl8.function.TransMove;
import com.ralrino.projectl8.group.BlockElement;
import com.ralrino.projectl8.group.BlockGroup;
import com.ralrino.projectl8.group.BlockManager;
import com.ralrino.projectl8.group.BlockMap;
import com.ralrino.projectl8.group.CJStGroup;
import com.ralrino.projectl8.group.DialogBubbleGroup;
import com.ralrino.projectl8.group.StepPointGroup;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.MainScreen;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.windows.HelpWindow;
import com.ralrino.projectl8.windows.RankUpWindow;
import com.ralrino.projectl8.windows.StartWindow;

/** Jobs 3 to 8: a round on MainScreen, played by touches on its stage. */
public class PlayRoundTest {
	/** Sound and music files started since the test began, by file name. */
	private static final List<String> played = new ArrayList<String>();
	private GameHarness h;
	private BlockManager bm;
	private BlockMap map;
	private BlockGroup[] g;
	private TransMove trans;
	private String refused;

	@Before
	public void setUp() throws Exception {
		h = new GameHarness();
		Gdx.audio = recordingAudio();
		// The game keeps its assets in a singleton: load them afresh through this test's audio.
		Field f = GameAssets.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		played.clear();
		// Score uploads go to a port where nothing listens: the request fails at once.
		try (ServerSocket s = new ServerSocket(0)) {
			refused = "http://127.0.0.1:" + s.getLocalPort() + "/GameCenter";
		}
		System.setProperty("gamecenter.url", refused);
	}

	@After
	public void tearDown() {
		System.clearProperty("gamecenter.url");
		h.exit();
	}

	// ---- jobs ----

	@Test
	public void startButtonSpendsOneStaminaOpensHelpAndPlaysGameMusic() {
		h.startToCover();
		assertEquals(5f, h.game.MainData.getVit(), 0);
		startRound();
		assertEquals(4f, h.game.MainData.getVit(), 0);
		assertEquals(4f, Gdx.app.getPreferences(".newsavedata").getFloat("totalVit"), 0);
		assertEquals(19, h.game.MainData.getLeftTimes(0));
		assertEquals(h.stage(), Gdx.input.getInputProcessor());
		HelpWindow help = GameHarness.find(h.stage(), HelpWindow.class).first();
		assertTrue(help.isVisible());
		assertTrue(GameAssets.getInstance().m_game.isPlaying());
		assertFalse(GameAssets.getInstance().m_CJ.isPlaying());
		closeHelp();
		assertFalse(help.isVisible());
		assertFalse(h.game.MainData.getFirstFlag());
	}

	@Test
	public void fittingPieceFillsCellsMisfitGoesBackAndNextThreeSlideIn() {
		toBoard();
		g[0].setShape(0, 20, 120, 220); // an L: three cells in a row, two above its left end
		g[1].setShape(1, 0, 120, 220); // one cell each
		g[2].setShape(2, 0, 120, 220);
		place(0, 3, 3);
		assertEquals(5, bits());
		for (int[] c : new int[][] { { 3, 3 }, { 4, 3 }, { 5, 3 }, { 3, 4 }, { 3, 5 } }) {
			assertTrue(filled(c[0], c[1]));
			assertEquals(BlockElement.STATE_NORMAL, cell(c[0], c[1]).getState());
			assertEquals(0, cell(c[0], c[1]).getType());
		}
		assertEquals(BlockGroup.STATE_HIDE, g[0].getState());
		assertTrue(played.contains("fx_setBlock.ogg"));

		float x = g[1].getX(Align.center), y = g[1].getY(Align.center);
		place(1, 3, 4); // the cell is taken
		assertEquals(BlockGroup.STATE_NORMAL, g[1].getState());
		assertEquals(x, g[1].getX(Align.center), 0.01f);
		assertEquals(y, g[1].getY(Align.center), 0.01f);
		assertEquals(5, bits());
		dragTo(1, 600, 600); // off the board
		assertEquals(BlockGroup.STATE_NORMAL, g[1].getState());
		assertEquals(x, g[1].getX(Align.center), 0.01f);

		place(1, 4, 4);
		assertEquals(BlockGroup.STATE_HIDE, g[3].getState());
		assertTrue(trans.isMoveOver());
		place(2, 5, 4);
		assertEquals(7, bits());
		assertFalse(trans.isMoveOver());
		h.runUntil("next three in place", 5, trans::isMoveOver);
		assertEquals(1, (int) GameHarness.field(bm, "groupidx"));
		for (int i = 3; i < 6; i++) {
			assertEquals(BlockGroup.STATE_NORMAL, g[i].getState());
			assertTrue(g[i].isVisible());
			float cx = g[i].getX(Align.center);
			assertTrue("piece " + i + " on screen at " + cx, cx > 120 && cx < 640);
		}
		// a new piece is picked up and placed like the first ones
		g[3].setShape(4, 0, 120, 220);
		place(3, 0, 0);
		assertTrue(filled(0, 0));
	}

	@Test
	public void fullRowAndColumnClearAndScore() {
		toBoard();
		StepPointGroup step = GameHarness.field(bm, "stepgroup");
		Actor bar = GameHarness.field(step, "stepImg");
		Actor white = GameHarness.field(step, "whiteboard");
		fillCrossAt(9, 2);
		assertEquals(0, white.getWidth(), 0);
		g[0].setShape(3, 0, 120, 220);
		place(0, 9, 2);
		// 19 cells fly to the bar for a point each, then two lines add 15
		h.runUntil("score", 5, () -> bm.getScore() == 34);
		h.run(2);
		assertEquals(0, bits());
		for (int i = 0; i < 10; i++)
			assertEquals(BlockElement.STATE_HIDE, cell(9, i).getState());
		float full = GameAssets.getInstance().bd_step.getWidth();
		assertEquals(0.34f * full, white.getWidth(), 1);
		assertEquals(0.34f * full, bar.getWidth(), 1);
		assertFalse(step.getLvUpState());
		assertTrue(played.contains("fx_scoreUpdate.ogg"));
		assertEquals(34, h.game.MainData.getTopScore());
		assertEquals(34, Gdx.app.getPreferences(".newsavedata").getInteger("topScore"));
		// play goes on
		g[1].setShape(3, 0, 120, 220);
		place(1, 0, 0);
		assertTrue(filled(0, 0));
	}

	@Test
	public void levelUpPlaysEffectExplodesBlocksAndAddsBonus() {
		toBoard();
		StepPointGroup step = GameHarness.field(bm, "stepgroup");
		Actor lvup = GameHarness.field(bm, "lvup");
		Actor lvex = GameHarness.field(bm, "lvexscore");
		step.getExScore(90, 0); // a round already at 90 points
		fillCrossAt(9, 2);
		fill(0, 5);
		fill(1, 5);
		fill(4, 7);
		g[0].setShape(3, 0, 120, 220);
		place(0, 9, 2);
		h.runUntil("level-up effect", 5, lvup::isVisible);
		assertEquals(124, bm.getScore()); // 90 + 19 cells + 15 for two lines
		assertTrue(played.contains("fx_upgrade.ogg"));
		assertEquals(1, (int) GameHarness.field(step, "achlvl"));
		h.runUntil("blocks explode", 5, lvex::isVisible);
		Object[] bursts = GameHarness.field(bm, "explodeptln");
		assertTrue(((Array<?>) GameHarness.field(bursts[5], "running")).size > 0);
		h.runUntil("bonus", 10, () -> bm.getScore() == 139); // 3 blocks left, 5 each
		assertFalse(lvup.isVisible());
		assertEquals("15", ((Label) GameHarness.field(lvex, "score")).getText().toString());
		assertEquals(0, bits());
		assertEquals(BlockElement.STATE_HIDE, cell(0, 5).getState());
		assertTrue(played.contains("fx_blockExplode.ogg"));
		assertFalse(step.getLvUpState());
		h.run(0.5f);
		g[1].setShape(3, 0, 120, 220);
		place(1, 5, 5);
		assertTrue(filled(5, 5));
		// a board's delayed end of the explosions comes through its own tweens
		List<String> sent = new ArrayList<String>();
		BlockMap other = new BlockMap() {
			@Override
			public void notify(Object obj, String msg) {
				sent.add(msg);
			}
		};
		h.stage().addActor(other);
		other.explodeDelay();
		h.runUntil("delayed explosion end", 2, () -> sent.contains("explodeover"));
	}

	@Test
	public void holdTakesPiecesWhilePlatesLast() {
		toBoard();
		Label plates = GameHarness.field(bm, "plnumlb");
		for (int i = 0; i < 3; i++) {
			g[i].setShape(i, 0, 120, 220);
			toHold(i);
			assertEquals(BlockGroup.STATE_HIDE, g[i].getState());
			assertEquals(BlockGroup.STATE_NORMAL, g[6].getState());
			assertEquals(i, g[6].getType());
			assertEquals("" + (2 - i), plates.getText().toString());
			assertTrue(plates.isVisible());
			place(6, i, 0); // the held piece is played from the hold
			assertTrue(filled(i, 0));
			assertEquals(BlockGroup.STATE_HIDE, g[6].getState());
		}
		// the third parked piece used up the set: the next three came
		h.runUntil("next three", 5, trans::isMoveOver);
		g[3].setShape(3, 0, 120, 220);
		toHold(3); // no plate left
		assertEquals(BlockGroup.STATE_NORMAL, g[3].getState());
		assertEquals(BlockGroup.STATE_HIDE, g[6].getState());
		assertEquals("0", plates.getText().toString());
	}

	@Test
	public void vipLevelTwoHoldNeverUsesPlates() {
		h.startToCover();
		h.game.MainData.setGiftgetFlag(); // all VIP levels, as the super gift grants
		startRound();
		init();
		Label plates = GameHarness.field(bm, "plnumlb");
		assertFalse(plates.isVisible());
		for (int i = 0; i < 4; i++) {
			g[i].setShape(0, 0, 120, 220);
			toHold(i);
			assertEquals(BlockGroup.STATE_NORMAL, g[6].getState());
			place(6, i, 0);
			if (i == 2)
				h.runUntil("next three", 5, trans::isMoveOver);
		}
		assertEquals(4, bits());
		assertEquals(3, (int) GameHarness.field(bm, "plnum"));
		assertFalse(plates.isVisible());
	}

	@Test
	public void refreshItemDealsThreeNewPiecesOnce() {
		toBoard();
		Object ctrl = GameHarness.field(bm, "ctrlbox");
		Actor item1 = GameHarness.field(ctrl, "itemButton1");
		g[0].setShape(0, 0, 120, 220);
		place(0, 0, 0);
		h.tap(item1);
		assertEquals(1, (int) GameHarness.field(bm, "groupidx"));
		assertEquals(0, (int) GameHarness.field(ctrl, "refreshtimes"));
		h.runUntil("new three", 5, trans::isMoveOver);
		for (int i = 3; i < 6; i++) {
			assertEquals(BlockGroup.STATE_NORMAL, g[i].getState());
			float cx = g[i].getX(Align.center);
			assertTrue(cx > 120 && cx < 640);
		}
		// the pieces left from the old set go with it: the stuck check no longer counts them
		assertEquals(BlockGroup.STATE_HIDE, g[1].getState());
		assertEquals(BlockGroup.STATE_HIDE, g[2].getState());
		h.tap(item1); // used up: nothing happens
		h.run(1);
		assertEquals(1, (int) GameHarness.field(bm, "groupidx"));
		assertTrue(trans.isMoveOver());
		g[4].setShape(0, 0, 120, 220);
		place(4, 5, 5);
		assertTrue(filled(5, 5));
	}

	@Test
	public void clearItemSelectsCellConfirmClearsCloseCancels() {
		toBoard();
		Object ctrl = GameHarness.field(bm, "ctrlbox");
		Actor item2 = GameHarness.field(ctrl, "itemButton2");
		Actor panel = GameHarness.field(bm, "blkclrgroup");
		Actor confirm = GameHarness.field(panel, "confirm");
		Actor close = GameHarness.field(panel, "close");
		fill(2, 2);
		fill(3, 3);

		h.tap(item2);
		assertTrue(panel.isVisible());
		tapCell(5, 5); // an empty cell is not selectable
		h.tap(confirm); // nothing selected yet: confirm does nothing
		assertTrue(panel.isVisible());
		tapCell(2, 2);
		assertEquals(BlockElement.STATE_EFFECT, cell(2, 2).getState());
		h.tap(close);
		assertFalse(panel.isVisible());
		assertEquals(BlockElement.STATE_NORMAL, cell(2, 2).getState());
		assertTrue(filled(2, 2));
		assertEquals(1, (int) GameHarness.field(ctrl, "cleartimes"));

		h.tap(item2);
		tapCell(2, 2);
		tapCell(3, 3); // the later choice counts
		assertEquals(BlockElement.STATE_NORMAL, cell(2, 2).getState());
		h.tap(confirm);
		assertFalse(panel.isVisible());
		assertFalse(filled(3, 3));
		assertEquals(BlockElement.STATE_HIDE, cell(3, 3).getState());
		assertTrue(filled(2, 2));
		assertEquals(0, (int) GameHarness.field(ctrl, "cleartimes"));

		h.tap(item2); // used up: nothing happens
		assertFalse(panel.isVisible());
		g[0].setShape(0, 0, 120, 220);
		place(0, 3, 3); // the cleared cell takes a piece again
		assertTrue(filled(3, 3));
		// the bubble's own types: level-up has its text, the end has none
		DialogBubbleGroup bubble = GameHarness.field(bm, "dialogbubble");
		Label text = GameHarness.field(bubble, "text");
		bubble.setDialog(DialogBubbleGroup.TEXT_LVUP);
		assertEquals(bubble.npctext[2], text.getText().toString());
		bubble.setDialog(DialogBubbleGroup.TEXT_END);
		assertEquals(bubble.npctext[2], text.getText().toString());
	}

	@Test
	public void stuckBoardOpensRankUpWindowAndConfirmReturnsToCover() throws Exception {
		toBoard();
		// every row and column has a free cell, but no two free cells touch except (0,0)-(1,0)
		for (int c = 0; c < 10; c++)
			for (int r = 0; r < 10; r++)
				if (c != r && !(c == 1 && r == 0))
					fill(c, r);
		g[0].setShape(0, 0, 120, 220);
		g[1].setShape(1, 26, 120, 220); // 3x3
		g[2].setShape(2, 26, 120, 220);
		Object group;
		try (ServerSocket server = new ServerSocket(0)) {
			// the score upload waits here until the test answers it
			server.setSoTimeout(10000);
			System.setProperty("gamecenter.url", "http://127.0.0.1:" + server.getLocalPort() + "/GameCenter");
			place(0, 1, 0);
			h.run(0.5f);
			RankUpWindow up = GameHarness.find(h.stage(), RankUpWindow.class).first();
			assertTrue(up.isVisible());
			Actor spinner = GameHarness.field(up, "conImg");
			assertTrue(spinner.isVisible() && spinner.getStage() == h.stage()); // waiting for the server
			assertEquals(5, (int) GameHarness.field(bm, "state")); // no more input
			group = GameHarness.field(up, "ggroup");
			Label rank = GameHarness.field(group, "ranklb");
			answer(server, "{\"_no\":1016}"); // not a new best: the stored rank shows
			System.setProperty("gamecenter.url", refused);
			String stored = "" + h.game.MainData.getRank();
			long end = System.currentTimeMillis() + 10000;
			while (!rank.getText().toString().equals(stored) && System.currentTimeMillis() < end)
				Thread.yield(); // the answer comes on the net thread: no frames meanwhile
			assertEquals(stored, rank.getText().toString());
			assertFalse(spinner.isVisible());
		}
		h.run(0.5f);
		h.tap((Actor) GameHarness.field(group, "confirm"));
		assertTrue(h.game.getScreen() instanceof CJScreen);
		assertEquals(h.stage(), Gdx.input.getInputProcessor());
		assertFalse(GameAssets.getInstance().m_game.isPlaying());
		assertTrue(GameAssets.getInstance().m_CJ.isPlaying());
		// a second round: one more stamina, no help this time
		startRound();
		assertEquals(3f, h.game.MainData.getVit(), 0);
		assertFalse(GameHarness.find(h.stage(), HelpWindow.class).size > 0);
	}

	// ---- helpers ----

	/** From the cover: the start figure, then the StartWindow's start button. */
	private void startRound() {
		h.tap(320, 384);
		StartWindow sw = GameHarness.find(h.stage(), StartWindow.class).first();
		h.runUntil("start window", 10, sw::isVisible);
		h.run(0.5f);
		CJStGroup st = GameHarness.find(h.stage(), CJStGroup.class).first();
		h.tap((Actor) GameHarness.field(st, "buttonx"));
		assertTrue(h.game.getScreen() instanceof MainScreen);
	}

	private void toBoard() {
		h.startToCover();
		startRound();
		closeHelp();
		init();
	}

	private void init() {
		bm = GameHarness.find(h.stage(), BlockManager.class).first();
		map = GameHarness.field(bm, "blockmap");
		g = GameHarness.field(bm, "showgroup");
		trans = GameHarness.field(bm, "trans");
	}

	/** The first-run help: its back button. */
	private void closeHelp() {
		HelpWindow help = GameHarness.find(h.stage(), HelpWindow.class).first();
		h.run(0.5f);
		h.tap((Actor) GameHarness.field(GameHarness.field(help, "dialoggroup"), "close"));
		h.runUntil("help closed", 2, () -> !help.isVisible());
	}

	/** A finger drag of piece i: press on it, lift at (x, y). */
	private void dragTo(int i, float x, float y) {
		h.drag(g[i].getX(Align.center), g[i].getY(Align.center), x, y);
	}

	/**
	 * Drops piece i so that the lower left of its cells lands on board cell (col, row). Over the
	 * board a dragged piece is drawn at 220 (44 a cell) with its cells centred 110 above the finger.
	 */
	private void place(int i, int col, int row) {
		BlockGroup p = g[i];
		int ix = col - p.getShapeStX(), iy = row - (4 - p.getShapeEndY());
		float offx = (p.getShapeStX() + (p.getShapeEndX() - p.getShapeStX() + 1) / 2f - 2.5f) * 44;
		float offy = (p.getShapeStY() + (p.getShapeEndY() - p.getShapeStY() + 1) / 2f - 2.5f) * 44;
		dragTo(i, map.getX() + 44 * ix + 110 + offx, map.getY() + 44 * iy + offy);
	}

	private void toHold(int i) {
		Actor table = GameHarness.field(bm, "ftrans_table_pl");
		dragTo(i, table.getX(Align.center), table.getY(Align.center));
	}

	private void tapCell(int col, int row) {
		h.tap(map.getX() + 44 * col + 22, map.getY() + 44 * row + 22);
	}

	/** Setup through the board's own method: one cell of type 5. */
	private void fill(int col, int row) {
		assertTrue(map.setStateData(col, row, new int[] { 16, 0, 0, 0, 0 }, 0, 5));
	}

	/** Row `row` full but for `col`, and column `col` full but for `row`. */
	private void fillCrossAt(int col, int row) {
		for (int i = 0; i < 10; i++)
			if (i != col)
				fill(i, row);
		for (int i = 0; i < 10; i++)
			if (i != row)
				fill(col, i);
	}

	private boolean filled(int col, int row) {
		int[] state = GameHarness.field(map, "state");
		return (state[row] >> (9 - col) & 1) != 0;
	}

	private int bits() {
		int n = 0;
		for (int s : (int[]) GameHarness.field(map, "state"))
			n += Integer.bitCount(s);
		return n;
	}

	private BlockElement cell(int col, int row) {
		return ((BlockElement[]) GameHarness.field(map, "block"))[row * 10 + col];
	}

	/** Reads one HTTP request and answers it with a JSON body. */
	private static void answer(ServerSocket server, String json) throws IOException {
		try (Socket s = server.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			int length = 0;
			for (String line = in.readLine(); !line.isEmpty(); line = in.readLine())
				if (line.toLowerCase().startsWith("content-length:"))
					length = Integer.parseInt(line.substring(15).trim());
			for (int n = 0; n < length; n++)
				in.read();
			byte[] body = json.getBytes("UTF-8");
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
			out.write(body);
			out.flush();
		}
	}

	/** An Audio whose sounds and music note what they play, by file name. */
	private static Audio recordingAudio() {
		ClassLoader cl = PlayRoundTest.class.getClassLoader();
		return (Audio) Proxy.newProxyInstance(cl, new Class<?>[] { Audio.class }, (p, m, a) -> {
			if (!m.getName().equals("newSound") && !m.getName().equals("newMusic"))
				return null;
			String name = ((FileHandle) a[0]).name();
			boolean[] playing = { false };
			return Proxy.newProxyInstance(cl, new Class<?>[] { m.getReturnType() }, (p2, m2, a2) -> {
				switch (m2.getName()) {
				case "play":
				case "loop":
					synchronized (played) {
						played.add(name);
					}
					playing[0] = true;
					break;
				case "stop":
				case "pause":
					playing[0] = false;
					break;
				case "isPlaying":
					return playing[0];
				case "hashCode":
					return System.identityHashCode(p2);
				case "equals":
					return p2 == a2[0];
				case "toString":
					return name;
				}
				Class<?> t = m2.getReturnType();
				return t == long.class ? 1L : t == float.class ? 0f : t == boolean.class ? false : t == int.class ? 0 : null;
			});
		});
	}
}
