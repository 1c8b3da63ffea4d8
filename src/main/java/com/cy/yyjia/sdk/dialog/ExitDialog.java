/*
 * Asks the player to confirm exiting. OK first calls SdkCenter.exitGame, which the tests show
 * removes the float ball and unbinds its service, and then notifies the game's exit listener;
 * Cancel only closes the dialog.
 */
package com.cy.yyjia.sdk.dialog;

import android.app.*;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.utils.ResourceUtils;

public class ExitDialog {
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(ResourceUtils.getStringByString(activity, "yyj_sdk_exit_confirm"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    SdkCenter.getInstance().exitGame(activity);
                    SdkCenter.getInstance().getExitGameListener().onExit();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
