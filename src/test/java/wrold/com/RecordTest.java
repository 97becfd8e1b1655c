/*
 * Checks the save record kept in the zx.data preferences. While the game is unbought, a pause
 * writes nothing. Once RoundEndTest.buyAtRoundEnd has bought it, the bought flag is stored, a
 * later pause saves the coins and kill count, and a fresh launch reads them back over its
 * defaults.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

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
public class RecordTest {

	// Nothing saved while unbought; bought, the purchase and a pause save, and the next launch reads the record back.
	@Test
	public void recordSavedWhenBoughtAndReadAtNextLaunch() {
		GameDriver d = GameDriver.launchRound();
		SharedPreferences stored = d.activity.getSharedPreferences("zx.data", Context.MODE_PRIVATE);
		d.controller.pause();
		assertFalse(stored.contains("init"));
		d.controller.resume();
		PauseMenuTest.tapMenu(d, 0);
		RoundEndTest.buyAtRoundEnd(d);
		assertTrue(stored.getBoolean("isbuygame", false));
		// These values differ from the launch defaults, so reading 4321 and 7 after the relaunch
		// shows they came from storage.
		allcoinnum.m_allcoincount = 4321;
		reach.s_killnpc = 7;
		d.controller.pause();
		GameDriver.launch(); // fresh statics: 5000 coins, unbought; the loading reads the record
		assertTrue(GameManage.s_isbuygame);
		assertTrue(reach.s_isfirstgame);
		assertEquals(4321, allcoinnum.m_allcoincount);
		assertEquals(7, reach.s_killnpc);
	}
}
