// Stand-in for libgdx (com.badlogic.gdx.audio), written for this project: a music track that
// keeps its playing and looping state only; it never ends by itself.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
	private boolean playing, looping;

	public Music(FileHandle file) {
	}

	/**
	 * Sets a flag only; unlike libgdx, the track never ends.
	 */
	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void dispose() {
		playing = false;
	}
}
