/*
 * Checks ReportXmlBuilder's report XML for stored show and click records, and the upload that
 * follows records saved through the module. Each test gets a fresh AdTestEnv in setUp, with its
 * fake ad server, database and module, and closes it in tearDown, so rows and sent reports don't
 * carry from one test to the next. The record helper builds bare records, so the builder can be
 * fed lists directly without the module's save path.
 */
package com.nd.diandong.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportXmlBuilderTest {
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
	 * Builds a show or a click at one time, always with show type 8. A show has count 1, type 0
	 * and click time 0. A click has count 0, type 1 and click time equal to its start time. For
	 * example, record("a", true, 300) gives type 1, start 300, click 300, count 0.
	 */
	private static ReportRecord record(String tid, boolean click, long time) {
		ReportRecord r = new ReportRecord();
		r.setTid(tid);
		r.setShowType(8);
		r.setStartTime(time);
		r.setClickTime(click ? time : 0);
		r.setCount(click ? 0 : 1);
		r.setType(click ? 1 : 0);
		return r;
	}

	// The report holds the stored shows and clicks; ads at their threshold are uploaded and their records cleared.
	@Test
	public void reportAndUploadOverThreshold() throws Exception {
		// b1 gets 2 and s1 gets 100 in the same argument position. After two shows only b1's
		// report is sent, and s1's single record stays stored.
		env.server.addAd("b1", "T", "C", 8, 30000, 2, "320_50");
		env.server.addAd("s1", "T", "C", 4, 15000, 100, "480_320");
		env.fetch();
		env.module.saveShow(10, 20, "b1", 8);
		env.module.saveShow(30, 40, "b1", 8);
		env.module.saveClick("b1", 8);
		env.module.saveShow(50, 60, "s1", 4);
		// Builds from everything now in the database, so both tids appear here, even though only
		// b1's items go to the server.
		String xml = new ReportXmlBuilder().buildReportXml(AdTestEnv.db().loadStats());
		DeviceInfo d = AppContext.getInstance().getDeviceInfo();
		// The header carries the device's did and sec from the DeviceInfo in AppContext, directly
		// ahead of the first item.
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?><request><device><did>" + d.getDid()
				+ "</did><sec>" + d.getSec() + "</sec></device><report><item>"));
		assertTrue(xml, xml.contains("<tid>b1</tid><view><count>2</count>") && xml.contains("<tid>s1</tid><view><count>1</count>"));
		assertEquals(1, env.server.getReports().size());
		String sent = env.server.getReports().get(0);
		// The one upload holds b1's two views and its single click.
		assertTrue(sent, sent.contains("<tid>b1</tid><view><count>2</count>") && sent.contains("<ccount>1</ccount>"));
		assertFalse(sent, sent.contains("s1"));
		List<ReportRecord> left = AdTestEnv.db().loadStats();
		assertEquals(1, left.size());
		assertEquals("s1", left.get(0).getTid());
	}

	// No records or clicks without shows give ""; a tid with no stored ad is still reported.
	@Test
	public void emptyReport() throws Exception {
		env.storeAd("a", 8, 100, 320, 50, true);
		ReportXmlBuilder b = new ReportXmlBuilder();
		// An empty list and a list holding only a click both give the empty string, not an empty
		// request.
		assertEquals("", b.buildReportXml(new ArrayList<ReportRecord>()));
		assertEquals("", b.buildReportXml(Arrays.asList(record("a", true, 5))));
		// "gone" has no stored ad but still gets its own item.
		assertTrue(b.buildReportXml(Arrays.asList(record("gone", false, 5))).contains("<item><tid>gone</tid>"));
	}

	// One item per tid, its shows counted under view, its clicks under click (only when it has some).
	@Test
	public void showsAndClicksGroupedPerTid() throws Exception {
		env.storeAd("a", 8, 100, 320, 50, true);
		env.storeAd("b", 8, 100, 320, 50, true);
		// The input is out of order: a@100, b@150, a-click@300, a@200, x-click@400. a's views come
		// out in time order, 100 then 200, with its click after the view block. x has only a click
		// and gets no item, so exactly two items remain.
		String xml = new ReportXmlBuilder().buildReportXml(Arrays.asList(record("a", false, 100), record("b", false, 150),
				record("a", true, 300), record("a", false, 200), record("x", true, 400)));
		assertTrue(xml, xml.contains("<item><tid>a</tid><view><count>2</count>"
				+ "<vitem><showtype>8</showtype><time>100</time></vitem><vitem><showtype>8</showtype><time>200</time></vitem></view>"
				+ "<click><ccount>1</ccount><citem><time>300</time><showtype>8</showtype></citem></click></item>"));
		assertTrue(xml, xml.contains("<item><tid>b</tid><view><count>1</count>"
				+ "<vitem><showtype>8</showtype><time>150</time></vitem></view></item>"));
		// split on "<item>" gives one more piece than there are tags, so 3 pieces means 2 items.
		assertEquals(2, xml.split("<item>").length - 1);
		assertTrue(xml, xml.endsWith("</item></report></request>"));
	}
}
