/*
 * Fragment base that places the subclass layout in a frame beside a NetworkStateView and runs the
 * same setup hooks as BaseActivity inside onCreateView. It adds lazy loading: onLazyLoad runs only
 * when mIsPrepare (view built) and mIsVisible (last setUserVisibleHint value) are both true. That
 * check is made from setUserVisibleHint and again at the end of onCreateView. When hosted in a
 * BaseActivity, the fragment hides that activity's toolbar. Dialogs and error views go through a
 * helper built on the host activity, while the toast and keyboard methods do nothing here.
 */
package vip.zgzb.www.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.widget.NetworkStateView;

public abstract class BaseFragment extends Fragment implements CreateInit, PresentationLayerFunc {

    // 针对切换视图
    private FrameLayout frameLayout;

    private NetworkStateView networkStateView;

    public final String TAG = this.getClass().getSimpleName();

    /**
     * Host activity, captured in onAttach.
     */
    protected FragmentActivity mActivity;

    protected View mRootView;

    /**
     * Fragment是否可见状态标识参数
     */
    protected boolean mIsVisible;

    /**
     * Fragment布局view是否已经OK标识参数
     */
    protected boolean mIsPrepare;

    private PresentationLayerFuncHelper presentationLayerFuncHelper;

    private Unbinder mBind;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from the host activity, so the loading dialog attaches to that
        // activity.
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 returns no view and skips all setup, so getData, the init hooks and
        // onLazyLoad do not run, and mRootView stays null.
        if (getLayoutId() == 0) {
            return null;
        }
        // Hides the host's whole toolbar when the view is created, and nothing in this class shows
        // it again.
        if (getActivity() instanceof BaseActivity) {//如果是Activity（有header的），需要屏蔽掉
            ((BaseActivity) getActivity()).getToolbar().setVisibility(View.GONE);
        }
        mRootView = inflater.inflate(R.layout.fr_base_layout, container, false);
        networkStateView = mRootView.findViewById(R.id.nsv_fr_contain);
        frameLayout = mRootView.findViewById(R.id.fl_fragment_child_container);
        View inflate = View.inflate(getActivity(), getLayoutId(), null);
        frameLayout.addView(inflate);

        // Binding to mRootView lets ButterKnife fields find views inside the inflated child
        // layout.
        mBind = ButterKnife.bind(this, mRootView);
        getData(getArguments());
        initViews();
        initListeners();
        setHeader();
        initData();
        // Registration comes after initData. onDestroyView unregisters whether or not registration
        // happened.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // onLazyLoad runs from setUserVisibleHint; a true hint that arrived before this point
        // is replayed below once the view is ready.
        mIsPrepare = true;
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noNetRefresh();
            }
        });
        // mIsVisible changes only in setUserVisibleHint, so a fragment that never receives a true
        // hint does not lazy-load here.
        onVisibleToUser();
        return mRootView;
    }

    protected void noNetRefresh() {
    }

    /**
     * 在该方法中获取arguments的数据
     *
     * @param params
     */
    protected abstract void getData(Bundle params);

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected View getRootView() {
        return mRootView;
    }

    /**
     * Each true hint calls onVisibleToUser, so onLazyLoad can run again every time the fragment
     * becomes visible. A false hint only records the state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    protected abstract int getLayoutId();

    /**
     * Example: a true hint arrives before onCreateView, with mIsPrepare false, so nothing runs.
     * Later onCreateView sets mIsPrepare and calls this method, and the load runs.
     */
    private void onVisibleToUser() {
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }

    /* EventBus要点二：设置此处的订阅回调方法 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventObj event) {
        receiveMainEvent(event);
    }

    /* 由子类负责实现 */
    protected void receiveMainEvent(EventObj event) {

    }

    @Override
    public void onDestroyView() {
        // Reset so that hints arriving after the view is gone do not load. A later onCreateView
        // sets it again and may load again.
        mIsPrepare = false;
        if (mBind != null) {
            mBind.unbind();
        }
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    /**
     * No-op here, unlike BaseActivity, which forwards this call to the helper.
     */
    @Override
    public void showToast(String content) {

    }

    @Override
    public void showProgressDialog() {
        presentationLayerFuncHelper.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        presentationLayerFuncHelper.hideProgressDialog();
    }

    @Override
    public void showSoftKeyboard(View focusView) {

    }

    @Override
    public void hideSoftKeyboard(View focusView) {

    }

    /**
     * Same swap as in BaseActivity: the content frame is hidden and the state view shows the
     * chosen type until hideErrorView.
     */
    @Override
    public void showErrorView(int type) {
        networkStateView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
        presentationLayerFuncHelper.showErrorView(networkStateView, type);
    }

    @Override
    public void hideErrorView() {
        networkStateView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

}
