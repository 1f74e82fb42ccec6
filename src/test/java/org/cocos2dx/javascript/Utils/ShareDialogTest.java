/*
 * Opens ShareDialog on the started AppActivity and checks several things: it has no title bar,
 * shows the given URL, and hides the navigation bar while its window stays focusable. It also
 * checks that the copy button puts the URL on the clipboard, shows a toast and closes the dialog.
 */
package org.cocos2dx.javascript.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dsfy.yx.wbszn.gf.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void showsTheUrlAndCopyPutsItOnTheClipboard() {
        Robolectric.buildActivity(AppActivity.class).setup();
        String url = "https://example.com/invite?code=42";
        ShareDialog dialog = new ShareDialog(AppActivity.app, url);
        dialog.show();

        Window window = dialog.getWindow();
        assertTrue(dialog.isShowing());
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(url, ((TextView) dialog.findViewById(R.id.tv_url)).getText().toString());
        // The shown dialog must keep the navigation bar hidden yet still be able to take focus,
        // unlike a window under NavigationBarUtil.focusNotAle.
        assertTrue((window.getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(0, window.getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager)
                AppActivity.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The URL is read back with getUri, so the clip item must hold it as a URI, not as plain
        // text.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals("复制成功,快分享给好友吧", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
