/*
 * A plain BaseAdapter that draws filter options as chips in a grid and colours each one by its
 * selected flag. A value of "0" gets grey text on a light fill, and any other value gets white
 * text on the main colour. Data lives in mDatas and changes only through addAll and replaceAll,
 * and both notify the grid so it redraws.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.FilterItemBean;
import vip.zgzb.www.view.SuperTextView;

public class SearchTipStringAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backs getCount and getView; it starts empty, so the grid shows nothing until data is added.
     */
    private List<FilterItemBean> mDatas;
    private List<FilterItemBean> mSelectList = new ArrayList<>();
    private int mHorCount;

    public SearchTipStringAdapter(Context mContext, int horCount) {
        this.mContext = mContext;
        mHorCount = horCount;
        mDatas = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    public void addAll(List<FilterItemBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceAll(List<FilterItemBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the grid offers one, and inflates item_filter_text only
        // when there is none.
        View inflate = convertView;
        if (convertView == null) {
            inflate = View.inflate(parent.getContext(), R.layout.item_filter_text, null);
        }

        // The holder is cached in the view's tag, so findViewById runs once per inflated view
        // rather than on every bind.
        FilterItemHolder holder = FilterItemHolder.getHolder(inflate);

        holder.stv_text_tip.setText(mDatas.get(position).name);
        // Both branches set the text colour and the fill, so a recycled chip never keeps the
        // previous option's look.
        if (mDatas.get(position).selected.equals("0")) {
            holder.stv_text_tip.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.stv_text_tip.setSolid(mContext.getResources().getColor(R.color.color_f9f9f9));
        } else {
            holder.stv_text_tip.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.stv_text_tip.setSolid(mContext.getResources().getColor(R.color.main_color));
        }
        return inflate;
    }

    public List<FilterItemBean> getSelectList() {
        return mSelectList;
    }

    static class FilterItemHolder {
        SuperTextView stv_text_tip;

        public FilterItemHolder(View inflate) {
            stv_text_tip = inflate.findViewById(R.id.stv_text_tip);
        }

        /**
         * Returns the holder stored in the tag, or creates one and tags the view with it on first
         * use.
         */
        public static FilterItemHolder getHolder(View inflate) {
            FilterItemHolder holder = (FilterItemHolder) inflate.getTag();
            if (holder == null) {
                holder = new FilterItemHolder(inflate);
                inflate.setTag(holder);

            }
            return holder;
        }


    }
}
