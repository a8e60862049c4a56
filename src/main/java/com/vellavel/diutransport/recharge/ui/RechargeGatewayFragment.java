/*
 * Loads the payment page by POSTing the form bytes into a WebView and watches each page the
 * WebView starts. The first page whose URL begins with URL_OK or URL_NOK, or a load error of the
 * main page, ends the payment through finish, which reports one outcome and then onFinished to
 * gatewayEventListener. The finished flag makes that outcome final, so later redirects or errors
 * are ignored, while onLoaded is still reported for every page that completes.
 */
package com.vellavel.diutransport.recharge.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

/**
 * The bank's payment page: posts the recharge form (arguments URL and POST_DATA) and reports the page that the
 * gateway ends on: URL_OK (paid), URL_NOK (rejected), a load error, or the user leaving it.
 */
public class RechargeGatewayFragment extends Fragment {

    public interface OnGatewayEventListener {
        void onLoaded();

        void onAccepted();

        void onRejected();

        void onGateWayProblems(Exception e);

        void onFinished();

        void onClosed();
    }

    public OnGatewayEventListener gatewayEventListener;
    public RechargeActivityController.BadResourcesListener badResourcesListener;

    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle and always enabled, so while the page
        // is shown a back press goes to onClosed instead of popping the fragment or closing the
        // screen.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (gatewayEventListener != null) {
                    gatewayEventListener.onClosed();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Without arguments or a listener there is nothing to load or report to, so no view is
        // created.
        if (args == null || gatewayEventListener == null) {
            if (badResourcesListener != null) {
                badResourcesListener.onBadResources();
            }
            return null;
        }
        final String urlOk = args.getString("URL_OK");
        final String urlNok = args.getString("URL_NOK");
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (finished) {
                    return;
                }
                // A prefix match, so a return URL that carries query parameters still counts, e.g.
                // urlOk followed by "?order=1".
                if (url.startsWith(urlOk)) {
                    finish(true, null);
                } else if (url.startsWith(urlNok)) {
                    finish(false, null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                gatewayEventListener.onLoaded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts and other subresources are ignored; only a failure of
                // the main page ends the payment.
                if (request.isForMainFrame() && !finished) {
                    finish(false, new Exception(String.valueOf(error.getDescription())));
                }
            }
        });
        webView.postUrl(args.getString("URL"), args.getByteArray("POST_DATA"));
        return webView;
    }

    private void finish(boolean paid, Exception problem) {
        finished = true;
        // A problem takes precedence over paid, and onFinished always follows the single outcome.
        if (problem != null) {
            gatewayEventListener.onGateWayProblems(problem);
        } else if (paid) {
            gatewayEventListener.onAccepted();
        } else {
            gatewayEventListener.onRejected();
        }
        gatewayEventListener.onFinished();
    }
}
