/*
 * A tutorial overlay that dims the screen with a 75% black Pixmap and steps through three pages:
 * an intro dialog, help page 1 and help page 2. Each page sits at x 640 and slides in to 0 or out
 * to -640 through Timelines on a TweenManager owned by this window. That manager advances only
 * inside draw. The step field is the state: Fresh reads it to pick the next slide, and tween
 * callbacks update it once a slide finishes. Finishing the last page, or closing the dialog, hides
 * the window and sets MainData's first flag.
 */
package com.ralrino.projectl8.windows;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.accessor.ActorAccessor;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class HelpWindow extends Window  implements Disposable, IBsuEvent{

	private Pixmap pixmap = null;
	private DialogGroup dialoggroup = null;
	private ImageButton next = null;
	private Image helpstep1 = null;
	private Image helpstep2 = null;
	
	/**
	 * Current page. 0 is the dialog, 1 is help page 1 and 2 is help page 2. 3 means the exit slide
	 * has started, and Fresh then does nothing.
	 */
	private int step = 0;
	private TweenManager manager = new TweenManager();
	
	public HelpWindow (String title, final Window.WindowStyle style) {
		super(title, style);
		// Registers ActorAccessor for these classes so Tween.to can animate their position through
		// ATT_POS.
		Tween.registerAccessor(DialogGroup.class, new ActorAccessor());
		Tween.registerAccessor(Image.class, new ActorAccessor());
		
		helpstep1 = new Image(GameAssets.getInstance().h_help1);
		helpstep2 = new Image(GameAssets.getInstance().h_help2);
		next = WidgetFactory.getImageButton(GameAssets.getInstance().btn_next);
		// The override routes the dialog's buttons: "confirm" advances to help page 1 through
		// Fresh, and "close" slides the dialog out through Hide.
		dialoggroup = new DialogGroup() {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				if (msg.equals("confirm")) 
				{
					Fresh();
				} else if (msg.equals("close")) {
					Hide();
				}
			}
		};

		pixmap = new Pixmap(640, 960, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.75f);
		// The single Pixmap fill becomes the dimmed backdrop texture that covers the whole 640x960
		// window.
		pixmap.fillRectangle(0, 0, 640, 960);
		setBackground(new TextureRegionDrawable(
				new TextureRegion(new Texture(pixmap))));
		setBounds(0, 0, 640, 960);
		// all pages start off-screen to the right and slide in
		dialoggroup.setPosition(640, 0);
		helpstep1.setPosition(640, 0);
		helpstep2.setPosition(640, 0);
		next.setPosition(384, 16);
		addActor(dialoggroup);
		addActor(helpstep1);
		addActor(helpstep2);
		addActor(next);
		next.setVisible(false);
		next.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				next.getImage().setOrigin(next.getImage().getWidth()/2, next.getImage().getHeight()/2);
				next.getImage().setScale(0.9f);			
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				next.getImage().setOrigin(next.getImage().getWidth()/2, next.getImage().getHeight()/2);
				next.getImage().setScale(1.0f);	
				if (x > 0 && x < event.getListenerActor().getWidth() && 
					y > 0 && y < event.getListenerActor().getHeight() )
				{
					// Advances the page before sending "next" to this window's own notify.
					Fresh();
					GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
					HelpWindow.this.notify(null, "next");
				}
			}
		});
		
		// Tapping help page 2 also advances, which from step 2 starts the exit slide.
		helpstep2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Fresh();
				// Returns the base InputListener result rather than true, so the advance happens
				// on press alone.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		setVisible(false);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Tweens advance by the frame delta only while this window is drawn, so no animation
		// progresses while it is hidden.
		manager.update(Gdx.graphics.getDeltaTime());
	}
	
	public void Show(int itype) 
	{
		// Resets every page to x 640 so a repeat Show slides in from the right again.
		dialoggroup.setPosition(640, 0);
		helpstep1.setPosition(640, 0);
		helpstep2.setPosition(640, 0);
		toFront();
		setVisible(true);
		setModal(true);
		if(itype == 0 )
		{
			step = 0;
			Timeline.createSequence()
			.push(Tween.to(dialoggroup, ActorAccessor.ATT_POS, 0.3f).target(0, 0))
			.start(manager)
			;
		}
		else 
		{
			// Any non-zero itype skips the dialog and opens directly on help page 1. The next
			// button appears only after the 0.3 s slide completes.
			step = 1;
			Timeline.createSequence()
			.push(Tween.to(helpstep1, ActorAccessor.ATT_POS, 0.3f).target(0, 0))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					next.setVisible(true);
				}
			}))
			.start(manager)
			;
		}
	}
	
	public void Fresh()
	{
		// Both slides in each transition run in parallel for 0.3 s. The callback afterwards
		// updates step for steps 0 and 1, so a call to Fresh before that callback fires starts the
		// same transition again.
		if(step ==0)
		{
			next.setVisible(false);
			Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(dialoggroup, ActorAccessor.ATT_POS, 0.3f).target(-640, 0))
			.push(Tween.to(helpstep1, ActorAccessor.ATT_POS, 0.3f).target(0,0))
			.end()
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					next.setVisible(true);
					step = 1;
				}
			}))
			.start(manager)
			;
		}
		else if(step ==1)
		{
			next.setVisible(false);
			Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(helpstep1, ActorAccessor.ATT_POS, 0.3f).target(-640, 0))
			.push(Tween.to(helpstep2, ActorAccessor.ATT_POS, 0.3f).target(0,0))
			.end()
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					step = 2;
				}
			}))
			.start(manager)
			;
		}
		else if(step == 2)
		{			
			// Step is set to 3 before the slide starts, so any later call to Fresh falls through
			// all branches during and after the exit.
			step = 3;
			Timeline.createSequence()
			.push(Tween.to(helpstep2, ActorAccessor.ATT_POS, 0.3f).target(-640, 0))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setVisible(false);
					setModal(false);
					RalriNoSystem.game.MainData.setFirstFlag();
				}
			}))
			.start(manager)
			;
		}
	}

	public void Hide() 
	{
		// Slides only the dialog out. When the slide completes, the callback hides the window,
		// drops modality, records the first flag and calls dispose.
		Timeline.createSequence()
		.push(Tween.to(dialoggroup, ActorAccessor.ATT_POS, 0.3f).target(-640, 0))
		.push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				setModal(false);
				RalriNoSystem.game.MainData.setFirstFlag();
				if (HelpWindow.this != null)
				{
					dispose();
				}
			}
		}))
		.start(manager)
		;
	}

	/**
	 * The intro page: a board image, a character image, a text image and two buttons in a 640x960
	 * group. Its own notify is empty, so button presses take effect only through the override in
	 * HelpWindow.
	 */
	public class DialogGroup extends Group implements Disposable, IBsuEvent {

		private Image boardImg = null;
		private Image girl = null;
		private ImageButton confirm = null;
		private ImageButton close = null;
		private Image textImg = null;

		public DialogGroup() {
			
			boardImg = new Image(GameAssets.getInstance().o_bg);
			girl = new Image(GameAssets.getInstance().rlt_girl);
			confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btn_confirm);
			close = WidgetFactory.getImageButton(GameAssets.getInstance().btn_back);
			
			setBounds(0, 0, 640, 960);
			boardImg.setPosition(320, 480, Align.center);
			girl.setPosition(320, 768, Align.center);
			// The board is already centred at this point, so getX() is its left edge. Close sits
			// at one quarter and confirm at three quarters of the board width, both at y 336.
			close.setPosition(boardImg.getWidth()/4 + boardImg.getX(), 336, Align.center);
			confirm.setPosition(boardImg.getWidth()*3/4 + boardImg.getX(), 336, Align.center);	
			
			textImg = new Image(GameAssets.getInstance().h_text);
			textImg.setPosition(320, 544, Align.center);
			
			confirm.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					confirm.getImage().setOrigin(confirm.getImage().getWidth()/2, confirm.getImage().getHeight()/2);
					confirm.getImage().setScale(0.9f);			
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					confirm.getImage().setOrigin(confirm.getImage().getWidth()/2, confirm.getImage().getHeight()/2);
					confirm.getImage().setScale(1.0f);
					if (x > 0 && x < event.getListenerActor().getWidth() && 
						y > 0 && y < event.getListenerActor().getHeight() )
					{
						// Notifies before the sound plays, so the page advance starts first.
						DialogGroup.this.notify(null, "confirm");
						GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
					}
				}
			});
			
			close.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					close.getImage().setOrigin(close.getImage().getWidth()/2, close.getImage().getHeight()/2);
					close.getImage().setScale(0.9f);			
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					close.getImage().setOrigin(close.getImage().getWidth()/2, close.getImage().getHeight()/2);
					close.getImage().setScale(1.0f);
					if (x > 0 && x < event.getListenerActor().getWidth() && 
						y > 0 && y < event.getListenerActor().getHeight() )
					{
						DialogGroup.this.notify(null, "close");
					}
				}
			});
			
			addActor(boardImg);
			addActor(girl);
			addActor(textImg);
			addActor(confirm);
			addActor(close);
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
