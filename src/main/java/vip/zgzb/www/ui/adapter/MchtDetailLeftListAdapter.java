/*
 * Backs a two-level expandable category list: groups are MchtCatItemBean entries and children are
 * their sub-categories. replaceAll refills the list in place and stores the selected group and
 * child cat_ids. The refresh is queued through a Handler instead of running inside replaceAll. Row
 * rendering compares each group's and child's cat_id with the stored selection to pick the
 * highlighted or plain style.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.merchant.MchtCatItemBean;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.view.SuperTextView;

public class MchtDetailLeftListAdapter extends BaseExpandableListAdapter {
    /**
     * This is the caller's own list, which replaceAll clears and refills. Passing this same list
     * to replaceAll would leave it empty, because it is cleared before the copy.
     */
    private List<MchtCatItemBean> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Selected cat_ids set by replaceAll. When a value is null or empty, its rows are not restyled
     * at all.
     */
    private String groupSelect, childSelect;
    private Handler handler;
    private ExpandableListView expandableListView;

    public MchtDetailLeftListAdapter(Context context,ExpandableListView expandableListView, List<MchtCatItemBean> datas) {
        this.context = context;
        this.expandableListView = expandableListView;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // the queued refresh runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public int getGroupCount() {
        return datas.size();

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null children reports zero, so it expands to nothing.
        return datas.get(groupPosition).children != null ? datas.get(groupPosition).children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return datas.get(groupPosition).children != null ? datas.get(groupPosition).children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so row identity is not carried across
        // a replaceAll.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            // Group rows are recycled through convertView, so dispGroupLayout must reset every
            // style it changes.
            view = createGroupView();
        }
        dispGroupLayout(view, groupPosition);
        return view;
    }

    private View createGroupView() {

        return inflater.inflate(R.layout.item_mcht_detail_left_group, null);

    }

    private void dispGroupLayout(View view, int groupPosition) {
        TextView textViewFirst = (TextView) view.findViewById(R.id.tv_first_name);
        LinearLayout linearLayoutLeftContain = (LinearLayout) view.findViewById(R.id.ll_left_contain);
        View viewLine = view.findViewById(R.id.view_line);
        // The bargain icon appears only when the first group is named "特价", and other named groups
        // clear it. A null name skips this block, leaving the icon from the recycled view.
        if (datas.get(groupPosition).name != null) {
            if (datas.get(groupPosition).name.equals("特价") && groupPosition == 0) {

                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_bargain);
                textViewFirst.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textViewFirst.setCompoundDrawablePadding(9);
            } else {
                textViewFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        textViewFirst.setText(datas.get(groupPosition).name);
        // With no selected group, text colour, boldness, background and divider stay as the view
        // already had them.
        if (!StringUtil.isEmpty(groupSelect)) {
            // A matching group gets font_color text on white, in bold, with its divider hidden.
            // All other groups get color_666666 text on color_f8f8f8, not bold, with the divider
            // shown.
            if (groupSelect.equals(datas.get(groupPosition).cat_id)) {
                textViewFirst.setTextColor(context.getResources().getColor(R.color.font_color));
                linearLayoutLeftContain.setBackgroundColor(context.getResources().getColor(R.color.white));
                textViewFirst.getPaint().setFakeBoldText(true);
                viewLine.setVisibility(View.GONE);
            } else {
                textViewFirst.setTextColor(context.getResources().getColor(R.color.color_666666));
                linearLayoutLeftContain.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
                textViewFirst.getPaint().setFakeBoldText(false);
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = createChildrenView();
        }
        dispChildLayout(view, groupPosition, childPosition);
        return view;
    }

    private View createChildrenView() {
        return inflater.inflate(R.layout.item_mcht_detail_left_child, null);
    }

    private void dispChildLayout(View view, int groupPosition, int childPosition) {
        SuperTextView superTextViewSecond = (SuperTextView) view.findViewById(R.id.tv_second_name);
        // children is read directly; this is reached only for groups whose getChildrenCount is
        // above zero, so the list is non-null.
        superTextViewSecond.setText(datas.get(groupPosition).children.get(childPosition).getName());
        if (!StringUtil.isEmpty(childSelect)) {
            // A matching child is filled with main_color and white text. The others are white with
            // color_666666 text.
            if (childSelect.equals(datas.get(groupPosition).children.get(childPosition).getCat_id())) {
                superTextViewSecond.setSolid(context.getResources().getColor(R.color.main_color));
                superTextViewSecond.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                superTextViewSecond.setSolid(context.getResources().getColor(R.color.white));
                superTextViewSecond.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Example: replaceAll(list, "12", null) highlights the group whose cat_id is "12" and leaves
     * child styles untouched.
     */
    public void replaceAll(List<MchtCatItemBean> data, String groupSelect, String childSelect) {
        this.groupSelect = groupSelect;
        this.childSelect = childSelect;
        datas.clear();
        datas.addAll(data);
        // The message only queues the refresh, so the list redraws on a later pass of the
        // Handler's thread rather than before this call returns.
        handler.sendMessage(new Message());
    }

}
