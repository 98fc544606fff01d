/*
 * Shows an icon at the origin of a 128 by 48 group with a score label to its right at 48, 16;
 * Update replaces the label text with the given integer, and dispose frees the label's font.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.GameAssets;
import com.ralrino.projectl8.tools.IBsuEvent;
import com.ralrino.projectl8.tools.WidgetFactory;

public class CupGroup extends Group implements Disposable, IBsuEvent {
	
	private Image iconImg = null;
	
	private Label score = null;
	
	public CupGroup(){
		iconImg = new Image(GameAssets.getInstance().ach_ahc1img);
		// The label uses a new default BitmapFont for each group rather than a shared font asset;
		// dispose releases it.
		score = WidgetFactory.getLabel(new BitmapFont(), "");
		
		setBounds(0, 0, 128, 48);
		iconImg.setPosition(0, 0);
		score.setPosition(48, 16);
		addActor(iconImg);
		addActor(score);
	}
	
	public void Update(int iscore){
		score.setText(iscore+"");
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
		// Frees the font held by the label style, so the label should not be drawn after this.
		score.getStyle().font.dispose();
	}

}
