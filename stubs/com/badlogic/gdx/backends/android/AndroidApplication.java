// Stand-in for libgdx's Android backend (com.badlogic.gdx.backends.android), written for this
// project: an Activity whose game view runs the frames on the main looper (about 60 a second):
// the runnables posted with postRunnable, then render(); create() and resize() once the view has
// its size. Each frame is drawn into an offscreen Bitmap that the view shows; getFrame() copies
// the last one. The view hands its MotionEvents to Gdx.input's processor.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MS = 16;

	/** Posts to the main (UI) thread. */
	public final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final Runnable frameTask = new Runnable() {
		public void run() {
			frame();
		}
	};
	private ApplicationListener listener;
	private GameView view;
	private Bitmap frame;
	private boolean created;
	private long lastFrame;

	private final class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (frame != null) {
				canvas.drawBitmap(frame, 0, 0, null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			InputProcessor p = Gdx.input.getInputProcessor();
			if (p == null) {
				return true;
			}
			int i = e.getActionIndex();
			switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// The pointer passed is the MotionEvent id. libgdx instead passes its own
					// small index for the touch and adds a button argument.
					p.touchDown((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					p.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					break;
				case MotionEvent.ACTION_MOVE:
					for (i = 0; i < e.getPointerCount(); i++) {
						p.touchDragged((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					for (i = 0; i < e.getPointerCount(); i++) {
						p.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					}
					break;
				default:
					break;
			}
			return true;
		}
	}

	public View initializeForView(ApplicationListener listener, boolean useGL2) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = new Graphics();
		Gdx.input = new Input();
		Gdx.files = new Files(getAssets());
		Gdx.audio = new Audio();
		Gdx.gl = new GL10();
		view = new GameView(this);
		return view;
	}

	/**
	 * Unlike libgdx, which renders on its own GL thread, this runs on the main looper. It reposts
	 * itself every 16 ms, even while the view has no size yet.
	 */
	private void frame() {
		if (isFinishing()) {
			return;
		}
		int w = view.getWidth(), h = view.getHeight();
		if (w > 0 && h > 0) {
			Graphics g = Gdx.graphics;
			long now = SystemClock.uptimeMillis();
			boolean resized = w != g.width || h != g.height;
			if (resized) {
				// Frames are drawn into this ARGB Bitmap through Gdx.graphics.canvas, not onto a
				// GL surface, and a size change replaces it.
				frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				g.canvas = new Canvas(frame);
				g.width = w;
				g.height = h;
			}
			if (!created) {
				created = true;
				lastFrame = now;
				listener.create();
				listener.resize(w, h);
			} else if (resized) {
				listener.resize(w, h);
			}
			g.deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			Runnable[] posted;
			synchronized (runnables) {
				posted = runnables.toArray(new Runnable[0]);
				runnables.clear();
			}
			for (Runnable r : posted) {
				r.run();
			}
			listener.render();
			view.invalidate();
		}
		handler.postDelayed(frameTask, FRAME_MS);
	}

	/** A copy of the last frame drawn, or null before the first. */
	public Bitmap getFrame() {
		return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view != null) {
			if (created) {
				listener.resume();
			}
			lastFrame = SystemClock.uptimeMillis();
			handler.removeCallbacks(frameTask);
			handler.post(frameTask);
		}
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frameTask);
		if (created) {
			listener.pause();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Gdx.input != null && Gdx.input.isCatchBackKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public Preferences getPreferences(String name) {
		return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	public void postRunnable(Runnable r) {
		synchronized (runnables) {
			runnables.add(r);
		}
	}

	public void exit() {
		finish();
	}
}
