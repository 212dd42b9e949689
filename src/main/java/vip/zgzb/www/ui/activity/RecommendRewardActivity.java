/*
 * Shows the invite-reward screen. initViews hides the toolbar, wires up click handling and asks
 * RecommendPresenter for the reward data, which comes back through the IRecommendView callbacks.
 * The received RecommendBean fills the total-amount text and the background image, and it is also
 * the content handed to ShareSDK when the user picks WeChat friends or Moments in the share
 * dialog. Share outcomes arrive twice: through MyPlatformActionListener from ShareSDK, and as a
 * WeiXinShareResult event on EventBus. Only the EventBus path reports success or failure to
 * TCEventHelper. Every onClick body runs inside try/finally, so the click-tracking aspect is
 * notified after the handler even when the handler throws.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.bean.local.WeiXinShareResult;
import vip.zgzb.www.business.RecommendPresenter;
import vip.zgzb.www.business.view.IRecommendView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.wxapi.WeichatPayTask;

/**
 * Acts as the click listener for its three bound views and as the view that RecommendPresenter
 * reports to.
 */
public class RecommendRewardActivity extends BaseActivity implements View.OnClickListener ,IRecommendView{


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;


    /**
     * 微信分享类型：1 微信好友，2 微信朋友圈
     */
    private int wxShareType = -1;
    @BindView(R.id.total_red_package)
    TextView totalRedpackage;
    @BindView(R.id.share)
    SuperTextView share;

    @BindView(R.id.recommend_friends)
    TextView recommendTV;


    /**
     * Created in initViews only if still null; the Moments option requires it to be non-null
     * before sharing.
     */
    private WeichatPayTask weichatPayTask;

    /**
     * One listener instance is attached to whichever ShareSDK platform is shared to, for both
     * WeChat friends and Moments.
     */
    private MyPlatformActionListener platformActionListener;

    /**
     * Attached to this activity in initViews; results come back through onGetDataSuccess, onError,
     * showLoading and hideLoading.
     */
    private RecommendPresenter recommendPresenter;


    /**
     * Passes no extras, because everything shown on the screen is fetched by the presenter once
     * the screen starts.
     */
    public static void gotoRecommendRewardActivity(Context context) {
        Intent intent = new Intent(context, RecommendRewardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null until onGetDataSuccess receives a non-null bean. While it is null, the two WeChat share
     * options ignore taps and hideLoading closes the progress dialog itself.
     */
    private RecommendBean recommendBean;

    /**
     * Reassigned on every share click; the option handlers dismiss whichever dialog this field
     * holds at that moment.
     */
    private CustomDialog shareDialog;

    @BindView(R.id.background_view)
    LinearLayout backgroundLayout;
    @BindView(R.id.background_img)
    ImageView backgroundView;

    @BindView(R.id.back_view_layout)
    RelativeLayout backViewLayout;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommond_reward;
    }


    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        backLayout.setOnClickListener(this);
        share.setOnClickListener(this);
        recommendTV.setOnClickListener(this);

        // attachView runs before getPackageAmount so that the view is already set when the request
        // is made.
        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(this);
        recommendPresenter.getPackageAmount(this);

        // The null check keeps an existing task if initViews runs again.
        if (weichatPayTask == null) {
            weichatPayTask = new WeichatPayTask(this);
        }

        // The listener must exist before any share, because shareFunction attaches it to the
        // platform.
        platformActionListener = new MyPlatformActionListener();

        // TCEvent 我的邀请奖励点击
        TCEventHelper.onEvent(this, "mine_click_invite", new JSONObject());

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * Static descriptor of this class's onClick, built once in the static initializer and reused
     * to build the join point for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RecommendRewardActivity.java", RecommendRewardActivity.class);
        // Describes onClick as a public void method taking one View named v. Each anonymous
        // listener below builds its own descriptor the same way.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.RecommendRewardActivity", "android.view.View", "v", "", "void"), 111);
    }

