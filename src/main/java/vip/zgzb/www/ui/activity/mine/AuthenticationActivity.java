/*
 * Runs the store verification screen. It loads the user's existing store record through
 * mUpLoadPicPresenter, fills the form and picks the form, pending, approved or rejected layout
 * from the verify status string. Changing the phone number needs an SMS code from
 * mSmsSendPresenter, and a countdown locks the send button meanwhile. Door and licence photos go
 * from a permission request to CameraPop, then onActivityResult, then upload, with upLoadType
 * carrying the chosen slot across these asynchronous steps. Submitting checks the fields, sends
 * the returned file ids, and reportSuccess updates the status that back navigation uses to decide
 * whether to ask for confirmation.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.mine.AuthenticationResp;
import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.bean.response.mine.StoreReportResp;
import vip.zgzb.www.bean.response.mine.UploadResp;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.business.SmsSendPresenter;
import vip.zgzb.www.business.UpLoadPicPresenter;
import vip.zgzb.www.business.view.IShopAuthentionView;
import vip.zgzb.www.business.view.IsmsSend;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.ValidateUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.PermissionSteward;
import vip.zgzb.www.view.CustomBgUploadView;
import vip.zgzb.www.view.ExpandableLinearLayout;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.CameraPop;

/**
 * 店铺认证
 */

public class AuthenticationActivity extends BaseActivity implements IShopAuthentionView, IsmsSend, View.OnClickListener, PermissionListener {

