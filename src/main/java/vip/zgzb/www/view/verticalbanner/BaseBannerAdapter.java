package vip.zgzb.www.view.verticalbanner;

import android.view.View;

import java.util.List;

/**
 * Items of a VerticalBannerView: getView makes an item view (the banner asks for two and reuses
 * them), setItem binds one data item to such a view.
 */
public abstract class BaseBannerAdapter<T> {
    private List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
