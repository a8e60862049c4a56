/*
 * Lets a web view screen react to the session check and show or hide its reloading panel around
 * it.
 */
package com.caltemex.features.webview.fragments.interfaces;

/**
 * Outcome of the session check made before a web page is loaded.
 */
public interface OnRenewTokenListener {
    void onTokenIsValid();

    void onTokenError(String error);

    void showReloadingPannel();

    void hideReloadingPannel();
}
