/*
 * Drives a GameHarness from the loading screen into the cover screen (CJScreen), checks that a tap
 * on the start figure slides the StartWindow in, checks cover resizing and fading, and loads and
 * releases GameAssets' loading and main asset groups directly. Each test gets a new harness, and
 * tearDown exits it.
 */
package com.ralrino.projectl8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.LoadingScreen;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.RalriNoScreen;
import com.ralrino.projectl8.windows.StartWindow;

import org.junit.After;
import org.junit.Test;

/** Jobs 1 and 2: the loading screen into the cover, and the start figure opening the StartWindow. */
public class StartTest {
	private GameHarness h = new GameHarness();

	@After
	public void tearDown() {
		h.exit();
	}

	@Test
	public void loadingFadesIntoCoverAndStartFigureOpensStartWindow() {
		h.start();
		assertTrue(h.game.getScreen() instanceof LoadingScreen);
		h.startToCover();
		// No assets are still queued, so loading finished before the cover took over.
		assertTrue(GameAssets.getInstance().assetManager.getQueuedAssets() == 0);

		CJScreen cover = (CJScreen) h.game.getScreen();
		StartWindow stwnd = GameHarness.field(cover, "stwnd");
		Actor stgroup = GameHarness.field(stwnd, "stgroup");
		// A tap below the start figure must leave the StartWindow hidden.
		h.tap(320, 700);
		h.run(2);
		assertFalse(stwnd.isVisible());
		h.tap(320, 384);
		// The window counts as slid in once its group's centre is within half a unit of y 584.
		h.runUntil("StartWindow slid in", 5, () -> stwnd.isVisible()
				&& Math.abs(stgroup.getY(Align.center) - 584) < 0.5f);
	}

	@Test
	public void coverFitsItsWindowAndFadesOut() {
		h.startToCover();
		CJScreen cover = (CJScreen) h.game.getScreen();
		Stage stage = cover.getStage();
		// a window twice as wide: the 640x960 area stands centred in it
		cover.resize(1280, 960);
		// The 1280-wide window leaves (1280 - 640) / 2 = 320 on each side, so screen x 640 maps to
		// stage x 640 - 320 = 320.
		assertEquals(320, stage.screenToStageCoordinates(new Vector2(640, 480)).x, 1);
		cover.resize(640, 960);
		cover.setFadeImage();
		Actor black = GameHarness.field(cover, "black");
		cover.FadeOut(RalriNoScreen.BLACK);
		// During the fade the screen holds no input processor; it gets its stage back once the
		// fade ends, with the black image fully opaque.
		assertNull(Gdx.input.getInputProcessor());
		h.runUntil("input back", 2, () -> Gdx.input.getInputProcessor() == stage);
		assertEquals(1, black.getColor().a, 0);
	}

	@Test
	public void assetGroupsLoadAndReleaseOnTheirOwn() throws Exception {
		// Clearing the singleton makes getInstance build GameAssets anew.
		Field f = GameAssets.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		GameAssets a = GameAssets.getInstance();
		a.LoadingPreLoad();
		// The AssetManager's finishLoading blocks until the queued group is loaded, so the load
		// call that follows finds it ready.
		a.assetManager.finishLoading();
		a.LoadingAssetLoad();
		assertNotNull(a.i_plt);
		a.LoadingDispose();
		a.MainPreLoad();
		a.assetManager.finishLoading();
		a.MainAssetLoad();
		assertNotNull(a.fnt_timeNum);
		a.MainDispose();
		// the in-game music stays until AllSoundStop
		assertEquals("[music/ingame.mp3]", a.assetManager.getAssetNames().toString());
		// Cleared again so no other test picks up this instance.
		f.set(null, null);
	}
}
