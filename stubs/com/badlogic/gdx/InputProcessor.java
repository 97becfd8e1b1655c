// Stand-in for libgdx (com.badlogic.gdx), written for this project: receives touches in view
// pixels (y down) with the MotionEvent pointer id.
package com.badlogic.gdx;

public interface InputProcessor {
	/**
	 * libgdx's version also takes a button.
	 */
	boolean touchDown(int screenX, int screenY, int pointer);

	boolean touchDragged(int screenX, int screenY, int pointer);

	boolean touchUp(int screenX, int screenY, int pointer);
}
