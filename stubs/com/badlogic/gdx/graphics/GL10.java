// Stand-in for libgdx (com.badlogic.gdx.graphics), written for this project: only the clear
// calls, which fill the current frame's Canvas.
package com.badlogic.gdx.graphics;

import android.graphics.PorterDuff;

import com.badlogic.gdx.Gdx;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	private int clearColor; // ARGB; GL starts at transparent black

	public void glClearColor(float r, float g, float b, float a) {
		clearColor = android.graphics.Color.argb(byteOf(a), byteOf(r), byteOf(g), byteOf(b));
	}

	/**
	 * Unlike real glClear, depth and stencil bits do nothing here.
	 */
	public void glClear(int mask) {
		if ((mask & GL_COLOR_BUFFER_BIT) != 0) {
			Gdx.graphics.canvas.drawColor(clearColor, PorterDuff.Mode.SRC);
		}
	}

	/** A 0..1 component as 0..255. */
	public static int byteOf(float c) {
		return Math.round(Math.max(0f, Math.min(1f, c)) * 255);
	}
}
