/*
 * Shows the merchant accounts returned by BindMerchantPresenter as a list, together with a
 * rotating notice bar and an exchange link. Each onResume asks the presenter for the list. Its
 * success callback flattens the merchants into typed rows with separators, installs a fresh
 * BindMerchantAdapter, then asks for the notice texts. Those texts are paced on a single
 * background thread, which posts show and hide messages to a main-thread Handler that updates
 * toast_tv. Row clicks reach bindBtn and findMoreMer through the BindClicked and FindMerClicked
 * interfaces, which the activity implements itself and hands to the adapter.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.BaseListViewItem;
import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.BindMerchantPresenter;
import vip.zgzb.www.business.view.IBindMerchantView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.inter.BindClicked;
import vip.zgzb.www.ui.inter.FindMerClicked;
import vip.zgzb.www.utils.CommonUtils;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.widget.ShapeImageView;

public class BindMerchantAccountActivity extends BaseActivity implements IBindMerchantView, BindClicked, FindMerClicked {
    @BindView(R.id.mer_ll)
    ListView listView;
    @BindView(R.id.toast_tv)
    TextView toast;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_bind_toast)
    LinearLayout mLlBindToast;
    @BindView(R.id.exchange_price)
    TextView exchangeTV;

    /**
     * Message.what codes read by the handler: SHOW_TOAST displays one notice text and
     * DISMISS_TOAST hides it again.
     */
    private static final int SHOW_TOAST = 100;
    private static final int DISMISS_TOAST = 101;
    private BindMerchantPresenter presenter;
    /**
     * Flattened rows fed to the adapter. It is created in initData and refilled on each list load,
     * so it must exist before onLoadMerListSuccess runs.
     */
    private List<BaseListViewItem> merListDatas;
    private BindMerchantAdapter adapter;
    /**
     * Row type tags stored in each BaseListViewItem. getItemViewType returns these same numbers,
     * so they must stay within 0..3 to match getViewTypeCount.
     */
    public static final int NORMAL_ITEM = 0;
    public static final int NO_DATA_ITEM = 1;
    public static final int ITEM_DIVIDER = 2;
    private static final int SHORT_LINE = 3;
    /**
     * Single worker thread that paces the notice texts. Because it has one thread, a second notice
     * load queues behind the first instead of running alongside it.
     */
    private ExecutorService executor;
    /**
     * Current notice texts that the worker thread iterates over; a new list is created on every
     * onResume.
     */
    private List<String> toastList;
    private Timer showTimer;
    private Timer timerTimer;

    /**
     * Starts this screen from any Context without passing extras.
     */
    public static void gotoBindMerchantAccountActivity(Context context) {
        Intent intent = new Intent(context, BindMerchantAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_merchant_account;
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.bind_mer_account));
        setSplitToorBarBelow(true);
        // The presenter calls back into this activity through IBindMerchantView, so it is attached
        // before any request is made.
        presenter = new BindMerchantPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        // The exchange link opens the home page on tab 1, then finishes this screen so it does not
        // stay on the back stack.
        exchangeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 1;
                LocalUtil.goToHomePage(BindMerchantAccountActivity.this,goHomeBean);
                BindMerchantAccountActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        toastList = new ArrayList<>();
        // Requesting here reloads the list each time the screen returns to the front, for example
        // after coming back from BindAccountActivity; "0" is passed to the presenter as is.
        presenter.requestMerchantListData(this, "0");
    }

    @Override
    public void initData() {
        merListDatas = new ArrayList<>();
        // Created only once; later calls keep the existing executor.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onError(String errorMsg, int status_code) {
        ToastUtil.showErrorToast(this, errorMsg);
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
    public void onLoadMerListSuccess(BindList bindList) {
        // Cleared first so that a reload replaces the previous rows instead of appending to them.
        merListDatas.clear();
        // With three merchants the rows become NORMAL, SHORT_LINE, NORMAL, SHORT_LINE, NORMAL,
        // ITEM_DIVIDER, NO_DATA (7 rows); with a null or empty list only the NO_DATA row is added
        // and the empty view is shown.
        if ((null != bindList.is_bind_list) && bindList.is_bind_list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mLlBindToast.setVisibility(View.VISIBLE);
            for (int i = 0; i < bindList.is_bind_list.size(); i++) {
                merListDatas.add(new BaseListViewItem(NORMAL_ITEM, bindList.is_bind_list.get(i)));
                // A SHORT_LINE separator goes between merchants but not after the last one, which
                // is followed by the ITEM_DIVIDER instead.
                if(i!=bindList.is_bind_list.size()-1){
                    merListDatas.add(new BaseListViewItem(SHORT_LINE, new BindList()));
                }
            }
            merListDatas.add(new BaseListViewItem(ITEM_DIVIDER, new BindList()));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mLlBindToast.setVisibility(View.GONE);
        }
        // The NO_DATA_ITEM row is appended last whether the list is empty or not, and clicking it
        // leads to findMoreMer.
        merListDatas.add(new BaseListViewItem(NO_DATA_ITEM, new BindList()));

        // A new adapter is built on every load rather than notifying the old one. The activity is
        // passed twice, once for each click callback.
        adapter = new BindMerchantAdapter(merListDatas, this, this);
        listView.setAdapter(adapter);
        // Notice texts are requested only from here, so they appear only after a successful list
        // response.
        presenter.requestToastData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the worker while it sleeps, which ends the notice loop. Removing
        // all handler messages drops any show or hide still queued, so no UI update arrives after
        // destruction.
        if (null != executor) {
            executor.shutdownNow();
            executor = null;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onLoadNoticeListSuccess(final Carousel carousel) {
        // A null or empty notice list schedules nothing.
        if (null != carousel.carousel_text && carousel.carousel_text.size() > 0) {
            // Shows each carousel text after a random delay, then hides it again two seconds later
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Clearing and then refilling toastList means this run works only on the texts
                    // of this carousel.
                    toastList.clear();
                    toastList.addAll(carousel.carousel_text);
                    Iterator iterator = toastList.iterator();
                    while (iterator.hasNext()) {
                        try {
                            String next = (String) iterator.next();
                            int random = CommonUtils.getRandom(2000, 5000);
                            Thread.sleep(random);
                            sendMessage(SHOW_TOAST, next);
                            // Each text stays visible for 2000 ms. With a drawn delay of 3000 ms,
                            // a text shows at 3 s and hides at 5 s, and the next text's delay
                            // starts counting from there.
                            Thread.sleep(2000);
                            sendMessage(DISMISS_TOAST, "");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt flag and returns, so a shutdownNow from
                            // onDestroy ends the loop instead of moving on to the next text.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Called from the worker thread. The handler carries the message to the thread whose looper it
     * was created on, where the views may be changed.
     */
    private void sendMessage(int showToast, String str) {
        Message message = new Message();
        message.what = showToast;
        message.obj = str;
        handler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it uses
     * the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_TOAST:
                    String str = (String) msg.obj;
                    // An empty text is ignored and leaves toast_tv in its current state.
                    if (!TextUtils.isEmpty(str)) {
                        // The null checks cover messages that arrive after unbind has cleared the
                        // bound views.
                        if (null != toast) {
                            toast.setVisibility(View.VISIBLE);
                            toast.setBackgroundResource(R.drawable.toast_shape);
                            toast.setText(str);
                        }
                    }
                    break;
                case DISMISS_TOAST:
                    if (null != toast) {
                        // INVISIBLE rather than GONE keeps the view's space in the layout, so
                        // nearby views do not shift each time a notice hides.
                        toast.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onLoadMerListFailure(String error) {
        ToastUtil.showErrorToast(this, error);
    }

    @Override
    public void bindBtn(BindList.BindMerchant bindMerchant) {
        tcBindClick(bindMerchant);
        String data = JSON.toJSONString(bindMerchant);
        BindAccountActivity.gotoBindAccountActivity(this, data);
    }

    /**
     * Sends an addEMcht_click_eMcht event carrying the merchant name. A JSONException only skips
     * the event and does not stop the navigation in bindBtn.
     */
    private void tcBindClick(BindList.BindMerchant bindMerchant) {
        JSONObject object=new JSONObject();
        try {
            object.put("merchant_name",bindMerchant.name);
            TCEventHelper.onEvent(this,"addEMcht_click_eMcht",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void findMoreMer() {
        BindOtherAccountActivity.gotoBindOtherAccountActivity(this);
    }

    @Override
    protected void leftBackClick() {
        GoHomeBean goHomeBean = new GoHomeBean();
        goHomeBean.tab = 0;
        goHomeBean.needRefresh = true;
        LocalUtil.goToHomePage(this, goHomeBean);
        super.leftBackClick();
    }

    /**
     * Renders the four row types built in onLoadMerListSuccess and forwards merchant and "find
     * more" clicks to the callbacks it was given.
     */
    private class BindMerchantAdapter extends BaseAdapter {
        private List<BaseListViewItem> datas;
        private BindClicked bindClicked;
        private FindMerClicked findMerClicked;

        public BindMerchantAdapter(List<BaseListViewItem> datas, BindClicked bindClicked, FindMerClicked findMerClicked) {
            this.datas = datas;
            this.bindClicked = bindClicked;
            this.findMerClicked = findMerClicked;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the rows are rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseListViewItem baseListViewItem = datas.get(position);
            NormalViewHolder normalViewHolder = null;
            EmptyHolder emptyHolder = null;
            // With no recycled view, the layout for the row type is inflated. Only the two
            // clickable types get a holder stored as the tag; divider and short-line rows have
            // none because nothing in them is updated.
            if (convertView == null) {
                switch (datas.get(position).getItem_type()) {
                    case NORMAL_ITEM:
                        convertView = View.inflate(GonaApplication.getContext(), R.layout.bind_mer_item_layout, null);
                        normalViewHolder = new NormalViewHolder();
                        normalViewHolder.bindLayout = (RelativeLayout) convertView.findViewById(R.id.bind_layout);
                        normalViewHolder.imagUrl = (ShapeImageView) convertView.findViewById(R.id.mer_img);
                        normalViewHolder.name = (TextView) convertView.findViewById(R.id.mer_name);
                        convertView.setTag(normalViewHolder);
                        break;
                    case NO_DATA_ITEM:
                        convertView = View.inflate(GonaApplication.getContext(), R.layout.no_data_item_layout, null);
                        emptyHolder = new EmptyHolder();
                        emptyHolder.backLayout = (LinearLayout) convertView.findViewById(R.id.empty_layout);
                        convertView.setTag(emptyHolder);
                        break;
                    case ITEM_DIVIDER:
                        convertView = View.inflate(GonaApplication.getContext(), R.layout.item_view_divider, null);
                        break;
                    case SHORT_LINE:
                        convertView = View.inflate(GonaApplication.getContext(), R.layout.short_line, null);
                        break;
                }
            } else {
                // A recycled view reuses the holder from its tag. ListView hands back only views
                // of the same getItemViewType, so the cast matches the row type.
                switch (datas.get(position).getItem_type()) {
                    case NORMAL_ITEM:
                        normalViewHolder = (NormalViewHolder) convertView.getTag();
                        break;
                    case NO_DATA_ITEM:
                        emptyHolder = (EmptyHolder) convertView.getTag();
                        break;
                }
            }
            switch (datas.get(position).getItem_type()) {
                case NORMAL_ITEM:
                    final BindList.BindMerchant merchant = (BindList.BindMerchant) baseListViewItem.obj;
                    if (normalViewHolder != null) {
                        // An empty icon or name skips the update for that view.
                        if (!TextUtils.isEmpty(merchant.icon)) {
                            Glide.with(BindMerchantAccountActivity.this).load(merchant.icon).into(normalViewHolder.imagUrl);
                        }
                        if (!TextUtils.isEmpty(merchant.name)) {
                            normalViewHolder.name.setText(merchant.name);
                        }
                        // A new listener is set on every bind, so a recycled row reports the
                        // merchant at its current position.
                        normalViewHolder.bindLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindClicked.bindBtn(merchant);
                            }
                        });
                    }
                    break;
                case NO_DATA_ITEM:
                    if (emptyHolder != null) {
                        emptyHolder.backLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                findMerClicked.findMoreMer();
                            }
                        });
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps each type tag to itself (0 to 3); any other tag falls back to the base class
            // value.
            return datas.get(position).getItem_type() == NORMAL_ITEM ? 0 : datas.get(position).getItem_type() == NO_DATA_ITEM ? 1 :
                    datas.get(position).getItem_type() == ITEM_DIVIDER ? 2 : datas.get(position).getItem_type() == SHORT_LINE ? 3 : super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            // Must be greater than the largest value getItemViewType returns, which is 3.
            return 4;
        }

        /**
         * Caches the child views of a merchant row so that binding does not repeat findViewById.
         */
        private class NormalViewHolder {
            ShapeImageView imagUrl;
            TextView name;
            RelativeLayout bindLayout;
        }

        private class EmptyHolder {
            LinearLayout backLayout;
        }
    }
}
