/*
 * Shows a centred toast with a message and an optional icon for a duration the caller chooses. The
 * toast is shown again on each tick of a countdown timer and cancelled when the timer finishes.
 * The canceled flag records whether such a display run is active.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import vip.zgzb.www.R;

public class CustomToast {
    private final TextView mTvMessage;
    private Toast mToast;
    private TimeCount timeCount;
    /**
     * True while no run is active; show starts a run only in this state, and hide sets it back.
     */
    private boolean canceled = true;
    private Handler mHandler = new Handler();

    public CustomToast(Context context, int imgId) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout, null);
        // Passing -1 keeps the layout's own icon image.
        if (imgId != -1) {
            ImageView imageView = view.findViewById(R.id.iv_warn_icon);
            imageView.setImageResource(imgId);
        }
        mTvMessage = view.findViewById(R.id.tv_message);
        if (mToast == null) {
            mToast = new Toast(context);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
    }

    public void show(String text, int duration) {
        // Total length is duration in ms, with a tick every 2000 ms; for example, 5000 gives ticks
        // about 2 s apart, and then onFinish hides the toast.
        timeCount = new TimeCount(duration, 2000);
        mTvMessage.setText(text);
        // While a run is active, only the text changes, on the view that is already showing.
        if (canceled) {
            timeCount.start();
            canceled = false;
            showUntilCancel();
        }
    }

    private void showUntilCancel() {
        // Stops a tick from re-showing a toast that has already been hidden.
        if (canceled) {
            return;
        }

        mToast.show();
    }

    private void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showUntilCancel();
        }
    }
}
