package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.Utils.MiitHelper;

/**
 * The launcher activity. It is the app-wide Context that ReportEvent and ShareDialog use, and it
 * reads the device identifiers at start, so that CommonJs.getDevCode() can use the OAID.
 */
public class AppActivity extends Activity {
    private static String TAG = "[AppActivity]";

    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;

        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                Log.d(TAG, "设备标识 " + ids);
            }
        }).getDeviceIds(this);
    }
}
