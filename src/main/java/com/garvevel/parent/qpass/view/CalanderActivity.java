/*
 * Shows a grid of monthly attendance summaries fetched under the "monthsummary" key, and opens the
 * detail screen for the tapped month. onCreate installs the click listener and then requests data.
 * The DataHandler callbacks store the result in the response field, which the click listener reads
 * to pick the tapped month.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.CalanderAdapter;
import com.garvevel.parent.qpass.dto.MonthSummaryList;
import com.garvevel.parent.qpass.util.DataHandler;

import java.io.Serializable;

public class CalanderActivity extends BaseActivity implements DataHandler<MonthSummaryList>{

    /**
     * Set only by setAdapter; the click listener indexes its attendance list by grid position.
     */
    private MonthSummaryList response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calander);
        loadAdd();

        GridView gridView = ((GridView)findViewById(R.id.calander));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The tapped month is passed as the "monthSummary" extra, the key that
                // CalenderDetailsActivity reads.
                openApp(CalenderDetailsActivity.class,new String[]{"monthSummary"},
                        new Serializable[]{response.attendance.get(position)});
            }
        });
        // A null third argument means no extra parameter is sent with this request.
        loadData("monthsummary", this, null);
    }

    private void setAdapter(MonthSummaryList list){
        response = list;
        ((GridView)findViewById(R.id.calander)).setAdapter(new CalanderAdapter(list));
    }

    @Override
    public void dataUpdated(MonthSummaryList response,boolean fromCache) {
        hideProgress();
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        // On failure, an empty list replaces the grid contents so no stale months remain.
        hideProgress();
        setAdapter(new MonthSummaryList());
    }

    @Override
    public Class<MonthSummaryList> getModelClass() {
        return MonthSummaryList.class;
    }
}
