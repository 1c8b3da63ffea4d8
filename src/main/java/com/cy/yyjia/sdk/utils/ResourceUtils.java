/*
 * Looks up a string resource by its name in the app's own package.
 */
package com.cy.yyjia.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    public static String getStringByString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
