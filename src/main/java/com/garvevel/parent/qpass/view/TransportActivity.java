/*
 * Fetches the student's transport details through loadData and shows them once the DataHandler
 * callback fires. setAdapter writes a route title and a multi-line description only when
 * info.enrolled holds, and otherwise leaves both views untouched. On a load error it is handed a
 * freshly constructed TransportInfo instead of server data.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.TransportInfo;
import com.garvevel.parent.qpass.util.DataHandler;

public class TransportActivity extends BaseActivity implements DataHandler<TransportInfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);
        loadAdd();
        loadData("transport", this, null);
    }

    private void setAdapter(TransportInfo info) {
        if (info.enrolled) {
            ((TextView) findViewById(R.id.title)).setText(info.droppoint + " - " + info.rout);
            // Each non-empty field becomes one "Caption : value" line, in the order listed. Null
            // or empty fields add nothing, e.g. only a driver name "X" gives "Driver Name : X"
            // plus a newline.
            StringBuffer desc = new StringBuffer();
            addToString(desc, info.diverName, "Driver Name");
            addToString(desc, info.driverPhone, "Driver Phone #");
            addToString(desc, info.helperName, "Helper Name");
            addToString(desc, info.helperPhone, "Helper Phone #");
            addToString(desc, info.pickpuTime, "Pickup Time");
            addToString(desc, info.dropTime, "Drop Time");
            addToString(desc, info.vehicleNO, "Vehicle No");
            addToString(desc, info.startTimeAtScl, "Start At School Time");
            addToString(desc, info.not, "Notes");
            ((TextView) findViewById(R.id.description)).setText(desc.toString());
        }
    }

    private void addToString(StringBuffer desc, String value, String caption) {
        // Every appended line ends with a newline, so the description also ends with one.
        if (value != null && !value.isEmpty())
            desc.append(caption + " : " + value + "\n");
    }

    @Override
    public void dataUpdated(TransportInfo result, boolean fromCache) {
        hideProgress();
        setAdapter(result);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new TransportInfo());
    }

    @Override
    public Class<TransportInfo> getModelClass() {
        return TransportInfo.class;
    }
}
