/*
 * Runs AndroidLauncher under Robolectric against a GameCenterServer that is started once for the
 * class, with each test pointing the game at it through the gamecenter.url system property. setUp
 * builds the activity, then wires its game into RalriNoSystem.game and gives it a fresh
 * DataControl, so messages sent with game.notify find the data they touch. Tests either send such
 * messages and then check toasts, dialogs or DataControl values, or make a BackScreen current and
 * send it the back key. Results produced on other threads are awaited with waitFor, which keeps
 * idling the main looper.
 */
package com.ralrino.projectl8.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.ralrino.projectl8.GameHarness;
import com.ralrino.projectl8.RalriNoMain;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.data.DataControl;
import com.ralrino.projectl8.gamecenter.GameCenterServer;
import com.ralrino.projectl8.tools.RalriNoScreen;

import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13, 15, 16 and 17 on the Android start: AndroidLauncher under Robolectric, against the
 * game-center stand-in. Without a GL surface create()/render() never run, so each test sets up what
 * RalriNoMain.create would (RalriNoSystem.game, MainData).
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	/**
	 * Shared by every test: created and started in startServer before the first test, stopped in
	 * stopServer after the last.
	 */
	private static GameCenterServer server;
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private RalriNoMain game;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameCenterServer("4001234567");
		server.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		System.setProperty("gamecenter.url", server.getUrl());
		// Payment is forced back to unpaid here and again in tearDown, so
		// paidOrdersGrantRefillAndSuperGift cannot leave its paid state for later tests.
		Purchase.getInstance().setPaidForTest(false);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		game = launcher.game;
		RalriNoSystem.game = game;
		game.MainData = new DataControl();
		// Runs whatever setup posted to the main looper, such as the init toast that
		// startsLibgdxWithTheGame checks.
		idle();
	}

	@After
	public void tearDown() {
		Purchase.getInstance().setPaidForTest(false);
		System.clearProperty("gamecenter.url");
		// Ends each activity's lifecycle before the next test builds a new one.
		controller.pause().stop().destroy();
	}

	@Test
	public void startsLibgdxWithTheGame() {
		assertSame(launcher, AndroidLauncher.instance);
		assertSame(launcher, Gdx.app);
		assertSame(game, launcher.getApplicationListener());
		assertNotNull(Gdx.net);
		assertTrue(ShadowToast.showedToast(Purchase.getReason(Purchase.INIT_OK)));
	}

	@Test
	public void registersTheDevice() {
		// No ANDROID_ID under Robolectric: the launcher's own saved id registers.
		assertNotNull(game.imei);
		// telNum is filled in only when the server's answer arrives, so it is polled rather than
		// read once.
		waitFor(() -> "4001234567".equals(game.telNum));
	}

	@Test
	public void unreachableServerShowsNetFailed() {
		waitFor(() -> "4001234567".equals(game.telNum));
		// Registration has already finished, so only the following setNet request goes to this
		// address, where the server is not listening, and it ends in the net-failed toast.
		System.setProperty("gamecenter.url", "http://127.0.0.1:1/GameCenter");
		game.setNet("device-offline");
		waitFor(() -> ShadowToast.showedToast("网络连接失败，请检查网络"));
	}

	@Test
	public void backKeyExits() {
		RalriNoScreen screen = backScreen();
		screen.getStage().keyDown(Input.Keys.BACK);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backKeyCancelGoesOn() {
		BackScreen screen = backScreen();
		screen.getStage().keyDown(Input.Keys.BACK);
		idle();
		// The dialog has paused the screen through setInterrupt; the negative button must set it
		// back to false.
		assertTrue(screen.interrupted);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(screen.interrupted);
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void nameDialogSetsUserName() {
		waitFor(() -> "4001234567".equals(game.telNum));
		// The suffix varies between runs: a nanoTime of 1234567890123 gives 1234567890123 %
		// 100000000 = 67890123, so the name is "p67890123".
		String name = "p" + System.nanoTime() % 100000000;
		typeName(name);
		waitFor(() -> name.equals(game.userName));
	}

	@Test
	public void emptyNameShowsRepeatNotice() {
		waitFor(() -> "4001234567".equals(game.telNum));
		typeName("");
		waitFor(() -> ShadowToast.showedToast("昵称无效或已被使用，请换一个"));
		// A rejected name leaves userName unset, so it is still null.
		assertNull(game.userName);
	}

	@Test
	public void noticesShown() {
		String[][] notices = { { "RANK_NAME_REPEAT", "昵称无效或已被使用，请换一个" },
				{ "NET_FAILED", "网络连接失败，请检查网络" }, { "NET_INFO", "获取网络信息失败" },
				{ "REGIST_EXCEPTION", "快速注册异常" } };
		for (String[] n : notices) {
			// Each key is sent alone and the looper idled, so the latest toast belongs to that
			// key.
			game.notify(null, n[0]);
			idle();
			assertEquals(n[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void unpaidOrderGrantsNothing() {
		DataControl data = game.MainData;
		float vit = data.getVit();
		float maxVit = data.getMaxVit();
		game.notify(null, "buyvit");
		game.notify(null, "buysuper");
		idle();
		// Both orders, unpaid, end only in the unpaid reason; stamina, its maximum and the gift
		// flag all keep their values.
		assertTrue(ShadowToast.showedToast(Purchase.getReason(Purchase.ORDER_UNPAID)));
		assertEquals(vit, data.getVit(), 0f);
		assertEquals(maxVit, data.getMaxVit(), 0f);
		assertFalse(data.getGiftFlag());
	}

	@Test
	public void paidOrdersGrantRefillAndSuperGift() {
		DataControl data = game.MainData;
		float vit = data.getVit();
		float maxVit = data.getMaxVit();
		Purchase.getInstance().setPaidForTest(true);
		game.notify(null, "buyvit");
		idle();
		// The refill is checked as at least 10 more stamina, not an exact amount, and it leaves
		// the maximum and the gift flag unchanged.
		assertTrue(data.getVit() >= vit + 10f);
		assertEquals(maxVit, data.getMaxVit(), 0f);
		assertFalse(data.getGiftFlag());
		game.notify(null, "buysuper");
		idle();
		assertTrue(data.getGiftFlag());
		// The super gift sets the gift flag and raises the maximum by exactly 10 over its value
		// before both orders.
		assertEquals(maxVit + 10f, data.getMaxVit(), 0f);
	}

	private void typeName(String name) {
		game.notify(null, "RANK_NAME");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Records the last value passed to setInterrupt so the back-key tests can read whether the
	 * screen was paused.
	 */
	static class BackScreen extends RalriNoScreen {
		boolean interrupted = false;

		@Override
		public void setInterrupt(boolean i) {
			interrupted = i;
		}
	}

	/** A screen of the game's own base class, current in the game; its Stage needs a GL that draws nothing. */
	private BackScreen backScreen() {
		// Both GL fields are set before the screen is built, since its Stage needs a GL.
		Gdx.gl = Gdx.gl20 = GameHarness.noGl();
		BackScreen screen = new BackScreen();
		game.setScreen(screen);
		return screen;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The game's Gdx.net answers arrive on other threads: poll, running the main looper, for 10 s at most. */
	private static void waitFor(BooleanSupplier done) {
		// Deadline of 10000 ms; each pass sleeps 20 ms and idles the looper, so about 500 passes
		// run before the timed-out assertion fails.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}
}
