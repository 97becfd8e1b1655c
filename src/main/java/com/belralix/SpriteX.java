/*
 * Plays one action of a SpriteXData. setActionFromIndex picks the action and rewinds; update moves
 * through the steps by delay or one per call and stops after playCount runs. paintLayer works out
 * a pivot from the current frame, then has the data draw the frame, and drawRegion places each
 * tile about that pivot. Collision boxes come from the current frame, offset by the anchor.
 */
package com.belralix;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rect;

/**
 * 播放SpriteXData的一个动作
 * 
 */
public class SpriteX {

	// Per transform (J2ME numbering): whether the tile is mirrored, and how many quarter turns
	// clockwise follow the mirror.
	private static final boolean[] MIRROR = { false, true, true, false, true, false, false, true };
	/**
	 * For example, 5 (ROT90) is no mirror with one turn, and 4 (MIRROR_ROT270) is a mirror with
	 * three.
	 */
	private static final int[] TURNS = { 0, 2, 0, 2, 3, 1, 3, 1 };

	private final SpriteXData spx;
	int transform; // 整个精灵的方向, SpxTilePatch读它

	private int actionIndex;
	private int sequenceIndex;
	private int time; // 当前帧已经过的时间
	private int playCount; // 0表示一直循环
	private int played;
	private boolean playing = true;
	private boolean visible = true;

	private float x, y; // 锚点, 舞台坐标
	private float scaleX = 1, scaleY = 1;
	private float originX = 0.5f, originY = 0.5f; // 帧矩形的比例
	private float rotation; // 角度, 逆时针
	private float pivotX, pivotY; // paintLayer算出的旋转缩放中心

	public SpriteX(SpriteXData spx) {
		this.spx = spx;
		// A new sprite starts on action 0, playing and looping, since playCount starts at 0.
		setActionFromIndex(0);
	}

	/**
	 * The action starts again from its first step and its play count starts over. Whether it
	 * runs is left to play and stop.
	 */
	public void setActionFromIndex(int index) {
		actionIndex = index;
		sequenceIndex = 0;
		time = 0;
		played = 0;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	public int getSequenceIndex() {
		return sequenceIndex;
	}

	public int getSequenceFrameIndex() {
		return sequenceIndex;
	}

	public int getSequenceCount() {
		return spx.actions[actionIndex].frameSequences.length;
	}

	/**
	 * n runs of the action, then it rests on the last step; 0 or less loops.
	 */
	public void setPlayCount(int n) {
		playCount = n;
	}

	/**
	 * A run that already ended starts again from the first step; a stopped run goes on.
	 */
	public void play() {
		// Only a used-up finite count rewinds: with playCount 0, step never increments played.
		if (playCount > 0 && played >= playCount) {
			sequenceIndex = 0;
			time = 0;
			played = 0;
		}
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	/**
	 * With delays, t time units are spent through the steps' delays; without, one step a call.
	 */
	public void update(int t) {
		if (!playing) {
			return;
		}
		final SpriteXData.SpxAction action = spx.actions[actionIndex];
		// Only the low byte of mode chooses delay timing; higher bits are ignored here.
		if ((action.mode & 0x0FF) == SpriteXData.SpxAction.SPX_DELAY) {
			time += t;
			// A delay of 0 or less counts as 1, so the loop always ends. Example: delays {3, 5}
			// looping, time 0 at step 0, update(10): time 10 passes step 0 (7 left), 7 passes step
			// 1 and wraps to step 0 (2 left), and 2 is carried over.
			int delay = Math.max(1, action.frameDelays[sequenceIndex]);
			// Checking playing ends the loop as soon as step finishes the last run.
			while (playing && time >= delay) {
				time -= delay;
				step(action);
				delay = Math.max(1, action.frameDelays[sequenceIndex]);
			}
		} else {
			step(action);
		}
	}

	private void step(SpriteXData.SpxAction action) {
		if (sequenceIndex < action.frameSequences.length - 1) {
			sequenceIndex++;
		} else if (playCount > 0 && ++played >= playCount) {
			playing = false; // 停在最后一帧
			time = 0;
		} else {
			sequenceIndex = 0;
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void move(float dx, float dy) {
		x += dx;
		y += dy;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	private SpriteXData.SpxFrame getFrame() {
		return spx.getSpxFrame(spx.actions[actionIndex].frameSequences[sequenceIndex]);
	}

	public int getWidth() {
		return getFrame().rect.getWidth();
	}

	public int getHeight() {
		return getFrame().rect.getHeight();
	}

	public int getFrameCollideCount() {
		return getFrame().collides.length;
	}

	/**
	 * Collision box i of the current frame, moved to the anchor, as a new Rect; null when the
	 * frame has no box i.
	 */
	public Rect getFrameCollideFromIndex(int i) {
		final Rect[] collides = getFrame().collides;
		if (i < 0 || i >= collides.length) {
			return null;
		}
		final Rect c = collides[i];
		Rect result = new Rect();
		// The anchor is truncated to int before the box is shifted.
		result.setRect(c.left + (int) x, c.top + (int) y, c.right + (int) x, c.bottom + (int) y);
		return result;
	}

	public void setsca(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/**
	 * The point that scale and rotation turn about, as fractions of the current frame's rect
	 * (0, 0 its lower left).
	 */
	public void setorigin(float ox, float oy) {
		originX = ox;
		originY = oy;
	}

	public void setratation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void paintLayer(SpriteBatch batch) {
		if (!visible) {
			return;
		}
		final Rect r = getFrame().rect;
		// Example: anchor (100, 50), rect left -8, top -16, 16 by 32, origin 0.5 gives the pivot
		// (100, 50).
		pivotX = x + r.left + originX * r.getWidth();
		pivotY = y + r.top + originY * r.getHeight();
		// The pivot is set before drawFrame because drawRegion reads pivotX and pivotY.
		spx.drawFrame(this, batch, x, y, actionIndex, sequenceIndex);
	}

	/**
	 * Draws the w x h tile at (sx, sy) of image (y down inside it) turned by transform tt, its
	 * lower left at stage (dx, dy), then scaled and rotated with the sprite about the pivot.
	 */
	void drawRegion(SpriteBatch batch, TextureRegion image, int sx, int sy, int w, int h, int tt, float dx, float dy) {
		// A new region is made each call, covering w by h at (sx, sy) of image.
		TextureRegion tile = new TextureRegion(image, sx, sy, w, h);
		if (MIRROR[tt]) {
			tile.flip(true, false);
		}
		final int turns = TURNS[tt];
		// One or three quarter turns swap the axes, so the turned tile covers h by w.
		final boolean side = (turns & 1) != 0; // 横竖交换
		// The tile's centre after its own turn, scaled and rotated about the pivot.
		float cx = (dx + (side ? h : w) / 2f - pivotX) * scaleX;
		float cy = (dy + (side ? w : h) / 2f - pivotY) * scaleY;
		final double rad = Math.toRadians(rotation);
		final float cos = (float) Math.cos(rad);
		final float sin = (float) Math.sin(rad);
		final float px = pivotX + cx * cos - cy * sin;
		final float py = pivotY + cx * sin + cy * cos;
		// The region is drawn unturned about its own centre. libGDX turns counterclockwise, so
		// each quarter turn subtracts 90. When side is set the scales swap, because the tile's own
		// axes lie across the stage's.
		batch.draw(tile, px - w / 2f, py - h / 2f, w / 2f, h / 2f, w, h, side ? scaleY : scaleX, side ? scaleX : scaleY,
				rotation - 90 * turns);
	}
}
