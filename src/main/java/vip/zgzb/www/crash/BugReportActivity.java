/*
 * Shows a crash report screen. initViews builds a text block with package, device, OS and version
 * fields, followed by the stack trace passed in the STACKTRACE extra. initDebugInfo then places
 * this text under a localized hint in a scrollable text view. The send button hands the report to
 * an app that accepts message/rfc822 through ACTION_SEND and then closes the screen, while cancel
 * only closes it. The screen plugs into BaseActivity through its getLayoutId, initViews,
 * initListeners and initData overrides.
 */
package vip.zgzb.www.crash;

import android.content.Intent;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.PhoneUtil;

public class BugReportActivity extends BaseActivity implements ErrorKeys{

    private LinearLayout mDebugInfoPage;
    private RelativeLayout mCrashInfoPage;
    private TextView mBtnReboot;

    @Override
    protected int getLayoutId() {
        return R.layout.bug_report_view;
    }

    @Override
    public void initViews() {
        mDebugInfoPage = (LinearLayout) findViewById(R.id.debug_info);
        mCrashInfoPage = (RelativeLayout) findViewById(R.id.exception_info);
        StringBuilder info = new StringBuilder();
        info.append("Package:").append(getPackageName()).append("\n");
        info.append("Model:").append(Build.MODEL).append("\n");
        info.append("Device:").append(Build.DEVICE).append("\n");
        info.append("Product:").append(Build.PRODUCT).append("\n");
        info.append("Manufacturer:").append(Build.MANUFACTURER).append("\n");
        info.append("OS_Version:").append(Build.VERSION.RELEASE).append("\n");
        info.append("Version_Code:").append(PhoneUtil.getVersionCode(this)).append("\n");
        info.append("Version_Name:").append(PhoneUtil.getVersionName(this)).append("\n");
        // getStringExtra returns null when the extra is absent, and StringBuilder then appends the
        // text null.
        info.append(getIntent().getStringExtra(STACKTRACE));
        initDebugInfo(info.toString());
    }

    private void initDebugInfo(final String errorReport) {
        mDebugInfoPage.setVisibility(View.VISIBLE);
        TextView reportTextView = (TextView) findViewById(R.id.report_text);
        // ScrollingMovementMethod lets the long report scroll inside the TextView without needing
        // a ScrollView.
        reportTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        reportTextView.setClickable(false);
        reportTextView.setLongClickable(false);
        // ErrorUtil yields "name (code)", or an empty string if the lookup fails, so the hint and
        // the mail subject may carry no version.
        final String versionName = new ErrorUtil(this).getVersionName();
        final String appName = getResources().getString(R.string.app_name);
        // hint_crash is formatted with four arguments in the order app name, version, app name,
        // app name, so its placeholders must follow that order.
        reportTextView.append(String.format(getResources().getString(R.string.hint_crash), appName, versionName, appName, appName));
        reportTextView.append(errorReport);
        findViewById(R.id.send_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crash-report@shop.example"});
                // The mail body gets only the device and trace text; the localized hint is shown
                // on screen and is not sent.
                intent.putExtra(Intent.EXTRA_TEXT, errorReport);
                intent.putExtra(Intent.EXTRA_SUBJECT, appName + versionName + " exception report");
                intent.setType("message/rfc822");
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.cancel_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initExceptionInfo(final String errorReport) {
        mDebugInfoPage.setVisibility(View.GONE);
        mCrashInfoPage.setVisibility(View.VISIBLE);

        mBtnReboot = (TextView) findViewById(R.id.btn_app_reboot);
        TextView txtCrash = (TextView) findViewById(R.id.crash_text);
        txtCrash.setText(R.string.label_error_app_crash);

        mBtnReboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rebootApp();
            }
        });
    }

    private void rebootApp(){
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        setTitleText(R.string.ac_bug_title);
    }
}
