/*
 * Drives an expandable list in which each Exam in the ExamScheduleList is a group and each of its
 * ExamSchedule entries is a child row. getGroupCount and getChildrenCount read sizes straight from
 * the nested lists. getGroupView fills the group layout with title and date range, and
 * getChildView fills the child layout with subject, date and time. Rows handed back by the list
 * are reused, and out-of-range positions give hidden rows.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Exam;
import com.garvevel.parent.qpass.dto.ExamSchedule;
import com.garvevel.parent.qpass.dto.ExamScheduleList;
import com.garvevel.parent.qpass.view.AppController;

public class ExamAdapter_old extends BaseExpandableListAdapter {

    private ExamScheduleList exam;

    static final int GROUP_ITEM_LAYOUT = R.layout.exam_grid_item;
    static final int CHILD_ITEM_LAYOUT = R.layout.exam_schedule_grid_item;

    /**
     * Application context from the singleton, used only to look up the inflater.
     */
    private Context context = AppController.getInstance().getApplicationContext();

    public ExamAdapter_old(ExamScheduleList exam) {
        this.exam = exam;
    }


    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable, which matches the constant zero ids returned for groups and
        // children.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(CHILD_ITEM_LAYOUT, null);
        }

        // Both indexes are checked, and the group index first, so a group position past the end is
        // caught before its nested list is read.
        if (groupPosition < exam.schedules.size() &&
                childPosition < exam.schedules.get(groupPosition).schedules.size()) {
            final ExamSchedule schedule = exam.schedules.get(groupPosition).schedules.get(
                    childPosition);
            return createChildView(schedule, view);
        } else {
            // An out-of-range child goes through createGroupView with null, which only sets the
            // row to GONE, so no group fields are written into the child layout.
            return createGroupView(null, view);
        }
    }
    private View createGroupView(Exam item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            // The title stands alone and the range goes in its own field as "start to end", for
            // example "A to B".
            textView.setText(item.title);
            TextView date = (TextView) view.findViewById(R.id.date);
            date.setText(item.startDate+" to "+item.endDate);
        } catch (Exception e) {}
        return view;
    }

    private View createChildView(ExamSchedule schedule, View view) {
        if (schedule == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        // Any exception while filling the three fields is caught, and the row keeps whatever text
        // it held before.
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(schedule.subject);

            TextView date = (TextView) view.findViewById(R.id.date);
            date.setText(schedule.date);

            TextView time = (TextView) view.findViewById(R.id.time);
            time.setText(schedule.time);
        } catch (Exception e) {}
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the nested list without a bounds check, so groupPosition must be below
        // getGroupCount.
        return exam.schedules.get(groupPosition).schedules.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return exam.schedules.size();
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(GROUP_ITEM_LAYOUT, null);
        }

        // Past the end of the exam list the group row is hidden instead of filled.
        if (groupPosition < exam.schedules.size()) {
            final Exam item = exam.schedules.get(groupPosition);

            return createGroupView(item, view);
        } else {
            return createGroupView(null, view);
        }

    }



    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
