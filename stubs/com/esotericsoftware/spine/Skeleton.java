// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer.
package com.esotericsoftware.spine;

/** A skeleton placed at x, y; SkeletonRenderer draws its data's image centred there. */
public class Skeleton {
	final SkeletonData data;
	float x, y;

	public Skeleton(SkeletonData data) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		this.data = data;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** The stand-in has no bones, so there is nothing to compute. */
	public void updateWorldTransform() {
	}
}
