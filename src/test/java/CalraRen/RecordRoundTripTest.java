/*
 * Checks that Record restores game progress only for a bought game, driving a real round under
 * Robolectric with native graphics. The test sets static counters and the latch flags of
 * conditions and catch tiers, saves through the game manager's record, resets them with reach.Init
 * and manual clears, and then reads them back with a fresh Record. Because all of this state is
 * static and shared, the order of writes, saves and resets decides what each assertion proves.
 */
package CalraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.badlogic.gdx.utils.Array;

import LanraLia.allcoinnum;
import LorlaTec.achievement;
import LorlaTec.achievementcacthcoin;
import LorlaTec.achievementicon;
import LorlaTec.condition;
import LorlaTec.count;
import LorlaTec.reach;
import wrold.com.GameDriver;
import wrold.com.GameMain;
import wrold.com.GameManage;
import wrold.com.RoundEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordRoundTripTest {

	// A record saved unbought loads nothing; bought, save then read restores progress, latches and charges.
	@Test
	public void saveReadRoundTripAndBoughtOnlyLoad() {
		GameDriver d = GameDriver.launchRound();
		Array<achievementicon> icons = ((achievement) GameManage.s_gm.m_achievement).m_iconarray;
		Array<achievementcacthcoin> tiers = GameManage.s_gm.m_catch;
		condition kill10 = icons.get(3).m_reach.get(0).m_condition;
		// Set before the unbought save so the read can show the value was not restored.
		reach.s_killnpc = 12;
		GameManage.s_gm.m_record.save(icons, tiers);
		reach.Init();
		// A fresh Record is used, so nothing held by the saving instance can stand in for what was
		// stored.
		new Record().read(icons, tiers);
		assertFalse(GameManage.s_isbuygame);
		// These are the values the round already held; the 12 kills set before saving did not come
		// back.
		assertEquals(200, allcoinnum.m_allcoincount);
		assertEquals(0, reach.s_killnpc);

		// After buying, the next save writes a record that read loads.
		RoundEndTest.buyAtRoundEnd(d);
		allcoinnum.m_allcoincount = 1234;
		GameMain.s_gameexp = 3;
		GameMain.s_gamelevel = 4;
		reach.s_killnpc = 12;
		reach.s_firstcard = 5;
		reach.s_fireskillcount = 3;
		reach.s_iceskillcount = 4;
		reach.s_thunderskillcount = 5;
		count.m_allachvimentcount = 700;
		kill10.m_isreach = true;
		tiers.get(2).m_isreach = true;
		GameManage.s_gm.m_record.save(icons, tiers);

		reach.Init();
		// Each of these is changed away from the saved value, so the assertions below can pass
		// only through read.
		reach.s_isfirstgame = false;
		count.m_allachvimentcount = 0;
		kill10.m_isreach = false;
		tiers.get(2).m_isreach = false;
		new Record().read(icons, tiers);
		assertTrue(reach.s_isfirstgame);
		// The order follows the arguments: coins, experience, level, kills, first card, then the
		// fire, ice and thunder charges, and finally the achievement total.
		assertEquals(Arrays.asList(1234, 3, 4, 12, 5, 3, 4, 5, 700),
				Arrays.asList(allcoinnum.m_allcoincount, GameMain.s_gameexp, GameMain.s_gamelevel, reach.s_killnpc,
						reach.s_firstcard, reach.s_fireskillcount, reach.s_iceskillcount, reach.s_thunderskillcount,
						count.m_allachvimentcount));
		assertTrue(kill10.m_isreach);
		// The latched condition loads with a count of 25, and the next condition of the same icon
		// stays unlatched.
		assertEquals(25, kill10.m_conditioncount);
		assertFalse(icons.get(3).m_reach.get(1).m_condition.m_isreach);
		assertTrue(tiers.get(2).m_isreach);
		// Tier 2 loads latched with a count of 2, and tier 3, which was never latched, stays
		// false.
		assertEquals(2, tiers.get(2).m_conditioncount);
		assertFalse(tiers.get(3).m_isreach);
	}
}
