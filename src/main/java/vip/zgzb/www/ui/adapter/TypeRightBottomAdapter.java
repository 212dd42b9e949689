/*
 * Shows brand images, one per row, by loading each BrandListBean's image URL into iv_brand_pic.
 * Each bind builds its own ImageLoader request and passes it to the shared ImageLoaderUtil
 * instance. addDataFirst swaps the whole data set and redraws.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.category.BrandListBean;
import vip.zgzb.www.bridge.imageloader.ImageLoader;
import vip.zgzb.www.bridge.imageloader.ImageLoaderUtil;

public class TypeRightBottomAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {
    public TypeRightBottomAdapter(@LayoutRes int layoutResId, @Nullable List<BrandListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean item) {
        ImageLoader.Builder builder = new ImageLoader.Builder();
        ImageLoader img = builder.url(item.getImg_url()).imgView((ImageView) helper.getView(R.id.iv_brand_pic)).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, img);
    }

    /**
     * Replaces every row rather than appending, then refreshes the list.
     */
    public void addDataFirst(List<BrandListBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }
}
