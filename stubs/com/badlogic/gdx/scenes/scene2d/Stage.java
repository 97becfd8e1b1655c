// Stand-in for libgdx's modified scene2d (com.badlogic.gdx.scenes.scene2d), written for this
// project: actors in a width x height space (y up, (0, 0) at the bottom left) stretched over the
// game view. A touch is offered to the actors from the last added to the first; the one whose
// touchDown returns true gets that pointer's drags and up.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;

public class Stage implements InputProcessor {
	private final float width, height;
	private final SpriteBatch batch;
	private final ArrayList<Actor> actors = new ArrayList<Actor>();
	private final HashMap<Integer, Actor> touched = new HashMap<Integer, Actor>();

	/** stretch: the space always fills the view (false is never passed). */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		batch = new SpriteBatch(width, height);
	}

	public void addActor(Actor actor) {
		actors.add(actor);
		actor.stage = this;
	}

	public void removeActor(Actor actor) {
		actors.remove(actor);
		if (actor != null && !actors.contains(actor)) {
			actor.stage = null;
		}
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	/** Walks a copy, skipping actors removed meanwhile, so actors may add and remove actors. */
	private Actor[] snapshot() {
		return actors.toArray(new Actor[0]);
	}

	public void act(float delta) {
		for (Actor a : snapshot()) {
			if (a.stage == this) {
				a.act(delta);
			}
		}
	}

	public void draw() {
		batch.begin();
		for (Actor a : snapshot()) {
			if (a.stage == this) {
				a.draw(batch, 1);
			}
		}
		batch.end();
	}

	public void dispose() {
		for (Actor a : snapshot()) {
			removeActor(a);
		}
		touched.clear();
	}

	private float stageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	private float stageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	public boolean touchDown(int screenX, int screenY, int pointer) {
		float x = stageX(screenX), y = stageY(screenY);
		Actor[] all = snapshot();
		for (int i = all.length - 1; i >= 0; i--) {
			if (all[i].stage == this && all[i].touchDown(x, y, pointer)) {
				touched.put(pointer, all[i]);
				return true;
			}
		}
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Actor a = touched.get(pointer);
		if (a != null) {
			a.touchDragged(stageX(screenX), stageY(screenY), pointer);
		}
		return a != null;
	}

	public boolean touchUp(int screenX, int screenY, int pointer) {
		Actor a = touched.remove(pointer);
		if (a != null) {
			a.touchUp(stageX(screenX), stageY(screenY), pointer);
		}
		return a != null;
	}
}
