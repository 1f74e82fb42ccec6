/*
 * Writes a string, boolean, int and long through SharePrefUtil and reads each back. It checks that
 * the string sits in the private link_prefs preferences file, and that absent keys give back the
 * caller's default.
 */
package org.cocos2dx.javascript.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePrefUtilTest {

    @Test
    public void eachTypeRoundTripsInLinkPrefsAndAbsentKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharePrefUtil.putStringData(context, "s", "text");
        SharePrefUtil.putBooleanData(context, "b", true);
        SharePrefUtil.putIntData(context, "i", 7);
        // 1L << 40 is 1099511627776, above the int range, so this shows that longs are kept whole.
        SharePrefUtil.putLongData(context, "l", 1L << 40);

        assertEquals("text", SharePrefUtil.getStringData(context, "s", "none"));
        assertTrue(SharePrefUtil.getBooleanData(context, "b", false));
        assertEquals(7, SharePrefUtil.getIntData(context, "i", 0));
        assertEquals(1L << 40, SharePrefUtil.getLongData(context, "l", 0L));
        assertEquals("text", context.getSharedPreferences("link_prefs", Context.MODE_PRIVATE)
                .getString("s", null));

        // The defaults differ from the stored values, e.g. -1 against 7, so a match can only come
        // from the default.
        assertEquals("none", SharePrefUtil.getStringData(context, "absent", "none"));
        assertTrue(SharePrefUtil.getBooleanData(context, "absent", true));
        assertEquals(-1, SharePrefUtil.getIntData(context, "absent", -1));
        assertEquals(-2L, SharePrefUtil.getLongData(context, "absent", -2L));
    }
}
