/*
 * Shows one WebView screen under an ActionBarSherlock bar styled through MenuHelper. onCreate
 * configures the WebView, then loads a bundled asset page named by an intent extra, or else
 * restores saved state, or else loads a URL held in a string resource. onSaveInstanceState
 * supplies the state that onCreate restores from. Lifecycle callbacks forward to LifecycleHelper
 * and pause or resume both the WebView and cookie syncing. The refresh menu item is cached when
 * the menu is built, so showProgress and hideProgress can swap its action view later.
 */
package com.mivorio.dev65728.app201615;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website90284 extends SherlockActivity {

	/**
	 * -1 means unset. onCreate replaces it with MenuHelper's default, and onStart restyles the bar
	 * from it on every start.
	 */
	int styleIndex = -1;

	
	WebView webView;

	private int pendingState = -1;

	boolean dataLoaded = false;
	
	
	/**
	 * Static, so every instance of this activity shares one FeatureFlags; only its "gallery" flag
	 * is read.
	 */
	private static FeatureFlags sharedHelper = new FeatureFlags();
	
	boolean progressOnCreate = false;
	
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings below, so they always switch together.
	 */
	private boolean zoomEnabled = true;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.website90284);

		// If styleIndex has not been set to a valid style, use default
        if (styleIndex == -1) {
            styleIndex = MenuHelper.getDefaultStyleIndex(this);
        }

        ActionBar bar = this.getSupportActionBar();
        if (bar != null) {
		    MenuHelper.setupActionBar(bar, false, sharedHelper.getFlag(this, "gallery"));
		    MenuHelper.applyActionBarStyle(this, bar, styleIndex);
        }
			
		// Must run before the CookieSyncManager.getInstance calls in onPause and onResume, which
		// fail when no instance has been created.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
	
		webView.setWebChromeClient(new PageChromeClientA(this));
		
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageViewClientA(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // Plugins are enabled on API 8 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        // Needed for zooming
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle downloads
        webView.setDownloadListener(new PageDownloadListenerA(this));
        
        String navigation = "";
        Intent startIntent = getIntent();
        if (startIntent != null) {
        	// getStringExtra yields null when the extra is absent, overwriting the "" default,
        	// hence the null check below.
        	navigation = startIntent.getStringExtra("com.mivorio.dev65728.app201615.NAVIGATION_PAGE"); 
        }
        
        // A non-empty extra wins over saved state. An activity recreated from such an intent
        // therefore reloads the asset page rather than restoring its history.
        if (navigation != null && !navigation.equals("")) {
        	// Initialize web view from asset using parameters from calling activity
        	String url = "file:///android_asset/Website90284" + navigation; 
            webView.loadUrl(url);
        }else if (savedInstanceState != null) {
    		// Restore web view from saved state
    		webView.restoreState(savedInstanceState);
        }else {
        	// Initialize web view using default content
            webView.loadUrl(this.getString(R.string.Website90284_webview_content));
        }     
                
 		LifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);
        
 		TrackingHelper.trackActivity(this);
 		
	}

	/**
	 * Set in onCreateOptionsMenu; while it is null, showProgress and hideProgress do nothing.
	 */
	private MenuItem refreshItem;	
	
    /**
     * Looks up a public no-argument WebView method by name and invokes it. A null WebView is
     * skipped, and every lookup or invocation failure is swallowed, so a missing method is simply
     * a no-op.
     */
    private void callWebViewMethod(String methodName) {
    	if (webView != null) {
        	try {
	        	Method method = WebView.class.getMethod(methodName);
	        	method.invoke(webView);
			}catch (NoSuchMethodException e) {
				// Do nothing
			}catch (IllegalAccessException e) {
				// Do nothing
			}catch (InvocationTargetException e) {
				// Do nothing
			}
    	}
    }

	protected final void showProgress() {

		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}

	}
	
	protected final void hideProgress() {

		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}

	}

	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Returning true consumes the key, so Back with page history steps the WebView back
            // instead of leaving the activity.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to
        // the default system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

	@SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
		LifecycleHelper.onActivityBackPressed(this);
        super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater inflater = this.getSupportMenuInflater();

		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		
		// Looked up after both inflations, so the item is found whichever menu defines it; it is
		// null if neither does.
		refreshItem = menu.findItem(R.id.refresh);

		// showProgress does nothing while refreshItem is null, so this flag lets progress appear
		// as soon as the menu is built.
		if (progressOnCreate) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	protected void onDestroy() {
		
		LifecycleHelper.onActivityDestroy(this);
		
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		
		// Return appropriate dialog based on ID
	    Dialog dialog = null;
        switch(id) {
        // Id 0 comes from DialogFactory; other ids go to the platform, which returns null for ids
        // it does not know.
        case 0:
        	dialog = DialogFactory.createDialog(this);
        	break;
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

        super.onPrepareDialog(id, dialog);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		
		switch (item.getItemId()) {

		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
			
		default:
			// If menu option was not handled, attempt to handle it here, otherwise let Android handle it
			if (MenuHelper.handleMenuItem(this, item)) {
				result = true;
			}else {
				result = super.onOptionsItemSelected(item);
			}
		}

		return result;
		
	}

	@Override
	protected void onPause() {
		
		// LifecycleHelper is told first here and last in onResume, bracketing the WebView and
		// cookie-sync steps.
		LifecycleHelper.onActivityPause(this);
		
		super.onPause();
		
		callWebViewMethod("onPause");
	
		// Pairs with startSync in onResume; both rely on the instance created in onCreate.
		CookieSyncManager.getInstance().stopSync();
		
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		callWebViewMethod("onResume");
		
        CookieSyncManager.getInstance().startSync();
        
        LifecycleHelper.onActivityResume(this);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the WebView state into the bundle that onCreate later receives, where it is used
		// only when no navigation extra is given.
		super.onSaveInstanceState(outState);
		// Save web view so that it can be reloaded later
		webView.saveState(outState);
		
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		
		LifecycleHelper.onActivityStart(this);
	
		MenuHelper.updateActionBarStyle(this.getSupportActionBar(), styleIndex);
       
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onActivityStop(this);
	}

}
