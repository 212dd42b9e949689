/*
 * Connects thirty-three views of the authentication screen to the activity's fields and later
 * disconnects them. The views include edit texts, a radio group with two radio buttons, two
 * CustomBgUploadView upload views, a scroll view, several linear and frame layouts, and
 * SuperTextView buttons. Construction reads each view from the source tree, by default the
 * window's decor view. It stops with an exception at the first missing id or wrong class. unbind
 * reverses the binding, and only one unbind call is allowed.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.CustomBgUploadView;
import vip.zgzb.www.view.ExpandableLinearLayout;
import vip.zgzb.www.view.SuperTextView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses its null state to refuse a second
   * call.
   */
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Passing the decor view means the activity's content must already be set; otherwise the
    // lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class. The quoted name
    // appears in the exception text if the view is missing or has another type.
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopPeopleName = Utils.findRequiredViewAsType(source, R.id.et_shop_people_name, "field 'mEtShopPeopleName'", EditText.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mEtShopPhoneValue = Utils.findRequiredViewAsType(source, R.id.et_shop_phone_value, "field 'mEtShopPhoneValue'", EditText.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mEtCodeValue = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCodeValue'", EditText.class);
    target.mStvCodeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_button, "field 'mStvCodeButton'", SuperTextView.class);
    target.mEbllPhone = Utils.findRequiredViewAsType(source, R.id.ebll_phone, "field 'mEbllPhone'", ExpandableLinearLayout.class);
    // Bound as a TextView, so the layout may hold a TextView or any subclass such as EditText
    // under this id. Through this field, activity code can rely only on TextView methods.
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", TextView.class);
    // Both upload fields are typed as CustomBgUploadView, so the layout must declare that class or
    // a subclass for these two ids.
    target.mSdvHeadDoor = Utils.findRequiredViewAsType(source, R.id.sdv_head_door, "field 'mSdvHeadDoor'", CustomBgUploadView.class);
    target.mSdvLicencePhoto = Utils.findRequiredViewAsType(source, R.id.sdv_licence_photo, "field 'mSdvLicencePhoto'", CustomBgUploadView.class);
    target.mStvReport = Utils.findRequiredViewAsType(source, R.id.stv_report, "field 'mStvReport'", SuperTextView.class);
    target.mTvUploadText1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text1, "field 'mTvUploadText1'", TextView.class);
    target.mTvUploadText2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text2, "field 'mTvUploadText2'", TextView.class);
    target.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'mTvProgress1'", TextView.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mLlAuthTopSuccess = Utils.findRequiredViewAsType(source, R.id.ll_auth_top_success, "field 'mLlAuthTopSuccess'", LinearLayout.class);
    // Plain lookup with no type check: any View under view_ver is accepted, and only a missing id
    // throws.
    target.mViewVer = Utils.findRequiredView(source, R.id.view_ver, "field 'mViewVer'");
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvDoorTip = Utils.findRequiredViewAsType(source, R.id.tv_door_tip, "field 'mTvDoorTip'", TextView.class);
    target.mTvLicenceTip = Utils.findRequiredViewAsType(source, R.id.tv_licence_tip, "field 'mTvLicenceTip'", TextView.class);
    target.mIvVerifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_verify_icon, "field 'mIvVerifyIcon'", ImageView.class);
    target.mSlvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'mSlvContent'", ScrollView.class);
    target.mFlVerifyIngAndFail = Utils.findRequiredViewAsType(source, R.id.fl_verify_ing_and_fail, "field 'mFlVerifyIngAndFail'", FrameLayout.class);
    target.mLlVerifyIng = Utils.findRequiredViewAsType(source, R.id.ll_verify_ing, "field 'mLlVerifyIng'", LinearLayout.class);
    target.mLlVerifyFail = Utils.findRequiredViewAsType(source, R.id.ll_verify_fail, "field 'mLlVerifyFail'", LinearLayout.class);
    target.mTvVerifyFailReason = Utils.findRequiredViewAsType(source, R.id.tv_verify_fail_reason, "field 'mTvVerifyFailReason'", TextView.class);
    target.mStvReportAgain = Utils.findRequiredViewAsType(source, R.id.stv_report_again, "field 'mStvReportAgain'", SuperTextView.class);
    target.mTVEditDisp1 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp1, "field 'mTVEditDisp1'", TextView.class);
    target.mTVEditDisp2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp2, "field 'mTVEditDisp2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order, including mViewVer. A
    // field added to the binding must also be added here, or it keeps its view after unbind.
    target.mTvAddressTopTip = null;
    target.mEtShopName = null;
    target.mEtShopPeopleName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mEtShopPhoneValue = null;
    target.mIvEdit = null;
    target.mEtCodeValue = null;
    target.mStvCodeButton = null;
    target.mEbllPhone = null;
    target.mEtAddressDetail = null;
    target.mSdvHeadDoor = null;
    target.mSdvLicencePhoto = null;
    target.mStvReport = null;
    target.mTvUploadText1 = null;
    target.mTvUploadText2 = null;
    target.mTvProgress1 = null;
    target.mTvProgress2 = null;
    target.mLlAuthTopSuccess = null;
    target.mViewVer = null;
    target.mLlBottom = null;
    target.mTvDoorTip = null;
    target.mTvLicenceTip = null;
    target.mIvVerifyIcon = null;
    target.mSlvContent = null;
    target.mFlVerifyIngAndFail = null;
    target.mLlVerifyIng = null;
    target.mLlVerifyFail = null;
    target.mTvVerifyFailReason = null;
    target.mStvReportAgain = null;
    target.mTVEditDisp1 = null;
    target.mTVEditDisp2 = null;
  }
}
