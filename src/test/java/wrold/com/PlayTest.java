/*
 * Plays rounds through real touches: aiming and firing, gun power, the three skills, enemy waves,
 * and experience and level-ups. The static helpers quiet, place and shoot are shared with
 * GameMainRulesTest and AchievementTest-style setups. They set up a still field and send a shot
 * without stepping frames. MathUtils.random is seeded where hits or spawns must repeat from run to
 * run.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

import LanraLia.allcoinnum;
import LorlaTec.reach;
import PAUI.SpXuitwo;
import SolvaRia.skill;
import SolvaRia.skillmybutton;
import SyneTor.Npc;
import SyneTor.NpcFormation;
import SyneTor.NpcFormationManage;
import TalbeTra.Exp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayTest {
	/** Stops the waves and clears the field. */
	public static void quiet(GameMain g) {
		// Clearing s_isrefresh stops new waves, and Restart clears the ones already on the field.
		GameMain.s_isrefresh = false;
		g.m_npcfromation.Restart();
	}

	/** Puts a still NPC of the given id at (x, y) on the field. */
	public static Npc place(GameMain g, int id, float x, float y) {
		// id indexes m_npcsd, so it must be in range. caculationration(0) runs before positioning.
		Npc n = new Npc(g.m_coinmanage);
		n.setId(id);
		n.setSpriteX(GameManage.s_gm.m_rm.m_npcsd[id]);
		n.caculationration(0);
		n.setPosition(x, y);
		// The NPC gets a formation of its own and is also added to the live list m_npc, so both
		// the formation update and the live count see it.
		NpcFormation f = new NpcFormation();
		f.m_npcvector.add(n);
		g.m_npcfromation.AddNpcFormation(f);
		g.m_npcfromation.m_npc.add(n);
		return n;
	}

	/**
	 * No frames run between or after the touches, so checks right after see only what dispatch
	 * itself did.
	 */
	public static void shoot(GameDriver d, float x, float y) {
		d.touch(MotionEvent.ACTION_DOWN, x, y);
		d.touch(MotionEvent.ACTION_UP, x, y);
	}

	// A touch aims from (400, 480) and fires for a coin (re-aims only while cooling down); hits stop an NPC in red until one kills it; its coins fly to the counter.
	@Test
	public void aimAndFire() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		quiet(g);
		Npc n = place(g, 0, 400, 250);
		MathUtils.random.setSeed(7);
		int coins = allcoinnum.m_allcoincount;
		shoot(d, 500, 380);
		// Aim is measured from (400, 480). (500, 380) lies 100 right and 100 down, giving 45
		// degrees; (300, 380) gives -45.
		assertEquals(45f, g.m_player.m_paoguanrad, 0.01f);
		assertEquals(coins - 1, allcoinnum.m_allcoincount);
		shoot(d, 300, 380);
		assertEquals(-45f, g.m_player.m_paoguanrad, 0.01f);
		// The second touch, during cooldown, only re-aims and costs nothing.
		assertEquals(coins - 1, allcoinnum.m_allcoincount);
		d.frames(12);
		shoot(d, 400, 100);
		d.frames(8);
		// A hit stops the NPC and tints it red (green 0).
		assertTrue(n.m_isColiige && n.color.g == 0);
		int shots = 2;
		// Keeps firing, up to 12 shots, until it dies. Each shot costs one coin, hence coins -
		// shots.
		while (!n.m_delaydead && shots < 12) {
			d.frames(4);
			shoot(d, 400, 100);
			d.frames(8);
			shots++;
		}
		assertTrue(n.m_delaydead);
		assertEquals(coins - shots, allcoinnum.m_allcoincount);
		assertEquals(1, reach.s_killnpc);
		assertEquals(1, reach.s_onekill);
		d.runUntil(() -> g.m_npcfromation.m_npc.size == 0, 40);
		int left = coins - shots;
		// The kill's coins add 2 once they reach the counter.
		d.runUntil(() -> allcoinnum.m_allcoincount == left + 2, 40);
	}

	// Power down/up cycles the gun 0..5 with its seat image, and the next shot costs that gun's price.
	@Test
	public void gunPowerUpDown() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		quiet(g);
		TextureAtlas ui = GameManage.s_gm.m_rm.atlasui;
		// Power down from gun 0 wraps to 5, and up from 5 wraps to 0. Three more ups reach gun 3,
		// whose shot costs 4.
		d.tap(310, 458);
		assertEquals(5, g.m_player.m_action);
		assertSame(ui.findRegion("6"), g.m_playerpaozuo.m_texture);
		d.tap(490, 458);
		assertEquals(0, g.m_player.m_action);
		assertSame(ui.findRegion("paozuo"), g.m_playerpaozuo.m_texture);
		for (int i = 0; i < 3; i++)
			d.tap(490, 458);
		assertEquals(3, g.m_player.m_action);
		assertSame(ui.findRegion("4"), g.m_playerpaozuo.m_texture);
		int coins = allcoinnum.m_allcoincount;
		shoot(d, 400, 100);
		assertEquals(coins - 4, allcoinnum.m_allcoincount);
	}

	// Fire, thunder and ice buttons arm their skill, each shot spends the one charge; the fire ball kills a boss and plays the banner.
	@Test
	public void skills() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		quiet(g);
		// id 11 is the boss used for the fire-ball kill.
		Npc boss = place(g, 11, 400, 250);
		skillmybutton fire = GameDriver.field(g, "m_skillfire");
		d.tap(580, 440);
		assertTrue(fire.m_isactive);
		assertEquals(6, g.m_player.m_action);
		assertSame(GameManage.s_gm.m_rm.atlasui.findRegion("jiazi"), g.m_playerpaozuo.m_texture);
		// Seeded so the fire ball's path repeats.
		MathUtils.random.setSeed(1);
		shoot(d, 400, 250);
		assertTrue(skill.s_isskill);
		assertFalse(fire.m_isactive);
		// Both the button's charge and reach's fire count drop to 0 after one shot.
		assertEquals(0, fire.m_skillcount);
		assertEquals(0, reach.s_fireskillcount);
		d.runUntil(() -> boss.m_delaydead, 40);
		assertEquals(1, reach.s_killboss);
		assertTrue((Boolean) GameDriver.field(g.m_skillmanage, "m_iskillboss"));
		d.runUntil(() -> !skill.s_isskill, 60);
		// After the skill ends, gun 0 comes back.
		assertEquals(0, g.m_player.m_action);

		// The thunder button selects action 7, and the ice button at (722, 444) selects 8.
		d.tap(650, 448);
		assertEquals(7, g.m_player.m_action);
		shoot(d, 400, 250);
		assertTrue(skill.s_isskill);
		assertEquals(0, reach.s_thunderskillcount);
		d.runUntil(() -> !skill.s_isskill, 60);
		d.tap(722, 444);
		assertEquals(8, g.m_player.m_action);
		shoot(d, 400, 250);
		assertTrue(skill.s_isskill);
		assertEquals(0, reach.s_iceskillcount);
		d.runUntil(() -> !skill.s_isskill, 60);
		// Together, the three skills account for three kills.
		assertEquals(3, reach.s_firekillmake + reach.s_thunderkillmake + reach.s_icekillmake);
	}

	// Waves enter from both sides and wander; the live count and tier counts follow the field within the caps.
	@Test
	public void waves() {
		// Seeded before launch so the waves repeat.
		MathUtils.random.setSeed(5);
		GameDriver d = GameDriver.launchRound();
		NpcFormationManage m = d.game().m_npcfromation;
		// 200 frames, 3.2 s of game time.
		d.frames(200);
		boolean left = false, right = false;
		int tiers = 0;
		for (int i = 0; i < m.m_npc.size; i++) {
			// Directions 0 and 1 mark the two sides of entry.
			right |= m.m_npc.get(i).m_direction == 0;
			left |= m.m_npc.get(i).m_direction == 1;
		}
		for (int i = 0; i < 11; i++) {
			// Tier i holds at most 11 - i NPCs, and the tiers together hold exactly the live NPCs.
			assertTrue(m.m_npccountequal[i] <= 11 - i);
			tiers += m.m_npccountequal[i];
		}
		assertTrue(left && right);
		assertEquals(m.m_npc.size, tiers);
		assertEquals(m.m_npc.size, NpcFormationManage.s_npcfromationcount);
		Npc n = m.m_npc.get(0);
		float x = n.x, y = n.y;
		d.frames(3);
		// Even the first NPC moves within three frames.
		assertTrue(n.x != x || n.y != y);
	}

	// Experience grows with round time; the eleventh point raises the level with its sound, animation, exp bar and level name.
	@Test
	public void levelAndExperience() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		Exp bar = GameDriver.field(g, "m_experiencedialog");
		SpXuitwo name = GameDriver.field(g, "m_levelname");
		// 9.97 + 2 * 0.022 = 10.014 passes level 0's need of 10, so exp is 1 and the bar shows
		// frame 1.
		GameMain.s_gameleveltime = 9.97f;
		d.frames(2);
		assertEquals(1, GameMain.s_gameexp);
		assertEquals(1, bar.m_spritex.getActionIndex());
		// The level-up sound's play count is private and read by reflection.
		long sounds = GameDriver.<Long>field(GameManage.s_gm.m_rm.m_levelupsound, "plays");
		GameMain.s_gamelevel = 2;
		GameMain.s_gameexp = 10;
		// Level 2 needs 50. With 10 points already, this eleventh point raises to level 3, empties
		// the bar and sets the level name to action 1.
		GameMain.s_gameleveltime = 49.97f;
		d.frames(2);
		assertEquals(3, GameMain.s_gamelevel);
		assertEquals(0, GameMain.s_gameexp);
		assertEquals(0, bar.m_spritex.getActionIndex());
		assertEquals(1, name.m_action);
		assertTrue(GameDriver.<Long>field(GameManage.s_gm.m_rm.m_levelupsound, "plays") > sounds);
		assertTrue(g.m_isupleve);
		// The level-up animation is over after 121 frames, about 1.94 s.
		d.frames(121);
		assertFalse(g.m_isupleve);
	}
}
