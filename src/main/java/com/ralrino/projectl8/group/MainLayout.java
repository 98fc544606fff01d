/*
 * Decides the view mode by comparing the screen aspect ratio with the 640 by 960 design ratio, and
 * stores per-axis scale factors against that design size.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.projectl8.RalriNoSystem;
import com.ralrino.projectl8.tools.IBsuEvent;

public class MainLayout extends Group implements Disposable, IBsuEvent {
	
	private int viewMode;
	
	private static final int HEIGHT = 960;
	
	private static final int WIDTH = 640;
	
	public static final int HMODE = 0;
	
	private float owhrate; //原定的宽高比
	
	private float rwhrate; //适配的宽高比
	
	private float sratew; //宽度尺寸比例，640为基准
	
	private float srateh; //高度尺寸比例，960为基准
	
	private int newWidth; 
	
	private int newHeight;
	
	public static final int VMODE = 1;
	
	public Stage getAutoSizeStage(){
		return null;
	}
	
	public int getViewMode(){
		sratew = RalriNoSystem.screenWidth/640f;
		srateh = RalriNoSystem.screenHeight/960f;
		// The cast keeps the division in floats, giving about 0.667 rather than integer 0.
		owhrate = (float)WIDTH/HEIGHT;
		rwhrate = (float)RalriNoSystem.screenWidth/RalriNoSystem.screenHeight;
		// A screen wider than the design gives HMODE, for example 1536 by 2048 (0.75); a narrower
		// or equal one gives VMODE, for example 1080 by 1920 (0.5625).
		if(owhrate < rwhrate){
			viewMode = HMODE;
		}
		else{
			viewMode = VMODE;
		}
		return viewMode;
	}
	
	public void SetToTop(){
		
	}

	@Override
	public void notify(Object obj, String msg) {
	}

	@Override
	public void dispose() {
	}

}
