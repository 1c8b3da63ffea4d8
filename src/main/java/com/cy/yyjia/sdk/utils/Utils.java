/*
 * Helpers for parsing ints, building input forms, reading manifest metadata and clearing WebView
 * cookies.
 */
package com.cy.yyjia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;
import android.widget.*;

public class Utils {
    /**
     * Parses the text of any value as an int and returns 0 when it is not a number: "12" gives 12,
     * while "a" or null gives 0.
     */
    public static int checkInt(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Adds one empty EditText per hint name, in argument order, so callers find field n at child
     * n.
     */
    public static LinearLayout form(Context context, String... hintNames) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String hintName : hintNames) {
            EditText field = new EditText(context);
            field.setHint(ResourceUtils.getStringByString(context, hintName));
            layout.addView(field);
        }
        return layout;
    }

    /**
     * A key missing from the metadata comes back as the text "null" from String.valueOf.
     */
    public static String getMetaData(Context context, String key) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void removeAllCookie(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
