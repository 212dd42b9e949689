/*
 * A screen that collects the user's basic address, either by locating the device or by letting the
 * user pick a region by hand, and then sends it to the server. When the screen opens, it asks for
 * coarse location permission. If permission is granted, a cached or fresh location fix is turned
 * into a region and a detail line. Any refusal or failure clears the fields, sets the coordinates
 * to "0", and offers a three-level province, city and area picker. mGpsToAddrResp holds the region
 * ids, whether they came from geocoding or from the picker, and the finish button reads them.
 * After a successful submit, a dialog counts down and then opens authentication.
 */
package vip.zgzb.www.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.local.LocationBean;
import vip.zgzb.www.bean.request.mine.AddressSendBean;
import vip.zgzb.www.bean.response.mine.GpsToAddrResp;
import vip.zgzb.www.bean.response.mine.UserAddressAddResp;
import vip.zgzb.www.business.AddSimpleAddressPresenter;
import vip.zgzb.www.business.LoginPresenter;
import vip.zgzb.www.business.view.IAddSimpleAddress;
import vip.zgzb.www.business.view.ILoginOutView;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.ui.assist.ProvinceEntity;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.AppKeyBoardMgr;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.PermissionSteward;
import vip.zgzb.www.utils.permission.SettingExecutor;
import vip.zgzb.www.view.SuperTextView;

