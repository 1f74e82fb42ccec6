/*
 * Starts the app and serves the reportEventUrl host, port and path with a local HttpServer that
 * records each raw query. It checks the query each ReportEvent call sends: a common head of
 * referral id, empty uid, device code and version fields, then the call's own parameters, then r
 * with digits.
 */
package org.cocos2dx.javascript.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dsfy.yx.wbszn.gf.R;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.CommonJs;
import org.cocos2dx.javascript.MainLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String head;

    @Before
    public void startAppAndReportServer() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Taking the address from the same string resource that names the report server means the
        // requests land here.
        Uri url = Uri.parse(AppActivity.app.getString(R.string.reportEventUrl));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            received.add(exchange.getRequestURI().getRawQuery());
            // A length of -1 sends 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        head = "refer=" + CommonJs.getReferid() + "&uid=&dev=" + CommonJs.getDevCode()
                + "&sver=1.34&pver=34&";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void awaitReports(int count) throws InterruptedException {
        MainLooper.idleUntil(() -> received.size() >= count);
    }

    private void assertReport(int index, String params) {
        String query = received.get(index);
        // \Q and \E make head and params match literally, so only the trailing r=digits is a
        // pattern, e.g. head then "eid=40&sid=7&r=" and one or more digits.
        assertTrue(query, query.matches("\\Q" + head + params + "\\E&r=\\d+"));
    }

    @Test
    public void reportEventSendsEidAndSid() throws Exception {
        ReportEvent.reportEvent(40, 7);
        awaitReports(1);
        assertReport(0, "eid=40&sid=7");
    }

    @Test
    public void reportUpdataSendsEidAndLevel() throws Exception {
        ReportEvent.reportUpdata(35, 4);
        awaitReports(1);
        assertReport(0, "eid=35&drlevel=4");
    }

    @Test
    public void reportHongbaoSendsEachNewAmountOnce() throws Exception {
        // An amount of "0" or a repeated amount is expected to send nothing, so of these four
        // calls only the second and fourth reach the server.
        ReportEvent.reportHongbao(3, "0", "0");
        ReportEvent.reportHongbao(3, "0.5", "0");
        awaitReports(1);
        ReportEvent.reportHongbao(3, "0.5", "0");
        ReportEvent.reportHongbao(4, "0.6", "0");
        awaitReports(2);
        // The pause gives any extra report time to arrive before the count is checked.
        Thread.sleep(300);

        assertEquals(2, received.size());
        assertReport(0, "eid=30&drlevel=3&ext=0.5");
        assertReport(1, "eid=30&drlevel=4&ext=0.6");
    }
}
