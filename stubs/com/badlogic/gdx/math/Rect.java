// Stand-in for libgdx's modified math (com.badlogic.gdx.math), written for this project: an int
// rectangle; top is the smaller y and bottom the larger (in the stage's y-up space top is the
// lower edge).
package com.badlogic.gdx.math;

public class Rect {
	public int left, top, right, bottom;

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}

	public void setRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void translate(float dx, float dy) {
		left += (int) dx;
		right += (int) dx;
		top += (int) dy;
		bottom += (int) dy;
	}

	/** Swaps edges so that left <= right and top <= bottom. */
	public void normalize() {
		if (left > right) {
			int t = left;
			left = right;
			right = t;
		}
		if (top > bottom) {
			int t = top;
			top = bottom;
			bottom = t;
		}
	}

	/**
	 * Applies J2ME Sprite transform t (0 NONE, 1 MIRROR_ROT180, 2 MIRROR, 3 ROT180, 4 MIRROR_ROT270,
	 * 5 ROT90, 6 ROT270, 7 MIRROR_ROT90; mirror about the vertical axis first, then turn clockwise
	 * as seen on screen) about (0, 0) of the y-up axes. Both corners are moved; call normalize()
	 * after.
	 */
	public void transform(int t) {
		int l = left, tp = top, r = right, b = bottom;
		switch (t) {
			case 1: // (x, y) -> (x, -y)
				setRect(l, -tp, r, -b);
				break;
			case 2: // (-x, y)
				setRect(-l, tp, -r, b);
				break;
			case 3: // (-x, -y)
				setRect(-l, -tp, -r, -b);
				break;
			case 4: // (-y, -x)
				setRect(-tp, -l, -b, -r);
				break;
			case 5: // (y, -x)
				setRect(tp, -l, b, -r);
				break;
			case 6: // (-y, x)
				setRect(-tp, l, -b, r);
				break;
			case 7: // (y, x)
				setRect(tp, l, b, r);
				break;
			default:
				break;
		}
	}

	/** Whether the two rectangles overlap (touching edges do not); neither is changed. */
	public boolean intersect(int left, int top, int right, int bottom) {
		return this.left < right && left < this.right && this.top < bottom && top < this.bottom;
	}

	public boolean intersect(Rect r) {
		return intersect(r.left, r.top, r.right, r.bottom);
	}
}
