package com.mivorio.dev15409.app215188;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets the drawable only if the ImageView still exists and its Integer tag equals expectedTag. A
 * view rebound to another request ignores the stale result.
 */
public final class ImageViewDrawableCallback implements DrawableTarget {
    private final int _expectedTag;
    private final SoftReference<ImageView> _imageViewRef;
    public ImageViewDrawableCallback(ImageView imageView, int expectedTag) {
        _imageViewRef = new SoftReference<ImageView>(imageView);
        _expectedTag = expectedTag;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView imageView = _imageViewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            if (tag != null && tag instanceof Integer) {
                if ((int)tag == _expectedTag) {
                    // Clearing the tag makes a second delivery for the same request a no-op.
                    imageView.setTag(null);
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }
}
