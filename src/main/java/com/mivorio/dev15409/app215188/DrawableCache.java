package com.mivorio.dev15409.app215188;

import android.graphics.drawable.Drawable;

/**
 * Stores loaded drawables keyed by their resource id.
 */
public interface DrawableCache {
    boolean contains(int resId);
    Drawable get(int resId);
    void put(int resId, Drawable icon);
}
