// Stand-in for libgdx's modified scene2d (com.badlogic.gdx.scenes.scene2d), written for this
// project: something on a Stage, placed in stage coordinates (y up).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public float x, y, rotation, scaleX = 1, scaleY = 1;
	public final Color color = new Color(1, 1, 1, 1);
	Stage stage;

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	public void act(float delta) {
	}

	/** x, y in stage coordinates; returning true takes the pointer's later drags and up. */
	public abstract boolean touchDown(float x, float y, int pointer);

	public abstract void touchDragged(float x, float y, int pointer);

	public abstract void touchUp(float x, float y, int pointer);

	/** A pointer moving without touching; never sent on Android. */
	public boolean touchMoved(float x, float y) {
		return false;
	}

	/** Not used by the Stage's touch dispatch. */
	public abstract Actor hit(float x, float y);

	/** Takes this actor off its stage. */
	public void remove() {
		if (stage != null) {
			stage.removeActor(this);
		}
	}
}
