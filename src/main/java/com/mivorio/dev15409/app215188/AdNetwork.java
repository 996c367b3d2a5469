package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every ad network. listener is told when the network's ad fails; fallbackActive marks a
 * network shown in the place of another one.
 */
public abstract class AdNetwork {
    AdFallbackListener listener;
    boolean fallbackActive;

    protected abstract boolean isAvailable();

    public abstract boolean show(Activity activity, ViewGroup adContainer, AdPosition position);

    public abstract View createView(LayoutInflater inflater);

    protected abstract boolean attach(View view);

    protected abstract int getLayoutId();

    void onStart(Activity activity) {}

    void onStop(Activity activity) {}

    void onDestroy(Activity activity) {}
}
