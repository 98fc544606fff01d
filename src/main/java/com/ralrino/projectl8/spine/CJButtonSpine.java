/*
 * Shows a Spine button from the 1010fman atlas that loops "anxh" until a tap lands in a square
 * around (320, 384), then plays "andj" once. When that play finishes, the complete listener sends
 * "start" to notify and plays the "btnstart" sound, and resetAnimation returns to the idle loop.
 * The stflag field links the touch handler to the listener. act must run each frame for the finish
 * to be detected.
 */
package com.ralrino.projectl8.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class CJButtonSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	private ImageButton button = null;
	private boolean stflag;
	
	public CJButtonSpine() {
		// The 640x960 bounds give the group a hit area, so the touch listener receives presses
		// anywhere inside it.
		setSize(640, 960);
		setPosition(0, 0);
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/cj/1010fman.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/cj/1010fman.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(320, 480);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "anxh", true);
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
            	// complete also fires at the end of every "anxh" loop. stflag keeps those loops
            	// from triggering the start, because it is true only after a hit.
            	if(stflag){
            		CJButtonSpine.this.notify(null, "start");
            		// The sound is played at the volume returned by MainData.getBgmVolume().
            		GameAssets.getInstance().SoundPlay(false, true, "btnstart", RalriNoSystem.game.MainData.getBgmVolume());
            	}
            }
        });
		aState.setTimeScale(1);
		
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// distance from the button centre
				float dx = x - 320;
				float dy = y - 384;
				
				if(dx < 0)	dx = -dx;
				if(dy < 0)	dy = -dy;

				// The hit test is a 256x256 square. A touch at (400, 300) gives dx 80 and dy 84
				// and starts "andj", while a touch at (100, 384) gives dx 220 and is ignored.
				if(dx < 128 && dy < 128)
				{
					aState.setAnimation(0, "andj", false);
					stflag = true;
				}
				
				// InputListener's default touchDown returns false, so this listener gets no
				// touchUp or drag events for this press.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		stflag = false;
	}
	/**
	 * Puts track 0 back on the looping idle animation and clears the flag, so later loop
	 * completions do not send "start" again.
	 */
	public void resetAnimation(){
        aState.setAnimation(0, "anxh", true);
        stflag = false;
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
