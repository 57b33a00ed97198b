/*
 * Drives an expandable list of exams from an ExamScheduleList. Each Exam is one group whose header
 * shows its title and date range, and each group has exactly one child holding a table of that
 * exam's ExamSchedule entries. getGroupView and getChildView inflate a layout when no recycled
 * view is given, then createGroupView or createChildView fill it, and out-of-range positions
 * return the view hidden. The inflation context comes from the AppController singleton when the
 * adapter is constructed.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Exam;
import com.garvevel.parent.qpass.dto.ExamSchedule;
import com.garvevel.parent.qpass.dto.ExamScheduleList;
import com.garvevel.parent.qpass.view.AppController;

import java.util.List;

public class ReportsAdapter extends BaseExpandableListAdapter {

	static final int GROUP_ITEM_LAYOUT = R.layout.exam_grid_item;
	static final int CHILD_ITEM_LAYOUT = R.layout.report_grid_item;
	static final int CHILD_ITEM_ROW = R.layout.result_row_item;

	private ExamScheduleList exam;
	private Context context = AppController.getInstance()
			.getApplicationContext();

	public ReportsAdapter(ExamScheduleList examScheduleList) {
		this.exam = examScheduleList;
	}

	@Override
	public Object getChild(int gPosition, int cPosition) {
		return null;
	}

	@Override
	public long getChildId(int gPosition, int cPosition) {
		return 0;
	}

	/**
	 * One child per group: an exam's whole schedule is drawn as a single table rather than one
	 * child per subject.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// Group positions index exam.schedules directly, so a null list would throw here.
		return exam.schedules.size();
	}

	@Override
	public long getGroupId(int gPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int gPosition, boolean arg1, View view,
			ViewGroup viewGroup) {

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(GROUP_ITEM_LAYOUT, null);
		}
		if (gPosition < exam.schedules.size()) {
			return createGroupView(exam.schedules.get(gPosition), view);
		} else {
			return createGroupView(null, view);
		}
	}

	@Override
	public View getChildView(int gPosition, int cPosition, boolean arg2,
			View view, ViewGroup viewGroup) {

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(CHILD_ITEM_LAYOUT, null);
		}
		// cPosition is always 0 because each group has one child, so this check means the exam has
		// at least one schedule entry. With 3 entries, 0 < 3 and the table is built; with an empty
		// list the child is hidden.
		if (gPosition < exam.schedules.size()
				&& cPosition < exam.schedules.get(gPosition).schedules.size()) {
			return createChildView(exam.schedules.get(gPosition).schedules,
					view);
		} else {
			// createGroupView with null only sets the view to GONE, so this hides the child view
			// just as a null list would in createChildView.
			return createGroupView(null, view);
		}
	}

	@Override
	public boolean hasStableIds() {
		// Every id above is 0, so the ids are reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

	/**
	 * The parameter shadows the exam field, so here exam is the single Exam of this group and not
	 * the whole list.
	 */
	private View createGroupView(Exam exam, View currentView) {
		if (exam == null) {
			currentView.setVisibility(View.GONE);
			return currentView;
		}
		// Restores visibility on a recycled view that an earlier call set to GONE.
		currentView.setVisibility(View.VISIBLE);
		try {
			TextView title = (TextView) currentView
					.findViewById(R.id.title);
			title.setText(exam.title);
			TextView description = (TextView) currentView
					.findViewById(R.id.date);
			// The dates are joined as they are, so start "S" and end "E" give "S to E".
			description.setText(exam.startDate + " to " + exam.endDate);
		} catch (Exception e) {
		}
		return currentView;

	}

	private View createChildView(List<ExamSchedule> examScheduleList,
			View currentView) {
		if (examScheduleList == null) {
			currentView.setVisibility(View.GONE);
			return currentView;
		}
		currentView.setVisibility(View.VISIBLE);

		TableLayout reportTable = (TableLayout) currentView
				.findViewById(R.id.report_table);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The child view is recycled across groups, so its old rows must be removed before
		// rebuilding, or rows from another exam would remain.
		reportTable.removeAllViews();
		// The header row reuses the same row layout with fixed column titles, so the table always
		// starts with this row.
		TableRow row = (TableRow) inflater.inflate(CHILD_ITEM_ROW, null);
		((TextView) row.findViewById(R.id.subject)).setText("Subject");
		((TextView) row.findViewById(R.id.max)).setText("Max marks");
		((TextView) row.findViewById(R.id.pass)).setText("Pass marks");
		((TextView) row.findViewById(R.id.obtained)).setText("Score");
		reportTable.addView(row);

		// One row is added per entry after the header, so 3 entries give 4 rows. An exception
		// while filling a row skips only that row.
		for (ExamSchedule e : examScheduleList) {
			try {
				row = (TableRow) inflater.inflate(CHILD_ITEM_ROW, null);

				((TextView) row.findViewById(R.id.subject)).setText(e.subject);
				((TextView) row.findViewById(R.id.max)).setText(e.maxMarks);
				((TextView) row.findViewById(R.id.pass)).setText(e.passMarks);
				((TextView) row.findViewById(R.id.obtained))
						.setText(e.marksObtained);
				reportTable.addView(row);

			} catch (Exception ex) {
			}
		}
		// Asks for a new layout pass because rows were added to a view that may already be
		// measured.
		currentView.requestLayout();
		return currentView;
	}

}
