/*
 * Shows the looping "animation" of the dalibao Spine skeleton from spine/supergift as a scene2d
 * group, with the skeleton at (320, 480). Building it loads the atlas and JSON and sets the track.
 * Each act call advances and poses the skeleton, each draw renders it after the group's children,
 * and dispose frees the atlas textures.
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

public class SuperGiftSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public SuperGiftSpine() {

		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/supergift/dalibao.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/supergift/dalibao.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(320, 480);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "animation", true);
		aState.setTimeScale(1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawing after super.draw puts the skeleton over any child actors added to this group.
		renderer.draw(batch, skeleton);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		aState.update(delta);
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	@Override
	public void notify(Object fromObject, String eventinfo) {

	}

	@Override
	public void dispose() {
		// Only the atlas is released. After this the skeleton's regions refer to freed textures,
		// so draw must not be called again.
		tAtlas.dispose();
	}
}
