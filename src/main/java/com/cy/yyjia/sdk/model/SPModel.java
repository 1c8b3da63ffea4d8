/*
 * Stores SDK state as strings in the private "yyj_sdk" shared preferences file. Every setter
 * writes String.valueOf of its value through put, and every getter reads through get, which
 * returns "" for a missing key. Boolean getters parse that text, so a missing flag reads as false.
 * Session values use fixed keys that belong to whichever user is logged in, while real-name keys
 * are prefixed with the user name: user "a" gets "a_real_name", "a_id_card", "a_age" and
 * "a_authentication".
 */
package com.cy.yyjia.sdk.model;

import android.content.Context;

public class SPModel {
    private static String get(Context context, String key) {
        return context.getSharedPreferences("yyj_sdk", Context.MODE_PRIVATE).getString(key, "");
    }

    private static void put(Context context, String key, Object value) {
        // apply writes to disk in the background, but a get right afterwards already sees the new
        // value, because the in-memory map updates at once.
        context.getSharedPreferences("yyj_sdk", Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getAccountId(Context context) { return get(context, "account_id"); }
    /**
     * The age comes back as the text of the int stored by setRealNameInfo, for example "19".
     */
    public static String getAge(Context context, String userName) { return get(context, userName + "_age"); }
    public static boolean getAgreeStatus(Context context) { return Boolean.parseBoolean(get(context, "agree")); }
    public static String getIDCard(Context context, String userName) { return get(context, userName + "_id_card"); }
    public static boolean getLoginStatus(Context context) { return Boolean.parseBoolean(get(context, "login")); }
    public static String getRealName(Context context, String userName) { return get(context, userName + "_real_name"); }
    public static String getSessionId(Context context) { return get(context, "session_id"); }
    public static String getUid(Context context) { return get(context, "uid"); }
    public static String getUserName(Context context) { return get(context, "user_name"); }

    public static boolean isAuthentication(Context context, String userName) {
        return Boolean.parseBoolean(get(context, userName + "_authentication"));
    }

    public static void setAccountId(Context context, String accountId) { put(context, "account_id", accountId); }
    public static void setAgreeStatus(Context context, boolean agree) { put(context, "agree", agree); }
    public static void setCookies(Context context, String cookies) { put(context, "cookies", cookies); }
    public static void setLoginStatus(Context context, boolean login) { put(context, "login", login); }

    public static void setRealNameInfo(Context context, String userName, String realName, String idCard, int age) {
        put(context, userName + "_real_name", realName);
        put(context, userName + "_id_card", idCard);
        put(context, userName + "_age", age);
        put(context, userName + "_authentication", true);
    }

    public static void setSessionId(Context context, String sessionId) { put(context, "session_id", sessionId); }
    public static void setUid(Context context, String uid) { put(context, "uid", uid); }
    public static void setUserName(Context context, String userName) { put(context, "user_name", userName); }
}
