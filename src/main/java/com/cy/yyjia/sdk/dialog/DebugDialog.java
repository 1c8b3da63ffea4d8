/*
 * Shows an alert with the game id and channel, then the uid, account id, user name and session id
 * stored in SPModel, one per line; a value never stored shows as empty.
 */
package com.cy.yyjia.sdk.dialog;

import android.app.*;

import com.cy.yyjia.sdk.constants.Globals;
import com.cy.yyjia.sdk.model.SPModel;

public class DebugDialog {
    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("game id: " + Globals.GAME_ID + "\nchannel: " + Globals.CHANNEL_ID
                        + "\nuid: " + SPModel.getUid(activity) + "\naccount id: " + SPModel.getAccountId(activity)
                        + "\nuser name: " + SPModel.getUserName(activity) + "\nsession id: " + SPModel.getSessionId(activity))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
