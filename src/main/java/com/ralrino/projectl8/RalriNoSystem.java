/*
 * Static screen metrics and the shared game reference; derives a portrait or landscape viewport
 * mode, a scale and a stage size by comparing the device against a 640x960 design.
 */
package com.ralrino.projectl8;

import com.badlogic.gdx.Gdx;

public class RalriNoSystem {

	public static final int VMODE = 0;
	public static final int HMODE = 1;
	
	
	public static final int originalWidth = 640;
	public static final int originalHeight = 960;
	/**
	 * Read once at class load, so the class must first be used after Gdx.graphics exists; later
	 * size changes need these fields reassigned.
	 */
	public static int screenWidth = Gdx.graphics.getWidth();
	public static int screenHeight = Gdx.graphics.getHeight();
	public static boolean moreFlag = false;
	public static RalriNoMain game = null;
	public static float originalWHRate = 0.666666667f; 
	
	public static float getWHRate() {
		return (float)screenWidth / screenHeight;
	}
	
	/**
	 * 获取游戏画面视窗模式
	 * @return VMODE / HMODE
	 */
	public static int getViewPortMode() {
		// Example: 720x1280 gives 0.5625 < 0.667, so VMODE, scale 720/640 = 1.125 and stage
		// 720x1080; 1280x720 gives HMODE, scale 0.75 and stage 480x720.
		return getWHRate() < originalWHRate ? VMODE : HMODE;
	}
	
	
	public static float getViewScaleRate() {
		float rate = 0;
		if (getViewPortMode() == VMODE) {
			rate = (float)screenWidth / originalWidth;
		}else {
			rate = (float)screenHeight / originalHeight;
		}
		
		return rate;
	}
	
	public static float getRealStageWidth() {
		float width = screenHeight;
		if (getWHRate() < originalWHRate) {
			width = screenWidth;
		}else {
			width = screenHeight * originalWHRate;
		}
		
		return width;
	}
	
	public static float getRealStageHeight() {
		float height = screenWidth;
		if (getWHRate() < originalWHRate) {
			height = screenWidth * 1.5f;
		}else {
			height = screenHeight;
		}
		
		return height;
	}
	
}
