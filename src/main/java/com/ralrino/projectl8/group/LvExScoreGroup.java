/*
 * Displays a bonus score in a 256 by 96 group, centred by a Table of the same size, and starts
 * hidden. Update resets the colour, brings the group to the front and sets the number. Hide runs a
 * tween timeline on the group's own TweenManager, which only advances while act is called.
 */
package com.ralrino.projectl8.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class LvExScoreGroup extends Group implements Disposable, IBsuEvent {
	
	private Image bgImg = null;
	
	private Label score = null;
	
	private TweenManager manager = new TweenManager();
	
	public LvExScoreGroup(){
		// Tween.to on this group needs an accessor registered for its runtime class.
		Tween.registerAccessor(getClass(), new ActorAccessor());
		
		Table tbl = new Table();
		score = WidgetFactory.getLabel(GameAssets.getInstance().fnt_bonusScoreNum, "");
		tbl.add(score);
		tbl.setSize(256, 96);
		
		setBounds(0, 0, 256, 96);
		addActor(tbl);
		
		setVisible(false);
	}
	
	public void Update(int iscore){
		// White with alpha 1 replaces whatever colour the group had, so each Update starts fully
		// opaque.
		setColor(Color.WHITE);
		setVisible(true);
		toFront();
		score.setText(iscore+"");
	}
	
	public void Hide(){
		// Tweens ATT_BLENDING to 0 over 0.5 s, waits 1 s, then sends freshover, so the message
		// arrives 1.5 s after Hide.
		Timeline.createSequence().push(Tween.to(this, ActorAccessor.ATT_BLENDING, 0.5f).target(0f)).pushPause(1f)
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				LvExScoreGroup.this.notify(null, "freshover");
			}
		}))
		.start(manager);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		manager.update(delta);
	}


	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
	}

}
