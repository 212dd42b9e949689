/*
 * Shows the merchants the user has bound in a grid, with a rotating notice line above it. On each
 * resume the fragment asks the presenter for the merchant list. A non-empty result fills the grid
 * and triggers a second request for notice texts, while an empty or null result shows the empty
 * view instead. The notice texts are walked on the host activity's executor, which sleeps between
 * items and posts show and hide messages to a Handler that updates the toast TextView. Taps on the
 * bind button or on a grid card log an analytics event, then open the bind or modify screen.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.MineMerFragmentPresenter;
import vip.zgzb.www.business.view.MineMerFragmentView;
import vip.zgzb.www.ui.activity.BindMerchantAccountActivity;
import vip.zgzb.www.ui.activity.MineMerchantListActivity;
import vip.zgzb.www.ui.activity.ModifyBindAccountActivity;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.ui.inter.BindClicked;
import vip.zgzb.www.utils.CommonUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.widget.ShapeImageView;

public class MineMerFragment extends BaseFragment implements MineMerFragmentView, BindClicked {
    /**
     * Created and attached in initViews, so initViews must run before onResume uses it.
     */
    private MineMerFragmentPresenter presenter;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.toast_tv)
    TextView toast;

    @BindView(R.id.bind_btn)
    TextView bindTV;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private Adapter adapter;
    private List<BindList.BindMerchant> list;
    private List<String> toastList;

    private BindList mBindList;          //绑定/可绑定商家列表


    /**
     * Message codes for the handler: SHOW_TOAST carries the text in obj, while DISMISS_TOAST only
     * hides the view.
     */
    private static final int SHOW_TOAST = 100;
    private static final int DISMISS_TOAST = 101;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_mer_fragment;
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    public void initViews() {
        presenter = new MineMerFragmentPresenter();
        presenter.attachView(this);
        bindTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击事件
                tcClickBind(mBindList);
                //立即绑定商家
                BindMerchantAccountActivity.gotoBindMerchantAccountActivity(getContext());
            }
        });
    }


    /**
     * 神策数据埋点  我的绑商_点击绑定商家_count
     */
    private void tcClickBind(BindList bindList) {
        try {
            JSONObject properties = new JSONObject();

            // Counts the bound merchants in the last stored list. Three entries in is_bind_list
            // give added_mcht_num 3, and a missing list or a never-loaded mBindList gives 0.
            properties.put("added_mcht_num",
                    bindList == null || bindList.is_bind_list == null ? 0 : bindList.is_bind_list.size());

            TCEventHelper.onEvent(getActivity(), "myEMcht_click_addEMcht", properties);
        } catch (JSONException e) {
            // If building the properties fails, the event is not sent and only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh lists are created on every resume, before the request, because
        // onLoadMyMerListSuccess clears list and the notice task clears toastList. The "1"
        // argument is passed to the presenter as is.
        list = new ArrayList<>();
        toastList = new ArrayList<>();
        presenter.requestMerchantListData(getContext(), "1");
    }

    @Override
    public void setHeader() {

    }

    @Override
    public void onError(String error, int code) {
        ToastUtil.showErrorToast(getActivity(), error);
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
    public void onLoadMyMerListSuccess(BindList bindList) {
        // A null response leaves the previous mBindList in place, so the bind-button event still
        // counts the last known merchants.
        if (bindList != null) {
            mBindList = bindList;
        }
        //先清空再添加数据
        list.clear();
        // Only a non-empty bound list shows the title and grid. A null response, a missing
        // is_bind_list or zero entries all fall to the empty view and skip the notice request.
        if (bindList != null && bindList.is_bind_list != null && bindList.is_bind_list.size() > 0) {
            titleLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            for (BindList.BindMerchant bindMerchant : bindList.is_bind_list) {
                list.add(bindMerchant);
            }
            // A new Adapter is made for each result, and the fragment itself is passed in as the
            // click callback.
            adapter = new Adapter(list, this);
            gridView.setAdapter(adapter);
            // Notice texts are requested only once the grid has content; the answer arrives in
            // onLoadNoticeListSuccess.
            presenter.requestToastData(getContext());
        } else {
            titleLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadNoticeListSuccess(Carousel carousel) {
        // Nothing runs when carousel_text is empty or missing.
        if (carousel.carousel_text != null && carousel.carousel_text.size() > 0) {
            // The loop needs the executor held by MineMerchantListActivity. Under any other host,
            // or while that executor is null, no notices are shown.
            if (getActivity() instanceof MineMerchantListActivity && ((MineMerchantListActivity) getActivity()).executor != null) {
                ((MineMerchantListActivity) getActivity()).executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs off the main thread, so it touches the view only through
                        // sendMessage and the handler.
                        toastList.clear();
                        toastList.addAll(carousel.carousel_text);
                        // Each text waits a random delay from CommonUtils.getRandom(2000, 5000),
                        // is shown, stays 2000 ms, then is hidden. With two texts the result is
                        // show, hide, show, hide, one text at a time.
                        for (String string : toastList) {
                            try {
                                Thread.sleep(CommonUtils.getRandom(2000, 5000));
                                sendMessage(SHOW_TOAST, string);
                                Thread.sleep(2000);
                                sendMessage(DISMISS_TOAST, "");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 神策数据埋点     我的绑商_点击已绑商家_count
     */
    private void tcClickHasBind(BindList.BindMerchant bindMerchant) {
        try {
            JSONObject properties = new JSONObject();

            // The merchant name is the only property sent with this event.
            properties.put("merchant_name",bindMerchant.name);

            TCEventHelper.onEvent(getActivity(), "myEMcht_click_eMcht", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindBtn(BindList.BindMerchant bindMerchant) {
        tcClickHasBind(bindMerchant);
        ModifyBindAccountActivity.gotoModifyBindAccountActivity(getContext(), JSON.toJSONString(bindMerchant));
    }

    /**
     * Grid adapter over the fragment's merchant list. Item ids are just positions, and clicks go
     * back through BindClicked.
     */
    public class Adapter extends BaseAdapter {
        private List<BindList.BindMerchant> list;
        private BindClicked bindClicked;

        public Adapter(List<BindList.BindMerchant> list, BindClicked bindClicked) {
            this.list = list;
            this.bindClicked = bindClicked;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored as its tag, so findViewById runs only
            // once per row view.
            if (convertView == null) {
                convertView = View.inflate(GonaApplication.getContext(), R.layout.item_my_mer_layout, null);
                holder = new ViewHolder();
                holder.icon = (ShapeImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.cardView = (CardView) convertView.findViewById(R.id.card_view);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BindList.BindMerchant bindMerchant = list.get(position);
            holder.name.setText(bindMerchant.name);

            // Rows are inflated and images loaded with the application context, not the activity.
            Glide.with(GonaApplication.getContext()).load(bindMerchant.icon).into(holder.icon);
            // The listener is set again on every call, so a recycled card opens the merchant now
            // at this position rather than the one it showed before.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindClicked.bindBtn(bindMerchant);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            ShapeImageView icon;
            CardView cardView;
        }
    }


    /**
     * Posting to handler lets the background notice loop reach the views on the handler's thread.
     */
    private void sendMessage(int what, String string) {
        Message message = new Message();
        message.what = what;
        message.obj = string;
        handler.sendMessage(message);
    }


    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_TOAST:
                    String string = (String) msg.obj;
                    // Empty texts are ignored. toast is null once the bindings are cleared, and
                    // then neither message changes anything.
                    if (!TextUtils.isEmpty(string)) {
                        if (toast != null) {
                            toast.setBackgroundResource(R.drawable.toast_shape);
                            toast.setText(string);
                            toast.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case DISMISS_TOAST:
                    if (toast != null) {
                        toast.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Drops messages still queued when the fragment stops; the null token matches all of
            // them.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
