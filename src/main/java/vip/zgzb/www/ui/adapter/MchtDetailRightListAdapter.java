/*
 * Binds each SKU row of a merchant product list: picture, name, spec, price with an optional
 * bargain icon, a row of tags and a quantity chooser. The chooser's starting count comes from
 * numSparseArray, keyed by layout position. The first time a position is bound, that entry is
 * seeded from mShopMap (SKU id to count) or "0". Chooser callbacks write the new count back into
 * the array and pass the event on to mListener. replaceMap and clear empty the array, so the next
 * binds seed again from the map.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProviderTagBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.NumberChooseView;

public class MchtDetailRightListAdapter extends BaseQuickAdapter<SpcSkuBean, BaseViewHolder> {
    /**
     * Optional; every callback checks it for null before forwarding, so events are dropped while
     * it is unset.
     */
    private numberChooseClickListener mListener;
    /**
     * Compared with "own" on every bind, so it must not be null.
     */
    private String mTab;
    /**
     * SKU id mapped to a count string; it must be non-null because convert calls containsKey on
     * it.
     */
    private Map<String,String> mShopMap;
    private Context context;
    private boolean isMerchant;

    /**
     * isOwn becomes mTab; isMerchant picks the position tag that each row's NumberChooseView
     * receives.
     */
    public MchtDetailRightListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SpcSkuBean> data, String isOwn, Map<String, String> map, boolean isMerchant) {
        super(layoutResId, data);
        mTab = isOwn;
        mShopMap = map;
        this.context = context;
        this.isMerchant = isMerchant;

    }

    public void setOnNumberChooseClickListener(numberChooseClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Layout position mapped to the count shown, as a string; an entry survives rebinds and is
     * emptied only by replaceMap and clear.
     */
    public SparseArray<String> numSparseArray = new SparseArray<>();

    @Override
    protected void convert(BaseViewHolder helper, final SpcSkuBean item) {
        // Reads sku_info and mcht_sku_info without null checks, so every item must carry both.
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_child_product_pic), item.sku_info.getImg_url());
        helper.setText(R.id.tv_product_name, item.sku_info.getName());

        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());

        // Only "1" puts the bargain icon after the price, and any other non-empty value removes
        // it. An empty value removes it as well.
        if (!TextUtils.isEmpty(item.mcht_sku_info.is_special)) {
            if (item.mcht_sku_info.is_special.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_bargain);
                ((TextView) helper.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null,null ,drawable,null );
                ((TextView) helper.getView(R.id.tv_price_value)).setCompoundDrawablePadding(9);
            } else {
                ((TextView) helper.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            ((TextView) helper.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.setText(R.id.tv_price_value, item.mcht_sku_info.price_text);
        // A new TagAdapter is built on every bind; a null or empty tag_list hides the whole flow
        // layout instead.
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_sku_detail_type);
        List<ProviderTagBean> tag_list = item.mcht_sku_info.tag_list;
        if (tag_list!=null&&tag_list.size()>0){
            tagFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter<ProviderTagBean> tagAdapter = new TagAdapter<ProviderTagBean>(tag_list) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean providerTagBean) {
                    // Inflated with the flow layout as parent but not attached, so the layout adds
                    // the returned view itself; HomeHelper then fills and styles it.
                    SuperTextView text = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    HomeHelper.DispBottomProductTip(providerTagBean, text);
                    return text;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }else {
            tagFlowLayout.setVisibility(View.GONE);
        }



        NumberChooseView numberChooseView = helper.getView(R.id.view_ncv);
        View tv_num = helper.getView(R.id.num_tv);
        // The plain count text is always hidden; the chooser shows the quantity instead.
        tv_num.setVisibility(View.GONE);
        if (isMerchant){
            numberChooseView.setFromPosition("shop");
        }else {
            numberChooseView.setFromPosition("shopSearchList");
        }

        // Falls back to "0" when the SKU id is absent, e.g. map {"A":"3"} gives "3" for SKU A and
        // "0" for SKU B.
        String actNum = "0";
        if (mShopMap.containsKey(item.sku_info.getSku_id())) {
            actNum = mShopMap.get(item.sku_info.getSku_id());
        }

        //  判断键值是否存在
        if (numSparseArray.indexOfKey(helper.getLayoutPosition()) < 0)
            numSparseArray.put(helper.getLayoutPosition(), actNum);
        // Only the exact value "own" passes true as the last argument; any other tab passes false.
        if (mTab.equals("own")) {
            numberChooseView.initCheckValue(StringUtil.stringToInt(numSparseArray.get(helper.getLayoutPosition())), item.mcht_sku_info, false, true);
        } else {
            numberChooseView.initCheckValue(StringUtil.stringToInt(numSparseArray.get(helper.getLayoutPosition())), item.mcht_sku_info, false, false);
        }
        // A fresh listener is set on every bind, replacing the one from the row this view showed
        // before.
        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
            @Override
            public void onReduce(int source, int current) {
                // Stores the chooser's new count as text, e.g. 2 becomes "2", so a rebind of this
                // position shows it again.
                numSparseArray.put(helper.getLayoutPosition(), current + "");
                if (mListener != null) {
                    mListener.onReduceClick(source, current, item, helper);
                }

            }

            @Override
            public void onIncrease(int source, int current) {
                numSparseArray.put(helper.getLayoutPosition(), current + "");
                if (mListener != null) {
                    mListener.onIncreaseClick(source, current, item, helper);
                }
            }

            @Override
            public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp response, int from_num, int product_num) {
                // On success the server's sku_total overwrites the count that onReduce or
                // onIncrease stored just before.
                numSparseArray.put(helper.getLayoutPosition(), response.sku_total);
                if (mListener != null) {
                    mListener.onAddOrDeleteSuccess(response, from_num, product_num,item);
                }
            }

            // On error the cache keeps the value stored by onReduce or onIncrease, and only the
            // listener is told.
            @Override
            public void onAddOrDeleteError(String error, int code, int from_num, int product_num) {
                if (mListener != null) {
                    mListener.onAddOrDeleteError(error, code, from_num, product_num,item);

                }
            }

            @Override
            public void onDeleteProductSuccess(SpcDelResp response) {
            }
        });

    }

    /**
     * Clearing the cache makes every position seed again from the new map, and
     * notifyDataSetChanged triggers those rebinds.
     */
    public void replaceMap(Map<String,String> normalMap){
        this.mShopMap = normalMap;
        numSparseArray.clear();
        notifyDataSetChanged();
    }
    /**
     * Empties both the rows and the per-position counts, so positions reused by new data start
     * fresh.
     */
    public void clear() {
        mData.clear();
        numSparseArray.clear();
        notifyDataSetChanged();
    }

    /**
     * The reduce and increase callbacks also pass the row's view holder; the add or delete result
     * callbacks pass only the item.
     */
    public interface numberChooseClickListener {

        void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp response, int from_num, int product_num,SpcSkuBean item);

        void onAddOrDeleteError(String error, int code, int from_num, int product_num,SpcSkuBean item);

        void onReduceClick(int source, int current, SpcSkuBean item, BaseViewHolder helper);

        void onIncreaseClick(int source, int current, SpcSkuBean item, BaseViewHolder helper);
    }
}
