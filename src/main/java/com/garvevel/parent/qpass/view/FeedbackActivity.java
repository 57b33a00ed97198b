/*
 * Shows a feedback conversation in a grid and lets the parent send a new message. On creation the
 * grid is filled with an empty FeedbackList at once. loadData then requests the "feedback" data,
 * with this activity passed as the DataHandler, and its dataUpdated and dataUpdateError callbacks
 * swap the grid adapter. onSend builds a FeedbackItem from the input field and passes it to
 * putData under the same "feedback" key with the same handler, so the answer comes back through
 * dataUpdated, which also empties the input field.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.FeedbackAdapter;
import com.garvevel.parent.qpass.dto.FeedbackItem;
import com.garvevel.parent.qpass.dto.FeedbackList;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.util.DateUtil;

public class FeedbackActivity extends BaseActivity implements DataHandler<FeedbackList> {
    /**
     * Bound in onCreate before any load starts. dataUpdated clears it on every successful result,
     * including the first load, not only after a send.
     */
    EditText inputField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        loadAdd();
        inputField = findViewById(R.id.text);
        // An empty list is set first so the grid has an adapter before any result arrives.
        setAdapter(new FeedbackList());
        loadData("feedback", this, null);
    }

    private void setAdapter(FeedbackList response) {
        GridView gridView = (GridView) findViewById(R.id.remarks);
        gridView.setAdapter(new FeedbackAdapter(response));
    }

    @Override
    public void dataUpdated(FeedbackList response, boolean fromCache) {
        hideProgress();
        inputField.setText("");
        setAdapter(response);
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        // On failure the grid is reset to an empty list, so messages shown earlier disappear, but
        // the typed text is kept.
        setAdapter(new FeedbackList());
    }

    @Override
    public Class<FeedbackList> getModelClass() {
        return FeedbackList.class;
    }

    public void onSend(View view) {
        String mssg = inputField.getText().toString();
        // Text made only of whitespace, such as "   ", trims to empty, so nothing is built or
        // sent.
        if (mssg != null && !mssg.trim().isEmpty()) {
            FeedbackItem feedback = new FeedbackItem();
            feedback.text = mssg;
            // The date and time are joined with one space, in whatever formats DateUtil returns.
            feedback.dateTime = DateUtil.todayDate() + " " + DateUtil.timeNow();
            feedback.parent = true;
            // Reads the sid of the student currently held in AppController.profile, which must be
            // set before this screen sends.
            feedback.sid = AppController.profile.sid;
            putData("feedback", this, feedback);
        }
    }

    /**
     * Builds a fixed list of nine sample items that mix parent and non-parent entries, with
     * hard-coded timestamps and texts.
     */
    private FeedbackList getFeedbackList() {
        FeedbackList list = new FeedbackList();
        FeedbackItem item = new FeedbackItem();
        item.parent = true;
        item.dateTime = "12.12.2018 2:30:10";
        item.text = "What are school timings";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = false;
        item.dateTime = "12.12.2018 2:50:10";
        item.text = "Week days 8:30 am to 3:30pm and 8:30am to 12:30 noon Saturday";
        list.feedbackItems.add(item);

        item = new FeedbackItem();
        item.parent = true;
        item.dateTime = "12.12.2018 3:30:10";
        item.text = "dgdgdgdfhfdfhfd  fdhdfhdfh  fdhdfhdfh";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = false;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = false;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);

        item = new FeedbackItem();
        item.parent = true;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = false;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = true;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);
        item = new FeedbackItem();
        item.parent = false;
        item.dateTime = "12.12.2018 24:30:10";
        item.text = "sdfsdgddhdf knklnklasf a sf s a fas fs af saf sa ";
        list.feedbackItems.add(item);

        return list;
    }
}
