package com.mivorio.dev15409.app215188;

import android.graphics.drawable.Drawable;

/**
 * Receives a drawable once its loading finishes.
 */
public interface DrawableTarget {
    public void onDrawableLoaded(Drawable icon);
}
