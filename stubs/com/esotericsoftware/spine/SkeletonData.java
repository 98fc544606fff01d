// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectFloatMap;

/** What SkeletonJson read: each animation's duration in seconds, and the image to draw. */
public class SkeletonData {
	final ObjectFloatMap<String> durations = new ObjectFloatMap<String>();
	TextureRegion region;

	/** The named animation's duration, or -1 when there is no such animation. */
	float findDuration(String animationName) {
		return durations.get(animationName, -1);
	}
}
