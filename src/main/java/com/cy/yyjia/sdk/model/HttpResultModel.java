package com.cy.yyjia.sdk.model;

import com.cy.yyjia.sdk.bean.SdkInitInfo;
import com.google.gson.*;

public class HttpResultModel {
    /** Null when unreadable or without the base and float ball info that SdkCenter reads. */
    public static SdkInitInfo parseSdkInitResult(String result) {
        try {
            SdkInitInfo info = new Gson().fromJson(result, SdkInitInfo.class);
            if (info == null || info.getBaseInfo() == null || info.getBaseInfo().getFloatBallInfo() == null) {
                return null;
            }
            return info;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
