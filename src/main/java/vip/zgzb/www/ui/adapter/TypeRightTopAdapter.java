/*
 * Shows subcategory tiles, each with its name in tv_sub_name and its image loaded into iv_pic.
 * Each bind builds a fresh ImageLoader request and hands it to the shared ImageLoaderUtil. It uses
 * the same CatListBean type as the left-hand category list.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.category.CatListBean;
import vip.zgzb.www.bridge.imageloader.ImageLoader;
import vip.zgzb.www.bridge.imageloader.ImageLoaderUtil;

public class TypeRightTopAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {
    public TypeRightTopAdapter(@LayoutRes int layoutResId, @Nullable List<CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        helper.setText(R.id.tv_sub_name, item.getName());
        // A new builder on each bind ties the request to this row's image view, so a recycled tile
        // loads the new URL.
        ImageLoader.Builder builder = new ImageLoader.Builder();
        ImageLoader img = builder.url(item.getImg_url()).imgView((ImageView) helper.getView(R.id.iv_pic)).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, img);
    }

    /**
     * Replaces all tiles and redraws the grid.
     */
    public void addDataFirst(List<CatListBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }
}
