/*
 * Loops the "animation" track of the spine/sec skeleton inside a group whose drawn position is set
 * on the skeleton itself. The constructor places the skeleton at (posX, posY) and sizes the group
 * to sizeX by sizeY. Update(x, y) later moves only the skeleton, while act and draw step and
 * render it each frame.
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

public class SecSpine extends Group implements Disposable, IBsuEvent{
	private SkeletonRenderer renderer;   
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public SecSpine(int posX,int posY,int sizeX,int sizeY) {
		renderer = new SkeletonRenderer();
		
		tAtlas = new TextureAtlas("spine/sec/skeleton.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/sec/skeleton.json"));
		skeleton = new Skeleton(skeletonData);
		// The size sets only the group's bounds for hit tests and layout; it does not scale the
		// skeleton.
		setSize(sizeX, sizeY);
		skeleton.setPosition(posX, posY);
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "animation", true);
		aState.setTimeScale(1);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}
	
	public void Update(int x,int y){
		// For example, SecSpine(100, 200, 50, 50) followed by Update(300, 400) draws the skeleton
		// at (300, 400), while the group's own x and y stay unchanged.
		skeleton.setPosition(x, y);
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
