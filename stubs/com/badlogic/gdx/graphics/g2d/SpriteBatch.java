// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: draws regions on
// the current frame's android.graphics.Canvas. Coordinates are stage coordinates (y up, (0, 0) at
// the bottom left) of a stage of the given size, stretched to the frame.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;

/**
 * Paints regions on the frame's Android Canvas, scaled from a stage of the given size; libgdx's
 * SpriteBatch renders through OpenGL, and its int constructor argument is a sprite count.
 */
public class SpriteBatch {
	private final float stageWidth, stageHeight;
	private final Color color = new Color(1, 1, 1, 1);
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect src = new Rect();
	private final RectF dst = new RectF();
	private int tint = -1; // the RGB of the current colour filter
	private Canvas canvas;

	public SpriteBatch(float stageWidth, float stageHeight) {
		this.stageWidth = stageWidth;
		this.stageHeight = stageHeight;
	}

	public void begin() {
		canvas = Gdx.graphics.canvas;
		canvas.save();
		canvas.scale(Gdx.graphics.getWidth() / stageWidth, Gdx.graphics.getHeight() / stageHeight);
	}

	public void end() {
		canvas.restore();
		canvas = null;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setColor(Color c) {
		color.set(c.r, c.g, c.b, c.a);
	}

	public void setAphla(float alpha) {
		color.a = alpha;
	}

	public void draw(TextureRegion region, float x, float y) {
		draw(region, x, y, 0, 0, region.width, region.height, 1, 1, 0);
	}

	/** The game passes false for the last flag only; it draws as the call without it. */
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, boolean clockwise) {
		// Here the clockwise flag is dropped, whereas libgdx's overload turns the texture
		// coordinates by 90 degrees.
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	/**
	 * (x, y) is the bottom left; the region is scaled and then turned by rotation degrees
	 * counter-clockwise about (x + originX, y + originY).
	 */
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		canvas.save();
		canvas.translate(x + originX, stageHeight - (y + originY));
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		dst.set(-originX, originY - height, width - originX, originY);
		if (region.flipX || region.flipY) {
			canvas.scale(region.flipX ? -1 : 1, region.flipY ? -1 : 1, dst.centerX(), dst.centerY());
		}
		src.set(region.x, region.y, region.x + region.width, region.y + region.height);
		int rgb = android.graphics.Color.rgb(GL10.byteOf(color.r), GL10.byteOf(color.g), GL10.byteOf(color.b));
		if (rgb != tint) {
			tint = rgb;
			paint.setColorFilter(rgb == 0xffffffff ? null : new LightingColorFilter(rgb, 0));
		}
		paint.setAlpha(GL10.byteOf(color.a));
		canvas.drawBitmap(region.texture.getBitmap(), src, dst, paint);
		canvas.restore();
	}
}
