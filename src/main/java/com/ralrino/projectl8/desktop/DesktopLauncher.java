package com.ralrino.projectl8.desktop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.projectl8.RalriNoMain;

/**
 * Desktop start: a 640x960 window running the game. The device id that registers the player is
 * the system property device.id. When the game asks for a nickname, the player types it on the
 * console.
 */
public class DesktopLauncher {
	private static final BufferedReader console = new BufferedReader(new InputStreamReader(System.in));

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("projectl8");
		config.setWindowedMode(640, 960);
		new Lwjgl3Application(new RalriNoMain() {
			private final AtomicBoolean asking = new AtomicBoolean();

			@Override
			public void create() {
				super.create();
				setNet(System.getProperty("device.id", "desktop"));
			}

			@Override
			public void notify(Object obj, String msg) {
				Gdx.app.log("RalriNoMain", msg);
				if (msg.equals("RANK_NAME") && asking.compareAndSet(false, true)) {
					// Asked on the console, off the render thread; an empty line or no input
					// leaves the player unnamed.
					Thread prompt = new Thread(new Runnable() {
						@Override
						public void run() {
							System.out.print("Nickname: ");
							System.out.flush();
							try {
								String name = console.readLine();
								if (name != null && !name.trim().isEmpty()) {
									setUserName(name.trim());
								}
							} catch (IOException e) {
								Gdx.app.error("RalriNoMain", "console", e);
							}
							asking.set(false);
						}
					});
					prompt.setDaemon(true);
					prompt.start();
				}
			}
		}, config);
	}
}
