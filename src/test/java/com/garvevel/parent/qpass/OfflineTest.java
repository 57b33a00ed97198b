package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.RemarksActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import org.junit.Test;

/** Job 24: with the server down, a data screen shows the last reply kept in SQLite. */
public class OfflineTest extends ServerTestBase {

    @Test
    public void screenShowsItsLastCachedReplyWhenTheServerIsDown() {
        HomeActivity dashboard = dashboard("QP1001");
        RemarksActivity online = open(dashboard, "Remarks", RemarksActivity.class);
        GridView grid = online.findViewById(R.id.remarks);
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        int count = grid.getAdapter().getCount();
        String first = itemText(grid, 0);

        server.stop();
        // Volley's own cache lives in the cache folder, which Android may empty; SQLite keeps the reply
        AppController.getInstance().getRequestQueue().getCache().clear();
        RemarksActivity offline = open(dashboard, "Remarks", RemarksActivity.class);
        GridView offlineGrid = offline.findViewById(R.id.remarks);
        waitUntil(() -> offlineGrid.getAdapter().getCount() > 0);
        assertEquals(count, offlineGrid.getAdapter().getCount());
        assertEquals(first, itemText(offlineGrid, 0));
    }
}