public class AddAddressInfoActivity extends BaseActivity implements PermissionListener, View.OnClickListener, IAddSimpleAddress, ILoginOutView {


    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.stv_finish)
    SuperTextView mStvFinish;
    /**
     * Presenter that runs location, reverse geocoding and address submission, and reports back
     * through the IAddSimpleAddress callbacks on this activity.
     */
    private AddSimpleAddressPresenter mSimpleAddressPresenter;

    /**
     * Coordinates are kept as strings because that is how they are passed to geocoding and put on
     * AddressSendBean; a failed location sets both to "0".
     */
    private String longitude, latitude;
    /**
     * Request code for the runtime location permission; onFailed compares against it, and
     * onResume, onActivityResult and initViews all use it.
     */
    private final int LOCATION_REQUEST = 0x1003;
    /**
     * Request code given to the SettingExecutor; when the user comes back from the permission
     * settings screen, onActivityResult sees this code and asks for permission again.
     */
    private final int LOCATION_SETTING = 0x1004;
    private ProvinceEntity mProvinceEntity;
    private OptionsPickerView mPvOptions;
    private CustomDialog mImageLoadingDialog;
    private CustomDialog mImageDialog;
    /**
     * Region chosen so far, with names and ids. Geocoding replaces it entirely, and the picker
     * creates it or overwrites its fields. gotoFinist submits nothing while it is null.
     */
    private GpsToAddrResp mGpsToAddrResp;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    private CustomDialog mMessageDialog;
    private CountDownTimer mCountDownTimer;
    private AlertDialog mBackdialog;
    private LoginPresenter mLoginPresenter;
   private CustomDialog mCustomImageDialog;
   private SuperTextView approve;


    /**
     * Starts the screen with a plain intent that carries no extras, so it needs no input data.
     */
    public static void gotoAddAddressInfoActivity(Context context) {
        Intent intent = new Intent(context, AddAddressInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @Override
    public void initViews() {
        // The navigation icon is removed, and the hardware back key is swallowed in onKeyDown, so
        // the user cannot casually leave this screen.
        getToolbar().setNavigationIcon(null);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleText(R.string.simple_address_title);

        mTvAddressTopTip.setText(getString(R.string.simple_address_tip));

        // Both presenters have to be attached before anything that can trigger their callbacks,
        // such as the permission request at the end of this method.
        mSimpleAddressPresenter = new AddSimpleAddressPresenter(this);
        mSimpleAddressPresenter.attachView(this);
        mLoginPresenter = new LoginPresenter(true);
        mLoginPresenter.attachView(this);
        // The success dialog is built up front so that onUserAddressAddSuccess can use its approve
        // button right away.
        initCustomDialog();
        initAgree();
        // The province data is loaded before any picker can open; ShowPickerView does nothing
        // while it is null.
        initJson();

        // The result comes back through onRequestPermissionsResult to onSucceed or onFailed.
        PermissionSteward.requestPermission(AddAddressInfoActivity.this, LOCATION_REQUEST,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * A saved location, stored as JSON, is preferred over a new fix. The numbers are turned into
     * strings and sent straight to reverse geocoding. With no saved value, the presenter starts
     * locating, and the answer arrives later through dealLocation(LocationBean).
     */
    private void locationData() {
        String address = SPUtils.getLocationAddress(this);
        if (!StringUtil.isEmpty(address)) {
            LocationBean locationBean = GsonHelper.toType(address, LocationBean.class);
            longitude = locationBean.Longitude + "";
            latitude = locationBean.Latitude + "";
            dealLocation();
        } else {
            mSimpleAddressPresenter.initLocation();
        }
    }

    /**
     * Runs reverse geocoding on the stored coordinates; onGpsToAddSuccess receives the result.
     */
    private void dealLocation() {
        mSimpleAddressPresenter.doCommonGpsToaddr(this, latitude, longitude);
    }

    /**
     * Builds a yes/no system dialog: "yes" logs the user out, and a completed logout comes back as
     * a LOGIN_OUT event; "no" only closes the dialog.
     */
    private void initDialog() {
        mBackdialog = DialogUtils.getSystemDialog(this, getString(R.string.simple_address_dialog_message), "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mLoginPresenter.doAuthLogout(AddAddressInfoActivity.this);

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mBackdialog.isShowing()) {
                    mBackdialog.dismiss();
                }
            }
        });
    }

    /**
     * Adds the lead text, then the agreement title as one clickable span across its full length.
     * The span is drawn in the main color with no underline, and a tap opens the stored agreement
     * URL in a web view.
     */
    private void initAgree() {
        mTvAgree.append(getString(R.string.register_bottom_before_new));
        String agree = getString(R.string.register_agree_hint);
        SpannableString spannableString = new SpannableString(agree);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                NavUtils.gotoWebViewActivity(AddAddressInfoActivity.this, getString(R.string.register_protocol_title),
                        SPUtils.getAgreementUrl(AddAddressInfoActivity.this));
            }
        }, 0, agree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting LinkMovementMethod below is what lets the ClickableSpan receive taps at all;
        // without it the text could not be clicked.
        mTvAgree.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        mTvAgree.append(spannableString);
        //开始响应点击事件
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void leftBackClick() {
        // The toolbar back action only shows the logout confirmation and never closes the screen
        // directly.
        mBackdialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as handled and nothing else happens, so back presses are
        // dropped; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turning on the event bus is needed so that the location and logout events reach
        // receiveMainEvent.
        return true;
    }

    private void initJson() {
        mProvinceEntity = new ProvinceEntity(AddAddressInfoActivity.this);
    }

    @Override
    public void initListeners() {
        mRlAddress.setOnClickListener(this);
        mStvFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Static, so its value is shared by all instances of this screen. While it is true, each
     * onResume asks for location permission again. The second button of the location-failure
     * dialog clears it.
     */
    public static boolean isFirst = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            PermissionSteward.requestPermission(AddAddressInfoActivity.this, LOCATION_REQUEST,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_add_address_layout;
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        // LOCATION_SUCCESS carries a LocationBean and goes to the one-argument dealLocation, which
        // also treats null data as a failure. LOGIN_OUT sends the user to the home page on the
        // first tab with a refresh.
        switch (event.getEvent()) {
            case LOCATION_SUCCESS:
                dealLocation((LocationBean) event.getData());
                break;
            case LOCATION_FAIL:
                locationFail();
                break;
            case LOGIN_OUT:
                GoHomeBean bean = new GoHomeBean();
                bean.needRefresh = true;
                bean.tab = 0;
                LocalUtil.goToHomePage(this, bean);
                break;
            default:
                break;

        }
    }

    /**
     * Closes any locating dialog, clears both fields, and sets the coordinates to "0" so that a
     * later manual submit still sends numeric values. It then offers manual selection.
     */
    private void locationFail() {
        if (mImageLoadingDialog != null && mImageLoadingDialog.isShowing()) {
            mImageLoadingDialog.dismiss();
        }
        mTvAddressValue.setText("");
        mEtDetailAddress.setText("");
        latitude = "0";
        longitude = "0";
        showDialog();
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        locationData();
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        // For a permanent denial the system will not ask again, so the user is pointed to the app
        // settings. Cancelling that dialog counts as a failed location.
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
            SettingExecutor executor = new SettingExecutor(this, LOCATION_SETTING) {
                @Override
                public void cancel() {
                    locationFail();
                }
            };
            DialogUtils.showPermissionDialog(this, executor, false);
        } else {
            // An ordinary denial only leads to the failure path for the location request code.
            switch (requestCode) {
                case LOCATION_REQUEST:
                    locationFail();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results are handed to PermissionSteward, which calls back onSucceed or onFailed on
        // this listener.
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts the fix to strings and sends it straight to reverse geocoding, the same step
     * dealLocation() runs for a cached location.
     */
    private void locationSuccess(LocationBean location) {

        longitude = String.valueOf(location.Longitude);
        latitude = String.valueOf(location.Latitude);
        mSimpleAddressPresenter.doCommonGpsToaddr(this, latitude, longitude);
    }

    private void showDialog() {
        // The first button closes the dialog and opens the region picker. The second only closes
        // it and clears isFirst, so later resumes stop asking for permission.
        mImageDialog = DialogUtils.getImageDialog(this, getString(R.string.simple_address_location_fail_title),
                getString(R.string.simple_address_location_fail_button_text),
                R.mipmap.ic_location_fail,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageDialog.dismiss();
                        ShowPickerView();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mImageDialog.isShowing()) {
                            mImageDialog.dismiss();
                            isFirst = false;
                        }
                    }
                });
        // Showing is guarded so that repeated failures do not stack up copies of the same dialog.
        if (!mImageDialog.isShowing()) {
            mImageDialog.show();
        }
    }


    private void ShowPickerView() {

        // Without province data there is nothing to show, and a picker that is already visible is
        // not built again.
        if (mProvinceEntity == null) {
            return;
        }

        if (mPvOptions != null && mPvOptions.isShowing()) {
            return;
        }

        // The three indices select a province, then a city within it, then an area within that
        // city. For example, (1, 0, 2) reads province[1], city[1][0] and area[1][0][2]. The names
        // are joined without a separator for display, and each name and id is copied into
        // mGpsToAddrResp for submission.
        mPvOptions = new OptionsPickerView.Builder(AddAddressInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mProvinceEntity.getProvince().get(options1).name
                        + mProvinceEntity.getCity().get(options1).get(options2).name
                        + mProvinceEntity.getArea().get(options1).get(options2).get(options3).name;
                addressSetText(tx);
                if (mGpsToAddrResp == null) {
                    mGpsToAddrResp = new GpsToAddrResp();
                }
                mGpsToAddrResp.setProvince(mProvinceEntity.getProvince().get(options1).name);
                mGpsToAddrResp.setProvince_id(mProvinceEntity.getProvince().get(options1).id + "");
                mGpsToAddrResp.setCity(mProvinceEntity.getCity().get(options1).get(options2).name);
                mGpsToAddrResp.setCity_id(mProvinceEntity.getCity().get(options1).get(options2).id + "");
                mGpsToAddrResp.setDistrict(mProvinceEntity.getArea().get(options1).get(options2).get(options3).name);
                mGpsToAddrResp.setDistrict_id(mProvinceEntity.getArea().get(options1).get(options2).get(options3).id + "");
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("城市")
                .setOutSideCancelable(false)
                .setTitleColor(getResources().getColor(R.color.main_color))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.translucent_80_white))
                .setBgColor(Color.WHITE)
                .build();
        // The picker is shown only when all three lists are present; otherwise it is built but
        // stays hidden.
        if (mProvinceEntity.getProvince() != null && mProvinceEntity.getCity() != null && mProvinceEntity.getArea() != null) {
            mPvOptions.setPicker(mProvinceEntity.getProvince(), mProvinceEntity.getCity(), mProvinceEntity.getArea());
            mPvOptions.show();
        }
    }

    /**
     * The null check guards against being called when the view is gone. Changing the text color
     * marks the row as filled in rather than showing the hint.
     */
    private void addressSetText(String tx) {
        if (mTvAddressValue != null) {
            mTvAddressValue.setText(tx);
            mTvAddressValue.setTextColor(getResources().getColor(R.color.font_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the system location settings screen that showMessageDialog opens; on return,
        // locating starts again. LOCATION_SETTING is the return from app permission settings, so
        // permission is requested again.
        if (requestCode == 0) {
           mSimpleAddressPresenter.initLocation();
        } else if (requestCode == LOCATION_SETTING) {
            PermissionSteward.requestPermission(AddAddressInfoActivity.this, LOCATION_REQUEST,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // The keyboard is hidden first so that it does not cover the bottom picker.
                if (AppKeyBoardMgr.isKeybord(mEtDetailAddress)) {
                    AppKeyBoardMgr.hideKeybord(mEtDetailAddress);
                }
                ShowPickerView();
                break;
            case R.id.stv_finish:
                gotoFinist();
                break;
            default:
                break;
        }
    }

    private void gotoFinist() {

        // The detail text must not be empty. A region is also required: if mGpsToAddrResp is still
        // null, nothing is sent and no message is shown.
        if (StringUtil.isEmpty(mEtDetailAddress.getText().toString())) {
            ToastUtil.showErrorToast(this, getString(R.string.simple_address_second));
        } else {
            AddressSendBean addressSendBean = new AddressSendBean();
            if (mGpsToAddrResp != null) {
                addressSendBean.prov_id = mGpsToAddrResp.getProvince_id();
                addressSendBean.city_id = mGpsToAddrResp.getCity_id();
                addressSendBean.area_id = mGpsToAddrResp.getDistrict_id();
                // The detail is trimmed only when it is sent. The emptiness check above uses the
                // untrimmed text, so text made only of spaces gets past it.
                addressSendBean.address = mEtDetailAddress.getText().toString().trim();
                addressSendBean.lat = latitude;
                addressSendBean.lng = longitude;
                mSimpleAddressPresenter.doUserAddressAdd(this, addressSendBean);
            }
        }
    }

    @Override
    public void onError(String errorMsg, int code) {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showLocationing() {
        // Shows a "locating" dialog with no buttons. dealLocation and locationFail close it, and
        // so does a tap through the provided listener.
        mImageLoadingDialog = DialogUtils.getImageNoButtonDialog(this,
                getString(R.string.simple_address_location_ing),
                R.mipmap.ic_location_ing,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageLoadingDialog.dismiss();
                    }
                });
        if (!mImageLoadingDialog.isShowing()) {
            mImageLoadingDialog.show();
        }
    }


    @Override
    public void dealLocation(LocationBean location) {
        // The locating dialog is closed before branching, so it goes away whether the fix worked
        // or not. A null location takes the failure path.
        if (mImageLoadingDialog != null && mImageLoadingDialog.isShowing()) {
            mImageLoadingDialog.dismiss();
        }
        if (location != null) {
            locationSuccess(location);
        } else {
            locationFail();
        }
    }

    @Override
    public void showMessageDialog() {

        // Asks the user to turn on location services. The button opens system location settings
        // with request code 0, which onActivityResult uses to restart locating.
        mMessageDialog = DialogUtils.getMessageDialog(AddAddressInfoActivity.this,
                getString(R.string.simple_address_open_location_title),
                getString(R.string.simple_address_open_location_message),
                getString(R.string.simple_address_open_location_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMessageDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMessageDialog.isShowing()) {
                            mMessageDialog.dismiss();
                        }
                    }
                });
        // Showing is guarded so that repeated prompts do not stack up.
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    @Override
    public void onGpsToAddSuccess(GpsToAddrResp resp) {
        // The geocoded region replaces whatever the picker had set. The detail field is
        // overwritten with the geocoded detail, so any text the user typed before is lost.
        mGpsToAddrResp = resp;
        addressSetText(resp.getProvince() + resp.getCity() + resp.getDistrict());

        if (mEtDetailAddress != null) {
            mEtDetailAddress.setText(resp.getDetail());
        }
    }

    /**
     * Reports the address-completed event with the user id. A JSON error is only printed and does
     * not stop the flow.
     */
    private void tcEvent() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", SPUtils.getUserUid(this));
            TCEventHelper.onEvent(this, "consummate_addressinfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 自定义dialog，前往认证 */
    private void initCustomDialog() {

        // The dialog's button stops the countdown before navigating, so onFinish cannot open
        // authentication a second time.
        mCustomImageDialog = DialogUtils.getImageCustomButtonDialog(this,
                getString(R.string.detail_address_report_success_title),
                R.mipmap.ic_dialog_custom_image,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }

                        NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, "auth_from_address");

                    }
                });

        // The approve button is kept so that the countdown can update its label on each tick.
        approve = (SuperTextView) mCustomImageDialog.getView(R.id.stv_button_approve);
    }
    @Override
    public void onUserAddressAddSuccess(UserAddressAddResp resp) {
        // The order here is to record the event, start the countdown, then show the dialog. When
        // the countdown ends, authentication opens even if the user never taps.
        tcEvent();

        // 3 秒倒计时，每秒刷新一次按钮文字，结束后前往认证
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()){
                    // The remaining time is shown in whole seconds: for example, 2999 ms gives
                    // 2999 / 1000 = 2, so the text is "2s", and the spans over characters 0 to 2
                    // cover exactly "2s". The text is updated only while the activity is not
                    // finishing.
                    String ss = (millisUntilFinished / 1000 )+ "s";
                    SpannableStringBuilder style = new SpannableStringBuilder(ss);
                    style.setSpan(new RelativeSizeSpan(0.93f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    approve.setText(new SpannableStringBuilder("认证店铺信息 ").append(style));
                }
            }
            @Override
            public void onFinish() {
                NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, "auth_from_address");
            }
        }.start();
        mCustomImageDialog.show();
    }

    @Override
    public void loginOutSuccess() {

    }

    @Override
    protected void onStop() {
        // 离开页面时停止定位
        GonaApplication.locationService.unregisterListener(GonaApplication.myLocationListener);
        // Location updates stop every time the screen stops, including when a settings screen is
        // opened. Locating starts again only through onActivityResult or a new permission grant.
        GonaApplication.locationService.stop();
        super.onStop();
    }

}
