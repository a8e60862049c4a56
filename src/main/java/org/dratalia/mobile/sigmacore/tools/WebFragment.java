/*
 * Shows a URL in a WebView inside a fragment and handles certificate errors according to a
 * CertPolicy value passed in its arguments. getInstance packs the URL, policy and JavaScript flag
 * into the arguments, and onCreateView reads them and starts loading. An SslWebViewClient calls
 * back into this fragment through getSslFailPolicy, warn, showSSLError and pageLoaded. The
 * callback is attached in onResume and detached in onPause, so the client only reaches the
 * fragment while it is resumed. When a warning is shown, one of three in-layout buttons resolves
 * the stored SslErrorHandler: proceed, open externally or cancel.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BackAwareView;

public class WebFragment extends Fragment implements View.OnClickListener, BackAwareView, SslWebViewClient.WebViewCallback {
    /**
     * These are the allowed values of CertPolicy; the client reads the chosen one through
     * getSslFailPolicy.
     */
    public static final int CERT_POLICY_IGNORE = 0;
    public static final int CERT_POLICY_WARN = 10;
    public static final int CERT_POLICY_LAUNCH = 20;
    public static final int CERT_POLICY_FAIL = 30;
    private View cancelButton;
    private @CertPolicy
    int certPolicy;
    private View continueButton;
    private View errorView;
    private View loaderView;
    private View openButton;
    private SslErrorHandler sslErrorHandler;
    private View sslWarnLayout;
    private String url;
    private SslWebViewClient webClient;
    private WebView webView;

    public static WebFragment getInstance(final String url, final int certPolicy) {
        return getInstance(url, certPolicy, false);
    }

    /**
     * Fragment arguments survive fragment recreation, so the settings go into the Bundle rather
     * than into fields.
     */
    public static WebFragment getInstance(final String url, final int certPolicy, final boolean javaScriptEnabled) {
        final WebFragment fragment = new WebFragment();
        final Bundle args = new Bundle();
        args.putString("webview.url", url);
        args.putInt("webview.cert_policy", certPolicy);
        args.putBoolean("webview.javascript", javaScriptEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getSslFailPolicy() {
        return certPolicy;
    }

    @Override
    public void launch() {
        // ACTION_VIEW opens the URL in another app. Failures, such as no app handling the URI, are
        // logged and otherwise ignored.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("WebFragment", "launch: ", e);
        }
    }

    public void onCancel() {
        sslErrorHandler.cancel();
        showSSLError();
    }

    @Override
    public void onClick(final View view) {
        // Clicks are ignored until warn has stored a handler, so the buttons do nothing before an
        // SSL error.
        if (sslErrorHandler != null) {
            if (view.getId() == cancelButton.getId()) {
                onCancel();
            } else if (view.getId() == continueButton.getId()) {
                onProceed();
            } else if (view.getId() == openButton.getId()) {
                onLaunch();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_web_fragment, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sigma_core_web_fragment, container, false);

        webView = view.findViewById(R.id.sigma_core_web_fragment_webview);
        loaderView = view.findViewById(R.id.sigma_core_web_fragment_loader);
        errorView = view.findViewById(R.id.sigma_core_web_fragment_error);

        sslWarnLayout = view.findViewById(R.id.web_ssl_warn_layout);
        sslWarnLayout.setVisibility(View.GONE);
        cancelButton = view.findViewById(R.id.ssl_cancel);
        openButton = view.findViewById(R.id.ssl_open);
        continueButton = view.findViewById(R.id.ssl_continue);

        cancelButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);


        final Bundle args = getArguments();
        boolean javascriptEnabled = args.getBoolean("webview.javascript", false);
        // Missing arguments default to CERT_POLICY_IGNORE and JavaScript off.
        certPolicy = args.getInt("webview.cert_policy", 0);
        url = args.getString("webview.url");

        webClient = new SslWebViewClient();
        webView.setWebViewClient(webClient);
        webView.getSettings().setJavaScriptEnabled(javascriptEnabled);

        // A null URL shows the error view instead of loading a page.
        if (url != null) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Cancels the pending load and hands the URL to an external app, leaving the error view
     * visible behind it.
     */
    public void onLaunch() {
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        sslWarnLayout.setVisibility(View.GONE);
        sslErrorHandler.cancel();

        launch();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.sigma_core_web_fragment_open) {
            launch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        webClient.setCallback(null);
    }

    /**
     * proceed lets the WebView continue loading despite the certificate error.
     */
    public void onProceed() {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        sslWarnLayout.setVisibility(View.GONE);
        sslErrorHandler.proceed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the page unless the policy is CERT_POLICY_LAUNCH; the callback is
        // attached after the reload call.
        if (certPolicy != CERT_POLICY_LAUNCH) {
            webView.reload();
        }
        webClient.setCallback(this);
    }

    @Override
    public void pageLoaded() {
        loaderView.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the WebView had history to go back through, leaving the host to
     * handle back otherwise.
     */
    @Override
    public boolean processBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }

        return false;
    }

    @Override
    public void showSSLError() {
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        sslWarnLayout.setVisibility(View.GONE);
    }

    /**
     * Hides both the page and the error view and shows the three-button warning; the handler is
     * kept until one of the buttons resolves it.
     */
    @Override
    public void warn(final SslErrorHandler handler) {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        sslWarnLayout.setVisibility(View.VISIBLE);
        sslErrorHandler = handler;
    }

    /**
     * Source-only annotation that limits certPolicy to the four constants for lint checks.
     */
    @IntDef(value = {CERT_POLICY_IGNORE, CERT_POLICY_WARN, CERT_POLICY_LAUNCH, CERT_POLICY_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CertPolicy {
    }
}
