/*
 * Shows a title-less dialog with the given text and a button that copies that text to the system
 * clipboard, confirms with a toast and closes the dialog. show wraps the normal display with
 * NavigationBarUtil calls on the dialog's window.
 */
package org.cocos2dx.javascript.Utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dsfy.yx.wbszn.gf.R;

import org.cocos2dx.javascript.AppActivity;

public class ShareDialog extends Dialog {
    /**
     * Serves both as the displayed text and as the copied URI; it is read when the layout is built
     * and again on each click.
     */
    private String dialogName ;

    public ShareDialog(@NonNull Context context, String dialogName) {
        super(context);
        this.dialogName = dialogName ;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题栏
        setContentView(R.layout.share_dialog);

        TextView tvUrl = findViewById(R.id.tv_url);
        Button btCopy = findViewById(R.id.bt_copy);

        tvUrl.setText(dialogName);

        btCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) AppActivity.app.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is parsed into a URI and stored as a raw URI clip labelled Label;
                // clipboard and toast use AppActivity.app rather than the dialog's own context.
                ClipData clip = ClipData.newRawUri("Label", Uri.parse(dialogName));
                // 设置系统剪贴板的内容(即粘贴板的剪切内容)
                clipboard.setPrimaryClip(clip);
                Toast.makeText(AppActivity.app,"复制成功,快分享给好友吧",Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        // 设置dialog不获取焦点
        NavigationBarUtil.focusNotAle(getWindow());
        // hideNavigationBar and clearFocusNotAle run only after super.show(), once the dialog's
        // window is on screen.
        super.show();
        NavigationBarUtil.hideNavigationBar(getWindow());
        NavigationBarUtil.clearFocusNotAle(getWindow());
    }
}
