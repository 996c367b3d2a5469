/*
 * Loads a drawable by its resource name, looked up among the drawables of the context's own
 * package.
 */
package com.mivorio.dev15409.app215188;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Gives the screens their drawables by resource name.
 */
final class IconFactory {
    Drawable getIcon(Context context, String name) {
        Resources resources = context.getResources();
        return resources.getDrawable(resources.getIdentifier(name, "drawable", context.getPackageName()));
    }
}
