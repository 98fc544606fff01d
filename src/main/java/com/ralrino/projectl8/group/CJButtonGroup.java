/*
 * Builds a 640x160 strip holding a row of up to five menu buttons, each made of a board image
 * drawn over a button icon. Touching a button sends its message ("option", "help", "rank", "about"
 * or "more") straight to the outer group's notify, then plays the "btnother" sound at the main
 * data's PCM volume. The outer notify is empty here, so code that wants these messages must
 * override it, for example in an anonymous subclass.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;

public class CJButtonGroup extends Group implements Disposable, IBsuEvent{

	
	private ButtonGroup[] button = new ButtonGroup[5] ;
	
	public CJButtonGroup()
	{
		this.setBounds(0, 0, 640, 160) ;
		

		// Four buttons always; the fifth ("more") only when RalriNoSystem.moreFlag is set, so
		// button[4] stays null otherwise.
		int inum = 4 ;
		if(RalriNoSystem.moreFlag) {
			inum = 5 ;
		}
		
		// center the row when fewer than five buttons are shown
		int stdis = (5-inum)*60 ;
		for(int i = 0 ; i < inum ; i++)
		{
			// The override forwards to the outer notify whatever message this button's notify
			// receives, but the touch listener already calls the outer notify directly, so this
			// path only runs when something else calls the button's notify.
			button[i] = new ButtonGroup(i) {
				
				@Override
				public void notify(Object obj, String msg) {
					super.notify(obj, msg);
					
					CJButtonGroup.this.notify(null, msg);
				}
			} ;
			// Centres sit 120 apart at y = 60: with four buttons stdis is 60, giving x = 140, 260,
			// 380, 500; with five it is 0, giving 80 through 560.
			button[i].setPosition(80+i*120+stdis, 60, Align.center) ;
			
			this.addActor(button[i]);
		}
		
	}
	
	public class ButtonGroup extends Group implements Disposable, IBsuEvent{
		
		public static final int BTN_OPTION	=0;
		public static final int BTN_HELP	=1;
		public static final int BTN_RANK	=2;
		public static final int BTN_ABOUT	=3;
		public static final int BTN_MORE    =4 ;
		
		private Image boardImg=null;
		private Image buttonImg=null;
		private String message=null;
		
		public ButtonGroup(int itype)
		{
			// The board image fixes the button's size, and the icon is centred inside it.
			boardImg=new Image(GameAssets.getInstance().bd_cjbuttonboard);

			
			switch (itype) {
			case BTN_OPTION:
				buttonImg=new Image(GameAssets.getInstance().btn_option);
				message="option";
				break;
				
			case BTN_HELP:
				buttonImg=new Image(GameAssets.getInstance().btn_help);
				message="help";
				break;
				
			case BTN_RANK:
				buttonImg=new Image(GameAssets.getInstance().btn_achwnd);
				message="rank";
				break;
				
			case BTN_ABOUT:
				buttonImg=new Image(GameAssets.getInstance().btn_about);
				message="about";
				break;
				
			case BTN_MORE:
				buttonImg =  new Image(GameAssets.getInstance().btn_more) ;
				message = "more" ;
				break ;

				// Any type outside 0..4 falls back to the "more" button, so buttonImg and message
				// are never left null.
				default:
					buttonImg =  new Image(GameAssets.getInstance().btn_more) ;
					message = "more" ;
			}
			
			
			this.setBounds(0, 0, boardImg.getWidth(), boardImg.getHeight()) ;
			buttonImg.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center) ;
			boardImg.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center) ;
			

			// Children draw in the order they are added, so the board is drawn on top of the icon.
			addActor(buttonImg) ;
			addActor(boardImg) ;
			
			addListener(new InputListener() {
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					CJButtonGroup.this.notify(null, message) ;
					GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume()) ;
					
					// InputListener.touchDown returns false by default, so this listener gets no
					// touchUp or drag events for the touch.
					return super.touchDown(event, x, y, pointer, button);
				}
			}) ;
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}

		@Override
		public void dispose() {
			
		}
		
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}
	
	
	
}
