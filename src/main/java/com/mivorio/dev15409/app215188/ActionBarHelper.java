package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the screens' action bar and handles the menu items that every screen shares.
 */
final class ActionBarHelper {
    /**
     * Settings key of the action-bar theme: 0 is the manifest theme, any other value the bar's
     * background colour.
     */
    static final String THEME_KEY = "actionbar_theme";

    static int readTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(THEME_KEY, 0);
    }

    static void applyTheme(ActionBar actionBar, int theme) {
        if (actionBar != null && theme != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(theme));
        }
    }

    static void setBackButton(ActionBar actionBar, boolean showUp, Drawable icon) {
        actionBar.setIcon(icon);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }

    /**
     * Home goes back to the launcher grid, closing the screens above it; about shows dialog 0.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(activity, Activity000.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                return true;
            case R.id.about:
                activity.showDialog(0);
                return true;
            default:
                return false;
        }
    }
}
