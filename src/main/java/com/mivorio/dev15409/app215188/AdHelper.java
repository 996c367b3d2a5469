package com.mivorio.dev15409.app215188;

import android.app.Activity;

/**
 * Starts the ad module.
 */
final class AdHelper {
    private static AdNetwork network;

    /**
     * Creates the app's network on the first call and shows it where the screen registered its
     * ads with ActivityLifecycleHelper.setupAds.
     */
    static void initialize(Activity activity) {
        if (network == null) {
            network = new DefaultAdNetwork();
            network.listener = new FallbackNetworkManager();
        }
        network.show(activity, ActivityLifecycleHelper.adLayout, ActivityLifecycleHelper.adPosition);
    }
}
