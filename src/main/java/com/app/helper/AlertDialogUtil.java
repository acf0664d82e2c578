/*
 * Shows a message in a dialog whose only button, OK, closes it, since its listener is null.
 */
package com.app.helper;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertDialogUtil {
    public static void showErrorDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
