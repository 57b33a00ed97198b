/*
 * Lists SMS notifications from the NotificationList given to the constructor, one Notification per
 * row in the shared remarks layout. getView reuses or inflates a row. createView builds a title
 * from the time, shows the message as the description, and shows the icon only for notifications
 * that carry an attachment url.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.Notification;
import com.garvevel.parent.qpass.dto.NotificationList;
import com.garvevel.parent.qpass.view.AppController;

public class NotificationsAdapter extends BaseAdapter {

    private NotificationList notificationList;

    static final int ITEM_LAYOUT = R.layout.remarks_grid_item;

    /**
     * Application context from the singleton, fetched when the adapter is created and used only to
     * get the inflater.
     */
    private Context context = AppController.getInstance().getApplicationContext();

    public NotificationsAdapter(NotificationList notificationList) {
        this.notificationList = notificationList;
    }

    @Override
    public int getCount() {
        return notificationList.notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row handed back by the list is reused; a new one is inflated only when none is given.
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(ITEM_LAYOUT, null);
        }

        // Out-of-range positions hide the row.
        if (position < notificationList.notifications.size()) {
            final Notification item = notificationList.notifications.get(position);

            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(Notification item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        try {
            TextView textView = (TextView) view.findViewById(R.id.title);
            // With dateTime "X" the title is "SMS : X : "; with no dateTime it is just "SMS : ".
            textView.setText("SMS : "+(item.dateTime != null ? item.dateTime+" : " : ""));

            TextView desc = (TextView) view.findViewById(R.id.description);
            desc.setText(item.message);

            ImageView icon = (ImageView) view.findViewById(R.id.icon);

            // Visibility is set in both branches because a recycled row may still show the icon
            // from an earlier notification.
            if (item.attachmentUrl != null) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
        return view;
    }
}
