/*
 * Singleton facade that forwards config lookup, float view show and hide, and permission results
 * to the SdkCenter singleton, adding no logic of its own.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;

import com.cy.yyjia.sdk.constants.ConfigInfo;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public ConfigInfo getConfigInfo() {
        return SdkCenter.getInstance().getConfigInfo();
    }

    public void hideFloatView(Activity activity) {
        SdkCenter.getInstance().hideFloatView(activity);
    }

    /**
     * Passes the three arguments unchanged to SdkCenter.onRequestPermissionsResult.
     */
    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        SdkCenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showFloatView(Activity activity) {
        SdkCenter.getInstance().showFloatView(activity);
    }
}
