/*
 * Checks AdModule's public calls against a fresh AdTestEnv per test: init and teardown, recording
 * of shows and clicks with their caps, and how requestAd picks an ad's page. Ads come either from
 * a real fetch (env.server.addAd then env.fetch) or straight from env.storeAd, which writes rows
 * and folders without the server. Results are read back through AdTestEnv.db() and
 * AdTestEnv.config.
 */
package com.nd.diandong.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
	/**
	 * This is the bundled page that show type 8 falls back to when no stored ad has a usable
	 * index.html.
	 */
	private static final String DEFAULT_PAGE = "/android_asset/default_html/index.html";
	private AdTestEnv env;

	@Before
	public void setUp() throws Exception {
		env = new AdTestEnv();
	}

	@After
	public void tearDown() throws Exception {
		env.close();
	}

	// Init (nulls keep what was set), cleanup drops the records but keeps the ads, destroy.
	@Test
	public void initCleanupDestroy() throws Exception {
		env.server.addAd("b1", "Title", "Text", 8, 30000, 50, "320_50");
		env.fetch();
		AppContext app = AppContext.getInstance();
		// Null arguments keep the context and app secret given by AdTestEnv's init.
		env.module.init(null, null);
		assertSame(RuntimeEnvironment.getApplication(), app.getContext());
		assertEquals(AdTestEnv.APP_SEC, app.getAppSec());
		env.module.saveShow(1000, 2000, "b1", 8);
		env.module.saveClick("b1", 8);
		// One show and one click give two records.
		assertEquals(2, AdTestEnv.db().loadStats().size());
		env.module.cleanup();
		assertEquals(0, AdTestEnv.db().loadStats().size());
		assertEquals(1, AdTestEnv.config("b1").getShowCount());
		env.module.destroy();
		// After destroy, requestAd still finds the stored ad.
		assertEquals("b1", env.module.requestAd(8).getTid());
	}

	// Shows and clicks are stored as records and counted on the ad; an unknown tid stores nothing.
	@Test
	public void showsAndClicksAreRecordedAndCounted() throws Exception {
		env.server.addAd("b1", "Title", "Text", 8, 30000, 50, "320_50");
		env.fetch();
		env.module.saveShow(1000, 4000, "b1", 8);
		env.module.saveShow(5000, 9000, "b1", 8);
		env.module.saveClick("b1", 8);
		// Shows and clicks for an unknown tid are dropped, which is why only 3 records exist.
		env.module.saveShow(1000, 4000, "nope", 8);
		env.module.saveClick("nope", 8);
		AdConfig c = AdTestEnv.config("b1");
		assertEquals(2, c.getShowCount());
		assertEquals(1, c.getClickCount());
		List<ReportRecord> stats = AdTestEnv.db().loadStats();
		assertEquals(3, stats.size());
		// Records come back in the order they were saved: entry 1 is the second show and entry 2
		// the click; a show has count 1 and type 0, a click count 0 and type 1.
		ReportRecord show = stats.get(1), click = stats.get(2);
		assertEquals("b1 8 5000 9000 1 0", show.getTid() + " " + show.getShowType() + " " + show.getShowTime() + " "
				+ show.getShowEndTime() + " " + show.getCount() + " " + show.getType());
		assertEquals("b1 0 1", click.getTid() + " " + click.getCount() + " " + click.getType());
	}

	// Shows are recorded while the ad's count is 200 or less, clicks while it is 18 or less.
	@Test
	public void showAndClickCaps() throws Exception {
		env.storeAd("a", 8, 1000, 320, 50, true);
		AdConfig c = AdTestEnv.config("a");
		// Starting at 200 shows, the first show is still recorded (201) and the second is refused;
		// clicks go from 18 to 19 the same way, so only 2 records are stored.
		c.setShowCount(200);
		c.setClickCount(18);
		AdDatabase.getInstance().saveAdConfig(c);
		env.module.saveShow(1, 2, "a", 8);
		env.module.saveShow(1, 2, "a", 8);
		env.module.saveClick("a", 8);
		env.module.saveClick("a", 8);
		c = AdTestEnv.config("a");
		assertEquals(201, c.getShowCount());
		assertEquals(19, c.getClickCount());
		assertEquals(2, AdTestEnv.db().loadStats().size());
	}

	// A fetched ad is found by its show type, with its page, text, time, size and tid.
	@Test
	public void requestAdFindsTheFetchedAd() throws Exception {
		env.server.addAd("b1", "Stone Sale", "Two clubs", 8, 30000, 50, "320_50");
		env.fetch();
		AdInfo ad = env.module.requestAd(8);
		// The path is the SD resource folder, then tid_width_height, then index.html.
		assertEquals(env.sdCard + "/.DIANDONG/RES/b1_320_50/index.html", ad.getPath());
		assertEquals("Stone Sale|Two clubs|30000|320x50|b1|8", ad.getName() + "|" + ad.getDescription() + "|"
				+ ad.getDisplayTime() + "|" + ad.getWidth() + "x" + ad.getHeight() + "|" + ad.getTid() + "|" + ad.getShowType());
	}

	// Type 8 falls back to the bundled page (nothing stored, or no index.html); other types get null.
	@Test
	public void requestAdDefaultAndMissingIndex() throws Exception {
		// With nothing stored, type 8 gets the default page with 30000 ms and 320x50; other types
		// get null.
		AdInfo def = env.module.requestAd(8);
		assertEquals(DEFAULT_PAGE + " 30000 320x50 8", def.getPath() + " " + def.getDisplayTime() + " "
				+ def.getWidth() + "x" + def.getHeight() + " " + def.getShowType());
		assertNull(env.module.requestAd(2));
		// These folders have no index.html, so type 8 still falls back to the default page and
		// type 2 still gets null.
		env.storeAd("a", 8, 100, 320, 50, false);
		env.storeAd("b", 2, 100, 320, 50, false);
		assertEquals(DEFAULT_PAGE, env.module.requestAd(8).getPath());
		assertNull(env.module.requestAd(2));
	}

	// In portrait a show type 4 ad uses its folder with width and height swapped; landscape keeps it.
	@Test
	public void requestAdPortraitSwap() throws Exception {
		File land = env.storeAd("s", 4, 100, 480, 320, true);
		File port = env.resFolder("s", 320, 480, true);
		// Ad t has no folder with its sides swapped, so in portrait only s can be used.
		env.storeAd("t", 4, 100, 600, 400, true);
		assertEquals(port + "/index.html", env.module.requestAd(4).getPath());
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(land + "/index.html", env.module.requestAd(4).getPath());
		RuntimeEnvironment.setQualifiers("+port");
		// With s gone, the only ad left in portrait is t, which has no swapped folder, and
		// requestAd gives null instead of t's landscape folder.
		AdTestEnv.db().deleteRows("taskadv", "tid=?", new String[] { "s" });
		assertNull(env.module.requestAd(4));
	}
}
