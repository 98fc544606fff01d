/*
 * Plays the looping "jmxh" Spine animation from the 1010fm atlas and skeleton JSON inside a
 * scene2d group. The constructor builds the skeleton and its animation state, act advances and
 * poses it every frame, and draw renders it after any children. dispose frees the atlas textures.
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

public class CJBackSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public CJBackSpine() {
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/cj/1010fm.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		// The skeleton data finds its attachments through tAtlas, so the atlas has to stay
		// undisposed for as long as this actor is drawn.
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/cj/1010fm.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(320, 480);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "jmxh", true);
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
		// update advances time, apply poses the bones, and updateWorldTransform computes the bone
		// transforms that the renderer reads. Without the last step, draw would use stale
		// transforms.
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
