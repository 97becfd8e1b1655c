/*
 * Plays a real round with native graphics to check achievements. It covers the points a met
 * condition adds, the coins paid on crossing a point tier with the sliding banner, and the
 * achievement book with its tabs, covered rows and scrolling. Both tests start from
 * GameDriver.launchRound, so the counters begin at fresh-install values. The tests then write
 * count and allcoinnum directly to trigger conditions and tiers on the next frame.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belralix.SpriteX;

import LanraLia.allcoinnum;
import LorlaTec.achievement;
import LorlaTec.achievementicon;
import LorlaTec.count;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementTest {

	// A condition met in play pops with its points; crossing a point tier pays coins with the banner sliding in, holding and out.
	@Test
	public void conditionPopsAndTierPaysWithBanner() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		count.m_allachvimentcount = 150;
		allcoinnum.m_allcoincount = 300; // condition 7 (300 coins, 50 points) lifts the total to tier 0 (200)
		d.frames(1);
		assertTrue(g.m_ispop);
		assertEquals(7, g.m_pop.getActionIndex());
		// 150 + 50 = 200 reaches tier 0. Coins go from 300 to 500, so the tier paid 200.
		assertEquals(200, count.m_allachvimentcount);
		assertEquals(500, allcoinnum.m_allcoincount);
		assertTrue(g.m_iscatchpop);
		// rest is the banner's resting x, 803 minus its width. A frame with x at or left of rest
		// counts as holding.
		int rest = 803 - g.m_catchpop.getWidth(), held = 0;
		float minX = 9999;
		// Runs at most 400 frames and stops as soon as the banner leaves.
		for (int i = 0; i < 400 && g.m_iscatchpop; i++) {
			d.frames(1);
			minX = Math.min(minX, g.m_catchpop.getX());
			if (g.m_catchpop.getX() <= rest)
				held++;
		}
		assertFalse(g.m_iscatchpop);
		assertFalse(g.m_ispop);
		// The banner comes to rest at rest or at most 10 px past it.
		assertTrue(minX <= rest && minX > rest - 11);
		assertTrue("held " + held, held >= 130);
		// Nothing is paid twice once the banner has gone.
		assertEquals(200, count.m_allachvimentcount);
		assertEquals(500, allcoinnum.m_allcoincount);
		count.m_allachvimentcount = 400; // tier 1, then tier 2 while its banner holds
		d.frames(60);
		count.m_allachvimentcount = 800;
		d.frames(2);
		assertTrue(g.m_iscatchpop);
		// Tier 2's banner, action index 2, is the one showing two frames after the total reaches
		// 800.
		assertEquals(2, g.m_catchpop.getActionIndex());
	}

	// The book: five tabs, rows scroll, reached rows uncovered, the point total, back to the game.
	@Test
	public void achievementBook() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		allcoinnum.m_allcoincount = 2000; // meets conditions 7 and 8 (50 + 100 points), not 9
		d.frames(2);
		// Opens the book; the next line checks that it has become the screen.
		d.tap(755, 22);
		achievement book = (achievement) GameManage.s_gm.m_achievement;
		assertSame(book, GameManage.s_gm.getScreen());
		SpriteX tab = book.icon[1].m_sp;
		// Taps the centre of tab 1's sprite, in stage coordinates.
		d.tap(tab.getX() + tab.getWidth() / 2f, tab.getY() + tab.getHeight() / 2f);
		assertTrue(book.icon[1].m_isactive);
		assertFalse(book.icon[0].m_isactive);
		assertEquals(7, tab.getActionIndex()); // open tab; the others closed (11..15)
		assertEquals(11, book.icon[0].m_sp.getActionIndex());
		achievementicon page = book.icon[1];
		// Row 2 must be more than 150 darker (summed r+g+b) than row 0.
		assertTrue(bright(d, page, 0) > bright(d, page, 2) + 150); // row 7 reached, row 9 under the black cover
		float y0 = page.m_reach.get(0).m_y;
		d.tap(400, 300); // a plain tap leaves the page scrollable
		drag(d, 300, 310); // at the top: nothing to scroll
		drag(d, 300, 290); // each drag goes its own way
		// Only the second drag moves the page: after its 12 held frames, row 0's y has dropped by
		// exactly 160.
		assertEquals(y0 - 160, page.m_reach.get(0).m_y, 0f);
		// Opening and scrolling the book leaves the points at 150, that is 50 + 100 from
		// conditions 7 and 8.
		assertEquals(150, count.m_allachvimentcount);
		// This tap closes the book and returns to the same game screen.
		d.tap(730, 70);
		assertSame(g, GameManage.s_gm.getScreen());
	}

	/** A drag on the page whose finger rests a frame before it moves. */
	private static void drag(GameDriver d, float fromY, float toY) {
		// The finger rests a frame and the move is held for 12 frames before lifting, so the page
		// scrolls while the finger is down.
		d.touch(MotionEvent.ACTION_DOWN, 400, fromY);
		d.frames(1);
		d.touch(MotionEvent.ACTION_MOVE, 400, toY);
		d.frames(12);
		d.touch(MotionEvent.ACTION_UP, 400, toY);
	}

	/** Brightness (r+g+b) of the frame at row i's icon, left of the row's text anchor. */
	private static int bright(GameDriver d, achievementicon page, int i) {
		Bitmap f = d.activity.getFrame();
		// Samples 30 px left of the row's x. Stage y is flipped (480 - y), and both axes are
		// scaled from 800x480 to the frame size. On an 800x480 frame, a row at (200, 300) reads
		// pixel (170, 180).
		int c = f.getPixel((int) (page.m_reach.get(i).m_x - 30) * f.getWidth() / 800,
				(int) (480 - page.m_reach.get(i).m_y) * f.getHeight() / 480);
		return Color.red(c) + Color.green(c) + Color.blue(c);
	}
}
