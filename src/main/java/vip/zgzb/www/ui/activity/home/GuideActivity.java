/*
 * Shows a full-screen guide with no toolbar, fills in two summary figures from HomePresenter, and
 * offers two buttons that both lead to the login screen. initViews creates and attaches the
 * presenter, and initData then asks it for the top-page data. The IHomeView callbacks below
 * receive the outcome. Each button logs its own analytics event before navigating, and the back
 * key is consumed so it does not close this screen.
 */
package vip.zgzb.www.ui.activity.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.business.HomePresenter;
import vip.zgzb.www.business.view.IHomeView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.TCEventHelper;

public class GuideActivity extends BaseActivity implements View.OnClickListener, IHomeView {
    @BindView(R.id.guide_img)
    ImageView mGuideImg;
    @BindView(R.id.guide_price)
    TextView  mGuidePrice;
    @BindView(R.id.guide_red_bull_num)
    TextView  mGuideRedBullNum;
    @BindView(R.id.store_tv)
    TextView  mStoreTv;
    @BindView(R.id.other_tv)
    TextView  mOtherTv;

    private HomePresenter presenter;

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mStoreTv.setOnClickListener(this);
        mOtherTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // initViews must already have run, since it creates the presenter used here.
        presenter.doTopPageHome(this);
    }

    //tc
    private void tcStoreEvent() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("filter", PhoneUtil.getDeviceIMEI(this));
                TCEventHelper.onEvent(this, "fillinthe_identity_user", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    //tc
    private void tcOtherEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filter", PhoneUtil.getDeviceIMEI(this));
            TCEventHelper.onEvent(this, "fillinthe_identity_other", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View v) {
        // Both branches log first and then open login; only the recorded event differs. A click
        // from any other view does nothing.
        switch (v.getId()) {
            case R.id.store_tv:
                tcStoreEvent();
                NavUtils.gotoLoginActivity(this);
                break;
            case R.id.other_tv:
                tcOtherEvent();
                NavUtils.gotoLoginActivity(this);
                break;
        }
    }

    /**
     * The loading and error callbacks are empty, so a failed load leaves the price and count text
     * as the layout defines it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void onLoadHomeSuccess(HomeResp homeResp) {
    }


    @Override
    public void onLoadHomeTopSuccess(HomeNumBean resp) {
        // Either resp or its parity_info may be null; in both cases the two text views keep their
        // layout text. hnNumber is joined to a fixed suffix, so 12 becomes "12" followed by that
        // suffix.
        if (resp != null) {
            if (resp.parity_info != null) {
                mGuidePrice.setText(resp.parity_info.savePrice);
                mGuideRedBullNum.setText(resp.parity_info.hnNumber + "万箱红牛");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before the default handling could finish the
        // activity; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
