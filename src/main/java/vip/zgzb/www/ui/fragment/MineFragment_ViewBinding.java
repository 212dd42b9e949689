/*
 * Binds the views of a MineFragment's layout to its fields, and clears them again, through
 * ButterKnife's Unbinder contract. The constructor looks up each view id in the source view, casts
 * it to the stated class and stores it in the matching field of the target. unbind later sets each
 * of those same fields back to null. The target reference is the only state, and it also marks
 * whether the bindings are live, so the constructor must run before unbind and unbind may run only
 * once.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.CircleImageView;
import vip.zgzb.www.widget.MineLoginNoOrderLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field text only names the field in that error message, so every id listed here
    // must exist in the inflated layout.
    target.mCivHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'mCivHeader'", CircleImageView.class);
    target.mTvNotLogin = Utils.findRequiredViewAsType(source, R.id.tv_not_login, "field 'mTvNotLogin'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvAuthenStatus = Utils.findRequiredViewAsType(source, R.id.tv_authen_status, "field 'mTvAuthenStatus'", TextView.class);
    target.mIvOrderTipRight = Utils.findRequiredViewAsType(source, R.id.iv_order_tip_right, "field 'mIvOrderTipRight'", ImageView.class);
    target.mRlOrderTop = Utils.findRequiredViewAsType(source, R.id.rl_order_top, "field 'mRlOrderTop'", RelativeLayout.class);
    target.mRlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'mRlvOrder'", RecyclerView.class);
    target.mRlvBottom = Utils.findRequiredViewAsType(source, R.id.rlv_bottom, "field 'mRlvBottom'", RecyclerView.class);
    target.mRlAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.rl_already_login, "field 'mRlAlreadyLogin'", LinearLayout.class);
    target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mLlAdvContain = Utils.findRequiredViewAsType(source, R.id.ll_adv_contain, "field 'mLlAdvContain'", LinearLayout.class);
    target.mRlMineLogin = Utils.findRequiredViewAsType(source, R.id.rl_mine_login, "field 'mRlMineLogin'", RelativeLayout.class);
    target.mPbMineHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pb_mine_header_progress, "field 'mPbMineHeaderProgress'", ProgressBar.class);
    target.mTvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'mTvMineRank'", TextView.class);
    target.mTvMineHeaderPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_price_save, "field 'mTvMineHeaderPriceSave'", TextView.class);
    target.mTvMineHeaderDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_day, "field 'mTvMineHeaderDay'", TextView.class);

    // Field names here do not follow the ids: mine_headerLayout comes from ll_mine_header and
    // progressBarLayout from prograssBar_layout, so renaming either side means editing this
    // lookup.
    target.mine_headerLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_header, "field 'mine_headerLayout'", LinearLayout.class);

    target.customNoOrderLayout= Utils.findRequiredViewAsType(source, R.id.custom_noorder_layout, "field 'customNoOrderLayout'", MineLoginNoOrderLayout.class);
    target.notOrderLayout=Utils.findRequiredViewAsType(source,R.id.mine_login_noorder_layout,"field 'notOrderLayout'",LinearLayout.class);
    target.progressBarLayout=Utils.findRequiredViewAsType(source,R.id.prograssBar_layout,"field 'progressBarLayout'",RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no view
    // references after unbind; a field added above must also be added here.
    target.mCivHeader = null;
    target.mTvNotLogin = null;
    target.mTvPhoneValue = null;
    target.mTvAuthenStatus = null;
    target.mIvOrderTipRight = null;
    target.mRlOrderTop = null;
    target.mRlvOrder = null;
    target.mRlvBottom = null;
    target.mRlAlreadyLogin = null;
    target.mIvAuthIcon = null;
    target.mIvMessage = null;
    target.mLlAdvContain = null;
    target.mRlMineLogin = null;
    target.mPbMineHeaderProgress = null;
    target.mTvMineRank = null;
    target.mTvMineHeaderPriceSave = null;
    target.mTvMineHeaderDay = null;
    target.mine_headerLayout=null;

    target.customNoOrderLayout= null;
    target.notOrderLayout=null;
    target.progressBarLayout=null;
  }
}
