package org.dratalia.mobile.sigmacore.tools;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SslWebViewClient hereda de WebViewClient para gestionar directamente los
 * mensajes de error SSL que pueda recibir un WebView.
 *
 * La respuesta a cada error depende de la política de fallo SSL que indique
 * el callback, que ofrece lo siguiente:
 *     - Acceso al SslErrorHandler subyacente para poder establecer la
 *       respuesta al error por parte del usuario.
 *     - Notificación de página cargada, de error SSL y de lanzamiento.
 *
 */
class SslWebViewClient extends WebViewClient {

    // *************************************
    // * Un callback para delegar el manejo
    // * de las alertas y de la navegación.
    // ************************************
    interface WebViewCallback {
        void pageLoaded();
        void showSSLError();
        void warn(SslErrorHandler handler);
        void launch();
        int getSslFailPolicy();

    }

    private WebViewCallback callback;

    void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // With no callback set, the error is always cancelled, so the page never loads over a
        // failed certificate.
        if (callback != null) {
            // Policy values map to fixed codes; any value other than 0, 10, 20 or 30 falls to
            // default, which neither proceeds nor cancels the handler.
            switch (callback.getSslFailPolicy()) {
                case WebFragment.CERT_POLICY_IGNORE: // Respuesta por defecto de la plataforma.
                    super.onReceivedSslError(view, handler, error);
                    break;
                case WebFragment.CERT_POLICY_WARN:   // Avisar y dejar decidir.
                    // The handler is passed on so the callback can later call proceed or cancel;
                    // until it does, the load stays pending.
                    callback.warn(handler);
                    break;
                case WebFragment.CERT_POLICY_LAUNCH: // Cancelar y lanzar.
                    // Cancel comes before launch so the failed load is closed before the callback
                    // acts.
                    handler.cancel();
                    callback.launch();
                    break;
                case WebFragment.CERT_POLICY_FAIL:   // Cancelar y mostrar el error.
                    handler.cancel();
                    callback.showSSLError();
                    break;
                default:
            }
        } else {
            // NO podemos seguir si no hay callback.
            handler.cancel();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * pageLoaded fires on commit-visible, when the new content is first drawn, not on finish.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (callback != null) {
            callback.pageLoaded();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
