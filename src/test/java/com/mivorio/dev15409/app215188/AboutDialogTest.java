/*
 * Opens the about dialog on one website screen through its about menu item. It then checks the app
 * and developer texts, the developer link, the hidden optional sections, the logo and banner
 * links, and closing by OK. Each test gets a freshly built screen from the field initializer and
 * goes through openAbout. openAbout fails unless the item is handled and a dialog is showing.
 */
package com.mivorio.dev15409.app215188;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The about dialog, opened from a screen's about item.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {
    private final Website98390 screen = Robolectric.buildActivity(Website98390.class).setup().get();

    private AlertDialog openAbout() {
        // clickMenuItem returns what the screen's item handler returned; true means the about item
        // was handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutItemShowsTheAppAndItsMaker() {
        AlertDialog dialog = openAbout();
        assertEquals("About Websites", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0", text(dialog, R.id.app_version));
        assertEquals("Developed by sample_developer", text(dialog, R.id.app_developer));
        // The range 0 to 30 covers the whole 29-character developer line, so the first link span
        // found is the profile link.
        URLSpan[] links = ((Spanned) ((TextView) dialog.findViewById(R.id.app_developer)).getText())
                .getSpans(0, 30, URLSpan.class);
        assertEquals("http://www.mivorio.com/profiles/sample_developer", links[0].getURL());
        assertEquals("Build 4.0.11/313", text(dialog, R.id.build_version));
        assertEquals("Copyright 2014", text(dialog, R.id.copyright));
        assertTrue(text(dialog, R.id.about_mivorio).startsWith("Made with Mivorio"));
        assertEquals(View.GONE, dialog.findViewById(R.id.about_separator).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.custom_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.analytics_notice).getVisibility());
    }

    @Test
    public void logoAndBannerOpenTheMakersSite() {
        AlertDialog dialog = openAbout();
        for (int id : new int[] {R.id.mivorio_logo, R.id.mivorio_banner}) {
            // Each click must start exactly one activity, read back in order, so both the logo and
            // the banner must open the same site.
            dialog.findViewById(id).performClick();
            Intent site = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals("http://www.mivorio.com/", site.getDataString());
        }
    }

    @Test
    public void okClosesTheDialog() {
        AlertDialog dialog = openAbout();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's dismissal is posted to the main looper, so the looper is idled before
        // checking that the dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
