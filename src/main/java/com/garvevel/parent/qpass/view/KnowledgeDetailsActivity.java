/*
 * Shows one knowledge item's title and description and opens its attachment on request. onCreate
 * reads the item passed in under "knowledgeItem" and fills two text views, and onAttachment later
 * uses the same stored item to decide how the attachment opens.
 */
package com.garvevel.parent.qpass.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.KnowledgeItem;

import java.io.Serializable;

public class KnowledgeDetailsActivity extends BaseActivity {

    /**
     * Kept from onCreate so onAttachment can read it; when it is null the screen text stays as
     * laid out and attachment taps do nothing.
     */
    KnowledgeItem knowledgeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        loadAdd();
        knowledgeItem = getProperty("knowledgeItem", KnowledgeItem.class);
        if (knowledgeItem != null) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(knowledgeItem.title);
            TextView description = (TextView) findViewById(R.id.description);
            description.setText(knowledgeItem.description);
        }
    }

    public void onAttachment(View image) {
        if (knowledgeItem != null && knowledgeItem.attachmentUrl != null) {
            // Upper-casing makes the suffix test case-insensitive: "notes.pdf" goes to the in-app
            // viewer with the URL under "url", while "photo.jpg" goes to whatever app handles
            // ACTION_VIEW.
            if (knowledgeItem.attachmentUrl.toUpperCase().endsWith(".PDF")) {
                openApp(AttachmentViewerActivity.class,
                        new String[]{"url"},
                        new Serializable[]{knowledgeItem.attachmentUrl});
            } else {
                Intent i = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(knowledgeItem.attachmentUrl));
                startActivity(i);
            }
        }
    }
}
