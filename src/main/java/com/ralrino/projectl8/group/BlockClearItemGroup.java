/*
 * Builds a full-screen 640 by 960 overlay of 75% opaque black, with a confirm button and a close
 * button near the bottom, and reports releases through notify with "confirm" or "close". The state
 * field gates only the confirm button: at 0 it is drawn half transparent and ignores touches,
 * while any other value enables it. Show and the constructor both reset state to 0, so a caller
 * must call Update with a non-zero value after Show to make confirm usable.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class BlockClearItemGroup extends Group implements Disposable,IBsuEvent{
	private Pixmap pixmap = null;
	private Texture texture = null;
	private Image bgImg = null;
	private ImageButton confirm = null;
	private ImageButton close = null;
	private int state;
	public BlockClearItemGroup()
	{
		pixmap =  new Pixmap(640,960,Pixmap.Format.RGBA8888);
		pixmap.setColor(0,0,0,0.75f);
		pixmap.fillRectangle(0, 0, 640, 960);
		texture = new Texture(pixmap);
		bgImg = new Image(texture);
		confirm = WidgetFactory.getImageButton(GameAssets.getInstance().btn_R_resultback);
		close = WidgetFactory.getImageButton(GameAssets.getInstance().btn_R_resultclose);
		
		state = 0;
		
		
		bgImg.setPosition(0, 0);
		confirm.setPosition(160,64, Align.center);
		close.setPosition(480,64, Align.center);
		
		addActor(bgImg);
		addActor(confirm);
		addActor(close);
		
		confirm.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning false refuses the touch, so touchUp never arrives and no "confirm" is
				// sent while state is 0.
				if (state==0) {
					return false;
				}
				// The pressed look scales the button image to 90% about its centre; touchUp
				// restores 1.0.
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
				// The action fires only if the release lands strictly inside the button's bounds,
				// so dragging off the button cancels it.
				if (x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
				{
					BlockClearItemGroup.this.notify(null,"confirm");
					GameAssets.getInstance().SoundPlay(false,true,"blockexplode",RalriNoSystem.game.MainData.getPcmVolume());
				}
			}
		});
		close.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Unlike confirm, close accepts touches in every state.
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
				if (x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
				{
					BlockClearItemGroup.this.notify(null, "close");
					GameAssets.getInstance().SoundPlay(false,true,"close",RalriNoSystem.game.MainData.getPcmVolume());
				}
			}
		});
		
		Update(0);
	}
	
	public void Show()
	{
		Update(0);
		toFront();
		setVisible(true);
	}
	
	public void Hide()
	{
		setVisible(false);
	}
	
	public void Update(int istate)
	{
		state = istate;
		// Only alpha changes; the existing RGB tint of confirm is kept.
		if (state == 0) {
			confirm.setColor(confirm.getColor().r, confirm.getColor().g, confirm.getColor().b,0.5f);
		}
		else
			confirm.setColor(confirm.getColor().r, confirm.getColor().g, confirm.getColor().b,1.0f);
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		// Both were created in the constructor and belong to this group alone.
		pixmap.dispose();
		texture.dispose();
	}

}
