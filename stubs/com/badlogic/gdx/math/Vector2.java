// Stand-in for libgdx (com.badlogic.gdx.math), written for this project: a 2D float vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	/** Scales this to length 1 (a zero vector stays zero). */
	public Vector2 nor() {
		float len = (float) Math.sqrt(x * x + y * y);
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}

	public float dot(Vector2 v) {
		return x * v.x + y * v.y;
	}

	public float dst(float x, float y) {
		float dx = x - this.x, dy = y - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
