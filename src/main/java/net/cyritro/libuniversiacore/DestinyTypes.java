/*
 * Holds string identifiers for destination types as public static final constants, with no
 * behavior of its own. Each is a compile-time constant, so code that references one inlines the
 * literal, and a changed value only takes effect in code recompiled against this class.
 */
package net.cyritro.libuniversiacore;

/**
 * Destination type identifiers.
 */
public class DestinyTypes {

    public static final String destTypeNotifications = "notifications";
    public static final String destTypeTimetable = "timetable";
    public static final String destTypePublicInfo = "publicInfo";
    public static final String destTypeSimpleText = "simpleText";
    public static final String destTypeWebview = "webview";
    public static final String destTypeNews = "news";
    public static final String destTypeMessages = "messages";
    public static final String destTypeNavText = "navText";
    public static final String destTypeNavList = "navList";
    public static final String destTypeTui = "tuiShortcut";
    public static final String destTypeWebviewExt = "webviewExternal";
    public static final String destTypeSymposium = "symposium";
    public static final String destTypeChallenges = "challenges";

    public static final String destTypeEvents = "events";
    /**
     * "forms" here and "form" in destTypeForm are two distinct identifiers that differ only by the
     * trailing s.
     */
    public static final String destTypeForms = "forms";
    public final static String destSurveys = "surveys";
    public static final String destTypeMarks = "marks";
    public final static String destTypeGeneralNotifications = "general";
    public static final String desTypeBlackboard = "blackboard";
    public final static String destTypeMyExams = "myExams";
    /**
     * Values are not uniformly lowercase: this one is "QRPresence", and others such as
     * "tuiShortcut" use camel case, so exact spelling and case are part of each identifier.
     */
    public static final String destTypeQR = "QRPresence";
    public static final String destTypeApp = "app";
    public static final String destTypePromotions = "promotions";
    public static final String destTypeDirectory = "directory";
    public static final String destTypeAcademic = "academic";
    public static final String destTypeCalendar = "calendar";
    public static final String destTypeForm = "form";
    public static final String destTypeContact = "contact";
    public final static String destTypeProfile = "profile";
    public final static String destTypeSpeedDial = "speedDial";
    public static final String destAssistance = "assistance";
    public final static String destTypeSocial = "social";

}
