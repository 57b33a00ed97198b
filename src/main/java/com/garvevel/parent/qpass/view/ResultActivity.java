/*
 * Shows exam results in an expandable list fed by the "exams" request. An empty ExamScheduleList
 * is bound before loading, so the list has an adapter from the start. A reply rebinds it with the
 * received schedule, and a failure rebinds an empty one.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.ReportsAdapter;
import com.garvevel.parent.qpass.dto.ExamScheduleList;
import com.garvevel.parent.qpass.util.DataHandler;

public class ResultActivity extends BaseActivity implements DataHandler<ExamScheduleList> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setAdapter(new ExamScheduleList());
        loadAdd();
        loadData("exams", this, null);
    }

    /**
     * Callers pass an empty ExamScheduleList, not null, for the no-data cases, and each call
     * builds a fresh ReportsAdapter around it.
     */
    private void setAdapter(ExamScheduleList examScheduleList) {
        ExpandableListView list = (ExpandableListView) findViewById(R.id.result);
        list.setAdapter(new ReportsAdapter(examScheduleList));
    }

    @Override
    public void dataUpdated(ExamScheduleList examScheduleList, boolean fromCache) {
        hideProgress();
        setAdapter(examScheduleList);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new ExamScheduleList());
    }

    @Override
    public Class<ExamScheduleList> getModelClass() {
        return ExamScheduleList.class;
    }
}
