/*
 * Launches the real activity under Robolectric and steps its main looper in 16 ms slices, which is
 * what runs AndroidApplication's frames. It keeps stepping until the cover screen's sixth button
 * is active, runs 30 more frames, and saves the last frame as a PNG. coverAwake reads the cover's
 * private m_coverbutton array by reflection, so renaming that field or shortening the array breaks
 * it.
 */
package wrold.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import EvvaLia.scabutton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the game on an 800x480 landscape display past the logo and the loading to the
 * cover screen, lets the cover's intro play until its six buttons wake, and writes
 * target/screenshot-cover.png.
 * Run with: mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartRunner {
	@Test
	public void start() throws Exception {
		PrehistoricAdventureActivity activity =
				Robolectric.buildActivity(PrehistoricAdventureActivity.class).setup().get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Frames run on the main looper: 16 ms steps, up to 60 s, until the cover's buttons wake.
		for (int i = 0; i < 3750 && !coverAwake(); i++)
			looper.idleFor(Duration.ofMillis(16));
		assertTrue("the cover's buttons did not wake", coverAwake());
		// A further 30 frames, about half a second, pass before the capture.
		for (int i = 0; i < 30; i++)
			looper.idleFor(Duration.ofMillis(16));

		// getFrame copies the offscreen Bitmap, so the PNG holds the last frame rendered, not the
		// view's own drawing.
		Bitmap bitmap = activity.getFrame();
		File file = new File("target/screenshot-cover.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static boolean coverAwake() throws Exception {
		// Returns false until the game manager exists and shows GameCover, so the loop can call it
		// from the very first frame.
		if (GameManage.s_gm == null || !(GameManage.s_gm.getScreen() instanceof GameCover))
			return false;
		Field buttons = GameCover.class.getDeclaredField("m_coverbutton");
		buttons.setAccessible(true);
		// Index 5 is the last of the six buttons, so the array must hold at least six.
		return ((scabutton[]) buttons.get(GameManage.s_gm.getScreen()))[5].m_isactive;
	}
}
