/*
 * VideoView subclass that reports playback control calls to one optional listener. Each of start,
 * pause, suspend and resume first runs the VideoView behaviour and then calls the matching
 * listener method, if a listener is set. The four constructors only pass their arguments on to
 * VideoView.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AppCrueVideoView extends VideoView {

    public interface OnVideoStateChangeListener {
        void onStart();
        void onResume();
        void onPause();
        void onSuspend();
    }

    /**
     * Only one listener is held; setVideoListener replaces it, and null stops the notifications.
     */
    private OnVideoStateChangeListener stateListener;

    public void setVideoListener(OnVideoStateChangeListener listener) {
        this.stateListener = listener;
    }

    public AppCrueVideoView(Context context) {
        super(context);
    }

    public AppCrueVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AppCrueVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCrueVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void start() {
        // The superclass call comes first, so the listener is notified after playback has been
        // asked to start.
        super.start();

        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();

        if (stateListener != null) {
            stateListener.onPause();
        }
    }

    @Override
    public void suspend() {
        super.suspend();

        if (stateListener != null) {
            stateListener.onSuspend();
        }
    }

    @Override
    public void resume() {
        super.resume();

        if (stateListener != null) {
            stateListener.onResume();
        }
    }
}
