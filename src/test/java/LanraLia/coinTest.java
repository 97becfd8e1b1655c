/*
 * Checks, inside a running round, that a coin flies to its counter and pays its value exactly
 * once, and that a skill item reaches its button and adds one charge. Each coin is stepped 80
 * times at 0.016 s, about 1.28 s of game time.
 */
package LanraLia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import LorlaTec.reach;
import wrold.com.GameDriver;
import wrold.com.GameManage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class coinTest {
	// A dropped coin flies to the counter at (40, 480) and pays once, from wherever the kill was (here also just right and left of x 40);
	// a skill item killed just left of its button reaches it and adds its charge.
	@Test
	public void coinAndItemReachTheirTargets() {
		GameDriver d = GameDriver.launchRound();
		int[][] starts = { { 400, 250 }, { 50, 200 }, { 20, 200 } };
		for (int[] s : starts) {
			coin c = new coin(GameManage.s_gm.m_rm.m_coin);
			// A distinct value makes this coin's payout easy to pick out of the total.
			c.m_money = 7;
			c.setPosition(s[0], s[1]);
			int coins = allcoinnum.m_allcoincount;
			for (int i = 0; i < 80; i++)
				c.act(0.016f);
			// The check comes after all 80 steps, so a second payment on arrival would also fail
			// it.
			assertEquals("from " + s[0] + "," + s[1], coins + 7, allcoinnum.m_allcoincount);
		}
		moneymanage items = d.game().m_coinmanage;
		int ice = reach.s_iceskillcount;
		// The item is type 0 at (735, 200), and its arrival is checked through s_iceskillcount.
		items.additem(735, 200, 0);
		for (int i = 0; i < 40; i++)
			items.act(0.016f);
		assertEquals(ice + 1, reach.s_iceskillcount);
	}
}
