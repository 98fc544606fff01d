/*
 * Builds a tools panel: a background with one button centred near its top edge. Pressing the
 * button shrinks it about its centre and restores it on release, and a release inside the button
 * plays a click sound. A second listener on the whole group handles any touch inside the panel,
 * including ones on the button since scene2d passes events up to parents, and sends "shop" through
 * this group's empty notify.
 */
package com.ralrino.projectl8.group;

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

public class CJToolsGroup extends Group implements Disposable, IBsuEvent {
	private Image bgImg = null;
	private ImageButton buttonx = null;

	public CJToolsGroup() {
		// 背景
		bgImg = new Image(GameAssets.getInstance().bd_toolsboard);

		// 按钮
		buttonx = WidgetFactory.getImageButton(GameAssets.getInstance().btn_stboardtools);

		// 组的大小与背景一致
		setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());

		// 在组中设置背景和按钮位置
		bgImg.setPosition(0, 0);
		// Centred horizontally, 16 units below the top of the background.
		buttonx.setPosition(getWidth()/ 2 - buttonx.getWidth() / 2, getHeight() - buttonx.getHeight() - 16);

		// 将背景和按钮添加到组中
		addActor(bgImg);
		addActor(buttonx);

		buttonx.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				buttonx.getImage().setOrigin(buttonx.getImage().getWidth() / 2, buttonx.getImage().getHeight() / 2);
				buttonx.getImage().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				buttonx.getImage().setOrigin(buttonx.getImage().getWidth() / 2, buttonx.getImage().getHeight() / 2);
				buttonx.getImage().setScale(1);
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
				}
			}

		});
		// Fires on touch-down anywhere in the group, so pressing the button plays the click once
		// here and again on release.
		addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				CJToolsGroup.this.notify(null,"shop");
				GameAssets.getInstance().SoundPlay(false, true, "btnother", RalriNoSystem.game.MainData.getPcmVolume());
				// InputListener's default returns false, so this listener claims no touch focus
				// and receives no touchUp.
				return super.touchDown(event, x, y, pointer, button);
			}

		});
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
	}
}
