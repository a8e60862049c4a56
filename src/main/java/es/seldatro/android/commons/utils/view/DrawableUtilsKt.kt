package es.seldatro.android.commons.utils.view

import android.content.Context

/* Extensions */

/**
 * Converts dp in px
 */
fun Context.dpToPx(dp: Int): Int {
    // Truncates toward zero, e.g. 3 dp at density 1.5 gives 4.5, returned as 4 px.
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * Converts px in dp
 */
fun Context.pxToDp(px: Int): Int {
    // Truncates, e.g. 5 px at density 2.0 gives 2.5, returned as 2 dp.
    return (px / resources.displayMetrics.density).toInt()
}
