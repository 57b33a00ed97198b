/*
 * Lists daily work entries fetched under the "dailywork" key, using the same layout and grid id as
 * the remarks screen.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.DailyWorkAdapter;
import com.garvevel.parent.qpass.dto.DailyWorkList;
import com.garvevel.parent.qpass.util.DataHandler;

public class DailyWorkActivity extends BaseActivity implements DataHandler<DailyWorkList>{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        loadAdd();
        // An empty list is installed first so the grid has an adapter before the request finishes.
        setAdapter(new DailyWorkList());
        loadData("dailywork", this, null);
    }

    private void setAdapter(DailyWorkList list){
        ((GridView)findViewById(R.id.remarks)).setAdapter(new DailyWorkAdapter(list));
    }

    @Override
    public void dataUpdated(DailyWorkList response,boolean fromCache) {
        // Each callback builds a new adapter instead of updating the existing one.
        hideProgress();
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new DailyWorkList());
    }

    @Override
    public Class<DailyWorkList> getModelClass() {
        return DailyWorkList.class;
    }
}
