/*
 * Base screen that owns a scene2d Stage on a 640 by 960 fit viewport plus a tween manager. Every
 * frame it clears the screen, advances tweens, and then acts and draws the stage. It catches the
 * back key and forwards an exit message to the game and to its own notify. setFadeImage must run
 * before FadeOut, because it builds the white and black full-stage mask images that the fade
 * tweens.
 */
package com.ralrino.projectl8.tools;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;

/**
 * 显示基类，所有的显示类继承此类
 * 
 **/
public abstract class RalriNoScreen implements Screen {

	/** 黑色 */
	public static final int BLACK = 0;
	/** 白色 */
	public static final int WHITE = 255;
	/**
	 * Values for fademode; FadeOut sets FADEOUT.
	 */
	public static final int FADEIN = 0;
	public static final int FADEOUT = 1;

	/** fade遮罩层 */
	protected Image white;
	protected Image black;
	private Texture whitetx;
	private Texture blacktx;

	private TweenManager manager = new TweenManager();
	private Viewport vport = new FitViewport(640f, 960f);
	protected Stage stage = new Stage(vport);

	protected Pixmap pixmap;
	protected boolean bFadeFlag; // 是否属于遮照活动

	protected int fademode; // fade状态

	/**
	 * 构造
	 */
	public RalriNoScreen() {
		// 注册accessor
		Tween.registerAccessor(Image.class, new ActorAccessor());

		// 添加返回事件
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK) {
					setInterrupt(true);
					RalriNoSystem.game.notify(null, "SYSTEM_EXIT");
					RalriNoScreen.this.notify("SYSTEM_EXIT");
				}
				// InputListener's default keyDown returns false, so the key event is not marked as
				// handled.
				return super.keyDown(event, keycode);
			}
		});

		// 设置成捕获返回事件
		Gdx.input.setCatchBackKey(true);
		bFadeFlag = false;
	}

	// 制作 fade遮罩层
	public void setFadeImage() {
		// One pixmap sized to the stage's 640 by 960 world serves both masks. Each Texture is
		// built right after its fill, so the white texture stays white even though the later black
		// fill overwrites the pixmap.
		pixmap = new Pixmap((int) stage.getWidth(), (int) stage.getHeight(),
				Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1); // 白色
		pixmap.fillRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
		whitetx = new Texture(pixmap);
		white = new Image(whitetx);

		pixmap.setColor(0, 0, 0, 1); // 黑色
		pixmap.fillRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
		blacktx = new Texture(pixmap);
		black = new Image(blacktx);

		stage.addActor(white);
		// Added last, the black mask sits above the white one until toFront is called.
		stage.addActor(black);
	}

	public void FadeOut(int imode) {
		Image img;
		// Only WHITE picks the white mask; any other value, BLACK included, picks black.
		if (imode == WHITE) {
			img = white;
		} else {
			img = black;
		}
		img.setVisible(true);
		img.setColor(0, 0, 0, 0);

		// With no input processor the stage gets no events during the fade. The end callback gives
		// input back to the stage.
		Gdx.input.setInputProcessor(null);
		img.toFront();

		bFadeFlag = true;

		fademode = FADEOUT;
		// The mask fades in over 0.5 s; then input goes back to the stage.
		Tween.to(img, ActorAccessor.ATT_BLENDING, 0.5f).target(1).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				bFadeFlag = false;
				Gdx.input.setInputProcessor(stage);
			}
		}).start(manager);
	}

	public void FadeIn(int imode) {

		Image img;
		if (imode == WHITE) {
			img = white;
		} else {
			img = black;
		}
	}

	@Override
	public void render(float delta) {

		// 让场景清空，否则会有白色闪烁效果
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (stage != null) {

			// Tweens advance before act and draw so the mask's new alpha shows in this same frame.
			manager.update(delta);
			stage.act();
			stage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
		System.out.println("resize");
		// true recenters the camera on the 640 by 960 world after the fit is recomputed.
		stage.getViewport().update(width, height, true);

		System.out.println(stage.getViewport().getScreenWidth());
		System.out.println(stage.getViewport().getScreenHeight());

	}

	@Override
	public void show() {
		System.out.println("show");

	}

	@Override
	public void hide() {
		System.out.println("hide");

	}

	@Override
	public void pause() {
		System.out.println("pause");

	}

	@Override
	public void resume() {
		System.out.println("resume");
		stage.setViewport(vport);
	}

	@Override
	public void dispose() {
		// pixmap and the mask textures stay null unless setFadeImage() ran.
		if (pixmap != null) {
			pixmap.dispose();
			whitetx.dispose();
			blacktx.dispose();
		}
	}

	public Stage getStage() {
		return stage;
	}

	public void setInterrupt(boolean i) {

	}

	public void notify(String msg) {

	}

}
