/*
 * Lists exam schedules fetched under the "exams" key in a grid. Tapping an exam opens its
 * knowledge item, if it has one.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.ExamAdapter;
import com.garvevel.parent.qpass.dto.ExamScheduleList;
import com.garvevel.parent.qpass.util.DataHandler;

import java.io.Serializable;

public class ExamActivity extends BaseActivity implements DataHandler<ExamScheduleList>{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        loadAdd();
        // An empty schedule list is installed first so the grid has an adapter before data
        // arrives.
        setAdapter(new ExamScheduleList());
        loadData("exams", this, null);
    }

    /**
     * The listener is replaced together with the adapter, so each click indexes the same list that
     * is currently shown.
     */
    private void setAdapter(ExamScheduleList response){
        GridView gridView = ((GridView)findViewById(R.id.remarks));
        gridView.setAdapter(new ExamAdapter(response));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exams without a knowledge item ignore taps; otherwise the item is passed as the
                // "knowledgeItem" extra.
                if(response.schedules.get(position).knowledgeItem!=null)
                    openApp(KnowledgeDetailsActivity.class,new String[]{"knowledgeItem"},
                            new Serializable[]{response.schedules.get(position).knowledgeItem});
            }
        });
    }

    @Override
    public void dataUpdated(ExamScheduleList response,boolean fromCache) {
        hideProgress();
        setAdapter(response);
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
