/*
 * Runs the same checks on every class in Activity000.SCREENS, building each screen with
 * Robolectric as the launcher would start it. The checks cover the start page and web settings,
 * saved state against a navigation page, back navigation, the refresh and home items, and the web
 * clients. They also cover pause and resume and the stored action-bar theme. Fields named webView
 * and geolocationEnabled are reached by reflection, so every screen must keep those names. History
 * is faked with ShadowWebView entries rather than page loads.
 */
package com.mivorio.dev15409.app215188;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

/**
 * The 13 website screens, each started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {
    /**
     * The extra a caller sets to name the page to open; the screens must read this same key.
     */
    private static final String NAVIGATION_PAGE = "com.mivorio.dev15409.app215188.NAVIGATION_PAGE";

    private static Class<? extends SherlockActivity> screen(Class<?> cls) {
        // asSubclass throws, failing the test, for any screen that is not a SherlockActivity.
        return cls.asSubclass(SherlockActivity.class);
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    private static String page(Class<?> cls) {
        return "file:///android_asset/" + cls.getSimpleName() + "/index.html";
    }

    @Test
    public void eachScreenOpensItsStartPageWithItsSettingsAndNoAd() throws Exception {
        for (Class<?> cls : Activity000.SCREENS) {
            Activity activity = Robolectric.buildActivity(screen(cls)).setup().get();
            WebView webView = webView(activity);
            // The loaded URL would be recorded even for a missing file, so the asset is also
            // opened, which throws if it is absent.
            assertEquals(page(cls), shadowOf(webView).getLastLoadedUrl());
            activity.getAssets().open(cls.getSimpleName() + "/index.html").close();

            WebSettings settings = webView.getSettings();
            assertTrue(settings.getJavaScriptEnabled());
            assertTrue(settings.getDomStorageEnabled());
            assertTrue(settings.getBuiltInZoomControls());
            assertTrue(settings.getUseWideViewPort());

            LinearLayout content = (LinearLayout) activity.findViewById(R.id.contentLayout);
            // No ad view may join the content layout, so the web view must be its only child.
            assertEquals(cls.getSimpleName(), 1, content.getChildCount());
            assertTrue(content.getChildAt(0) == webView);
        }
    }

    @Test
    public void navigationPageWinsOverSavedStateWhichRestoresHistoryOtherwise() {
        for (Class<?> cls : Activity000.SCREENS) {
            ActivityController<? extends SherlockActivity> first = Robolectric.buildActivity(screen(cls)).setup();
            ShadowWebView history = shadowOf(webView(first.get()));
            // Two entries make b.html current with a.html behind it, so a restored history can be
            // told apart from a fresh load.
            history.pushEntryToHistory("file:///android_asset/a.html");
            history.pushEntryToHistory("file:///android_asset/b.html");
            Bundle saved = new Bundle();
            first.saveInstanceState(saved);

            // Same saved state plus a navigation page: the page must win, loading the start page
            // with no history left.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra(NAVIGATION_PAGE, "index.html");
            WebView navigated = webView(Robolectric.buildActivity(screen(cls), intent).setup(saved).get());
            assertEquals(page(cls), shadowOf(navigated).getLastLoadedUrl());
            assertFalse(navigated.canGoBack());

            // Without the extra, the saved history comes back, with b.html current and one step
            // back.
            WebView restored = webView(Robolectric.buildActivity(screen(cls)).setup(saved).get());
            assertEquals("file:///android_asset/b.html", restored.getUrl());
            assertTrue(restored.canGoBack());
        }
    }

    @Test
    public void backStepsThroughHistoryThenLeaves() {
        for (Class<?> cls : Activity000.SCREENS) {
            Activity activity = Robolectric.buildActivity(screen(cls)).setup().get();
            WebView webView = webView(activity);
            shadowOf(webView).pushEntryToHistory("file:///android_asset/a.html");
            shadowOf(webView).pushEntryToHistory("file:///android_asset/b.html");

            // With two entries the first press steps back once and keeps the screen open. That
            // leaves one entry, so canGoBack is false and the second press finishes the screen.
            pressBack(activity);
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(activity.isFinishing());

            pressBack(activity);
            assertTrue(cls.getSimpleName(), activity.isFinishing());
        }
    }

    private static void pressBack(Activity activity) {
        // A full press as a device sends it, down then up, whichever event a screen acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void menuRefreshesAndHomeReturnsToTheGrid() throws Exception {
        for (Class<?> cls : Activity000.SCREENS) {
            Activity activity = Robolectric.buildActivity(screen(cls)).setup().get();
            final int[] reloads = {0};
            // Swaps in a counting subclass so the test sees the refresh item call reload exactly
            // once.
            cls.getDeclaredField("webView").set(activity, new WebView(activity) {
                @Override
                public void reload() {
                    reloads[0]++;
                }
            });
            assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
            assertEquals(1, reloads[0]);

            // As in ActionBarHelper.handleMenuItem, home must start the launcher with
            // FLAG_ACTIVITY_CLEAR_TOP, closing the screens above it.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity000.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void webClientsShowSpinnerOpenDownloadsAndAnswerGeolocation() throws Exception {
        for (Class<?> cls : Activity000.SCREENS) {
            // Only create runs, so no options menu exists yet when the first onPageStarted
            // arrives.
            ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(screen(cls)).create();
            SherlockActivity activity = controller.get();
            WebView webView = webView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // Loading begins before the menu exists: the menu shows the spinner once it is built.
            client.onPageStarted(webView, page(cls), null);
            // A menu built after loading began must still show the spinner. Finishing clears it,
            // and a new start sets it again.
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            assertNotNull(cls.getSimpleName(), menu.findItem(R.id.refresh).getActionView());
            client.onPageFinished(webView, page(cls));
            assertNull(menu.findItem(R.id.refresh).getActionView());
            client.onPageStarted(webView, page(cls), null);
            assertNotNull(menu.findItem(R.id.refresh).getActionView());

            shadowOf(webView).getDownloadListener()
                    .onDownloadStart("http://example.com/file.zip", "", "", "application/zip", 1);
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://example.com/file.zip", download.getDataString());

            WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
            final Boolean[] allowed = {null};
            // Records the allow flag the chrome client passes; it stays null until the first
            // prompt.
            GeolocationPermissions.Callback callback = (origin, allow, retain) -> allowed[0] = allow;
            chrome.onGeolocationPermissionsShowPrompt("http://example.com", callback);
            // A prompt is refused while geolocationEnabled keeps its value after create. It is
            // allowed once the field is set to true.
            assertEquals(false, allowed[0]);
            cls.getDeclaredField("geolocationEnabled").setBoolean(activity, true);
            chrome.onGeolocationPermissionsShowPrompt("http://example.com", callback);
            assertEquals(true, allowed[0]);
        }
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        for (Class<?> cls : Activity000.SCREENS) {
            // Started but not resumed, so the later check proves that resume is what reaches the
            // web view.
            ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(screen(cls)).create().start();
            ShadowWebView webView = shadowOf(webView(controller.get()));
            assertFalse(webView.wasOnResumeCalled());
            controller.resume();
            assertTrue(webView.wasOnResumeCalled());
            assertFalse(webView.wasOnPauseCalled());
            controller.pause();
            assertTrue(webView.wasOnPauseCalled());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedThemeColoursTheBarOnCreateAndEveryStart() {
        // ActionBarHelper.applyTheme takes any non-zero value as the bar's background colour; 0
        // would keep the manifest theme.
        int theme = 0xFF2E7D32;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(ActionBarHelper.THEME_KEY, theme).commit();
        for (Class<?> cls : Activity000.SCREENS) {
            ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(screen(cls)).setup();
            assertEquals(cls.getSimpleName(), theme, barColour(controller.get()));

            // Paints the bar black so the later check proves the theme is applied again on
            // restart, not merely left over from create.
            controller.get().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
            controller.pause().stop().restart().resume();
            assertEquals(cls.getSimpleName(), theme, barColour(controller.get()));
        }
    }

    private static int barColour(Activity activity) {
        // Idles so pending layout is done, then renders the decor view. It reads the pixel at the
        // top centre, two pixels down, which the test takes to lie inside the action bar.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap.getPixel(root.getWidth() / 2, 2);
    }
}
