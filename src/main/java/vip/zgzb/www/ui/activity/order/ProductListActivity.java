/*
 * Shows a list of products with a total amount, plus a button that offers to call a phone number.
 * Callers open it through gotoProductListActivity, which puts a PlaceOrderMchtBean into the
 * intent. initViews reads that bean back, feeds its sku_list to the adapter and its amount_text to
 * the total. Later, the call button reads the mobile number from the bean's mcht_info and shows a
 * dialog that dials on confirm.
 */
package vip.zgzb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.zgzb.www.ui.adapter.ProductListAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.MyDecoration;

/**
 * 商品清单界面
 */
public class ProductListActivity extends BaseActivity {


    @BindView(R.id.rlv_list)
    RecyclerView mRlvList;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_call_provider)
    TextView mTvCallProvider;
    @BindView(R.id.ll_product_list_bottom)
    LinearLayout mLlProductListBottom;

    private PlaceOrderMchtBean mData;
    private ProductListAdapter mAdapter;

    /**
     * The extra key here must match the one read in initViews. A null bean leaves the total text
     * unset and gives the adapter a null list.
     */
    public static void gotoProductListActivity(Context context, PlaceOrderMchtBean data) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("extra_product_list_info", data);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_list_layout;
    }


    @Override
    public void initViews() {
        setTitleText(R.string.product_list_title);
        // Read before initRlv because the adapter is built from mData. The result is null if the
        // extra was absent.
        mData = (PlaceOrderMchtBean) getIntent().getSerializableExtra("extra_product_list_info");
        initRlv();
        if (mData != null) {
            mTvTotalPrice.setText(mData.amount_text);
        }
    }

    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvList.setLayoutManager(layoutManager);
        mAdapter = new ProductListAdapter(R.layout.item_product_list, mData != null ? mData.sku_list : null);
        mRlvList.setAdapter(mAdapter);
        mRlvList.addItemDecoration(new MyDecoration(this, 0));
    }

    private CustomDialog phoneDialog;

    @Override
    public void initListeners() {
        mTvCallProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the bean, its mcht_info and a non-empty mobile number are
                // all present. Tapping with no number therefore shows no dialog.
                if (mData != null && mData.mcht_info != null && !StringUtil.isEmpty(mData.mcht_info.getMobile())) {
                    phoneDialog = DialogUtils.getPhoneDialog(ProductListActivity.this, mData.mcht_info.getMobile(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // phoneDialog is read at click time, after the assignment above has
                            // completed, so it refers to the dialog being shown.
                            phoneDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses first, then dials the same number that was checked before
                            // the dialog was built.
                            phoneDialog.dismiss();
                            LocalUtil.doCall(ProductListActivity.this, mData.mcht_info.getMobile());
                        }
                    });
                    phoneDialog.show();
                }
            }
        });

    }

    @Override
    public void initData() {

    }
}
