/*
 * Two static helpers: one converts density-independent pixels to pixels for a context's display,
 * and the other shows a light-themed alert whose OK and Cancel buttons call the given listeners.
 */
package com.jalroza.dragonmini;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;

public class DialogUtils {
    public static float dpToPixels(Context context, int dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Any exception while building or showing the dialog is logged under APPLICATION_UTIL and
     * swallowed, so the caller gets no sign that nothing appeared. A null listener leaves its
     * button simply dismissing the dialog.
     */
    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);
            builder.setTitle(title).setMessage(message).setNegativeButton(R.string.txt_cancel, cancelListener).setPositiveButton(R.string.txt_ok, okListener);
            builder.create().show();
        } catch (Exception e) {
            Log.e("APPLICATION_UTIL", e.getMessage());
        }
    }
}
