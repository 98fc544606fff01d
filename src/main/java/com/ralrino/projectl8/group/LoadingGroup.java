/*
 * Builds a hidden 640 by 960 overlay: a black texture drawn from a pixmap and tinted to half
 * opacity, under a loading image centred at 320, 480. act spins that image about its centre every
 * frame. Update records the requested mode and raises loadingflag, and dispose frees the pixmap
 * and both textures it created.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.tools.IBsuEvent;

public class LoadingGroup extends Group implements Disposable, IBsuEvent {
	
	public static final int CJ_MODE = 0;
	
	public static final int MAIN_MODE = 1;
	
	private Image loadingImg = null;
	
	private float degree = 0f; //loading的旋转度
	
	private Image bgImg = null;
	
	private Pixmap pixmap = null;
	
	private int loadType = 0;
	
	private Texture texture = null;
	
	private Texture bgtexture = null;
	
	private boolean loadingflag = false;
	
	public LoadingGroup(){
		// The pixmap stays referenced after the texture is built and is freed in dispose.
		pixmap = new Pixmap(640, 960, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.BLACK);
		pixmap.fillRectangle(0, 0, 640, 960);
		bgtexture = new Texture(pixmap);
		bgImg = new Image(bgtexture);
		bgImg.setPosition(0, 0);
		texture = new Texture(Gdx.files.internal("icon/loadingFlower.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadingImg = new Image(texture);
		loadingImg.setPosition(320, 480, Align.center);
		bgImg.setColor(1, 1, 1, 0.5f);
		setBounds(0, 0, 640, 960);
		addActor(bgImg);
		addActor(loadingImg);
		setVisible(false);
		loadingflag = false;
	}
	
	public void Update(int imode){
		// Values above MAIN_MODE are ignored, while negative values still pass and set the flag
		// and type.
		if(imode <= MAIN_MODE){
			loadingflag = true;
			loadType = imode;
			switch(imode){
				case CJ_MODE:
					
					break;
				case MAIN_MODE:
					
					break;
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Rotation falls by 400 degrees per second: after one second degree is 4 and rotation is
		// 360 - 400 = -40.
		degree += 4f*delta;
		// The origin is set each frame so the spin stays about the image centre.
		loadingImg.setOrigin(loadingImg.getWidth()/2, loadingImg.getHeight()/2);
		loadingImg.setRotation(360-degree*100f);
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
		if(pixmap != null){
			pixmap.dispose();
		}
		if(texture != null){
			texture.dispose();
		}
		if(bgtexture != null){
			bgtexture.dispose();
		}
	}

}
