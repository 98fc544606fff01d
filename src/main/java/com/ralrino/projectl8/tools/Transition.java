/*
 * Runs a screen change through two frame buffers. Each frame the outgoing screen is rendered into
 * one and the incoming screen into the other, then the tween manager advances so a subclass's
 * doTransition animation can blend the two sprites. transition() must be called first: it builds
 * the buffers and sprites, takes input away, and either switches straight to the new screen when
 * there is no old one or makes this object the active screen. dispose stops the tweens and frees
 * the old screen and both buffers, leaving the incoming screen alive.
 */
package com.ralrino.projectl8.tools;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.SpriteAccessor;

/**
 * 转场效果
 * 
 */
public abstract class Transition implements Screen
{
	protected Screen s_out = null;
	protected RalriNoScreen s_in = null;

	protected boolean transiting = false;

	protected FrameBuffer currFBO, nextFBO;
	protected Sprite currFBOSprite, nextFBOSprite;
	protected TweenManager manager = new TweenManager();
	protected Timeline tl_transition;

	protected BsuEvent completeEvent = null;

	protected SpriteBatch batch = new SpriteBatch();

	public Transition()
	{
	}

	/**
	 * 开始Transition
	 */
	public void transition(Screen s1, RalriNoScreen s2)
	{
		// 注册accessor
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		s_in = s2;
		s_out = s1;
		// The buffers match the current window size, use RGB888 without depth, and are created
		// anew on each call.
		currFBO = new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), false);
		nextFBO = new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), false);

		currFBOSprite = new Sprite(currFBO.getColorBufferTexture());
		currFBOSprite.setScale(1, -1); // 转化为人性的坐标
		nextFBOSprite = new Sprite(nextFBO.getColorBufferTexture());
		nextFBOSprite.setScale(1, -1);

		transiting = true;

		Gdx.input.setInputProcessor(null);
		// 如果是空Screen，那么不进行动画
		if (s_out == null)
		{
			// 切换Screen (setScreen calls s_in.show())
			RalriNoSystem.game.setScreen(s_in);
			transiting = false;
		}
		else
		{
			RalriNoSystem.game.setScreen(this);
			doTransition(); // 不同的效果在子类实现
		}

	}

	public boolean isTransiting()
	{
		return transiting;
	}

	public void setTransiting(boolean transiting)
	{
		this.transiting = transiting;
	}

	public void reset()
	{
		setTransiting(false);
	}

	/**
	 * 需要执行的转场动画
	 */
	protected abstract void doTransition();

	@Override
	public void render(float delta)
	{
		// 访问原来的View
		if (s_out != null)
		{
			currFBO.begin();
			s_out.render(delta);
			currFBO.end();
		}

		// 访问将来的View
		if (s_in != null)
		{
			nextFBO.begin();
			s_in.render(delta);
			nextFBO.end();
		}

		// 更新Transition动画，这个动画更新要放在最后面
		if (manager != null)
		{
			manager.update(delta);
		}

	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{

		// 重置管理器中的动画
		manager.killAll();

		// 释放原来的Screen
		if (s_out != null)
		{
			// s_in is left alive, since it is the screen being switched to.
			s_out.dispose();
		}
		s_out = null;

		currFBO.dispose();
		nextFBO.dispose();

		currFBO = null;
		// With the buffers nulled, render must not run again unless transition() is called first.
		nextFBO = null;

		System.out.println("Transition is dispose()==================");
	}

}
