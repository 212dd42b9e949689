/*
 * Centered share dialog variant of the share screen: it reads a ShareBean from extra_data, shares
 * it as a web page to WeChat friends or Moments through ShareSDK, and closes. Unlike the bottom
 * sheet it has no custom animations and no separate cancel button. A tap on the ll_layout_share
 * container closes it instead. Every exit path calls finishAC, which here is a plain finish.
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

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.ToastUtil;

/**
 * 功能模块： 桌面分享中间弹出的dialog
 */
public class ShareTableActivity2 extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_left_weixin)
    LinearLayout mLlLeftWeixin;
    @BindView(R.id.ll_right_weixin_circle)
    LinearLayout mLlRightWeixinCircle;
    @BindView(R.id.ll_layout_share)
    LinearLayout mLlLayoutShare;
    private ShareBean shareBean;
    private MyPlatformActionListener platformActionListener;

    public static void gotoShareTableActivity(Context context, ShareBean data) {

        Intent intent = new Intent(context, ShareTableActivity2.class);
        intent.putExtra("extra_data", data);
        // No cast or transition here, so any Context that can start activities works.
        context.startActivity(intent);

    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // Callers must supply extra_data, since shareFunction reads the bean's fields directly.
        shareBean = (ShareBean) getIntent().getSerializableExtra("extra_data");
        platformActionListener = new MyPlatformActionListener();
    }


    @Override
    public void initListeners() {
        mLlLeftWeixin.setOnClickListener(this);
        mLlRightWeixinCircle.setOnClickListener(this);
        // A click on the container itself closes the screen, while the two button layouts handle
        // their own clicks.
        mLlLayoutShare.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share_middle_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_weixin:
                // Closes right after handing off the share, without waiting for the listener.
                shareFunction(Wechat.NAME);
                finishAC();
                break;

            case R.id.ll_right_weixin_circle:
                shareFunction(WechatMoments.NAME);
                finishAC();
                break;

            case R.id.ll_layout_share:
                finishAC();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the screen; other keys go to the default handling.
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
        // Uses the same parameters as the bottom-sheet screen: a web-page share built from the
        // bean's title, content, url and img_url.
        Platform platform = ShareSDK.getPlatform(code);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(shareBean.content);
        sp.setTitle(shareBean.title);
        sp.setUrl(shareBean.url);
        sp.setImageUrl(shareBean.img_url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);


    }

    /**
     * All three outcomes close the screen; onError first toasts the error code i.
     */
    class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            finishAC();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showErrorToast(ShareTableActivity2.this, "错误码" + i);
            finishAC();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            finishAC();
        }
    }

    /**
     * Plain finish with the default animation, since this dialog also opens without a custom one.
     */
    private void finishAC() {
        finish();
    }
}
