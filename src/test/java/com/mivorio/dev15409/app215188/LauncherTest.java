/*
 * Starts the launcher and checks the grid's labels and icons, a tap, cell rebinding, the icon
 * cache and AnimationStarter. Icons arrive in two steps: IconCache's thread loads them and posts
 * each delivery to the main looper. deliverIcons therefore joins that thread and then idles the
 * looper. cachedIcon reads the drawable the cache holds for an icon index, so tests can compare
 * identity with what a cell shows.
 */
package com.mivorio.dev15409.app215188;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher grid and the icon loading behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Activity000 launcher = Robolectric.buildActivity(Activity000.class).setup().get();
    private final GridView grid = (GridView) launcher.findViewById(R.id.grid);

    /**
     * Waits for IconCache's thread, then delivers what it posted to the main thread.
     */
    private void deliverIcons() throws InterruptedException {
        launcher.iconCache.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Drawable cachedIcon(int index) {
        // A fresh TypedArray is obtained and recycled here, apart from the weakly held one the
        // loader uses.
        TypedArray icons = launcher.getResources().obtainTypedArray(R.array.activity_000_icons);
        Drawable icon = launcher.iconCache.cache.get(icons.getResourceId(index, 0));
        icons.recycle();
        return icon;
    }

    @Test
    public void gridShowsEveryScreenWithItsLabelAndIcon() throws Exception {
        deliverIcons();
        assertEquals(13, grid.getChildCount());
        for (int i = 0; i < 13; i++) {
            View cell = grid.getChildAt(i);
            String name = Activity000.SCREENS[i].getSimpleName();
            // Labels come from the manifest; Website98378, for example, must read "Website 98378".
            assertEquals(name.replace("Website", "Website "), ((TextView) cell.findViewById(R.id.label)).getText().toString());
            Drawable icon = ((ImageView) cell.findViewById(R.id.icon)).getDrawable();
            assertNotNull(name, icon);
            // Compared by identity: the cell must show the very drawable the cache stored for
            // index i.
            assertTrue(name, icon == cachedIcon(i));
        }
    }

    @Test
    public void tapOpensThatScreen() {
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(Website98385.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cellReboundBeforeItsIconArrivesGetsTheNewIcon() throws Exception {
        deliverIcons();
        // Binds position 0 into a new cell, then rebinds that cell to position 1. A delivery for
        // position 0 must then be ignored because the cell now stands for 1.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.getAdapter().getView(1, cell, grid);
        ImageView icon = (ImageView) cell.findViewById(R.id.icon);
        new ImageViewDrawableCallback(icon, 0).onDrawableLoaded(cachedIcon(0));
        assertNull(icon.getDrawable());
        deliverIcons();
        assertTrue(icon.getDrawable() == cachedIcon(1));
        // A second delivery for the same request changes nothing.
        new ImageViewDrawableCallback(icon, 1).onDrawableLoaded(cachedIcon(0));
        assertTrue(icon.getDrawable() == cachedIcon(1));
    }

    @Test
    public void cacheServesRepeatedRequestsAndReloadedIcons() throws Exception {
        final Drawable[] delivered = new Drawable[2];
        // Asks for index 2 twice, with the icons array reloaded in between. Both deliveries must
        // be the same object, so the second is served from the cache by resource id.
        launcher.iconCache.loadIcon(2, icon -> delivered[0] = icon);
        deliverIcons();
        launcher.iconCache.reload(launcher.getResources());
        launcher.iconCache.loadIcon(2, icon -> delivered[1] = icon);
        deliverIcons();
        assertNotNull(delivered[0]);
        assertTrue(delivered[0] == delivered[1]);
    }

    @Test
    public void animationStartsOnlyOnAViewThatIsNotGone() {
        View view = new View(launcher);
        Animation animation = new AlphaAnimation(0, 1);
        view.setVisibility(View.GONE);
        // A GONE view must get no animation; the same starter must set it once the view is
        // visible.
        new AnimationStarter(view, animation).run();
        assertNull(view.getAnimation());
        view.setVisibility(View.VISIBLE);
        new AnimationStarter(view, animation).run();
        assertTrue(view.getAnimation() == animation);
    }
}
