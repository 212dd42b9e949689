/*
 * Shows the category tab: a search toolbar and a frame into which one child TypeListFragment is
 * added with a "cat_id" argument of -1. The "extra_category" value read in getData decides whether
 * the toolbar's navigation button finishes the activity (value 1) or is removed (any other value).
 * addFragment is called from both initViews and onResume, and its null check keeps the child from
 * being added twice. Tapping the search field or the search button opens search with no condition
 * and the source tag "category".
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

/**
 * 分类
 */
public class TypeFragment extends BaseFragment {
    @BindView(R.id.toolbarSearch)
    Toolbar mToolbar;

    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;

    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;

    @BindView(R.id.fl_type)
    FrameLayout mFlType;

    private TypeListFragment mListFragment;

    /**
     * Read from "extra_category" in getData; only the value 1 keeps the navigation button, and it
     * then closes the host activity.
     */
    private int bundleInt;


    @Override
    public void initViews() {
        LogUtil.e("debugtag", "添加分类页面");
        if (bundleInt == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            // Both branches add the child; they differ only in the navigation button.
            addFragment();
        } else {
            mToolbar.setNavigationIcon(null);
            addFragment();
        }
    }


    private void addFragment() {
        // mListFragment is set on the first add and never cleared here, so later calls, including
        // the one from onResume, do nothing.
        if (mListFragment == null) {
            listFragmentAdd();

        }
    }


    private void listFragmentAdd() {
        mListFragment = new TypeListFragment();
        // commit() only schedules the transaction, so the child is not yet attached when its
        // arguments are set just after.
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        mTransaction.add(R.id.fl_type, mListFragment).commit();
        Bundle mBundle = new Bundle();
        // The child's getData reads "cat_id" and "extra_category"; only "cat_id" is put here, so
        // the child's Bundle.getInt for "extra_category" returns 0 and it does not load in
        // initData.
        mBundle.putInt("cat_id", -1);
        mListFragment.setArguments(mBundle);
    }


    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoSearchActivity(getActivity(), null, "category");
            }
        });
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoSearchActivity(getActivity(), null, "category");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {
    }

    @Override
    protected void getData(Bundle bundle) {
        bundleInt = bundle.getInt("extra_category");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_type_layout;
    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    public void onResume() {
        // Runs before super.onResume so the child exists before the resume work in the base class.
        addFragment();
        super.onResume();
    }
}
