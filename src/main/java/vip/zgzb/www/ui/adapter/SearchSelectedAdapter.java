/*
 * Binds each filter group as a titled row holding a grid of option chips, and shows at most six
 * options until the arrow icon is tapped. Whether a group is expanded is kept on each FilterBean's
 * isExpand flag, and every bind resets it to collapsed. A tap on a chip goes to the
 * TipStringClickListener along with whether the option should be added or removed. The adapter
 * never changes an option's selected value itself, so the caller applies the change and rebinds.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.FilterBean;
import vip.zgzb.www.bean.response.search.FilterItemBean;
import vip.zgzb.www.widget.NoScrollGridView;

public class SearchSelectedAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {
    /**
     * Receives chip taps; when it is null, taps are ignored.
     */
    private TipStringClickListener listener;
    /**
     * One rotation shared by every row's arrow. It turns the arrow from 0 to 90 degrees about its
     * centre at a constant rate, and fillAfter holds it at 90 degrees until clearAnimation resets
     * it.
     */
    private final RotateAnimation animation1;

    public SearchSelectedAdapter(@LayoutRes int layoutResId, @Nullable List<FilterBean> data, TipStringClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        animation1 = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation1.setInterpolator(linearInterpolator);
        animation1.setFillAfter(true);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FilterBean item) {
        helper.setText(R.id.tv_title_tip, item.title);
        NoScrollGridView gridView = helper.getView(R.id.nsg_type_item);
        // A fresh chip adapter on each bind, so a recycled row never shows the previous group's
        // options.
        final SearchTipStringAdapter adapter = new SearchTipStringAdapter(mContext, 6);
        gridView.setAdapter(adapter);
        // With more than six options, the arrow is shown and only the first six are listed; for
        // example, 9 options display indexes 0 to 5. isExpand is forced to false and the arrow's
        // rotation is cleared, so a rebound row always starts collapsed.
        if (item.list.size() > 6) {
            helper.setVisible(R.id.iv_can_have_other, true);
            final List<FilterItemBean> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                list.add(item.list.get(i));
            }
            adapter.replaceAll(list);
            item.isExpand=false;
            helper.getView(R.id.iv_can_have_other).clearAnimation();
        } else {
            helper.setVisible(R.id.iv_can_have_other, false);
            adapter.replaceAll(item.list);
        }
        final ImageView ivOther = helper.getView(R.id.iv_can_have_other);
        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expanded row collapses back to its first six options; a collapsed row shows
                // the full list and rotates the arrow. The arrow is visible only when there are
                // more than six options, so the six get calls stay in range.
                if (item.isExpand) {
                    final List<FilterItemBean> list = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        list.add(item.list.get(i));
                    }
                    adapter.replaceAll(list);
                    item.isExpand = false;
                    ivOther.clearAnimation();
                } else {
                    adapter.replaceAll(item.list);
                    item.isExpand = true;
                    ivOther.startAnimation(animation1);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index item.list directly, which matches the displayed chips
                // because the collapsed view is the list's first six entries. A selected value of
                // "0" (drawn grey by SearchTipStringAdapter) reports isAdd true, and any other
                // value reports false.
                if (item.list.get(position).selected.equals("0")) {
                    if (listener != null) {
                        listener.onTipStringClick(item.list.get(position), item, true);
                    }
                } else {
                    if (listener != null) {
                        listener.onTipStringClick(item.list.get(position), item, false);
                    }
                }

            }
        });
    }

    /**
     * Replaces all groups and redraws every row.
     */
    public void addDataFirst(List<FilterBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    public interface TipStringClickListener {
        /**
         * isAdd is true when the tapped option was unselected.
         */
        void onTipStringClick(FilterItemBean data, FilterBean tipBean, boolean isAdd);
    }
}
