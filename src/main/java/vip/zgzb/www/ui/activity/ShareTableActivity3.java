/*
 * Shows a share sheet that sends one image, whose URL comes from the ShareBean in the launch
 * intent, to WeChat friends or WeChat Moments through ShareSDK. Tapping either channel starts the
 * share, records an analytics event naming the chosen channel and closes the screen. Tapping the
 * outer layout or pressing back only closes it. The listener created in initViews is attached to
 * the platform before each share, and it also finishes the activity on success, error or cancel.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;

public class ShareTableActivity3 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_layout_share)
    LinearLayout mLlLayoutShare;
    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;

    private ShareBean shareBean;
    private MyPlatformActionListener platformActionListener;

    /**
     * The bean travels as a Serializable extra under "extra_data", the same key initViews reads,
     * so ShareBean has to stay Serializable.
     */
    public static void gotoShareTableActivity(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareTableActivity3.class);
        intent.putExtra("extra_data", shareBean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // shareFunction dereferences this bean later, so the screen needs a non-null bean from
        // gotoShareTableActivity.
        shareBean = (ShareBean) getIntent().getSerializableExtra("extra_data");
        platformActionListener = new MyPlatformActionListener();
    }

    @Override
    public void initListeners() {
        mLlLeftWeixin.setOnClickListener(this);
        mLlRightWeixinCircle.setOnClickListener(this);
        mLlLayoutShare.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_middle_layout_new;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_weixin:
                // The screen is finished right after the share is started, without waiting for the
                // listener callbacks.
                shareFunction(Wechat.NAME);
                toEvent("share_method", "微信好友", "choose_shareWay");
                finishAC();
                break;
            case R.id.ll_right_weixin_circle:
                shareFunction(WechatMoments.NAME);
                toEvent("share_method", "微信朋友圈", "choose_shareWay");
                finishAC();
                break;
            case R.id.ll_layout_share:
                finishAC();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it closes the screen through finishAC rather than the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAC();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every callback ends the screen. onError shows the platform's error code i in a toast, while
     * success and cancel are only logged.
     */
    class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtil.e("devuser", "分享成功");
            finishAC();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showErrorToast(ShareTableActivity3.this, "错误码" + i);
            finishAC();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.e("devuser", "分享取消");
            finishAC();
        }
    }

    /**
     * Builds image-type share params that carry only img_url, attaches the shared listener and
     * asks ShareSDK to share. The toast appears when the platform reports that its client is not
     * valid.
     */
    private void shareFunction(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageUrl(shareBean.img_url);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
        if (!platform.isClientValid()) {
            ToastUtil.showToast(this, "您还没有安装微信");
        }
    }

    private void finishAC() {
        finish();
    }

    @SuppressWarnings("all")
    private void toEvent(String eventtype, String eventcontent, String eventname) {
        // Sends one analytics event named eventname whose JSON payload holds the single key
        // eventtype mapped to eventcontent. A JSONException is only printed, and the event is then
        // not sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(eventtype, eventcontent);
            TCEventHelper.onEvent(this, eventname, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
