/*
 * Runs the ad library end to end against AdServerStub and prints what each call returns, with no
 * assertions. The steps run in this order: mount a temp SD card, start the server with a banner
 * and a full-screen ad, init AdModule, request ads before and after one AdRequestTask fetch,
 * record shows and clicks past their caps, build the report XML, print what the server received,
 * then cleanup and destroy. The server is stopped in finally even if a step throws. shorten keeps
 * the printed XML readable by collapsing repeated items.
 */
package com.nd.diandong.other;

import android.os.Environment;

import com.nd.diandong.server.AdServerStub;

import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Plays the ad library's caller against the ad server stand-in (stubs/), printing what each call
 * gives back. Run: mvn -q test -Dtest=AdLibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryExample
{
    /**
     * The same secret goes to the server stub and to module.init; a different secret makes the
     * server refuse the request.
     */
    private static final String APP_SEC = "example-app-sec";

    @Test
    public void run() throws Exception
    {
        // An SD card is in. requestAd's portrait swap splits the whole resource path at "_", so the
        // card's folder must have none (Robolectric's own temp folders do).
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("adsdcard"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdServerStub server = new AdServerStub(APP_SEC);
        // The arguments are the tid, title, text, show type, display time in ms, report threshold
        // and the resource sizes as w_h.
        server.addAd("banner1", "Stone Age Sale", "Two clubs for the price of one", 8, 30000, 3, "320_50");
        server.addAd("screen1", "Mammoth Rides", "Ride a mammoth today", 4, 15000, 500, "480_320", "320_480");
        server.start();
        try
        {
            AdModule module = AdModule.getInstance();
            module.init(RuntimeEnvironment.getApplication(), APP_SEC);
            DeviceInfo device = AppContext.getInstance().getDeviceInfo();
            System.out.println("init: server " + ApiConfig.SERVER_URL + ", device did=" + device.getDid() + " sec=" + device.getSec());
            // Before any fetch, show type 8 gets the bundled default page and type 4 gets null.
            System.out.println("requestAd(8) before any fetch: " + describe(module.requestAd(8)));
            System.out.println("requestAd(4) before any fetch: " + describe(module.requestAd(4)));

            // run() is called directly, so the fetch finishes on this thread before the next line.
            new AdRequestTask().run();
            System.out.println("AdRequestTask.run: ad lists handed out by the server " + server.getAcquires()
                    + ", responses stored " + AdDatabase.getInstance().getRequestCount());

            AdInfo banner = module.requestAd(8);
            AdInfo screen = module.requestAd(4);
            System.out.println("requestAd(8): " + describe(banner));
            // Orientation decides which resource folder a type 4 ad gets: in portrait the folder
            // with width and height swapped is used.
            System.out.println("display orientation: " + (RuntimeEnvironment.getQualifiers().contains("-port-") ? "portrait" : "landscape"));
            System.out.println("requestAd(4): " + describe(screen));

            long now = System.currentTimeMillis();
            // Three shows, with start and end times one second apart, go past the banner's report
            // threshold of 3.
            for(int i = 0; i < 3; i++)
            {
                module.saveShow(now + i * 1000, now + i * 1000 + 30000, banner.getTid(), 8);
            }
            module.saveClick(banner.getTid(), 8);
            // 205 shows and 25 clicks go past the caps, so the counters stop at 201 and 19.
            for(int i = 0; i < 205; i++)
            {
                module.saveShow(now, now + 15000, screen.getTid(), 4);
            }
            for(int i = 0; i < 25; i++)
            {
                module.saveClick(screen.getTid(), 4);
            }
            System.out.println("saveShow x3, saveClick x1 on " + banner.getTid() + ": " + counters(banner.getTid()));
            System.out.println("saveShow x205, saveClick x25 on " + screen.getTid() + ": " + counters(screen.getTid())
                    + " (caps: shows while the count is 200 or less, clicks while 18 or less)");

            List<ReportRecord> records = AdDatabase.getInstance().getAdapter().loadStats();
            System.out.println("stored records: " + records.size());
            // The XML is built here only for printing; the reports the server actually received
            // are read from server.getReports below.
            String xml = new ReportXmlBuilder().buildReportXml(records);
            System.out.println("buildReportXml: " + shorten(xml));
            for(String report : server.getReports())
            {
                System.out.println("report the server received (ads over their threshold): " + shorten(report));
            }
            System.out.println("records left after the upload: " + AdDatabase.getInstance().getAdapter().loadStats().size());

            // cleanup drops the stored records but keeps the ads and their counters.
            module.cleanup();
            System.out.println("cleanup: records left " + AdDatabase.getInstance().getAdapter().loadStats().size()
                    + ", " + banner.getTid() + " " + counters(banner.getTid()));
            module.destroy();
            System.out.println("destroy: done");
        }
        finally
        {
            server.stop();
        }
    }

    private static String describe(AdInfo ad)
    {
        if(ad == null)
        {
            return "null (no ad)";
        }
        return "path=" + ad.getPath() + " time=" + ad.getDisplayTime() + " size=" + ad.getWidth() + "x" + ad.getHeight()
                + " name=" + ad.getName() + " description=" + ad.getDescription() + " tid=" + ad.getTid() + " showType=" + ad.getShowType();
    }

    private static String counters(String tid)
    {
        AdConfig config = AdDatabase.getInstance().getAdConfig(tid);
        return "shows counted " + config.getShowCount() + ", clicks counted " + config.getClickCount()
                + ", report threshold " + config.getReportThreshold();
    }

    /** Each run of vitem or citem elements is cut to its first and a count of the rest. */
    private static String shorten(String xml)
    {
        // Group 1 is the first vitem or citem element, group 2 its tag, and group 3 the run of
        // elements with the same tag that follow it; the back-reference \2 keeps a vitem run from
        // swallowing citem elements.
        Matcher m = Pattern.compile("(<(vitem|citem)>.*?</\\2>)((?:<\\2>.*?</\\2>)*)").matcher(xml);
        StringBuffer sb = new StringBuffer();
        while(m.find())
        {
            // Splitting group 3 on the opening tag with limit -1 gives one more piece than there
            // are elements: an empty run gives 1 piece, so 0 more, and two further elements give 3
            // pieces, so 2 more.
            int more = m.group(3).split("<" + m.group(2) + ">", -1).length - 1;
            // quoteReplacement stops $ or \ in the XML from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + (more > 0 ? "<!-- " + more + " more " + m.group(2) + " -->" : "")));
        }
        return m.appendTail(sb).toString();
    }
}
