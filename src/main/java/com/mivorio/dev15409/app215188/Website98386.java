package com.mivorio.dev15409.app215188;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

/**
 * Activity with WebView.
 */
public class Website98386 extends SherlockActivity {
	/** Action Bar theme **/
	int themeId = -1;

	/** Factory used for dynamic icons **/
	private static IconFactory iconHelper = new IconFactory();

	/** WebView widget **/
	WebView webView;

    /** Refresh (progress) icon **/
    private MenuItem refreshItem;

	/** Show Progress for Refresh Icon flag **/
	boolean showRefreshProgress = false;

	/** Geolocation support flag **/
	boolean geolocationEnabled = false;


	/**
	 * Starts showing Progress for Refresh icon
	 */
	protected final void showProgress() {
		// refreshItem is null before the options menu is built or when neither menu defines a
		// refresh item; the call is then skipped.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Hides Progress for Refresh icon
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}


	/**
	 * System "Back" button handler
	 */
	@Override
	public void onBackPressed()
	{
		// notify helper about the Back press
		ActivityLifecycleHelper.onBackPressed(this);

		super.onBackPressed();
	}


	/**
	 * Creates the activity
	 *
	 * @param savedInstanceState Bundle object that contains the activity's previously frozen state, if there was one.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init view
		setContentView(R.layout.website98386);

		// -1 means not yet read; every new instance starts at -1, so the theme is read from
		// settings on each onCreate.
		if (themeId == -1) {
			// read Action Bar theme from settings
			themeId = ActionBarHelper.readTheme(this);
		}

        // set Action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
			// create back button icon programmatically
			final Drawable back_button = iconHelper.getIcon(this, "button_grid");
			
			// add the back button button
			ActionBarHelper.setBackButton(actionBar, false, back_button);
			
			// set theme
			ActionBarHelper.applyTheme(actionBar, themeId);
        }

		/** Sync cookies **/
		CookieSyncManager.createInstance(this);

		// link WebView with layout
		webView = (WebView) findViewById(R.id.webView1);

		// set WebView events listeners
		webView.setWebChromeClient(new Website98386ChromeClient(this, (byte) 0));

		// enable Geolocation support if needed
		if (geolocationEnabled) {
			// Read once at onCreate; setting geolocationEnabled afterwards does not change this
			// WebView.
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Website98386WebClient(this, (byte) 0));

		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// Enable storage
		webView.getSettings().setDatabaseEnabled(true);
		// For a package named com.example.app this gives /data/data/com.example.app/databases/.
		String databasePath =  "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		// Enable Local storage
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// for Android 2.2+ only
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// enable zooming
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // zoomEnabled is declared at the end of the class, but field initializers run at
        // construction, so it is already true for these calls.
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// register handler for file download
		webView.setDownloadListener(new DownloadHandler(this));

		String navigationPage = "";

        // get navigation page name (if any)
        Intent intent = getIntent();
        if (intent != null) {
        	// getStringExtra gives null when the extra is absent; the check below treats null and
        	// empty the same.
        	navigationPage = intent.getStringExtra("com.mivorio.dev15409.app215188.NAVIGATION_PAGE");
        }

		// if navigation page name is provided
		if (navigationPage != null && !navigationPage.equals("")) {
			String navigationUrl  = "file:///android_asset/" + "Website98386/" + navigationPage;
            // An explicit page wins over saved state, so a recreated activity reloads this page
            // instead of restoring its history.
            webView.loadUrl(navigationUrl);
		} else if (savedInstanceState != null) {
            // restore webView state if there was one previously
            webView.restoreState(savedInstanceState);
        } else {
            // load application user interface
            webView.loadUrl(getString(R.string.Website98386_webview_content));
        }

		// add current activity to tracking
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupAds(this, mainLayout, AdPosition.NONE);
		
