/*
 * Feeds a list widget with one row per Exam held in the ExamScheduleList given to the constructor,
 * all rows using the shared remarks row layout. getCount sizes the list from exam.schedules.
 * getView reuses or inflates a row and hands the matching Exam to createView, which fills the
 * title, toggles the icon and writes the schedule lines into the description.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Exam;
import com.garvevel.parent.qpass.dto.ExamSchedule;
import com.garvevel.parent.qpass.dto.ExamScheduleList;
import com.garvevel.parent.qpass.view.AppController;

public class ExamAdapter extends BaseAdapter {

    /**
     * Must hold a non-null schedules list, since getCount and getView read its size without a null
     * check.
     */
    private ExamScheduleList exam;

    static final int ITEM_LAYOUT = R.layout.remarks_grid_item;

    /**
     * Taken from the application singleton when the adapter is created, and used only to get a
     * LayoutInflater.
     */
    private Context context = AppController.getInstance().getApplicationContext();

    public ExamAdapter(ExamScheduleList exam) {
        this.exam = exam;
    }

    @Override
    public int getCount() {
        return exam.schedules.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row passed back by the list is reused as-is; a new one is inflated only when none is
        // given.
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(ITEM_LAYOUT, null);
        }

        // A position at or past the list size gives a hidden row rather than an index error.
        if (position < exam.schedules.size()) {
            final Exam item = exam.schedules.get(position);

            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(Exam item, View view) {
        // Rows are set back to VISIBLE below because a recycled row may have been hidden earlier.
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            // For example title "Final", start "A" and end "B" show as "Final A - B".
            textView.setText(item.title+" "+item.startDate+" - "+item.endDate);

            TextView desc = (TextView) view.findViewById(R.id.description);


            ImageView icon = (ImageView) view.findViewById(R.id.icon);

            // Both branches set the icon because a recycled row carries the previous row's
            // visibility.
            if (item.knowledgeItem != null) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }

            StringBuffer buff = new StringBuffer();
            // Each schedule adds one line of the form "date : time : subject" ending in a newline,
            // so two schedules give two lines; an empty or missing schedule list leaves the
            // description blank.
            if(item.schedules != null) for(ExamSchedule schedule : item.schedules) {
                buff.append(
                        schedule.date+" : "+schedule.time+" : "+schedule.subject+"\n");
            }

            desc.setText(buff.toString());



        } catch (Exception e) {

        }
        return view;
    }
}
