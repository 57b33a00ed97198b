/*
 * Hosts the gateway's payment page in a WebView and decides what Back does. onCreate loads the
 * link passed in and shows the accompanying text. The inner client keeps navigation inside the
 * view, shows progress on matching pages, and marks the payment finished when a loaded page's
 * title begins with "imPaymentSuccess|". Back then either goes on to the transaction list or asks
 * for confirmation.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class PaymentInstamojoActivity extends BaseActivity {

    /**
     * Set only by onPageFinished and never reset, so once true it stays true for this activity.
     */
    private boolean finished = false;
    String totalDue = "0";
    String description = "";
    String text = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_instamojo);
        String link = getProperty("link", String.class);
        totalDue = getProperty("totalDue", String.class);
        description = getProperty("description", String.class);
        text = getProperty("text", String.class);
        ((TextView) findViewById(R.id.text)).setText(text);
        WebView webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new myWebClient());
        webView.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        // After a successful payment, Back closes this screen and opens the transaction list with
        // the same due amount and description. Before that it asks whether to cancel: Yes clears
        // the session and closes the screen, and No only dismisses the dialog.
        if (finished) {
            super.onBackPressed();
            openApp(OnlineTransactionsActivity.class,
                    new String[]{"totalDue", "description"},
                    new String[]{totalDue, description});
        } else {
            new AlertDialog.Builder(PaymentInstamojoActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Confirm")
                    .setMessage("Are you sure you want to cancel the transaction?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().clearSession();
                            PaymentInstamojoActivity.this.finish();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();

        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps every link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Progress is shown only for URLs containing "garvevel" or "instamojo.com", but
            // onPageFinished hides it for every page.
            if (url != null && (url.contains("garvevel") || url.contains("instamojo.com"))) {
                showProgress("Please wait...");
            }
        }

        // What to do once the page loads completely.
        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            String title = view.getTitle();
            // Only the title prefix is checked, and anything after the bar is ignored.
            if (title != null && title.startsWith("imPaymentSuccess|")) {
                finished = true;
            }
        }
    }
}
