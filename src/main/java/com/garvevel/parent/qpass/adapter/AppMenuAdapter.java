/*
 * Builds the home-screen grid of feature tiles from the feature flags in
 * AppController.profileList.menuItems. When the adapter is created, init() turns each enabled flag
 * into an AppMenuItem with a label, a description, a fixed id and a drawable, kept in a fixed
 * order. getView then inflates or reuses a cell and fills it through createView. getItemId exposes
 * each tile's fixed id, so code that handles clicks can tell features apart whatever subset is
 * enabled.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.AppMenuItem;
import com.garvevel.parent.qpass.dto.AppMenuItems;
import com.garvevel.parent.qpass.view.AppController;

import java.util.ArrayList;
import java.util.List;

public class AppMenuAdapter extends BaseAdapter {

    /**
     * Layout inflated for every grid cell that has no recycled view to reuse.
     */
    final static int ITEM_LAYOUT = R.layout.menu_grid_item;
    private Context context;
    /**
     * Initialised in its declaration, which comes before the initializer block, so the list
     * already exists when init() adds to it.
     */
    private List<AppMenuItem> menuItems = new ArrayList<>();

    {
        // This initializer runs on every construction and calls init() right away, so
        // AppController.profileList and its menuItems must already be set (FlashActivity sets
        // profileList before leaving the splash) or construction fails.
        context = AppController.getInstance().getApplicationContext();
        init();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < menuItems.size()) {
            return menuItems.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the tile's fixed feature id, not its position; for example, with only diary and exam
     * enabled, positions 0 and 1 give ids 2 and 4. Positions past the end give 0, which no tile
     * uses.
     */
    @Override
    public long getItemId(int position) {
        if (position < menuItems.size()) {
            return menuItems.get(position).id;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // Reuses the recycled cell when the grid supplies one, and inflates only when it is null;
        // it inflates with no parent, so the parent's layout params are not applied.
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = inflater.inflate(ITEM_LAYOUT, null);
        }
        // A position past the list still returns a view, handed to createView as null so the cell
        // is hidden.
        if (position < menuItems.size()) {
            return createView(menuItems.get(position), item);
        } else {
            return createView(null, item);
        }
    }

    private View createView(AppMenuItem menuItem, View item) {
        // GONE hides a cell asked for beyond the list, and VISIBLE below restores a recycled cell
        // that an earlier call hid.
        if (menuItem == null) {
            item.setVisibility(View.GONE);
            return item;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        // Any failure while looking up or filling the cell's image, title or description views is
        // dropped, and the cell is returned as far as it got.
        try {
            ((ImageView)item.findViewById(R.id.img)).setImageResource(menuItem.imageId);
            ((TextView)item.findViewById(R.id.title)).setText(menuItem.title);
            ((TextView)item.findViewById(R.id.description)).setText(menuItem.description);
        } catch (Exception e) {
        }
        return item;
    }

    /**
     * Adds one tile for each true flag, in the order of the checks below, which sets the grid
     * order. A tile's title and description come straight from the matching Label and Description
     * fields. If every flag is false, the list stays empty and getCount returns 0.
     */
    private void init() {
        AppMenuItems items = AppController.profileList.menuItems;
        Gson gson = new Gson();
        String itemJSON = gson.toJson(items);
        if(items.calendar) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.calendarLabel;
            menuItem.description = items.calendarDescription;
            menuItem.id = 1;
            menuItem.imageId = R.drawable.calander;
            menuItems.add(menuItem);
        }
        if(items.diary) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.diaryLabel;
            menuItem.description = items.diaryDescription;
            menuItem.id = 2;
            menuItem.imageId = R.drawable.diary;
            menuItems.add(menuItem);
        }
        if(items.remarks) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.remarksLabel;
            menuItem.description = items.remarksDescription;
            menuItem.id = 3;
            menuItem.imageId = R.drawable.remarks;
            menuItems.add(menuItem);
        }
        if(items.exam) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.examLabel;
            menuItem.description = items.examDescription;
            menuItem.id = 4;
            menuItem.imageId = R.drawable.exam;
            menuItems.add(menuItem);
        }
        if(items.reports) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.reportsLabel;
            menuItem.description = items.reportsDescription;
            menuItem.id = 5;
            menuItem.imageId = R.drawable.report;
            menuItems.add(menuItem);
        }
        if(items.assessments) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.assessmentsLabel;
            menuItem.description = items.assessmentsDescription;
            menuItem.id = 6;
            menuItem.imageId = R.drawable.assessments;
            menuItems.add(menuItem);
        }
        // The open quiz tile has id 14 but comes seventh, between assessments (6) and attendance
        // (7), so ids do not follow grid positions.
        if(items.openQuize) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.openQuizeLabel;
            menuItem.description = items.openQuizeDescription;
            menuItem.id = 14;
            menuItem.imageId = R.drawable.openquize;
            menuItems.add(menuItem);
        }

        if(items.attendance) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.attendanceLabel;
            menuItem.description = items.attendanceDescription;
            menuItem.id = 7;
            menuItem.imageId = R.drawable.attendance;
            menuItems.add(menuItem);
        }

        if(items.transport) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.transportLabel;
            menuItem.description = items.transportDescription;
            menuItem.id = 8;
            menuItem.imageId = R.drawable.transport;
            menuItems.add(menuItem);
        }

        if(items.finance) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.financeLabel;
            menuItem.description = items.financeDescription;
            menuItem.id = 9;
            menuItem.imageId = R.drawable.finance;
            menuItems.add(menuItem);
        }

        if(items.hostel) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.hostelLabel;
            menuItem.description = items.hostelDescription;
            menuItem.id = 10;
            menuItem.imageId = R.drawable.hostel;
            menuItems.add(menuItem);
        }

        if(items.timetable) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.timetableLabel;
            menuItem.description = items.timetableDescription;
            menuItem.id = 11;
            menuItem.imageId = R.drawable.timetable;
            menuItems.add(menuItem);
        }

        // Notifications uses id 13; no tile here uses id 12, so ids are not contiguous.
        if(items.notifications) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.notificationsLabel;
            menuItem.description = items.notificationsDescription;
            menuItem.id = 13;
            menuItem.imageId = R.drawable.notification;
            menuItems.add(menuItem);
        }

        if(items.dailyWork) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.dailyWorkLabel;
            menuItem.description = items.dailyWorkDescription;
            menuItem.id = 15;
            menuItem.imageId = R.drawable.dailywork;
            menuItems.add(menuItem);
        }

        if(items.knowledgeBase) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.knowledgeBaseLabel;
            menuItem.description = items.knowledgeBaseDescription;
            menuItem.id = 16;
            menuItem.imageId = R.drawable.knowledge;
            menuItems.add(menuItem);
        }

        // Feedback is the last check, so when it is enabled it is always the final tile, with id
        // 17.
        if(items.feedback) {
            AppMenuItem menuItem = new AppMenuItem();
            menuItem.title = items.feedbackLabel;
            menuItem.description = items.feedbackDescription;
            menuItem.id = 17;
            menuItem.imageId = R.drawable.feedback;
            menuItems.add(menuItem);
        }
    }

}
