/*
 * Lists red packets in two layouts, usable and unusable, chosen by each item's type. Both layouts
 * share the amount, description, detail and end-time text. Usable rows add a selected or
 * unselected icon, and unusable rows may carry a section header. The list given to the constructor
 * is kept and changed directly by the clear, replace and append methods, and each of them
 * refreshes the whole list.
 */
package vip.zgzb.www.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;
import vip.zgzb.www.utils.StringUtil;

public class RedPacketUseAdapter extends BaseMultiItemQuickAdapter<RedPacketItemBean, BaseViewHolder> {
    public List<RedPacketItemBean> data;

    public RedPacketUseAdapter(List<RedPacketItemBean> data) {
        super(data);
        this.data = data;
        // 0: usable red packet, 1: unusable red packet
        addItemType(0,R.layout.item_red_packet_use_layout);
        addItemType(1,R.layout.item_red_packet_useless_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        // The view type is the item's type as registered with addItemType; any other value binds
        // nothing.
        switch (helper.getItemViewType()){
            case 0:
                handlerUseContent(helper,item);
                break;
            case 1:
                handlerUselessContent(helper,item);
                break;
        }

    }

    private void handlerUselessContent(BaseViewHolder helper, RedPacketItemBean item) {
        normalDesp(helper, item);

        // Only the header row of the unusable group shows the header view. Its text is replaced
        // only when headerText is non-empty; otherwise the layout's own text stays.
        if (item.isHeader){
            helper.setVisible(R.id.tv_header_red_packet_useless,true);
            if (!StringUtil.isEmpty(item.headerText)){
                helper.setText(R.id.tv_header_red_packet_useless,item.headerText);
            }
        } else {
            helper.setVisible(R.id.tv_header_red_packet_useless,false);
        }

    }

    private void handlerUseContent(BaseViewHolder helper, RedPacketItemBean item) {
        normalDesp(helper, item);
        // isSelected picks between the two icons on every bind, so a recycled row never keeps the
        // previous item's icon.
        if (item.isSelected){
            ((ImageView)helper.getView(R.id.iv_select)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_red_packet_selected));
        } else {
            ((ImageView)helper.getView(R.id.iv_select)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_red_packet_un_select));
        }

    }

    private void normalDesp(BaseViewHolder helper, RedPacketItemBean item) {
        helper.setText(R.id.tv_price,item.amount);
        helper.setText(R.id.tv_price_tip,item.desc);
        helper.setText(R.id.tv_middle_contain,item.detail);
        helper.setText(R.id.tv_time_content,item.end_time_text);
    }

    public  void clear() {
        this.data.clear();

        notifyDataSetChanged();
    }

    //替换数据
    public void replaceData(List<RedPacketItemBean> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    //加载更多数据
    public void addAllData(List<RedPacketItemBean> list){
        data.addAll(list);
        notifyDataSetChanged();
    }
}
