/*
 * Shows one image inside a zoomable WebView by inserting its URL, read from the "loctionUrl"
 * property, into a fixed HTML page.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class WebViewActivity extends BaseActivity {
    private static String HTML = "<!DOCTYPE" + "html>" +
            "<html>"+"<head>" +
            "<style>img{height:auto;}" +
            "</style>" +
            "</head>" +
            "<body>" +
            "<img src=\"$$URL\"/>" +
            "</body>" +
            "</html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String imageUrl = getProperty("loctionUrl", String.class);
        WebView img = (WebView) findViewById(R.id.webView);

        img.getSettings().setSupportZoom(true);
        img.getSettings().setBuiltInZoomControls(true);
        // htmlEncode escapes quotes and angle brackets so the URL stays inside the src attribute
        // value. replace swaps every "$$URL" marker in the template.
        img.loadData(HTML.replace("$$URL", TextUtils.htmlEncode(imageUrl)), "text/html", "UTF-8");
    }
}
