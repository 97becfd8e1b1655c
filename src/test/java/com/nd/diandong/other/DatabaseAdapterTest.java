/*
 * Checks DatabaseAdapter's tables directly: which tables get created, that each kind of row comes
 * back as saved, and the filters applied on load. Each test gets a fresh AdTestEnv and a separate
 * adapter on the same application. The row helper joins every AdConfig column into one string, so
 * a whole row is checked with one comparison.
 */
package com.nd.diandong.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {
	private AdTestEnv env;
	private DatabaseAdapter db;

	@Before
	public void setUp() throws Exception {
		env = new AdTestEnv();
		// This adapter is separate from the one AdDatabase holds, but both work on the same
		// application.
		db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		env.close();
	}

	/**
	 * Each column gets a different value, so two swapped columns would show up in row().
	 */
	private static TaskAdvInfo task(String tid, long stime, long etime) {
		TaskAdvInfo t = new TaskAdvInfo();
		t.setTid(tid);
		t.setApplimit(1);
		t.setPriValue(2);
		t.setPstime(3);
		t.setPetime(4);
		t.setStime(stime);
		t.setEtime(etime);
		t.setViewCount(5);
		t.setTitle("title");
		t.setShowType(6);
		t.setFeeType(7);
		t.setShowTime(8);
		t.setUid("uid");
		t.setShowCount(9);
		t.setClickCount(10);
		return t;
	}

	private static String row(AdConfig t) {
		return t.getTid() + " " + t.getApplimit() + " " + t.getPriValue() + " " + t.getPstime() + " " + t.getPetime() + " "
				+ t.getStime() + " " + t.getEtime() + " " + t.getViewCount() + " " + t.getTitle() + " " + t.getShowType() + " "
				+ t.getFeeType() + " " + t.getShowTime() + " " + t.getUid() + " " + t.getShowCount() + " " + t.getClickCount();
	}

	// The library's tables exist once used, and ad rows are saved, found, updated and deleted.
	@Test
	public void tablesAndRows() throws Exception {
		// A just-installed library has no taskadv table; getDeviceInfo creates all five tables.
		assertFalse(db.tableExists("taskadv"));
		AppContext.getInstance().getDeviceInfo();
		for (String t : new String[] { "register", "statdata", "taskadv", "xmlpath", "resourceadv" }) {
			assertTrue(t, db.tableExists(t));
		}
		long now = System.currentTimeMillis() / 1000;
		db.saveTaskAdv(task("t1", now - 10, now + 10));
		assertEquals("t1 1 2 3 4 " + (now - 10) + " " + (now + 10) + " 5 title 6 7 8 uid 9 10",
				row(db.loadTaskAdvs("tid=", "t1").get(0)));
		ContentValues v = new ContentValues();
		v.put("showCount", 42);
		db.updateTaskAdv(v, "t1");
		assertEquals(42, db.loadTaskAdvs(null, null).get(0).getShowCount());
		db.deleteRows("taskadv", "tid=?", new String[] { "t1" });
		assertEquals(0, db.loadTaskAdvs(null, null).size());
	}

	// Each table's rows come back as saved; creating a table twice or an unknown one does no harm.
	@Test
	public void rowRoundTrips() throws Exception {
		// register is created twice, and again after getDeviceInfo would have made it, without
		// error.
		for (String t : new String[] { "register", "statdata", "xmlpath", "resourceadv", "sdkconfig", "appinfo", "register" }) {
			db.createTable(t);
		}
		db.createTable("nosuch");
		assertFalse(db.tableExists("nosuch"));
		// With no saved row, loadRegister returns an object whose sec is null rather than null
		// itself.
		assertNull(db.loadRegister().getSec());
		RegisterInfo reg = new RegisterInfo();
		reg.setAndroidId("aid");
		reg.setDrivesId("did");
		reg.setDistributorId("dist");
		reg.setSec("sec");
		reg.setRegisterTime(123456789012L);
		assertTrue(db.saveRegister(reg));
		reg = db.loadRegister();
		assertEquals("aid did dist sec 123456789012", reg.getAndroidId() + " " + reg.getDrivesId() + " "
				+ reg.getDistributorId() + " " + reg.getSec() + " " + reg.getRegisterTime());

		ReportRecord r = new ReportRecord();
		// The quote in the tid survives the save and load.
		r.setTid("t'1");
		r.setShowType(4);
		r.setShowTime(11);
		r.setShowEndTime(22);
		r.setShowCount(1);
		r.setClickCount(0);
		r.setClickTime(33);
		db.saveStat(r);
		r = db.loadStats().get(0);
		// The first saved record gets id 1.
		assertEquals("1 t'1 4 11 22 1 0 33", r.getId() + " " + r.getTid() + " " + r.getShowType() + " " + r.getShowTime() + " "
				+ r.getShowEndTime() + " " + r.getShowCount() + " " + r.getClickCount() + " " + r.getClickTime());

		db.saveXmlPath("/x/1.xml");
		db.saveXmlPath("/x/2.xml");
		List<XmlPathInfo> paths = db.loadXmlPaths();
		assertEquals("/x/2.xml", paths.get(1).getXmlPath());

		ResourceAdvInfo res = new ResourceAdvInfo();
		res.setTid("r1");
		res.setImagePath("/img");
		res.setClickUrl("http://c");
		res.setResType(1);
		res.setWidth(320);
		res.setHeight(50);
		res.setSize(99);
		res.setPosition(2);
		res.setAdtext("text");
		db.saveTaskResource(res);
		res.setTid("r2");
		db.saveTaskResource(res);
		assertEquals(2, db.loadResourceAdvs(null, null).size());
		// Even with anycolumn as the column name, the first row returned is r2.
		res = db.loadResourceAdvs("anycolumn", "r2").get(0);
		assertEquals("r2 /img http://c 1 320 50 99 2 text", res.getTid() + " " + res.getImagePath() + " " + res.getClickUrl()
				+ " " + res.getResType() + " " + res.getWidth() + " " + res.getHeight() + " " + res.getSize() + " "
				+ res.getPosition() + " " + res.getAdtext());
		db.execSql("delete from resourceadv");
		assertEquals(0, db.loadResourceAdvs(null, null).size());
	}

	// The active-now window of ads, the last sdkconfig row winning, appinfo skipping this run's rows and at most 5.
	@Test
	public void queryFilters() throws Exception {
		for (String t : new String[] { "taskadv", "sdkconfig", "appinfo" }) {
			db.createTable(t);
		}
		long now = System.currentTimeMillis() / 1000;
		// Rows outside the now window come back only from the unfiltered load; any filtered load
		// also requires the row to be active now.
		db.saveTaskAdv(task("old", now - 100, now - 10));
		db.saveTaskAdv(task("new", now + 10, now + 100));
		db.saveTaskAdv(task("on", now - 10, now + 10));
		assertEquals(3, db.loadTaskAdvs(null, null).size());
		assertEquals(0, db.loadTaskAdvs("tid=", "old").size());
		assertEquals(0, db.loadTaskAdvs("tid=", "new").size());
		// The column name is spelled shwo_type here; all three rows have type 6, but only the
		// active one matches.
		assertEquals(1, db.loadTaskAdvs("shwo_type=", "6").size());

		assertNull(db.loadSdkConfig());
		for (int i = 1; i <= 2; i++) {
			SdkConfigInfo s = new SdkConfigInfo();
			s.setSdkFeature(i);
			s.setSwitchAdRate(2);
			s.setEnterAdInterval(3);
			s.setReportInterval(4);
			s.setAcquireInterval(5);
			s.setOp(6);
			s.setName("n" + i);
			s.setFileId(7);
			s.setInsertDate(20120101L);
			db.saveSdkConfig(s);
		}
		// With two rows saved, the later one (n2) is the one returned.
		SdkConfigInfo s = db.loadSdkConfig();
		assertEquals("2 2 3 4 5 6 n2 7 20120101", s.getSdkFeature() + " " + s.getSwitchAdRate() + " " + s.getEnterAdInterval()
				+ " " + s.getReportInterval() + " " + s.getAcquireInterval() + " " + s.getOp() + " " + s.getName() + " "
				+ s.getFileId() + " " + s.getInsertDate());

		// Rows whose stime equals the scheduler's current time are left out: of the 7 saved, row 0
		// is dropped, and of the other 6 only 5 are returned, starting with row 1.
		long runTime = AdTaskScheduler.getInstance().getCurrentTime();
		for (int i = 0; i < 7; i++) {
			AppInfo a = new AppInfo();
			a.setEventType(i);
			a.setStime(i == 0 ? runTime : runTime - i);
			a.setLastTime(100 + i);
			a.setCount(i);
			db.saveAppInfo(a);
		}
		List<AppInfo> apps = db.loadAppInfos();
		assertEquals(5, apps.size());
		AppInfo a = apps.get(0);
		assertEquals("1 " + (runTime - 1) + " 101 1", a.getEventType() + " " + a.getStime() + " " + a.getLastTime() + " " + a.getCount());
	}
}
