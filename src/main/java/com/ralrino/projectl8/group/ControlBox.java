/*
 * Builds a 640 by 128 bar with a menu button at the left edge, a shop button at the right edge and
 * two item buttons with use counters between them. Each button's listener scales its image to 0.9
 * from the bottom centre on touch down and restores it on touch up. Only when the release falls
 * inside the button does it pass a message to notify: option, shop, item1, item2, or itemempty
 * when an item has no uses left. The two counters start from getVipLv values and are lowered by
 * Update, which strips an item button's listeners once its count reaches zero; act rewrites both
 * count labels every frame.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class ControlBox extends Group implements Disposable, IBsuEvent {
	
	/**
	 * HMODE and VMODE are the viewmode values that reSize switches on.
	 */
	public static final int HMODE = 0;
	
	public static final int VMODE = 1;
	
	private float whrate;
	
	private ImageButton menuButton = null;
	
	private ImageButton shopButton = null;
	
	private ImageButton itemButton1 = null;
	
	private ImageButton itemButton2 = null;
	
	private Label clearlb = null;
	
	private Label refreshlb = null;
	
	/**
	 * Set after item1 fires and cleared only through setNewFlag; while it is true, every touch on
	 * item1 is refused.
	 */
	private boolean newflag = false;
	
	/**
	 * Uses left for item1, shown by refreshlb on itemButton1.
	 */
	private int refreshtimes;
	
	/**
	 * Uses left for item2, shown by clearlb on itemButton2.
	 */
	private int cleartimes;
	
	public ControlBox(){
		clearlb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_itemNum, "");
		refreshlb = WidgetFactory.getLabel(GameAssets.getInstance().fnt_itemNum, "");
		menuButton = WidgetFactory.getImageButton(GameAssets.getInstance().btn_menu);
		shopButton = WidgetFactory.getImageButton(GameAssets.getInstance().btn_shop);
		itemButton1 = WidgetFactory.getImageButton(GameAssets.getInstance().btn_item1);
		itemButton2 = WidgetFactory.getImageButton(GameAssets.getInstance().btn_item2);
		
		setBounds(0, 0, 640, 128);
		addActor(itemButton1);
		addActor(itemButton2);
		addActor(menuButton);
		addActor(shopButton);
		
		// menuButton is still at x 0 here, so its centre is half its width and the item's left
		// edge lands 76 px right of the menu button; for example, a 128 wide menu button puts the
		// left edge at 204.
		itemButton1.setPosition(76+menuButton.getWidth()/2+menuButton.getX(Align.center)+itemButton1.getWidth()/2, itemButton1.getHeight()/2, Align.center);
		// Left edge of itemButton2 is the right edge of itemButton1 plus 64, so itemButton1 must
		// already be placed.
		itemButton2.setPosition(64+itemButton2.getWidth()/2+itemButton1.getX(Align.center)+itemButton1.getWidth()/2, itemButton2.getHeight()/2, Align.center);
		// Left edge at x 0 and bottom at y 0, the same x the item1 calculation above assumed.
		menuButton.setPosition(menuButton.getWidth()/2, menuButton.getHeight()/2, Align.center);
		// Right edge sits flush with the 640 px width of the bar.
		shopButton.setPosition(640-shopButton.getWidth()/2, shopButton.getHeight()/2, Align.center);
		
		//设置这两个道具
		itemButton1.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning false from touchDown means scene2d sends this listener no touchUp for
				// that touch, so neither the scaling nor notify happens.
				boolean result = true;
				if(newflag) result = false; //如果是刚刚刷新出来砖块的话，这个帧先不能接任何的消息
				else{
					itemButton1.getImage().setOrigin(itemButton1.getImage().getWidth()/2, 0);
					itemButton1.getImage().setScale(0.9f);
					result = true;
				}
				return result;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				itemButton1.getImage().setOrigin(itemButton1.getImage().getWidth()/2, 0);
				itemButton1.getImage().setScale(1f);
				// x and y are in the button's local space; a release dragged off the button only
				// restores the scale and sends nothing.
				if(x>0 && x<event.getListenerActor().getWidth() && y>0 && y<event.getListenerActor().getHeight()){
					if(refreshtimes>0){
						ControlBox.this.notify(null, "item1");
						// Blocks further item1 presses until setNewFlag(false) is called.
						newflag = true;
						GameAssets.getInstance().SoundPlay(false, true, "btnwood", RalriNoSystem.game.MainData.getPcmVolume());
					}
					else{
						ControlBox.this.notify(null, "itemempty");
					}
				}
			}
		});
		
		itemButton2.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				itemButton2.getImage().setOrigin(itemButton2.getImage().getWidth()/2, 0);
				itemButton2.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				itemButton2.getImage().setOrigin(itemButton2.getImage().getWidth()/2, 0);
				itemButton2.getImage().setScale(1f);
				if(x>0 && x<event.getListenerActor().getWidth() && y>0 && y<event.getListenerActor().getHeight()){
					if(cleartimes>0){
						ControlBox.this.notify(null, "item2");
						GameAssets.getInstance().SoundPlay(false, true, "btnwood", RalriNoSystem.game.MainData.getPcmVolume());
					}
					else{
						ControlBox.this.notify(null, "itemempty");
					}
				}
			}
		});
			
		menuButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				menuButton.getImage().setOrigin(menuButton.getImage().getWidth()/2,0);
				menuButton.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				menuButton.getImage().setOrigin(menuButton.getImage().getWidth()/2, 0);
				menuButton.getImage().setScale(1f);
				if(x>0 && x<event.getListenerActor().getWidth() && y>0 && y<event.getListenerActor().getHeight()){
					ControlBox.this.notify(null,"option");
					GameAssets.getInstance().SoundPlay(false, true, "btnwood", RalriNoSystem.game.MainData.getPcmVolume());
				}
			}
			
		});
		
		shopButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				shopButton.getImage().setOrigin(shopButton.getImage().getWidth()/2, 0);
				shopButton.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				shopButton.getImage().setOrigin(shopButton.getImage().getWidth()/2, 0);
				shopButton.getImage().setScale(1f);
				if(x>0 && x<event.getListenerActor().getWidth() && y>0 && y<event.getListenerActor().getHeight()){
					ControlBox.this.notify(null,"shop");
					GameAssets.getInstance().SoundPlay(false, true, "btnwood", RalriNoSystem.game.MainData.getPcmVolume());
				}
			}
			
		});
		
		 // Each count is the getVipLv value for index 0 or 1 plus one, so a value of 0 gives one
		 // use and 2 gives three.
		 refreshtimes = RalriNoSystem.game.MainData.getVipLv(0)+1;
		 cleartimes = RalriNoSystem.game.MainData.getVipLv(1)+1;
		
		clearlb.setText(""+cleartimes);
		refreshlb.setText(""+refreshtimes);
		// Positions are in the parent button's local space, 16 px in from its right edge and 8 px
		// below its top, because the labels become children of the buttons below.
		clearlb.setPosition(itemButton1.getWidth()-16, itemButton1.getHeight()-8);
		refreshlb.setPosition(itemButton2.getWidth()-16, itemButton2.getHeight()-8);
		
		itemButton1.addActor(refreshlb);
		itemButton2.addActor(clearlb);
	}
	
	//设置newflag
	public void setNewFlag(boolean bflag){
		// The only way to clear newflag and let item1 accept touches again.
		newflag = bflag;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Rewritten every frame, so Update only needs to change the counters.
		clearlb.setText(""+cleartimes);
		refreshlb.setText(""+refreshtimes);
	}

	/*
	 * update方法，用于道具调用，1代表是道具二
	 * */
	public void Update(int itemtype){
		// Type 1 counts against item2; any other value counts against item1.
		if(itemtype == 1){
			cleartimes--;
		}
		else{
			refreshtimes--;
		}
		if(refreshtimes<=0){
			// clearListeners drops every listener on the button, so once a count is used up the
			// button neither scales nor sends itemempty, and nothing in this class restores them.
			itemButton1.clearListeners();
		}
		if(cleartimes<=0){
			itemButton2.clearListeners();
		}
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}
	
	/*
	 * 界面适应方法
	 * */
	public void reSize(int width,int height,int viewmode){
		switch(viewmode){
			case VMODE:
				
				break;
			case HMODE:
				
				break;
		}
	}

}
