/*
 * Displays up to ten scrolling rows, each a ScrollBanner, taking one string per row.
 * addMarqueeView clears the layout, inflates a fresh copy of the row layout and collects its ten
 * rows in order into listMarquee. It then sets each row's visibility and scroll content and adds
 * the copy back.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.ScrollBanner;

public class LinearLayoutMarquee extends LinearLayout{
    /**
     * Rows of the latest inflation; index i holds the row for list entry i.
     */
    List<ScrollBanner> listMarquee=new ArrayList<>();

    public LinearLayoutMarquee(Context context) {
        super(context);
    }

    public LinearLayoutMarquee(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutMarquee(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutMarquee(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addMarqueeView(List<String> list){
        removeAllViews();
        // Null or empty input leaves the layout with no children.
        if(list==null||list.size()<1){
            return;
        }
        // Not attached here; the inflated tree joins this layout only through addView at the end.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_linear_marquee, this, false);
        // Rows are looked up again from each new inflation.
        listMarquee.clear();
        // Always true right after the clear, so the ten lookups run on every call.
        if(listMarquee.size()<1){
            ScrollBanner mvOne = (ScrollBanner) view.findViewById(R.id.mv_one);
            ScrollBanner mvTwo = (ScrollBanner) view.findViewById(R.id.mv_two);
            ScrollBanner mvThree = (ScrollBanner) view.findViewById(R.id.mv_three);
            ScrollBanner mvFour= (ScrollBanner) view.findViewById(R.id.mv_four);
            ScrollBanner mvFive = (ScrollBanner) view.findViewById(R.id.mv_five);
            ScrollBanner mvSix = (ScrollBanner) view.findViewById(R.id.mv_six);
            ScrollBanner mvSeven = (ScrollBanner) view.findViewById(R.id.mv_seven);
            ScrollBanner mvEight= (ScrollBanner) view.findViewById(R.id.mv_eight);
            ScrollBanner mvNine = (ScrollBanner) view.findViewById(R.id.mv_nine);
            ScrollBanner mvTen = (ScrollBanner) view.findViewById(R.id.mv_ten);
            listMarquee.add(mvOne);
            listMarquee.add(mvTwo);
            listMarquee.add(mvThree);
            listMarquee.add(mvFour);
            listMarquee.add(mvFive);
            listMarquee.add(mvSix);
            listMarquee.add(mvSeven);
            listMarquee.add(mvEight);
            listMarquee.add(mvNine);
            listMarquee.add(mvTen);
        }

        // The list may hold at most ten entries, since an index beyond the ten rows makes get(i)
        // throw IndexOutOfBoundsException; rows past the list's size keep their inflated
        // visibility.
        for (int i=0;i<list.size();i++){
            listMarquee.get(i).setVisibility(VISIBLE);
        }
        // Hides only the leading run of "0" entries: for ["0","0","5","0"], rows 0 and 1 are
        // hidden and row 3 stays visible, because the loop stops at "5".
        for (int i=0;i<list.size();i++){
            if(list.get(i).equals("0")){
                listMarquee.get(i).setVisibility(GONE);
            }else{
                break;
            }
        }
        for (int i=0;i<list.size();i++){
            // Each row scrolls through a two-item list: its getOldText() value, then the new
            // entry.
            List<String> contentList=new ArrayList<>();
            contentList.add(listMarquee.get(i).getOldText());
            contentList.add(list.get(i));
            listMarquee.get(i).setList(contentList);
            listMarquee.get(i).startScroll();
        }

        addView(view);
    }

}
