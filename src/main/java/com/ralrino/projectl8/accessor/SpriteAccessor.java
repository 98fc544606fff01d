/*
 * Lets the Universal Tween Engine animate Sprites: getValues copies the chosen attribute into the
 * tween array and returns how many slots it used, and setValues writes interpolated values back.
 */
package com.ralrino.projectl8.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	/**
	 * Numbering starts at 1, so 0 and any other unknown type get -1 from getValues and no change
	 * from setValues.
	 */
	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int BLENDING = 5;
	public static final int ROTATION_CPOS_XY = 6;
	

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POS_XY:
            	returnValues[0] = target.getX();
            	returnValues[1] = target.getY();
                return 2;
            case CPOS_XY:
            	// The center comes from position plus half the unscaled size; for a sprite at
            	// (100,50) sized 40x20 this gives (120,60), and setting (200,200) moves it to
            	// (180,190).
            	returnValues[0] = target.getX() + target.getWidth()/2;
            	returnValues[1] = target.getY() + target.getHeight()/2;
                return 2;
            case SCALE_XY:
            	returnValues[0] = target.getScaleX();
            	returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
            	returnValues[0] = target.getRotation();
                return 1;
            case BLENDING:
            	returnValues[0] = target.getColor().a;
                return 1;
            case ROTATION_CPOS_XY:
            	// Reads only rotation, the same as ROTATION; the difference is in setValues, which
            	// re-centers the origin first.
            	returnValues[0] = target.getRotation();
            	return 1;
            default:
            	return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case CPOS_XY:
                target.setPosition(newValues[0] - target.getWidth()/2, newValues[1] - target.getHeight()/2);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
            	target.setRotation(newValues[0]);
            	break;
            case BLENDING:
            {
		        	// Keeps the sprite's red, green and blue and replaces only alpha with the
		        	// tweened value.
		        	Color c = target.getColor();
		    		c.set(c.r, c.g, c.b, newValues[0]);
		    		target.setColor(c);
            }
            	break;
            case ROTATION_CPOS_XY:
            	// Unlike plain ROTATION, which turns around whatever origin the sprite already
            	// has, this centers the origin so the sprite spins in place.
            	target.setOrigin(target.getWidth()/2, target.getHeight()/2);
            	target.setRotation(newValues[0]);
            	break;
        }
    }
}
