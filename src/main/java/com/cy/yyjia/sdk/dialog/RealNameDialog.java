/*
 * Collects a real name and ID card number in a dialog and saves them, with the derived age, under
 * the logged-in user name. The OK listener is replaced after show, so a bad entry keeps the dialog
 * open: the listener toasts and returns instead of dismissing. An empty name, a number whose
 * length is not 18, or a birth date that cannot be read is rejected.
 */
package com.cy.yyjia.sdk.dialog;

import android.app.*;
import android.widget.*;

import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.*;

import java.time.*;
import java.time.format.DateTimeFormatter;

/** Age: whole years since the birth date in digits 7-14 (yyyyMMdd) of the 18-digit ID card number. */
public class RealNameDialog {
    public void showDialog(Activity activity) {
        LinearLayout layout = Utils.form(activity, "yyj_sdk_real_name", "yyj_sdk_id_card");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getStringByString(activity, "yyj_sdk_authentication"))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String realName = ((EditText) layout.getChildAt(0)).getText().toString();
            String idCard = ((EditText) layout.getChildAt(1)).getText().toString();
            int age;
            try {
                // substring throws on fewer than 14 characters and parse throws on an impossible
                // date; both end up in the catch.
                age = Period.between(LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                        LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                // -1 lets the age check below reject any number whose date could not be read.
                age = -1;
            }
            if (realName.isEmpty() || idCard.length() != 18 || age < 0) {
                ToastUtils.showShortToast(activity, ResourceUtils.getStringByString(activity, "yyj_sdk_real_name_error"));
                return;
            }
            // Keys the record by the current user name from SPModel, so each account keeps its own
            // real-name data.
            SPModel.setRealNameInfo(activity, SPModel.getUserName(activity), realName, idCard, age);
            dialog.dismiss();
        });
    }
}
