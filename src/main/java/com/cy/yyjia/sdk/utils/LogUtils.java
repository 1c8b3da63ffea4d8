package com.cy.yyjia.sdk.utils;

import android.util.Log;

/**
 * D logs under the tag "yyj_sdk" only when showBack is set; HttpClient checks sDebug before
 * calling it.
 */
public class LogUtils {
    public static boolean showBack = false;
    public static boolean sDebug = false;

    public static void D(String msg) {
        if (showBack) {
            Log.d("yyj_sdk", msg);
        }
    }
}
