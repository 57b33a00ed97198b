/*
 * Displays one news item passed in under "news": its image is fetched by URL through the shared
 * Volley image loader, and its summary and content fill two text views.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.NewsItem;

public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // The item must be present, since its fields are read directly below with no null check.
        NewsItem news = getProperty("news", NewsItem.class);
        ((NetworkImageView) findViewById(R.id.image)).setImageUrl(news.imageUrl, AppController.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.summary)).setText(news.summary);
        ((TextView) findViewById(R.id.content)).setText(news.content);
    }

}
