/*
 * Maps each SDK call to a server path and its form parameters, then hands them to HttpClient. Most
 * calls go through post, which pairs its trailing strings in order as key, value, key, value. pay
 * instead builds its map from PayInfo's fields through a Gson round trip and adds account_id and
 * pay_type. uploadRole takes a CodeMsgResult, so its success callback receives the reply's msg
 * rather than its data.
 */
package com.cy.yyjia.sdk.model;

import android.content.Context;

import com.cy.yyjia.sdk.bean.PayInfo;
import com.cy.yyjia.sdk.constants.Globals;
import com.cy.yyjia.sdk.http.HttpClient;
import com.cy.yyjia.sdk.http.result.*;
import com.google.gson.Gson;

import java.util.*;

public class HttpModel {
    private static void post(String path, CodeDataResult result, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Callers must pass an even count, because an odd one makes keysAndValues[i + 1] run past
        // the array; for example, "uid", u yields {uid=u}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpClient.getInstance().post(path, params, result);
    }

    public static void addSubsidiary(String uid, CodeDataResult result) {
        post("sdk/subsidiary/add", result, "uid", uid);
    }

    public static void getSubsidiaryList(String uid, CodeDataResult result) {
        post("sdk/subsidiary/list", result, "uid", uid);
    }

    public static void initSDK(Context context, CodeDataResult result) {
        post("sdk/init", result, "game_id", String.valueOf(Globals.GAME_ID), "channel", Globals.CHANNEL_ID);
    }

    public static void login(String userName, String password, CodeDataResult result) {
        post("sdk/login", result, "username", userName, "password", password);
    }

    public static void pay(String accountId, String payType, PayInfo payInfo, CodeDataResult result) {
        Map<String, String> params = new Gson().fromJson(new Gson().toJson(payInfo), Map.class);
        params.put("account_id", accountId);
        params.put("pay_type", payType);
        HttpClient.getInstance().post("sdk/pay", params, result);
    }

    public static void uploadRole(Context context, String uid, String accountId, String roleId, String roleName,
                                  String roleLevel, String serverName, CodeMsgResult result) {
        post("sdk/role", result, "uid", uid, "account_id", accountId, "role_id", roleId, "role_name", roleName,
                "role_level", roleLevel, "server_name", serverName);
    }
}
