/*
 * Checks the library's small helpers under Robolectric: the resource folder FileUtilsSD picks with
 * and without an SD card, its file helpers and digest, DeviceUtils' screen sizing, and
 * NetworkUtils' reading of the active network. Each test gets a fresh AdTestEnv, so the library
 * starts with new singletons and a mounted temp SD card, and close() removes that card afterwards.
 */
package com.nd.diandong.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
	private AdTestEnv env;

	@Before
	public void setUp() throws Exception {
		env = new AdTestEnv();
	}

	@After
	public void tearDown() throws Exception {
		env.close();
	}

	/**
	 * Makes a NetworkInfo of the given type and state, with detailed state IDLE, subtype 0 and
	 * marked available, for use as the active network.
	 */
	private static NetworkInfo net(int type, NetworkInfo.State state) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.IDLE, type, 0, true, state);
	}

	// The resource folder on the SD card or in the app's data, file helpers, screen size, network type.
	@Test
	public void filesScreenAndNetwork() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String sd = FileUtilsSD.getResourceDir();
		assertEquals(env.sdCard + "/.DIANDONG/RES/", sd);
		assertTrue(new File(sd).isDirectory());
		// Once the card is unmounted the resource folder moves under the app's data folder, and an
		// xml folder is created beside it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		String local = FileUtilsSD.getResourceDir();
		assertEquals(app.getFilesDir().getParent() + "/res/", local);
		assertTrue(new File(local).isDirectory() && new File(app.getFilesDir().getParent(), "xml").isDirectory());
		// createDirectory also returns true for a folder that already exists, but false where a
		// parent folder is missing (b/c).
		assertTrue(FileUtilsSD.createDirectory(sd + "a") && FileUtilsSD.createDirectory(sd + "a"));
		assertFalse(FileUtilsSD.createDirectory(sd + "b/c"));
		assertTrue(FileUtilsSD.createFile(sd + "a/f"));
		// A second createFile on an existing file returns false.
		assertFalse(FileUtilsSD.createFile(sd + "a/f"));
		assertTrue(FileUtilsSD.deleteFile(sd + "a/f") && !FileUtilsSD.fileExists(new File(sd + "a/f")));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtilsSD.digest2("MD5", "abc"));

		assertEquals(320, DeviceUtils.getMinScreenDimension());
		assertEquals("dflt", DeviceUtils.stringOrDefault(null, "dflt"));

		NetworkUtils n = NetworkUtils.getInstance();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
		assertTrue(n.isWifi(app) && n.isAvailable(app));
		// An ethernet network that is only connecting still counts as mobile.
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTING));
		assertTrue(n.isMobile(app));
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
		assertFalse(n.isAvailable(app));
		// With no active network at all the type is NETWORK_NONE.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(NetworkUtils.NETWORK_NONE, n.getNetworkType(app));
	}

	// ZipFileName strips scheme, slashes and dots and puts .zip for the last 3 letters; fitScreenSize fits 800:480.
	@Test
	public void zipFileNameAndFitScreenSize() {
		assertEquals("adhostcomrespack.zip", FileUtilsSD.zipFileName("http://ad.host.com/res/pack.zip"));
		// 1280x720 is wider than 800:480, so the width is cut to 720*800/480 = 1200; 800x600 is
		// taller, so the height is cut to 800*480/800 = 480; portrait sizes are handled the same
		// way with the sides swapped.
		assertArrayEquals(new int[] { 1200, 720 }, DeviceUtils.fitScreenSize(1280, 720));
		assertArrayEquals(new int[] { 800, 480 }, DeviceUtils.fitScreenSize(800, 600));
		assertArrayEquals(new int[] { 720, 1200 }, DeviceUtils.fitScreenSize(720, 1280));
		assertArrayEquals(new int[] { 480, 800 }, DeviceUtils.fitScreenSize(600, 800));
	}
}
