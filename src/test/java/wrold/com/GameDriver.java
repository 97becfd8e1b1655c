/*
 * Drives PrehistoricAdventureActivity by advancing the paused main looper 16 ms per frame and by
 * sending MotionEvents converted from stage points to view pixels. Tests call launch or
 * launchRound first, then mix frames, tap, touch and runUntil. Game code runs only while step
 * idles the looper, so any state written between calls is seen on the next frame. field and
 * onStage read private state by reflection for assertions.
 */
package wrold.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.spsdk.SDKMain;

import LanraLia.allcoinnum;
import LorlaTec.count;
import LorlaTec.reach;
import SolvaRia.skill;

/**
 * Plays the game the way a player does: the real activity, frames on the main looper, touches
 * dispatched to the game view at stage points (800x480, y up). Static game state outlives an
 * activity in the test sandbox, so launch() puts it back to a fresh install first.
 */
public final class GameDriver {
	/**
	 * Kept so tests can drive the lifecycle, as PauseMenuTest does with pause and resume.
	 */
	public final ActivityController<PrehistoricAdventureActivity> controller;
	public final PrehistoricAdventureActivity activity;

	private GameDriver(ActivityController<PrehistoricAdventureActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** A fresh install: builds the activity and runs the frames to the cover with its buttons awake. */
	public static GameDriver launch() {
		freshStatics();
		// setup() takes the activity through create, start and resume, and makes it visible.
		GameDriver d = new GameDriver(Robolectric.buildActivity(PrehistoricAdventureActivity.class).setup());
		d.runUntil(() -> GameManage.s_gm != null && GameManage.s_gm.getScreen() instanceof GameCover, 2000);
		// The extra 300 frames are 4.8 s of game time.
		d.frames(300);
		return d;
	}

	/** From the cover: skips the first-game tutorial, taps start and runs into the round. */
	public static GameDriver launchRound() {
		GameDriver d = launch();
		reach.s_isfirstgame = true;
		d.tap(200, 218);
		// Allows up to 120 frames, about 1.9 s, for the round screen to appear.
		d.runUntil(() -> GameManage.s_gm.getScreen() instanceof GameMain, 120);
		d.frames(5);
		return d;
	}

	/**
	 * Must run before the activity is built, so the new GameManage starts from these values.
	 * LaunchTest calls it directly. Coins start at 5000, music is on and the game is unbought.
	 */
	public static void freshStatics() {
		SDKMain.setPaidForTest(false);
		GameManage.s_gm = null;
		GameManage.s_ismusic = true;
		GameManage.s_isbuygame = false;
		GameMain.s_isstop = false;
		GameMain.s_gamecurrnttime = 0;
		GameMain.s_gameleveltime = 0;
		GameMain.s_Clearancenumber = 0;
		skill.s_isskill = false;
		count.m_allachvimentcount = 0;
		reach.Init();
		reach.s_isfirstgame = false;
		allcoinnum.m_allcoincount = 5000;
	}

	public GameMain game() {
		return (GameMain) GameManage.s_gm.getScreen();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			step();
		}
	}

	/**
	 * Checks done once more after the loop, so a condition met on the last step still passes. With
	 * maxFrames 0 it only checks.
	 */
	public void runUntil(BooleanSupplier done, int maxFrames) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
			step();
		}
		assertTrue("not reached within " + maxFrames + " frames", done.getAsBoolean());
	}

	/** Touches down and up at a stage point, then runs the frames of a button's press animation. */
	public void tap(float x, float y) {
		// The two frames between down and up let the game see the press on a frame of its own.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(30);
	}

	public void touch(int action, float x, float y) {
		View view = gameView();
		// Stage y points up and view y points down. On a 1600x960 view, stage (200, 218) becomes
		// (400, 524).
		float sx = x * view.getWidth() / 800f, sy = (480 - y) * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, sx, sy, 0);
		view.dispatchTouchEvent(e);
		// The event comes from MotionEvent's pool and is handed back once dispatched.
		e.recycle();
	}

	public View gameView() {
		// The game view is child 0 of the activity's layout; LaunchTest shows the ad banner as
		// child 1.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return layout.getChildAt(0);
	}

	/** Whether an actor is on a stage now (the stand-in Actor's package field). */
	public static boolean onStage(com.badlogic.gdx.scenes.scene2d.Actor a) {
		return field(a, "stage") != null;
	}

	/** A field of an object, private ones included (for state the game keeps to itself). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Walks from the runtime class up through its superclasses. The first class declaring the
		// name wins, so a subclass field hides one of the same name above it. A name found nowhere
		// ends in an AssertionError.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	private void step() {
		// Advances the main looper's clock by 16 ms and runs everything due by then, which is one
		// frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}
}
