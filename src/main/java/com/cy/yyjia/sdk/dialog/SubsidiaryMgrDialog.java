/*
 * Lists the logged-in user's sub-accounts and lets the player switch to one or add another.
 * showDialog fetches the list for the stored uid and shows one item per account name. Picking an
 * item stores that entry's accountId and fires the game's login listener again. The add button
 * asks the server for a new sub-account and, once it answers, calls showDialog again to fetch and
 * show the refreshed list. Both requests use Result, which turns any failure into a toast.
 */
package com.cy.yyjia.sdk.dialog;

import android.app.*;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.http.result.CodeDataResult;
import com.cy.yyjia.sdk.model.*;
import com.cy.yyjia.sdk.utils.*;
import com.google.gson.*;

public class SubsidiaryMgrDialog {
    public void showDialog(Activity activity) {
        String uid = SPModel.getUid(activity);
        HttpModel.getSubsidiaryList(uid, new Result(activity) {
            @Override
            public void onSuccess(String result) {
                JsonArray accounts = JsonParser.parseString(result).getAsJsonArray();
                String[] names = accounts.asList().stream()
                        .map(account -> account.getAsJsonObject().get("name").getAsString()).toArray(String[]::new);
                new AlertDialog.Builder(activity)
                        .setTitle(ResourceUtils.getStringByString(activity, "yyj_sdk_subsidiary"))
                        .setItems(names, (dialog, which) -> {
                            // which is the clicked item's position and matches the index in
                            // accounts, because names was built in the same order.
                            SPModel.setAccountId(activity, accounts.get(which).getAsJsonObject().get("accountId").getAsString());
                            SdkCenter.getInstance().getLoginListener().onSuccess();
                        })
                        .setPositiveButton(ResourceUtils.getStringByString(activity, "yyj_sdk_add"),
                                (dialog, which) -> HttpModel.addSubsidiary(uid, new Result(activity) {
                                    @Override
                                    public void onSuccess(String result) {
                                        showDialog(activity);
                                    }
                                }))
                        .show();
            }
        });
    }

    private abstract static class Result implements CodeDataResult {
        private final Activity mActivity;

        Result(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onError(int code, String msg, Exception e) {
            ToastUtils.showShortToast(mActivity, msg);
        }
    }
}
