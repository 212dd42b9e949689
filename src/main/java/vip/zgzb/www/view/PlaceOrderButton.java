/*
 * Payment-choice button: a RelativeLayout holding an inflated layout with a name label, a tip
 * label, a recommend badge and a container whose look and enabled state follow one of three modes.
 * Callers set the texts and badge visibility, then pick the mode with setButtonBackGround.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.zgzb.www.R;

public class PlaceOrderButton extends RelativeLayout{
    private TextView payType,payTip;
    private ImageView recommend;
    private RelativeLayout rlContain;

    public PlaceOrderButton(Context context) {
        super(context);
        init(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // addView then gives it this RelativeLayout's default parameters.
        View view=LayoutInflater.from(context).inflate(R.layout.view_place_order_button,null);
        rlContain=(RelativeLayout) view.findViewById(R.id.rl_btn_contain);
        payType=(TextView) view.findViewById(R.id.tv_pay_name);
        payTip=(TextView) view.findViewById(R.id.tv_pay_tip);
        recommend=(ImageView) view.findViewById(R.id.iv_recommend_pic);
        addView(view);
    }

    public void setPayType(String type){
        payType.setText(type);
    }

    public void setPayTip(String tip){
        // Setting a tip always makes the tip label visible, undoing an earlier
        // setPayTipVisable(false).
        if(payTip.getVisibility()==GONE){
            payTip.setVisibility(VISIBLE);
        }
        payTip.setText(tip);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden tip frees its space in the layout.
     */
    public void setPayTipVisable(boolean isVisable){
        if(isVisable){
            payTip.setVisibility(VISIBLE);
        }else{
            payTip.setVisibility(GONE);
        }
    }

    public void setRecommendVisable(boolean isVisable){
        if(isVisable){
            recommend.setVisibility(VISIBLE);
        }else{
            recommend.setVisibility(GONE);
        }
    }

    public void setButtonBackGround(int usablity){
        // Colour and background go to the inner views, and enabling targets rlContain rather than
        // this view; values other than 0, 1 and 2 change nothing.
        switch (usablity){
            // unselected
            case 0:
                // Modes 0 and 1 differ only in text colour and background; both keep the container
                // enabled.
                rlContain.setEnabled(true);
                payType.setTextColor(getResources().getColor(R.color.main_color));
                payTip.setTextColor(getResources().getColor(R.color.main_color));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unselected));
                break;
            // selected
            case 1:
                rlContain.setEnabled(true);
                payType.setTextColor(getResources().getColor(R.color.white));
                payTip.setTextColor(getResources().getColor(R.color.white));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_selected));
                break;
            // not clickable
            case 2:
                // Mode 2 disables the container and greys both labels with color_dddddd.
                rlContain.setEnabled(false);
                payType.setTextColor(getResources().getColor(R.color.color_dddddd));
                payTip.setTextColor(getResources().getColor(R.color.color_dddddd));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unableclick));
                break;
        }
    }

}
