/*
 * Shows quiz marks in a grid. onCreate requests "iit" with this activity as handler. A reply binds
 * the received list and a failure binds an empty one, so the grid is filled in either case.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.OpenQuizeAdapter;
import com.garvevel.parent.qpass.dto.QuizeMarksMarksList;
import com.garvevel.parent.qpass.util.DataHandler;

public class OpenQuizeActivity extends BaseActivity implements DataHandler<QuizeMarksMarksList> {

    private QuizeMarksMarksList response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_quize);
        loadAdd();
        loadData("iit", this, null);
    }

    private void setAdapter(QuizeMarksMarksList quizeMarksList) {
        this.response = quizeMarksList;
        ((GridView) findViewById(R.id.calander)).setAdapter(new OpenQuizeAdapter(quizeMarksList));
    }

    @Override
    public void dataUpdated(QuizeMarksMarksList quizeMarksList, boolean fromCache) {
        hideProgress();
        setAdapter(quizeMarksList);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        // The empty list replaces any earlier binding, so a failed load does not leave old marks
        // on screen.
        setAdapter(new QuizeMarksMarksList());
    }

    @Override
    public Class<QuizeMarksMarksList> getModelClass() {
        return QuizeMarksMarksList.class;
    }

}
