/*
 * Binds one message group: a time label and a nested vertical list of product entries drawn by
 * MessageChildAdapter. Tapping an entry first logs a click event with the entry's fields. It then
 * opens the product detail page unless the entry's sku_status is "2".
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.message.MessageChildBean;
import vip.zgzb.www.bean.response.message.MessageParentBean;
import vip.zgzb.www.utils.DateUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.SuperTextView;

public class MessageAdapter extends BaseQuickAdapter<MessageParentBean, BaseViewHolder> {

    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MessageParentBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MessageParentBean item) {
        SuperTextView stvTime = (SuperTextView) helper.getView(R.id.stv_time);
        if (!StringUtil.isEmpty(item.create_time_interval)){
            // create_time_interval holds seconds and is scaled to milliseconds, e.g. "1700000000"
            // becomes 1700000000000. A same-day time shows as clock time, any other day as a date.
            // Text that is not a number makes parseLong throw.
            long time = Long.parseLong(item.create_time_interval);
            if (DateUtil.isToday(time*1000)){
                stvTime.setText(DateUtil.getZHTime(time*1000));
            }else {
                stvTime.setText(DateUtil.getZHyyyyMMdd(time*1000));
            }

        }



        //二级列表
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rlv_msg_item);
        // A new layout manager and child adapter are created on every bind, so no nested state
        // carries over between groups.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The child adapter starts empty and is filled only when the group has at least one entry.
        final MessageChildAdapter childAdapter = new MessageChildAdapter(R.layout.item_message_child_layout, new ArrayList<>());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(childAdapter);
        if (item != null && item.list != null && item.list.size() > 0) {
            childAdapter.setNewData(item.list);
        }

        //二级列表点击事件
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageChildBean childBean = (MessageChildBean)adapter.getItem(position);
                tcEvent(childBean, position);

                if (childBean!=null){

                    // Entries with status "2" are logged but do not navigate; sku_status must be
                    // non-null here.
                    if (!childBean.sku_status.equals("2")){
                        NavUtils.gotoProductDetailActivity(mContext, childBean.spu_id, childBean.sku_id,null);
                    }

                }
            }
        });

    }


    /**
     * 点击后action接口
     * @param childBean
     */
    private void tcEvent(MessageChildBean childBean, int position) {
        // Builds the event payload from the entry's fields. list_index is 1-based, e.g. position 0
        // is sent as "1". A JSONException is printed and no event is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id",childBean.sku_id);
            jsonObject.put("sku_name",childBean.sku_name);
            jsonObject.put("sku_spec",childBean.sku_spec);
            jsonObject.put("sku_price",childBean.sku_price);
            jsonObject.put("spu_id",childBean.spu_id);
            jsonObject.put("sku_status_text",childBean.sku_status_text);
            jsonObject.put("mcht_id",childBean.mcht_id);
            jsonObject.put("mcht_name",childBean.mcht_name);
            jsonObject.put("list_index",""+(position+1));
            TCEventHelper.onEvent(mContext,"messageList_product_click" ,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
