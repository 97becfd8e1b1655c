// Stand-in for libgdx's modified math (com.badlogic.gdx.math), written for this project: a box
// from (x, y) (its bottom left in stage coordinates) of the given width and height.
package com.badlogic.gdx.math;

public class RectBox {
	public float x, y, width, height;

	public RectBox() {
	}

	public RectBox(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Left and bottom edges inside, right and top edges outside. */
	public boolean contains(float px, float py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
