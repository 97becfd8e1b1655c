/*
 * Exercises the in-round pause menu. It checks that a lifecycle pause opens it, what each menu
 * button does, that the round clock stays frozen while paused, and that exit leads to the cover.
 * tapMenu locates buttons from their own collision boxes, so the taps follow the menu's layout.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static wrold.com.GameDriver.onStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.badlogic.gdx.math.Rect;

import EvvaLia.scabutton;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseMenuTest {

	/** Taps a menu button (0 resume, 1 music, 2 tutorial, 3 exit, 4 shop) at the middle of its box. */
	static void tapMenu(GameDriver d, int i) {
		scabutton b = d.game().m_gamemeau.m_meau[i];
		// The box comes from frame 0 of the button's sprite and is used as stage coordinates.
		Rect r = b.m_sp.getFrameCollideFromIndex(0);
		d.tap((r.left + r.right) / 2f, (r.top + r.bottom) / 2f);
	}

	// Background pauses with the menu; music, tutorial, exit-back, resume, then menu button and exit-confirm to the cover.
	@Test
	public void pauseMenu() {
		GameDriver d = GameDriver.launchRound();
		GameMain g = d.game();
		// Pausing the activity stops the round and shows the menu; resuming the activity doesn't
		// close it.
		d.controller.pause();
		assertTrue(GameMain.s_isstop);
		assertTrue(onStage(g.m_gamemeau));
		d.controller.resume();
		// Saved to show that no round time passes while the menu or its panels are open.
		float clock = GameMain.s_gamecurrnttime;
		tapMenu(d, 1);
		assertFalse(GameManage.s_ismusic);
		assertFalse(g.m_musicscreen.isPlaying());
		// The music button's m_action is 4 once music is off.
		assertEquals(4, g.m_gamemeau.m_meau[1].m_action);
		tapMenu(d, 2);
		assertTrue(onStage(g.m_teach));
		d.tap(750, 455); // the tutorial's back
		assertFalse(onStage(g.m_teach));
		tapMenu(d, 3);
		assertTrue(onStage(g.m_isback));
		d.tap(750, 455); // the exit dialog's back
		assertFalse(onStage(g.m_isback));
		assertTrue(GameMain.s_isstop);
		assertEquals(clock, GameMain.s_gamecurrnttime, 0f);
		tapMenu(d, 0);
		assertFalse(GameMain.s_isstop);
		assertFalse(onStage(g.m_gamemeau));
		// Resuming lets the clock run again.
		assertTrue(GameMain.s_gamecurrnttime > clock);
		d.tap(45, 22); // the menu button
		assertTrue(GameMain.s_isstop);
		tapMenu(d, 3);
		d.tap(50, 455); // the exit dialog's confirm
		assertTrue(GameManage.s_gm.getScreen() instanceof GameCover);
		// Exit clears the stop flag and zeroes the clock, while GameMain.m_gm still holds the same
		// round object.
		assertFalse(GameMain.s_isstop);
		assertEquals(0f, GameMain.s_gamecurrnttime, 0f);
		assertSame(g, GameMain.m_gm);
	}
}
