/*
 * Presents an app-update dialog built from the UpdateBean in the launch intent, then downloads and
 * installs the new APK through a bound DownloadService. initViews starts the binding, and the
 * connection callback stores the service; only after that can the update button start a
 * DownloadTask. The download listener swaps the dialog for a progress view, passes progress to the
 * bar, and launches the package installer when the download finishes. When is_force equals "1",
 * the close icon is hidden and every exit path ends the whole process instead of only this screen.
 */
package vip.zgzb.www.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.util.List;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.appupdate.DownloadService;
import vip.zgzb.www.appupdate.DownloadServiceConnection;
import vip.zgzb.www.appupdate.DownloadTask;
import vip.zgzb.www.appupdate.OnDownloadListener;
import vip.zgzb.www.bean.response.mine.UpdateBean;
import vip.zgzb.www.ui.activity.home.GuideActivity;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.DirConstants;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.progressview.NumberProgressBar;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class UpdateAcitivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.msg_dialog_btn_cancel)
    ImageView mMsgDialogBtnCancel;
    @BindView(R.id.msg_dlg_title)
    TextView mMsgDlgTitle;
    @BindView(R.id.msg_dlg_content)
    HtmlTextView mMsgDlgContent;
    @BindView(R.id.stv_update_button)
    SuperTextView mStvUpdateButton;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_custom_dialog)
    LinearLayout mLlCustomDialog;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.rl_download_view)
    LinearLayout mRlDownloadView;
    private DownloadService downloadService;
    /**
     * Every download is saved to this same file name inside DirConstants.DIR_UPDATE_APP.
     */
    private String mApkName = "ygy.apk";
    private UpdateBean mUpDateBean;
    /**
     * Stores the service once binding completes. Until then downloadService stays null, and a tap
     * on the update button does nothing.
     */
    private DownloadServiceConnection connection = new DownloadServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            super.onServiceConnected(name, service);
            downloadService = getService();
        }
    };

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // The bean and its change_log and is_force values are used directly below, so the caller
        // must supply them as non-null.
        mUpDateBean = (UpdateBean) getIntent().getSerializableExtra("extra_online_upgrade");
        mRlDownloadView.setVisibility(View.GONE);

        mMsgDlgContent.setHtml(mUpDateBean.change_log);
        setSplitToorBarBelow(false);

        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it isn't running. The binding lasts until
        // onDestroy unbinds it.
        bindService(intent, connection, BIND_AUTO_CREATE);

        if (mUpDateBean.is_force.equals("1")) {
            mMsgDialogBtnCancel.setVisibility(View.GONE);
        } else {
            mMsgDialogBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    @Override
    public void initListeners() {
        mMsgDialogBtnCancel.setOnClickListener(this);
        mStvUpdateButton.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_update;
    }

    /**
     * onDownloadStop is empty, so a stopped download leaves the progress view showing.
     */
    OnDownloadListener mDownloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadStart(int length, String downloadUrl) {
            mLlCustomDialog.setVisibility(View.GONE);
            mRlDownloadView.setVisibility(View.VISIBLE);
            mNumberProgressBar.setProgress(0);
        }

        @Override
        public void onProgress(int progress) {
            mNumberProgressBar.setProgress(progress);
        }

        @Override
        public void onDownloadFinish(DownloadTask task) {
            // The installer is launched first. A forced update then kills the process, while an
            // optional one only closes this screen.
            install(UpdateAcitivity.this, task.savePath);
            if (mUpDateBean.is_force.equals("1")) {
                exitAllActivity();
            } else {
                finish();
            }
        }

        @Override
        public void onDownloadFailed(int reason) {

            // A failed download opens GuideActivity when getIsBind returns "0", then exits like
            // doFinish but without calling stopDownload.
            if (SPUtils.getIsBind(UpdateAcitivity.this).equals("0")) {
                Intent intent = new Intent(UpdateAcitivity.this, GuideActivity.class);
                startActivity(intent);
            }

            if (mUpDateBean.is_force.equals("1")) {
                exitAllActivity();
            } else {
                finish();
            }
        }

        @Override
        public void onDownloadStop(DownloadTask task) {

        }
    };

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_dialog_btn_cancel:
                if (SPUtils.getIsBind(this).equals("0")) {
                    Intent intent = new Intent(this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.stv_update_button:
                // Taps before the service connects are ignored. The task goes to the service that
                // the connection returns, and the task reports back through mDownloadListener.
                if (downloadService != null) {
                    DownloadTask task = new DownloadTask();
                    task.url = mUpDateBean.android_dlurl;
                    task.savePath = DirConstants.DIR_UPDATE_APP + mApkName;
                    task.listener = mDownloadListener;
                    connection.getService().download(task);
                }
                break;
            case R.id.cancel:
                doFinish();
                break;
        }
    }

    /**
     * Shared exit for the back key and the cancel text. It opens GuideActivity when getIsBind is
     * "0" and stops any download of android_dlurl. It then closes this screen, or the whole app
     * for a forced update.
     */
    private void doFinish() {
        if (SPUtils.getIsBind(this).equals("0")) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        }
        if (downloadService != null) {
            downloadService.stopDownload(mUpDateBean.android_dlurl);
        }
        if (mUpDateBean.is_force.equals("1")) {
            exitAllActivity();
        } else {
            finish();
        }
    }

    /**
     * 退出程序
     */
    private void exitAllActivity() {
        // Finishes the tracked activities from last to first and clears the list. The current
        // process is killed whether or not the list had entries.
        List<Activity> activityList = GonaApplication.getInstance().getActivityList();
        if (activityList != null && !activityList.isEmpty()) {
            // 遍历所有Activity并finish
            for (int i = activityList.size() - 1; i >= 0; i--) {
                activityList.get(i).finish();
            }
            GonaApplication.getInstance().getActivityList().clear();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    private void install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, "vip.zgzb.www.fileprovider",
                    new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android" +
                    ".package-archive");
        }
        // FLAG_ACTIVITY_NEW_TASK, set in both branches, lets the installer start from any Context,
        // not only from an Activity.
        context.startActivity(intent);
    }

}
