/*
 * Declares a Group holding a private Slider field set to null, with empty notify and dispose
 * bodies.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.IBsuEvent;

public class SoundSlider extends Group implements Disposable, IBsuEvent {
	
	private Slider slider = null;

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
	}

}
