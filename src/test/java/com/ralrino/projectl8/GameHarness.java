package com.ralrino.projectl8;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.ralrino.projectl8.screen.CJScreen;
import com.ralrino.projectl8.tools.RalriNoScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless libGDX for the tests: a GL that draws nothing, a 640x960 screen and a fixed frame time;
 * the game runs on the test thread.
 */
public class GameHarness {
	public static final float DELTA = 1 / 30f;
	/** Under the home folder, one per test JVM, so that parallel runs keep their own saves. */
	private static final String PREFS = ".prefs/projectl8-test-" + ProcessHandle.current().pid() + "/";
	public final List<String> messages = new ArrayList<String>();
	public RalriNoMain game;

	public GameHarness() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PREFS;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.gl = Gdx.gl20 = noGl();
		// MockInput forgets the processor it is given: keep it, so a screen's stage gets the touches.
		Gdx.input = new com.badlogic.gdx.backends.headless.mock.input.MockInput() {
			private com.badlogic.gdx.InputProcessor processor;

			@Override
			public void setInputProcessor(com.badlogic.gdx.InputProcessor p) {
				processor = p;
			}

			@Override
			public com.badlogic.gdx.InputProcessor getInputProcessor() {
				return processor;
			}
		};
		Gdx.app.getPreferences(".newsavedata").clear();
		Gdx.app.getPreferences(".newsavedata").flush();
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 640;
			}

			@Override
			public int getHeight() {
				return 960;
			}

			@Override
			public int getBackBufferWidth() {
				return 640;
			}

			@Override
			public int getBackBufferHeight() {
				return 960;
			}

			@Override
			public float getDeltaTime() {
				return DELTA;
			}
		};
	}

	/** A GL that draws nothing: shaders compile and link, frame buffers are complete. */
	public static GL20 noGl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
						return 1;
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
						((IntBuffer) args[2]).put(0, 1);
					if (name.equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					Class<?> type = method.getReturnType();
					return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
				});
	}

	/** Ends the headless application's loop thread. */
	public void exit() {
		Gdx.files.external(PREFS).deleteDirectory();
		Gdx.app.exit();
	}

	/** Starts the game as a launcher does, keeping every message it notifies. */
	public RalriNoMain start() {
		game = new RalriNoMain() {
			@Override
			public void notify(Object obj, String msg) {
				messages.add(msg);
			}
		};
		game.create();
		return game;
	}

	/** Renders frames until the condition holds; fails after maxSeconds of game time. */
	public void runUntil(String what, float maxSeconds, Condition until) {
		for (float t = 0; t < maxSeconds; t += DELTA) {
			frame();
			if (until.holds())
				return;
		}
		throw new AssertionError("not reached: " + what);
	}

	/** Renders frames for the given game time. */
	public void run(float seconds) {
		for (float t = 0; t < seconds; t += DELTA)
			frame();
	}

	public void frame() {
		((HeadlessApplication) Gdx.app).executeRunnables();
		game.render();
	}

	public void startToCover() {
		start();
		// The asset queue loads on AssetManager's own thread: wait for it in real time.
		com.ralrino.projectl8.tools.GameAssets.getInstance().assetManager.finishLoading();
		runUntil("cover screen", 60, () -> game.getScreen() instanceof CJScreen
				&& Gdx.input.getInputProcessor() == stage());
	}

	public Stage stage() {
		Screen s = game.getScreen();
		return s instanceof RalriNoScreen ? ((RalriNoScreen) s).getStage() : null;
	}

	/** A tap at stage coordinates (y up). */
	public void tap(float x, float y) {
		Stage stage = stage();
		stage.touchDown((int) x, (int) (960 - y), 0, 0);
		stage.touchUp((int) x, (int) (960 - y), 0, 0);
		frame();
	}

	/** A finger drag at stage coordinates: press, move in four steps a frame apart, lift. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		Stage stage = stage();
		stage.touchDown((int) fromX, (int) (960 - fromY), 0, 0);
		for (int k = 1; k <= 4; k++) {
			frame();
			stage.touchDragged((int) (fromX + (toX - fromX) * k / 4), (int) (960 - (fromY + (toY - fromY) * k / 4)), 0);
		}
		stage.touchUp((int) toX, (int) (960 - toY), 0, 0);
		frame();
	}

	/** Taps the centre of an actor. */
	public void tap(Actor a) {
		com.badlogic.gdx.math.Vector2 v = a.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(v.x, v.y);
	}

	/** Reads a private field of the game's own classes. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public static <T extends Actor> Array<T> find(Stage stage, Class<T> type) {
		Array<T> found = new Array<T>();
		collect(stage.getRoot(), type, found);
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Actor> void collect(Actor a, Class<T> type, Array<T> found) {
		if (type.isInstance(a))
			found.add((T) a);
		if (a instanceof com.badlogic.gdx.scenes.scene2d.Group)
			for (Actor c : ((com.badlogic.gdx.scenes.scene2d.Group) a).getChildren())
				collect(c, type, found);
	}

	public interface Condition {
		boolean holds();
	}
}
