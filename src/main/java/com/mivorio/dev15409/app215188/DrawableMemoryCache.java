/*
 * Holds each icon that IconLoader loaded, keyed by resource id, so an id is read from resources
 * once and later requests get the same drawable object.
 */
package com.mivorio.dev15409.app215188;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Keeps loaded drawables in memory, keyed by their resource id.
 */
final class DrawableMemoryCache implements DrawableCache {
    private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

    @Override
    public boolean contains(int resId) {
        return drawables.indexOfKey(resId) >= 0;
    }

    @Override
    public Drawable get(int resId) {
        return drawables.get(resId);
    }

    @Override
    public void put(int resId, Drawable icon) {
        drawables.put(resId, icon);
    }
}
