/*
 * Looks up the single transform equal to two of the eight in sequence, so an orientation can be
 * combined by one index instead of separate flips and turns. Row 0 and column 0 are the identity,
 * and each row is a permutation of 0 to 7.
 */
package com.belralix;

/**
 * 翻转旋转的组合表
 * 
 */
public final class Trans {

	// The eight transforms use the J2ME Sprite numbering: 0 NONE, 1 MIRROR_ROT180, 2 MIRROR,
	// 3 ROT180, 4 MIRROR_ROT270, 5 ROT90, 6 ROT270, 7 MIRROR_ROT90 (mirror first, then turn
	// clockwise). TRANSFORM_TABLE[a][b] is b applied first and a after it, e.g. [5][2] = 7.
	public static final int[][] TRANSFORM_TABLE = {
			{ 0, 1, 2, 3, 4, 5, 6, 7 },
			{ 1, 0, 3, 2, 6, 7, 4, 5 },
			{ 2, 3, 0, 1, 5, 4, 7, 6 },
			{ 3, 2, 1, 0, 7, 6, 5, 4 },
			{ 4, 5, 6, 7, 0, 1, 2, 3 },
			{ 5, 4, 7, 6, 2, 3, 0, 1 },
			{ 6, 7, 4, 5, 1, 0, 3, 2 },
			{ 7, 6, 5, 4, 3, 2, 1, 0 } };

	/**
	 * The private constructor keeps the class to its static table.
	 */
	private Trans() {

	}
}
