/*
 * Calls MiitHelper.getDeviceIds while MdidSdkHelper answers as a supported device or, with
 * errorCode set, as an unsupported one. It checks MiitHelper's static isSupport, oaid, vaid and
 * aaid, and the text passed to the AppIdsUpdater; each received text is ended with '|', so the
 * calls can be counted.
 */
package org.cocos2dx.javascript.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiitHelperTest {
    private final StringBuilder given = new StringBuilder();
    private final MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String ids) {
            given.append(ids).append('|');
        }
    });

    /**
     * These statics outlive a test, so they are put back for the next one.
     */
    @After
    public void supportedAgain() {
        MdidSdkHelper.errorCode = 0;
        MiitHelper.isSupport = true;
    }

    @Test
    public void supportedDeviceGivesAndStoresTheIds() {
        // Set false first, so the assertTrue below shows that the call set it.
        MiitHelper.isSupport = false;
        helper.getDeviceIds(RuntimeEnvironment.getApplication());

        assertNotNull(MiitHelper.oaid);
        assertTrue(MiitHelper.isSupport);
        assertEquals("support: true\nOAID: " + MiitHelper.oaid + "\nVAID: " + MiitHelper.vaid
                + "\nAAID: " + MiitHelper.aaid + "\n|", given.toString());
    }

    @Test
    public void unsupportedDeviceClearsSupportAndKeepsTheIds() {
        MiitHelper.oaid = "kept-oaid";
        MiitHelper.vaid = "kept-vaid";
        MiitHelper.aaid = "kept-aaid";
        // Any nonzero code makes InitSdk report no support and give no supplier.
        MdidSdkHelper.errorCode = 1008612;
        helper.getDeviceIds(RuntimeEnvironment.getApplication());

        assertFalse(MiitHelper.isSupport);
        // A lone '|' means the updater was called once, with empty text.
        assertEquals("|", given.toString());
        assertEquals("kept-oaid", MiitHelper.oaid);
        assertEquals("kept-vaid", MiitHelper.vaid);
        assertEquals("kept-aaid", MiitHelper.aaid);
    }
}
