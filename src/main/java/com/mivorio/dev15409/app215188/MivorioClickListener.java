package com.mivorio.dev15409.app215188;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's site when the about dialog's logo or banner is clicked.
 */
final class MivorioClickListener implements View.OnClickListener {
    private final Context context;

    MivorioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mivorio.com/")));
    }
}
