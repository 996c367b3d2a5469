/*
 * Places the ad view as the second of two children of a container, so a change of index or a
 * removed view shows up. The fallback manager, with no network to load, must leave the view in
 * place. AdViewBuilder must return null for layout id 0 and otherwise swap its built view in at
 * the same index.
 */
package com.mivorio.dev15409.app215188;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad fallback, configured with LeadBolt off.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
    private final View adView = new View(RuntimeEnvironment.getApplication());

    public AdsTest() {
        container.addView(new View(RuntimeEnvironment.getApplication()));
        container.addView(adView);
    }

    @Test
    public void fallbackFindsNoNetworkAndLeavesTheAdView() {
        FallbackNetworkManager manager = new FallbackNetworkManager();
        // Called with the real view and with null; neither call may throw or change the container.
        manager.loadNextFallbackNetwork(adView);
        manager.loadNextFallbackNetwork(null);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) == adView);
    }

    @Test
    public void builderPutsTheNetworksViewInThePlaceOfTheAdView() {
        assertNull(AdViewBuilder.build(adView, 0));
        assertTrue(container.getChildAt(1) == adView);

        // Any inflatable layout would do; this one's root is a ProgressBar, which tells the built
        // view apart from the old one.
        View built = AdViewBuilder.build(adView, R.layout.actionbar_indeterminate_progress);
        assertTrue(built instanceof ProgressBar);
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) == built);
        assertNull(adView.getParent());
    }
}
