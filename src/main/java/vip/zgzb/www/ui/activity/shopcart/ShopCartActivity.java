/*
 * Hosts the shopping cart screen without a toolbar. The static launcher puts a tab string into the
 * intent. initViews reads that string back and adds a ShoppingCartFragment into the frame, passing
 * a fixed cart type of 1 along with the tab.
 */
package vip.zgzb.www.ui.activity.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.fragment.ShoppingCartFragment;

public class ShopCartActivity extends BaseActivity {
    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;


    private String mTab;
    /**
     * The extra key written here must match the one read in initViews, otherwise mTab arrives as
     * null.
     */
    public static void gotoShopCartActivity(Context context, String tab) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        intent.putExtra("extra_shop_cart_select_type", tab);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_shop_cart_layout;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        mTab = getIntent().getStringExtra("extra_shop_cart_select_type");
        addFragment();
    }

    private void addFragment() {
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        // The type is fixed at 1 here, while the tab is passed through unchanged, including null
        // when the caller gave none.
        bundle.putInt("extra_shop_cart_type",1);
        bundle.putString("extra_shop_cart_select_type",mTab);
        shoppingCartFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contain,shoppingCartFragment).commit();
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
