/*
 * Opens the intent's "url" in a JavaScript-enabled WebView titled by the "title" extra, letting
 * SdkCenter attach its JavaScript interface before the page loads.
 */
package com.cy.yyjia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.cy.yyjia.sdk.center.SdkCenter;

public class WebViewToActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        SdkCenter.getInstance().addJavaScript(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
