package com.mivorio.dev15409.app215188;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a fallback network's ad view in the place of the ad view that failed.
 */
final class AdViewBuilder {
    /**
     * Returns null for layout id 0, the id of a network with no layout.
     */
    static View build(View adView, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        ViewGroup parent = (ViewGroup) adView.getParent();
        View view = LayoutInflater.from(adView.getContext()).inflate(layoutId, parent, false);
        if (parent != null) {
            int index = parent.indexOfChild(adView);
            parent.removeViewAt(index);
            parent.addView(view, index);
        }
        return view;
    }
}
