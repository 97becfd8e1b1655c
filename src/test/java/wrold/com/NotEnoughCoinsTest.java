/*
 * Checks that in a bought game a shot with no coins pauses the round under popdailog, blocks
 * touches, and that the dialog's back button resumes play. RoundEndTest.buyAtRoundEnd puts the
 * game into the bought state first.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import LanraLia.allcoinnum;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotEnoughCoinsTest {

	// Bought game without coins: a shot pauses under popdailog, which takes every touch until its back resumes.
	@Test
	public void noMoneyDialogPausesAndBackResumes() {
		GameDriver d = GameDriver.launchRound();
		RoundEndTest.buyAtRoundEnd(d);
		allcoinnum.m_allcoincount = 0;
		// A plain down and up with no frames, as in PlayTest.shoot, pauses at once.
		d.touch(MotionEvent.ACTION_DOWN, 400, 240);
		d.touch(MotionEvent.ACTION_UP, 400, 240);
		assertTrue(GameMain.s_isstop);
		float clock = GameMain.s_gamecurrnttime;
		allcoinnum.m_allcoincount = 10;
		// Coins are back, yet a tap under the dialog neither spends one nor advances the clock.
		d.tap(400, 240);
		assertEquals(10, allcoinnum.m_allcoincount);
		assertEquals(clock, GameMain.s_gamecurrnttime, 0f);
		d.tap(750, 455); // the dialog's back
		assertFalse(GameMain.s_isstop);
		d.tap(400, 240); // the dialog is gone: the shot goes through
		// With the dialog gone, the shot costs the current gun's price, one coin.
		assertEquals(9, allcoinnum.m_allcoincount);
	}
}