		// init Ads module (if needed)
		AdHelper.initialize(this);
	}

	
	/**
	 * Creates dialog windows
	 *
	 * @param id Dialog to create
	 * @return The dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				dialog = DialogFactory.createAboutDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}


	/**
	 * Create options menu (displayed when "Menu" button of the phone was clicked
	 * @param menu Menu object to be filled
	 * @return State of the menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		
	    // Refresh item
        refreshItem = menu.findItem(R.id.refresh);

		// refreshItem only exists from here on, so progress flagged earlier is shown now;
		// showProgress itself does nothing while the item is null.
		if (showRefreshProgress) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * Destroys the activity
	 */
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);

		super.onDestroy();
	}


	/**
	 * Handles key events in the child view. Returning true will prevent parent event handling
	 *
	 * @param keyCode int: The key code
	 * @param event KeyEvent: The key event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;

		// if got Back key and webView can handle it
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			// ask WebView component for response
			webView.goBack();
			// Consuming the key keeps the default Back handling, and with it onBackPressed and the
			// helper notification, from running for this press.
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}

		return isHandled;
	}


	/**
	 * Handles an item in the options menu that was selected
	 * @param item Selected menu item
	 * @return Status of the action
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;

		switch (item.getItemId()) {
		case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
			break;

		default:
			// delegate to toolbar and super
			boolean isMenuHandled = ActionBarHelper.handleMenuItem(this, item);
			if (!isMenuHandled) {
				isHandled = super.onOptionsItemSelected(item);
			}
			break;
		}

		return isHandled;
	}


	/**
	 * Pauses the activity
	 */
	@Override
	protected void onPause() {
		// The helper is notified before super.onPause; the WebView is paused and cookie sync
		// stopped after it.
		ActivityLifecycleHelper.pauseAds();
		ActivityLifecycleHelper.onPause(this);
		super.onPause();

		// pause WebView (if possible)
		callWebViewMethod("onPause");

		// Sync cookies
		CookieSyncManager.getInstance().stopSync();
	}


	/**
	 * Prepare dialogs
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

	}


	/**
	 * Resumes the activity
	 */
	@Override
	protected void onResume() {
		// Mirrors onPause: super first, then WebView and cookie sync resume, then the helper.
		// getInstance relies on the createInstance call in onCreate.
		super.onResume();

		// resume WebView (if possible)
		callWebViewMethod("onResume");

		// Sync cookies
		CookieSyncManager.getInstance().startSync();

		// add current activity to tracking
		ActivityLifecycleHelper.onResume(this);
	}


	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// save WebView state
		webView.saveState(outState);
	}


	/**
	 * Handles actions on the activity start.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart();

		// get ActionBar
		ActionBar actionBar = getSupportActionBar();

		// apply Action Bar style
		ActionBarHelper.applyTheme(actionBar, themeId);
	}


	/**
	 * Handles actions on the activity stop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop();
	}
	
	

	
	/**
	 * Calls WebView method by its name.
	 *
	 * @param methodName Name of the method
	 */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looks up a public method with no parameters by name; if WebView has none, the
				// NoSuchMethodException is ignored and the call does nothing.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
				// this is ok, no need to notify
			} catch (IllegalAccessException e) {
				// this is ok, no need to notify
			} catch (InvocationTargetException e) {
				// this is ok, no need to notify
			}
		}
	}

	boolean unusedFlag = false;

	private int unusedThemeId = -1;

    /** Zoom control flag **/
    private boolean zoomEnabled = true;

	/**
	 * Shows the refresh spinner while a page loads.
	 */
	private static final class Website98386WebClient extends WebViewClient {
		private final Website98386 activity;

		Website98386WebClient(Website98386 activity, byte b) {
			this.activity = activity;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity.showRefreshProgress = true;
			activity.showProgress();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			activity.showRefreshProgress = false;
			activity.hideProgress();
		}
	}

	/**
	 * Answers a page's geolocation request with the screen's geolocationEnabled flag.
	 */
	private static final class Website98386ChromeClient extends WebChromeClient {
		private final Website98386 activity;

		Website98386ChromeClient(Website98386 activity, byte b) {
			this.activity = activity;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			callback.invoke(origin, activity.geolocationEnabled, false);
		}
	}
}
