/*
 * Posts form-encoded requests to the base URL taken from the SDK_BASE_URL manifest metadata, so
 * init must run before post. Each post runs on its own thread, reads the whole reply as a JSON
 * object and hands the outcome back on the main thread. Code 200 calls onSuccess with data, or
 * with msg for a CodeMsgResult; any other code calls onError with that code and msg.
 */
package com.cy.yyjia.sdk.http;

import android.content.Context;
import android.net.Uri;
import android.os.*;

import com.cy.yyjia.sdk.http.result.*;
import com.cy.yyjia.sdk.utils.*;
import com.google.gson.*;

import java.net.*;
import java.util.*;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private String baseUrl;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        baseUrl = Utils.getMetaData(context, "SDK_BASE_URL");
    }

    private static void debug(String msg) {
        if (LogUtils.sDebug) {
            LogUtils.D(msg);
        }
    }

    public void post(String path, Map<String, String> params, CodeDataResult result) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Uri.Builder form = new Uri.Builder();
                params.forEach(form::appendQueryParameter);
                String body = form.build().getEncodedQuery();
                debug("request " + path + " " + body);
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes("UTF-8"));
                // The \\A delimiter makes next return the whole stream as one token.
                String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                debug("reply " + path + " " + reply);
                JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
                int code = json.get("code").getAsInt();
                String msg = json.get("msg").getAsString();
                // data is re-serialized JSON text, either an object or an array; a reply lacking
                // code, msg or data throws here and, like any network or parse failure, ends in
                // onError with -1.
                String data = json.get("data").toString();
                handler.post(() -> {
                    if (code == 200) {
                        result.onSuccess(result instanceof CodeMsgResult ? msg : data);
                    } else {
                        result.onError(code, msg, null);
                    }
                });
            } catch (Exception e) {
                handler.post(() -> result.onError(-1, e.toString(), e));
            }
        }).start();
    }
}
