// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: a region drawn
// at its own size (the game uses it for backgrounds and skill icons).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Unlike libgdx's Sprite, holds no position, scale or colour.
 */
public class Sprite extends TextureRegion {
	public Sprite(Texture texture) {
		super(texture);
	}

	/** A part of region: x, y are offsets from its top left, y down. */
	public Sprite(TextureRegion region, int x, int y, int width, int height) {
		super(region, x, y, width, height);
	}

	public float getHeight() {
		return height;
	}
}
