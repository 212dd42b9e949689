package vip.zgzb.www.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vip.zgzb.www.R;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.widget.tablayout.listener.CustomTabEntity;
import vip.zgzb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

/**
 * Row of equally wide tabs, each an icon over a title with an unread badge at the icon's top right
 * (at the title's right when the tab has no icon). The current tab shows its selected icon and the
 * main colour. Tapping another tab makes it current and then calls onTabSelect; tapping the
 * current one calls onTabReselect. setCurrentTab itself calls no listener.
 */
public class CommonTabLayout extends LinearLayout {
    protected final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mTextSize = 13;
    private float mIconMargin = 2;
    protected int mSelectedColor;
    protected int mUnselectedColor = Color.parseColor("#666666");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mSelectedColor = getResources().getColor(R.color.main_color);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(new TabView(getContext(), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Title size in sp. */
    public void setTextsize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    /** Gap between icon and title in dp. */
    public void setIconMargin(float iconMargin) {
        mIconMargin = iconMargin;
        updateTabs();
    }

    public MsgView getMsgView(int position) {
        return getTab(position).msg;
    }

    public void hideMsg(int position) {
        getTab(position).msg.setVisibility(GONE);
    }

    protected TabView getTab(int position) {
        return (TabView) getChildAt(position);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TabView tab = getTab(i);
            tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            ((LinearLayout.LayoutParams) tab.title.getLayoutParams()).topMargin =
                    tab.icon.getVisibility() == VISIBLE ? DensityUtil.dip2px(getContext(), mIconMargin) : 0;
            updateTabStyle(i, tab, i == mCurrentTab);
        }
        requestLayout();
        invalidate();
    }

    /** Colours the title and picks the icon; subclasses restyle tabs here. */
    protected void updateTabStyle(int position, TabView tab, boolean selected) {
        CustomTabEntity entity = mTabEntities.get(position);
        int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        if (icon != 0) {
            tab.icon.setImageResource(icon);
        }
        tab.title.setTextColor(selected ? mSelectedColor : mUnselectedColor);
    }

    /** One tab: icon and title centred, the badge laid out over their top right. */
    protected class TabView extends FrameLayout {
        final ImageView icon;
        final TextView title;
        final MsgView msg;
        private final LinearLayout content;

        TabView(Context context, final int position) {
            super(context);
            CustomTabEntity entity = mTabEntities.get(position);
            content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            icon.setVisibility(entity.getTabUnselectedIcon() == 0 && entity.getTabSelectedIcon() == 0 ? GONE : VISIBLE);
            title = new TextView(context);
            title.setText(entity.getTabTitle());
            title.setSingleLine(true);
            content.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            msg = new MsgView(context);
            msg.setVisibility(GONE);
            addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View anchor = icon.getVisibility() == VISIBLE ? icon : title;
            int w = msg.getMeasuredWidth();
            int h = msg.getMeasuredHeight();
            // Over an icon the badge overlaps its corner by a third; beside a title it sits just right of it.
            int x = content.getLeft() + anchor.getRight() - (anchor == icon ? w / 3 : -DensityUtil.dip2px(getContext(), 2));
            int y = Math.max(0, content.getTop() + anchor.getTop() - (anchor == icon ? h / 3 : h / 2));
            msg.layout(x, y, x + w, y + h);
        }
    }
}
