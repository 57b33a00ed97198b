/*
 * Lists feedback messages as a conversation, one FeedbackItem per row from the FeedbackList given
 * to the constructor. getView reuses or inflates the feedback row. createView then uses the item's
 * parent flag to put the message and its time into either the parent tile or the school tile, and
 * hides the other tile.
 */
package com.garvevel.parent.qpass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.FeedbackItem;
import com.garvevel.parent.qpass.dto.FeedbackList;
import com.garvevel.parent.qpass.view.AppController;

public class FeedbackAdapter extends BaseAdapter {

    private FeedbackList feedbackList;

    static final int ITEM_LAYOUT = R.layout.feedback_grid_item;

    private Context context = AppController.getInstance().getApplicationContext();

    public FeedbackAdapter(FeedbackList feedbackList) {
        this.feedbackList = feedbackList;
    }

    @Override
    public int getCount() {
        return feedbackList.feedbackItems.size();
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
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(ITEM_LAYOUT, null);
        }

        // Positions past the end hide the row instead of reading the list.
        if (position < feedbackList.feedbackItems.size()) {
            final FeedbackItem item = feedbackList.feedbackItems.get(position);

            return createView(item, view);
        } else {
            return createView(null, view);
        }
    }
    private View createView(FeedbackItem item, View view) {
        if (item == null) {
            view.setVisibility(View.GONE);
            return view;
        }
        view.setVisibility(View.VISIBLE);
        // A missing view id or other failure is caught and ignored, and the row is returned as it
        // stands.
        try {
            // Only the chosen tile's date and text are updated; the other tile keeps old text but
            // is hidden, so that text is not seen.
            if (item.parent) {
                TextView textView = (TextView) view.findViewById(R.id.date_time1);
                textView.setText(item.dateTime);
                textView = (TextView) view.findViewById(R.id.parent);
                textView.setText(item.text);
                // Both tiles have their visibility set on every call because a recycled row may
                // last have shown the opposite side.
                view.findViewById(R.id.school_tile).setVisibility(View.GONE);
                view.findViewById(R.id.parent_tile).setVisibility(View.VISIBLE);
            } else {
                TextView textView = (TextView) view.findViewById(R.id.date_time2);
                textView.setText(item.dateTime);
                textView = (TextView) view.findViewById(R.id.school);
                textView.setText(item.text);
                view.findViewById(R.id.school_tile).setVisibility(View.VISIBLE);
                view.findViewById(R.id.parent_tile).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        return view;
    }
}
