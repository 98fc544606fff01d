/*
 * Lets the Universal Tween Engine animate scene2d Actors: each attribute constant selects which
 * actor values are read into, or written from, the tween's float array.
 */
package com.ralrino.projectl8.accessor;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {
	public static final int ATT_POS = 0;
	public static final int ATT_CPOS = 1;
	public static final int ATT_SCALE = 2;
	public static final int ATT_ROTATION = 3;
	public static final int ATT_BLENDING = 4;
	

	/**
	 * 返回需要被操作的数据的个数.
	 * 返回值 -1用以代表没有操作，否则会通道调用setValuse;
	 */
	@Override
	public int getValues(Actor actor, int attType, float[] return_att) {
		int iReturnNum = -1;
		// Types with no matching case keep the -1 result, and setValues ignores them.
		switch (attType) {
			case ATT_POS: 
				return_att[0] = actor.getX();
				return_att[1] = actor.getY();
				iReturnNum = 2;
				break;
			case ATT_CPOS:
				// Center coordinates let a tween move an actor by its middle, independent of its
				// size.
				return_att[0] = actor.getX(Align.center);
				return_att[1] = actor.getY(Align.center);
				iReturnNum = 2;
				break;
			case ATT_SCALE:
				return_att[0] = actor.getScaleX();
				return_att[1] = actor.getScaleY();
				iReturnNum = 2;
				break;
			case ATT_ROTATION:
				return_att[0] = actor.getRotation();
				iReturnNum = 1;
				break;
			case ATT_BLENDING:
				return_att[0] = actor.getColor().a;
				iReturnNum = 1;
				break;
		}
		
		return iReturnNum;
	}

	@Override
	public void setValues(Actor actor, int attType, float[] new_att) {
		switch (attType) {
			case ATT_POS:
				actor.setPosition(new_att[0], new_att[1]);
				break;
			case ATT_CPOS:
				actor.setPosition(new_att[0], new_att[1], Align.center);
				break;
			case ATT_SCALE:
				// The origin is reset to the center before scaling or rotating, so these tweens
				// pivot around the middle rather than the bottom-left corner.
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				// Only the first tweened value is applied, uniformly to both axes, even though
				// getValues reports two.
				actor.setScale(new_att[0]);
				break;
			case ATT_ROTATION:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setRotation(new_att[0]);
				break;
			case ATT_BLENDING:
				// Only alpha changes; the current red, green and blue are kept.
				actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, new_att[0]);
				break;
		}
	}

}
