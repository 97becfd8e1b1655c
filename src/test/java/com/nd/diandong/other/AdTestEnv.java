/*
 * Resets the ad library to a just-installed state before each test and provides helpers to seed
 * and read its data. The constructor clears each listed class's static instance, mounts a fresh
 * temp folder as the SD card and inits AdModule on the test's application; tests then call fetch
 * or storeAd, and must call close afterwards. The server URL property is set once per JVM in the
 * static block, before any test builds the library.
 */
package com.nd.diandong.other;

import android.os.Environment;

import com.nd.diandong.server.AdServerStub;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shared setup of the ad library tests: the library as freshly installed on this test's app
 * (its singletons outlive a test in the sandbox), an SD card mounted at a temp folder without '_'
 * (requestAd splits the whole path at '_'), and the ad server stand-in on a free port of this run.
 */
final class AdTestEnv {
	static final String APP_SEC = "test-app-sec";
	/**
	 * Every class listed here must have a static field named instance, or getDeclaredField throws
	 * and the test fails to set up.
	 */
	private static final Class<?>[] SINGLETONS = { AppContext.class, AdDatabase.class, AdModule.class,
			AdRecordStore.class, AdResourceCache.class, AdSessionManager.class, AdTaskScheduler.class,
			HttpHelper.class, ReportUploader.class, RequestGate.class, ResourceManager.class };

	static {
		// A free loopback port is found once per JVM unless ad.server.url is already set; the
		// socket is closed before the stub binds, so the port is only likely, not sure, to stay
		// free.
		if (System.getProperty("ad.server.url") == null) {
			try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				System.setProperty("ad.server.url", "http://127.0.0.1:" + s.getLocalPort() + "/adv");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	final Path sdCard;
	/**
	 * The server is built here but only started by fetch, so tests that seed data with storeAd
	 * never open a socket.
	 */
	final AdServerStub server = new AdServerStub(APP_SEC);
	final AdModule module;
	/**
	 * close() reads this flag so it only stops a server that fetch started.
	 */
	private boolean started;

	AdTestEnv() throws Exception {
		// Clearing the singletons before init makes getInstance build new objects on this test's
		// app instead of reusing ones from an earlier test.
		for (Class<?> c : SINGLETONS) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		sdCard = Files.createTempDirectory("adsd");
		ShadowEnvironment.setExternalStorageDirectory(sdCard);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		module = AdModule.getInstance();
		module.init(RuntimeEnvironment.getApplication(), APP_SEC);
	}

	/** Starts the server with the ads added to it and runs one ad request against it. */
	void fetch() throws IOException {
		server.start();
		started = true;
		new AdRequestTask().run();
	}

	void close() throws IOException {
		if (started) {
			server.stop();
		}
		try (Stream<Path> files = Files.walk(sdCard)) {
			// Reverse order deletes the files inside a folder before the folder itself.
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	static DatabaseAdapter db() {
		return AdDatabase.getInstance().getAdapter();
	}

	static AdConfig config(String tid) {
		return AdDatabase.getInstance().getAdConfig(tid);
	}

	/** Stores an ad active now, with one resource folder tid_w_h on the SD card holding msg.xml and, if asked, index.html. */
	File storeAd(String tid, int showType, int threshold, int w, int h, boolean index) throws IOException {
		// Times are in seconds; the window runs from one minute ago to one hour ahead, so the ad
		// counts as active now.
		long now = System.currentTimeMillis() / 1000;
		TaskAdvInfo task = new TaskAdvInfo();
		task.setTid(tid);
		task.setShowType(showType);
		task.setViewCount(threshold);
		task.setShowTime(5000);
		task.setStime(now - 60);
		task.setEtime(now + 3600);
		db().saveTaskAdv(task);
		File folder = resFolder(tid, w, h, index);
		ResourceAdvInfo res = new ResourceAdvInfo();
		res.setTid(tid);
		res.setImagePath(folder.getPath());
		res.setWidth(w);
		res.setHeight(h);
		db().saveTaskResource(res);
		return folder;
	}

	File resFolder(String tid, int w, int h, boolean index) throws IOException {
		// The folder name tid_w_h is the form requestAd looks for.
		File folder = sdCard.resolve(tid + "_" + w + "_" + h).toFile();
		folder.mkdirs();
		Files.writeString(folder.toPath().resolve("msg.xml"),
				"<msg><title>T-" + tid + "</title><content>C-" + tid + "</content></msg>");
		if (index) {
			Files.writeString(folder.toPath().resolve("index.html"), "<html/>");
		}
		return folder;
	}
}
