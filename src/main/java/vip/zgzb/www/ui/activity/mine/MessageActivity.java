package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.message.MessageRespBean;
import vip.zgzb.www.bean.response.message.MsgBean;
import vip.zgzb.www.business.MessagePresenter;
import vip.zgzb.www.business.view.IMessageCenterView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.adapter.MessageAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;

/**
 * Function: 消息列表
 */
public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,IMessageCenterView {

    @BindView(R.id.rlv_message)
    RecyclerView mRlvMessage;
    private MessageAdapter mAdapter;
    private MessagePresenter mPresenter;

    private MessageRespBean mBean;

    public static void gotoMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_message_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.message_center_title));
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRlvMessage.setLayoutManager(manager);
        // The adapter starts empty. Page 1 fills it through setNewData in onLoadSuccess.
        mAdapter = new MessageAdapter(R.layout.item_message_parent, new ArrayList<>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvMessage);
        mRlvMessage.setHasFixedSize(true);
        mRlvMessage.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // showLoading is empty in this class, so nothing is shown during the first load.
        showLoading();
        doNet("1");
    }

    private void doNet(String page) {
        mPresenter.doMessageCenterList(this,page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests are ignored until a first response has been stored in mBean.
        if (mBean != null && mBean.pagination != null) {
            int page = StringUtil.stringToInt(mBean.pagination.page);
            int size = StringUtil.stringToInt(mBean.pagination.size);
            int total = StringUtil.stringToInt(mBean.pagination.total);
            // Ends when every item has been fetched. For example, page 2 and size 10 with total 20
            // gives 20 >= 20, so it ends. With total 25, page "3" is requested.
            if (page*size >= total){
                mAdapter.loadMoreEnd();
            }else {
                doNet(page + 1 + "");
            }
        }
    }

    @Override
    public void onError(String errorMsg, int resId) {
        hideLoading();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadSuccess(MessageRespBean data) {
        mBean = data;
        hideLoading();
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            // Page 1 replaces the list, so a reload never stacks duplicates. Later pages append.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            mAdapter.loadMoreComplete();
            //判断是否满了一页数据
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                //加载完了
                mAdapter.loadMoreEnd();
            }
        } else {
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                //第一页没有显示EmptyView
                showEmptyView();
            } else {
                //走到这里后续页面没有数据了，而且size 一定是大于最后页size的
                mAdapter.loadMoreEnd();
            }
        }
        // Runs after every successful load, even an empty one. It broadcasts unread_count "0" so
        // listeners clear their unread badge.
        clearMessage();
    }

    private void clearMessage() {
        MsgBean msgBean = new MsgBean();
        msgBean.unread_count = "0";
        EventObj eventObj = new EventObj(Event.MESSAGE_DATA,msgBean);
        EventBusUtil.sendEvent(eventObj);
    }

    private void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_empty));
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.message_center_empty));
        mAdapter.setEmptyView(emptyView);
    }
}
