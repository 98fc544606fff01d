package com.ralrino.projectl8;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.screen.LoadingScreen;
import com.ralrino.projectl8.tools.GameAssets;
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
		assertTrue(GameAssets.getInstance().assetManager.getQueuedAssets() == 0);

		CJScreen cover = (CJScreen) h.game.getScreen();
		StartWindow stwnd = GameHarness.field(cover, "stwnd");
		Actor stgroup = GameHarness.field(stwnd, "stgroup");
		h.tap(320, 700);
		h.run(2);
		assertFalse(stwnd.isVisible());
		h.tap(320, 384);
		h.runUntil("StartWindow slid in", 5, () -> stwnd.isVisible()
				&& Math.abs(stgroup.getY(Align.center) - 584) < 0.5f);
	}
}
