/*
 * Compound view that shows saved and lost amounts from a HomeTopNumBean in two text views inflated
 * from mine_login_no_order. Both texts are painted with a red horizontal gradient. The
 * two-argument constructor inflates the layout, onSizeChanged applies the gradient once the width
 * is known, and setData fills in the texts.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.HomeTopNumBean;

public class MineLoginNoOrderLayout extends LinearLayout {


    /**
     * Only the two-argument constructor, which inflates the layout, assigns these fields.
     */
    private TextView saveMoney;
    private TextView loseMoney;

    public MineLoginNoOrderLayout(Context context) {
        super(context);
    }

    public MineLoginNoOrderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //取得布局加载器
        inflater.inflate(R.layout.mine_login_no_order, this);
        saveMoney = (TextView) findViewById(R.id.save_money_tv);
        loseMoney = (TextView) findViewById(R.id.lose_money_tv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the layout width, which is known once the layout has been sized.
        TextView save = (TextView) findViewById(R.id.save_money_tv);
        TextView lose = (TextView) findViewById(R.id.lose_money_tv);
        if (save == null || lose == null) {
            return;
        }
        Context context = getContext();
        // The gradient runs from x 0 to the full width w and is clamped beyond it; for example, a
        // width of 1080 shades from color_e13a3a at the left edge to color_bf3030 at the right.
        save.getPaint().setShader(new LinearGradient(0, 0, w, 0, context.getResources().getColor(R.color.color_e13a3a), context.getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));
        lose.getPaint().setShader(new LinearGradient(0, 0, w, 0, context.getResources().getColor(R.color.color_e13a3a), context.getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));
        // Redraws both texts with the new shader.
        save.invalidate();
        lose.invalidate();
    }

    public void setData(HomeTopNumBean homeParityInfoBean) {
        // A null bean leaves the previous texts unchanged.
        if (homeParityInfoBean != null){
            saveMoney.setText(homeParityInfoBean.savePrice);
            loseMoney.setText(homeParityInfoBean.losePrice);
        }
    }
}
