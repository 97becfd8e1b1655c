/*
 * Checks skill collision, kills and removal using a skillmanage whose restore override counts its
 * calls, with NPCs placed through PlayTest. Kill chances are forced by filling each skill's
 * m_deadprobability: as the assertions show, 101 always kills and 0 never does, so no outcome
 * depends on a random roll. The skills are drawn once before iscollig runs.
 */
package SolvaRia;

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
public class skillmanageTest {
	/**
	 * Each finished skill should call restore once, so two skills give 2.
	 */
	int restored;

	// The fire ball hits by box, thunder and ice by NPC corners inside their quad (dead NPCs skipped), a point inside the box is in it; kills go by the skill's chance per level, a boss kill starts the banner; a finished skill restores the gun and clears s_isskill.
	@Test
	public void skillCollisionKillsAndRemoval() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		PlayTest.quiet(g);
		ResoursManage rm = GameManage.s_gm.m_rm;
		skillmanage sm = new skillmanage(rm) {
			@Override
			public void restore() {
				restored++;
			}
		};
		// The boss, id 11, sits under the fire ball; hit sits under the thunder at x 400; dead
		// shares that column but is marked dead; away is off to the right.
		Npc boss = PlayTest.place(g, 11, 200, 300), hit = PlayTest.place(g, 0, 400, 300), dead = PlayTest.place(g, 0, 400, 200),
				away = PlayTest.place(g, 0, 520, 300);
		dead.m_isDead = true;
		sm.AddBulletSpaci(rm.m_skillsd[0], 0, 200, 320, 0, 200, 100);
		sm.AddBullet(rm.m_skillsd[1], 1, 400, 400, 0);
		assertTrue(skill.s_isskill);
		// Bullet 0, the fire ball, always kills; bullet 1, the thunder, never kills on the first
		// pass.
		Arrays.fill(sm.bullets.get(0).m_deadprobability, 101);
		Arrays.fill(sm.bullets.get(1).m_deadprobability, 0);
		SpriteBatch batch = g.m_stage.getSpriteBatch();
		batch.begin();
		sm.draw(batch, 1);
		skill thunder = sm.bullets.get(1); // its unturned touch box hangs from (400, 400)
		float h = thunder.m_bulltesx.getHeight();
		assertTrue(thunder.containstwo(400, 400 - h / 2) && !thunder.containstwo(400, 400 - h - 10));
		sm.iscollig(g.m_npcfromation);
		assertTrue(boss.m_delaydead);
		assertEquals(1, reach.s_killboss);
		assertTrue(sm.m_iskillboss);
		// The thunder touches hit without killing it, while the boss kill is counted in
		// s_killboss.
		assertTrue(hit.m_isColiige && !hit.m_delaydead);
		assertFalse(dead.m_isColiige || away.m_isColiige);
		assertTrue(sm.bullets.get(1).m_iscollig);

		// With the thunder's chances raised, the second pass kills hit, which makes s_killnpc 2
		// together with the boss.
		Arrays.fill(sm.bullets.get(1).m_deadprobability, 101);
		sm.iscollig(g.m_npcfromation);
		assertTrue(hit.m_delaydead);
		assertEquals(2, reach.s_killnpc);
		// Each act(1) advances one second, and the loop runs at most 100 times, stopping once the
		// list is empty.
		for (int i = 0; i < 100 && sm.bullets.size > 0; i++) {
			sm.act(1);
			sm.draw(batch, 1);
		}
		batch.end();
		assertEquals(0, sm.bullets.size);
		assertEquals(2, restored);
		assertFalse(skill.s_isskill);
	}
}
