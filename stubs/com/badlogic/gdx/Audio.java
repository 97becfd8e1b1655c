// Stand-in for libgdx (com.badlogic.gdx), written for this project: makes Music and Sound objects
// that keep their state only (nothing is decoded or played).
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
	/**
	 * The file is never read, unlike libgdx.
	 */
	public Music newMusic(FileHandle file) {
		return new Music(file);
	}

	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}
}
