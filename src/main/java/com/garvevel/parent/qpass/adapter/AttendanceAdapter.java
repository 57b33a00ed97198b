/*
 * Shows one grid cell per MonthSummary in a MonthSummaryList's attendance list, with the month
 * name, its working-day count and its present-day count. getView reuses or inflates a cell and
 * hands it to createView, which hides cells asked for past the list. getItem and getItemId return
 * null and 0 for every position, so the adapter exposes no row objects or ids.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.MonthSummary;
import com.garvevel.parent.qpass.dto.MonthSummaryList;
import com.garvevel.parent.qpass.view.AppController;

public class AttendanceAdapter extends BaseAdapter {

    final static int ITEM_LAYOUT = R.layout.attendance_grid_itm;
    private Context context;
    private MonthSummaryList monthSummaryList;

    {
        context = AppController.getInstance().getApplicationContext();
    }

    /**
     * Keeps the list it is given; getCount reads monthSummaryList.attendance, so both must be
     * non-null before the grid asks for a count.
     */
    public AttendanceAdapter(MonthSummaryList monthSummaryList){
        this.monthSummaryList=monthSummaryList;
    }

    @Override
    public int getCount() {
        return monthSummaryList.attendance.size();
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
        // Inflates only when the grid supplies no recycled cell; otherwise the old cell's text is
        // overwritten.
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(ITEM_LAYOUT, null);
        }
        if (position < monthSummaryList.attendance.size()) {
            return createView(monthSummaryList.attendance.get(position), item);
        } else {
            return createView(null, item);
        }
    }

    private View createView(MonthSummary summary, View item) {
        // A null summary, used for positions past the list, hides the cell; VISIBLE restores a
        // recycled cell that was hidden before.
        if (summary == null) {
            item.setVisibility(View.GONE);
            return item;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        try {
            ((TextView)item.findViewById(R.id.title)).setText(summary.month);
            TextView v = (TextView)item.findViewById(R.id.working);
            // The count is turned into a string with "" + so that setText takes it as text and not
            // as a resource id. A zero or negative count shows "-"; for example, 22 shows "22" and
            // 0 shows "-".
            if (summary.workingDays>0) {
                v.setText("" + summary.workingDays);
            }else{
                v.setText("-");
            }
            v = (TextView)item.findViewById(R.id.present);
            // Present days follow the same rule as working days: a positive count is shown as
            // text, anything else as "-".
            if (summary.presentDats>0) {
                v.setText("" + summary.presentDats);
            }else{
                v.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
