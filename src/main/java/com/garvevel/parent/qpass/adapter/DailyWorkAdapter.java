/*
 * Grid adapter for a DailyWorkList: each DailyWork in its workList becomes one cell showing the
 * work type, its date as the title, and its remarks. getView reuses or inflates a cell and fills
 * it in createView; positions past the list give a hidden cell. getItem and getItemId return null
 * and 0 for every position.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.DailyWork;
import com.garvevel.parent.qpass.dto.DailyWorkList;
import com.garvevel.parent.qpass.view.AppController;

public class DailyWorkAdapter extends BaseAdapter {
    final static int ITEM_LAYOUT = R.layout.daily_work_grid_item;
    private Context context;
    private DailyWorkList workList;

    {
        context = AppController.getInstance().getApplicationContext();
    }

    /**
     * Keeps the list as given; getCount reads workList.workList directly, so neither may be null.
     */
    public DailyWorkAdapter(DailyWorkList workList){
        this.workList=workList;
    }

    @Override
    public int getCount() {
        return workList.workList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // Inflation happens only without a recycled cell; a reused cell has all three text fields
        // overwritten below.
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(ITEM_LAYOUT, null);
        }
        if (position < workList.workList.size()) {
            return createView(workList.workList.get(position), item);
        } else {
            return createView(null, item);
        }
    }

    private View createView(DailyWork work, View item) {
        // Hides cells for positions past the list, and sets VISIBLE again when a hidden cell is
        // recycled.
        if (work == null) {
            item.setVisibility(View.GONE);
            return item;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        try {
            TextView v = (TextView)item.findViewById(R.id.type);
            // Null type and date are shown as empty text so a recycled cell never keeps an old
            // value; remarks are passed through as they are.
            v.setText(work.type!=null?work.type:"");
            v = (TextView)item.findViewById(R.id.title);
            v.setText(work.date!=null?work.date:"");
            v = (TextView)item.findViewById(R.id.description);
            v.setText(work.remarks);
        } catch (Exception e) {
        }
        return item;
    }
}
