// Stand-in for the TwinPush push SDK (not served by any registry): the settings given to TwinPushSDK.setup.
package com.twincoders.twinpush.sdk.entities;

public class TwinPushOptions {
    public String twinPushAppId;
    public String twinPushApiKey;
    public String subdomain;
    public boolean pushAckEnabled;
}
