package com.ralrino.projectl8.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no native EGL and no GL thread: libGDX's check for OpenGL ES 2.0 is answered yes,
 * and a finishing activity does not wait for the GL thread to destroy the surface.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
	}
}