    /**
     * Request code used both for the camera and storage permission request and for the settings
     * dialog shown after a permanent denial.
     */
    public static final int CAMERA_PERMISSION_CODE = 0x1002;

    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.sdv_head_door)
    CustomBgUploadView mSdvHeadDoor;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_shop_people_name)
    EditText mEtShopPeopleName;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.stv_code_button)
    SuperTextView mStvCodeButton;
    @BindView(R.id.et_address_detail)
    TextView mEtAddressDetail;
    @BindView(R.id.tv_upload_text1)
    TextView mTvUploadText1;
    @BindView(R.id.tv_progress1)
    TextView mTvProgress1;
    @BindView(R.id.tv_upload_text2)
    TextView mTvUploadText2;
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.tv_licence_tip)
    TextView mTvLicenceTip;
    @BindView(R.id.tv_door_tip)
    TextView mTvDoorTip;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.view_ver)
    View mViewVer;
    @BindView(R.id.sdv_licence_photo)
    CustomBgUploadView mSdvLicencePhoto;
    @BindView(R.id.stv_report)
    SuperTextView mStvReport;
    @BindView(R.id.ebll_phone)
    ExpandableLinearLayout mEbllPhone;
    @BindView(R.id.tv_verify_fail_reason)
    TextView mTvVerifyFailReason;
    @BindView(R.id.stv_report_again)
    SuperTextView mStvReportAgain;
    @BindView(R.id.ll_verify_ing)
    LinearLayout mLlVerifyIng;
    @BindView(R.id.ll_verify_fail)
    LinearLayout mLlVerifyFail;
    @BindView(R.id.ll_auth_top_success)
    LinearLayout mLlAuthTopSuccess;
    @BindView(R.id.slv_content)
    ScrollView mSlvContent;
    @BindView(R.id.fl_verify_ing_and_fail)
    FrameLayout mFlVerifyIngAndFail;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.iv_verify_icon)
    ImageView mIvVerifyIcon;
    @BindView(R.id.tv_edit_disp1)
    TextView mTVEditDisp1;
    @BindView(R.id.tv_edit_disp2)
    TextView mTVEditDisp2;
    @BindView(R.id.et_shop_phone_value)
    EditText mEtShopPhoneValue;
    @BindView(R.id.et_code_value)
    EditText mEtCodeValue;

    private SmsSendPresenter mSmsSendPresenter;
    private int mTime;
    /**
     * Gender code sent on submit: "2" is set by dispMan and "1" by dispWomen; it stays null until
     * one of them runs.
     */
    private String mSexValue;
    /**
     * Photo slot being filled, 1 for the door photo and 2 for the licence. popStar sets it before
     * the permission request, and onActivityResult and the upload read it later.
     */
    private int upLoadType;
    private UpLoadPicPresenter mUpLoadPicPresenter;
    /**
     * Value of the "auth_from" extra. Back handling calls equals on it, so the screen expects the
     * extra to be present.
     */
    private String mSourceFrom;
    private AlertDialog mBackdialog;
    private StoreReportResp mStoreReportResp;
    /**
     * Holds "-1", "0", "1" or "2", matching the branches of displayFunction. "-1" means no status
     * came from the server; back navigation asks for confirmation for "-1" and "2".
     */
    private String mVerifyStatus = "-1";
    private CameraPop mCameraPop;
    /**
     * False until the edit icon is first pressed. After that the icon shows a delete image and
     * further presses clear the phone field.
     */
    private boolean isClearIcon = false;
    private AuthenticationResp mAuthenticationResp;
    private CountDownTimer mCountDownTimer;
    /**
     * True while the SMS countdown runs, so the phone text watcher does not re-enable the send
     * button mid-countdown.
     */
    private boolean mIsCounting = false;
    private CustomDialog mDialogNoCancel;
    /**
     * Record id from the loaded data; sent as "id" on submit only when non-empty.
     */
    private String mSouceId;
    /**
     * Phone number loaded from the record. An SMS code is needed only when the entered phone
     * differs from it.
     */
    private String mSoucePhone;
    /**
     * File ids submitted for the door and licence photos. They come from the loaded record or from
     * an upload in this session.
     */
    private String imgDoor = "";
    private String bizLicImgUrl = "";
    /**
     * Set only by uploads made on this screen; the no-submit analytics event reports whether each
     * photo was newly uploaded.
     */
    private String bizLicImgUrlNew = "";
    private String imgDoorNew = "";

    /**
     * Starts the screen with a source tag. "auth_from_address" makes leaving go to the home page,
     * and "auth_from_order" makes a successful submit show a dialog and finish.
     */
    public static void gotoAuthenticationActivity(Context context, String from) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("auth_from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_authention_layout;
    }

    @Override
    public void initViews() {
        // Both presenters are attached here, before initData issues the first query, so their
        // callbacks reach this view.
        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);
        mUpLoadPicPresenter = new UpLoadPicPresenter();
        mUpLoadPicPresenter.attachView(this);
        mSourceFrom = getIntent().getStringExtra("auth_from");

        setTitleText(R.string.detail_address_title);

        // Both photo views start at 100, the same scale showUpDoor and showUpLicence use, so no
        // partial-upload state shows before an upload begins.
        mSdvHeadDoor.setProgress(100);
        mSdvLicencePhoto.setProgress(100);

        initDialog();
        // Form and bottom bar stay hidden until showFirstPage chooses a layout from the server
        // response.
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        // Phone field stays locked until the edit icon is pressed, which runs editButton.
        mEtShopPhoneValue.setEnabled(false);
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == mRbMan.getId()) {
                    dispMan();
                } else if (checkedId == mRbWoman.getId()) {
                    dispWomen();
                }
            }
        });

        mEtShopPhoneValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only in clear mode does the edit icon act as a clear button, hidden while the
                // field is empty.
                if (isClearIcon) {
                    if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
                        mIvEdit.setVisibility(View.GONE);
                    } else {
                        mIvEdit.setVisibility(View.VISIBLE);
                    }
                }
                // Re-evaluates the send button on each edit unless a countdown owns the button
                // state.
                if (!mIsCounting) {
                    smsButtonChange();
                }
            }
        });

        mCameraPop = new CameraPop(this, new CameraPop.CameraPopListener() {
            @Override
            public void onPickClick() {
            }

            @Override
            public void onCamreaClick() {
            }
        });
    }

    @Override
    protected void leftBackClick() {
        // Analytics event with the current form contents is sent on every back-arrow press, before
        // any dialog or navigation.
        tcNoSubmitEvent();
        // Unsubmitted ("-1") or rejected ("2") records ask for confirmation, because edits would
        // be lost. Other statuses leave at once.
        if (mVerifyStatus.equals("-1") || mVerifyStatus.equals("2")) {
            mBackdialog.show();
        } else {
            if (mSourceFrom.equals("auth_from_address")) {
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 0;
                bean.needRefresh = true;
                LocalUtil.goToHomePage(this, bean);
            } else if (mSourceFrom.equals("auth_from_bind")) {
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds the leave-confirmation dialog once. "Yes" goes home or finishes depending on
     * mSourceFrom, and "No" only dismisses.
     */
    private void initDialog() {
        mBackdialog = DialogUtils.getSystemDialog(this,
                getString(R.string.simple_address_dialog_message),
                "是",
                "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mSourceFrom.equals("auth_from_address")) {
                            GoHomeBean bean = new GoHomeBean();
                            bean.tab = 0;
                            bean.needRefresh = true;
                            LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
                        } else {
                            finish();
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBackdialog.isShowing()) {
                            mBackdialog.dismiss();
                        }
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same leave rules as leftBackClick but without the analytics event. Returning true stops
        // the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVerifyStatus.equals("-1") || mVerifyStatus.equals("2")) {
                mBackdialog.show();
            } else {
                if (mSourceFrom.equals("auth_from_address")) {
                    GoHomeBean bean = new GoHomeBean();
                    bean.tab = 0;
                    bean.needRefresh = true;
                    LocalUtil.goToHomePage(this, bean);
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Selects female: stores "1" and swaps both radio drawables so only the woman icon shows as
     * checked.
     */
    private void dispWomen() {
        mSexValue = "1";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_unchecked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_checked, 0, 0, 0);
    }

    /**
     * Selects male: stores "2" and swaps the drawables the other way. It is also the default when
     * the record has no gender.
     */
    private void dispMan() {
        mSexValue = "2";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_checked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_unchecked, 0, 0, 0);
    }

    @Override
    public void initListeners() {
        mIvEdit.setOnClickListener(this);
        mStvCodeButton.setOnClickListener(this);
        mSdvHeadDoor.setOnClickListener(this);
        mSdvLicencePhoto.setOnClickListener(this);
        mStvReport.setOnClickListener(this);
        mStvReportAgain.setOnClickListener(this);
    }

    /**
     * In clear mode, an empty field only hides the icon. Otherwise the text is cleared, and the
     * text watcher then hides the icon because isClearIcon is true.
     */
    private void doClearButton() {
        if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
            mIvEdit.setVisibility(View.GONE);
        } else {
            mIvEdit.setVisibility(View.VISIBLE);
            mEtShopPhoneValue.setText("");
        }
    }

    @Override
    public void initData() {
        // Marks the bind flag as "1" and queries the store record; the result arrives in
        // showFirstPage.
        SPUtils.setIsBind(this, "1");
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    @Override
    protected void noNetRefresh() {
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    /**
     * Approved layout: shows the form read-only with the success banner, and disables every input
     * field and both photo views.
     */
    private void authSuccesssStatu() {
        setTitleText(getString(R.string.detail_address_auth_page_title));
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setVisibility(View.GONE);
        mViewVer.setVisibility(View.GONE);
        mRgSex.setVisibility(View.GONE);
        mIvEdit.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mTvDoorTip.setVisibility(View.GONE);
        mLlAuthTopSuccess.setVisibility(View.VISIBLE);
        mIvVerifyIcon.setVisibility(View.VISIBLE);

        mSlvContent.setVisibility(View.VISIBLE);
        mEtShopName.setEnabled(false);
        mEtShopPeopleName.setEnabled(false);
        mEtShopPhoneValue.setEnabled(false);
        mEtAddressDetail.setEnabled(false);
        mSdvHeadDoor.setEnabled(false);
        mSdvLicencePhoto.setEnabled(false);
    }

    /**
     * Editable-form layout. It changes only title and visibility and does not touch the enabled
     * state of fields.
     */
    private void authFirstInit() {
        setTitleText(getString(R.string.detail_address_title));
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setText(getString(R.string.detail_address_top_tip));
        mTvAddressTopTip.setVisibility(View.VISIBLE);
        mLlAuthTopSuccess.setVisibility(View.GONE);
        mIvVerifyIcon.setVisibility(View.GONE);
        mViewVer.setVisibility(View.VISIBLE);
        mRgSex.setVisibility(View.VISIBLE);
        mIvEdit.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                editButton();
                break;
            case R.id.stv_code_button:
                //点击发送验证码
                smsCodeButton();
                break;
            case R.id.sdv_licence_photo:
                popStar(2);
                break;
            case R.id.sdv_head_door:
                popStar(1);
                break;
            case R.id.stv_report:
                reportButton();
                break;
            case R.id.stv_report_again:
                reportAgain();
                break;
            default:
                break;
        }
    }

    private void reportAgain() {
        // Leaves the rejected overlay for the form. mVerifyStatus stays "2", so back still asks
        // for confirmation.
        mSlvContent.setVisibility(View.VISIBLE);
        mFlVerifyIngAndFail.setVisibility(View.GONE);
        mLlVerifyFail.setVisibility(View.GONE);
        mLlVerifyIng.setVisibility(View.GONE);

        authFirstInit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void popStar(int i) {
        // Slot is recorded before the permission request because the result and the later picture
        // callback carry no slot of their own.
        upLoadType = i;
        PermissionSteward.requestPermission(this, CAMERA_PERMISSION_CODE,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void reportButton() {
        // Checks run in order and the first failure shows a toast and returns. For example, shop
        // name "A" has length 1 < 2 and stops there.
        String shopName = mEtShopName.getText().toString();
        String personName = mEtShopPeopleName.getText().toString();
        String shopPhoneNumber = mEtShopPhoneValue.getText().toString();
        String smsCode = mEtCodeValue.getText().toString();
        mEtAddressDetail.getText().toString();
        String gender = mSexValue;
        String imgUrl = imgDoor;
        String imgLic = bizLicImgUrl;
        String mSouceId = this.mSouceId;

        if (StringUtil.isEmpty(shopName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error_null));
            return;
        } else {
            if (shopName.length() < 2) {
                ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error));
                return;
            }
        }

        if (StringUtil.isEmpty(personName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_person_name_error));
            return;
        }

        // Phone must be exactly 11 characters. A code is required only when a phone was loaded and
        // the entered one differs; with no loaded phone, no code is demanded.
        if (StringUtil.isEmpty(shopPhoneNumber) || shopPhoneNumber.length() != 11) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_phone_error));
            return;
        } else if (!StringUtil.isEmpty(mSoucePhone)) {
            if (!mSoucePhone.equals(shopPhoneNumber)) {
                //不为空,进行数据比较，如果验证码为空提示，反之不提示
                if (StringUtil.isEmpty(smsCode)) {
                    ToastUtil.showErrorToast(this, getString(R.string.detail_address_please_input_code));
                    return;
                }
            }
        }

        // Photo checks use the stored file ids, so photos already in the record pass without a new
        // upload.
        if (StringUtil.isEmpty(imgLic)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_licence_error));
            return;
        }

        if (StringUtil.isEmpty(imgUrl)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_door_error));
            return;
        }

        //提交
        Map<String, Object> map = new HashMap<>();
        map.put("title", shopName);
        map.put("contact", personName);
        map.put("gender", gender);
        map.put("mobile", shopPhoneNumber);
        // Captcha and id are added only when non-empty, so an unchanged phone submits without
        // "captcha".
        if (!StringUtil.isEmpty(smsCode)) {
            map.put("captcha", smsCode);
        }
        if (!StringUtil.isEmpty(mSouceId)) {
            map.put("id", mSouceId);
        }
        map.put("img_url", imgUrl);
        map.put("biz_lic_img_url", imgLic);

        mUpLoadPicPresenter.doUserSundryAdd(this, map);
    }

    private void smsCodeButton() {
        String phone = mEtShopPhoneValue.getText().toString();
        // The request goes out only if ValidateUtil accepts the number; the 3 is passed through as
        // is.
        if (ValidateUtil.validatePhoneNumber(this, phone)) {
            mSmsSendPresenter.doSmsCaptchaSend(this, phone, 3);
        }
    }

    /**
     * First press unlocks the phone field, switches the icon to delete, toggles the expandable
     * phone section and enters clear mode. Later presses clear the text through doClearButton.
     */
    private void editButton() {

        mEtShopPhoneValue.setEnabled(true);
        if (isClearIcon) {
            doClearButton();
        } else {
            if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
                mIvEdit.setVisibility(View.GONE);
            }

            mIvEdit.setBackgroundResource(R.mipmap.ic_delete_icon);
            mEbllPhone.toggle();
            isClearIcon = true;
        }
    }

    @Override
    public void onSuccess(SmsSendResp data) {
        // Both values come as strings from the server. Period is in seconds: "60" gives a 60000 ms
        // timer ticking every 1000 ms.
        int period = StringUtil.stringToInt(data.period);
        int length = StringUtil.stringToInt(data.length);

        // Limits the code field to the length the server reports.
        mEtCodeValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mIsCounting = true;
        mCountDownTimer = new CountDownTimer(period * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are divided by 1000 with integer division, so 59500 ms
                // shows "59s后重新发送". Each tick also keeps the button disabled and grey.
                mStvCodeButton.setText(millisUntilFinished / 1000 + "s后重新发送");
                smsCanNotClick();
            }

            @Override
            public void onFinish() {
                // When the countdown ends the flag is cleared and the button is re-enabled
                // regardless of the current phone text.
                mStvCodeButton.setText(getString(R.string.detail_address_again_code));
                mIsCounting = false;
                smsCanClick();
            }
        }.start();
    }

    /**
     * Enabled state: clickable with the main colour fill.
     */
    private void smsCanClick() {
        mStvCodeButton.setClickable(true);
        mStvCodeButton.setSolid(getResources().getColor(R.color.main_color));
    }

    /**
     * Disabled state: not clickable with the helper colour fill.
     */
    private void smsCanNotClick() {
        mStvCodeButton.setClickable(false);
        mStvCodeButton.setSolid(getResources().getColor(R.color.helper_color));
    }

    @Override
    public void onSmsFail(String msg, int code) {
        ToastUtil.showErrorToast(this, msg);
    }

    //入口 界面图片选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 takes the photo path from the returned intent. Code 2 asks mCameraPop for the
        // path it kept, and its preview is decoded at a different size.
        if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                //认证
                String imagePath = CameraPop.getPhotoPath(this, data);
                // A reduced bitmap is used only for the preview; the upload below uses the full
                // image path.
                Bitmap bitmap = DisplayImageUtil.getSmallBitmap(imagePath, 685, 370);
                if (upLoadType == 1) {
                    //隐藏
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(bitmap);
                } else if (upLoadType == 2) {
                    //隐藏
                    mTVEditDisp2.setVisibility(View.GONE);
                    mSdvLicencePhoto.setImageBitmap(bitmap);
                }
                // upLoadType is passed along and comes back in the progress, success and error
                // callbacks to pick the slot.
                mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, upLoadType);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {//如果是拍照
                String imagePath = mCameraPop.getPhotoPath(this);
                //图片解析成Bitmap对象
                Bitmap bitmap = DisplayImageUtil.getSmallBitmap(imagePath, 269, 371);

                if (upLoadType == 1) {
                    //隐藏
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(bitmap);
                } else if (upLoadType == 2) {
                    //隐藏
                    mTVEditDisp2.setVisibility(View.GONE);
                    mSdvLicencePhoto.setImageBitmap(bitmap);
                }
                LogUtil.d("imagePathsourPath====", imagePath);
                mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, upLoadType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its callbacks do not update views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onUpLoadPicSuccess(int type, UploadResp resp) {
        switch (type) {
            case 1:
                // Stores the file id, not the url, and only when the upload returned a url. Either
                // way the hint label comes back and the progress display is hidden.
                if (resp != null) {
                    //头门
                    if (!StringUtil.isEmpty(resp.url)) {
                        imgDoor = resp.file_id;
                        imgDoorNew = resp.file_id;
                    }
                    mTVEditDisp1.setVisibility(View.VISIBLE);
                    hideUpDoor();
                }
                break;
            case 2:
                if (resp != null) {
                    if (!StringUtil.isEmpty(resp.url)) {
                        bizLicImgUrl = resp.file_id;
                        bizLicImgUrlNew = resp.file_id;
                    }
                    mTVEditDisp2.setVisibility(View.VISIBLE);
                    hideUpLicence();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpDoor(float process) {
        mTvUploadText1.setVisibility(View.VISIBLE);
        // Progress arrives as a fraction; multiplying by 100 and casting truncates, so 0.456 shows
        // "45 %".
        mTvProgress1.setText((int) (process * 100) + " %");
        mTvProgress1.setVisibility(View.VISIBLE);
        mSdvHeadDoor.setProgress((int) (process * 100));
    }

    @Override
    public void showUpLicence(float process) {
        mTvUploadText2.setVisibility(View.VISIBLE);
        mTvProgress2.setText((int) (process * 100) + " %");
        mTvProgress2.setVisibility(View.VISIBLE);
        mSdvLicencePhoto.setProgress((int) (process * 100));
    }

    /**
     * Hides the door upload progress after a successful upload, resetting its text first.
     */
    @Override
    public void hideUpDoor() {
        mTvUploadText1.setVisibility(View.GONE);
        mTvProgress1.setText("1684276900%");
        mTvProgress1.setVisibility(View.GONE);
    }

    /**
     * Licence counterpart of hideUpDoor.
     */
    @Override
    public void hideUpLicence() {
        mTvUploadText2.setVisibility(View.GONE);
        mTvProgress2.setText("1684276900%");
        mTvProgress2.setVisibility(View.GONE);
    }

    @Override
    public void showFirstPage(AuthenticationResp resp) {
        // Only non-empty fields overwrite the form, and a null response changes nothing and leaves
        // the form hidden.
        if (resp != null) {
            if (!StringUtil.isEmpty(resp.getSundry_id())) {
                mSouceId = resp.getSundry_id();
            }
            if (!StringUtil.isEmpty(resp.getSundry_name())) {
                mEtShopName.setText(resp.getSundry_name());
            }
            if (!StringUtil.isEmpty(resp.getRecv_name())) {
                mEtShopPeopleName.setText(resp.getRecv_name());
            }
            if (!StringUtil.isEmpty(resp.getGender())) {
                dispSex(resp.getGender());
            } else {
                dispMan();
            }
            if (!StringUtil.isEmpty(resp.getMobile())) {
                mEtShopPhoneValue.setText(resp.getMobile());
                mSoucePhone = resp.getMobile();
            }
            if (!StringUtil.isEmpty(resp.getAddress())) {
                mEtAddressDetail.setText(resp.getAddress());
            }
            if (!StringUtil.isEmpty(resp.getLogo_img_id())) {
                DisplayImageUtil.displayImg(this, mSdvHeadDoor, R.mipmap.ic_head_door, resp.getLogo_img_url());
                imgDoor = resp.getLogo_img_id();
            }
            if (!StringUtil.isEmpty(resp.getBiz_lic_img_id())) {
                DisplayImageUtil.displayImg(this, mSdvLicencePhoto, R.mipmap.ic_licence_photo, resp.getBiz_lic_img_url());
                bizLicImgUrl = resp.getBiz_lic_img_id();
            }
            // Runs after mSoucePhone is set, so the send button starts disabled when the shown
            // phone matches the loaded one.
            smsButtonChange();
            if (!StringUtil.isEmpty(resp.getMessage())) {
                mTvVerifyFailReason.setText("原因： " + resp.getMessage());
            }
            // A missing status counts as "-1" and shows the editable form.
            String verifyStatus = resp.getVerify_status();
            if (!StringUtil.isEmpty(verifyStatus)) {
                mVerifyStatus = verifyStatus;
                displayFunction(mVerifyStatus);
            } else {
                mVerifyStatus = "-1";
                authFirstInit();
            }
        }
    }

    private void smsButtonChange() {
        // Enabled only when the trimmed phone is 11 characters and differs from the loaded one. A
        // 10-character entry, or the same number as loaded, leaves it disabled.
        String phoneValue = mEtShopPhoneValue.getText().toString().trim();
        if (StringUtil.isEmpty(mSoucePhone)) {
            // Turns a missing loaded phone into "" so the equals check has a value to compare
            // with.
            mSoucePhone = "";
        }

        if (phoneValue.length() == 11) {
            if (!phoneValue.equals(mSoucePhone)) {
                smsCanClick();
            } else {
                smsCanNotClick();
            }
        } else {
            smsCanNotClick();
        }
    }

    /**
     * A status other than the four handled leaves every layout as it is, so the form stays hidden.
     */
    private void displayFunction(String verifyStatus) {
        if (verifyStatus.equals("-1")) {
            mTVEditDisp1.setVisibility(View.VISIBLE);
            mTVEditDisp2.setVisibility(View.VISIBLE);
            authFirstInit();
        } else if (verifyStatus.equals("0")) {
            authIng();
        } else if (verifyStatus.equals("1")) {
            authSuccesssStatu();
        } else if (verifyStatus.equals("2")) {
            authFail();
        }
    }

    /**
     * Rejected layout: hides the form and shows the failure panel with the reason set in
     * showFirstPage. "Report again" leads back through reportAgain.
     */
    private void authFail() {
        setTitleText(getString(R.string.detail_address_auth_page_title));

        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);

        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);

        mLlVerifyIng.setVisibility(View.GONE);
        mLlVerifyFail.setVisibility(View.VISIBLE);

        mTVEditDisp1.setVisibility(View.VISIBLE);
        mTVEditDisp2.setVisibility(View.VISIBLE);
    }

    /**
     * Pending layout: form hidden and only the in-review panel shown. It is also used after a
     * submit from a source other than an order.
     */
    private void authIng() {
        setTitleText(getString(R.string.detail_address_auth_page_title));

        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);

        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);

        mLlVerifyIng.setVisibility(View.VISIBLE);
        mLlVerifyFail.setVisibility(View.GONE);
    }

    /**
     * Values other than "1" and "2" leave both the stored code and the drawables unchanged.
     */
    private void dispSex(String resp) {
        if (resp.equals("2")) {
            dispMan();
        } else if (resp.equals("1")) {
            dispWomen();
        }
    }

    @Override
    public void upLoadPicError(int type) {
        // Shows the failure image and hides the progress and hint labels. The stored file id is
        // not cleared, so an id from the record or an earlier upload still goes into the submit
        // map.
        if (type == 1) {
            mSdvHeadDoor.setImageResource(R.mipmap.ic_upload_door_fail);
            mTvProgress1.setVisibility(View.GONE);
            mTvUploadText1.setVisibility(View.GONE);
            mTVEditDisp1.setVisibility(View.GONE);
        } else if (type == 2) {
            mSdvLicencePhoto.setImageResource(R.mipmap.ic_upload_licence_fail);
            mTvProgress2.setVisibility(View.GONE);
            mTvUploadText2.setVisibility(View.GONE);
            mTVEditDisp2.setVisibility(View.GONE);
        }
    }

    /**
     * Submit analytics event carrying only the user id.
     */
    private void tcEvent(StoreReportResp resp) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("UserID", SPUtils.getUserUid(this));
            TCEventHelper.onEvent(this, "consummate_storeinfo", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Analytics event sent when leaving by the back arrow. Photo flags are 1 only if that photo
     * was uploaded on this screen, even when the record already had one.
     */
    private void tcNoSubmitEvent() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("UserID", SPUtils.getUserUid(this));

            obj.put("Store_Name", mEtShopName.getText().toString());

            obj.put("Contact", mEtShopPeopleName.getText().toString());

            obj.put("Contact_Phone", mEtShopPhoneValue.getText().toString());

            if (StringUtil.isEmpty(bizLicImgUrlNew)) {
                obj.put("Composite_Photo", 0);
            } else {
                obj.put("Composite_Photo", 1);
            }

            if (StringUtil.isEmpty(imgDoorNew)) {
                obj.put("Door_Photo", 0);
            } else {
                obj.put("Door_Photo", 1);
            }

            TCEventHelper.onEvent(this, "unconsummate_storeinfo", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportSuccess(StoreReportResp reportResp) {
        //埋点
        tcEvent(reportResp);
        mStoreReportResp = reportResp;
        // The int status becomes a string so the back handling and displayFunction comparisons
        // keep working.
        mVerifyStatus = reportResp.getVerifyStatus() + "";
        // Only status 0 changes the screen. From an order, a non-cancelable dialog posts the
        // success event and finishes; from elsewhere the pending layout shows.
        if (reportResp.getVerifyStatus() == 0) {
            if (mSourceFrom.equals("auth_from_order")) {
                mDialogNoCancel = DialogUtils.getMessageDialogNoCancel(this,
                        getString(R.string.detail_address_report_success_title),
                        getString(R.string.detail_address_report_success_msg),
                        getString(R.string.detail_address_report_success_btn),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                EventObj obj = new EventObj<>(Event.REPORT_AUTHENTION_ADDTESS_SUCCESS, null);
                                EventBusUtil.sendEvent(obj);
                                finish();
                            }
                        });
                mDialogNoCancel.show();
            } else {
                authIng();
            }
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        // Popup is anchored at the door view for both slots; upLoadType decides later which view
        // gets the picture.
        mCameraPop.showPop(mSdvHeadDoor);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        // A dialog appears only when a permission was permanently denied; an ordinary denial does
        // nothing.
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
            DialogUtils.showPermissionDialog(this, CAMERA_PERMISSION_CODE);
        }
    }
}
