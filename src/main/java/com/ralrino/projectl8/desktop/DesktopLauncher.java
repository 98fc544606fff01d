package com.ralrino.projectl8.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.projectl8.RalriNoMain;

/**
 * Desktop start: a 640x960 window running the game. The device id that registers the player is
 * the system property device.id.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("projectl8");
		config.setWindowedMode(640, 960);
		new Lwjgl3Application(new RalriNoMain() {
			@Override
			public void create() {
				super.create();
				setNet(System.getProperty("device.id", "desktop"));
			}

			@Override
			public void notify(Object obj, String msg) {
				Gdx.app.log("RalriNoMain", msg);
			}
		}, config);
	}
}
