/*
 * Tests GameMain rules by writing player and game state directly, then calling the game or
 * stepping frames. It covers per-gun shot prices, the power and skill buttons, and the level-time
 * formula. PlayTest.quiet stops the waves first so NPCs and their coins don't disturb the counts.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import LanraLia.allcoinnum;
import SolvaRia.skill;
import SolvaRia.skillmybutton;
import WeltaLio.Bullet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameMainRulesTest {
	// CanbeFire: gun slots 0..5 cost 1..6 coins for 1,2,3,1,1,1 bullets of ids 0,0,0,1,2,3; short of coins the shot is dropped, and an unbought game goes on without popdailog (the bought one: NotEnoughCoinsTest).
	@Test
	public void shotCostsAndNotEnoughCoins() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		PlayTest.quiet(g);
		// The bullet list and stage actors are private, so they are read by reflection.
		Array<Bullet> bullets = GameDriver.field(g.m_bulletmanage, "m_bm");
		List<?> actors = GameDriver.field(g.m_stage, "actors");
		int[] count = { 1, 2, 3, 1, 1, 1 }, id = { 0, 0, 0, 1, 2, 3 };
		for (int slot = 0; slot < 6; slot++) {
			g.m_player.m_action = slot;
			// With exactly the price, a shot spends every coin. For example, slot 2 starts with 3
			// coins, ends with 0 and has fired three bullets of id 0.
			allcoinnum.m_allcoincount = slot + 1;
			bullets.clear();
			g.m_player.CanbeFire();
			assertEquals(0, allcoinnum.m_allcoincount);
			assertEquals(count[slot], bullets.size);
			// Checks only the last bullet's id.
			assertEquals(id[slot], bullets.get(count[slot] - 1).m_bulletId);
			// One coin short, the shot is refused and the coins stay put.
			allcoinnum.m_allcoincount = slot;
			bullets.clear();
			g.m_player.CanbeFire();
			assertEquals(slot, allcoinnum.m_allcoincount);
			assertEquals(0, bullets.size);
		}
		assertFalse(GameMain.s_isstop);
		assertFalse(actors.stream().anyMatch(a -> a instanceof popdailog));
	}

	// Power buttons: a change disarms an armed skill and puts the gun seat back; after a skill the gun and its seat come back; while one flies they do nothing; with no charge an armed skill fires nothing.
	@Test
	public void powerChangesAndSkillCharges() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		PlayTest.quiet(g);
		TextureAtlas ui = GameManage.s_gm.m_rm.atlasui;
		skillmybutton fire = GameDriver.field(g, "m_skillfire"), ice = GameDriver.field(g, "m_skillice");
		// Power up, then the fire button, which arms fire.
		d.tap(490, 458);
		d.tap(580, 440);
		assertTrue(fire.m_isactive);
		// Power down disarms fire and leaves gun 5 with seat image "6".
		d.tap(310, 458);
		assertFalse(fire.m_isactive);
		assertEquals(5, g.m_player.m_action);
		assertSame(ui.findRegion("6"), g.m_playerpaozuo.m_texture);

		// Arms ice and shoots it. The 12 frames after the skill ends let the gun and its seat come
		// back.
		d.tap(722, 444);
		PlayTest.shoot(d, 400, 300);
		assertTrue(skill.s_isskill);
		d.runUntil(() -> !skill.s_isskill, 60);
		d.frames(12);
		assertEquals(5, g.m_player.m_action);
		assertSame(ui.findRegion("6"), g.m_playerpaozuo.m_texture);
		skill.s_isskill = true; // a skill in flight (a real one ends before a button's press animation does)
		d.tap(490, 458);
		assertEquals(5, g.m_player.m_action);
		skill.s_isskill = false;

		// Ice is armed again, but its single charge was spent above.
		d.tap(722, 444);
		assertTrue(ice.m_isactive);
		assertEquals(0, ice.m_skillcount);
		PlayTest.shoot(d, 400, 300);
		d.frames(2);
		assertFalse(skill.s_isskill);
		// The ice gun stays selected with no skill in flight.
		assertEquals(8, g.m_player.m_action);
	}

	// updatelevel: one exp point per level^3*5+10 clock units (10, 15, 50, 145), 0.022 a frame; nothing grows at s_gamemaxlevel.
	@Test
	public void levelFormula() {
		GameDriver d = GameDriver.launchRound();
		// level^3*5+10 gives 10, 15, 50 and 145 for levels 0 to 3.
		float[] need = { 10, 15, 50, 145 };
		for (int level = 0; level < 4; level++) {
			GameMain.s_gamelevel = level;
			GameMain.s_gameexp = 0;
			// 0.03 short of the need: the first frame's 0.022 leaves it 0.008 short, and the
			// second passes by 0.014, giving one point and a clock reset near 0.
			GameMain.s_gameleveltime = need[level] - 0.03f;
			d.frames(1);
			assertEquals(0, GameMain.s_gameexp);
			d.frames(1);
			assertEquals(1, GameMain.s_gameexp);
			assertEquals(0f, GameMain.s_gameleveltime, 0.03f);
		}
		// At s_gamemaxlevel (19) a clock far past any need changes nothing.
		GameMain.s_gamelevel = GameMain.s_gamemaxlevel;
		GameMain.s_gameexp = 10;
		GameMain.s_gameleveltime = 1000;
		d.frames(3);
		assertEquals(19, GameMain.s_gamelevel);
		assertEquals(10, GameMain.s_gameexp);
		assertEquals(1000f, GameMain.s_gameleveltime, 0f);
	}
}
