/*
 * Drives the end of a round through GameDriver. toFlop shortens the clock and empties the field so
 * that the countdown and card flop appear, flip seeds MathUtils.random and taps the first card,
 * and buyAtRoundEnd chains the two with the billing answer set to paid. The tests check the
 * countdown digits, the coins each card pays, the next background and music after the curtain, the
 * return to the cover when unpaid, and the reach counters. Static state in allcoinnum and reach is
 * read and written directly, and SDKMain.setPaidForTest is set before the flip wherever a paid
 * answer is wanted.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.spsdk.SDKMain;

import com.badlogic.gdx.math.MathUtils;
import com.belralix.SpriteX;

import LanraLia.allcoinnum;
import LorlaTec.reach;
import PriraLia.ResoursManage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundEndTest {

	/**
	 * Brings the round to its end: the clock is set to the 120-unit limit (instead of ~5500 frames)
	 * and the field is emptied through the game's own NpcFormationManage.Restart; then the frames
	 * run until the card flop has risen. Returns the countdown digits shown on the way.
	 */
	static List<Integer> toFlop(GameDriver d) {
		GameMain g = d.game();
		GameMain.s_gamecurrnttime = 120;
		g.m_npcfromation.Restart();
		List<Integer> shown = new ArrayList<>();
		// The loop stops after 400 frames, or once the flop exists and has risen to y 50; the
		// assert below turns the first case into a failure.
		for (int i = 0; i < 400 && (g.m_flop == null || g.m_flop.m_positionY < 50); i++) {
			d.frames(1);
			// Each countdown digit is recorded once, and only while the flop is absent, so the
			// list holds the distinct values in the order seen, for example [2, 1, 0].
			if (g.m_flop == null && (shown.isEmpty() || shown.get(shown.size() - 1) != g.m_countdown.m_action))
				shown.add(g.m_countdown.m_action);
		}
		assertTrue("flop not up", g.m_flop != null && g.m_flop.m_positionY >= 50);
		return shown;
	}

	/** Taps the first card; once the field is empty the card's draw is the only chance, so the seed fixes it. */
	static void flip(GameDriver d, long seed) {
		// Seeding just before the tap makes the draw repeat: in the tests below, seed 1799838
		// gives card 4 and seed 199982 gives card 5.
		MathUtils.random.setSeed(seed);
		SpriteX c = d.game().m_flop.m_cardarray[0].m_spx;
		d.tap(c.getX() + c.getWidth() / 2f, c.getY() + c.getHeight() / 2f);
		d.runUntil(() -> d.game().m_flop.m_isend, 400);
	}

	/** The full game bought the way a player buys it: the purchase after the first round, answered paid. */
	public static void buyAtRoundEnd(GameDriver d) {
		SDKMain.setPaidForTest(true);
		toFlop(d);
		flip(d, 1);
		// The wait needs both the bought flag and the curtain m_cu gone, so the caller continues
		// in play rather than mid-curtain.
		d.runUntil(() -> GameManage.s_isbuygame && d.game().m_cu == null, 300);
	}

	// Countdown 2-1-0 after 120 units and an empty field, card flop, curtain with the next background and music, purchase (paid).
	@Test
	public void roundEndFlopCurtainAndPurchase() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		ResoursManage rm = GameManage.s_gm.m_rm;
		// The round stays stopped while the flop is up, which the next line checks.
		assertEquals(Arrays.asList(2, 1, 0), toFlop(d));
		assertTrue(GameMain.s_isstop);
		int coins = allcoinnum.m_allcoincount;
		SDKMain.setPaidForTest(true);
		flip(d, 1799838); // draws card 4
		assertEquals(1, reach.s_firstcard);
		assertEquals(4, g.m_flop.m_secleted);
		// Card 4 pays a flat 200 on top of the coins already held, whatever their number.
		assertEquals(coins + 200, allcoinnum.m_allcoincount);
		// When s_Clearancenumber reaches 1, the curtain has switched to index 1 of ResoursManage's
		// background and music arrays. With the stub Music, isPlaying is only the play flag, so
		// the check shows the round-0 track was stopped.
		d.runUntil(() -> GameMain.s_Clearancenumber == 1, 200);
		assertSame(rm.m_backsprite[1], g.m_backui.m_texture);
		assertSame(rm.m_musicscreen[1], g.m_musicscreen);
		assertTrue(g.m_musicscreen.isPlaying() && !rm.m_musicscreen[0].isPlaying());
		d.runUntil(() -> g.m_cu == null, 200);
		assertTrue(GameManage.s_isbuygame);
		assertFalse(GameMain.s_isstop);
		assertSame(g, GameManage.s_gm.getScreen());
		d.frames(30);
		// The clock restarted from 0 after the curtain: 30 frames leave it between 0 and 1.
		assertTrue(GameMain.s_gamecurrnttime > 0 && GameMain.s_gamecurrnttime < 1);
	}

	// Unpaid, the card draw 5 (-5%) counts as 2 (+5%); the purchase fails and the game goes back to the cover.
	@Test
	public void unpaidRoundEndGoesBackToCover() {
		GameDriver d = GameDriver.launchRound();
		toFlop(d);
		// A round 1000 makes the percentages plain: +5% is 1050 and -5% would be 950.
		allcoinnum.m_allcoincount = 1000;
		flip(d, 199982); // draws 5
		// Card 5 would take 5% (1000 to 950), but unpaid it is turned into card 2, which adds 5%:
		// 1000 to 1050.
		assertEquals(2, d.game().m_flop.m_secleted);
		assertEquals(1050, allcoinnum.m_allcoincount);
		d.runUntil(() -> GameManage.s_gm.getScreen() instanceof GameCover, 300);
		assertFalse(GameManage.s_isbuygame);
		assertFalse(GameMain.s_isstop);
		assertEquals(0f, GameMain.s_gamecurrnttime, 0f);
		assertFalse(GameMain.m_gm.m_musicscreen.isPlaying());
	}

	// The flop handler's rewards per card (2/3 +5%/+10%, 4 +200, 5/6 -5%/-10%, 7-9 one charge) and its streak counters.
	@Test
	public void cardRewardsAndStreaks() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		toFlop(d);
		// Expected coins, each from 1000: card 2 gives 1050, 3 gives 1100, 4 gives 1200, 5 gives
		// 950 and 6 gives 900. Cards 7 to 9 leave 1000 and give a skill charge instead, and card 2
		// again gives 1050.
		int[] coinsAfter = { 1050, 1100, 1200, 950, 900, 1000, 1000, 1000, 1050 };
		int[] cards = { 2, 3, 4, 5, 6, 7, 8, 9, 2 };
		for (int i = 0; i < cards.length; i++) {
			allcoinnum.m_allcoincount = 1000;
			// Sets the card and calls the handler comleted directly, which skips the tap and the
			// random draw. The curtain m_cu it adds is removed so that each pass starts alike.
			g.m_flop.m_secleted = cards[i];
			g.m_flop.comleted();
			g.m_stage.removeActor(g.m_cu);
			assertEquals("card " + cards[i], coinsAfter[i], allcoinnum.m_allcoincount);
			if (cards[i] == 6) {
				assertEquals(3, reach.s_fivecoincard);
				assertEquals(3, reach.s_fivegoodcard);
				assertEquals(3, reach.s_opencardcoinfive);
			}
			if (cards[i] == 9) {
				assertEquals(0, reach.s_fivecoincard);
				assertEquals(3, reach.s_fiveskillcard);
				assertEquals(6, reach.s_fivegoodcard);
				assertEquals(3, reach.s_opencardskillfive);
			}
		}
		// By the end, the skill streak is back at 0 because card 2 followed 7 to 9, and the coin
		// streak has restarted at 1. s_firstcard counts every handled card, so it stands at 9.
		assertEquals(0, reach.s_fiveskillcard);
		assertEquals(1, reach.s_fivecoincard);
		assertEquals(7, reach.s_fivegoodcard);
		assertEquals(9, reach.s_firstcard);
		// s_onecard to s_eightcard count cards 2 to 9 in turn, so card 2, handled twice, gives 2.
		assertEquals(Arrays.asList(2, 1, 1, 1, 1, 1, 1, 1), Arrays.asList(reach.s_onecard, reach.s_twocard,
				reach.s_threecard, reach.s_fourcard, reach.s_fivecard, reach.s_sixcard, reach.s_sevencard, reach.s_eightcard));
		// Each of cards 7, 8 and 9 added one charge, leaving every skill count at 2.
		assertEquals(Arrays.asList(2, 2, 2), Arrays.asList(reach.s_fireskillcount, reach.s_thunderskillcount, reach.s_iceskillcount));
	}
}
