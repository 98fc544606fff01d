/*
 * Plays the logo Spine animation once, at a position the caller chooses, as a plain scene2d actor.
 * The constructor loads the logo/skeleton atlas and JSON, places the skeleton at (pos_x, pos_y)
 * and queues the non-looping "animation", and act steps it each frame. When the animation reaches
 * its end, the complete listener passes "complete" to notify, whose body here takes no action.
 */
package com.ralrino.projectl8.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.projectl8.tools.IBsuEvent;

public class LogoSpine extends Actor implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public LogoSpine(float pos_x, float pos_y) {
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("logo/skeleton.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("logo/skeleton.json"));
		skeleton = new Skeleton(skeletonData);
		// The position goes to the skeleton, not the actor. The actor's own x and y keep their
		// defaults and do not affect where the logo is drawn.
		skeleton.setPosition(pos_x, pos_y);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "animation", false);
		aState.setTimeScale(1);
		aState.addListener(new AnimationState.AnimationStateListener() {
			@Override
			public void start(int trackIndex) {
			}	
			@Override
			public void event(int trackIndex, Event event) {
			}			
			@Override
			public void end(int trackIndex) {
			}			
			@Override
			public void complete(int trackIndex, int loopCount) {
				// The actor passes itself as the sender, so a subclass that overrides notify can
				// tell which logo finished.
				LogoSpine.this.notify(LogoSpine.this, "complete");
			}
		});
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
