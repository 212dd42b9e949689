/*
 * Lists red packets in a vertical RecyclerView filled by MineRedpacketPresenter. initViews creates
 * the presenter, attaches this activity as its view and sets up the list with an empty
 * MineRedpacketAdapter. initData then asks the presenter for the list, so it relies on initViews
 * having run first. Results arrive through onLoadSuccess and onError: a non-empty list is appended
 * with a footer, while a null or empty list gets an empty view instead. The footer and the empty
 * view both link to the invalid red packet list.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.mine.MineRedPacketResp;
import vip.zgzb.www.business.MineRedpacketPresenter;
import vip.zgzb.www.business.view.IMineRedpacketView;
import vip.zgzb.www.ui.adapter.MineRedpacketAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.ToastUtil;

public class MineRedPacketListActivity extends BaseActivity implements IMineRedpacketView {

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    private MineRedpacketPresenter mPresenter;
    private MineRedpacketAdapter mAdapter;

    /**
     * Needs only a Context and puts no extras on the Intent, so every launch loads the same list.
     */
    public static void gotoMineRedPacketListActivity(Context context) {
        Intent intent = new Intent(context, MineRedPacketListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        setTitleText(getString(R.string.mine_redpacket_title));
        mPresenter = new MineRedpacketPresenter();
        mPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRlvContain.setLayoutManager(manager);
        // Starts with an empty list that onLoadSuccess later appends to, with each row drawn from
        // item_mine_redpacket_layout.
        mAdapter = new MineRedpacketAdapter(R.layout.item_mine_redpacket_layout, new ArrayList<>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvContain.setAdapter(mAdapter);
        // Declares that adapter changes don't alter the RecyclerView's own size, which lets it
        // skip a full relayout when items are added.
        mRlvContain.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        showLoading();
        doNet();
    }


    private void doNet() {
        // Passes the activity to the presenter, which can answer through this view's onLoadSuccess
        // or onError.
        mPresenter.doMineRedPacketList(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_redpacket_list_layout;
    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        ToastUtil.showErrorToast(this,errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadSuccess(MineRedPacketResp data) {
        hideLoading();
        // The null check comes first, so a response without a list falls to the empty view rather
        // than throwing. For example, 3 items are appended and get one footer, while 0 items show
        // the empty view.
        if (data.list != null && data.list.size() > 0) {
            mAdapter.addData(data.list);
            addFootView();
        } else {
            shoEmptyView();
        }
    }

    private void shoEmptyView() {
        // Inflated with no parent, so the layout params on the XML root are not applied.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty_with_failure_red_packet, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_empty_red_packet_img));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.red_packet_empty_left));
        TextView tv_right = emptyView.findViewById(R.id.tv_red_packet_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoInvalidRedPacketListActivity(MineRedPacketListActivity.this);
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    private void addFootView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_red_packet_use_layout, null);
        footView.findViewById(R.id.rl_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoInvalidRedPacketListActivity(MineRedPacketListActivity.this);
            }
        });
        mAdapter.addFooterView(footView);
    }
}
