package com.mivorio.dev15409.app215188;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website98395 extends SherlockActivity {

    WebView webView;
    int actionBarStyle = -1;


    private static IconFactory iconFactory = new IconFactory();

    private int savedActionBarStyle = -1;
    private MenuItem refreshItem;
    boolean keepAlive = false;
    boolean showProgressOnMenu = false;

    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Looks the method up by name at run time and silently ignores a missing method or any
     * exception it throws. Does nothing before the WebView exists.
     */
    private void callWebViewMethod(String name) {
        if (webView == null) {
            return;
        }
        try {
            Method method = WebView.class.getMethod(name);
            method.invoke(webView);
        } catch (NoSuchMethodException e) {}
        catch (IllegalAccessException e) {}
        catch (InvocationTargetException e) {}
    }

    protected final void showRefreshProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website98395);

        // -1 means no style has been chosen yet, so a value set before onCreate is kept.
        if (actionBarStyle == -1) {
            actionBarStyle = ActionBarHelper.readTheme(this);
        }

        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ActionBarHelper.setBackButton(ab, false, iconFactory.getIcon(this, "button_grid"));
            ActionBarHelper.applyTheme(ab, actionBarStyle);
        }

        // Must run before onPause and onResume call CookieSyncManager.getInstance(), which throws
        // if no instance was created first.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClientImpl(Website98395.this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebViewClientImpl(Website98395.this));

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setLightTouchEnabled(true);
        webViewSettings.setDatabaseEnabled(true);
        webViewSettings.setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webViewSettings.setDomStorageEnabled(true);

        // PluginState exists from API level 8, the first level above 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webViewSettings.setPluginState(WebSettings.PluginState.ON);
        }


        // One flag drives zoom controls, zoom support, overview mode and wide viewport together.
        webViewSettings.setBuiltInZoomControls(zoomEnabled);
        webViewSettings.setSupportZoom(zoomEnabled);
        webViewSettings.setLoadWithOverviewMode(zoomEnabled);
        webViewSettings.setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadHandler(this));

        String externalUrl = "";
        Intent i = getIntent();
        if (i != null) {
            externalUrl = i.getStringExtra("com.mivorio.dev15409.app215188.NAVIGATION_PAGE");
        }
        // A non-empty navigation extra wins, even over saved state. Without one, saved history is
        // restored, or else the default content URL is loaded.
        if (externalUrl == null || externalUrl.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website98395_webview_content));
            }
        } else {
            externalUrl = "file:///android_asset/" + "Website98395/" + externalUrl;
            webView.loadUrl(externalUrl);
        }


        ActivityLifecycleHelper.setupAds(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
        AdHelper.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Dialog id 0 is the about dialog; every other id goes to the superclass.
            case 0:
                dialog = DialogFactory.createAboutDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getSupportMenuInflater();
        mi.inflate(R.menu.webview_options_menu, menu);
        mi.inflate(R.menu.default_options_menu, menu);

        // The refresh item exists only after inflation, so pending progress is applied here.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back steps through WebView history first and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Reports the item as handled even when there is no WebView to reload.
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                // Other items go to ActionBarHelper first and reach the superclass only if it
                // declines them.
                result = ActionBarHelper.handleMenuItem(this, item);
                if (!result) {
                    result = super.onOptionsItemSelected(item);
                }
        }
        return result;
    }



    @Override
    protected void onPause() {
        // Ads and the helper pause before the superclass; the WebView and cookie sync pause after
        // it.
        ActivityLifecycleHelper.pauseAds();
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            default:
                super.onPrepareDialog(id, dialog);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs the steps of onPause in reverse order.
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This bundle is what onCreate restores when no navigation extra is present.
        webView.saveState(outState);
    }





    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart();
        // Reapplied on every start, not only at creation.
        ActionBarHelper.applyTheme(getSupportActionBar(), actionBarStyle);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop();
    }

    /**
     * Shows the refresh spinner while a page loads.
     */
    private static final class WebViewClientImpl extends WebViewClient {
        private final Website98395 activity;

        WebViewClientImpl(Website98395 activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            activity.showProgressOnMenu = true;
            activity.showRefreshProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.showProgressOnMenu = false;
            activity.hideRefreshProgress();
        }
    }

    /**
     * Answers a page's geolocation request with the screen's geolocationEnabled flag.
     */
    private static final class WebChromeClientImpl extends WebChromeClient {
        private final Website98395 activity;

        WebChromeClientImpl(Website98395 activity) {
            this.activity = activity;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            callback.invoke(origin, activity.geolocationEnabled, false);
        }
    }
}
