/*
 * Builds a dialog whose content is a centred vertical column: an indeterminate spinner above a
 * single message line, with the window styled by the theme passed in.
 */
package vip.zgzb.www.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗: a spinning progress bar with an optional message under it (hidden while empty).
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        layout.addView(mMessageView);
        setContentView(layout);
    }

    public void setDlgMessage(String message) {
        mMessageView.setText(message);
        // Null and "" both hide the message line, so the spinner sits alone instead of above an
        // empty row that still takes height.
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
