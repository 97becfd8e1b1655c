// Stand-in for libgdx (com.badlogic.gdx), written for this project: the application as the game
// reaches it through Gdx.app.
package com.badlogic.gdx;

public interface Application {
	Preferences getPreferences(String name);

	/** Runs r on the frame loop before the next render(). */
	void postRunnable(Runnable r);
}
