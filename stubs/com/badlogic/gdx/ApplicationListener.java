// Stand-in for libgdx (com.badlogic.gdx), written for this project: the callbacks the frame loop
// of AndroidApplication makes.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
