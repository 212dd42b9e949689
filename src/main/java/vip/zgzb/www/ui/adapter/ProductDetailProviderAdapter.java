/*
 * Shows the merchants that offer a product, in two row kinds (nearby and not nearby) chosen by
 * each bean's item type. Both kinds share the merchant title, the name and the tag strip from
 * normalDataDisp. Nearby rows add a price with an optional special-offer icon, a quantity picker
 * tied to the cart, a tap target on the merchant area and a store button. Not-nearby rows add a
 * price and an optional group header. Cart quantities are cached per layout position in
 * numProductArray, seeded from the bean and overwritten by cart results; clicks and cart steps go
 * to the caller's ExpandToggleListener.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProductProviderBean;
import vip.zgzb.www.bean.response.product.ProviderTagBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class ProductDetailProviderAdapter extends BaseMultiItemQuickAdapter<ProductProviderBean, BaseViewHolder> {
    private Context context;
    public List<ProductProviderBean> data;
    /**
     * Maps a row's layout position to its displayed quantity as a string. Once a position has an
     * entry, that entry wins over the bean's num on later binds.
     */
    public SparseArray<String> numProductArray = new SparseArray<>();
    public SparseArray<Boolean> expand = new SparseArray<>();
    private ExpandToggleListener listener;
    private String storeStatus;

    public ProductDetailProviderAdapter(Context context, List<ProductProviderBean> data,ExpandToggleListener listener) {
        super(data);
        this.data = data;
        // 0: provider around, 1: provider not around
        addItemType(0,R.layout.item_product_provider_layout);
        addItemType(1,R.layout.item_product_provider_not_around_layout);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Passed to each nearby row's quantity picker when that row is bound, so rows already on
     * screen keep the old value until they are bound again.
     */
    public void setStoreStatus(String storeStatus){
        this.storeStatus = storeStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductProviderBean item) {
        switch (helper.getItemViewType()){
            case 0:
                handlerAroundProvider(helper,item);
                break;

            case 1:
                handlerNotAroundProvider(helper,item);
                break;

        }

    }

    private void handlerAroundProvider(BaseViewHolder helper, ProductProviderBean item) {
        normalDataDisp(helper,item,true);
        // Set again on each bind, so the tap reports the item now in this row. It logs the
        // merchant-name click event, then asks the listener to toggle.
        helper.getView(R.id.view_mcht_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcEvent(item,true);
                if (listener != null){
                    listener.onExpandToggleClick(helper,item);
                }
            }
        });

        // Without SKU info the row stops here, so the price, the quantity picker and the store
        // button are not bound for it.
        if (item.mcht_sku_info == null){
            return;
        }
        //只有特价商品才显示特卖标签
        if (!TextUtils.isEmpty(item.mcht_sku_info.is_special)) {
            // Only the string "1" counts. Any other non-empty value clears the right-hand
            // drawable, the same as the empty case.
            if (item.mcht_sku_info.is_special.equals("1")) {
                ((TextView) helper.getView(R.id.tv_provider_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_bargain), null);
                ((TextView) helper.getView(R.id.tv_provider_price)).setCompoundDrawablePadding(9);
            } else {
                ((TextView) helper.getView(R.id.tv_provider_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            ((TextView) helper.getView(R.id.tv_provider_price)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        helper.setText(R.id.tv_provider_price ,item.mcht_sku_info.price_text == null ? "" : item.mcht_sku_info.price_text);
        NumberChooseView numberChooseView = helper.getView(R.id.view_ncv);
        numberChooseView.setFromPosition("productDetail");
        numberChooseView.setStoreStatus(storeStatus);
        // indexOfKey is negative when the position has no entry, so the bean's num is cached only
        // on the first bind. For example, position 2 with num "3" caches "3"; after a sku_total of
        // "5" arrives, every rebind of position 2 starts from 5.
        if (numProductArray.indexOfKey(helper.getLayoutPosition()) < 0) {
            numProductArray.put(helper.getLayoutPosition(), item.num);
        }
        numberChooseView.initCheckValue(StringUtil.stringToInt(numProductArray.get(helper.getLayoutPosition())),item.mcht_sku_info,false,true);

        final int bindPosition = helper.getLayoutPosition();
        // Each decrease and increase reaches the listener with the tag "reduce" or "add" and the
        // two counts from the picker, so the caller can animate the cart.
        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
            @Override
            public void onReduce(int num, int productNum) {
                if (ProductDetailProviderAdapter.this.listener != null){
                    ProductDetailProviderAdapter.this.listener.onAddShopCartAnim(helper,num,productNum,"reduce",item);
                }
            }

            @Override
            public void onIncrease(int num, int sourceNum) {
                if (ProductDetailProviderAdapter.this.listener != null){
                    ProductDetailProviderAdapter.this.listener.onAddShopCartAnim(helper,num,sourceNum,"add",item);
                }
            }

            @Override
            public void onDeleteProductSuccess(SpcDelResp resp) {

            }

            @Override
            public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp,int num, int sourceNum) {
                // The server's sku_total becomes both the cached and the bean quantity, keeping
                // them equal. The position is the one this row was bound at, so the count stays
                // with this item.
                numProductArray.put(bindPosition,resp.sku_total);
                item.num = resp.sku_total;

            }

            // On failure, both the cache and the bean take the picker's current number, so the
            // next bind shows what the picker holds.
            @Override
            public void onAddOrDeleteError(String msg,int code,int sourceNum, int currentNum) {
                numProductArray.put(bindPosition,numberChooseView.getNum());
                item.num = numberChooseView.getNum();

            }
        });

        helper.setOnClickListener(R.id.iv_go_store, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter-shop event is logged only for signed-in users. Navigation to the
                // merchant page happens whenever merchant info exists.
                if (SPUtils.isLogin(mContext)){
                    tcEvent(item,false);
                }
                //进入商家详情 跳转
                if (item.mcht_info != null) {
                    NavUtils.gotoMerchantDetailActivity(mContext, item.mcht_info.getMcht_id(), "own");
                }
            }
        });

    }

    /**
     * Builds the merchant id and name as JSON, with empty strings when merchant info is missing.
     * isExpend picks the merchant-name click event instead of the enter-shop event. On a
     * JSONException the stack trace is printed and no event is sent.
     */
    private void tcEvent(ProductProviderBean item,boolean isExpend) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mcht_id",item.mcht_info != null && item.mcht_info.getMcht_id() != null ? item.mcht_info.getMcht_id() : "");
            jsonObject.put("mcht_name",item.mcht_info != null ? item.mcht_info.getName() : "");
            if (isExpend){
                TCEventHelper.onEvent(mContext,"product_detail_mchtName_click",jsonObject);
            } else {
            TCEventHelper.onEvent(mContext,"product_detail_enterShop",jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlerNotAroundProvider(BaseViewHolder helper, ProductProviderBean item) {
        normalDataDisp(helper,item,false);
        // Blanks the price and hides the header when SKU info is missing, so a recycled row shows
        // neither.
        if (item.mcht_sku_info == null){
            helper.setText(R.id.tv_no_provider_price, "");
            helper.setVisible(R.id.ll_not_around_header,false);
            return;
        }

        helper.setText(R.id.tv_no_provider_price , item.mcht_sku_info.price_text == null ? "" : item.mcht_sku_info.price_text);

        // Runs only when SKU info exists; otherwise the header is hidden above. The
        // header text changes only when notAroundHeader is non-empty.
        if (item.isHeader){
            helper.setVisible(R.id.ll_not_around_header,true);
            if (!StringUtil.isEmpty(item.notAroundHeader)){
                helper.setText(R.id.tv_not_around_header ,item.notAroundHeader == null ? "" : item.notAroundHeader);
            }
        } else {
            helper.setVisible(R.id.ll_not_around_header,false);
        }




    }

    /**
     * Fills the parts both row kinds share. The title is rendered as HTML from rule_text, and the
     * bottom name falls back to empty text; both are skipped when merchant info is null. The tag
     * strip is hidden when SKU info is missing or its tag list is null or empty.
     */
    private void normalDataDisp(BaseViewHolder helper, ProductProviderBean item, boolean isAround) {
        //商家名称
        if (item.mcht_info != null){
            ((HtmlTextView) helper.getView(R.id.tv_provider_title)).setHtml(item.mcht_info.getRule_text());
            helper.setText(R.id.tv_provider_bottom_name, item.mcht_info.getName() == null ? "" : item.mcht_info.getName());
        }

        //底部标签
        if (item.mcht_sku_info == null){
            helper.setVisible(R.id.fl_tab_tip_contain,false);
            return;
        }
        List<ProviderTagBean> tag_list = item.mcht_sku_info.tag_list;
        if (tag_list != null && tag_list.size() > 0) {
            helper.setVisible(R.id.fl_tab_tip_contain,true);
            final TagFlowLayout tagFlowLayout = helper.getView(R.id.fl_tab_tip_contain);
            // A new TagAdapter is built on every bind. Each tag is inflated from
            // item_tag_rule_layout against the strip without attaching, then styled by
            // HomeHelper.DispBottomProductTip.
            TagAdapter<ProviderTagBean> tagAdapter = new TagAdapter<ProviderTagBean>(tag_list) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean providerTagBean) {
                    SuperTextView inflate = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    SuperTextView superTextView = inflate.findViewById(R.id.stv_text);
                    HomeHelper.DispBottomProductTip(providerTagBean, superTextView);
                    return inflate;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            helper.setVisible(R.id.fl_tab_tip_contain,false);
        }
    }

    /**
     * Empties the data list and the quantity cache together, so no cached count stays behind for
     * positions that will hold new items.
     */
    public  void clear() {
        this.data.clear();
        numProductArray.clear();

        notifyDataSetChanged();
    }

    /**
     * onExpandToggleClick fires when the merchant area of a nearby row is tapped.
     * onAddShopCartAnim fires on each picker step with "add" or "reduce".
     */
    public interface ExpandToggleListener{
        void onExpandToggleClick(BaseViewHolder viewHolder,ProductProviderBean item);
        void onAddShopCartAnim(BaseViewHolder viewHolder,int num, int sourceNum,String which,ProductProviderBean item);
    }

    //替换数据
    public void replaceData(List<ProductProviderBean> list) {
        // The cache is cleared along with the list because its keys are positions, and those
        // positions now refer to the new items.
        this.data.clear();
        numProductArray.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    //加载更多数据
    public void addAllData(List<ProductProviderBean> list){
        // Appends after the existing rows. The quantity cache is kept, since the rows already
        // shown keep their positions.
        data.addAll(list);
        notifyDataSetChanged();
    }
}
