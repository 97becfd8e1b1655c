/*
 * Follows a fresh launch with its own frame loop instead of GameDriver.launch, so the logo and
 * loading stages can be observed before the cover. It checks the started update service, the
 * activity's static references and the layout with its ad banner. It then times the logo and the
 * loading dialog and checks the data GameManage has built by the cover.
 */
package wrold.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.juzi.main.AdView;
import com.zlsofts.lync.updateService;

import LanraVik.logo;
import LorlaTec.achievement;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchTest {
	// Update service, billing SDK, game view under a 400 px ad banner, 3 s logo, loading dialog, records built, cover.
	@Test
	public void launchShowsLogoThenLoadsToCover() {
		// Static state outlives earlier tests in the sandbox, so it is reset before the activity
		// is built.
		GameDriver.freshStatics();
		PrehistoricAdventureActivity a = Robolectric.buildActivity(PrehistoricAdventureActivity.class).setup().get();
		// The first service the activity starts must be updateService with key_start 1.
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(updateService.class.getName(), service.getComponent().getClassName());
		assertEquals(1, service.getIntExtra("key_start", 0));
		assertSame(a, PrehistoricAdventureActivity.s_pa);
		assertNotNull(PrehistoricAdventureActivity.main);
		ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		// The banner is fixed at 400 px wide; the game view is child 0.
		assertEquals(400, layout.getChildAt(1).getLayoutParams().width);

		// 170 frames of 16 ms are 2720 ms, still inside the 3 s logo, and no dialog has appeared
		// yet.
		run(170); // 2.7 s
		assertTrue(GameManage.s_gm.getScreen() instanceof logo);
		assertTrue(ShadowDialog.getLatestDialog() == null);
		// Up to 60 more frames, about 0.96 s, to reach the cover.
		for (int i = 0; i < 60 && !(GameManage.s_gm.getScreen() instanceof GameCover); i++)
			run(1);
		assertTrue(GameManage.s_gm.getScreen() instanceof GameCover);
		run(2);
		// By two frames into the cover, the loading dialog has shown its message and been
		// dismissed.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("加载中请稍后...", shadowOf(loading).getMessage());
		assertTrue(shadowOf(loading).hasBeenDismissed());
		assertFalse(loading.isShowing());
		assertTrue(GameManage.s_gm.m_achievement instanceof achievement);
		assertNotNull(GameManage.s_gm.m_record);
		// The cover starts with ten entries in m_catch.
		assertEquals(10, GameManage.s_gm.m_catch.size);
	}

	/**
	 * Same 16 ms step as GameDriver.step.
	 */
	private static void run(int frames) {
		for (int i = 0; i < frames; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}
}
