/*
 * Checks DialogUtils on a plain Robolectric activity. showDialog must put up an AlertDialog with
 * the given title and message whose buttons reach the passed listeners. A null context must show
 * nothing, and dpToPixels must scale by screen density.
 */
package com.jalroza.dragonmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void showDialogShowsTitleMessageAndCallsTheButtonListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        DialogUtils.showDialog(activity, "Exit", "Leave the app?", (dialog, which) -> clicked.add("ok"), (dialog, which) -> clicked.add("cancel"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is the support-library AlertDialog, so its title view has appcompat's
        // alertTitle id, not the platform one.
        assertEquals("Exit", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Leave the app?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button's click reaches the listener through a message on the main looper, so the
        // looper must be idled before the listener has run.
        shadowOf(Looper.getMainLooper()).idle();
        // A null negative listener is accepted; only the positive button is clicked this time,
        // which adds "ok" after "cancel".
        DialogUtils.showDialog(activity, "Exit", "Leave the app?", (d, which) -> clicked.add("ok"), null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "ok"), clicked);
    }

    @Test
    public void showDialogWithoutContextShowsNothing() {
        DialogUtils.showDialog(null, "Exit", "Leave the app?", null, null);
        // No dialog appears and no exception escapes when the context is null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPixelsScalesByDensity() {
        // xhdpi has density 2, so 16 dp gives 32 px.
        assertEquals(32f, DialogUtils.dpToPixels(Robolectric.buildActivity(Activity.class).get(), 16), 0f);
    }
}
