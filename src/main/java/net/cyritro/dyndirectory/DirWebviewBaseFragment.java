/*
 * Shows the host activity's URL in an embedded WebView, with a tinted loading image hidden once
 * the page finishes or fails. Creation logs a screen view, and onCreateView inflates the binding
 * and tints the loader. onViewCreated then restores any saved WebView state, configures settings
 * and the client, and loads the URL taken from DirWebViewActivity, so the host must be that
 * activity type. The client shows an error toast and closes the screen through the activity's
 * onBackPressed on any SSL error and on an HTTP 401. The binding field is shared by all these
 * steps and by the client callbacks.
 */
package net.cyritro.dyndirectory;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.cyritro.dyndirectory.databinding.DirFragmentDirectoryWebviewBinding;
import net.cyritro.libuniversiacore.Global;

public class DirWebviewBaseFragment extends DirBaseFragment {

  //region fields

  public static final String TAG = "WebviewBaseFragment";

  /**
   * Set in onCreateView and used by every later step, including WebViewClient callbacks that run
   * while the page loads.
   */
  private DirFragmentDirectoryWebviewBinding binding;

  //endregion

  //region override methods

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Logged once per fragment creation, before any view exists.
    logScreenView();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    this.binding =
        DataBindingUtil.inflate(inflater, R.layout.dir_fragment_directory_webview, container, false);

    // Tinting needs the binding, so it must follow the inflate above.
    applyColourFilter();

    return this.binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The null check covers state being saved before a view was created.
    if (this.binding != null) {
      this.binding.dirWebView.saveState(outState);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Saved history is restored first, but loadUrl below still runs and loads the activity's URL.
    if ((savedInstanceState != null) && (this.binding != null)) {
      this.binding.dirWebView.restoreState(savedInstanceState);
    }

    configureWebView();
    loadUrl();
  }

  //endregion

  //region private methods

  /**
   * Aplicador de color filter.
   */
  private void applyColourFilter() {
    // getWebActivity casts the host, so this fails with ClassCastException if the fragment is
    // attached to another activity type.
    DirColourResources colourResources = Directory.getInstance(this.getWebActivity())
        .getColourRes();
    this.binding.imgLoaderWebView.setColorFilter(this.getResources()
        .getColor(colourResources.getColorPrimary()));
  }

  /**
   * Registra una visualización de esta pantalla.
   */
  private void logScreenView() {
    Bundle bundle = new Bundle();
    bundle.putString("screenName", "webview");
    // The bundle carries screenName=webview and is passed on together with the event name
    // openScreen.
    this.logAnalytics(bundle, "openScreen");
  }

  //region getters & setters

  /**
   * Obtener instancia de la activity padre.
   * @return actividad.
   */
  private DirWebViewActivity getWebActivity() {
    return (DirWebViewActivity) getActivity();
  }

  //endregion

  //endregion

  //region public methods

  public static DirWebviewBaseFragment newInstance() {
    return new DirWebviewBaseFragment();
  }

  //endregion

  //region helpers

  private void configureWebView() {
    // Remote debugging of web contents is on only when the app carries the debuggable flag; the
    // call is static, so it applies to every WebView in the process.
    WebView.setWebContentsDebuggingEnabled(
        (this.getWebActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    WebSettings webSettings = this.binding.dirWebView.getSettings();
    if (webSettings != null) {
      // Pages may run JavaScript, open windows, and use DOM storage, databases and geolocation.
      // The wide viewport with overview mode fits the page to the screen, and pinch zoom works
      // without on-screen buttons.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);
      // Caching is turned off here and the cache is cleared below, so each load fetches the page
      // from the network.
      webSettings.setAppCacheEnabled(false);
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      webSettings.setDatabaseEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setGeolocationEnabled(true);
    }

    // The client is installed before loadUrl so the first page's callbacks already hide the
    // loader.
    setupWebViewClient();

    this.binding.dirWebView.clearCache(true);

    // The WebView receives key events only while it has focus.
    this.binding.dirWebView.setOnKeyListener(this::handleKeyEvent);
  }

  private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
    // Only the key-up event is consumed, and only when the page has history. Otherwise false lets
    // the back key reach the host activity.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
        && this.binding.dirWebView.canGoBack()) {
      this.binding.dirWebView.goBack();
      return true;
    }
    return false;
  }

