/*
 * Callback asking a view to refresh, with optional varargs animate flags.
 */
package com.caltemex.utils;

public interface IRefreshListener {
    void onRefreshView(Boolean... animate);
}
