/*
 * Starts AppActivity under Robolectric and checks two things: start-up sets AppActivity.app and
 * reads an OAID, and CommonJs.getDevCode answers with the OAID or, without one, a random number,
 * then keeps that first answer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.Utils.MiitHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsAppAndReadsDeviceIds() {
        // Cleared first, so the check below shows that the getDeviceIds call in onCreate set it.
        MiitHelper.oaid = null;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.app);
        assertNotNull(MiitHelper.oaid);
        assertEquals("1001", CommonJs.getReferid());
    }

    @Test
    public void devCodeIsTheOaidAndStaysAcrossCallsAndStarts() {
        AppActivity first = Robolectric.buildActivity(AppActivity.class).setup().get();
        String devCode = CommonJs.getDevCode();
        assertEquals(MiitHelper.oaid, devCode);

        // A changed OAID and a second start must not alter the stored code.
        MiitHelper.oaid = "another-oaid";
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNotSame(first, AppActivity.app);
        assertEquals(devCode, CommonJs.getDevCode());
    }

    @Test
    public void devCodeWithoutOaidIsARandomNumberKept() {
        Robolectric.buildActivity(AppActivity.class).setup();
        MiitHelper.oaid = null;

        String devCode = CommonJs.getDevCode();
        // Masking nextLong with Long.MAX_VALUE drops the sign bit, so the code is only digits,
        // with no minus sign.
        assertTrue(devCode, devCode.matches("\\d+"));
        MiitHelper.oaid = "read-later";
        assertEquals(devCode, CommonJs.getDevCode());
    }
}
