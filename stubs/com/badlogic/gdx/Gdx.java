// Stand-in for libgdx (com.badlogic.gdx), written for this project: the global handles that
// AndroidApplication.initializeForView sets up.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
	public static GL10 gl;
}
