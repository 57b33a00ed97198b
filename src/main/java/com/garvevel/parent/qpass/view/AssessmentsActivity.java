/*
 * Screen that shows the current student's report page in a WebView, with a grid of assessments
 * fetched through the base activity's loadData. The WebView loads the reports URL plus the student
 * id and shows a progress dialog while pages load; the sync button reloads that page. When the
 * assessment list arrives, each entry becomes a GalleryItem, and tapping one opens WebViewActivity
 * with that item's URL. On error an empty list is kept and the grid is left as it was.
 */
package com.garvevel.parent.qpass.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.GalleryAdapter;
import com.garvevel.parent.qpass.dto.Assessment;
import com.garvevel.parent.qpass.dto.AssessmentList;
import com.garvevel.parent.qpass.dto.GalleryItem;
import com.garvevel.parent.qpass.util.DataHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentsActivity extends BaseActivity implements DataHandler<AssessmentList> {




    WebView webView;
    AssessmentList assessmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessments);
        webView =  findViewById(R.id.webView);
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access is turned off and content access left on, while JavaScript and DOM storage
        // are enabled for the report page.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new myWebClient());

        FloatingActionButton syncButton= findViewById(R.id.sync);


        syncButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        // Header and ad setup, the report page and the assessments request all start here; the
        // request's result arrives later through dataUpdated or dataUpdateError.
        loadAdd();
        loadPage();
        loadData("assessments", this, null);
    }

    public void loadPage()
    {
        // Requires AppController.profileList and profile to be set already; the student id is
        // appended directly to reportsUrl.
        webView.loadUrl(AppController.profileList.reportsUrl+AppController.profile.sid);
    }


    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, including the reloads forced by shouldOverrideUrlLoading, opens a
            // progress dialog that onPageFinished or an HTTP error closes.
            if(url!=null)
                showProgress("Please wait...");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
        }
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            hideProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            view.getTitle();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the gallery host is browsed inside this view; anything else reloads the report page
            Uri uri = Uri.parse(url);
            // Only a plain http URL on exactly this host loads inside the view. An https URL on
            // the same host, or any other host, falls to the else branch, and the report page is
            // reloaded instead.
            if("http".equals(uri.getScheme()) && "media.parentportal.example".equals(uri.getHost()))
            {
                view.loadUrl(url);
                return true;
            }
            else
            {
                loadPage();
            }

            // Returning true in both branches tells the WebView the app handled the navigation
            // itself, so no link leaves this view.
            return true;

        }

    }

    @Override
    public void dataUpdated(AssessmentList data, boolean fromCache) {
        hideProgress();
        assessmentList=data;
        List<GalleryItem> gallery=new ArrayList<>();

        // Expects assessments to be non-null; the list order sets the grid order and the positions
        // used by clicks.
        for(Assessment assessment : assessmentList.assessments)
        {
            GalleryItem item= new GalleryItem();
            item.decription=assessment.title;
            item.url=assessment.url;
            item.id=assessment.id;
            gallery.add(item);
        }

        setAdapter((GridView) findViewById(R.id.gallery),gallery);

    }

    @Override
    public void dataUpdateError() {
        // The field gets an empty list but the grid is not touched, so items from an earlier load
        // stay visible.
        assessmentList =new AssessmentList();
        hideProgress();
    }

    @Override
    public Class<AssessmentList> getModelClass() {
        return AssessmentList.class;
    }



    private void setAdapter(GridView gridView,final List<GalleryItem> gallery) {

        gridView.setAdapter(new GalleryAdapter(gallery));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same gallery list that was given to the adapter, so
                // each click maps to the item shown.
                openApp(WebViewActivity.class, new String[] { "loctionUrl"}, new Serializable[] { gallery.get(position).url });

            }
        });

    }

}
