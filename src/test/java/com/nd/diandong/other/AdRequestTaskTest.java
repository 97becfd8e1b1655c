/*
 * Checks AdRequestTask, the single fetch that asks the server for ads, stores the response and
 * turns it into ad rows and resource folders on the SD card. The tests also cover a refused
 * request and the limit on stored responses. Each test works on a fresh AdTestEnv; env.fetch
 * starts the stub server and runs the task once.
 */
package com.nd.diandong.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTaskTest {
	private AdTestEnv env;

	@Before
	public void setUp() throws Exception {
		env = new AdTestEnv();
	}

	@After
	public void tearDown() throws Exception {
		env.close();
	}

	// One encrypted request; the response is stored and scanned into rows and resource folders.
	@Test
	public void runStoresResponseAndResources() throws Exception {
		env.server.addAd("s1", "Mammoth Rides", "Ride one", 4, 15000, 7, "480_320", "320_480");
		env.fetch();
		assertEquals(1, env.server.getAcquires());
		List<XmlPathInfo> paths = AdTestEnv.db().loadXmlPaths();
		assertEquals(1, paths.size());
		// The stored response is a file, and its path is kept in the xmlpath table.
		String stored = Files.readString(Path.of(paths.get(0).getXmlPath()));
		assertTrue(stored, stored.contains("<tid>s1</tid>") && stored.contains("<viewcount>7</viewcount>"));
		AdConfig c = AdTestEnv.config("s1");
		assertEquals("Mammoth Rides 4 7 15000", c.getTitle() + " " + c.getShowType() + " " + c.getReportThreshold() + " " + c.getShowTime());
		// One resource row is stored for each size the server sent.
		assertEquals(2, AdTestEnv.db().loadResourceAdvs("tid", "s1").size());
		for (String size : new String[] { "480_320", "320_480" }) {
			File dir = new File(env.sdCard + "/.DIANDONG/RES/s1_" + size);
			assertTrue(new File(dir, "index.html").isFile());
			assertTrue(Files.readString(dir.toPath().resolve("msg.xml")).contains("<title>Mammoth Rides</title>"));
		}
	}

	// A refused request stores nothing; requests stop once 10 responses are stored.
	@Test
	public void refusedRequestAndTenRequestLimit() throws Exception {
		env.server.addAd("s1", "T", "C", 4, 15000, 7, "480_320");
		// Nine stored paths put the count one below the limit of 10.
		for (int i = 0; i < 9; i++) {
			AdTestEnv.db().saveXmlPath("/nowhere/" + i + ".xml");
		}
		AppContext.getInstance().getDeviceInfo();
		// With a secret the server does not accept, it hands out no list and nothing is stored.
		env.module.init(null, "another-app");
		env.fetch();
		assertEquals(0, env.server.getAcquires());
		assertEquals(9, AdDatabase.getInstance().getRequestCount());
		env.module.init(null, AdTestEnv.APP_SEC);
		// With the right secret the tenth response is stored; the next run makes no request at
		// all.
		new AdRequestTask().run();
		assertEquals(1, env.server.getAcquires());
		assertEquals(10, AdDatabase.getInstance().getRequestCount());
		new AdRequestTask().run();
		assertEquals(1, env.server.getAcquires());
		assertEquals(10, AdDatabase.getInstance().getRequestCount());
	}
}
