package com.mivorio.dev15409.app215188;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the about dialog. Each view lookup is null-checked, so the layout may leave out any
 * section.
 */
final class DialogFactory {
    static AlertDialog createAboutDialog(Context c) {
        String versionName;
        TextView tv;
        String title = c.getString(R.string.about_dialog_title, c.getString(R.string.app_name));
        // The same themed context inflates the layout and builds the dialog, so both use the
        // AboutDialog style.
        Context themedContext = new ContextThemeWrapper(c, R.style.AboutDialog);
        View layout = View.inflate(themedContext, R.layout.about_dialog, null);
        tv = (TextView) layout.findViewById(R.id.app_version);
        if (tv != null) {
            // Empty when the package manager cannot find this package.
            versionName = getVersionName(c);
            tv.setText(Html.fromHtml(c.getString(R.string.about_dialog_app_version, versionName)));
        }
        tv = (TextView) layout.findViewById(R.id.app_developer);
        if (tv != null) {
            // Without LinkMovementMethod, links rendered by Html.fromHtml show but cannot be
            // tapped.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            String string = c.getString(R.string.about_dialog_developed_by, "<b><a href=\"http://www.mivorio.com/profiles/sample_developer\">sample_developer</a></b>");
            tv.setText(Html.fromHtml(string));
            tv.setVisibility(View.VISIBLE);
        }
        tv = (TextView) layout.findViewById(R.id.build_version);
        if (tv != null) {
            // Concatenation gives "4.0.11/313".
            versionName = "4.0.11/" + 313;
            tv.setText(c.getString(R.string.about_dialog_build_version, versionName));
        }
        tv = (TextView) layout.findViewById(R.id.copyright);
        if (tv != null) {
        	versionName = "2014";
            tv.setText(c.getString(R.string.about_dialog_copyright, versionName));
        }

        // One listener is shared by the logo and the banner.
        View.OnClickListener listener = new MivorioClickListener(c);
        View v = layout.findViewById(R.id.about_separator);
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        tv = (TextView) layout.findViewById(R.id.about_mivorio);
        if (tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            String string = c.getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://www.mivorio.com/profiles/sample_developer\">Mivorio</a></b>");
            tv.setText(Html.fromHtml(string));
        }

        v = layout.findViewById(R.id.mivorio_logo);
        if (v != null) {
            v.setOnClickListener(listener);
        }

        v = layout.findViewById(R.id.mivorio_banner);
        if (v != null) {
            v.setOnClickListener(listener);
        }

        tv = (TextView) layout.findViewById(R.id.custom_text);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }

        Analytics.isEnabled();

        v = layout.findViewById(R.id.analytics_notice);
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        // A null OK listener still dismisses the dialog when pressed.
        return new AlertDialog.Builder(themedContext)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, null)
            .setIcon(R.drawable.ic_launcher_icon)
            .create();
    }

    /**
     * Returns an empty string instead of throwing when the package is not found.
     */
    private static String getVersionName(Context c) {
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        return "";
    }
}
