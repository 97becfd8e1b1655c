/*
 * Walks the shop from the pause menu before and after the purchase. Unbought, menu entry 4 shows
 * only the m_isshop notice, and m_shop stays null. After RoundEndTest.buyAtRoundEnd, the same
 * entry opens m_shop, whose rows add coins and a skill charge and whose back button returns
 * straight to play without the menu. All taps are view pixels at fixed spots of the 800x480
 * screen.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static wrold.com.GameDriver.onStage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import LanraLia.allcoinnum;
import LorlaTec.reach;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	// Unbought, the shop is the isshop notice; bought, coins +2000 and skills +1000 and a charge each through billing, then back.
	@Test
	public void shopBeforeAndAfterBuying() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		d.tap(45, 22); // menu
		PauseMenuTest.tapMenu(d, 4);
		assertTrue(onStage(g.m_isshop));
		assertNull(g.m_shop);
		d.tap(750, 455); // the notice's back
		assertFalse(onStage(g.m_isshop));
		PauseMenuTest.tapMenu(d, 0);
		RoundEndTest.buyAtRoundEnd(d);
		d.tap(45, 22);
		PauseMenuTest.tapMenu(d, 4);
		assertTrue(onStage(g.m_shop));
		GameMain.s_gamecurrnttime = 50; // back without buying: play resumes without the menu, the clock runs on
		d.tap(588, 120);
		assertFalse(onStage(g.m_shop) || onStage(g.m_gamemeau) || GameMain.s_isstop);
		assertTrue(GameMain.s_gamecurrnttime >= 50);
		d.tap(45, 22);
		PauseMenuTest.tapMenu(d, 4);
		for (int i = 0; i < GameManage.s_gm.m_catch.size; i++)
			GameManage.s_gm.m_catch.get(i).m_isreach = true; // no point tier pays coins meanwhile
		// The 484x340 panel is centred (158, 70): coin row y 190..277, skill row 277..378, back at (558, 90).
		int coins = allcoinnum.m_allcoincount;
		// 233 lies in the coin row and 327 in the skill row, both at x 400, the panel's middle.
		d.tap(400, 233);
		assertEquals(coins + 2000, allcoinnum.m_allcoincount);
		assertFalse(GameMain.s_isstop);
		d.tap(400, 327);
		// The skill row also pays 1000 coins, so after both taps the total is coins + 3000.
		assertEquals(coins + 3000, allcoinnum.m_allcoincount);
		// Only the first skill count rises, to 3, from the single skill purchase.
		assertEquals(Arrays.asList(3, 2, 2), Arrays.asList(reach.s_fireskillcount, reach.s_thunderskillcount, reach.s_iceskillcount));
		d.tap(588, 120);
		assertFalse(onStage(g.m_shop) || onStage(g.m_gamemeau) || GameMain.s_isstop);
	}
}
