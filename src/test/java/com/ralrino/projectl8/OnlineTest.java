package com.ralrino.projectl8;

import static com.ralrino.projectl8.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralrino.projectl8.gamecenter.GameCenterServer;
import com.ralrino.projectl8.group.BlockGroup;
import com.ralrino.projectl8.group.BlockManager;
import com.ralrino.projectl8.group.BlockMap;
import com.ralrino.projectl8.group.CJRankGroup;
import com.ralrino.projectl8.netsdk.RalriNoNetInstance;
import com.ralrino.projectl8.netsdk.RankWindow;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.MainScreen;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.windows.RankUpWindow;
import com.ralrino.projectl8.windows.StartWindow;

/**
 * Jobs 2, 8, 9 and 15: the game's account, rank list, leaderboard and score upload against the
 * game-center stand-in on a free loopback port. Every answer of the server is handled before the
 * next frame runs (settle), as the callbacks touch the scene from Gdx.net's threads.
 */
public class OnlineTest {
	private static final String PHONE = "4005556666";
	private GameHarness h;
	private GameCenterServer server;
	private final AtomicInteger pending = new AtomicInteger();
	private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());

	@Before
	public void setUp() throws Exception {
		server = new GameCenterServer(PHONE);
		server.start(0);
		System.setProperty("gamecenter.url", server.getUrl());
		java.lang.reflect.Field f = RalriNoNetInstance.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null); // a new process holds no session
		h = new GameHarness();
		final Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class },
				(proxy, method, args) -> {
					if (method.getName().equals("sendHttpRequest"))
						args[1] = counted((Net.HttpResponseListener) args[1]);
					try {
						return method.invoke(net, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	@After
	public void tearDown() {
		System.clearProperty("gamecenter.url");
		server.stop();
		h.exit();
		assertEquals("exceptions in the game's net callbacks", "[]", errors.toString());
	}

	/** Job 15: a new device registers (3001), the phone and the (missing) nickname are fetched. */
	@Test
	public void newDeviceRegistersAndNamesItself() throws IOException {
		seed("other", "taken", 100);
		startAs("dev-new");
		assertEquals(PHONE, h.game.telNum);
		assertNull(h.game.userName);
		assertEquals("[" + PHONE + "]", h.messages.toString());

		h.game.setUserName("taken");
		settle();
		assertEquals("[" + PHONE + ", RANK_NAME_REPEAT]", h.messages.toString());
		assertNull(h.game.userName);
		h.game.setUserName("me");
		settle();
		assertEquals("me", h.game.userName);

		// the next start of the same device gets its name back from the server
		h.game.userName = null;
		h.game.setNet("dev-new");
		settle();
		assertEquals("me", h.game.userName);
	}

	/** Job 15: without a name the rank calls (start board, cover's rank button) ask for one. */
	@Test
	public void playerWithoutNameIsAskedForOne() {
		startAs("dev-new");
		toCover();
		assertEquals("[" + PHONE + ", RANK_NAME]", h.messages.toString());
		h.tap(380, 60); // the cover's rank button
		settle();
		h.frame();
		assertEquals("[" + PHONE + ", RANK_NAME, openRankWnd, RANK_NAME]", h.messages.toString());
		assertFalse(cover().rankwindow.isVisible());
	}

	/** Job 2: the start board lists the first four players, the own row highlighted. */
	@Test
	public void startWindowShowsRankList() throws IOException {
		for (int i = 1; i <= 5; i++)
			seed("d" + i, "p" + i, i * 100);
		startNamed("me", 350);
		toCover();
		h.tap(320, 384); // the start figure
		StartWindow st = field(cover(), "stwnd");
		runUntil("start window", 5, () -> st.isVisible());
		h.run(1);
		CJRankGroup list = field(field(st, "stgroup"), "rankgroup");
		assertTrue(list.isVisible());
		assertEquals("[1 p5 500, 2 p4 400, 3 me 350 *, 4 p3 300]", rows(list).toString());
	}

	/** Job 9: the cover's rank button shows the first 15 players, the own row highlighted; close hides it. */
	@Test
	public void leaderboardFromCover() throws IOException {
		for (int i = 1; i <= 20; i++)
			seed("d" + i, "p" + i, i * 100);
		startNamed("me", 1450);
		toCover();
		h.tap(380, 60);
		settle();
		h.frame();
		RankWindow wnd = cover().rankwindow;
		assertTrue(wnd.isVisible());
		List<String> rows = rows(field(wnd, "rankgroup"));
		assertEquals(15, rows.size());
		assertEquals("1 p20 2000", rows.get(0));
		assertEquals("7 me 1450 *", rows.get(6));
		assertEquals("15 p7 700", rows.get(14));
		assertEquals(1, rows.stream().filter(r -> r.endsWith("*")).count());

		h.tap((Actor) field(wnd, "back"));
		assertFalse(wnd.isVisible());
	}

	/** Job 8: a round's new best is uploaded; RankUpWindow shows the server's rank and raise. */
	@Test
	public void roundUploadShowsServerRank() throws IOException {
		for (int i = 1; i <= 5; i++)
			seed("d" + i, "p" + i, i * 100);
		startNamed("me", 150);
		MainScreen main = roundOver(450);
		RankUpWindow.GraphicsGroup g = field(field(main, "rupwindow"), "ggroup");
		assertEquals("2 3 450", text(g, "ranklb") + " " + text(g, "rankuplb") + " " + text(g, "newtopscorelb"));
		assertTrue(((Image[]) field(g, "bg"))[1].isVisible());

		h.tap((Actor) field(g, "rankcheck"));
		settle();
		h.frame();
		assertTrue(main.rankwindow.isVisible());
		assertEquals("2 me 450 *", rows(field(main.rankwindow, "rankgroup")).get(1));
	}

	/**
	 * Job 8: a round started from the StartWindow fetches the player's rank; when it ends below the
	 * best (1016) that stored rank shows, as with a bad score (1008) and a stopped server.
	 */
	@Test
	public void uploadFallsBackToStoredRank() throws Exception {
		seed("d1", "p1", 50);
		startNamed("me", 30);
		toCover();
		h.game.MainData.setFirstFlag(); // no help window over the board
		h.tap(320, 384); // the start figure
		StartWindow st = field(cover(), "stwnd");
		runUntil("start window", 5, () -> st.isVisible());
		h.run(1);
		h.tap((Actor) field(field(st, "stgroup"), "buttonx"));
		MainScreen main = (MainScreen) h.game.getScreen();
		// the board's free cells touch only at (0,0)-(1,0); one cell and two 3x3 pieces are dealt
		BlockManager bm = field(main, "blockmanager");
		BlockMap map = field(bm, "blockmap");
		for (int c = 0; c < 10; c++)
			for (int r = 0; r < 10; r++)
				if (c != r && !(c == 1 && r == 0))
					map.setStateData(c, r, new int[] { 16, 0, 0, 0, 0 }, 0, 5);
		BlockGroup[] pieces = field(bm, "showgroup");
		for (int i = 0; i < 3; i++)
			pieces[i].setShape(i, i == 0 ? 0 : 26, 120, 220);
		// the cell dropped on (1,0), drawn 88 above the finger: then nothing fits
		h.drag(pieces[0].getX(Align.center), pieces[0].getY(Align.center), map.getX() + 66, map.getY() - 88);
		runUntil("rank-up window", 10, () -> field(main, "rupwindow") != null);
		settle();
		RankUpWindow.GraphicsGroup g = field(field(main, "rupwindow"), "ggroup");
		assertEquals("2", text(g, "ranklb"));
		assertTrue(((Image[]) field(g, "bg"))[0].isVisible());
		assertFalse(((Label) field(g, "rankuplb")).isVisible());

		h.game.MainData.setRank(8);
		java.lang.reflect.Field top = h.game.MainData.getClass().getDeclaredField("topScore");
		top.setAccessible(true);
		top.setInt(h.game.MainData, -1);
		main.setRankUp();
		settle();
		assertEquals("8", text(g, "ranklb"));

		h.game.MainData.setRank(7);
		System.setProperty("gamecenter.url", stoppedServerUrl());
		main.setRankUp();
		settle();
		assertEquals("7", text(g, "ranklb"));
		assertTrue(h.messages.contains("NET_FAILED"));
	}

	/** Job 15: a server that is down answers NET_FAILED; the rank list without a session NET_INFO. */
	@Test
	public void registrationFailsWhenServerIsDown() throws IOException {
		String live = server.getUrl();
		System.setProperty("gamecenter.url", stoppedServerUrl());
		startAs("dev-new");
		assertEquals("[NET_FAILED]", h.messages.toString());
		assertEquals("00000000000", h.game.telNum);
		System.setProperty("gamecenter.url", live);
		toCover();
		assertEquals("[NET_FAILED, NET_INFO]", h.messages.toString());
	}

	// ---- helpers

	/** The URL of a game center that has stopped (a port nothing listens on any more). */
	private static String stoppedServerUrl() throws IOException {
		GameCenterServer gone = new GameCenterServer();
		gone.start(0);
		String url = gone.getUrl();
		gone.stop();
		return url;
	}

	private Net.HttpResponseListener counted(final Net.HttpResponseListener l) {
		pending.incrementAndGet();
		return new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse r) {
				try {
					l.handleHttpResponse(r);
				} catch (Throwable t) {
					errors.add(t);
				} finally {
					pending.decrementAndGet();
				}
			}

			public void failed(Throwable t) {
				try {
					l.failed(t);
				} finally {
					pending.decrementAndGet();
				}
			}

			public void cancelled() {
				try {
					l.cancelled();
				} finally {
					pending.decrementAndGet();
				}
			}
		};
	}

	/** Waits (10 s at most) until every request sent so far has been answered and handled. */
	private void settle() {
		long end = System.currentTimeMillis() + 10000;
		while (pending.get() > 0) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no answer from the game center");
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private void runUntil(String what, float seconds, GameHarness.Condition c) {
		h.runUntil(what, seconds, () -> {
			settle();
			return c.holds();
		});
	}

	/** The launcher's start: create, then register the device. */
	private void startAs(String device) {
		h.start();
		h.game.setNet(device);
		settle();
	}

	private void startNamed(String name, int best) {
		startAs("dev-" + name);
		h.game.setUserName(name);
		settle();
		RalriNoNetInstance.getInstance().uploadPvpResult("" + best, counted(new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse r) {
			}

			public void failed(Throwable t) {
			}

			public void cancelled() {
			}
		}));
		settle();
	}

	private void toCover() {
		settle();
		GameAssets.getInstance().assetManager.finishLoading();
		runUntil("cover screen", 60, () -> h.game.getScreen() instanceof CJScreen
				&& Gdx.input.getInputProcessor() == h.stage());
	}

	private CJScreen cover() {
		return (CJScreen) h.game.getScreen();
	}

	/** A round ends with the given top score saved: the board tells MainScreen "scorewindow". */
	private MainScreen roundOver(int topScore) {
		toCover();
		MainScreen main = new MainScreen();
		h.game.setScreen(main);
		h.frame();
		h.game.MainData.setTopScore(topScore);
		BlockManager bm = field(main, "blockmanager");
		bm.notify(null, "scorewindow");
		settle();
		h.run(1);
		return main;
	}

	private static String text(Object owner, String label) {
		return ((Label) field(owner, label)).getText().toString();
	}

	/** Each row as "rank name score", with " *" on the highlighted (own) row. */
	private static List<String> rows(CJRankGroup g) {
		List<String> out = new ArrayList<String>();
		for (Actor row : ((Table) field(g, "t_root")).getChildren()) {
			Image bg = field(row, "background");
			boolean own = bg != null && ((TextureRegionDrawable) bg.getDrawable()).getRegion()
					.getTexture() == GameAssets.getInstance().rank_ownbox;
			out.add(field(row, "rank") + " " + field(row, "name") + " " + field(row, "score") + (own ? " *" : ""));
		}
		return out;
	}

	/** Another player, through the stand-in's own HTTP protocol. */
	private void seed(String imei, String name, int best) throws IOException {
		String cookie = post("fastLoginAutoRegister", "imei=" + imei, null);
		post("modifyNickName", "nickname=" + name, cookie);
		post("uploadPvpResult", "pkvalue=" + best, cookie);
	}

	/** Returns the session cookie the answer sets, or the cookie sent. */
	private String post(String op, String body, String cookie) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/" + op).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("gameId=5&" + body).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			assertFalse(b.toString("UTF-8"), b.toString("UTF-8").contains("_no\":10"));
		}
		String set = c.getHeaderField("Set-Cookie");
		return set == null ? cookie : set.split(";")[0];
	}
}
