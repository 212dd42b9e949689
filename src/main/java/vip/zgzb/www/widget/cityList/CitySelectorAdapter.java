/*
 * Shows each City as a row with a letter header above its name. The letter is the upper-cased
 * first character of the city id, or # when the id is null or empty. A header shows only on the
 * first row of a run of equal letters, so the list must be sorted by id for one header per letter.
 * As a SectionIndexer it maps SectionBar's 26 letters to rows and back.
 */
package vip.zgzb.www.widget.cityList;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import vip.zgzb.www.bean.City;

/**
 * 按首字母排好序的城市列表，每个字母分组的第一行上方显示该字母。分组为 SectionBar 的 A–Z，
 * 某字母没有城市时跳到其后最近的分组。
 */
public class CitySelectorAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<City> mCities;

    public CitySelectorAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String letterOf(int position) {
        String id = mCities.get(position).getId();
        return id == null || id.isEmpty() ? "#" : id.substring(0, 1).toUpperCase();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built once and recycled; on reuse only the letter text, its visibility and the
        // name are reset.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letter = new TextView(mContext);
            letter.setBackgroundColor(0xFFF5F5F5);
            letter.setTextColor(0xFF999999);
            letter.setTextSize(13);
            letter.setPadding((int) (15 * density), (int) (5 * density), 0, (int) (5 * density));
            row.addView(letter);
            TextView name = new TextView(mContext);
            name.setBackgroundColor(Color.WHITE);
            name.setTextColor(0xFF333333);
            name.setTextSize(15);
            name.setPadding((int) (15 * density), (int) (12 * density), 0, (int) (12 * density));
            row.addView(name);
        }
        String letter = letterOf(position);
        TextView letterView = (TextView) row.getChildAt(0);
        letterView.setText(letter);
        // For ids starting a, a, b, headers show at rows 0 and 2 only.
        letterView.setVisibility(position == 0 || !letter.equals(letterOf(position - 1)) ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(mCities.get(position).getName());
        return row;
    }

    @Override
    public Object[] getSections() {
        return SectionBar.LETTERS;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        String section = SectionBar.LETTERS[sectionIndex];
        for (int i = 0; i < getCount(); i++) {
            // Returns the first row whose letter is equal or later, so with no city under C,
            // section C lands on the first D row. Returns -1 when every letter is earlier.
            if (letterOf(i).compareTo(section) >= 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        int index = letterOf(position).charAt(0) - 'A';
        // Letters outside A–Z, such as #, fall back to section 0.
        return index >= 0 && index < SectionBar.LETTERS.length ? index : 0;
    }
}
