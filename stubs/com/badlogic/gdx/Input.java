// Stand-in for libgdx (com.badlogic.gdx), written for this project: where the game view sends
// its touches, and whether the Back key is kept from the activity.
package com.badlogic.gdx;

public class Input {
	private InputProcessor processor;
	private boolean catchBack;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public boolean isCatchBackKey() {
		return catchBack;
	}
}
