/*
 * Collects a feedback type and text and submits them through FeedBackPresenter, which reports back
 * through the FeedbackView callbacks. The type list requested in initData fills the grid. Tapping
 * a type stores its id, swaps the input hint and moves the highlight. Submit validates before
 * calling the presenter, and success shows a toast and closes the screen. Both the toolbar back
 * button and the hardware back key ask for confirmation before leaving.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.adapter.FeedbackAdapter;
import vip.zgzb.www.bean.FeedBackType;
import vip.zgzb.www.bean.SaveSuggestBean;
import vip.zgzb.www.business.FeedBackPresenter;
import vip.zgzb.www.business.view.FeedbackView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.widget.MyGridView;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackView, FeedbackAdapter.ItemClicked {

    @BindView(R.id.submit_feedback)
    TextView submit;

    private View view;
    // 输入框
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R.id.input_et)
    EditText inputContent;
    @BindView(R.id.input_account)
    TextView inputCount;
    @BindView(R.id.grid_view)
    MyGridView gridView;

    private FeedbackAdapter adapter;
    private FeedBackPresenter presenter;

    /**
     * Holds the selected type id as a string; it stays null until a grid item is tapped, and
     * submit refuses to proceed while it is empty.
     */
    private String suggestId;

    public static void gotoFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        view = View.inflate(this, R.layout.activity_feedback, null);
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        // Attaching passes this activity to the presenter, which reports through onDoFeedType,
        // doSubmitOK, doSubmitError, onError and the loading callbacks.
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
        setTitleText(R.string.feedback);
        setSplitToorBarBelow(false);
        // The keyboard starts hidden even though the field takes focus next; tapping the input
        // area forces it open in onClick.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputContent.requestFocus();
    }

    @Override
    public void initListeners() {
        submit.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 100, e.g. 37 characters gives
                // "37/100".
                inputCount.setText(s.toString().length() + "/100");
            }
        });
    }

    @Override
    public void initData() {
        presenter.doFeedBackTypeList(this);
    }

    private CharSequence temp;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_feedback:
                // The type is checked first, then the text. The text is trimmed both for the check
                // and for the submission, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(suggestId)) {
                    ToastUtil.showErrorToast(FeedbackActivity.this, "请选择意见类型");
                } else if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                    ToastUtil.showErrorToast(FeedbackActivity.this, "请输入意见内容");
                } else {
                    presenter.doSubmit(FeedbackActivity.this, suggestId, inputContent.getText().toString().trim());
                }
                break;
            case R.id.input_layout:
                //弹出软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard on the input field whenever the surrounding
                // layout is tapped.
                imm.showSoftInput(inputContent, InputMethodManager.SHOW_FORCED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int code) {
        ToastUtil.showToastCenter(FeedbackActivity.this, error);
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
    public void onDoFeedType(FeedBackType data) {
        // A null or empty list leaves the grid without an adapter, so no type can be picked and
        // submit keeps reporting the missing type.
        if (data.list != null && data.list.size() > 0) {
            adapter = new FeedbackAdapter(FeedbackActivity.this, data.list, this);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void doSubmitOK(SaveSuggestBean data) {
        ToastUtil.showInfoToast(FeedbackActivity.this, R.drawable.ic_order_success, getString(R.string.submit_success));
        finish();
    }

    @Override
    public void doSubmitError(String error, int code) {
        ToastUtil.showErrorToast(FeedbackActivity.this, error);
    }

    @Override
    public void onItemClicked(FeedBackType.FeedType t, int position) {
        // The last tapped type wins: its numeric id becomes suggestId and its tips text becomes
        // the input hint.
        suggestId = String.valueOf(t.id);
        inputContent.setHint(t.tips);
        adapter.setSelectedPosition(position);
        // Invalidating the data set redraws the grid so the highlight moves to the new position.
        adapter.notifyDataSetInvalidated();
    }

    /**
     * The toolbar back button goes through the same confirmation dialog as the hardware back key.
     */
    @Override
    protected void leftBackClick() {
        initDialog();
    }

    private AlertDialog mBackdialog;

    /**
     * Builds and shows a new dialog on each call. "是" finishes the activity, and "否" dismisses the
     * dialog through mBackdialog, which is assigned before any button can be pressed.
     */
    private void initDialog() {
        mBackdialog = DialogUtils.getSystemDialog(this, getString(R.string.feed_back_dialog_tip),
                "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBackdialog.isShowing())
                            mBackdialog.dismiss();
                    }
                });
        mBackdialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on ACTION_DOWN so that only the dialog decides whether to
        // leave; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            initDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
