/*
 * Loops the "anxh" animation of the 1010fman1 Spine skeleton inside a scene2d group. The
 * constructor loads the atlas and JSON and sets the track. act steps the animation state and
 * recomputes bone transforms, and draw hands the posed skeleton to the renderer after the group's
 * children.
 */
package com.ralrino.projectl8.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.projectl8.tools.IBsuEvent;

public class CJTitleSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public CJTitleSpine() {
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/cj/1010fman1.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/cj/1010fman1.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(320, 480);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		// Track 0 holds the only animation. Setting another one on track 0 replaces it rather than
		// layering over it.
		aState.setAnimation(0, "anxh", true);
		aState.setTimeScale(1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		aState.update(delta);
		// apply must come after update and before updateWorldTransform, because the renderer reads
		// only the world transforms computed here.
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	@Override
	public void notify(Object fromObject, String eventinfo) {

	}

	@Override
	public void dispose() {
		tAtlas.dispose();
	}
}
