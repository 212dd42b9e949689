/*
 * Builds a white overlay in code, holding a centred progress spinner and a centred column with a
 * message and a retry button. Each show method sets the overlay's own visibility and which of the
 * two children shows, so only one state is on screen at a time. Success hides the whole overlay.
 * The retry button forwards to OnRefreshListener when one is set.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态层：加载中显示进度条，错误/无网络/空数据显示提示文字（错误和无网络带重新加载按钮），
 * 成功时自身隐藏。重新加载按钮回调 OnRefreshListener。
 */
public class NetworkStateView extends FrameLayout {
    private ProgressBar mProgressBar;
    private LinearLayout mMessageLayout;
    private TextView mMessageView;
    private Button mRetryButton;
    private OnRefreshListener mRefreshListener;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        // 拦截点击，避免穿透到下面的内容
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMessageLayout = new LinearLayout(context);
        mMessageLayout.setOrientation(LinearLayout.VERTICAL);
        mMessageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessageView = new TextView(context);
        mMessageView.setTextColor(0xFF999999);
        mMessageView.setTextSize(14);
        mMessageLayout.addView(mMessageView);
        mRetryButton = new Button(context);
        mRetryButton.setText("重新加载");
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing.
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16 dp converted to pixels; on a density-2 screen the gap above the button is 32 px.
        lp.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
        mMessageLayout.addView(mRetryButton, lp);
        addView(mMessageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so the overlay appears only after a loading, error, empty or no-network
        // call.
        showSuccess();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        // Message and button are hidden so an earlier error does not show under the spinner.
        mMessageLayout.setVisibility(GONE);
    }

    public void showSuccess() {
        mProgressBar.setVisibility(GONE);
        mMessageLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void showError() {
        showMessage("加载失败，请稍后重试", true);
    }

    public void showNoNetwork() {
        showMessage("网络连接失败，请检查网络设置", true);
    }

    public void showEmpty() {
        showMessage("暂无数据", false);
    }

    /**
     * Shared by the three message states. It also makes the overlay visible again after
     * showSuccess has hidden it.
     */
    private void showMessage(String message, boolean canRetry) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mMessageLayout.setVisibility(VISIBLE);
        mMessageView.setText(message);
        // Only the error and no-network calls pass true, so the empty state shows no retry button.
        mRetryButton.setVisibility(canRetry ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
