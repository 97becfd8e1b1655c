/*
 * Checks BulletManage collision against NPCs placed by PlayTest: which bullets hit, when a hit
 * kills, which effects and counters it updates, and how long the boss banner lasts. Kill chances
 * are forced by writing into each bullet's m_deadprobability, indexed by NPC level; as the
 * assertions show, 1001 always kills and 0 never does.
 */
package WeltaLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import LorlaTec.reach;
import PriraLia.ResoursManage;
import SyneTor.Npc;
import wrold.com.GameDriver;
import wrold.com.GameMain;
import wrold.com.GameManage;
import wrold.com.PlayTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BulletManageTest {
	// Bullets carry their gun's row of bullet.txt; a box overlap plays the hit and its effect, then kills by the chance for the NPC's level (else flashes it red); dying NPCs are passed over; a level-10 kill starts the 120-draw boss banner.
	@Test
	public void collisionAndKillChance() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		PlayTest.quiet(g);
		ResoursManage rm = GameManage.s_gm.m_rm;
		BulletManage bm = new BulletManage(rm);
		bm.AddBullet(rm.m_bulletsd[2], 2, 600, 300, 30);
		Bullet b = bm.m_bm.get(0);
		// Gun 2's chances run from 700 at level 0 down to 50 at level 10.
		assertEquals("[700, 600, 500, 420, 350, 270, 210, 170, 130, 100, 50]", Arrays.toString(b.m_deadprobability));
		Npc weak = PlayTest.place(g, 0, 200, 300), strong = PlayTest.place(g, 1, 400, 300), boss = PlayTest.place(g, 12, 600, 150);
		bm.m_bm.clear();
		// Three gun-0 bullets at x 200, 400 and 600, y 310, one over each NPC column; the third
		// misses the boss, which sits lower at y 150.
		for (int x = 200; x <= 600; x += 200)
			bm.AddBullet(rm.m_bulletsd[0], 0, x, 310, 30);
		for (int i = 0; i < 3; i++) {
			// Only level 0 always dies, and every other level never does.
			Arrays.fill(bm.m_bm.get(i).m_deadprobability, 0);
			bm.m_bm.get(i).m_deadprobability[0] = 1001;
		}
		bm.iscollig(g.m_npcfromation);
		assertTrue(weak.m_delaydead);
		assertEquals(2, weak.m_npcsx.getActionIndex());
		assertFalse(strong.m_delaydead);
		// strong survives and is flashed red, which leaves its green channel at 0.
		assertTrue(strong.m_isColiige && strong.color.g == 0);
		assertFalse(bm.m_bm.get(2).m_iscollig);
		// The two hits made two effects, and the miss made none.
		assertEquals(2, bm.m_peffect.size);
		// A bullet that hits switches to action 1 and its m_radio drops to 0.
		assertTrue(bm.m_bm.get(0).m_iscollig && bm.m_bm.get(0).m_bulltesx.getActionIndex() == 1 && bm.m_bm.get(0).m_radio == 0);
		assertEquals(1, reach.s_killnpc);
		assertEquals(1, reach.s_onekill);

		bm.m_bm.clear();
		// The gun-3 bullet at x 200 does not collide, since weak is already dying; the one at
		// (600, 160) hits the boss.
		bm.AddBullet(rm.m_bulletsd[3], 3, 200, 310, 0);
		bm.AddBullet(rm.m_bulletsd[3], 3, 600, 160, 0);
		bm.m_bm.get(0).m_deadprobability[0] = 1001;
		// Index 10 holds the level-10 chance, so the boss always dies.
		bm.m_bm.get(1).m_deadprobability[10] = 1001;
		bm.iscollig(g.m_npcfromation);
		assertFalse(bm.m_bm.get(0).m_iscollig);
		assertTrue(boss.m_delaydead);
		assertEquals(1, reach.s_killboss);
		assertEquals(1, reach.s_eleventkill);
		assertTrue(bm.m_iskillboss);
		SpriteBatch batch = g.m_stage.getSpriteBatch();
		batch.begin();
		// The banner stays up through 120 draws and clears on the 121st.
		for (int i = 0; i < 120; i++)
			bm.draw(batch, 1);
		assertTrue(bm.m_iskillboss);
		bm.draw(batch, 1);
		batch.end();
		assertFalse(bm.m_iskillboss);
	}
}
