/*
 * Lists notifications in a grid and opens an item's attachment when it is tapped. onCreate binds
 * an empty list so the grid has an adapter at once, then requests "notifications" with this
 * activity as handler. A reply rebinds the grid with the received list, and a failure rebinds it
 * with an empty one.
 */
package com.garvevel.parent.qpass.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.NotificationsAdapter;
import com.garvevel.parent.qpass.dto.NotificationList;
import com.garvevel.parent.qpass.util.DataHandler;

public class NotificationsActivity extends BaseActivity implements DataHandler<NotificationList> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        loadAdd();
        setAdapter(new NotificationList());
        loadData("notifications", this, null);
    }

    /**
     * Each call replaces both the adapter and the click listener, and the listener captures this
     * response, so a tap's position always indexes the list currently shown.
     */
    private void setAdapter(final NotificationList response) {
        GridView remarks = (GridView) findViewById(R.id.remarks);
        remarks.setAdapter(new NotificationsAdapter(response));
        remarks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items without an attachment URL ignore taps; the others open the URL with
                // whatever app handles ACTION_VIEW.
                if (response.notifications.get(position).attachmentUrl != null) {
                    Intent i = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(response.notifications.get(position).attachmentUrl));
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void dataUpdated(NotificationList response, boolean fromCache) {
        hideProgress();
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        setAdapter(new NotificationList());
    }

    @Override
    public Class<NotificationList> getModelClass() {
        return NotificationList.class;
    }
}
