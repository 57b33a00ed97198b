/*
 * Shows a student's diary for a chosen date, either as a page in a WebView or as a grid filled
 * from the "diary" data request. Web mode is chosen once in onCreate: it applies when the
 * profile's diaryUrl is non-blank. onGo is the single refresh path and is reached from the refresh
 * button, from a date change and from a delayed call after creation. The date shown in the
 * datePicker text view is the query date in both modes.
 */
package com.garvevel.parent.qpass.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.DiaryAdapter;
import com.garvevel.parent.qpass.dto.StudentDiary;
import com.garvevel.parent.qpass.util.DataHandler;

public class DiaryActivity extends BaseActivity implements DataHandler<StudentDiary>{

    /**
     * True when diaryUrl is neither null nor only whitespace; onGo uses it to choose between the
     * WebView and the data request.
     */
    private boolean web = false;
    /**
     * Assigned only in loadWeb, so it is set only in web mode; loadPage relies on this.
     */
    private WebView webView;
    private TextView datePicker;
    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        loadAdd();

        gridView = (GridView)findViewById(R.id.diary);
        web = AppController.getInstance().profileList.diaryUrl!=null &&
                !(AppController.getInstance().profileList.diaryUrl.trim().isEmpty());

        datePicker = ((TextView)findViewById(R.id.datePicker));
        datePicker.setText(todayDate());

        if(web) {
            // In web mode the grid is hidden and the WebView is shown instead.
            gridView.setVisibility(View.GONE);
            loadWeb();
        }

        ((FloatingActionButton)findViewById(R.id.refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGo(null);
            }
        });

        //To load event on activity create
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onGo(null);
            }
        },100);
    }

    /**
     * Shows the progress dialog while a page loads and hides it when the page finishes or an HTTP
     * error arrives.
     */
    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Progress is shown only when a URL is reported.
            if(url!=null){
                showProgress("Please wait...");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
            hideProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            hideProgress();
            view.getTitle();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A URL off this host is replaced by the galleryUrl page. A matching URL is
            // loaded into this WebView.
            Uri uri = Uri.parse(url);
            if (!"http".equals(uri.getScheme()) || !"gallery.example".equals(uri.getHost()))
            {
                view.loadUrl(AppController.profileList.galleryUrl);
                return true;
            }
            else
            {
                view.loadUrl(url);
            }
            return true;

        }
    }

    private void loadWeb(){
        webView = (WebView) findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        // JavaScript and DOM storage are enabled, file URL access is disabled, and zoom works by
        // pinch with no on-screen controls.
        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new myWebClient());
        loadPage();
    }

    public void onGo(View v){
        if(web)
            loadPage();
        else
            loadData("diary",this,""+datePicker.getText());
    }

    public void loadPage(){
        // The URL is diaryUrl followed directly by the student id, then "&date=" and the date
        // text, with no separator added between diaryUrl and the id.
        webView.loadUrl(AppController.profileList.diaryUrl +
                AppController.profile.sid+
                "&date=" + datePicker.getText());
    }

    @Override
    public void dataUpdated(StudentDiary response,boolean fromCache) {
        // The grid is refreshed before the progress dialog is hidden; on error an empty diary
        // clears the grid.
        setAdapter(response);
        hideProgress();
    }

    @Override
    public void dataUpdateError() {
        setAdapter(new StudentDiary());
        hideProgress();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The base handler runs first, so the reload uses the newly picked date.
        super.onDateSet(view,year, month, dayOfMonth);
        onGo(null);
    }

    @Override
    public Class<StudentDiary> getModelClass() {
        return StudentDiary.class;
    }

    private boolean notEmpty(String text){
        return text!=null && !text.isEmpty();
    }

    private void setAdapter(StudentDiary studentDiary){
        gridView.setAdapter(new DiaryAdapter(studentDiary));
    }
}
