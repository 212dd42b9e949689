/*
 * Lets the user rate an order for product and for service with two rating bars and submit both
 * scores. The merchant name and order arrive as launch extras from gotoCommentActivity. Each bar's
 * listener stores its score as a string, and the next button sends the scores through
 * CommentPresenter. On commentSuccess the caller gets RESULT_OK for its request code, a
 * COMMENT_SUCCESS event is posted and the screen closes.
 */
package vip.zgzb.www.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.order.OrderInfoBean;
import vip.zgzb.www.business.CommentPresenter;
import vip.zgzb.www.business.view.ICommentView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.CommentRatingBar;
import vip.zgzb.www.view.SuperTextView;

public class CommentActivity extends BaseActivity implements ICommentView {

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.com_rat_bar_product)
    CommentRatingBar mComRatBarProduct;
    @BindView(R.id.com_rat_bar_service)
    CommentRatingBar mComRatBarService;
    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    /**
     * Scores are kept as text, and "0" means that bar has not been rated yet. doNextPort refuses
     * to submit while either score is "0".
     */
    private String serviceSscore = "0";
    private String productSscore = "0";
    private String mMchtName;
    private OrderInfoBean mOrderInfo;

    private CommentPresenter presenter;

    public static void gotoCommentActivity(Activity context, String name, OrderInfoBean bean, int reqCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("extra_mcht_name", name);
        intent.putExtra("extra_order_info", bean);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initListeners() {

        mComRatBarProduct.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onCommentRating(Object bindObject, int RatingScore) {
                // Overwritten on every rating change, so only the last choice is sent.
                productSscore = RatingScore + "";
            }
        });


        mComRatBarService.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onCommentRating(Object bindObject, int RatingScore) {
                serviceSscore = RatingScore + "";
            }
        });

        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNextPort();
            }
        });
    }


    @Override
    public void initViews() {
        setTitleText(getString(R.string.comment_page_title));
        mComRatBarProduct.setDesc(getString(R.string.comment_page_rating_product_desc));
        mComRatBarService.setDesc(getString(R.string.comment_page_rating_service_desc));

        mMchtName = getIntent().getStringExtra("extra_mcht_name");
        // The order is read back as a Serializable extra. If it is null, the price text is left as
        // the layout set it.
        mOrderInfo = (OrderInfoBean) getIntent().getSerializableExtra("extra_order_info");

        presenter = new CommentPresenter();
        presenter.attachView(this);

        if (!StringUtil.isEmpty(mMchtName)) {
            mTvProductName.setText(mMchtName);
        }

        if (mOrderInfo != null) {
            mTvProductPrice.setText(mOrderInfo.getAmount_text());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_comment_layout;
    }

    @Override
    public void onError(String errorMsg, int what) {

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
    public void commentSuccess() {

        ToastUtil.showInfoToast(this, R.drawable.ic_order_success, getString(R.string.comment_page_rating_comment_success));
        // setResult comes before finish so the caller's onActivityResult receives RESULT_OK under
        // the reqCode passed to gotoCommentActivity.
        setResult(RESULT_OK);
        EventObj<String> event = new EventObj(Event.COMMENT_SUCCESS, "");
        EventBusUtil.sendEvent(event);
        finish();
    }

    private void doNextPort() {
        // Example: product rated 4 with service untouched leaves serviceSscore at "0", so the
        // empty-rating toast is shown and nothing is sent. With 4 and 5, the order id and both
        // strings go to doOrderUserComment.
        if (!productSscore.equals("0") && !serviceSscore.equals("0")) {
            presenter.doOrderUserComment(this, mOrderInfo.getOrder_id(), productSscore, serviceSscore);
        } else {
            ToastUtil.showErrorToast(this, getString(R.string.comment_page_rating_empty_error));
        }
    }
}
