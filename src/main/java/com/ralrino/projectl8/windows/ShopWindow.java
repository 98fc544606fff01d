/*
 * Builds a 640 by 960 shop window whose content panel slides down from above and slides back out
 * of view, holding a close button, a vitality board, a gift board and upgrade-track boards.
 * Touches on board buttons become string messages that each inner group passes up through its
 * parent's notify until they reach ShopWindow.notify, which is empty here, so an overriding
 * subclass must handle them. Animations run on a private TweenManager that is advanced only from
 * draw, so they progress only while the window is being drawn. Hide ends by disposing the panel
 * and its boards.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class ShopWindow extends Window implements Disposable,IBsuEvent{
	/**
	 * The sliding content panel; its anonymous subclass turns "close" into Hide plus a "close"
	 * message and forwards every other message unchanged.
	 */
	private BgGroup bgGroup=null;
	/**
	 * Owned by this window and stepped in draw, so tweens started by Show and Hide advance only
	 * when draw runs.
	 */
	private TweenManager manager;

	public ShopWindow(String title, WindowStyle style) {
		super(title, style);
		manager=new TweenManager();
		// Registration lets Tween drive BgGroup positions through ActorAccessor.ATT_POS; Show and
		// Hide depend on it to animate the panel.
		Tween.registerAccessor(BgGroup.class, new ActorAccessor());
		bgGroup=null;
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().pix_bg)));
		// The panel is then placed at y 960, one full window height above, so it is out of sight
		// until Show slides it in.
		setBounds(0, 0, 640, 960);
		bgGroup=new BgGroup(){
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				// super.notify is BgGroup's empty handler, so this override is where child
				// messages actually go; Hide is started before "close" is passed on.
				if(msg.equals("close")){
					Hide();
					ShopWindow.this.notify(null, "close");
				}
				else{
					ShopWindow.this.notify(null, msg);
				}
			}	
		};
		bgGroup.setPosition(0, 960);
		addActor(bgGroup);
		// Starts hidden; only Show makes the window visible and modal.
		super.setVisible(false);
	}
	
	/**
	 * Slides the panel from wherever it is to y -960 in 0.3 seconds, then hides the window, drops
	 * modality and disposes the panels. The callback runs only after the slide, so the window
	 * stays drawn and the manager keeps updating until the slide ends.
	 */
	public void Hide(){

		Timeline.createSequence()
			.push(Tween.to(bgGroup, ActorAccessor.ATT_POS, 0.3f).target(0, -960))
			.push(Tween.call(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setVisible(false);
					setModal(false);
					ShopWindow.this.dispose();
				}	
			}))
			.start(manager);		

	}
	
	/**
	 * The window is made visible and modal before the tween starts, because the manager only
	 * advances while draw runs. The panel is reset to y 960 first, so each call slides the full
	 * 960 units down to y 0 in 0.3 seconds, even after a Hide left it at -960.
	 */
	public void Show(){
		
		ShopWindow.this.toFront();
		setVisible(true);
		setModal(true);
		Timeline.createSequence()
			.push(Tween.set(bgGroup, ActorAccessor.ATT_POS).target(0,960))
			.push(Tween.to(bgGroup, ActorAccessor.ATT_POS, 0.3f).target(0, 0))
			.start(manager);
		
	}

	/**
	 * Empty here; messages forwarded from the panel stop at this method unless a subclass
	 * overrides it.
	 */
	@Override
	public void notify(Object obj, String msg) {
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		// Drawing happens before the tween update, so each frame shows positions from the previous
		// update.
		super.draw(batch, parentAlpha);
		manager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void dispose() {
		bgGroup.dispose();
	}
	
	/**
	 * Lays out the shop background, the close button and the boards at fixed coordinates, and
	 * relays the boards' messages to its own notify.
	 */
	public class BgGroup extends Group implements Disposable,IBsuEvent{
		private Image bgImg=null;
		private ImageButton close=null;
		private RecoverGroup recover=null;
		private VitMaxGroup vit=null;
		private ViplvlGroup vipr=null;	
		private ViplvlGroup vipb=null;	
		private ViplvlGroup vipp=null;	
		private PltGroup plt=null;
		public BgGroup(){
			super();
			setBounds(0, 0, 640, 960);
			bgImg=new Image(GameAssets.getInstance().bd_s_shopbg);
			close=WidgetFactory.getImageButton(GameAssets.getInstance().btn_s_shopclose);
			// Pins the close button to the top edge at x 432 by subtracting its height from the
			// 960 panel height.
			close.setPosition(432, getHeight()-close.getHeight());
			
			recover=new RecoverGroup(){
				@Override
				public void notify(Object obj, String msg) {
					super.notify(obj, msg);
					// Messages such as "vitget" reach the panel here and, through the override
					// created in ShopWindow, reach ShopWindow.notify.
					BgGroup.this.notify(null, msg);
				}
			};
			recover.setPosition(82+2, 556);
			vit=new VitMaxGroup(){
				@Override
				public void notify(Object obj, String msg) {
					super.notify(obj, msg);
					BgGroup.this.notify(null, msg);
				}
				
			};
			vit.setPosition(326+2, 556);
			plt=new PltGroup();
			plt.setPosition(94+2, 432);
			// The constructor argument picks which upgrade track each board shows: 0, 1, or any
			// other value for the third.
			vipr=new ViplvlGroup(0);
			vipb=new ViplvlGroup(1);
			vipp=new ViplvlGroup(2);
			vipr.setPosition(82+2, 228);
			vipb.setPosition(82+2, 68);
			vipp.setPosition(82+2, 388);
			addActor(bgImg);
			addActor(close);
			addActor(recover);
			addActor(vit);
			addActor(vipr);
			addActor(vipb);
			addActor(vipp);
			// Touching down sends "close" at once, with no release check, and then returns the
			// default InputListener touchDown result.
			close.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
	                  BgGroup.this.notify(null, "close");
					return super.touchDown(event, x, y, pointer, button);
				}	
			});	
		}	
	
		@Override
		public void act(float delta) {
			super.act(delta);
		}

		@Override
		public void notify(Object obj, String msg) {
			
		}
	
		/**
		 * Passes dispose on to the vitality, gift and upgrade boards, whose own dispose methods
		 * are empty in this file.
		 */
		@Override
		public void dispose() {
			recover.dispose();
			vipb.dispose();
			vipr.dispose();
			vipp.dispose();
			vit.dispose();
		}
	}
	/**
	 * Shows one upgrade track: an icon, a level badge, a partial progress bar with a cursor at its
	 * left end, and two text labels, all refreshed from MainData every frame.
	 */
	public class ViplvlGroup extends Group implements Disposable,IBsuEvent{
		private Image bgImg=null;
		private ImageButton button=null;
		private Image iconImg=null;
		private Label lvllb=null;
		/**
		 * One badge per level 0 to 3, all stacked at the same spot; Update makes only the current
		 * level's badge visible.
		 */
		private Image[] lvImg=new Image[4];
		private Image lvStep=null;
		private Image lvCursor=null;
		/**
		 * Update reshapes this region every frame to crop the bar to the current progress.
		 */
		private TextureRegion stepregion=new TextureRegion();
		private TextureRegion lvregion=new TextureRegion();
		private Label nextlb=null;
		private Label usetimeslb=null;
		/**
		 * Full width and height of the step texture, taken before any cropping so Update always
		 * measures from the whole bar.
		 */
		private float length;
		private float height;
		private int itype;
		
		/**
		 * Reads the step texture size before building lvStep, and records the mode in itype for
		 * Update.
		 */
		public ViplvlGroup(int iMode){
			super();
			if(iMode==0){
				stepregion.setRegion(GameAssets.getInstance().bd_s_refreshstep);
				iconImg=new Image(GameAssets.getInstance().i_refresh);
			}
			else if(iMode==1){
				stepregion.setRegion(GameAssets.getInstance().bd_s_clearblockstep);
				iconImg=new Image(GameAssets.getInstance().i_clearblock);
			}
			else{
				stepregion.setRegion(GameAssets.getInstance().bd_s_pltstep);
				iconImg=new Image(GameAssets.getInstance().i_plt);
			}
			length=stepregion.getRegionWidth();
			height=stepregion.getRegionHeight();
			button=WidgetFactory.getImageButton(GameAssets.getInstance().btn_s_lvup);
			nextlb=WidgetFactory.getLabel(GameAssets.getInstance().fnt_energyExpNum, "");
			usetimeslb=WidgetFactory.getLabel(GameAssets.getInstance().fnt_toolsDiscription, "");
			lvImg[0]=new Image(GameAssets.getInstance().i_viplv0);
			lvImg[1]=new Image(GameAssets.getInstance().i_viplv1);
			lvImg[2]=new Image(GameAssets.getInstance().i_viplv2);
			lvImg[3]=new Image(GameAssets.getInstance().i_viplv3);
			lvStep=new Image(stepregion);
			bgImg=new Image(GameAssets.getInstance().bd_s_shopboardc);
			lvCursor=new Image(GameAssets.getInstance().bd_s_shopcursor);
			setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
			bgImg.setPosition(0,0);
			iconImg.setPosition(40, 24);
			button.setPosition(384, 48);
			lvImg[0].setPosition(24, 72);
			lvImg[1].setPosition(24, 72);
			lvImg[2].setPosition(24, 72);
			lvImg[3].setPosition(24, 72);		
			lvCursor.setPosition(138-lvCursor.getWidth()/2, 10);
			lvStep.setPosition(138, 24);
			addActor(bgImg);	
			addActor(iconImg);
			addActor(lvImg[0]);
			addActor(lvImg[1]);
			addActor(lvImg[2]);
			addActor(lvImg[3]);
			addActor(lvStep);
			addActor(lvCursor);
			addActor(nextlb);
			addActor(usetimeslb);
			itype=iMode;
		}
		/**
		 * Hides all badges, then reads level, progress step and remaining count for this board's
		 * mode from MainData and rebuilds the labels; at level 3 or above the remaining-count
		 * label is cleared. ilv must lie in 0 to 3 because it indexes lvImg.
		 */
		public void Update(){
			int ilv=0;
			float step=0;
			lvImg[0].setVisible(false);
			lvImg[1].setVisible(false);
			lvImg[2].setVisible(false);
			lvImg[3].setVisible(false);
			switch(itype){
			case 0:
				ilv=RalriNoSystem.game.MainData.getVipLv(0);
				step=RalriNoSystem.game.MainData.getVitCostStep(0);
				nextlb.setText("还需"+RalriNoSystem.game.MainData.getLeftTimes(0)+"次游戏升级");
				// The per-round count shown here is level plus 3; the other two modes show level
				// plus 1.
				usetimeslb.setText("换牌道具可以立即更换三个当前\n块给你，目前每回合可用"+(ilv+3)+"次");
				if(ilv>=3){
					usetimeslb.setText("换牌道具可以立即更换三个当前\n块给你");
					nextlb.setText("");
				}
				break;
			case 1:
				ilv=RalriNoSystem.game.MainData.getVipLv(1);
				step=RalriNoSystem.game.MainData.getVitCostStep(1);
				nextlb.setText("还需"+RalriNoSystem.game.MainData.getLeftTimes(1)+"次游戏升级");
				usetimeslb.setText("消块道具可以让你销毁一个块\n目前每回合可用"+(ilv+1)+"次");
				if(ilv>=3){
					nextlb.setText("");
				}
				break;
			case 2:
				ilv=RalriNoSystem.game.MainData.getVipLv(2);
				step=RalriNoSystem.game.MainData.getVitCostStep(2);
				nextlb.setText("还需"+RalriNoSystem.game.MainData.getLeftTimes(2)+"次游戏激活");
				usetimeslb.setText("托盘可以临时存放一个块将来\n使用，前每回合可用"+(ilv+1)+"次");
				if(ilv>=3){
					nextlb.setText("");
				}
				break;
			default:
				break;
			}		
			nextlb.setPosition(getWidth()/2-96, 36);
			usetimeslb.setPosition(getWidth()/2-64, 96);
			
			// show only the rightmost part of the progress bar, matching the current step
			stepregion.setRegion((int)(length*(1-step)),0, (int)(length*step),(int)height);
			// For a 200-wide bar and step 0.25, the region starts at x 150 with width 50, lvStep
			// becomes 50 wide at x 288, and the cursor is centred on x 288; step 0 gives an empty
			// bar and step 1 the whole bar from x 138.
			lvStep.setSize(length*step, height);
			lvStep.setPosition(138+length*(1-step), 24);
			lvCursor.setPosition(138+length*(1-step)-lvCursor.getWidth()/2, 10);
			lvImg[ilv].setVisible(true);
		}
		@Override
		public void act(float delta){
			super.act(delta);
			Update();
		}
		
		@Override
		public void notify(Object obj, String msg) {
		}
		@Override
		public void dispose() {
		}
	}
	/**
	 * Vitality board showing current and maximum vitality; releasing its buy button inside the
	 * button sends "vitget" and plays a button sound.
	 */
	public class RecoverGroup extends Group implements Disposable,IBsuEvent{
		private Image bgImg=null;
		private Image vitIcon=null;
		private ImageButton buttonx=null;
		private Label message=null;
		private int type;
		private int vitval;
		public RecoverGroup(){
			super();
			bgImg=new Image(GameAssets.getInstance().bd_s_shopboarda);
			vitIcon=new Image(GameAssets.getInstance().i_vit);
			buttonx=WidgetFactory.getImageButton(GameAssets.getInstance().btn_s_buy1);
			setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
			vitIcon.setPosition(getWidth()/2-vitIcon.getWidth()/2, getHeight()/2-vitIcon.getHeight()/2+24);
			buttonx.setPosition(getWidth()/2-buttonx.getWidth()/2, 0);
			buttonx.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Pressed look: the image shrinks to 90% around its centre; returning true
					// makes this listener receive the matching touchUp.
					buttonx.getImage().setOrigin(buttonx.getImage().getWidth()/2, buttonx.getImage().getHeight()/2);
					buttonx.getImage().setScale(0.9f);
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					buttonx.getImage().setOrigin(buttonx.getImage().getWidth()/2, buttonx.getImage().getHeight()/2);
					buttonx.getImage().setScale(1f);
					// only react when released inside the button
					if(x>0&&x<event.getListenerActor().getWidth()&&
							y>0&&y<event.getListenerActor().getHeight()){
						// The bounds checks are strict, so a release exactly on an edge sends
						// nothing; a press dragged off the button still restores its scale.
						RecoverGroup.this.notify(null, "vitget");
						GameAssets.getInstance().SoundPlay(false,true,"btnother",RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
				
			});
			message=WidgetFactory.getLabel(GameAssets.getInstance().fnt_eneryLeftNum, "");
			Table tbl=new Table();
			tbl.setSize(128, 64);
			tbl.add(message);
			// Centres the 128 by 64 table 28 units above the board's centre to hold the vitality
			// text.
			tbl.setPosition(getX(Align.center), getY(Align.center)+28, Align.center);
			addActor(bgImg);
			addActor(vitIcon);	
			addActor(buttonx);
			addActor(tbl);
		}
		@Override
		public void act(float delta){
			super.act(delta);
			if(isVisible()){
				// Both values are cast to int, so 12.7 of 50 shows as 12/50; the text is refreshed
				// only while the board is visible.
				message.setText((int)RalriNoSystem.game.MainData.getVit()+"/"+(int)RalriNoSystem.game.MainData.getMaxVit());
			}
		}
		
		@Override
		public void notify(Object obj, String msg) {
		}

		@Override
		public void dispose() {
		}
	}
	
	
	/**
	 * Board with an icon and a buy button; no listener is attached here, so it sends no messages.
	 */
	public class PltGroup extends Group implements Disposable,IBsuEvent{
		private Image bgImg=null;
		private Image pltIcon=null;
		private ImageButton button=null;
		private Label message=null;
		public PltGroup(){
			super();
			bgImg=new Image(GameAssets.getInstance().bd_s_shopboardb);
			pltIcon=new Image(GameAssets.getInstance().i_plt);
			button=WidgetFactory.getImageButton(GameAssets.getInstance().btn_s_buy2);
			setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
			bgImg.setPosition(0, 0);
			pltIcon.setPosition(24, getHeight()/2-pltIcon.getHeight()/2);
			button.setPosition(304, getHeight()/2-button.getHeight()/2);
			addActor(bgImg);
			addActor(pltIcon);
			addActor(button);
		}
		@Override
		public void act(float delta){
			super.act(delta);
		}
		
		@Override
		public void notify(Object obj, String msg) {
		}

		@Override
		public void dispose() {
		}
		
	}
	
	/**
	 * Gift board that swaps between a buy button and a sold marker from MainData's gift flag,
	 * checked in the constructor and again on each act so it follows changes made elsewhere.
	 */
	public class VitMaxGroup extends Group implements Disposable,IBsuEvent{
		private Image bgImg=null;
		private Image vitIcon=null;
		private ImageButton buttonx=null;
		private ImageButton button=null;
		private Label message=null;
		private int type;
		private int vitval;
		public VitMaxGroup(){
			super();
			bgImg=new Image(GameAssets.getInstance().bd_s_shopboarda);
			vitIcon=new Image(GameAssets.getInstance().i_maxvit);
			buttonx=WidgetFactory.getImageButton(GameAssets.getInstance().btn_s_buy1);
			button=WidgetFactory.getImageButton(GameAssets.getInstance().btn_sold);
			setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
			vitIcon.setPosition(getWidth()/2-vitIcon.getWidth()/2, getHeight()/2-vitIcon.getHeight()/2+32);
			buttonx.setPosition(getWidth()/2-buttonx.getWidth()/2, 0);
			button.setPosition(getWidth()/2-buttonx.getWidth()/2, 0);
			buttonx.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					buttonx.getImage().setOrigin(buttonx.getImage().getWidth()/2, buttonx.getImage().getHeight()/2);
					buttonx.getImage().setScale(0.9f);
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					buttonx.getImage().setOrigin(buttonx.getImage().getWidth()/2, buttonx.getImage().getHeight()/2);
					buttonx.getImage().setScale(1f);
					// only react when released inside the button
					if(x>0&&x<event.getListenerActor().getWidth()&&
							y>0&&y<event.getListenerActor().getHeight()){
						// Sent only on a release inside the buy button; once the gift flag is set,
						// the next act hides this button and shows the sold marker.
						VitMaxGroup.this.notify(null, "sgiftget");
						GameAssets.getInstance().SoundPlay(false,true,"btnother",RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
				
			});
			addActor(bgImg);
			addActor(vitIcon);
			addActor(buttonx);
			addActor(button);
			if(!RalriNoSystem.game.MainData.getGiftFlag()){
				button.setVisible(false);
				buttonx.setVisible(true);
			}
			else{
				buttonx.setVisible(false);
				button.setVisible(true);
			}
		}
		@Override
		public void act(float delta){
			super.act(delta);
			if(!RalriNoSystem.game.MainData.getGiftFlag()){
				button.setVisible(false);
				buttonx.setVisible(true);
			}
			else{
				buttonx.setVisible(false);
				button.setVisible(true);
			}
		}
		
		@Override
		public void notify(Object obj, String msg) {
		}

		@Override
		public void dispose() {
		}
	}	
}
