/*
 * Shows the red packets available for an order request, lets the user pick a usable one, and
 * returns it to the calling screen as an activity result. The caller starts it through
 * gotoRedPacketUseListActivity with the current selection and the request in intent extras.
 * initViews reads those extras, builds the list adapter and asks RedPacketUsePresenter to load
 * data. The presenter answers through onLoadRedPacketSuccess or onError. On success, usable
 * (inner) items are tagged useType 0 and listed first, unusable (out) items are tagged useType 1,
 * and the earlier selection is marked again by redPacket_id.
 */
package vip.zgzb.www.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;
import vip.zgzb.www.bean.response.order.RedPacketUseResp;
import vip.zgzb.www.business.RedPacketUsePresenter;
import vip.zgzb.www.business.view.IRedPacketUseView;
import vip.zgzb.www.ui.adapter.RedPacketUseAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;

public class RedPacketUseListActivity extends BaseActivity implements IRedPacketUseView {
    @BindView(R.id.rlv_red_packet_contain)
    RecyclerView mRlvRedPacketContain;

    private RedPacketUsePresenter mPresenter;
    private RedPacketUseAdapter mAdapter;
    private RedPacketUseReq mRedPacketUseReq;
    /**
     * Set to true once the first out-list item has been tagged as a section header; encapOutData
     * never clears it, so only the first out item this instance processes gets the header.
     */
    private boolean hasOutData = false;
    /**
     * The selection passed in by the caller, or null; it is used only to pre-mark the row with the
     * same redPacket_id.
     */
    private RedPacketItemBean mSelectedItem;
    /**
     * Stays null until a load succeeds, and the click handler checks for null, so taps made before
     * the data arrives do nothing.
     */
    private List<RedPacketItemBean> adapterList;

