/*
 * Full-screen share sheet that opens with a slide animation and shares a ShareBean passed as the
 * serializable extra extra_data. The two WeChat buttons hand a web-page share to ShareSDK for
 * friends or Moments. Cancel and the other area only close the screen. Every exit path, including
 * Back and all share callbacks, goes through finishAC so the closing animation stays the same.
 */
package vip.zgzb.www.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.ToastUtil;

/**
 * 功能模块： 桌面分享
 */
public class ShareTableActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    private ShareBean shareBean;
    /**
     * One listener instance is reused for every share started from this screen.
     */
    private MyPlatformActionListener platformActionListener;

    public static void gotoShareTableActivity(Context context, ShareBean data) {

        Intent intent = new Intent(context, ShareTableActivity.class);
        intent.putExtra("extra_data", data);
        // The next line casts context to Activity for the enter animation, so this helper must be
        // called with an Activity or it throws ClassCastException.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_up_in1, R.anim.push_up_out1);

    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // Callers must supply extra_data, since shareFunction reads the bean's fields directly.
        shareBean = (ShareBean) getIntent().getSerializableExtra("extra_data");
        platformActionListener = new MyPlatformActionListener();
    }

    private void addData() {
        shareBean = new ShareBean();
        shareBean.title = "掌柜至宝";
        shareBean.content = "掌柜至宝的分享";
        shareBean.url = "http://www.baidu.com";

    }


    @Override
    public void initListeners() {
        mLlLeftWeixin.setOnClickListener(this);
        mLlRightWeixinCircle.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mLlOther.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_weixin:
                // The screen closes right after the share is handed off, without waiting for the
                // listener callbacks.
                shareFunction(Wechat.NAME);
                finishAC();
                break;

            case R.id.ll_right_weixin_circle:
                shareFunction(WechatMoments.NAME);
                finishAC();
                break;
            case R.id.tv_cancle:
                finishAC();
                break;
            case R.id.ll_other:
                finishAC();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes with the custom exit animation; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            finishAC();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 分享功能
     */
    private void shareFunction(String code) {
        // Looks up the platform by name, here Wechat.NAME or WechatMoments.NAME from onClick.
        Platform platform = ShareSDK.getPlatform(code);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(shareBean.content);
        sp.setTitle(shareBean.title);
        sp.setUrl(shareBean.url);
        sp.setImageUrl(shareBean.img_url);
        // SHARE_WEBPAGE sends a link card built from the title, text, URL and image URL set above.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);


    }

    /**
     * Every outcome closes the screen; only onError shows a toast first, with the platform's error
     * code i appended.
     */
    class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            finishAC();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showErrorToast(ShareTableActivity.this, "错误码" + i);
            finishAC();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            finishAC();
        }
    }

    /**
     * Calling overridePendingTransition right after finish replaces the default exit animation
     * with the push_up_in2/push_up_out2 pair.
     */
    private void finishAC() {
        finish();
        overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);

    }
}
