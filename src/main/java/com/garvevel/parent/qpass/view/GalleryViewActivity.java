/*
 * Loads AppController.profileList.galleryUrl into the layout's WebView with zoom support and
 * built-in zoom controls on. profileList must already be set when this screen opens.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class GalleryViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView myWebView = (WebView) findViewById(R.id.webView);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.loadUrl(AppController.profileList.galleryUrl);
    }
}
