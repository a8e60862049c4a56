/*
 * Request body for sending a push message. A MessageNotification holds the alert text, a title and
 * a TargetProperty that picks recipients by a property name and a list of values. Gson writes
 * these under notification, alert, title, target_property, name and values.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendMessageRequest extends BaseRequest {

    public SendMessageRequest(String aToken) {
        super(aToken);
    }

    /**
     * Can only be set after construction; if it stays null, Gson's defaults leave it out.
     */
    @SerializedName("notification")
    private MessageNotification notification;

    public void setNotification(MessageNotification notification) {
        this.notification = notification;
    }

    public static class MessageNotification {
        @SerializedName("alert")
        private String alert;
        @SerializedName("title")
        private String title;

        @SerializedName("target_property")
        private TargetProperty targetProperty;

        public MessageNotification(String alert, String title, TargetProperty target)
        {
            this.alert = alert;
            this.title = title;
            this.targetProperty = target;
        }

        public static class TargetProperty {
            @SerializedName("name")
            private String name;

            @SerializedName("values")
            private List<String> values;

            /**
             * The list reference is stored as given, so later changes to that list show up in the
             * serialized body.
             */
            public TargetProperty(String name, List<String> values)
            {
                this.name = name;
                this.values = values;
            }
        }


    }


}
