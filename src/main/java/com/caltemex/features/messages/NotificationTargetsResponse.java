/*
 * Gson model of the targets reply: a backend token plus a two-level list, where each Target holds
 * a title and its selectable TargetChild groups. Both levels use the JSON key "targets".
 * TargetChild also carries a checked flag that is set from the UI and read by
 * MessageDiffusionActivity.onSelected.
 */
package com.caltemex.features.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The groups a user may send a push message to: categories (e.g. degrees, courses) each with the
 * groups they hold. A group is addressed by a user property and one of its values.
 */
public class NotificationTargetsResponse {

    @SerializedName("accessToken")
    public String mAccessToken;

    @SerializedName("targets")
    private List<Target> targets;

    public List<Target> getTargets() {
        return targets;
    }

    public static class Target {

        @SerializedName("title")
        public String mTitle;

        @SerializedName("targets")
        private List<TargetChild> targets;

        public String getTitle() {
            return mTitle;
        }

        public List<TargetChild> getTargets() {
            return targets;
        }

        public static class TargetChild {

            @SerializedName("name")
            private String name;

            /**
             * The user property that selects this group's members.
             */
            @SerializedName("property")
            private String property;

            @SerializedName("value")
            private String value;

            /**
             * Gson skips transient fields, so this flag is pure UI state and starts false after
             * parsing.
             */
            private transient boolean checked;

            public String getName() {
                return name;
            }

            public String getProperty() {
                return property;
            }

            public String getValue() {
                return value;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
