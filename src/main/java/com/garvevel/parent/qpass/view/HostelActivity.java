/*
 * Shows hostel details loaded under the "hostel" key by turning a HostelInfo into a Remarks list,
 * so that RemarksAdapter can display it. The grid starts from an empty HostelInfo, and then each
 * result or error rebuilds the list through setAdapter.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.RemarksAdapter;
import com.garvevel.parent.qpass.dto.HostelInfo;
import com.garvevel.parent.qpass.dto.Remark;
import com.garvevel.parent.qpass.dto.Remarks;
import com.garvevel.parent.qpass.util.DataHandler;

public class HostelActivity extends BaseActivity implements DataHandler<HostelInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel);
        loadAdd();
        setAdapter(new HostelInfo());
        loadData("hostel", this, null);
    }

    /**
     * Rows come out in a fixed order: one enrollment row if enrolled, then one row for each
     * non-null facility title from 1 to 10. For example, enrolled with only title1 and title3 set
     * gives three rows: enrollment, title1, title3. A facility with a null title is skipped even
     * if its description is set, and a null description is passed on as it is.
     */
    private void setAdapter(HostelInfo response) {
        GridView gridView = (GridView) findViewById(R.id.data);
        Remarks remarks = new Remarks();
        // This first Remark is added only when enrolled. Otherwise it is replaced by the first
        // facility row and never shown.
        Remark remark = new Remark();
        if (response != null) {
            // The room type and number become the enrollment row's text under a fixed heading.
            if (response.enrolled) {
                remark.by = "Enrollment information";
                remark.remarks = response.roomTypeAndNo;
                remarks.remarks.add(remark);
            }
            // Without a fecilities object, only the enrollment row, if any, is shown.
            if (response.fecilities != null) {
                if (response.fecilities.title1 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title1;
                    remark.remarks = response.fecilities.description1;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title2 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title2;
                    remark.remarks = response.fecilities.description2;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title3 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title3;
                    remark.remarks = response.fecilities.description3;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title4 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title4;
                    remark.remarks = response.fecilities.description4;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title5 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title5;
                    remark.remarks = response.fecilities.description5;
                    remarks.remarks.add(remark);
                }

                if (response.fecilities.title6 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title6;
                    remark.remarks = response.fecilities.description6;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title7 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title7;
                    remark.remarks = response.fecilities.description7;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title8 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title8;
                    remark.remarks = response.fecilities.description8;
                    remarks.remarks.add(remark);
                }
                if (response.fecilities.title9 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title9;
                    remark.remarks = response.fecilities.description9;
                    remarks.remarks.add(remark);
                }

                if (response.fecilities.title10 != null) {
                    remark = new Remark();
                    remark.by = response.fecilities.title10;
                    remark.remarks = response.fecilities.description10;
                    remarks.remarks.add(remark);
                }
            }
        }
        // Even an empty Remarks gets a new adapter, so an empty response clears the grid.
        gridView.setAdapter(new RemarksAdapter(remarks));
    }

    @Override
    public void dataUpdated(HostelInfo response, boolean fromCache) {
        hideProgress();
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new HostelInfo());
    }

    @Override
    public Class<HostelInfo> getModelClass() {
        return HostelInfo.class;
    }
}
