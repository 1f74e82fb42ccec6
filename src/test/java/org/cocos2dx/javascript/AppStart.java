package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.Utils.ReportEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its Android host (Robolectric) and makes the report calls that the game's
 * scripts make, against the report server that reportEventUrl names (stubs/ReportServer.java).
 * Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static long answered() {
        return ShadowLog.getLogs().stream()
                .filter(log -> log.msg.startsWith("事件上报成功")).count();
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();

        ReportEvent.reportEvent(40, 7);
        ReportEvent.reportHongbao(3, "0.5", "0");
        ReportEvent.reportUpdata(35, 4);

        MainLooper.idleUntil(() -> answered() == 3);
        assertEquals(3, answered());
    }
}
