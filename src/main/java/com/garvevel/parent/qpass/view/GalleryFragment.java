/*
 * Builds a web view with zoom enabled and loads the gallery address held in
 * AppController.profileList into it. Callers can also use loadPage to reload the page.
 * AppController.profileList must be set before the view is created or reloaded.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

/**
 * "Gallery & News" tab: the school gallery page, profileList.galleryUrl, as GalleryViewActivity
 * shows it.
 */
public class GalleryFragment extends BaseFragment {

    private WebView myWebView;

    public static GalleryFragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_view, container, false);
        myWebView = (WebView) view.findViewById(R.id.webView);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        loadPage();
        return view;
    }

    /**
     * (Re)loads the gallery page once the view exists.
     */
    public void loadPage() {
        // Before onCreateView the view is null and the call does nothing; onCreateView loads the
        // page itself once the view exists.
        if (myWebView != null) {
            myWebView.loadUrl(AppController.profileList.galleryUrl);
        }
    }
}
