/*
 * Shows the attachment whose URL arrives in the "url" extra, in a zoomable WebView with JavaScript
 * enabled.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class AttachmentViewerActivity extends BaseActivity {


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_viewer);
       
		WebView webView=(WebView) findViewById(R.id.webView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        String locationUrl = getProperty("url", String.class);

        // A URL ending in PDF in any case, such as report.pdf, is wrapped in an embedded document
        // viewer URL, because WebView does not render PDFs itself; other URLs load directly. The
        // extra must be present, because getProperty returns null when it is missing.
        if(locationUrl.toUpperCase().endsWith("PDF")){
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + locationUrl);
        }
        else {
            webView.loadUrl(locationUrl);
        }

    }
}
