package com.mivorio.dev15409.app215188;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so a posted runnable does not keep it alive. Does nothing if the view was
 * collected, the animation is null, or the view is GONE.
 */
final class AnimationStarter implements Runnable {
    private final Animation _animation;
    private final WeakReference<View> _view;
    public AnimationStarter(View view, Animation animation) {
        _view = new WeakReference<View>(view);
        _animation = animation;
    }

    @Override
    public final void run() {
        View view = _view.get();
        if (view != null && _animation != null) {
            if (view.getVisibility() != View.GONE) {
                view.startAnimation(_animation);
            }
        }
    }
}
