/*
 * Hosts one WebView screen that shows a bundled asset page named by the launching intent, a
 * restored browsing state, or a default URL from string resources, in that order of preference.
 * onCreate themes the action bar, configures the WebView, attaches the two nested callback classes
 * and chooses what to load. Lifecycle callbacks then pause and resume the WebView through
 * reflection and stop or start cookie syncing. The nested WebViewClient and the options menu share
 * showRefreshProgress and refreshItem, so the refresh button turns into a spinner while a page
 * loads, even when the menu is built after loading began.
 */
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

public class Website98391 extends SherlockActivity {
    
    /**
     * Static, so a single IconFactory serves every instance; it is used only for the back-button
     * icon in onCreate.
     */
    private static IconFactory resolver = new IconFactory();
    /**
     * -1 marks a theme not yet read; onCreate fills it from ActionBarHelper.readTheme and onStart
     * applies it again on each start.
     */
    int themeId = -1;
    private int savedThemeId = -1;
    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if( webView != null ) {
            try {
                // getMethod resolves only public methods, inherited ones included; a missing name
                // ends in the swallowed NoSuchMethodException below.
                java.lang.reflect.Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    
    /**
     * Set in onCreate; onKeyDown and onSaveInstanceState use it without a null check and so depend
     * on onCreate having run.
     */
    WebView webView;
    boolean cacheEnabled = false;
    /**
     * The nested WebViewClient sets and clears this on page start and finish; onCreateOptionsMenu
     * reads it so a spinner asked for before the menu existed still shows.
     */
    boolean showRefreshProgress = false;
    /**
     * Used in onCreate to turn on geolocation in the settings, and by the nested WebChromeClient
     * to grant or refuse every location request.
     */
    boolean geolocationEnabled = false;
    /**
     * Controls built-in zoom controls, zoom support, overview mode and wide viewport at once in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Stays null until onCreateOptionsMenu, hence the null checks in showProgress and
     * hideProgress.
     */
    private MenuItem refreshItem;
    
    /**
     * Replaces the refresh button with the indeterminate progress layout; does nothing before the
     * menu exists.
     */
    protected final void showProgress(){
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    
    /**
     * A null action view brings back the ordinary refresh item.
     */
    protected final void hideProgress(){
        if (refreshItem != null) {
        refreshItem.setActionView(null);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Runs the helper first, since Activity's default back handling finishes the screen.
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website98391);
    
            // Reads the theme only while themeId is -1, then applies it immediately when an action
            // bar is present.
            if (themeId == -1) {
            themeId = ActionBarHelper.readTheme(this);
            }
        
        ActionBar actionBar = getSupportActionBar();
        
        if (actionBar != null) {
            ActionBarHelper.setBackButton(actionBar, false, resolver.getIcon( this, "button_grid"));
            ActionBarHelper.applyTheme(actionBar, themeId);
        }
        
        // The singleton created here is what onPause and onResume fetch with getInstance.
        CookieSyncManager.createInstance(this);
    
        webView = (WebView) findViewById(R.id.webView1);
        
        // Clients are attached before any loadUrl or restoreState, so even the first page reports
        // loading and geolocation prompts.
        webView.setWebChromeClient(new WebChromeClient98391(this));
        if (geolocationEnabled) { 
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient98391(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Derived from the package name: package p gives "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is only set above ECLAIR_MR1, meaning API level 8 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        
        // Downloads a page starts are passed to DownloadHandler.
        webView.setDownloadListener(new DownloadHandler(this));

        String page = "";
        
        Intent intent = getIntent();
        
        if(intent != null){
            // getStringExtra yields null for a missing extra, so page can be null or empty.
            page = intent.getStringExtra("com.mivorio.dev15409.app215188.NAVIGATION_PAGE");
        }
        
        if(page != null && !page.equals("")){
            String nativePage = "file:///android_asset/" + "Website98391/" + page;
            webView.loadUrl(nativePage);
        } else {
            // The bundle carries what onSaveInstanceState stored via webView.saveState, keeping
            // history across recreation.
            if(savedInstanceState != null){
                webView.restoreState(savedInstanceState);
            } else {
        webView.loadUrl(getString(R.string.Website98391_webview_content));
            }
        }
        
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupAds(this, adLayout, AdPosition.NONE);
        AdHelper.initialize(this);
        
    }
	
	
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d = null;
        // Id 0 yields the about dialog; other ids get the default Activity behaviour.
        switch (id) {
        case 0:
                d = DialogFactory.createAboutDialog(this);
                break;
        default:
                d = super.onCreateDialog(id);
        }
        return d;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Both resources inflate into the same menu, and findItem below looks through all of it.
        inflater.inflate(R.menu.default_options_menu, menu);
        
        refreshItem = menu.findItem(R.id.refresh);
        // Handles a page that started loading before the menu was created: the flag set then makes
        // the new refresh item a spinner.
        if(showRefreshProgress) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = false;
        // With history available, Back goes back one page and consumes the key by returning true;
        // otherwise default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Refresh reloads and counts as handled; other items go to ActionBarHelper, and only
      // unhandled ones reach super.
      switch (item.getItemId()) {
      case R.id.refresh:
              if(webView != null) {
                webView.reload();
            }
          break;
      default:
          if(!ActionBarHelper.handleMenuItem(this, item)) {
              return super.onOptionsItemSelected(item);
          }
      }
      return true;
    }
    
    @Override
    protected void onPause() {
        // Ads and the helper pause before super.onPause, while the WebView and cookie syncing
        // pause after it.
        ActivityLifecycleHelper.pauseAds();
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
    
        // WebView.onPause is looked up by name, so where no such public method exists the call is
        // quietly skipped.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Undoes onPause in reverse order: WebView resumes, cookie syncing restarts, then the
        // helper is notified.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Stores WebView history in the bundle onCreate hands to restoreState when no asset page
        // is requested.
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
    private static final class WebViewClient98391 extends WebViewClient {
        /**
         * The activity whose flag and refresh item page events update.
         */
        private final Website98391 activity;

        WebViewClient98391(Website98391 activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Setting the flag before showProgress lets onCreateOptionsMenu apply the spinner
            // later if the menu does not exist yet.
            activity.showRefreshProgress = true;
            activity.showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing the flag stops a menu rebuilt after loading from showing an old spinner.
            activity.showRefreshProgress = false;
            activity.hideProgress();
        }
    }

    /**
     * Answers a page's geolocation request with the screen's geolocationEnabled flag.
     */
    private static final class WebChromeClient98391 extends WebChromeClient {
        private final Website98391 activity;

        WebChromeClient98391(Website98391 activity) {
            this.activity = activity;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            // Passing false as the last argument keeps WebView from remembering the answer, so
            // every later request from that origin is decided anew.
            callback.invoke(origin, activity.geolocationEnabled, false);
        }
    }
}
