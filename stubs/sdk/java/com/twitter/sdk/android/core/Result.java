// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.core;

/**
 * The data of a successful call.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
