/*
 * Drives the cover screen through its buttons and the exit dialog with stage-coordinate taps. It
 * confirms the effects from the game's fields, the music player and the SDKMain log. While the
 * tutorial or the about panel is shown, it must take taps aimed at the music button, which the
 * test checks by tapping there and seeing s_ismusic unchanged.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import EvvaLia.scabutton;
import PriraLia.ResoursManage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverTest {
	// More games, music off/on with its icon, tutorial pages swiped and closed, about panel and back, start.
	@Test
	public void coverButtons() {
		GameDriver d = GameDriver.launch();
		GameCover c = (GameCover) GameManage.s_gm.getScreen();
		ResoursManage rm = GameManage.s_gm.m_rm;
		// Button 2 is the music toggle. Its m_action is 9 with music off and 5 with it back on.
		scabutton[] buttons = GameDriver.field(c, "m_coverbutton");
		d.tap(400, 218);
		// The more-games button's only visible effect is a "showMore" log line under the SDKMain
		// tag.
		assertTrue(ShadowLog.getLogsForTag("SDKMain").stream().anyMatch(l -> l.msg.equals("showMore")));
		assertTrue(rm.m_musiccover.isPlaying());
		d.tap(600, 218);
		assertFalse(GameManage.s_ismusic);
		assertFalse(rm.m_musiccover.isPlaying());
		assertEquals(9, buttons[2].m_action);

		d.tap(200, 138);
		// Seven swipes leave the page index at 6, so it doesn't run past that page.
		for (int i = 0; i < 7; i++)
			swipe(d, 600, 300);
		assertEquals(6, c.m_teach.m_selcted);
		// A swipe the other way steps back one page.
		swipe(d, 300, 600);
		assertEquals(5, c.m_teach.m_selcted);
		d.tap(600, 218); // swallowed by the tutorial
		assertFalse(GameManage.s_ismusic);
		// The tutorial's close corner takes it off the stage.
		d.tap(750, 460);
		assertFalse(GameDriver.onStage(c.m_teach));

		d.tap(400, 138);
		d.tap(600, 218); // swallowed by the about panel
		assertFalse(GameManage.s_ismusic);
		// Closes the about panel, after which the music button answers again.
		d.tap(750, 455);
		d.tap(600, 218);
		assertTrue(GameManage.s_ismusic);
		assertTrue(rm.m_musiccover.isPlaying());
		assertEquals(5, buttons[2].m_action);

		d.tap(200, 218);
		assertTrue(GameManage.s_gm.getScreen() instanceof GameMain);
		// Starting a round stops the cover music.
		assertFalse(rm.m_musiccover.isPlaying());
	}

	// The exit dialog; cancel stays on the cover, confirm disposes the screen through GameManage.dispose and finishes.
	@Test
	public void exitDialog() {
		GameDriver d = GameDriver.launch();
		GameCover c = (GameCover) GameManage.s_gm.getScreen();
		d.tap(600, 138);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel is the negative button. The 5 frames let the dialog close before the screen is
		// checked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		d.frames(5);
		assertFalse(dialog.isShowing());
		assertTrue(GameManage.s_gm.getScreen() == c && c.m_stage != null);
		assertFalse(d.activity.isFinishing());

		d.tap(600, 138);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.frames(3);
		assertNull(c.m_stage);
		assertTrue(d.activity.isFinishing());
	}

	/**
	 * Down, move and up go in with no frames between them, making a quick flick along y 240. The
	 * 22 frames afterwards let the page settle before the next swipe.
	 */
	private static void swipe(GameDriver d, float fromX, float toX) {
		d.touch(MotionEvent.ACTION_DOWN, fromX, 240);
		d.touch(MotionEvent.ACTION_MOVE, toX, 240);
		d.touch(MotionEvent.ACTION_UP, toX, 240);
		d.frames(22);
	}
}
