/*
 * Checks that a Scroll added to the cover screen's stage follows vertical drags and ignores steps
 * that would leave its range. The drags use touch events at x 350, inside the actor placed at
 * (300, 100).
 */
package IxroVio;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wrold.com.GameCover;
import wrold.com.GameDriver;
import wrold.com.GameManage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScrollTest {
	// A Scroll on a stage follows a drag within y .. y+304-height; a step past a bound is dropped and the next one counts from there.
	@Test
	public void dragStaysWithinBounds() {
		GameDriver d = GameDriver.launch();
		Scroll s = new Scroll(GameManage.s_gm.m_rm.m_srcoll);
		s.setAction(0);
		s.setPosition(300, 100);
		((GameCover) GameManage.s_gm.getScreen()).m_stage.addActor(s);
		d.touch(MotionEvent.ACTION_DOWN, 350, 150);
		d.touch(MotionEvent.ACTION_MOVE, 350, 200); // +50
		d.touch(MotionEvent.ACTION_MOVE, 350, 450); // +250: past the top
		d.touch(MotionEvent.ACTION_MOVE, 350, 420); // -30
		d.touch(MotionEvent.ACTION_MOVE, 350, 380); // -40: past the bottom
		d.touch(MotionEvent.ACTION_UP, 350, 380);
		// Starting from 100: +50 gives 150, +250 is dropped at the top, -30 gives 120, and -40
		// would reach 80, below 100, so it is dropped and 120 remains.
		assertEquals(120, s.m_sx.getY(), 0f);
	}
}
