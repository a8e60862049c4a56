/*
 * Maps each enum constant to the string used as its SharedPreferences key, which is read through
 * getValue. The stored string, not the constant name, is what identifies a saved value. A constant
 * can therefore be renamed safely, but changing its string leaves values saved under the old key
 * unreachable.
 */
package com.caltemex.utils.secure.ciphers;

/**
 * Enum with all key names used in shared preferences
 * For write/read into SharedPreferences
 */
public enum PrefSharedKey {

    TWINPUSH_APP_ID("twinPushAppId"),
    TWINPUSH_API_TOKEN("twinPushApiKey"),
    APP_LAUNCH_COUNT("appLaunchCount"),
    USER_RATED("dialogUserRated"),
    RATE_DIALOG_TIMES("dialogTimesShowed"),
    RATE_DIALOG_TIMESTAMP("dialogTimestampShowed"),
    ONBOARDING("onboardingShown"),
    TOKEN("token"),
    USER_ID("userId"),
    EMAIL("email"),
    PASS("pass"),
    FINGERPRINT_ENROLLED("fingerprintEnrolled"),
    NAME("name"),
    UPDATED_DATE("updatedDate"),
    WIDGETS_ACTIVE("activeWidgets"),
    WIDGETS_HIGHTLIGHTED("hightlightedWidgets"),
    WIDGETS_FOOTER("footerWidgets"),
    WIDGETS_DISABLED("disabledWidgets"),
    QR_DISCLAIMER_FLAG("QrDisclaimerFlag"),
    PROMO_DISCLAIMER_FLAG("PromoDisclaimerFlag"),
    COMMERCIAL_PUSH_DISCLAIMER_FLAG("CommercialPushDisclaimerFlag"),
    PERMISSIONS("permissions"),
    PENDING_NOTIFICATIONS("pendingNotifications"),
    PENDING_COMMERCIALS("pendingNotificationsCommercials"),
    PENDING_PROMOS("pendingNotificationsPromos"),
    SUPER_PROMOTION_ID("superpromotionId"),
    SUPER_PROMOTION_TIMESTAMP("superpromotionTimestamp"),
    LAST_PROMOTION_TIME("lastPromotionTime"),
    SPOTLIGHT("spotLight"),
    DARK_AUTO("dark_auto"),
    DARK_MANUAL("dark_man"),
    DARK_UNIV("darkmode_university"),
    LESSONS_VIEW("lessons_view"),
    SHORTCUT_TUI("shortcut_tui"),
    COMM_NOTIFICATIONS_BUBBLE("comm_notifications_bubble"),
    NOTIFICATIONS_BUBBLE("notifications_bubble");


    /**
     * No access modifier is given, so other classes in this package can reach this field; within
     * this enum only the constructor sets it.
     */
    String value;

    PrefSharedKey(String iValue){
        value = iValue;
    }

    /**
     * Returns the preference key string, such as "token" for TOKEN.
     */
    public String getValue(){
        return value;
    }
}
