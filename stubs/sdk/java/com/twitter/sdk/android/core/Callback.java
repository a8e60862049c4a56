// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.core;

/**
 * Answer of an asynchronous Twitter Kit call: success with a result or failure.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
