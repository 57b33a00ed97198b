/*
 * Shows remarks in a grid. An empty Remarks is bound before "remarks" is requested with this
 * activity as handler. A reply rebinds the grid with the received data, and a failure rebinds an
 * empty set so no earlier data stays on screen.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.RemarksAdapter;
import com.garvevel.parent.qpass.dto.Remarks;
import com.garvevel.parent.qpass.util.DataHandler;

public class RemarksActivity extends BaseActivity implements DataHandler<Remarks> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        loadAdd();
        setAdapter(new Remarks());
        loadData("remarks", this, null);
    }

    /**
     * Every call builds a new adapter, which replaces whatever the grid showed.
     */
    private void setAdapter(Remarks remarks) {
        GridView remarksView = (GridView) findViewById(R.id.remarks);
        remarksView.setAdapter(new RemarksAdapter(remarks));
    }

    @Override
    public void dataUpdated(Remarks remarks, boolean fromCache) {
        hideProgress();
        setAdapter(remarks);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new Remarks());
    }

    @Override
    public Class<Remarks> getModelClass() {
        return Remarks.class;
    }
}
