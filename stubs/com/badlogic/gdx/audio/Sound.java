// Stand-in for libgdx (com.badlogic.gdx.audio), written for this project: a sound effect that
// only counts its plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
	private long plays;

	public Sound(FileHandle file) {
	}

	/** Returns an id for this play. */
	public long play() {
		// Nothing sounds; ids count up from 1.
		return ++plays;
	}

	public void dispose() {
	}
}
