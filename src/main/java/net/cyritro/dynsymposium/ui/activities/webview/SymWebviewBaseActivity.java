/*
 * Hosts a WebView that loads a URL given in the intent, with an optional title and an option to
 * hide the toolbar. It also lets page file inputs open a system content chooser. onCreate shows
 * the loader, reads the extras, sets up the toolbar, configures the WebView and its clients, and
 * then loads the URL, in that order. The loader is hidden when a page finishes. For file inputs,
 * onShowFileChooser stores the WebView callback and starts the chooser, and onActivityResult
 * answers that callback and then clears it.
 */
package net.cyritro.dynsymposium.ui.activities.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityBaseWebviewBinding;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymWebviewBaseActivity extends SymBaseActivity {

    public static final String TAG = SymWebviewBaseActivity.class.getSimpleName();

    /**
     * Intent extra keys: a title string, a URL string and a boolean that hides the toolbar.
     */
    public static String WEBVIEW_TITLE = "webviewTitle";
    public static String WEBVIEW_URL = "webviewUrl";
    public static String HIDE_TOOLBAR = "hideToolbar";

    private SymActivityBaseWebviewBinding binding;

    /**
     * The single request code that onShowFileChooser uses and onActivityResult checks against.
     */
    private static int fileChooserRequestCode = 0;
    /**
     * Only the branch for API levels below 21 in onActivityResult reads the single-Uri callback;
     * onShowFileChooser stores the array form.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    private String url;
    private String title;
    private boolean hideToolbar = false;

    public SymWebviewBaseActivity() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_base_webview);

        // The loader is shown before the extras are read so that readIntentExtras can hide it
        // again when it finishes the activity.
        showLoader(true);

        // finish() does not end onCreate, so without extras the later steps still run with url
        // null, and loadContent then takes its toast branch.
        readIntentExtras();
        setupToolbar();
        configWebview();
        loadContent();
    }

    private void readIntentExtras() {
        Bundle extras = null;

        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }

        if (extras != null) {
            // A missing URL extra defaults to "" before the protocol change; loadContent checks
            // for empty or null.
            url = SymUrlUtils.changeUrlProtocol(extras.getString(WEBVIEW_URL, ""), "https");
            title = extras.getString(WEBVIEW_TITLE, "");
            hideToolbar = extras.getBoolean(HIDE_TOOLBAR, false);

        } else {
            showLoader(false);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // On API 21 and up the stored callback is always answered, with null when cancelled, when
        // the request code differs or when no data came back. It is then cleared so the page can
        // open the chooser again.
        if (Build.VERSION.SDK_INT >= 21) {
            if (null == filePathCallbacks) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && requestCode == fileChooserRequestCode) {
                if (intent != null && intent.getData() != null) {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        // A single picked item becomes a one-element array built from the intent's
                        // data string.
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        } else if (requestCode == fileChooserRequestCode) {
            if (null == filePathCallback) return;
            // Null is delivered when there is no result intent or the result is not RESULT_OK.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    private void setupToolbar() {
        // When hidden, no support action bar is set, so the title extra is not displayed.
        if (hideToolbar) {
            binding.toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(binding.toolbar);

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);

                actionBar.setTitle(title);
                binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
            }
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public void configWebChromeClient() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null before
                // being replaced, so it is never left open.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                }
                filePathCallbacks = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is accepted, and the intent is wrapped in a chooser titled "Select
                // File".
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), fileChooserRequestCode);

                // Returning true tells the WebView that this code will deliver the result through
                // the stored callback.
                return true;
            }
        });
    }

    public void configWebview() {
        // The smallest initial scale, together with the wide viewport and overview mode set below,
        // opens pages zoomed out to fit the screen width.
        binding.webView.setInitialScale(1);
        WebSettings settings = binding.webView.getSettings();

        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // App cache off, LOAD_NO_CACHE and the clearCache(true) below together make every load
            // come from the network.
            settings.setAppCacheEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
        }

        binding.webView.clearCache(true);

        configWebViewClient();
        configWebChromeClient();

        // Back presses while the WebView has focus go through handleKeyEvent first.
        binding.webView.setOnKeyListener(this::handleKeyEvent);
    }

    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }

        // If it wasn't the Back key or there's no web page history, let the default handling run
        return false;
    }

    private void loadContent() {
        if (!StringUtils.isEmptyOrNull(url)) {
            binding.webView.loadUrl(url);
        } else {
            // With no URL the WebView never loads, and the user gets a long toast instead.
            Toast.makeText(this, "No se pudo cargar el contenido de la webview", Toast.LENGTH_LONG).show();
        }
    }

    public void configWebViewClient() {

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for each finished navigation, revealing the WebView and hiding the
                // loader that onCreate showed.
                view.setVisibility(View.VISIBLE);
                showLoader(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors get only the default handling, so the loader depends solely on
                // onPageFinished to disappear.
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item runs back handling, and the superclass result is still returned for
        // every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
