/*
 * Backs a list of feedback types, with one TextView per item showing its content. The item at
 * selectedPosition is drawn white on a highlighted background and the others dark on the default
 * shape. Clicks go to ItemClicked with the item and its position. setSelectedPosition only stores
 * the index, so the caller needs notifyDataSetChanged to redraw.
 */
package vip.zgzb.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.FeedBackType.FeedType;

public class FeedbackAdapter extends BaseAdapter {

	private Context context;
	private List<FeedType> list;
	private ItemClicked itemClicked;
	/**
	 * -1 matches no position, so no item starts highlighted.
	 */
	private int selectedPosition = -1;
	public FeedbackAdapter(Context context, List<FeedType> list,ItemClicked itemClicked) {
		super();
		this.context = context;
		this.list = list;
		this.itemClicked = itemClicked;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A view is inflated only when none is recycled; its tag keeps the holder for reuse.
			convertView = View.inflate(GonaApplication.getContext(), R.layout.feedback_type_item, null);
			holder = new ViewHolder();
			holder.nameTV = (TextView) convertView.findViewById(R.id.type_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FeedType type = list.get(position);
		
		holder.nameTV.setText(type.content);
		// Both colour and background are set in each branch because a recycled view keeps the
		// styling of the item it showed before.
		if (position == selectedPosition) {
			holder.nameTV.setTextColor(context.getResources().getColor(R.color.white));
			holder.nameTV.setBackgroundResource(R.drawable.bind_account_can_click_shape);
		} else {
			holder.nameTV.setBackgroundResource(R.drawable.shape_feedback_content);
			holder.nameTV.setTextColor(context.getResources().getColor(R.color.color_333333));
		}

		
		// A fresh listener on each bind captures this position's item, so a recycled view never
		// reports the item it held earlier.
		holder.nameTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClicked.onItemClicked(type,position);
			}
		});
		
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	private class ViewHolder {
		TextView nameTV;
	}
	
	public interface ItemClicked{
		void onItemClicked(FeedType type,int position);
	}
	
}
