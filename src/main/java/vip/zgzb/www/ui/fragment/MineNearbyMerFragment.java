/*
 * Shows a paged, vertical list of the user's merchants, fetched through
 * NearbyPresenter.doUseMerchant. initViews attaches the presenter to this fragment and builds the
 * adapter, and initListeners and initData both use that presenter and adapter. Each page of
 * results comes back to onLoadNerbyMerSuccess. It replaces the list on page 1, appends on later
 * pages, and keeps the response in mResp. onLoadMoreRequested reads mResp to decide whether to ask
 * for the next page. Pull-to-refresh and initData both request page "1". onError resets the
 * refresh and load-more states and shows a toast.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bean.response.store.MineMerchantBean;
import vip.zgzb.www.business.NearbyPresenter;
import vip.zgzb.www.business.view.MineNearbyView;
import vip.zgzb.www.ui.activity.BindMerchantAccountActivity;
import vip.zgzb.www.ui.adapter.MineMerchantAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class MineNearbyMerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,MineNearbyView {


    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    private MineMerchantAdapter mAdapter;
    private NearbyPresenter nearbyPresenter;
    /**
     * Last successful page response; onLoadMoreRequested reads its page, size and total, so it is
     * null until the first page has arrived.
     */
    private MineMerchantResp mResp;

    @Override
    protected void getData(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_nearby_mer_list;
    }

    @Override
    public void initViews() {
        nearbyPresenter=new NearbyPresenter();
        nearbyPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(manager);
        mAdapter=new MineMerchantAdapter(getContext(),R.layout.item_mine_merchant,new ArrayList<MineMerchantBean>());
        mAdapter.setOnLoadMoreListener(this, mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter asks for the next page once the list scrolls to within three items of its
        // end.
        mAdapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each click first logs an analytics event for the merchant, then opens its detail
                // screen with the "own" flag.
                tcEvent(mAdapter.getItem(position));
                NavUtils.gotoMerchantDetailActivity(getActivity(),mAdapter.getItem(position).getMcht_id(),"own");
            }
        });
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNet("1");
            }
        });
    }

   /**
    * Same presenter call as requestData; both pass the page number as a string.
    */
   private void doNet(String page){
        nearbyPresenter.doUseMerchant(getContext(),page);
   }

    /**
     * Builds {mcht_id, mcht_name} for the "mine_shopList_click" event; a JSONException is only
     * printed, so navigation still goes ahead.
     */
    private void tcEvent(MineMerchantBean item) {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("mcht_id",item.getMcht_id());
            jsonObject.put("mcht_name",item.getName());
            TCEventHelper.onEvent(getContext(),"mine_shopList_click",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        requestData("1");
    }

    @Override
    public void setHeader() {

    }

    @Override
    public void onError(String errorMsg, int code) {
        // Turns swipe back on so the user can retry, and marks a load-more as failed only when one
        // was in flight, so the footer shows its retry state.
        hideLoading();
        if(mMsrfl!=null){
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        if(mAdapter!=null&&mAdapter.isLoading()){
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(getActivity(),errorMsg);
    }

    @Override
    public void showLoading() {
       showProgressDialog();
    }

    @Override
    public void hideLoading() {
      hideProgressDialog();
    }

    @Override
    public void onLoadNerbyMerSuccess(MineMerchantResp data) {
        hideLoading();
        if(mMsrfl!=null){
            mMsrfl.setEnabled(true);
            mMsrfl.setRefreshing(false);
        }
        mResp=data;
        if(data.pagination.list!=null&&data.pagination.list.size()>0){
            // A page shorter than the requested size is the last one; e.g. size "20" with 7 items
            // gives lastPage true and then loadMoreEnd.
            boolean lastPage=data.pagination.list.size()<StringUtil.stringToInt(data.pagination.size);
            if(StringUtil.stringToInt(data.pagination.page)==1){
                mAdapter.setNewData(data.pagination.list);
            }else {
                mAdapter.addData(data.pagination.list);
            }
            if(lastPage){
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();
            }
        }else {
            // An empty first page shows the bind-merchant empty view. An empty later page ends
            // load-more.
            if(StringUtil.stringToInt(data.pagination.page)==1){
                mAdapter.setNewData(new ArrayList<MineMerchantBean>());
                showEmptyView();
            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void requestData(String page) {
        nearbyPresenter.doUseMerchant(getContext(),page);
    }

    /**
     * Uses the last response to decide whether more pages exist; e.g. page 2, size 20, total 45
     * gives 40 < 45 and requests page "3", while page 3 gives 60 >= 45 and ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        int page=StringUtil.stringToInt(mResp.pagination.page);
        int size=StringUtil.stringToInt(mResp.pagination.size);
        int total=StringUtil.stringToInt(mResp.pagination.total);
       if((page*size)>=total){
           mAdapter.loadMoreEnd();
       }else {
           doNet(""+(page+1));
       }
    }
    private void showEmptyView() {
        // Inflates the empty layout, hides its title bar, shows its empty area, and wires the bind
        // button to BindMerchantAccountActivity before handing the view to the adapter.
        View view= LayoutInflater.from(GonaApplication.getContext()).inflate(R.layout.activity_mine_mer_fragment,null);
        RelativeLayout title_layout= (RelativeLayout) view.findViewById(R.id.title_layout);
        LinearLayout empty_view= (LinearLayout) view.findViewById(R.id.empty_view);
        TextView bind_btn= (TextView) view.findViewById(R.id.bind_btn);
        empty_view.setVisibility(View.VISIBLE);
        title_layout.setVisibility(View.GONE);
        bind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindMerchantAccountActivity.gotoBindMerchantAccountActivity(getContext());
            }
        });
        mAdapter.setEmptyView(view);
    }
}