    @Override
    public void onClick(View view) {
        // The outer catch passes any Throwable, including one thrown from the finally block, to
        // rethrow$. That lets it propagate unchanged without a throws clause.
        try {
            // A fresh join point is made for each click, carrying this activity and the clicked
            // view to the tracking aspect.
            JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try{
                // Ids other than the three wired in initViews match no case and do nothing, but
                // they still reach the aspect through the finally block.
                switch (view.getId()) {
                    case R.id.back_layout:
                        finish();
                        break;
                    case R.id.share:
                        // Three handlers are passed. The first shares to WeChat friends, the
                        // second to Moments, and the third opens the red-package QR screen.
                        shareDialog = DialogUtils.shareDialog(this, new View.OnClickListener() {
                            private static JoinPoint.StaticPart ajc$tjp_0 = null;

                            static {
                                ajc$preClinit();
                            }

                            private static void ajc$preClinit() {
                                Factory factory = new Factory("RecommendRewardActivity.java", MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.RecommendRewardActivity$1", "android.view.View", "v", "", "void"), 119);
                            }

                            @Override
                            public void onClick(View v) {
                                try {
                                    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                                    try{
                                        // Without loaded data the tap is ignored and the dialog
                                        // stays open.
                                        if (recommendBean != null) {
                                            /**微信分享内容*/
                                            shareFunction(Wechat.NAME, recommendBean);
                                            // Set only after shareFunction has started the share;
                                            // 1 marks WeChat friends.
                                            wxShareType = 1;
                                            // TCEvent 取微信好友分享方式的效果数据
                                            toEvent("share_method", "微信好友", "choose_shareWay");
                                            shareDialog.dismiss();
                                        }
                                    } finally {
                                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(localJoinPoint);
                                    }
                                } catch (Throwable undeclared$) {
                                    throw rethrow$(undeclared$);
                                }
                            }
                        }, new View.OnClickListener() {
                            private static JoinPoint.StaticPart ajc$tjp_0 = null;

                            static {
                                ajc$preClinit();
                            }

                            private static void ajc$preClinit() {
                                Factory factory = new Factory("RecommendRewardActivity.java", MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.RecommendRewardActivity$2", "android.view.View", "v", "", "void"), 129);
                            }

                            @Override
                            public void onClick(View v) {
                                try {
                                    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                                    try {
                                        // Both conditions must hold; otherwise the tap is ignored
                                        // and the dialog stays open.
                                        if (weichatPayTask != null && recommendBean != null) {

                                            shareFunction(WechatMoments.NAME, recommendBean);
                                            // 2 marks Moments, matching the values documented on
                                            // the field.
                                            wxShareType = 2;
                                            // TCEvent 取微信朋友圈分享方式的效果数据
                                            toEvent("share_method", "微信朋友圈", "choose_shareWay");
                                            shareDialog.dismiss();

                                        }
                                    } finally {
                                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(localJoinPoint);
                                    }
                                } catch (Throwable undeclared$) {
                                    throw rethrow$(undeclared$);
                                }
                            }
                        }, new View.OnClickListener() {
                            private static JoinPoint.StaticPart ajc$tjp_0 = null;

                            static {
                                ajc$preClinit();
                            }

                            private static void ajc$preClinit() {
                                Factory factory = new Factory("RecommendRewardActivity.java", MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.RecommendRewardActivity$3", "android.view.View", "v", "", "void"), 139);
                            }

                            @Override
                            public void onClick(View v) {
                                try {
                                    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                                    try {
                                        // TCEVENT 取二维码方式的效果数据
                                        toEvent("share_method", "二维码", "choose_shareWay");
                                        // Unlike the WeChat options, this one needs no loaded
                                        // data; it always navigates and then closes the dialog.
                                        NavUtils.gotoReceiveRedPackageActivity(RecommendRewardActivity.this);
                                        shareDialog.dismiss();
                                    } finally {
                                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(localJoinPoint);
                                    }
                                } catch (Throwable undeclared$) {
                                    throw rethrow$(undeclared$);
                                }

                            }
                        });
                        if (!shareDialog.isShowing()) {
                            shareDialog.show();
                        }

                        break;
                    case R.id.recommend_friends:
                        // The tracking event is sent after navigation has been requested, with an
                        // empty property object.
                        NavUtils.gotoIInviteFriendListActivity(this);
                        /**TCEvent 埋点*/
                        JSONObject TCEventEntityMap2 = new JSONObject();
                        TCEventHelper.onEvent(this, "invite_click_myInvite", TCEventEntityMap2);
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(localJoinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }

    }

    @Override
    public void onError(String message, int requestId) {
        // The presenter's message is shown as given; requestId is not used to tell requests apart.
        ToastUtil.showToastCenter(this, message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    /**
     * Once data has arrived, the progress dialog is closed by the image-loading callbacks in
     * onGetDataSuccess. Without data, it is closed here.
     */
    @Override
    public void hideLoading() {
        // If hideLoading runs before onGetDataSuccess, recommendBean is still null and the dialog
        // closes here, ahead of the image load.
        if (recommendBean == null) {
            hideProgressDialog();
        }
    }

    @Override
    public void onGetDataSuccess(RecommendBean data) {
        // A null result leaves the screen unchanged and recommendBean null, so the WeChat share
        // options stay inactive.
        if (data != null){
            // The amount is shown exactly as the server string provides it, with no formatting.
            totalRedpackage.setText(data.inviteTotalAmount);
            recommendBean = data;

            // Every end state (failed, completed or cancelled) closes the progress dialog that
            // hideLoading left open, so the dialog cannot stay up after the load ends.
            ImageLoader.getInstance().displayImage(data.inviteBgimg, backgroundView, null, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    hideProgressDialog();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    hideProgressDialog();
                    // The back-view layout appears only after a successful image load; a failed or
                    // cancelled load leaves it at whatever visibility the layout gives it.
                    backViewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * 微信分享功能
     */
    private void shareFunction(String platformSet,RecommendBean shareBean) {

        /**微信分享的平台*/
        Platform wx = ShareSDK.getPlatform(platformSet);

        /**微信分享的内容*/
        Platform.ShareParams sp = new Platform.ShareParams();

        // text是分享文本
        sp.setText(shareBean.subtitle);

        // title标题
        sp.setTitle(shareBean.title);

        // url是分享的网页链接
        sp.setUrl(shareBean.href);

        // imageUrl是分享的缩略图地址
        sp.setImageUrl(shareBean.sharethumbnail);

        // 分享网页
        sp.setShareType(Platform.SHARE_WEBPAGE);


        // Because the shared listener is set again on every call, ShareSDK callbacks can tell
        // friends from Moments only through their Platform argument.
        wx.setPlatformActionListener(platformActionListener);

        //执行分享
        wx.share(sp);

        // The installed-client check comes after share(); when it fails, the user is also shown a
        // toast saying WeChat is not installed.
        if (! wx.isClientValid()){
            ToastUtil.showToast(this, "您还没有安装微信");
        }
    }

    /**
     * TCEVENT 上报事件
     * @param eventType 事件属性名
     * @param secondType 事件属性值
     * @param event TC事件
     */
    private void toEvent(String eventType, String secondType, String event) {
        // Builds a one-key payload. For example, toEvent("is_share_success", "是", "share_invite")
        // sends the event share_invite with the property is_share_success set to that value.
        org.json.JSONObject TCEventEntityMap2 = new org.json.JSONObject();
        try {
            TCEventEntityMap2.put(eventType, secondType);
            /**TCEvent 埋点*/
            TCEventHelper.onEvent(this, event, TCEventEntityMap2);
        } catch (JSONException e) {
            // If put throws, for instance on a null key, the event is not sent at all and only the
            // stack trace is printed.
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread for each WeiXinShareResult posted to EventBus, which is where share
     * success or failure is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinShareResult weiXinShareResult) {
        BaseResp resp = weiXinShareResult.getResp();
        // Only ERR_OK, ERR_SENT_FAILED and ERR_USER_CANCEL are handled; every other error code is
        // ignored without logging or tracking.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                LogUtil.e("dev_tag", "微信分享成功");
                // TCEVENT 邀请分享邀请好友是否分享成功-是
                toEvent("is_share_success", "是", "share_invite");

            }
            break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtil.e("dev_tag", "微信分享失败或取消");
                // TCEVENT 邀请分享邀请好友是否分享成功-否
                toEvent("is_share_success", "否", "share_invite");

                break;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T erases to Throwable, so the unchecked cast cannot fail at run time and the original
        // throwable is thrown as is. The RuntimeException return type lets callers write throw
        // rethrow$(...) to end their control flow.
        throw (T) thrown;
    }

    /**
     * 微信分享回调
     */
    class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only logs the action code i; tracking of share success is done by onEventReceived
            // instead.
            LogUtil.e("dev_tag", "微信分享成功int值是什么：" + i);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            // Shows ShareSDK's action code i in an error toast, not the throwable's message.
            ToastUtil.showErrorToast(RecommendRewardActivity.this, "错误码" + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.e("dev_tag", "微信分享取消了");
        }
    }


}
