// Stands in for the android-recording library's notification helper.
package com.skd.androidrecording.utils;

import android.app.AlertDialog;
import android.content.Context;

public class NotificationUtils {
    public static void showInfoDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
