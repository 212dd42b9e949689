/*
 * Builds a right-anchored popup listing search filter groups in a vertical RecyclerView, with
 * clear and finish buttons and a dark area outside the list. Item selections from
 * SearchSelectedAdapter and taps on the clear button are forwarded to the listener given to the
 * constructor, which may be null. The finish button and the dark area both dismiss the popup, and
 * showPop hides the soft keyboard before showing it.
 */
package vip.zgzb.www.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.FilterBean;
import vip.zgzb.www.bean.response.search.FilterItemBean;
import vip.zgzb.www.ui.adapter.SearchSelectedAdapter;

public class SelectProductPopWindow{
    private SelectProductPopListener listener;
    private SearchSelectedAdapter mSelectedAdapter;
    private RecyclerView mRlSelectContent;
    private CustomPopWindow popWindow;
    private View inflate, mViewOther;

    public SelectProductPopWindow(Activity context, SelectProductPopListener listener) {
        this.listener=listener;
        init(context);
    }

    /**
     * Called once from the constructor; all views and the popup are created here, so every other
     * method relies on it having run.
     */
    private void init(Activity context) {
        inflate = LayoutInflater.from(context).inflate(R.layout.item_pop_select_product, null);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.helf_black));
        popWindow = new  CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .setAnimationStyle(R.style.pop_select_product)
                .setBackgroundDrawable(dw)
                .create();
        mRlSelectContent = (RecyclerView) inflate.findViewById(R.id.rl_select_content);
        mViewOther = inflate.findViewById(R.id.view_black);
        mRlSelectContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled through addDatas; its callback reads the listener
        // field at tap time, so a null listener just drops the event.
        mSelectedAdapter = new SearchSelectedAdapter(R.layout.item_selected_product, new ArrayList<>(), (item, bean, select) -> {
            if (listener != null) {
                listener.onTipStringClick(item, bean, select);
            }
        });
        mRlSelectContent.setAdapter(mSelectedAdapter);

        inflate.findViewById(R.id.tv_clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClearClick();
                }
            }
        });
        inflate.findViewById(R.id.tv_finish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        mViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    public void showPop(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() ){
            //如果开启
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Gravity.RIGHT with zero offsets places the popup against the right edge of the anchor
        // view's window.
        popWindow.showAtLocation(view, Gravity.RIGHT,0,0);
    }

    public void addDatas(List<FilterBean> data) {
        mSelectedAdapter.addDataFirst(data);
    }

    public void setClearButtonEnable(boolean isCanClick){
        // Only clickability changes; the click listener set in init stays attached, so passing
        // true restores the clear callback.
        if (isCanClick){
            inflate.findViewById(R.id.tv_clear_button).setClickable(true);
        }else {
            inflate.findViewById(R.id.tv_clear_button).setClickable(false);
        }
    }

    /**
     * Callbacks for the popup's owner; onTipStringClick receives the tapped item, its group and a
     * selection flag from the adapter.
     */
    public interface  SelectProductPopListener{
        void onTipStringClick(FilterItemBean item, FilterBean bean, boolean select);
        void onClearClick();
        void onFinishClick();
    }


}
