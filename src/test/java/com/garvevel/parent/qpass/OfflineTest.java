/*
 * Checks that a data screen and the data service fall back to a reply kept in SQLite once the test
 * server stops. Each of the first two tests lets one reply arrive from the running server, then
 * stops the server and clears Volley's request cache, so only the SQLite store can supply the
 * second reply. That order, server up, then stop, then cache clear, then request again, is what
 * the offline assertions rely on. The third test checks that the store's DAO closes every cursor
 * it reads.
 */
package com.garvevel.parent.qpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.GridView;

import com.garvevel.parent.qpass.dto.Remarks;
import com.garvevel.parent.qpass.util.BaseDao;
import com.garvevel.parent.qpass.util.Constants;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.util.DefaultService;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.HomeActivity;
import com.garvevel.parent.qpass.view.RemarksActivity;
import com.obtetor.garvevel.parent.ac1816qpass.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 24: with the server down, a data screen shows the last reply kept in SQLite. */
public class OfflineTest extends ServerTestBase {

    @Test
    public void screenShowsItsLastCachedReplyWhenTheServerIsDown() {
        // Both visits open from this one dashboard, so the offline visit reuses the signed-in
        // state instead of signing in again, which would need the server.
        HomeActivity dashboard = dashboard("QP1001");
        RemarksActivity online = open(dashboard, "Remarks", RemarksActivity.class);
        GridView grid = online.findViewById(R.id.remarks);
        // The grid fills only after the reply arrives, so waitUntil pumps the main looper until at
        // least one row exists.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        // The row count and the first row's text are saved here, because the offline screen must
        // match both exactly.
        int count = grid.getAdapter().getCount();
        String first = itemText(grid, 0);

        // Once the server is stopped, every later network request fails, so the rows that follow
        // can only come from a store.
        server.stop();
        // Volley's own cache lives in the cache folder, which Android may empty; SQLite keeps the reply
        AppController.getInstance().getRequestQueue().getCache().clear();
        RemarksActivity offline = open(dashboard, "Remarks", RemarksActivity.class);
        GridView offlineGrid = offline.findViewById(R.id.remarks);
        // A timeout here means the screen got no kept reply to show.
        waitUntil(() -> offlineGrid.getAdapter().getCount() > 0);
        assertEquals(count, offlineGrid.getAdapter().getCount());
        assertEquals(first, itemText(offlineGrid, 0));
    }

    @Test
    public void aReplyTellsWhetherItCameFromTheServerOrFromSQLite() {
        // Signing in sets AppController.profile, and its clss and sid fields fill the request URL.
        dashboard("QP1001");
        String url = Constants.BASE_URL + "?serviceName=remarks&clss=" + AppController.profile.clss + "&id=" + AppController.profile.sid;
        // Records the cached flag of each dataUpdated call, in order; dataUpdateError adds
        // nothing, so a failed request leaves the list short and waitUntil times out.
        List<Boolean> fromCache = new ArrayList<>();
        DataHandler<Remarks> requester = new DataHandler<Remarks>() {
            public void dataUpdated(Remarks data, boolean cached) {
                fromCache.add(cached);
            }

            public void dataUpdateError() {
            }

            public Class<Remarks> getModelClass() {
                return Remarks.class;
            }
        };
        // With the server up, this first call is expected to report cached as false.
        DefaultService.getInstance().getObjectData(url, requester);
        waitUntil(() -> fromCache.size() == 1);
        server.stop();
        AppController.getInstance().getRequestQueue().getCache().clear();
        // The same URL is requested again after the stop and the cache clear, so the second flag
        // must be true.
        DefaultService.getInstance().getObjectData(url, requester);
        waitUntil(() -> fromCache.size() == 2);
        assertEquals(Arrays.asList(false, true), fromCache);
    }

    @Test
    public void readingTheStoreClosesEachCursor() {
        List<Cursor> cursors = new ArrayList<>();
        // An anonymous BaseDao subclass records each cursor passed to the two mapping methods
        // before delegating to them, so the cursors can be inspected after the reads return.
        BaseDao dao = new BaseDao(RuntimeEnvironment.getApplication()) {
            public String mapSingleResult(Cursor cursor) {
                cursors.add(cursor);
                return super.mapSingleResult(cursor);
            }

            public List<String> mapList(Cursor cursor) {
                cursors.add(cursor);
                return super.mapList(cursor);
            }
        };
        // One row keyed "a" goes into the network cache table; each of the three reads below looks
        // it up by a different query.
        dao.insert("a", Constants.NETWORK_CACHE, "kept");
        assertEquals("kept", dao.getById("a", Constants.NETWORK_CACHE));
        assertEquals("kept", dao.getAllById(Constants.NETWORK_CACHE, "a"));
        assertEquals(Arrays.asList("kept"), dao.getAll(Constants.NETWORK_CACHE));
        // The three reads together pass three cursors through the mapping methods, and each one
        // must already be closed once its read has returned.
        assertEquals(3, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
