/*
 * A full-screen 640x960 modal window that offers one of two gifts. It is built hidden, and each
 * call to Show(itype) switches the layout between a static vitgift board and a SuperGiftSpine
 * animation. The itype stored by Show decides which purchase message the get-gift button sends
 * through RalriNoSystem.game.notify. Both buttons shrink while pressed, count a release only when
 * it lands inside the button, then play a sound and call Hide.
 */
package com.ralrino.projectl8.windows;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.spine.SuperGiftSpine;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class GiftWindow extends Window implements Disposable, IBsuEvent{

	private SuperGiftSpine sgiftspine = null;
	private Image vitgift = null;
	private ImageButton getgift = null;
	private ImageButton close = null;
	/**
	 * Offer type recorded by Show: 0 selects the vitgift board layout, and any other value selects
	 * the spine layout. The get-gift listener reads it at release time.
	 */
	private int itype;
	
	public GiftWindow(String title, WindowStyle style) {
		super(title, style);
		setBackground(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().pix_bg)));
		
		vitgift = new Image(GameAssets.getInstance().bd_p_vitgiftboard);
		getgift = WidgetFactory.getImageButton(GameAssets.getInstance().btn_getgift);
		close = WidgetFactory.getImageButton(GameAssets.getInstance().btn_R_resultclose);
		close.setSize(48, 48);
		sgiftspine = new SuperGiftSpine();
		
		// Bounds must be set before the centering below, because getX(Align.center) and
		// getY(Align.center) are read from these bounds.
		setBounds(0, 0, 640, 960);
		addActor(sgiftspine);
		addActor(vitgift);
		addActor(getgift);
		addActor(close);
		
		// With bounds (0, 0, 640, 960), getX(Align.center) is 320 and getY(Align.center) is 480,
		// so the board is centred at (320, 608).
		vitgift.setPosition(getX(Align.center), getY(Align.center)+128, Align.center);
		getgift.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Sets the origin to the image centre so the 0.9 scale shrinks the button in place
				// instead of toward its corner.
				getgift.getImage().setOrigin(getgift.getImage().getWidth()/2, getgift.getImage().getHeight()/2);
				getgift.getImage().setScale(0.9f);			
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				getgift.getImage().setOrigin(getgift.getImage().getWidth()/2, getgift.getImage().getHeight()/2);
				getgift.getImage().setScale(1.0f);
				// Counts as a click only if the release is still inside the button, so dragging
				// off before lifting cancels it.
				if (x > 0 && x < event.getListenerActor().getWidth() && 
					y > 0 && y < event.getListenerActor().getHeight() )
				{
					if(itype ==0 )
					{
						// Type 0 always sends "buyvit". Other types send "buysuper" only while
						// MainData's gift flag is false; otherwise nothing is sent, but the sound
						// still plays and the window still closes.
						RalriNoSystem.game.notify(null, "buyvit");
					}
					else if(!RalriNoSystem.game.MainData.getGiftFlag())
					{
						RalriNoSystem.game.notify(null, "buysuper");
					}
					
					
					GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
					Hide();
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
					GameAssets.getInstance().SoundPlay(false, true, "close", RalriNoSystem.game.MainData.getPcmVolume());
					Hide();
				}
			}
		});
		
		// Starts hidden and non-modal, so the window stays inert until Show is called.
		Hide();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Brings the window to the front and makes it modal, then lays it out for itype. The Hide call
	 * in the listeners reverses both visibility and modality.
	 */
	public void Show(int itype)
	{
		GameAssets.getInstance().SoundPlay(false, true, "giftout", RalriNoSystem.game.MainData.getPcmVolume());
		toFront();
		setVisible(true);
		setModal(true);
		if(itype == 0 )
		{
			this.itype = itype;
			sgiftspine.setVisible(false);
			vitgift.setVisible(true);
			// Centres the button horizontally at x 320, 96 units above the bottom edge of the
			// vitgift board.
			getgift.setPosition(getX(Align.center), vitgift.getY()+96, Align.center);
			close.setPosition(512, 616);
		}
		else 
		{
			this.itype = itype;
			sgiftspine.setVisible(true);
			vitgift.setVisible(false);
			// Centres the button at (384, 280), offset 64 to the right of the window centre.
			getgift.setPosition(getX(Align.center)+64, 280, Align.center);
			close.setPosition(568, 796);
		}		
		// Alpha 0 draws the close button fully transparent. Its listener is still attached, so a
		// touch on that spot still closes the window.
		close.setColor(0, 0, 0, 0);
	}
	
	public void Hide()
	{
		setVisible(false);
		setModal(false);
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		
	}
}
