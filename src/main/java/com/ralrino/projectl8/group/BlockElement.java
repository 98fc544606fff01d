/*
 * Represents one 48 by 48 fruit tile whose picture is chosen by a type number, plus a spine effect
 * layer shown only while the tile is in STATE_EFFECT. Its own TweenManager, advanced in act, runs
 * the timed sequences started by setEffect and setFly; both end by hiding the tile and calling
 * notify with "explode" or "flyover". Touches are latched in touchFlag and read once through
 * isTouched.
 */
package com.ralrino.projectl8.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.spine.SecSpine;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class BlockElement extends Group implements Disposable,IBsuEvent{
	public static final int STATE_NORMAL=0;
	public static final int STATE_HIDE = 1;
	public static final int STATE_FLY = 2;
	public static final int STATE_EFFECT = 3;
	private Image block = null;
	private TweenManager manager = new TweenManager();
	private int blockstate;
	private SecSpine secspine = null;
	private boolean touchFlag = false;
	private float scaleval;
	private TextureRegion region = new TextureRegion();
	private int type;
	public BlockElement(int itype,int idx)
	{
		// Registers ActorAccessor for this class with the tween engine so Tween.to can animate
		// BlockElement properties; each construction repeats the registration.
		Tween.registerAccessor(getClass(),new ActorAccessor());
		
		setBounds(0,0,48,48);
		type = itype;
		Init(itype);
		block = new Image(region);
		addActor(block);
		block.setPosition(0,0);
		secspine = new SecSpine((int)getWidth()/2, (int)getHeight()/2, (int)getWidth(), (int)getHeight());
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				touchFlag = true;
				// InputListener's default touchDown returns false, so the tile records the press
				// but does not claim it and receives no touchUp.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(secspine);
		iIdx=idx;
		secspine.setVisible(false);
	}
	
	public void Init(int itype)
	{
		type = itype;
		// Rewrites the region that block was built from in place rather than building a new Image.
		// Types outside 0 to 9 fall back to the fruit0 picture, yet type keeps the given value, so
		// getType can report a number with no matching picture.
		switch (itype) {
		case 0:
			region.setRegion(GameAssets.getInstance().f_fruit0);
			break;
		case 1:
			region.setRegion(GameAssets.getInstance().f_fruit1);
			break;
		case 2:
			region.setRegion(GameAssets.getInstance().f_fruit2);
			break;
		case 3:
			region.setRegion(GameAssets.getInstance().f_fruit3);
			break;
		case 4:
			region.setRegion(GameAssets.getInstance().f_fruit4);
			break;
		case 5:
			region.setRegion(GameAssets.getInstance().f_fruit5);
			break;
		case 6:
			region.setRegion(GameAssets.getInstance().f_fruit6);
			break;
			case 7:
			region.setRegion(GameAssets.getInstance().f_fruit7);
			break;
			case 8:
			region.setRegion(GameAssets.getInstance().f_fruit8);
			break;
			case 9:
			region.setRegion(GameAssets.getInstance().f_fruit9);
			break;

		default:
			region.setRegion(GameAssets.getInstance().f_fruit0);
			break;
		}
	}
	
	public boolean isTouched()
	{
		// Reading the flag clears it, so a touch is reported only to the first isTouched call
		// after it.
		if (touchFlag) {
			touchFlag = false;
			return true;
		}
		return false;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void Hide()
	{
		block.setVisible(false);
	}
	
	public void Show()
	{
		block.setSize(getWidth(), getHeight());
		block.setVisible(true);
	}
	
	public void Update()
	{
		block.setSize(getWidth(), getHeight());
		block.setScale(1.f);
	}
	
	public void setState(int iState)
	{	
		// Scales are reset before the state changes, so the 0.5 scale left by setFly does not
		// carry over; every state except STATE_HIDE shows the image.
		block.setScale(1.f);
		this.setScale(1.0f);
		blockstate = iState;
		if (blockstate == STATE_HIDE) {
			Hide();
		}
		else
			Show();
	}
	public int getState()
	{
		return blockstate;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		manager.update(delta);
		secspine.Update((int)getWidth()/2, (int)getHeight()/2);
		// The spine effect is visible only in STATE_EFFECT; calling setState with any other state
		// hides it on the next act.
		if (blockstate == STATE_EFFECT) {
			secspine.setVisible(true);
		}
		else
			secspine.setVisible(false);
	}
	
	public void setEffect(float delaytime)
	{
		// setEffect does not enter STATE_EFFECT itself; after delaytime seconds it switches to
		// STATE_HIDE, which also ends the spine display, and then notifies "explode".
		Timeline.createSequence()
		.pushPause(delaytime)
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				setState(STATE_HIDE);
				BlockElement.this.notify(null,"explode");
				GameAssets.getInstance().SoundPlay(false,true,"blockexplode",RalriNoSystem.game.MainData.getPcmVolume());
			}
		}))
		.start(manager);
	}
	
	public void setFly(float gx,float gy,float delaytime)
	{
		
		// The sequence waits delaytime seconds, plays the flying sound and brings the tile to the
		// front. Over 0.2 s it then moves the tile toward (gx, gy) via ATT_CPOS while shrinking it
		// to half scale. Finally it notifies "flyover", hides the tile and restores scale 1.
		Timeline.createSequence()
		.pushPause(delaytime)
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				GameAssets.getInstance().SoundPlay(false,true,"fruitflying",RalriNoSystem.game.MainData.getPcmVolume());
				toFront();
			}
		}))
		.beginParallel()
			.push(Tween.to(this, ActorAccessor.ATT_CPOS, 0.2f)
					.target(gx, gy))
			.push(Tween.to(this, ActorAccessor.ATT_SCALE, 0.2f)
					.target(0.5F))
		.end()
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				BlockElement.this.notify(null,"flyover");
				setState(STATE_HIDE);
				setScale(1.0f);
			}
		}))
		.start(manager);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	public int iIdx;
	
	@Override
	public void dispose() {
		
	}
}
