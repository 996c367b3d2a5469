/*
 * Renders web content in a WebView, choosing a bundled asset page named by an intent extra,
 * otherwise a saved state, otherwise a default URL from a string resource. Two nested clients act
 * on the activity's fields. The view client sets showProgress and shows a spinner in the refresh
 * item while a page loads, and the chrome client answers geolocation prompts from
 * geolocationEnabled. Lifecycle callbacks forward to ActivityLifecycleHelper, and pause and resume
 * also reach the WebView and the cookie sync.
 */
package com.mivorio.dev15409.app215188;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class Website98383 extends SherlockActivity {
    // Instance variables
    // --------------------------------------------------------------------------------------------
    private static IconFactory resourceHelper = new IconFactory();

    WebView webView;
    /**
     * Null before onCreateOptionsMenu, so page callbacks that come first only set showProgress,
     * and the menu picks it up when built.
     */
    private MenuItem refreshItem;
    
    /**
     * -1 means no theme has been read; onCreate reads it and onStart applies it again at every
     * start.
     */
    int themeId = -1;
    private int extraId = -1;
    boolean extraFlag = false;
    boolean showProgress = false;
    /**
     * Left false, onCreate keeps WebView geolocation disabled and the chrome client denies every
     * prompt.
     */
    boolean geolocationEnabled = false;

    // Private methods
    // --------------------------------------------------------------------------------------------
    // Calls a no-argument WebView method by name through reflection.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod matches only a public method taking no parameters. A missing method or
                // an exception from the call is caught, and the lifecycle method proceeds.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (final NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Ignored.
            }
        }
    }

    
    
   /**
    * Sets four options in onCreate: built-in zoom controls, pinch zoom, a wide viewport and
    * starting zoomed out to fit.
    */
   private boolean zoomEnabled = true;

    // Protected methods
    // --------------------------------------------------------------------------------------------
    protected final void showProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    // Methods of SherlockActivity
    // --------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // The helper is notified before super, whose default handling finishes the activity.
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }


    /**
     * The layout is set before findViewById, and both clients are attached before any loadUrl, so
     * the first load already drives the spinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website98383);

        if(themeId == -1)
        	themeId = ActionBarHelper.readTheme(this);
        
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setBackButton(actionBar, false,
                    resourceHelper.getIcon(this, "button_grid"));
            ActionBarHelper.applyTheme(actionBar, themeId);
        }
        // Required before onPause and onResume call CookieSyncManager.getInstance, which throws
        // IllegalStateException when no instance was created.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website98383ChromeClient(this, (byte) 0));
        
        if(geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Website98383ViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // For a package named a.b this is "/data/data/a.b/databases/", under the app's private
        // storage.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, so plugins are enabled from API 8, where setPluginState exists.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        
        webView.setDownloadListener(new DownloadHandler(this));
        
         // getStringExtra returns null for an absent extra, so the check below treats a missing
         // page name and an empty one the same.
         String address = "";
        final Intent intent = getIntent();
        if (intent != null) {
        	address = intent.getStringExtra("com.mivorio.dev15409.app215188.NAVIGATION_PAGE");
        }
        
        // A navigation page from the intent takes precedence over a saved state.
        if (address != null && !address.equals("")) {
             String url = "file:///android_asset/Website98383/" + address;
        	webView.loadUrl(url);
         } else if (savedInstanceState != null) {
             // Restores the history that onSaveInstanceState saved with saveState.
             webView.restoreState(savedInstanceState);
         } else {
           webView.loadUrl(getString(R.string.Website98383_webview_content));
        }
        
        final LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupAds(this, contentLayout, AdPosition.NONE);
        AdHelper.initialize(this);
    }
    
    /**
     * Id 0 builds the about dialog. Other ids go to the framework, which returns null for ids it
     * does not handle.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        final Dialog dialog;
        switch (id) {
            case 0:
                dialog = DialogFactory.createAboutDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
    

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Accounts for a load that began before the menu existed, which would otherwise show no
        // spinner until the next load.
        if (showProgress) {
            showProgressIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // With page history, back steps back in the WebView and is consumed; otherwise the default
        // key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Starts true, so refresh counts as handled even when there is no WebView to reload.
        boolean handled = true;
        switch (item.getItemId()) {
        //Checks for our refresh button
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                // Because || short-circuits, super is consulted only when the helper returns
                // false.
                handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // Ads are paused and the helper told before super.onPause; the WebView and the cookie sync
        // stop after it.
        ActivityLifecycleHelper.pauseAds();
    	ActivityLifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // Stop the sync while we're paused
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
	}
    @Override
    protected void onResume() {
        // The reverse of onPause: super first, then the WebView and the cookie sync, with the
        // helper told last.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history that onCreate later hands to restoreState.
		webView.saveState(outState);
	}
    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart();
        ActionBarHelper.applyTheme(getSupportActionBar(), themeId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop();
    }

    /**
     * Shows the refresh spinner while a page loads.
     */
    private static final class Website98383ViewClient extends WebViewClient {
        private final Website98383 activity;

        Website98383ViewClient(Website98383 activity, byte b) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The flag is set first, so a menu created later during this load still shows the
            // spinner.
            activity.showProgress = true;
            activity.showProgressIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.showProgress = false;
            activity.hideProgressIndicator();
        }
    }

    /**
     * Answers a page's geolocation request with the screen's geolocationEnabled flag.
     */
    private static final class Website98383ChromeClient extends WebChromeClient {
        private final Website98383 activity;

        Website98383ChromeClient(Website98383 activity, byte b) {
            this.activity = activity;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            // The second argument grants or denies the origin. False as the third keeps the answer
            // from lasting beyond the current page, so later requests ask again.
            callback.invoke(origin, activity.geolocationEnabled, false);
        }
    }
}
