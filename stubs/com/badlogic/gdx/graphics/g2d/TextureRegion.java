// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: a pixel
// rectangle of a Texture (x, y from its top left, y down), optionally flipped when drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Holds the pixel rectangle as ints only, while libgdx's TextureRegion also keeps texture
 * coordinates u, v, u2 and v2.
 */
public class TextureRegion {
	Texture texture;
	int x, y, width, height;
	boolean flipX, flipY;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	/** A part of region: x, y are offsets from its top left, y down. */
	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
	}

	public void setRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void flip(boolean x, boolean y) {
		flipX ^= x;
		flipY ^= y;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionX() {
		return x;
	}

	public int getRegionY() {
		return y;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}
}
