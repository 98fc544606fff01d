// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer.
package com.esotericsoftware.spine;

/** A named animation event. The stand-in's placeholder animations carry none. */
public class Event {
	private final String name;

	public Event(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
