/*
 * Category screen that hides the standard toolbar and hosts a TypeListFragment in its frame
 * container. initViews calls addFragment. That method reuses a TypeListFragment the fragment
 * manager already holds in the container, and otherwise creates one with an int argument under
 * extra_category.
 */
package vip.zgzb.www.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.fragment.TypeListFragment;

/**
 * <pre>
 *     description: 分类详情
 * </pre>
 */

public class CategoryActivity extends BaseActivity {
    @BindView(R.id.fl_category_contain)
    FrameLayout mFlCategoryContain;
    private TypeListFragment typeFragment;

    public static void gotoCategoryActivity(Context context) {
        Intent i = new Intent(context, CategoryActivity.class);
        context.startActivity(i);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        addFragment();
    }

    /**
     * Adds a new fragment unless one was already restored into the container. Arguments are set
     * before the transaction so the fragment can read them.
     */
    private void addFragment() {
        // After the activity is recreated, the manager restores the fragment by itself, so adding
        // another one here would stack a second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_category_contain) instanceof TypeListFragment) {
            typeFragment = (TypeListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_category_contain);
            return;
        }

        typeFragment = new TypeListFragment();
        Bundle bundle = new Bundle();
        // Every newly created fragment gets the same value 1 under extra_category.
        bundle.putInt("extra_category", 1);
        typeFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_category_contain, typeFragment).commit();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_layout;
    }

}
