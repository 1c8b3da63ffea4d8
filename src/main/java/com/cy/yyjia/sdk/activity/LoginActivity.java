/*
 * Builds a login form in code and signs the user in with the entered account and password.
 * onCreate asks Utils.form for two fields, masks the second and adds a button that calls login.
 * login rejects an empty field with a toast and otherwise posts through HttpModel.login. Replies
 * arrive on the main thread, so onSuccess can store the returned ids in SPModel, mark the user
 * logged in, notify the game's login listener and close the screen. onError only toasts the
 * message and leaves the form open for another try.
 */
package com.cy.yyjia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.*;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.http.result.CodeDataResult;
import com.cy.yyjia.sdk.model.*;
import com.cy.yyjia.sdk.utils.*;
import com.google.gson.*;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = Utils.form(this, "yyj_sdk_account", "yyj_sdk_password");
        // The fields are children 0 and 1, in the order their hint names were passed; the button
        // added later becomes child 2.
        EditText account = (EditText) layout.getChildAt(0);
        EditText password = (EditText) layout.getChildAt(1);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText(ResourceUtils.getStringByString(this, "yyj_sdk_login"));
        login.setOnClickListener(v -> login(account.getText().toString(), password.getText().toString()));
        layout.addView(login);
        setContentView(layout);
    }

    private void login(String userName, String password) {
        if (userName.isEmpty() || password.isEmpty()) {
            ToastUtils.showShortToast(this, ResourceUtils.getStringByString(this, "yyj_sdk_input_empty"));
            return;
        }
        Activity activity = this;
        HttpModel.login(userName, password, new CodeDataResult() {
            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(activity, msg);
            }

            @Override
            public void onSuccess(String result) {
                JsonObject data = JsonParser.parseString(result).getAsJsonObject();
                SPModel.setUserName(activity, userName);
                SPModel.setUid(activity, data.get("uid").getAsString());
                SPModel.setAccountId(activity, data.get("accountId").getAsString());
                SPModel.setSessionId(activity, data.get("sessionId").getAsString());
                SPModel.setLoginStatus(activity, true);
                SdkCenter.getInstance().getLoginListener().onSuccess();
                finish();
            }
        });
    }
}
