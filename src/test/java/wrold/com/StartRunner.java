package wrold.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the game on an 800x480 landscape display past the logo and the loading to the
 * cover screen, lets the cover's intro play, and writes target/screenshot-cover.png.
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
		// Frames run on the main looper: 16 ms steps, up to 30 s, until the cover shows.
		for (int i = 0; i < 1875 && !(GameManage.s_gm != null && GameManage.s_gm.getScreen() instanceof GameCover); i++)
			looper.idleFor(Duration.ofMillis(16));
		assertTrue("the cover screen was not reached", GameManage.s_gm.getScreen() instanceof GameCover);
		// Let the cover's intro play until its buttons wake (5 s of frames).
		for (int i = 0; i < 312; i++)
			looper.idleFor(Duration.ofMillis(16));

		View gameView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		gameView = ((ViewGroup) gameView).getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(gameView.getWidth(), gameView.getHeight(), Bitmap.Config.ARGB_8888);
		gameView.draw(new Canvas(bitmap));
		File file = new File("target/screenshot-cover.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
