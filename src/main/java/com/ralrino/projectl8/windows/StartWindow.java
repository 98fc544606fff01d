/*
 * Modal overlay that brings a tools panel up from below and a second panel down from above over a
 * background image, and dismisses them when that background is touched. Show and Hide drive all
 * three actors in parallel tweens on a private TweenManager advanced in draw. Messages from both
 * panels are relayed to this window's notify, empty here, and a background touch while shown also
 * sends "back".
 */
package com.ralrino.projectl8.windows;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.group.CJStGroup;
import com.ralrino.projectl8.group.CJToolsGroup;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class StartWindow extends Window implements Disposable,IBsuEvent{
	private CJToolsGroup toolsgroup=null;
	private CJStGroup stgroup=null;
	private TweenManager manager;
	private Image bgImg=null;
	/**
	 * True from Show until Hide starts; it keeps a background touch from starting another Hide
	 * while the window is already closing.
	 */
	private boolean showflag;
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
	}
	
	public StartWindow(String title, WindowStyle style) {
		super(title, style);
		manager=new TweenManager();
		Tween.registerAccessor(CJToolsGroup.class, new ActorAccessor());
		Tween.registerAccessor(CJStGroup.class, new ActorAccessor());
		// One accessor per animated type, so Tween can move both panels and change the image's
		// blending value.
		Tween.registerAccessor(Image.class, new ActorAccessor());
		bgImg=new Image(GameAssets.getInstance().pix_bg);
		toolsgroup=new CJToolsGroup(){
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				StartWindow.this.notify(null, msg);
			}
		};
		stgroup=new CJStGroup(){
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				StartWindow.this.notify(null, msg);
			}
		};
		bgImg.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(showflag){
					Hide();
					StartWindow.this.notify(null, "back");
				}
				return super.touchDown(event, x, y, pointer, button);
			}	
		});
		setBounds(0,0,640,960);
		bgImg.setPosition(0, 0);
		// The background starts with zero alpha so nothing of it shows before Show animates it.
		bgImg.setColor(1,1,1,0);
		addActor(bgImg);
		// Both panels start off screen: the tools panel one full height below the bottom edge, the
		// other centred at y 1544, above the 960-high window.
		toolsgroup.setPosition(320-toolsgroup.getWidth()/2, -toolsgroup.getHeight());
		stgroup.setPosition(320, 1544, Align.center);
		addActor(toolsgroup);
		addActor(stgroup);
		setVisible(false);
		setModal(false);
	}
	
	public void Show(){
		toFront();
		setVisible(true);
		setModal(true);
		showflag=true;
		// Positions and blending are reset first so every Show starts from the same off-screen
		// state; then the background goes to 0.75 over 0.2 s while both panels slide in over 0.3
		// s, the upper one centring at y 584 and the tools panel settling at y 0.
		Timeline.createSequence()
			.push(Tween.set(bgImg,ActorAccessor.ATT_BLENDING).target(0))
			.push(Tween.set(stgroup, ActorAccessor.ATT_CPOS).target(320, 1544))
			.push(Tween.set(toolsgroup, ActorAccessor.ATT_POS).target(320-toolsgroup.getWidth()/2, -toolsgroup.getHeight()))
			.beginParallel()
			.push(Tween.to(bgImg,ActorAccessor.ATT_BLENDING, 0.2f).target(0.75f))
			.push(Tween.to(stgroup, ActorAccessor.ATT_CPOS, 0.3f).target(320, 584))
			.push(Tween.to(toolsgroup, ActorAccessor.ATT_POS, 0.3f).target(320-toolsgroup.getWidth()/2, 0))
			.end()
			.start(manager);
	}
	
	/**
	 * Clears showflag at once, runs the reverse tweens together over 0.2 s, and only after they
	 * finish hides the window and drops modality, so draw keeps updating the manager until then.
	 */
	public void Hide(){
		showflag=false;
		Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(stgroup, ActorAccessor.ATT_CPOS, 0.2f).target(320, 1544))
			.push(Tween.to(toolsgroup, ActorAccessor.ATT_POS, 0.2f).target(320-toolsgroup.getWidth()/2, -toolsgroup.getHeight()))
			.push(Tween.to(bgImg,ActorAccessor.ATT_BLENDING, 0.2f).target(0))
			.end()
			.push(Tween.call(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setVisible(false);
					setModal(false);
				}	
			}))
			.start(manager);	
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}
	@Override
	public void dispose() {
	}
}
