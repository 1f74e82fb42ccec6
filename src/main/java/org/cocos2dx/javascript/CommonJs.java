package org.cocos2dx.javascript;

import com.dsfy.yx.wbszn.gf.R;

import org.cocos2dx.javascript.Utils.MiitHelper;
import org.cocos2dx.javascript.Utils.SharePrefUtil;

import java.util.Random;

/**
 * The values that every event report carries.
 */
public class CommonJs {

    /**
     * The referral id that this build of the app is made for.
     */
    public static String getReferid() {
        return AppActivity.app.getString(R.string.referid);
    }

    /**
     * The first code given is kept, so it stays the same across calls and starts: the OAID when
     * MiitHelper has read one, else a random number.
     */
    public static String getDevCode() {
        String devCode = SharePrefUtil.getStringData(AppActivity.app, SharePrefUtil.IMEI, "");
        if (devCode.isEmpty()) {
            devCode = SharePrefUtil.getStringData(AppActivity.app, SharePrefUtil.DEV_RANDOMNUM, "");
        }
        if (devCode.isEmpty()) {
            if (MiitHelper.oaid != null && !MiitHelper.oaid.isEmpty()) {
                devCode = MiitHelper.oaid;
                SharePrefUtil.putStringData(AppActivity.app, SharePrefUtil.IMEI, devCode);
            } else {
                devCode = String.valueOf(new Random().nextLong() & Long.MAX_VALUE);
                SharePrefUtil.putStringData(AppActivity.app, SharePrefUtil.DEV_RANDOMNUM, devCode);
            }
        }
        return devCode;
    }
}
