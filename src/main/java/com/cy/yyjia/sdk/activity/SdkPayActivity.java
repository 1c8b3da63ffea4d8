/*
 * Shows one order and lets the player pay it with one of the configured pay types. onCreate reads
 * the PayInfo passed in the "PAY_INFO" extra, shows its goods name and money, then adds one button
 * per entry in the config's pay type list. A click posts the order with the stored account id and
 * that button's type. The activity finishes on every outcome; it reports success to the game's pay
 * listener only when the reply's status is "paid", and an error otherwise.
 */
package com.cy.yyjia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.*;

import com.cy.yyjia.sdk.bean.*;
import com.cy.yyjia.sdk.center.*;
import com.cy.yyjia.sdk.http.result.CodeDataResult;
import com.cy.yyjia.sdk.listener.PayListener;
import com.cy.yyjia.sdk.model.*;
import com.cy.yyjia.sdk.utils.ResourceUtils;
import com.google.gson.JsonParser;

public class SdkPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayInfo payInfo = (PayInfo) getIntent().getSerializableExtra("PAY_INFO");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView goods = new TextView(this);
        goods.setText(payInfo.getGoodsName() + "  " + payInfo.getMoney());
        layout.addView(goods);
        // Buttons follow the list order, so the first pay type is child 1, after the goods text at
        // child 0.
        for (PayType payType : SdkManager.getInstance().getConfigInfo().getPayTypeList()) {
            Button button = new Button(this);
            button.setText(payType.getName());
            button.setOnClickListener(v -> pay(payInfo, payType));
            layout.addView(button);
        }
        setContentView(layout);
    }

    private void pay(PayInfo payInfo, PayType payType) {
        PayListener listener = SdkCenter.getInstance().getPayListener();
        HttpModel.pay(SPModel.getAccountId(this), payType.getType(), payInfo, new CodeDataResult() {
            @Override
            public void onError(int code, String msg, Exception e) {
                listener.onError(msg);
                finish();
            }

            @Override
            public void onSuccess(String result) {
                if ("paid".equals(JsonParser.parseString(result).getAsJsonObject().get("status").getAsString())) {
                    listener.onSuccess();
                } else {
                    listener.onError(ResourceUtils.getStringByString(SdkPayActivity.this, "yyj_sdk_pay_unpaid"));
                }
                finish();
            }
        });
    }
}
