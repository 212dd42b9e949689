/*
 * Shows a splash image, asks for storage and coarse-location permissions, and finishes with
 * RESULT_OK about three seconds after the permission answer. initViews makes the request and picks
 * a channel-specific image. The system answer comes through onRequestPermissionsResult to
 * PermissionSteward, which reports to onSucceed or onFailed. Both outcomes start a one-second
 * tick: mRunnable posts MSG_SETTEXT, and handleMessage counts seconds down and reposts until zero,
 * then sends MSG_FINISH. The location service is started only on success.
 */
package vip.zgzb.www.ui.activity.home;

import android.Manifest;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.List;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.PermissionSteward;

public class LogoActivity extends BaseActivity implements PermissionListener {

    public static final int REQUEST_PERMISSION = 0x1002;
    private static final int MSG_FINISH = 0x01;
    private static final int MSG_SETTEXT = 0x02;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    private final int LOCATION_SETTING = 0X1004;

    /**
     * Ticks left before finishing. Starting from 3, the ticks leave 2, 1, then 0 at one-second
     * steps, so the finish comes about three seconds after the countdown begins.
     */
    private int seconds = 3;

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        initAd();
    }

    private void initAd() {

        PermissionSteward.requestPermission(this, REQUEST_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION
                });
        // The channel decides the splash image; an empty channel or any value not matched below
        // keeps the layout's default image.
        String mchannel = LocalUtil.getChannel(this);
        if (!StringUtil.isEmpty(mchannel)) {
            if (mchannel.equals("_360")) {
                mIvSplash.setImageDrawable(getResources().getDrawable(R.mipmap.ic_splash_360));
            } else if (mchannel.equals("huawei")) {
                mIvSplash.setImageDrawable(getResources().getDrawable(R.mipmap.ic_splash_huawei));
            } else if (mchannel.equals("sougou")) {
                mIvSplash.setImageDrawable(getResources().getDrawable(R.mipmap.ic_splash_sougou));
            }else if (mchannel.equals("aliyingyong")) {
                mIvSplash.setImageDrawable(getResources().getDrawable(R.mipmap.ic_splash_aliyingyong));
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH:
                // Drops any other queued finish message before finishing.
                mHandler.removeMessages(MSG_FINISH);
                setResult(RESULT_OK);
                finish();
                // Called after finish to replace the default exit animation.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case MSG_SETTEXT:
                seconds--;
                // At zero the countdown stops reposting mRunnable and sends the finish message
                // instead, so no further ticks occur.
                if (seconds == 0) {
                    mHandler.sendEmptyMessage(MSG_FINISH);
                    return;
                }
                mHandler.postDelayed(mRunnable, 1000);
                break;
        }
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            mHandler.sendEmptyMessage(MSG_SETTEXT);
        }
    };

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_logo_layout;
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Only a granted request starts location updates. Both callbacks begin the countdown, so a
        // denial does not keep the splash open.
        GonaApplication.locationService.start();
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Routes the system result to PermissionSteward, which reports back to this listener.
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
