/*
 * Tests NpcFormationManage's spawning, culling and death drops, and that its static live count
 * starts empty in the next round, each on a launched round with PlayTest.quiet applied. Static
 * fields such as s_leftappeartime, s_rightappeartime and s_npcfromationcount are shared with the
 * game, so each test sets them before acting. Random outcomes are pinned by seeding
 * MathUtils.random, and seedRolling searches for a seed that gives a wanted roll.
 */
package SyneTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rect;

import LorlaTec.reach;
import wrold.com.GameDriver;
import wrold.com.GameMain;
import wrold.com.PlayTest;
import wrold.com.RoundEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NpcFormationManageTest {
	// Spawning: a full tier spawns nothing and keeps the side's timer; a free tier spawns its ids just outside its side's edge; nothing past 25 live NPCs or while refresh is off.
	@Test
	public void tierCapsAndSpawning() {
		GameDriver d = GameDriver.launchRound();
		NpcFormationManage m = d.game().m_npcfromation;
		PlayTest.quiet(d.game());
		GameMain.s_isrefresh = true;
		MathUtils.random.setSeed(3);
		// Setting every tier's count to its cap fills all 11 tiers, so nothing can spawn.
		for (int i = 0; i < 11; i++)
			m.m_npccountequal[i] = m.m_npccount[i];
		// Both side timers start at 5, and a sum still at 10 after the 50 calls shows a blocked
		// spawn leaves the timers as they were.
		NpcFormationManage.s_leftappeartime = NpcFormationManage.s_rightappeartime = 5;
		for (int i = 0; i < 50; i++)
			m.aperanpcformation();
		assertEquals(0, m.m_npc.size);
		assertEquals(10f, NpcFormationManage.s_leftappeartime + NpcFormationManage.s_rightappeartime, 0f);
		// Only tier 10 is freed; the loop calls until one NPC appears, at most 300 times.
		m.m_npccountequal[10] = 0;
		for (int i = 0; i < 300 && m.m_npc.size == 0; i++)
			m.aperanpcformation();
		Npc n = m.m_npc.get(0);
		assertEquals(1, m.m_npc.size);
		assertTrue(n.getId() == 11 || n.getId() == 12);
		// Tier 10 spawns id 11 or 12 at level 10 and raises both its own count and the live count
		// to 1.
		assertEquals(10, n.m_level);
		assertEquals(1, m.m_npccountequal[10]);
		assertEquals(1, NpcFormationManage.s_npcfromationcount);
		// The sum drops from 10 to 5, so the side that spawned had its timer reset to 0 while the
		// other kept 5.
		assertEquals(5f, NpcFormationManage.s_leftappeartime + NpcFormationManage.s_rightappeartime, 0f);
		// Direction 0 enters from the right with its centre half a width past x 800; otherwise it
		// enters from the left, half a width before 0.
		assertEquals(n.m_direction == 0 ? 800 + n.getWidth() / 2 : -n.getWidth() / 2, n.x, 0f);
		assertTrue(n.y >= 120 && n.y <= 368);
		NpcFormationManage.s_leftappeartime = NpcFormationManage.s_rightappeartime = 5;
		// Tier 10 is at its cap of 1 again, so 50 more calls add nothing.
		for (int i = 0; i < 50; i++)
			m.aperanpcformation();
		assertEquals(1, m.m_npc.size);

		java.util.Arrays.fill(m.m_npccountequal, 0);
		// At 25 live NPCs nothing spawns even with every tier free; with the count back at 1,
		// turning s_isrefresh off blocks spawning as well.
		NpcFormationManage.s_npcfromationcount = 25;
		for (int i = 0; i < 20; i++)
			m.aperanpcformation();
		NpcFormationManage.s_npcfromationcount = 1;
		GameMain.s_isrefresh = false;
		for (int i = 0; i < 20; i++)
			m.aperanpcformation();
		assertEquals(1, m.m_npc.size);
	}

	// Culling: dead or gone NPCs leave the field and give back their tier slot and live count; one not yet in view stays.
	@Test
	public void cullsDeadAndGoneNpcs() {
		GameDriver d = GameDriver.launchRound();
		NpcFormationManage m = d.game().m_npcfromation;
		PlayTest.quiet(d.game());
		Npc dead = PlayTest.place(d.game(), 4, 300, 300), gone = PlayTest.place(d.game(), 5, 850, 300),
				coming = PlayTest.place(d.game(), 6, 900, 300), alive = PlayTest.place(d.game(), 7, 400, 300);
		// gone moves in direction 1 from x 850, past the right edge.
		gone.m_direction = 1;
		// Every NPC except coming is marked as disappeared, and dead is also dead.
		dead.m_isDead = dead.m_isdisappear = gone.m_isdisappear = alive.m_isdisappear = true;
		for (int i = 3; i <= 6; i++)
			m.m_npccountequal[i] = 1;
		NpcFormationManage.s_npcfromationcount = 4;
		// act runs twice, so culling happens over more than one frame.
		m.act(0.016f);
		m.act(0.016f);
		assertEquals(2, m.m_npc.size);
		assertEquals(2, NpcFormationManage.s_npcfromationcount);
		// The tier index is the id minus 1: dead (id 4) and gone (id 5) free slots 3 and 4, while
		// coming and alive keep slots 5 and 6.
		assertEquals("[0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0]", java.util.Arrays.toString(m.m_npccountequal));
		// coming, at x 900 and not yet in view, is not marked and stays.
		assertFalse(coming.m_isdisappear);
		assertTrue(m.m_npc.get(0) == alive || m.m_npc.get(1) == alive);
	}

	// Death: 30 acts after the killing hit the NPC is dead and drops its coin; ids 9..12 also drop a skill item on a roll below 3, 4, 5, 5 (of 0..100), others never; a picked item adds a charge.
	@Test
	public void deathDropsCoinsAndItems() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		PlayTest.quiet(g);
		// Rows are {roll, id, drops}, and each id is tried just below and at its limit, for
		// example rolls 2 and 3 for id 9.
		int[][] rollIdDrops = { { 0, 8, 0 }, { 0, 9, 1 }, { 2, 9, 1 }, { 3, 9, 0 }, { 3, 10, 1 }, { 4, 10, 0 }, { 4, 11, 1 }, { 4, 12, 1 }, { 5, 12, 0 } };
		int items = 0;
		for (int[] c : rollIdDrops) {
			Npc n = PlayTest.place(g, c[1], 400, 300);
			n.m_delaydead = true;
			// After 30 acts the NPC is still alive; the next act, under the seeded roll, kills it.
			for (int i = 0; i < 30; i++)
				n.act(0.016f);
			assertFalse(n.m_isDead);
			// Seeding just before the fatal act makes its first random draw the wanted roll.
			MathUtils.random.setSeed(seedRolling(c[0]));
			n.act(0.016f);
			assertTrue(n.m_isDead);
			items += c[2];
			assertEquals("roll " + c[0] + " id " + c[1], items, g.m_coinmanage.m_itemarray.size);
		}
		// Every death dropped exactly one coin, whatever the roll.
		assertEquals(rollIdDrops.length, g.m_coinmanage.m_coinarray.size);
		int charges = reach.s_fireskillcount + reach.s_thunderskillcount + reach.s_iceskillcount;
		// Items get up to 80 steps to fly to their buttons, and each one picked adds a charge to
		// one of the three skill counts.
		d.runUntil(() -> g.m_coinmanage.m_itemarray.size == 0, 80);
		assertEquals(charges + items, reach.s_fireskillcount + reach.s_thunderskillcount + reach.s_iceskillcount);
	}

	// The live count follows the field into the next round: a bought game left through the pause menu with NPCs out starts the next round with none counted.
	@Test
	public void liveCountStartsEmptyInTheNextRound() {
		GameDriver d = GameDriver.launchRound();
		RoundEndTest.buyAtRoundEnd(d);
		// Seeded so that the 200 frames bring NPCs onto the field.
		MathUtils.random.setSeed(5);
		d.frames(200);
		assertTrue(d.game().m_npcfromation.m_npc.size > 0);
		// Taps the pause point, then the centre of the fourth menu entry's first frame box, then
		// two more screen points with 300 frames between them.
		d.tap(45, 22);
		Rect exit = d.game().m_gamemeau.m_meau[3].m_sp.getFrameCollideFromIndex(0);
		d.tap((exit.left + exit.right) / 2f, (exit.top + exit.bottom) / 2f);
		d.tap(50, 455);
		d.frames(300);
		d.tap(200, 218);
		assertEquals(0, d.game().m_npcfromation.m_npc.size);
		assertEquals(0, NpcFormationManage.s_npcfromationcount);
	}

	/** A seed whose first MathUtils.random(0, 100) gives roll. */
	private static long seedRolling(int roll) {
		// Searches seeds upward from 0; this gives the wanted roll only while MathUtils.random(0,
		// 100) draws the same value as nextInt(101) on a java.util.Random with that seed.
		long s = 0;
		while (new Random(s).nextInt(101) != roll)
			s++;
		return s;
	}
}