    /**
     * These extra keys must match the ones read in initViews. The chosen item comes back to the
     * caller's onActivityResult under "extra_red_packet_select" with the given requestCode.
     */
    public static void gotoRedPacketUseListActivity(Activity context, RedPacketItemBean selectedItem, RedPacketUseReq req, int requestCode) {
        Intent intent = new Intent(context, RedPacketUseListActivity.class);
        intent.putExtra("extra_red_packet_select", selectedItem);
        intent.putExtra("extra_data", req);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_packet_use_list_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.red_packet_title));
        mPresenter = new RedPacketUsePresenter();
        mPresenter.attachView(this);
        // Either extra may be missing: a null selection skips pre-marking, and a null request
        // skips the load in doNet.
        mSelectedItem = (RedPacketItemBean) getIntent().getSerializableExtra("extra_red_packet_select");
        mRedPacketUseReq = (RedPacketUseReq) getIntent().getSerializableExtra("extra_data");
        // initRlv must run before doNet so that mAdapter exists when the presenter callback adds
        // headers and data.
        initRlv();
        doNet();
    }

    private void doNet() {
        showLoading();
        // With no request nothing is loaded, and the empty view is not shown either, because
        // showEmptyView is reached only from onLoadRedPacketSuccess.
        if (mRedPacketUseReq != null)
            mPresenter.doRedPacketUseInfo(this, mRedPacketUseReq);
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvRedPacketContain.setLayoutManager(manager);
        mAdapter = new RedPacketUseAdapter(new ArrayList<>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvRedPacketContain.setAdapter(mAdapter);
        mRlvRedPacketContain.setHasFixedSize(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only usable (inner) red packets can be selected
                if (adapterList != null && adapterList.size() >= position && 0 == adapterList.get(position).useType) {
                    // The loop leaves exactly one row selected, which also clears a row pre-marked
                    // from mSelectedItem.
                    for (int i = 0; i < adapterList.size(); i++) {
                        if (i != position) {
                            adapterList.get(i).isSelected = false;
                        } else {
                            adapterList.get(i).isSelected = true;
                        }
                    }
                    // The rows are refreshed so the new selection shows before the screen closes.
                    mAdapter.replaceData(adapterList);
                    ItemClick(adapterList.get(position));
                }

            }
        });

    }

    /**
     * The chosen item is returned under the same key used for input, so the caller can pass it
     * back on the next launch to pre-select it.
     */
    private void ItemClick(RedPacketItemBean redPacketItemBean) {
        Intent intent = new Intent();
        intent.putExtra("extra_red_packet_select", redPacketItemBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadRedPacketSuccess(RedPacketUseResp data) {
        hideLoading();
        // The header text appears only when in_text is non-empty and in_list has at least one
        // item.
        if (!StringUtil.isEmpty(data.in_text) && data.in_list != null && data.in_list.size() > 0) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.head_red_packet_use, null);
            TextView textView = (TextView) headerView.findViewById(R.id.tv_header_red_packet);
            textView.setText(data.in_text);
            mAdapter.addHeaderView(headerView);
        }
        // Usable items (useType 0) come first and unusable ones (useType 1) after, so selectable
        // rows sit at the top.
        List<RedPacketItemBean> inner = encapInnerData(data.in_list);
        List<RedPacketItemBean> out = encapOutData(data);

        adapterList = new ArrayList<>();
        if (inner != null || inner.size() > 0 || out != null || out.size() > 0) {
            adapterList.addAll(inner);
            adapterList.addAll(out);
        }
        if (adapterList != null && adapterList.size() > 0) {
            if (mSelectedItem != null)
                for (int i = 0; i < adapterList.size(); i++) {
                    // equals is called on mSelectedItem.redPacket_id, so a passed-in selection
                    // must carry a non-null id. Only the first matching row is marked, because the
                    // loop breaks there.
                    if (mSelectedItem.redPacket_id.equals(adapterList.get(i).redPacket_id)) {
                        adapterList.get(i).isSelected = true;
                        break;
                    }
                }
            mAdapter.setNewData(adapterList);
            // The footer is added only when there are rows. Both the footer and the empty view
            // open the invalid-red-packet list.
            addFootView();
        } else
            showEmptyView();
    }

    private void addFootView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_red_packet_use_layout, null);
        footView.findViewById(R.id.rl_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoInvalidRedPacketListActivity(RedPacketUseListActivity.this);
            }
        });

        mAdapter.addFooterView(footView);
    }


    private void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_red_packet_empty, null);
        emptyView.findViewById(R.id.rl_empty_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoInvalidRedPacketListActivity(RedPacketUseListActivity.this);
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    // marks the unusable red packets; the first one carries the section header text
    private List<RedPacketItemBean> encapOutData(RedPacketUseResp data) {
        // Items from out_list are changed in place and the same objects are returned. useType 1
        // makes the click handler ignore them.
        List<RedPacketItemBean> result = new ArrayList<>();
        if (data.out_list != null && data.out_list.size() > 0) {
            RedPacketItemBean redPacketItemBean;
            for (int i = 0; i < data.out_list.size(); i++) {
                // For example, an out_list of three items gives the first one isHeader true and
                // headerText out_text, while the other two get isHeader false.
                if (hasOutData) {
                    redPacketItemBean = data.out_list.get(i);
                    redPacketItemBean.useType = 1;
                    redPacketItemBean.isHeader = false;
                    result.add(redPacketItemBean);
                } else {
                    hasOutData = true;
                    redPacketItemBean = data.out_list.get(i);
                    redPacketItemBean.useType = 1;
                    redPacketItemBean.isHeader = true;
                    redPacketItemBean.headerText = data.out_text;
                    result.add(redPacketItemBean);
                }
            }
        }
        return result;
    }


    private List<RedPacketItemBean> encapInnerData(List<RedPacketItemBean> data) {
        // Each item is tagged in place with useType 0, which is what the click handler requires
        // before it lets an item be chosen.
        List<RedPacketItemBean> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            RedPacketItemBean itemBean;
            for (int i = 0; i < data.size(); i++) {
                itemBean = data.get(i);
                itemBean.useType = 0;
                result.add(itemBean);
            }
        }
        return result;
    }
}
