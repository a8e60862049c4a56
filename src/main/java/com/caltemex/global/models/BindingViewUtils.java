/*
 * Static data-binding adapters that replace a view's layout width or height with a pixel value
 * given in the layout.
 */
package com.caltemex.global.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Data-binding adapters of the layouts: a view's width or height in pixels (the widget and icon sizes of the
 * dimens bigWidget, mediumWidget and smallWidget).
 */
public class BindingViewUtils {

    private BindingViewUtils() {
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        // A view with no layout params yet is left unchanged. The float is truncated, so 48.7
        // becomes 48. Calling setLayoutParams again makes the view request a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (int) height;
            view.setLayoutParams(params);
        }
    }
}
