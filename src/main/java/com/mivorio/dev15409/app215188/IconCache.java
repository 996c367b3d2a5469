package com.mivorio.dev15409.app215188;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the icon TypedArray through a weak reference, so it may vanish before recycle() runs.
 */
public final class IconCache {
    final DrawableCache cache;
    final Handler handler = new Handler();
    final IconLoader loader = new IconLoader(this, (byte)0);
    final ArrayList<Pair<Integer, DrawableTarget>> requests;
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconsRef = null;

    private int iconsResId = 0;
    Thread thread = new Thread(loader);

    IconCache(DrawableCache drawableCache, Context context) {
        cache = drawableCache;
        requests = new ArrayList<Pair<Integer, DrawableTarget>>();
        iconsResId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(context);
        Resources resources = context.getResources();
        if (resources != null) {
            iconsRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Queues the icon at index of the icons array for target and starts the loader if it is not
     * running.
     */
    public final void loadIcon(int index, DrawableTarget target) {
        synchronized (requests) {
            requests.add(Pair.create(index, target));
            if (!loader.running) {
                loader.running = true;
                if (thread.getState() != Thread.State.NEW) {
                    thread = new Thread(loader);
                }
                thread.start();
            }
        }
    }

    public final void recycle() {
        if (iconsRef != null) {
            TypedArray typedArray = iconsRef.get();
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Null resources leave iconsRef pointing at the array just recycled.
     */
    public final void reload(Resources resources) {
        recycle();
        if (resources != null) {
            iconsRef = new WeakReference<TypedArray>(resources.obtainTypedArray(iconsResId));
        }
    }
}
