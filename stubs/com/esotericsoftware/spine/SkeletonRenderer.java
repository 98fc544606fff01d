// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer of
// skeletons: it draws the skeleton data's single image centred on the skeleton's position.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SkeletonRenderer {
	/**
	 * Draws in the batch's current coordinates, untinted (white), and puts the batch's colour
	 * back afterwards.
	 */
	public void draw(Batch batch, Skeleton skeleton) {
		TextureRegion region = skeleton.data.region;
		if (region == null) return;
		float width = region.getRegionWidth(), height = region.getRegionHeight();
		float color = batch.getPackedColor();
		batch.setColor(Color.WHITE);
		batch.draw(region, skeleton.x - width / 2, skeleton.y - height / 2, width, height);
		batch.setPackedColor(color);
	}
}
