/*
 * Shows the details of the student in AppController.profile and embeds that student's web page
 * below them. onCreate fills the text views, configures the WebView, and calls loadPage, which
 * joins profileList.profileUrl with the student's sid. The inner myWebClient raises a progress
 * dialog when a page starts and hides it on finish or HTTP error. It keeps navigation on one
 * gallery host by sending other links back to loadPage. AppController.profile and profileList must
 * both be set before this activity starts.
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
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;

public class StudentProfileActivity extends BaseActivity {
    /**
     * Kept as a field so loadPage can reload it, including from myWebClient.
     */
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);
        loadAdd();
        // Below, phone2 is appended after a comma only when non-empty, e.g. "Phone : 111,222" or
        // "Phone : 111". The address always joins both parts with ", ".
        String clss = AppController.profile.clss;
        // Here the prefix needs stdSeq to be non-null and non-empty, so an empty sequence shows
        // the bare class.
        if (AppController.profile.stdSeq != null && !AppController.profile.stdSeq.isEmpty())
            clss = "["+AppController.profile.stdSeq+"] "+"Class&Sec."+clss;
        ((TextView)this.findViewById(R.id.studentClss)).setText(clss);
        ((TextView)this.findViewById(R.id.studentName)).setText(AppController.profile.name);
        ((TextView)this.findViewById(R.id.father)).setText("Father : "+AppController.profile.fName);
        ((TextView)this.findViewById(R.id.mother)).setText("Mother : "+AppController.profile.mName);
        ((TextView)this.findViewById(R.id.phone)).setText("Phone : "+AppController.profile.phone1+(AppController.profile.phone2 == null || AppController.profile.phone2.isEmpty() ? "" : ","+AppController.profile.phone2));
        ((TextView)this.findViewById(R.id.address)).setText("Address : "+AppController.profile.address1+", "+AppController.profile.address2);
        ((TextView)this.findViewById(R.id.info)).setText(AppController.profile.studentInfo);
        ((CircularNetworkImageView)findViewById(R.id.sudentimg)).setImageUrl(AppController.profile.imageUrl, AppController.getInstance().getImageLoader());
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webViewSetting = webView.getSettings();
        // JavaScript and DOM storage stay on for the page. File access, including from file URLs,
        // is off, and content access stays allowed.
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setAllowFileAccess(false);
        webViewSetting.setAllowContentAccess(true);
        webViewSetting.setAllowFileAccessFromFileURLs(false);
        webViewSetting.setAllowUniversalAccessFromFileURLs(false);
        webViewSetting.setDomStorageEnabled(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setDisplayZoomControls(false);
        // The client is set before loadPage so that the first load already raises the dialog and
        // goes through the link handling.
        webView.setWebViewClient(new myWebClient());
        loadPage();

    }

    public void loadPage() {
        // Plain concatenation with no separator, so profileUrl must end where the sid belongs,
        // e.g. a base ending in "id=" plus sid 7 gives "...id=7".
        webView.loadUrl(AppController.profileList.profileUrl+AppController.profile.sid);
    }

    public void onUpdate(View v){
        // This activity is not finished, so Back from the editor returns here.
        openApp(EditStudentProfileActivity.class);
    }

    public class myWebClient extends WebViewClient
    {
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // A null URL does not raise the dialog.
            if(url != null)
                StudentProfileActivity.this.showProgress("Please wait...");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Links leaving the gallery host reload the profile page instead
            Uri uri = Uri.parse(url);
            // Any link that is not plain http on that host is redirected, including https.
            if (!"http".equals(uri.getScheme()) || !"gallery.school.example".equals(uri.getHost()))
            {
                StudentProfileActivity.this.loadPage();
                // Both branches return true, so the WebView never navigates on its own. Allowed
                // links are loaded explicitly with view.loadUrl.
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url)
        {
            // Every finished page hides the dialog, including the profile page reloaded after a
            // redirect.
            StudentProfileActivity.this.hideProgress();
            String title=view.getTitle();

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP error on any resource also hides the dialog.
            StudentProfileActivity.this.hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }
    }
}
