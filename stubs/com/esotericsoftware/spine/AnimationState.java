// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer: it only
// keeps time per track and fires the listener callbacks.
package com.esotericsoftware.spine;

import java.util.ArrayList;

/**
 * Plays one named animation per track. start fires when an animation is set, end when a later
 * setAnimation replaces it (end of the old one comes before start of the new one), and
 * complete(track, loopCount) each time the animation's duration passes: over and over for a
 * looping track, once for a non-looping one, which then stops on its last frame.
 */
public class AnimationState {
	/** 2.x listener: callbacks take the track index. */
	public interface AnimationStateListener {
		void start(int trackIndex);

		void event(int trackIndex, Event event);

		void end(int trackIndex);

		void complete(int trackIndex, int loopCount);
	}

	private static final class Track {
		final String name;
		final float duration;
		final boolean loop;
		float time;
		int loops;
		boolean done;

		Track(String name, float duration, boolean loop) {
			this.name = name;
			this.duration = duration;
			this.loop = loop;
		}
	}

	private final AnimationStateData data;
	private final ArrayList<Track> tracks = new ArrayList<Track>();
	private final ArrayList<AnimationStateListener> listeners = new ArrayList<AnimationStateListener>();
	private float timeScale = 1;

	public AnimationState(AnimationStateData data) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		this.data = data;
	}

	/** Replaces whatever plays on the track and starts the named animation from time 0. */
	public void setAnimation(int trackIndex, String animationName, boolean loop) {
		float duration = data.getSkeletonData().findDuration(animationName);
		if (duration < 0) throw new IllegalArgumentException("Animation not found: " + animationName);
		while (tracks.size() <= trackIndex)
			tracks.add(null);
		Track track = new Track(animationName, duration, loop);
		Track old = tracks.set(trackIndex, track);
		if (old != null) {
			for (int i = 0; i < listeners.size(); i++)
				listeners.get(i).end(trackIndex);
		}
		for (int i = 0; i < listeners.size() && tracks.get(trackIndex) == track; i++)
			listeners.get(i).start(trackIndex);
	}

	public void setTimeScale(float timeScale) {
		this.timeScale = timeScale;
	}

	public void addListener(AnimationStateListener listener) {
		if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
		listeners.add(listener);
	}

	/** Advances every track by delta times the time scale and fires complete as durations pass. */
	public void update(float delta) {
		delta *= timeScale;
		for (int t = 0; t < tracks.size(); t++) {
			Track track = tracks.get(t);
			if (track == null || track.done) continue;
			track.time += delta;
			while (track.time >= track.duration * (track.loops + 1)) {
				track.loops++;
				if (!track.loop) {
					track.done = true;
					track.time = track.duration;
				}
				for (int i = 0; i < listeners.size() && tracks.get(t) == track; i++)
					listeners.get(i).complete(t, track.loops);
				// Stop when a listener replaced the track, the play is over, or a zero-length
				// loop would never leave this loop.
				if (tracks.get(t) != track || track.done || track.duration <= 0) break;
			}
		}
	}

	/** Poses the skeleton. The stand-in has no bones to pose, so this does nothing. */
	public void apply(Skeleton skeleton) {
	}
}
