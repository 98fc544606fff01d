/*
 * Shows a speech bubble: a board image that sets the group size, with an NPC text label at 64, 64,
 * hidden until setDialog is called. setDialog picks a line from npctext by type, brings the group
 * to the front, plays a pop sound and starts a five second timer. act counts that timer down and
 * hides the group once it reaches zero.
 */
package com.ralrino.projectl8.group;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class DialogBubbleGroup extends Group implements Disposable, IBsuEvent {
	
	/*
	 * Bubble Text Type
	 * */
	public static final int TEXT_ITEM1 = 0;
	public static final int TEXT_ITEM2 = 1;
	public static final int TEXT_LVUP = 2;
	public static final int TEXT_START = 3;
	public static final int TEXT_END = 4;
	public static final int TEXT_COMBO = 5;
	
	private Image boardImg = null;
	
	private Label text = null;
	
	private float time;
	
	private TweenManager manager = new TweenManager();
	
	public String[] npctext = {"一轮崭新的选择。","赶紧让那块碍眼的消失掉！","恭喜你，升级了。"};
	
	private boolean bflag;
	
	public DialogBubbleGroup(){
		boardImg = new Image(GameAssets.getInstance().bd_chatboard);
		text = WidgetFactory.getLabel(GameAssets.getInstance().fnt_npcText, "");
		
		setBounds(0, 0, boardImg.getWidth(), boardImg.getHeight());
		text.setPosition(64, 64);
		addActor(boardImg);
		addActor(text);
		
		bflag = false;
		setVisible(false);
	}
	
	/**
	 * itype indexes npctext; the types past its end (start, end, combo) have no text and show
	 * nothing.
	 */
	public void setDialog(int itype){
		if(itype >= npctext.length){
			return;
		}
		if(!bflag){
			toFront();
			setVisible(true);
		}
		else{
			bflag = true;
		}
		text.setText(""+npctext[itype]);
		// Setting rather than adding restarts the countdown when a new line arrives while the
		// bubble is still up.
		time = 5f;
		GameAssets.getInstance().SoundPlay(false, true, "poppleout", RalriNoSystem.game.MainData.getPcmVolume());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(time>0){
			time -= delta;
			if(time <= 0){
				// Clamping to zero makes the next frame take the else branch and hide the bubble;
				// at 60 frames per second it stays up about 300 frames.
				time = 0;
			}
			bflag = false;
			setVisible(true);
		}
		else{
			setVisible(false);
		}
	}

	@Override
	public void dispose() {
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}

}
