/*
 * Object exposed to page JavaScript. agree records acceptance in SPModel and then restarts login
 * on the UI thread, because JavaScript interface calls arrive on a background thread.
 */
package com.cy.yyjia.sdk.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.model.SPModel;

public class SdkJs {
    private final Activity mActivity;

    public SdkJs(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void agree() {
        SPModel.setAgreeStatus(mActivity, true);
        mActivity.runOnUiThread(() -> SdkCenter.getInstance().login());
    }
}
