/*
 * Builds a slider from a background image and a knob image, both vertically centred in the group.
 * The constructor applies the given width but then narrows the height to the smaller of the two
 * image heights, and it stores the min and max values. Only touch down moves the knob, placing its
 * centre at the touch x; drag and release fall through to the default listener.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.IBsuEvent;

public class MySliderGroup extends Group implements Disposable, IBsuEvent {
	
	//背景的图片资源
	private Image back;
	
	//knob 图片资源
	private Image knob;
	
	//最大滑值
	private float maxval;
	
	//最小滑值
	private float minval;
	
	/*
	 * 参数说明：
	 * 1、Texture knobt 进度条的圆键的图片资源；
	 * 2、Texture background 背景的图片资源；
	 * 3、width 进度条的宽度
	 * 4、height 进度条的高度
	 * 5、min 最小滑值
	 * 6、max 最大滑值
	 * */
	public MySliderGroup(Texture knobt,Texture background,int width,int height,float min,float max){
		
		back = new Image(background);
		knob = new Image(knobt);
		
		setBounds(0, 0, width, height);
		maxval = max;
		minval = min;
		//设置 MySliderGroup 的高度
		if(back.getHeight() < knob.getHeight()){
			setHeight(back.getHeight());
		}
		else{
			setHeight(knob.getHeight());
		}
		
		back.setPosition(0, getHeight()/2-back.getHeight()/2);
		knob.setPosition(0,getHeight()/2-knob.getHeight()/2);
		
		addActor(back);
		addActor(knob);
		
		addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// x is not clamped, so touching near either end leaves half the knob outside the
				// track.
				knob.setPosition(x, getHeight()/2-knob.getHeight()/2, Align.center);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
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
