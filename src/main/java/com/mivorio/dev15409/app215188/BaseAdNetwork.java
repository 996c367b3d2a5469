package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the network's view in the screen's ad container. No ad provider is linked to this app, so
 * the network has no layout and is never available.
 */
public class BaseAdNetwork extends AdNetwork {

    @Override
    protected boolean isAvailable() {
        return getLayoutId() != 0;
    }

    @Override
    public boolean show(Activity activity, ViewGroup adContainer, AdPosition position) {
        if (position == AdPosition.NONE || !isAvailable()) {
            return false;
        }
        View view = createView(activity.getLayoutInflater());
        adContainer.addView(view);
        return attach(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    protected boolean attach(View view) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
