// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer.
package com.esotericsoftware.spine;

/** Holds the skeleton data an AnimationState looks its animations up in (no mixing). */
public class AnimationStateData {
	private final SkeletonData skeletonData;

	public AnimationStateData(SkeletonData skeletonData) {
		if (skeletonData == null) throw new IllegalArgumentException("skeletonData cannot be null.");
		this.skeletonData = skeletonData;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}
}
