package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Hands the screens' lifecycle to FallbackNetworkManager. onStart and onStop are called without
 * their screen: the screens call them right after super.onStart and super.onStop, which report the
 * screen to the application's lifecycle callbacks, so the screen reported last is theirs.
 */
final class ActivityLifecycleHelper {
    /**
     * The ad layout and position of the screen created last.
     */
    static LinearLayout adLayout;
    static AdPosition adPosition;

    private static Application trackedApplication;

    /**
     * The screen that the application reported started or stopped last.
     */
    private static Activity screen;

    static void setupAds(Activity activity, LinearLayout layout, AdPosition position) {
        adLayout = layout;
        adPosition = position;
        if (activity.getApplication() != trackedApplication) {
            trackedApplication = activity.getApplication();
            trackedApplication.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    static void onStart() {
        FallbackNetworkManager.onStart(screen);
    }

    /**
     * The ad networks have no pause or resume of their own.
     */
    static void onResume(Activity activity) {}

    static void onPause(Activity activity) {}

    static void pauseAds() {
        FallbackNetworkManager.checkNetworks();
    }

    static void onStop() {
        FallbackNetworkManager.onStop(screen);
    }

    static void onDestroy(Activity activity) {
        if (screen == activity) {
            screen = null;
        }
        if (adLayout != null && adLayout.getContext() == activity) {
            adLayout = null;
        }
        FallbackNetworkManager.onDestroy(activity);
    }

    static void onBackPressed(Activity activity) {
        FallbackNetworkManager.onCleanup();
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            screen = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            screen = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
