/*
 * Plays a one-shot level-up Spine effect from the upgradeFxx atlas over a 640x960 area. The group
 * starts hidden with no animation on its track. Update brings it to the front, starts "animation"
 * once and shows it. When that play completes, the listener sends "end" to notify and hides the
 * group again, and each Update call restarts the effect from its first frame.
 */
package com.ralrino.projectl8.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.projectl8.tools.IBsuEvent;

public class LvUpSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	private ImageButton button = null;
	private boolean stflag;
	
	public LvUpSpine() {
		// Sizing the group to 640x960 and placing the skeleton at (320, 480) puts the effect at
		// the centre of that area.
		setSize(640, 960);
		setPosition(0, 0);
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/lvup/upgradeFxx.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/lvup/upgradeFxx.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(320, 480);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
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
        		LvUpSpine.this.notify(null, "end");
            	// Hiding the group stops its parent from drawing it, but act is still called, so a
            	// later Update can restart the effect.
            	LvUpSpine.this.setVisible(false);
            }
        });
		aState.setTimeScale(1);
		
		setVisible(false);
	}
	public void Update(){
		// toFront moves the group to the end of its parent's child list, so it is drawn over its
		// siblings.
		this.toFront();
		
		aState.setAnimation(0, "animation", false);
		setVisible(true);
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
