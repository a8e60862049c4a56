/*
 * Values a notification's target may carry; NotificationUtils.handleNotificationNavigation
 * compares the target against them in a fixed chain to pick a screen. List targets open a list
 * screen, and detail targets such as EVENT or PROMOTION also need a target id. MARKS_LIST,
 * ACADEMIC, PROFILE, TUI and NEWS_LIST_PRIVATE post a bus event, and a target that matches no
 * check falls through to the notification list. Comparisons are exact and case-sensitive except
 * for NOTIFICATION and COMMERCIAL_NOTIFICATION.
 */
package com.caltemex.utils.notifications;

public class NotifCustomTarget {

    /**
     * Also used as the bundle key that marks a TwinPush notification as the source in
     * handleNotificationNavigation.
     */
    public static final String NOTIFICATION             = "notification";
    public static final String EVENT                    = "event";
    public static final String CHALLENGE                = "challenge";
    public static final String NOTIFICATIONS_LIST       = "notifications_list";
    public static final String CHALLENGES_LIST          = "challenges_list";
    public static final String WEBVIEW_EXTERNAL         = "webview_external";
    public static final String WEBVIEW                  = "webview";
    public static final String NEWS_PRIVATE             = "news_private";
    public static final String NEWS_PUBLIC              = "news_public";
    public static final String COMMERCIAL_NOTIFICATION  = "commercial_notification";
    public static final String COMMERCIAL_NOTIFICATIONS_LIST    = "commercial_notifications_list";
    public static final String PROMOTION                = "promotion";
    public static final String HOME                     = "home";
    public static final String GENERAL_NOTIFICATION     = "general";
    public static final String PROFILE                  = "profile";
    public static final String TUI                      = "tui";
    public static final String PROMOTIONS_LIST          = "promotions_list";
    public static final String MARKS_LIST               = "marks_list";
    public static final String NEWS_LIST_PUBLIC         = "news_list_public";
    public static final String NEWS_LIST_PRIVATE        = "news_list_private";
    public static final String EVENTS_LIST              = "events_list";
    public static final String ACADEMIC                 = "academic";
    public static final String COMMERCIAL_MESSAGE       = "commercial_message";
    public static final String NEWS_VIDEO_PUBLIC        = "news_video_public";
    public static final String NEWS_VIDEO_PRIVATE       = "news_video_private";
}
