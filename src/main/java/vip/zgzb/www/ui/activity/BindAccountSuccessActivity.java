/*
 * Shows the result page after a binding or a registration and closes itself after a short
 * countdown. initData compares the "text" extra with the register_ok string to choose the image
 * and the three messages. startTime runs a background thread that decrements time once a second
 * and posts START or STOP to a handler; the handler updates the label or finishes the activity.
 * The volatile stop flag is shared between that thread and onDestroy, and onDestroy also clears
 * any pending messages.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;

//绑定账号信息/注册成功后的结果页
public class BindAccountSuccessActivity extends BaseActivity {

    @BindView(R.id.time_down_layout)
    LinearLayout gobackLayout;
    @BindView(R.id.show_time)
    TextView showTime;
    @BindView(R.id.back_tv)
    TextView backTV;

    @BindView(R.id.bind_inform_show)
    TextView informTV;
    @BindView(R.id.bind_notice_first)
    TextView firstTV;
    @BindView(R.id.bind_notice_second)
    TextView secondTV;
    @BindView(R.id.bind_img)
    ImageView img;

    private String text;

    public static void gotoBindAccountSuccessActivity(Context context, String text) {
        Intent intent = new Intent(context, BindAccountSuccessActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    /**
     * Message codes: START refreshes the countdown label, and STOP hides it and finishes the
     * activity.
     */
    private static final int STOP = 1;
    private static final int START = 0;
    /**
     * Seconds left; only the timer thread decrements it, and the handler reads it when drawing the
     * label.
     */
    private int time = 3;

    /**
     * Created with the activity, so its messages run on that thread and can touch the views; the
     * null checks skip views that are no longer bound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    if (gobackLayout != null)
                        gobackLayout.setVisibility(View.VISIBLE);
                    if (showTime != null)
                        showTime.setText(time + "s");
                    break;
                case STOP:
                    if (gobackLayout != null)
                        gobackLayout.setVisibility(View.GONE);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account_success;
    }

    @Override
    public void initViews() {
        // The countdown starts before initData fills the texts, and the back label finishes at
        // once without waiting.
        startTime();
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("text")) {
            text = intent.getStringExtra("text");
            // A value equal to register_ok selects the registration image and texts, and any other
            // value, including bind_account_ok, selects the bind ones; without the extra the
            // layout defaults stay.
            if (text.equals(getResources().getString(R.string.register_ok))) {
                //注册成功
                img.setBackgroundResource(R.mipmap.commit_register_ok);
                informTV.setText(getResources().getText(R.string.register_success));
                firstTV.setText(getResources().getText(R.string.register_notice_first));
                secondTV.setText(getResources().getText(R.string.register_notice_second));
            } else {
                img.setBackgroundResource(R.mipmap.bind_sucess);
                informTV.setText(getResources().getString(R.string.bind_success));
                firstTV.setText(getResources().getString(R.string.two_days));
                secondTV.setText(getResources().getString(R.string.complete_price));
            }
        }
    }

    /**
     * Written by the timer thread and onDestroy; volatile so that each thread sees the other's
     * write.
     */
    private volatile boolean stop;

    private void startTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, "开始计时" + time);
                try {
                    // With time starting at 3, the ticks show 2s, 1s and 0s; the fourth tick makes
                    // time -1, sends STOP and ends the loop, so the page closes after about four
                    // seconds.
                    while (!stop) {
                        Thread.sleep(1000);
                        // Checked again after the sleep, so a stop set during the wait sends no
                        // further message.
                        if (stop) {
                            break;
                        }
                        time--;
                        Message message = new Message();
                        if (time < 0) {
                            stop = true;
                            message.what = STOP;
                            handler.sendEmptyMessage(STOP);
                        } else {
                            message.what = START;
                            handler.sendEmptyMessage(START);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Activity销毁后移除handler中未处理的消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the thread and clearing the queue keeps a late START or STOP from running
        // against a destroyed activity.
        stop = true;
        handler.removeCallbacksAndMessages(null);
    }

}
