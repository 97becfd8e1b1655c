// Stand-in for libgdx (com.badlogic.gdx.math), written for this project: random numbers and
// trigonometry in floats.
package com.badlogic.gdx.math;

import java.util.Random;

/**
 * Gives exact Math.sin and Math.cos, where libgdx's MathUtils reads an approximate lookup table.
 */
public class MathUtils {
	public static final Random random = new Random();

	/** A random int from start to end, both included. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	public static boolean randomBoolean() {
		return random.nextBoolean();
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static float sinDeg(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float cosDeg(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
