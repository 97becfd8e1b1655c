// Stand-in for libgdx (com.badlogic.gdx), written for this project: named preferences on the
// app's SharedPreferences; puts are held in an Editor and reach storage on flush().
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
