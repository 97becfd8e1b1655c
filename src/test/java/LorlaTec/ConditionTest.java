/*
 * Calls condition and achievementcacthcoin directly after setting static counters in reach,
 * GameMain, allcoinnum and count, and checks what caculatahievement returns. A call returns true
 * only the first time its threshold is met and then latches m_isreach, so each check runs in
 * order: below the threshold, at it, then at it again.
 */
package LorlaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import LanraLia.allcoinnum;
import wrold.com.GameMain;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConditionTest {

	// Condition thresholds by counter family, all-of and any/sum conditions, the latch, indices outside 0..49.
	@Test
	public void conditionThresholdsAndLatch() {
		reach.Init();
		// Constructor arguments are condition indices: 1 checks the level, 7 the coins and 24 the
		// eight card counters.
		condition level3 = new condition(1), coins300 = new condition(7), allCards = new condition(24);
		condition all20 = new condition(39), anyChain = new condition(40), chains10 = new condition(41);
		GameMain.s_gamelevel = 2;
		allcoinnum.m_allcoincount = 299;
		// || keeps evaluating while results are false, so both conditions are evaluated here while
		// below their thresholds.
		assertFalse(level3.caculatahievement() || coins300.caculatahievement());
		GameMain.s_gamelevel = 3;
		allcoinnum.m_allcoincount = 300;
		assertTrue(level3.caculatahievement() && coins300.caculatahievement());
		assertFalse(level3.caculatahievement() || coins300.caculatahievement()); // met once, not again
		assertTrue(level3.m_isreach);

		reach.s_onecard = reach.s_twocard = reach.s_threecard = reach.s_fourcard = 1;
		reach.s_fivecard = reach.s_sixcard = reach.s_sevencard = 9;
		// Every card counter must be at least 1; the eighth is not set yet, and setting it to 1
		// passes even though the others differ.
		assertFalse(allCards.caculatahievement());
		reach.s_eightcard = 1;
		assertTrue(allCards.caculatahievement());

		reach.s_onekill = reach.s_twokill = reach.s_threekill = reach.s_fourkill = reach.s_fivekill = 20;
		reach.s_sixkill = reach.s_sevenkill = reach.s_eightkill = reach.s_ninekill = reach.s_tenkill = 20;
		// Ten kill counters at 20 and the eleventh at 19 fail; each counter needs 20.
		reach.s_eleventkill = 19;
		assertFalse(all20.caculatahievement());
		reach.s_eleventkill = 20;
		assertTrue(all20.caculatahievement());

		// Index 40 passes once any chain counter is high enough, while 41 needs their sum: 9 fails
		// and 10 passes when fire becomes 4.
		assertFalse(anyChain.caculatahievement());
		reach.s_icekillmake = 3;
		reach.s_thunderkillmake = 3;
		reach.s_firekillmake = 3;
		assertTrue(anyChain.caculatahievement());
		assertFalse(chains10.caculatahievement());
		reach.s_firekillmake = 4;
		assertTrue(chains10.caculatahievement());

		assertFalse(new condition(50).caculatahievement() || new condition(-1).caculatahievement());
	}

	// Point tiers pay once when the total reaches them; from tier 7 the pay exceeds the threshold; other indices never pay.
	@Test
	public void catchTiersPayOnce() {
		allcoinnum.m_allcoincount = 0;
		// 199 is one below tier 0's threshold of 200.
		count.m_allachvimentcount = 199;
		achievementcacthcoin tier0 = new achievementcacthcoin(0), tier7 = new achievementcacthcoin(7);
		achievementcacthcoin tier9 = new achievementcacthcoin(9), none = new achievementcacthcoin(10);
		assertFalse(tier0.caculatahievement());
		count.m_allachvimentcount = 200;
		assertTrue(tier0.caculatahievement());
		assertFalse(tier0.caculatahievement());
		// Tier 0 paid 200 coins on its first success and nothing on the repeat.
		assertEquals(200, allcoinnum.m_allcoincount);
		count.m_allachvimentcount = 9999;
		// 9999 is below tier 7's threshold; 15000 meets both tier 7 and tier 9 at once.
		assertFalse(tier7.caculatahievement());
		count.m_allachvimentcount = 15000;
		assertTrue(tier7.caculatahievement() && tier9.caculatahievement());
		assertFalse(none.caculatahievement());
		// The total is 200 from tier 0, 12000 from tier 7 and 20000 from tier 9, while index 10
		// paid nothing.
		assertEquals(200 + 12000 + 20000, allcoinnum.m_allcoincount);
		assertTrue(tier9.m_isreach);
		assertFalse(none.m_isreach);
	}
}
