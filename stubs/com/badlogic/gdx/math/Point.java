// Stand-in for libgdx's modified math (com.badlogic.gdx.math), written for this project: a point
// with float coordinates.
package com.badlogic.gdx.math;

public class Point {
	public float x, y;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
