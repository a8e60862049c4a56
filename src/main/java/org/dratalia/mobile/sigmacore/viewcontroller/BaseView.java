/*
 * Gives a controller the view's Context and a way to run work on the UI thread.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;

/**
 * What every view offers to its controller.
 */
public interface BaseView {

    Context getContext();

    void runOnUiThread(Runnable action);
}
