/*
 * Sends one subscription choice, a key string with an accept flag, nested under the JSON key
 * "userSubscription"; that field stays null until setUserSubscription is called.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class UserUpdateSubscriptionRequest extends BaseRequest {

    @SerializedName("userSubscription")
    private UserSubscription userSubscription;

    public UserUpdateSubscriptionRequest(String accessToken) {
        super(accessToken);
    }

    public UserSubscription getUserSubscription() {
        return userSubscription;
    }

    public void setUserSubscription(UserSubscription userSubscription) {
        this.userSubscription = userSubscription;
    }

    /**
     * The flag is a primitive boolean, so it always has a value and is never null; the constructor
     * requires both the key and the flag.
     */
    public static class UserSubscription {
        @SerializedName("key")
        private String key;

        @SerializedName("acceptation")
        private boolean acceptation;

        public UserSubscription(String key, boolean acceptation) {
            this.key = key;
            this.acceptation = acceptation;
        }

        public String getKey () {
            return key;
        }
        public void setKey (String key) {
            this.key = key;
        }
        public boolean getAcceptations() {
            return acceptation;
        }
        public void setAcceptations(boolean acceptation) {
            this.acceptation = acceptation;
        }

    }

}
