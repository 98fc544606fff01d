// Stand-in for the Spine runtime (com.esotericsoftware.spine, 2.x API as the game calls it).
// A plain replacement written for this project, not the real runtime and not a renderer.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads a skeleton .json of the shape {"animations":{"name":{timelines...}}}. An animation's
 * duration is the largest "time" of any key inside it; everything else in the file is ignored.
 * The image is the atlas's first region.
 */
public class SkeletonJson {
	private final TextureAtlas atlas;

	public SkeletonJson(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		if (file == null) throw new IllegalArgumentException("file cannot be null.");
		SkeletonData data = new SkeletonData();
		JsonValue root = new JsonReader().parse(file);
		JsonValue animations = root.get("animations");
		if (animations != null) {
			for (JsonValue animation = animations.child; animation != null; animation = animation.next)
				data.durations.put(animation.name, lastTime(animation));
		}
		if (atlas != null && atlas.getRegions().size > 0) data.region = atlas.getRegions().first();
		return data;
	}

	private static float lastTime(JsonValue value) {
		float max = 0;
		for (JsonValue child = value.child; child != null; child = child.next) {
			if ("time".equals(child.name) && child.isNumber())
				max = Math.max(max, child.asFloat());
			else
				max = Math.max(max, lastTime(child));
		}
		return max;
	}
}
