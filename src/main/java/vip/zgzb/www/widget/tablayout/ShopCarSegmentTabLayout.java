package vip.zgzb.www.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.bean.response.shopcar.SpcTabBean;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.widget.tablayout.listener.CustomTabEntity;

/**
 * The cart's segment tabs: titles in a main colour outline, the current segment filled with the
 * main colour and its title white.
 */
public class ShopCarSegmentTabLayout extends CommonTabLayout {
    private final float mRadius;

    public ShopCarSegmentTabLayout(Context context) {
        this(context, null);
    }

    public ShopCarSegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCarSegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = DensityUtil.dip2px(context, 4);
        mUnselectedColor = mSelectedColor;
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(mRadius);
        outline.setStroke(DensityUtil.dip2px(context, 1), mSelectedColor);
        setBackground(outline);
    }

    /** One segment per cart tab, titled by its title. */
    public void setTabData(List<SpcTabBean> tabs) {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (final SpcTabBean tab : tabs) {
            entities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tab.getTitle();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        setTabData(entities);
    }

    @Override
    protected void updateTabStyle(int position, TabView tab, boolean selected) {
        super.updateTabStyle(position, tab, selected);
        if (selected) {
            // Only the outer corners of the first and last segments are rounded.
            float l = position == 0 ? mRadius : 0;
            float r = position == mTabEntities.size() - 1 ? mRadius : 0;
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(mSelectedColor);
            fill.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
            tab.setBackground(fill);
            tab.title.setTextColor(Color.WHITE);
        } else {
            tab.setBackground(null);
        }
    }
}