  private void loadUrl() {
    //Shows loaderImageView
    this.binding.imgLoaderWebView.setVisibility(View.VISIBLE);

    Log.i(TAG,
        "*************************************************************************************************************************");
    Log.i(TAG, "*** loadWebview: " + "-> URL loading ... " + this.getWebActivity().getWebviewUrl());
    Log.i(TAG,
        "*************************************************************************************************************************");

    // The URL is read from the host activity at call time, so it is whatever the activity set in
    // onCreate.
    this.binding.dirWebView.loadUrl(this.getWebActivity().getWebviewUrl());
  }

  private void setupWebViewClient() {
    this.binding.dirWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Flushing writes cookies set by the page to persistent storage once loading is done.
        CookieManager.getInstance()
            .flush();
        Log.i(TAG, "onPageFinished: Url -> " + url);
        binding.imgLoaderWebView.setVisibility(View.GONE);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // WebResourceError's code and description accessors exist only from API 23 (M); older
        // devices fall back to toString.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          Log.e(TAG, "onReceivedError: " + error.getErrorCode() + ": " + error.getDescription());
        } else {
          Log.e(TAG, "onReceivedError: " + error.toString());
        }
        // The loader is hidden on any reported error, which for this callback can include failures
        // of subresources, not only the main page.
        binding.imgLoaderWebView.setVisibility(View.GONE);
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                      WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // Every HTTP error response, including those for subresources, reaches handleHttpError.
        handleHttpError(errorResponse);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors are not ignored: the load is cancelled, an error Toast is shown and the screen is left.
        Log.e(TAG, "onReceivedSslError: " + error.toString());
        view.setVisibility(View.VISIBLE);
        handler.cancel();

        // getWebActivity is null once the fragment is detached; the loader, toast and back
        // navigation are then all skipped.
        if (getWebActivity() != null) {
          binding.imgLoaderWebView.setVisibility(View.GONE);
          showErrorToast();
          // onBackPressed finishes the activity when only this fragment is on the back stack.
          getWebActivity().onBackPressed();
        }
      }
    });
  }

  private void handleHttpError(WebResourceResponse errorResponse) {
    // The loader is hidden for every HTTP error status, before the activity check.
    this.binding.imgLoaderWebView.setVisibility(View.GONE);

    Log.e(TAG, " *** onReceivedHttpError: " + errorResponse.getStatusCode() + " - "
        + errorResponse.getReasonPhrase());

    Log.e(TAG, " -> On httpError -> Activity IS NULL??: "
        + (this.getWebActivity() == null) + "\n");

    // The activity may already be gone when the error arrives.
    if (this.getWebActivity() == null) {
      return;
    }

    // Only status 401 closes the screen; for other statuses the error is logged and the page stays
    // shown.
    if (errorResponse.getStatusCode() == Global.HttpCode.ClientError.NETWORK_UNAUTHORIZED) {
      Log.e(TAG, "onReceivedHttpError: NETWORK_UNAUTHORIZED 401");
      showErrorToast();
      this.getWebActivity().onBackPressed();
    }
  }

  private void showErrorToast() {
    String text = this.getString(net.cyritro.uja.R.string.WEB_VIEW_ERROR_MESSAGE);
    // The host activity is the toast context; both callers check it is non-null first.
    Toast toast = Toast.makeText(this.getWebActivity(), text, Toast.LENGTH_LONG);
    // The toast is anchored at the bottom centre, raised 120 pixels from the bottom edge.
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
    toast.show();
  }

  //endregion
}
