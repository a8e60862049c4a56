/*
 * Shows the BaseItem held by WebViewActivity in a WebView, loading it as a plain GET, a GET with a
 * Bearer header, a form POST or a Blackboard-signed POST, chosen from the item's method and key
 * name. When the user info has a token expiration time, the first load waits for onResume:
 * SessionChecker compares that time with the clock, renews an expired token through the view model
 * and updated user info, and reports back through the OnRenewTokenListener methods this fragment
 * implements. Without an expiration time, onViewCreated loads at once. The sessionCheckSkipped and
 * tokenRefreshPending flags steer these paths, so a valid token loads the page while a renewed one
 * posts a "reset_data" bus event instead. Geolocation prompts, file choosers and downloads go
 * through runtime permissions, activity results and DownloadManager, and the pending callbacks and
 * download target wait in fields until the answer arrives.
 */
package com.caltemex.features.webview.fragments.mvvm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentBaseWebviewBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.features.webview.fragments.interfaces.OnRenewTokenListener;
import com.caltemex.features.webview.fragments.mvvm.viewmodel.WebviewBaseFragmentViewModel;
import com.caltemex.features.webview.util.WebviewConfig;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.network.responses.items.Param;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;

import java.io.File;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusDataEvent;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class WebviewBaseFragment extends BaseFragment implements OnRenewTokenListener {
    public static final String TAG = "WebviewBaseFragment";
    /**
     * Request code sent with the fine-location request; onRequestPermissionsResult matches it to
     * answer the stored geolocation callback.
     */
    public static final int GEOLOCATION_REQ_CODE = 90;

    private FragmentBaseWebviewBinding binding;
    private BaseItem baseItem;
    /**
     * These item fields are copied in initFromBaseItem and stay null until it runs with a non-null
     * item.
     */
    private List<Param> params;
    private String url;
    private String method;
    private String keyName;
    /**
     * Built only when the key name contains "blackboard" and the item has at least one param;
     * otherwise it stays null.
     */
    private WebviewConfig.BlackboardParams blackboardParams;
    private String title;
    /**
     * Set on each loadUrl from whether the URL contains "token=". On a 401 with no stored token,
     * it decides between posting "reset_data" and only logging.
     */
    private boolean hasAppToken = false;
    /**
     * True once the page has loaded without waiting for a session check (no expiration time, or
     * the token was found valid), so later onResume calls skip the check. onDestroy clears it.
     */
    private boolean sessionCheckSkipped = false;

    private WebviewBaseFragmentViewModel viewModel;
    /**
     * Set by a successful renewal just before onTokenIsValid, so that call posts "reset_data"
     * instead of loading. onTokenIsValid clears it again.
     */
    private Boolean tokenRefreshPending = false;

    /**
     * The view model is created once per fragment here, before handleHttpError or SessionChecker
     * attach observers to its LiveData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new WebviewBaseFragmentViewModel();
    }

    /**
     * Clearing the flag makes the next onResume of this instance run the session check again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionCheckSkipped = false;
    }

    /**
     * Copies url, title, params, method and key name from the activity's item. When the activity
     * returns no item, the fields keep their earlier values.
     */
    private void initFromBaseItem() {
        baseItem = getWebViewActivity().getBaseItem();
        if (baseItem != null) {
            url = baseItem.getUrl();
            title = baseItem.getName();
            params = baseItem.getParams();
            method = baseItem.getMethod();
            keyName = baseItem.getKeyName();
            parseBlackboardParams();
        }
    }

    /**
     * Key names are matched case-insensitively. Params named auth, userId and timestamp fill the
     * holder, other names are ignored, and a later duplicate overwrites an earlier one.
     * postBlackboardUrl recomputes auth and timestamp, so only userId from the item reaches the
     * post.
     */
    private void parseBlackboardParams() {
        if (keyName != null && keyName.toLowerCase().contains("blackboard")) {
            if (params != null && params.size() > 0) {
                blackboardParams = new WebviewConfig.BlackboardParams();
                for (final Param parameter : params) {
                    if (parameter.name.equalsIgnoreCase("auth")) {
                        blackboardParams.auth = parameter.value;
                    } else if (parameter.name.equalsIgnoreCase("userId")) {
                        blackboardParams.userId = parameter.value;
                    } else if (parameter.name.equalsIgnoreCase("timestamp")) {
                        blackboardParams.timeStamp = parameter.value;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_webview, container, false);
        // getIdentifier returns 0 when the app has no drawable named menu_logo_dark. In that case
        // neither logo is set and the layout's own image stays.
        int id = getResources().getIdentifier("menu_logo_dark", "drawable", getActivity().getPackageName());
        if (id != 0) {
            if (Global.isDarkModeEnabled(getActivity())) {
                binding.lyRefreshTokenPannel.ivLogoUniversity.setImageDrawable(ResourcesCompat
                        .getDrawable(getResources(), id, getActivity().getTheme()));
            } else {
                binding.lyRefreshTokenPannel.ivLogoUniversity.setImageDrawable(ResourcesCompat
                        .getDrawable(getResources(), R.drawable.menu_logo, getActivity().getTheme()));
            }

        }

        return binding.getRoot();
    }

    /**
     * Writes the WebView's history into the fragment's bundle; onViewCreated reads it back from
     * savedInstanceState.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.webView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, not in onCreate: a restored fragment is created before the activity has read
        // its item.
        initFromBaseItem();
        if (savedInstanceState != null) {
            if (binding != null) {
                // Restores the saved back/forward list before configureWebView applies settings
                // and clients.
                binding.webView.restoreState(savedInstanceState);
            }
        }
        // configureToolbar reads title, so it must come after initFromBaseItem.
        configureToolbar();
        configureWebView();
        // With no expiration time there is nothing for SessionChecker to compare, so the page
        // loads now and the flag stops onResume from checking. Otherwise loading waits until
        // onTokenIsValid.
        if (!UserInfoDataModel.getInstance().hasExpirationTime()) {
            sessionCheckSkipped = true;
            loadUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until a load sets the flag. Coming back from a chooser or a
        // permission dialog before then repeats the check.
        if (!sessionCheckSkipped) {
            checkSession();
        }
    }

    /**
     * Created lazily on the first check and reused afterwards; it reports to this fragment as its
     * listener.
     */
    private SessionChecker sessionChecker;

    private void checkSession() {
        Log.d(TAG, "**********>>>>>>>> checkSession");
        if (sessionChecker == null) {
            sessionChecker = new SessionChecker(this);
        }
        sessionChecker.checkSessionToken();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private WebViewActivity getWebViewActivity() {
        return (WebViewActivity) getCompatActivity();
    }

    /**
     * Shows the error variant of the panel and clears the stored user info. The logout is posted
     * 1500 ms later, so the panel is on screen before it runs.
     */
    private void resetSessionAndLogout() {
        showRefreshPanel(true);
        UserInfoDataModel.getInstance().resetUserInfo(getContext());
        new Handler().postDelayed(this::doLogout, 1500);
    }

    private void doLogout() {
        AppInfoDataModel.getInstance().doLogout(getActivity());
    }

    /**
     * Hides the loader and slides rlSessionPannel up. At the start of the animation, showError
     * picks the child: true shows rlErrorReloading, false shows rlReloadingPannel.
     */
    private void showRefreshPanel(final boolean showError) {
        binding.imgLoaderWebView.setVisibility(View.INVISIBLE);
        Animation mLoadAnimation = AnimationUtils.loadAnimation(getWebViewActivity(), R.anim.slide_up);
        mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                if (showError) {
                    binding.lyRefreshTokenPannel.rlErrorReloading.setVisibility(View.VISIBLE);
                    binding.lyRefreshTokenPannel.rlReloadingPannel.setVisibility(View.GONE);
                } else {
                    binding.lyRefreshTokenPannel.rlReloadingPannel.setVisibility(View.VISIBLE);
                    binding.lyRefreshTokenPannel.rlErrorReloading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(final Animation animation) {

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        binding.lyRefreshTokenPannel.rlSessionPannel.startAnimation(mLoadAnimation);
    }

    public WebviewBaseFragment() {
        // Required empty public constructor
    }

    public static WebviewBaseFragment newInstance() {
        return new WebviewBaseFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] result = null;

        // A successful chooser result with no pending callback returns early, leaving nothing to
        // answer.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (null == fileChooserCallback) {
                return;
            }

            if (data != null && data.getData() != null) {
                String intentData = data.getDataString();
                if (intentData != null) {
                    result = new Uri[]{Uri.parse(intentData)};
                }
            }
        }
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(result);
        }
        fileChooserCallback = null;
    }

    private void configureToolbar() {
        // Installs the binding's toolbar as the action bar. Its back arrow is tinted with the
        // primary colour through SRC_ATOP, and the title is white in dark mode and black
        // otherwise.
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        if (getCompatActivity().getSupportActionBar() != null) {
            ActionBar actionBar = getCompatActivity().getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);

            @SuppressLint("UseCompatLoadingForDrawables") final Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getWebViewActivity().getTheme());
            assert back != null;
            back.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(back);
            if (Global.isDarkModeEnabled(getWebViewActivity())) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
            } else {
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }
            // A toolbar navigation click goes through the activity's back handling, the same as
            // the system back key.
            binding.tbToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        }
    }

    private void onNavigationClick(View view) {
        getWebViewActivity().onBackPressed();
    }

    /**
     * Called from onGeolocationPermissionsShowPrompt after the callback and origin have been
     * stored. When the permission is already granted, the prompt is answered at once with
     * allow=true and retain=false, so WebView asks again on the next request. Otherwise the
     * permission is requested and the answer comes in onRequestPermissionsResult. Returns whether
     * the prompt was answered now.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GEOLOCATION_REQ_CODE);
            return false;
        } else {
            geolocationCallback.invoke(geolocationOrigin, true, false);
            return true;
        }
    }

    /**
     * Holds the most recent prompt; each new prompt overwrites the previous one.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;
    /**
     * At most one chooser callback is pending at a time; onActivityResult answers it and clears
     * it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    private void configureChromeClient() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The prompt is stored first so checkLocationPermission and the later permission
                // result can answer it.
                geolocationCallback = callback;
                geolocationOrigin = origin;
                checkLocationPermission();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Double check that we don't have any existing callbacks
                if (fileChooserCallback != null) {
                    // A chooser still waiting is answered with null before it is replaced, so
                    // every callback WebView hands out gets exactly one answer.
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                // Any MIME type is offered through ACTION_GET_CONTENT, and fileChooserParams is
                // not read. Request code 0 ties the result to onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
                return true;
            }

        });
    }

    /**
     * Enables third-party cookies, JavaScript, DOM storage, databases, geolocation and pinch zoom
     * without on-screen controls. The page is fetched with LOAD_NO_CACHE and the disk cache is
     * cleared after the clients are set. Remote content debugging follows the app's debuggable
     * flag.
     */
    private void configureWebView() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        WebView.setWebContentsDebuggingEnabled(isDebuggableBuild());
        WebSettings webSettings = binding.webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);

            applyForceDark(webSettings);
            applyUserAgent(webSettings);
        }
        configureWebViewClient();
        configureChromeClient();

        binding.webView.setDownloadListener(downloadListener);
        binding.webView.clearCache(true);
        binding.webView.setOnKeyListener((v, keyCode, event) -> onWebViewKey(v, keyCode, event));

    }

    /**
     * Checks only the FLAG_DEBUGGABLE bit of the application flags, so other flags don't affect
     * the result.
     */
    private boolean isDebuggableBuild() {
        return (binding.webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Handles the back key on release only when the page has history, and returns true to consume
     * it. Otherwise it returns false and the activity handles back.
     */
    private boolean onWebViewKey(View view, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == MotionEvent.ACTION_UP && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Applies only on WebView versions that support the strategy; pages are darkened only through
     * their own dark theme, not by algorithmic inversion.
     */
    private void applyForceDark(WebSettings webSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(webSettings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }
    }

    /**
     * Appends the configured value after a single space; a null or empty value leaves the default
     * untouched. Example: default "UA" and configured "X" give "UA X".
     */
    private void applyUserAgent(WebSettings webSettings) {
        if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getUserAgent())) {
            String userAgent = webSettings.getUserAgentString();
            Log.i(TAG, "configWebview: userAgent before add custom user agent-> " + userAgent);
            webSettings.setUserAgentString(userAgent
                    .concat(" ")
                    .concat(AppInfoDataModel.getInstance().getAppConfig().getUserAgent()));
        }
    }

    /**
     * Cookies are synced before any request so the first load carries them. The loader shown here
     * is hidden in onPageFinished, in the error callbacks or in showLoadError.
     */
    private void loadUrl() {
        syncCookies();
        binding.imgLoaderWebView.setVisibility(View.VISIBLE);
        try {
            Log.i(TAG, "*************************************************************************************************************************");
            Log.i(TAG, "*** loadWebview: -> URL loading ... " + url);
            Log.i(TAG, "*** loadWebview: -> Method ... " + method);
            Log.i(TAG, "*** loadWebview: -> Params ... " + params);
            Log.i(TAG, "*************************************************************************************************************************");
            if (url != null) {
                hasAppToken = url.contains("token=");
                if (method != null) {
                    switch (method) {
                        // The URL is fetched with GET and an Authorization header. Example: if the
                        // parameter string is "token=abc", the header becomes "Bearer abc"; every
                        // "token=" in the string is removed.
                        case "BEARER":
                            Map<String, String> baseHeaders = new HashMap<>();
                            String parsedUrl = baseItem.getStringParameters(params);
                            baseHeaders.put("Authorization", "Bearer " + parsedUrl.replace("token=", ""));
                            binding.webView.loadUrl(url, baseHeaders);
                            break;
                        case "POST":
                            // A POST with no params reports a load error instead of posting an
                            // empty body.
                            if (params != null && !params.isEmpty()) {
                                if (keyName != null && keyName.toLowerCase().contains("blackboard")) {
                                    postBlackboardUrl();

                                } else {
                                    String postParams = baseItem.getStringParameters(params);
                                    // The body is the parameter string encoded with the platform
                                    // default charset.
                                    binding.webView.postUrl(url, postParams.getBytes());

                                }

                            } else {
                                showLoadError(url);
                            }
                            break;
                        default:
                            binding.webView.loadUrl(url);
                            break;
                    }

                } else {
                    // With no method, params turn the load into a POST; without params it is a
                    // plain GET.
                    if (params != null && !params.isEmpty()) {

                        String parsedUrl = baseItem.getStringParameters(params);
                        binding.webView.postUrl(url, parsedUrl.getBytes());
                    } else {
                        binding.webView.loadUrl(url);
                    }
                }
            } else {
                showLoadError(url);
            }
        } catch (Exception e) {
            // Any exception inside this block clears the stored token.
            AppCrueCryptedPrefs.getInstance().clearSavedToken();
        }
    }

    /**
     * The timestamp is the current time in milliseconds, and auth is WebviewConfig.Hmac.Sha1 keyed
     * with the configured Blackboard secret over the timestamp followed by userId. Example:
     * timestamp "1000" and userId "42" sign "100042". With no holder, nothing is posted.
     */
    private void postBlackboardUrl() {
        if (blackboardParams != null) {
            blackboardParams.timeStamp = String.format(Locale.getDefault(), "%d", System.currentTimeMillis());
            blackboardParams.auth = WebviewConfig.Hmac
                    .Sha1(AppInfoDataModel.getInstance().getAppConfig().getBlackboardSecretKey(),
                            blackboardParams.timeStamp + blackboardParams.userId);

            String parsedUrl = baseItem.getStringParameters(blackboardParams.getParamList());
            binding.webView.postUrl(url, parsedUrl.getBytes());
        }
    }

    private void syncCookies() {
        // Runs only when the item has a cookie string. removeAllCookies empties the whole WebView
        // cookie store, including cookies from earlier pages, before the item's cookies are
        // written.
        if (baseItem.getCookie() != null) {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().startSync();

            List<HttpCookie> urlCookiesList = HttpCookie.parse(baseItem.getCookie());

            if (urlCookiesList != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(binding.webView, true);

                // Each parsed cookie is rewritten as "name=value; Domain=domain" and set for its
                // domain as the URL, so path, expiry and flags from the source string are not
                // kept.
                for (HttpCookie cookiesObj : urlCookiesList) {
                    String cookieUrlSecond = cookiesObj.getName() + "=" + cookiesObj.getValue() + "; " + "Domain=" + cookiesObj.getDomain();
                    cookieManager.setCookie(cookiesObj.getDomain(), cookieUrlSecond);
                    Log.d("CookieUrl", cookieUrlSecond + " ");
                }
            }
        }
    }

    /**
     * Hides the loader, shows the generic web error toast and logs the failing URL to Crashlytics.
     */
    private void showLoadError(final String url) {
        binding.imgLoaderWebView.setVisibility(View.GONE);
        NavigationManager.showCustomToast(getActivity(), getString(R.string.WEB_VIEW_ERROR_MESSAGE), Toast.LENGTH_LONG);
        logToCrashlytics("showErrorLoadingWeb()", getString(R.string.WEB_VIEW_ERROR_MESSAGE), url);
    }

    private void configureWebViewClient() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CookieManager.getInstance().flush();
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
                // On API 23 and above, the log shows the error code and description; older
                // releases use toString.
                String errorDescription = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? error.getErrorCode() + ": " + error.getDescription() : error.toString();
                Log.e(TAG, "onReceivedError: " + errorDescription);
                logToCrashlytics("onReceivedError", errorDescription, view.getUrl());
                // Runs for failed subresources as well, so a single failed resource also hides the
                // loader.
                binding.imgLoaderWebView.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                handleHttpError(view, errorResponse);
            }

            @SuppressLint("UseRequireInsteadOfGet")

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Vuelca el resultado al log
                Log.e(TAG, "onReceivedSslError: " + error.toString());
                // Muestra la web, a pesar del error
                view.setVisibility(View.VISIBLE);
                // Cancela _esta_ carga
                handler.cancel();

                // The load is always cancelled. When the activity is still attached, the user sees
                // the error toast, the error is logged and the screen closes through back
                // handling.
                if (getWebViewActivity() != null) {
                    binding.imgLoaderWebView.setVisibility(View.GONE);

                    NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.WEB_VIEW_ERROR_MESSAGE), Toast.LENGTH_LONG);
                    logToCrashlytics("onReceivedSslError", error.toString(), view.getUrl());
                    getWebViewActivity().onBackPressed();
                }
            }

        });
    }

    /**
     * A null URL is recorded as the text "null", and the exception is logged under this class's
     * simple name with the given tag.
     */
    private void logToCrashlytics(String tag, String description, String url) {
        AppCrueFirebaseCrashlyticsLogger.getInstance()
                .addCustomKey("Message", description)
                .addCustomKey("Url", (url == null ? "null" : url))
                .logException(this.getClass().getSimpleName(), tag);
    }

    /**
     * WebView reports HTTP errors for subresources too, so a failing script or image runs this
     * just as the main page does. Every error is logged with the user and app config before the
     * status code is checked.
     */
    private void handleHttpError(WebView view, WebResourceResponse errorResponse) {
        binding.imgLoaderWebView.setVisibility(View.GONE);
        UserInfoResponse userInfo = UserInfoDataModel.getInstance() != null ? UserInfoDataModel.getInstance().getUserInfo() : null;
        String errorMsg = "\n *** onReceivedHttpError: " + errorResponse.getStatusCode() + " - " + errorResponse.getReasonPhrase();
        errorMsg += "\n -> On httpError -> UserInfoResponse: " + userInfo;
        errorMsg += "\n -> On httpError -> AppInfo: " + AppInfoDataModel.getInstance().getAppConfig();
        errorMsg += "\n -> On httpError -> Activity IS NULL??: " + (getWebViewActivity() == null);
        Log.e(TAG, errorMsg);
        logToCrashlytics("onReceivedHttpError", errorMsg, view.getUrl());

        // 498 and 407 both call the activity's launchLogoutEvent(true) and stop here.
        if (errorResponse.getStatusCode() == 498) {
            getWebViewActivity().launchLogoutEvent(true);
            return;
        }

        if (errorResponse.getStatusCode() == HttpURLConnection.HTTP_PROXY_AUTH) {
            getWebViewActivity().launchLogoutEvent(true);
            return;
        }
        if (errorResponse.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Log.i(TAG, "***** Token exists? " + (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())));
            // A refresh starts only when a refresh token is stored and the user info has an
            // expiration time. The WebView is hidden, and onTokenRefreshed runs when the view
            // model's refresh LiveData delivers a value while the fragment is active.
            if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken()) && UserInfoDataModel.getInstance().hasExpirationTime()) {
                Log.i(TAG, "***** UserInfo exists!!!! ");
                Log.i(TAG, "***** Expiration token time exists? " + UserInfoDataModel.getInstance().getUserInfo().expirationTokenTime);
                Log.d(TAG, "*** Managing error REFRESHING TOKEN... ***");
                view.setVisibility(View.INVISIBLE);
                viewModel.getRefreshTokenResponse().observe(this, this::onTokenRefreshed);
            } else {
                // Without a stored token, a URL that carried "token=" shows the session toast and
                // posts "reset_data" at once; otherwise the 401 is only logged and the page stays.
                if (hasAppToken) {
                    Log.e(TAG, "onReceivedHttpError: with app token");
                    NavigationManager.showCustomToast(getActivity(), getString(R.string.TOKEN_SESSION_REFRESH), Toast.LENGTH_SHORT);
                    AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getActivity());

                } else {
                    Log.e(TAG, "onReceivedHttpError: without app token");
                }
            }
        }

    }

    /**
     * Shows the session toast, then posts "reset_data" 1000 ms later so the toast appears first.
     */
    private void onTokenRefreshed(RefreshUserTokenResponse response) {
        Log.d(TAG, "RefreshUserTokenResponse: with token time " + response.getExpirationTokenTime());
        NavigationManager.showCustomToast(getActivity(), getString(R.string.TOKEN_SESSION_REFRESH), Toast.LENGTH_SHORT);
        new Handler().postDelayed(this::postResetDataEvent, 1000);
    }

    private void postResetDataEvent() {
        AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getActivity());
    }

    /**
     * Called from two places: checkSessionToken when the token is still valid, where the flag is
     * false and the page loads, and a successful renewal, where the flag is true and "reset_data"
     * is posted without loading.
     */
    @Override
    public void onTokenIsValid() {
        Log.d(TAG, "onTokenIsValid");
        hideRefreshPanel();
        if (this.tokenRefreshPending) {
            AppCrueBus.postEvent(new AppCrueBusDataEvent("reset_data"), getActivity());
            this.tokenRefreshPending = false;
        } else {
            sessionCheckSkipped = true;
            loadUrl();
        }
    }

    /**
     * Reached when the expiry check throws or the user info update fails; either way the session
     * is reset and the logout follows.
     */
    @Override
    public void onTokenError(final String e) {
        Log.e(TAG, "onTokenError: " + e);
        resetSessionAndLogout();
    }

    /**
     * The listener's reloading hooks map onto the shared panel: show uses the non-error variant,
     * hide slides it down.
     */
    @Override
    public void showReloadingPannel() {
        showRefreshPanel(false);
    }

    @Override
    public void hideReloadingPannel() {
        hideRefreshPanel();
    }

    /**
     * Slides the panel down and sets it GONE only when the animation ends, so it stays visible
     * while it moves.
     */
    private void hideRefreshPanel() {
        Animation mLoadAnimation = AnimationUtils.loadAnimation(getWebViewActivity(), R.anim.slide_down);
        mLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                binding.lyRefreshTokenPannel.rlSessionPannel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
        binding.lyRefreshTokenPannel.rlSessionPannel.startAnimation(mLoadAnimation);
    }

    // Checks the session token expiry and renews the token when it has expired
    private class SessionChecker {
        /**
         * checkSession always passes this fragment, so the callbacks below land in its
         * OnRenewTokenListener methods.
         */
        private final OnRenewTokenListener renewListener;

        private SessionChecker(OnRenewTokenListener renewListener) {
            this.renewListener = renewListener;
        }

        private void checkSessionToken() {
            Log.d(TAG, "**********>>>>>>>> checkSessionToken");
            // The expiration time is in seconds and is multiplied by 1000 to get milliseconds.
            // Example: 1000 becomes 1,000,000 ms, which is then compared with
            // System.currentTimeMillis(). An expired token marks tokenExpiration on the
            // application, shows the reloading panel and subscribes to the renewal.
            final UserInfoResponse userInfo = UserInfoDataModel.getInstance() != null ? UserInfoDataModel.getInstance().getUserInfo() : null;
            if (userInfo != null) {
                if (userInfo.expirationTokenTime != null) {
                    Date expirationTokenDate = new Date(userInfo.expirationTokenTime * 1000L);
                    try {
                        if (expirationTokenDate.getTime() < System.currentTimeMillis()) {
                            AppcrueApplication.getAppInstance().tokenExpiration = true;
                            renewListener.showReloadingPannel();
                            renewBackendToken();
                        } else {
                            renewListener.onTokenIsValid();
                        }
                    } catch (Exception e) {
                        renewListener.onTokenError(e.getMessage());
                    }
                    // The outer fragment's hideReloadingPannel runs after either branch, including
                    // after the catch.
                    hideReloadingPannel();
                } else {
                    // With no user info or no expiration time, this only logs, so no listener
                    // method is called and nothing loads from this check.
                    Log.e(TAG, "checkSessionToken: USERINFO expirationTokenTime IS NULL!!!");
                }
            } else {
                Log.e(TAG, "checkSessionToken: USERINFO IS NULL!!!");
            }
        }

        /**
         * Observers are tied to the fragment's lifecycle, so they need the outer instance as
         * LifecycleOwner. The renewal continues only when the refresh LiveData delivers a
         * response.
         */
        private void renewBackendToken() {
            Log.d(TAG, "**********>>>>>>>> renewBackendToken");
            viewModel.getRefreshTokenResponse().observe(WebviewBaseFragment.this, this::onRefreshTokenResponse);
            viewModel.getError().observe(WebviewBaseFragment.this, this::onRefreshError);
            viewModel.getLoading().observe(WebviewBaseFragment.this, this::onLoadingChanged);
        }

        private void onRefreshTokenResponse(RefreshUserTokenResponse response) {
            renewSessionToken();
        }

        private void onLoadingChanged(Boolean loading) {
        }

        /**
         * Only a true value triggers the logout, with launchLogoutEvent(false); null and false are
         * ignored.
         */
        private void onRefreshError(Boolean hasError) {
            if (hasError != null && hasError) {
                Log.e(TAG, "failure updating refresh_token in Backend");
                getWebViewActivity().launchLogoutEvent(false);
            }
        }

        private void renewSessionToken() {
            Log.d(TAG, "**********>>>>>>>> renewSessionToken");
            // An empty stored token ends the chain silently, and no listener method is called.
            final String refreshToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
            if (!StringUtils.isEmptyOrNull(refreshToken)) {
                if (UserInfoDataModel.getInstance() != null) {
                    UserInfoDataModel.getInstance().getUpdatedUserInfo(refreshToken, new UserInfoDataModel.UserInfoListener() {
                        @Override
                        public void onUserInfoReceived(UserInfoResponse response) {
                            Log.d(TAG, "success: " + " Refreshed session info!! " + response);
                            // The flag is set before onTokenIsValid so that call posts
                            // "reset_data" instead of reloading the page.
                            tokenRefreshPending = true;
                            renewListener.onTokenIsValid();
                        }

                        @Override
                        public void onUserInfoError(String m, Integer code) {
                            Log.e(TAG, "onUserInfoError: " + m);
                            renewListener.onTokenError("Error -> " + m);
                        }
                    });
                } else {
                    Log.e(TAG, "renewSessionToken: UserInfo IS NULL");
                }

            }
        }

    }

    public class WebviewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The URL and guessed file name are kept in fields so onRequestPermissionsResult can
            // start the same download once write access is granted.
            downloadFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            downloadUrl = url;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
                if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The first time, an explanatory alert is shown, and it requests the
                    // permission; later downloads request it directly.
                    if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.WRITE_EXTERNAL_STORAGE_KEY)) {
                        WebviewBaseFragment.this.requestStoragePermission();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtils.WRITE_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    WebviewBaseFragment.this.downloadFile(url, downloadFileName);
                }
            } else {
                // Below API 23, or with no activity attached, the download starts without a
                // runtime check.
                WebviewBaseFragment.this.downloadFile(url, downloadFileName);
            }

        }
    }

    /**
     * A single listener instance is attached in configureWebView and writes the fields below on
     * each download.
     */
    private final WebviewDownloadListener downloadListener = new WebviewDownloadListener();
    private String downloadUrl;
    private String downloadFileName = "";

    /**
     * The alert's accept button requests write access, and cancel does nothing. The dialog is
     * marked as shown as soon as it is displayed, whatever the answer, so later downloads skip it.
     */
    private void requestStoragePermission() {
        final AppCrueAlert.AppCrueAlertListener writePermissionListener = new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionUtils.WRITE_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCustomButtonClicked() {

            }

        };

        AppCrueAlert alert = AlertManager.getInstance(getActivity()).getCustomAlert(AlertManager.AlertType.PERMISSION, writePermissionListener)
                .setDescText(getString(R.string.LABEL_REQUEST_WRITE_STORAGE))
                .create()
                .build();
        alert.showAllowingStateLoss(((WebViewActivity) getCompatActivity()).getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.WRITE_EXTERNAL_STORAGE_KEY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The loader is hidden for every permission result, whichever request it answers.
        binding.imgLoaderWebView.setVisibility(View.GONE);

        if (requestCode == PermissionUtils.WRITE_PERMISSION_REQUEST_CODE) {
            // When write access is granted, the download stored by WebviewDownloadListener starts;
            // on denial, a snackbar points to the settings while the activity is attached.
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                downloadFile(downloadUrl, downloadFileName);
            } else if (getActivity() != null) {
                NavigationManager.showSettingsSnackBar(getWebViewActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity(), getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        } else if (requestCode == GEOLOCATION_REQ_CODE) {
            // A granted location permission answers the stored prompt with allow=true and
            // retain=false; a denial only shows the settings snackbar.
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                geolocationCallback.invoke(geolocationOrigin, true, false);
            } else {
                NavigationManager.showSettingsSnackBar(getWebViewActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                        getWebViewActivity(),
                        getResources().getString(R.string.SNACKBAR_LOCATION_PERMISSION));
            }

        }
    }

    /**
     * Parsing with java.net.URL rejects a malformed address, and the catch then shows the error
     * snackbar. The file goes to the public Downloads folder under the guessed name, with a
     * notification during the download and after it finishes. The Cookie header copies the WebView
     * cookies for the URL so downloads tied to the page session still work. enqueue returns at
     * once, so the snackbar reports only that the download has started.
     */
    private void downloadFile(String url, String fileName) {
        DownloadManager downloadManager = (DownloadManager) getCompatActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            URL downloadUrl = new URL(url);
            Uri uri = Uri.parse(downloadUrl.toString());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName));
            request.setDestinationUri(destinationUri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
            downloadManager.enqueue(request);
            NavigationManager.showSettingsSnackBar(getWebViewActivity().findViewById(android.R.id.content), getWebViewActivity(), getResources().getString(R.string.FILE_DOWNLOAD_STARTED));
        } catch (Exception e) {
            Log.e(TAG, "descargarArchivo: " + e.getMessage());
            NavigationManager.showSettingsSnackBar(getWebViewActivity().findViewById(android.R.id.content), getWebViewActivity(), getResources().getString(R.string.OTHER_ERROR));
        }

    }


}
