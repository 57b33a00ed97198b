/*
 * Binds a Remarks list to an Android list or grid: getCount reports the list size, and getView
 * inflates one item layout when the framework passes no recycled view, then has createView fill
 * the title and description text views from the Remark at that position. Positions beyond the list
 * get a hidden view. The inflater context is read from the AppController singleton when the
 * adapter is built, so that singleton must exist first.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Remark;
import com.garvevel.parent.qpass.dto.Remarks;
import com.garvevel.parent.qpass.view.AppController;

public class RemarksAdapter extends BaseAdapter {

	static final int ITEM_LAYOUT = R.layout.remarks_grid_item;

	/**
	 * Held by reference; getCount and getView both read remarks.remarks directly, so a null
	 * Remarks or a null list throws there.
	 */
	private Remarks remarks;
	private Context context = AppController.getInstance()
			.getApplicationContext();
	public RemarksAdapter(Remarks remarks) {
		this.remarks = remarks;

	}

	@Override
	public int getCount() {
		return remarks.remarks.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {

		// Inflate only when nothing is recycled; a recycled view is refilled in place.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(ITEM_LAYOUT, null);
		}
		if (index < remarks.remarks.size()) {
			return createView(remarks.remarks.get(index), view);
		} else {
			return createView(null, view);
		}
	}
	
	private View createView(Remark remark, View currentView) {
		if (remark == null) {
			currentView.setVisibility(View.GONE);
			return currentView;
		}
		else {
			// A recycled view may have been set to GONE by an earlier out-of-range position, so it
			// is made visible again here.
			currentView.setVisibility(View.VISIBLE);
		}
		try {
			TextView title = (TextView) currentView
					.findViewById(R.id.title);
			// Example: date "D" and by "B" gives "D : B"; with a null date only "B" is shown.
			title.setText((remark.date != null ? remark.date + " : " : "") + remark.by);
			TextView description = (TextView) currentView
					.findViewById(R.id.description);
			description.setText(remark.remarks);
		} catch (Exception e) {
		}
		return currentView;
		
	}

}
