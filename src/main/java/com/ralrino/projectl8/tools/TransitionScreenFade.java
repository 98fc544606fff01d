/*
 * Fades between screens: the old screen's capture goes from opaque to clear, then the new one's
 * goes from clear to opaque. After a short pause, a callback hands the game to the new screen and
 * tears down the old screen and this transition. render lets the base class refresh both captures,
 * then draws them full-window with their current alpha.
 */
package com.ralrino.projectl8.tools;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.SpriteAccessor;

/**
 * 使用SpriteAccessor来进行效果
 * 
 */
public class TransitionScreenFade extends Transition
{

	public TransitionScreenFade()
	{
	}

	@Override
	protected void doTransition()
	{
		// Paired with the show() that setScreen calls in the end callback, once the fade has
		// finished.
		s_in.hide();

		// 初始化两个Sprite偏色
		currFBOSprite.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g,
				currFBOSprite.getColor().b, 1);
		currFBOSprite.setScale(1, -1);

		nextFBOSprite.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g,
				nextFBOSprite.getColor().b, 0);
		nextFBOSprite.setScale(1, -1);

		// The sequence runs its steps one after another (0.5 s fade-out, 0.5 s fade-in, 0.2 s
		// pause), so the switch happens 1.2 s after the start.
		tl_transition = Timeline.createSequence()
		// currView的透明度从1变到0
				.push(Tween.to(currFBOSprite, SpriteAccessor.BLENDING, .5f).target(0))
				// nextView的透明度从0变到1
				.push(Tween.to(nextFBOSprite, SpriteAccessor.BLENDING, .5f).target(1.f))
				// 停住一会儿
				.pushPause(.2f)
				// 回调，清理当前正处于运动状态的Tween，并且将nextView设置为当前部件
				.push(Tween.call(new TweenCallback()
				{

					@Override
					public void onEvent(int eventType, BaseTween<?> baseTween)
					{
						// 切换到NextScreen
						s_out.hide();

						// Rendering passes to s_in, which setScreen shows, before this
						// transition disposes its own buffers.
						RalriNoSystem.game.setScreen(s_in);
						s_out.dispose();

						TransitionScreenFade.this.reset();

						TransitionScreenFade.this.hide();
						TransitionScreenFade.this.dispose();

					}
				}));

		tl_transition.start(manager);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// 让场景清空，否则会有白色闪烁效果
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Only the sprites' texture and color are used here. The upside-down buffer image is
		// corrected by the flipY argument of draw, not by the sprite's scale.
		if (currFBOSprite != null)
		{
			batch.begin();
			batch.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g,
					currFBOSprite.getColor().b, currFBOSprite.getColor().a);
			batch.draw(currFBOSprite.getTexture(), 0, 0, Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					false, true);
			batch.end();
		}
		// Drawn second, the incoming view sits on top of the outgoing one.
		if (nextFBOSprite != null)
		{
			batch.begin();
			batch.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g,
					nextFBOSprite.getColor().b, nextFBOSprite.getColor().a);
			batch.draw(nextFBOSprite.getTexture(), 0, 0, Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					false, true);
			batch.end();
		}

	}

	@Override
	public void dispose()
	{
		super.dispose();
	}

}
