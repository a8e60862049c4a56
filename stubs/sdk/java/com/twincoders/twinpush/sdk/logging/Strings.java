// Stand-in for the TwinPush push SDK (not served by any registry): its string helpers.
package com.twincoders.twinpush.sdk.logging;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
