// Stand-in for libgdx (com.badlogic.gdx), written for this project: the frame's size and timing,
// and the Canvas of the offscreen frame that SpriteBatch and GL10 draw on.
package com.badlogic.gdx;

import android.graphics.Canvas;

public class Graphics {
	/** Set by the Android backend each frame. */
	public int width, height;
	public float deltaTime;
	public Canvas canvas;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Seconds since the previous frame. */
	public float getDeltaTime() {
		return deltaTime;
	}
}
