// Stand-in for the TwinPush push SDK (not served by any registry): the result listener of its requests.
package com.twincoders.twinpush.sdk.communications;

public abstract class TwinRequest {

    public interface DefaultListener {
        void onSuccess();

        void onError(Exception exception);
    }
}
