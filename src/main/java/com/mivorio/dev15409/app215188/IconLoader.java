package com.mivorio.dev15409.app215188;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;

/**
 * Runs on IconCache's thread: loads the icon of each pending request, through the DrawableCache,
 * and hands it to the request's target on the main thread. Ends when no request is left.
 */
final class IconLoader implements Runnable {
    private final IconCache iconCache;

    /**
     * Set by IconCache when it starts the thread, cleared here when the requests run out.
     */
    boolean running = false;

    IconLoader(IconCache iconCache, byte b) {
        this.iconCache = iconCache;
    }

    @Override
    public void run() {
        while (true) {
            final Pair<Integer, DrawableTarget> request;
            final Context context;
            final int resId;
            // The owner recycles the icons array while holding the same lock, so no lookup here
            // reads a recycled array.
            synchronized (iconCache.requests) {
                if (iconCache.requests.isEmpty()) {
                    running = false;
                    return;
                }
                request = iconCache.requests.remove(0);
                context = iconCache.contextRef.get();
                if (context == null) {
                    continue;
                }
                if (iconCache.iconsRef == null || iconCache.iconsRef.get() == null) {
                    // The weakly held array was collected: obtain it again.
                    iconCache.reload(context.getResources());
                }
                resId = iconCache.iconsRef.get().getResourceId(request.first, 0);
            }
            if (!iconCache.cache.contains(resId)) {
                iconCache.cache.put(resId, context.getResources().getDrawable(resId));
            }
            final Drawable icon = iconCache.cache.get(resId);
            iconCache.handler.post(new Runnable() {
                @Override
                public void run() {
                    request.second.onDrawableLoaded(icon);
                }
            });
        }
    }
}
