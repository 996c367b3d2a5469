package com.mivorio.dev15409.app215188;

import android.view.View;

/**
 * Told by an ad network when its ad fails, so that the next network can take its place.
 */
public interface AdFallbackListener {
    void resetFallbackIndex();

    void loadNextFallbackNetwork(View adView);
}
