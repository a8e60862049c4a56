// Stand-in for the TwinPush push SDK (not served by any registry): the result listener of an inbox request.
package com.twincoders.twinpush.sdk.communications.requests.notifications;

import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.List;

public class GetInboxRequest {

    public interface Listener {
        void onError(Exception exception);

        void onSuccess(List<InboxNotification> notifications, int totalCount);
    }
}
