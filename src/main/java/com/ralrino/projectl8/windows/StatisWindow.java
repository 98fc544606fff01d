/*
 * A full-screen 640x960 modal window that slides an options panel in from above and out through
 * the bottom, then reports how the player left it. Show and Hide build tween timelines on the
 * window's own TweenManager, and draw advances that manager each frame, so the panel only moves
 * while the window is being drawn. The panel's buttons send "back" or "quit" to the overriding
 * notify on the option field, which stores the message in result and calls Hide. Hide's closing
 * callback hides the window, passes result to this window's notify and disposes the panel. setType
 * picks which controls the panel shows, and while the window is visible the panel writes its
 * slider values into the game's volume settings every frame.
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class StatisWindow extends Window implements Disposable, IBsuEvent {
	/**
	 * Drives every slide of the option panel; it is only updated inside draw, so its tweens wait
	 * while nothing draws the window.
	 */
	private TweenManager  manager = new TweenManager();
	/**
	 * Which button closed the panel, "back" or "quit"; it stays null until one is pressed and is
	 * read by Hide's closing callback.
	 */
	private String result = null;
	/**
	 * The panel's own notify is empty, so this override is where its button messages become a
	 * closing of the window; any other message is ignored.
	 */
	private OptionGroup option = new OptionGroup(){
		
		@Override
		public void notify(Object obj, String msg) {
			super.notify(obj, msg);
			if(msg.equals("back")){
				result = "back";
				Hide();
			}
			else if(msg.equals("quit")){
				result = "quit";
				Hide();
			}
		}
		
	};
	public StatisWindow(String title, WindowStyle style) {
		super(title, style);
		// Tween needs an accessor registered for the panel class before any timeline can target
		// option with ATT_POS.
		Tween.registerAccessor(OptionGroup.class, new ActorAccessor());
		
		// 背景图片
		this.setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().pix_bg)));
	
		this.setBounds(0, 0, 640, 960);
	
		// Starts the panel centred horizontally and 960 above its resting centre at y 544, fully
		// off the 960-high screen; e.g. a 400-high panel rests at y 344 and waits at 1304.
		option.setPosition(320 - option.getWidth()/2, 544 - option.getHeight()/2 + 960);
	
        addActor(option);
		this.setVisible(false);
		
		
	}
	public void Hide(){
		// The panel's buttons are dead while it slides out, so Hide runs once.
		option.setTouchable(Touchable.disabled);
		// Moves the panel from its resting spot to 960 below it in 0.3 s, so it leaves through the
		// bottom; the callback runs only after that move ends.
		Timeline.createSequence().push(Tween.to(option, ActorAccessor.ATT_POS, .3f).target(320 - option.getWidth()/2, 544 - option.getHeight()/2 - 960))
				                  .push(Tween.call(new TweenCallback(){

				                  	@Override
									public void onEvent(int type, BaseTween<?> arg1) {
				                  		 setVisible(false);
				                  		 setModal(false);
				                  		 // Hands the stored result to this window's notify, so an
				                  		 // overriding subclass learns whether the player chose
				                  		 // back or quit, then releases the panel.
				                  		 StatisWindow.this.notify(null,result);
							        		if (StatisWindow.this != null)
							        			StatisWindow.this.dispose();
									
				                  	}
				                  })).start(manager);
	}
	
	/**
	 * Raises the window above its siblings and makes it modal, then re-enables the panel's touches
	 * that Hide turned off.
	 */
	public void Show(){
		this.toFront();
		this.setVisible(true);
		this.setModal(true);
		option.setTouchable(Touchable.enabled);
		// The set step snaps the panel back above the screen first, so a Show after a Hide slides
		// in from the top rather than from where the last exit left it.
		Timeline.createSequence().push(Tween.set(option, ActorAccessor.ATT_POS).target(320 - option.getWidth()/2, 544 - option.getHeight()/2 + 960))
				                  .push(Tween.to(option, ActorAccessor.ATT_POS, 0.3f).target(320 - option.getWidth()/2, 544 - option.getHeight()/2)).start(manager);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Advances tweens by the frame time after drawing; without this call Show and Hide would
		// never move the panel or reach the closing callback.
		manager.update(Gdx.graphics.getDeltaTime());
	}
	
	public void setType(int itype){
		option.Update(itype);
	}
	
	/**
	 * The options panel, sized to its board image, holding two volume sliders over track images,
	 * resume and quit buttons, and an about view with a close button; presses reach the outer
	 * window only through notify, which the option field overrides.
	 */
	public class OptionGroup extends Group implements Disposable, IBsuEvent{
		
		private Image bgImg = null;
		private Slider bgmSlider = null;
		private Slider pcmSlider = null;
		private Label bgmlb = null;
		private Label pcmlb = null;
		private ImageButton resumebutton = null;
		private ImageButton backbutton = null;
		private Image bgmImg = null;
		private Image pcmImg = null;
		private Image sbgImg = null;
		private Image about = null;
		private Image closebutton = null;
		public OptionGroup(){
			bgImg = new Image(GameAssets.getInstance().bd_optionboard);
			sbgImg = new Image(GameAssets.getInstance().o_bg);
			bgmImg = new Image(GameAssets.getInstance().o_slider);
			pcmImg = new Image(GameAssets.getInstance().o_slider);
			about = new Image(GameAssets.getInstance().a_about);
			closebutton = new Image(GameAssets.getInstance().btn_s_shopclose);
			bgmSlider = WidgetFactory.getSlider(GameAssets.getInstance().o_slider2, GameAssets.getInstance().bd_s_shopcursor);
			pcmSlider = WidgetFactory.getSlider(GameAssets.getInstance().o_slider2, GameAssets.getInstance().bd_s_shopcursor);
			// The group takes the board image's size, so every later getWidth and getHeight used
			// for layout is the board's size.
			this.setBounds(0, 0,bgImg.getWidth(),bgImg.getHeight());
			
			
			sbgImg.setPosition(getWidth()/2 - sbgImg.getWidth()/2, getHeight()/2-sbgImg.getHeight()/2);
			about.setPosition(sbgImg.getX(Align.center)-about.getWidth()/2,sbgImg.getY(Align.center)-about.getHeight()/2);
			// Computed from sbgImg's size alone, measured from the group origin: the button's
			// right edge lands a third of its width beyond sbgImg's width and its top at sbgImg's
			// height.
			closebutton.setPosition(sbgImg.getWidth() - closebutton.getWidth()*2/3,sbgImg.getHeight()-closebutton.getHeight());
			bgmSlider.setWidth(GameAssets.getInstance().o_slider2.getWidth());
			pcmSlider.setWidth(GameAssets.getInstance().o_slider2.getWidth());
			// Sliders start from the stored volumes, so act writing them back each frame keeps
			// those values until the player moves a slider.
			bgmSlider.setValue(RalriNoSystem.game.MainData.getBgmVolume());
			pcmSlider.setValue(RalriNoSystem.game.MainData.getPcmVolume());
			bgmImg.addListener(new InputListener(){
				@Override
		        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					// A tap with local x under 320 mutes the music and any other tap sets full
					// volume, then the slider moves to match; e.g. x 100 gives 0 and x 400 gives
					// 1.
					if(x < 320){
						RalriNoSystem.game.MainData.setBgmVolume(0);
					}else{
						RalriNoSystem.game.MainData.setBgmVolume(1);
					}
					bgmSlider.setValue(RalriNoSystem.game.MainData.getBgmVolume());
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			pcmImg.addListener(new InputListener(){
				@Override
		        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					// Same rule as the music track, applied to the sound-effect volume.
					if(x < 320){
						RalriNoSystem.game.MainData.setPcmVolume(0);
					}else{
						RalriNoSystem.game.MainData.setPcmVolume(1);
					}
					pcmSlider.setValue(RalriNoSystem.game.MainData.getPcmVolume());
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			bgmImg.setPosition(getWidth()/2, 272, Align.center);
			pcmImg.setPosition(getWidth()/2, 176, Align.center);
			// Centres each slider on the centre of its track image so the two overlap.
			bgmSlider.setPosition(bgmImg.getX(Align.center), bgmImg.getY(Align.center), Align.center);
			pcmSlider.setPosition(pcmImg.getX(Align.center),pcmImg.getY(Align.center), Align.center);
			resumebutton = WidgetFactory.getImageButton(GameAssets.getInstance().btn_o_optionresume);
			resumebutton.setPosition(getWidth()/2 - resumebutton.getWidth()/2,48);
			resumebutton.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					// Shrinks the button's image to 90% around its centre as press feedback;
					// returning true makes this listener receive the matching touchUp.
					resumebutton.getImage().setOrigin(resumebutton.getImage().getWidth()/2,resumebutton.getImage().getHeight()/2);
					resumebutton.getImage().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					resumebutton.getImage().setOrigin(resumebutton.getImage().getWidth()/2,resumebutton.getImage().getHeight()/2);
					resumebutton.getImage().setScale(1.0f);
					// Acts only if the finger is lifted strictly inside the button's width and
					// height, so sliding off before release cancels the press.
					if(((x > (0) && x < event.getListenerActor().getWidth()) && (y > (0) && y < event.getListenerActor().getHeight())))
					{
					    OptionGroup.this.notify(null, "back");
					    GameAssets.getInstance().SoundPlay(false,true,"btnother",RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
			});
			
			closebutton.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					closebutton.setOrigin(closebutton.getWidth()/2,closebutton.getHeight()/2);
					closebutton.setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					closebutton.setOrigin(closebutton.getWidth()/2,closebutton.getHeight()/2);
					closebutton.setScale(1.0f);
					if(((x > (0) && x < event.getListenerActor().getWidth()) && (y > (0) && y < event.getListenerActor().getHeight())))
					{
					    // Closing the about view reports "back" just as resume does, so it also
					    // closes the whole window.
					    OptionGroup.this.notify(null, "back");
					    GameAssets.getInstance().SoundPlay(false,true,"btnother",RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
			
			});
			
			
			
			backbutton = WidgetFactory.getImageButton(GameAssets.getInstance().btn_o_optionquit);
			backbutton.setPosition(getWidth()/2 - backbutton.getWidth()/2,48);
			backbutton.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					backbutton.getImage().setOrigin(backbutton.getImage().getWidth()/2,backbutton.getImage().getHeight()/2);
					backbutton.getImage().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					backbutton.getImage().setOrigin(backbutton.getImage().getWidth()/2,backbutton.getImage().getHeight()/2);
					backbutton.getImage().setScale(1.0f);
					if(((x > (0) && x < event.getListenerActor().getWidth()) && (y > (0) && y < event.getListenerActor().getHeight())))
					{
					    // The only path that reports "quit"; it plays the "close" sound instead of
					    // "btnother".
					    OptionGroup.this.notify(null,"quit");
					    GameAssets.getInstance().SoundPlay(false,true,"close",RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
			});
			// Add order sets draw order: the sliders come after their track images and draw over
			// them, and the two buttons are added last.
			this.addActor(bgImg);
			this.addActor(sbgImg);
			this.addActor(about);
			this.addActor(closebutton);
			this.addActor(bgmImg);
			this.addActor(pcmImg);
			this.addActor(bgmSlider);
			this.addActor(pcmSlider);
			this.addActor(resumebutton);
			this.addActor(backbutton);
		}
		
		public void act(float delta) {
			super.act(delta);
			// Only while the options window is shown.
			if(StatisWindow.this.isVisible()){
				// Copying slider values each frame makes a drag take effect at once, and the
				// current music volume is passed to SoundPlay every frame.
				RalriNoSystem.game.MainData.setBgmVolume(bgmSlider.getValue());
				RalriNoSystem.game.MainData.setPcmVolume(pcmSlider.getValue());
			    GameAssets.getInstance().SoundPlay(true, false, null,RalriNoSystem.game.MainData.getBgmVolume());
			}	
		}
		/*
		 * 根据类型更新显示界面
		 * @param itype 0 option,显示过后还是option界面，但是不显示返回界面
		 *             1 option,显示过后还是option界面，显示返回界面
		 *             2 about,显示关于文测
		 */
		public void Update(int itype) {
			// 1 lays resume and quit side by side, centred at a quarter and three quarters of the
			// panel width, e.g. width 600 gives centres 150 and 450; an itype other than 0, 1 or 2
			// changes nothing.
			if(itype == 1){
				bgImg.setVisible(true);
				sbgImg.setVisible(false);
				about.setVisible(false);
				closebutton.setVisible(false);
				backbutton.setVisible(true);
				bgmSlider.setVisible(true);
				pcmSlider.setVisible(true);
				resumebutton.setVisible(true);
				resumebutton.setPosition(getWidth()/4 - resumebutton.getWidth()/2,48);
				backbutton.setPosition(getWidth()*3/4 - backbutton.getWidth()/2,48);
			}
			else if(itype == 0){
				bgImg.setVisible(true);
				sbgImg.setVisible(false);
				about.setVisible(false);
				closebutton.setVisible(false);
				bgmSlider.setVisible(true);
				pcmSlider.setVisible(true);
				backbutton.setVisible(false);
				resumebutton.setVisible(true);
				resumebutton.setPosition(getWidth()/2 - resumebutton.getWidth()/2,48);
			}
			else if(itype == 2){

				// 2 hides the volume sliders and both buttons and brings the about backing, text
				// and close button to the front so they draw over the other children.
				bgImg.setVisible(false);
				sbgImg.setVisible(true);
				about.setVisible(true);
				closebutton.setVisible(true);
				bgmSlider.setVisible(false);
				pcmSlider.setVisible(false);
				backbutton.setVisible(false);
				resumebutton.setVisible(false);
				sbgImg.toFront();
				about.toFront();
				closebutton.toFront();
				resumebutton.toFront();
				resumebutton.setPosition(getWidth()/2 - resumebutton.getWidth()/2,48);
			}
			
		}

		@Override
		public void dispose() {
			
		}
		
		public void notify(Object obj, String msg){
			
		}
		
	}

	/**
	 * Disposal passes only to the panel; Hide's closing callback calls this after every exit.
	 */
	@Override
	public void dispose() {
		option.dispose();
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
	
}
