/*
 * Sends analytics events and user properties to Firebase Analytics and mirrors each one as a debug
 * log line, all through one lazily created shared instance. getInstance creates that instance and
 * rebinds it to the latest context. The static flag setters then change its behaviour, so they
 * rely on getInstance having run first. logEvent does four things: it writes the debug line when
 * logging is on, adds the environment and a public or private scope to the bundle, cuts long
 * values, and hands the result to Firebase. The nested classes hold only string constants: event
 * names, bundle keys, screen names, origins, states, content groups and access kinds.
 */
package com.caltemex.utils.global;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

public class Analytics {
    public static final String TAG = "Analytics";
    /**
     * The single shared instance. getInstance creates it on first use, and the static setters
     * write straight into it.
     */
    private static Analytics instance;

    //CONTROLE OS LOGS MEDIANTE ESTE FLAG
    private boolean logEnabled = true;
    /**
     * When false, logEvent neither adds the environment and scope keys nor sends anything to
     * Firebase. The debug line is governed separately by logEnabled.
     */
    private boolean firebaseEnabled = true;
    /**
     * Replaced on every getInstance call. logEvent and setUserProperty send nothing to Firebase
     * while it is null.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private Context context;
    private static int counter = 0;

    /**
     * Static, but it writes into the shared instance, so getInstance must have been called at
     * least once before this.
     */
    public static void setLogEnabled(boolean logEnabled) {
        Analytics.instance.logEnabled = logEnabled;
    }

    /**
     * Has the same precondition as setLogEnabled. Turning this off stops logEvent from sending,
     * but setUserProperty still forwards to Firebase.
     */
    public static void setFirebaseEnabled(boolean firebaseEnabled) {
        Analytics.instance.firebaseEnabled = firebaseEnabled;
    }

    public boolean isLOGGING_ENABLED() {
        return this.logEnabled;
    }

    public boolean isFIREBASE_LOG_ENABLED() {
        return this.firebaseEnabled;
    }

    /**
     * Creates the instance on the first call only. Every call, though, replaces the Firebase
     * handle and the context with those of the context passed in, so later calls use whichever
     * context was passed last.
     */
    public static Analytics getInstance(Context context) {
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics();
        }
        Analytics.instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Analytics.instance.context = context;
        return Analytics.instance;
    }

    /**
     * eventData is changed in place when Firebase sending is on. The caller's own Bundle gains the
     * environment and scope keys and has its long values cut, so a Bundle reused across calls
     * keeps these changes. A null bundle is replaced by a fresh one, which is used for sending
     * only.
     */
    public void logEvent(String eventName, Bundle eventData, String environment) {
        if (this.logEnabled) {
            int lineNumber;
            // File, method and line for the debug line come from the fourth frame of the current
            // thread's stack. Which caller that frame belongs to depends on how many frames the
            // runtime places above logEvent.
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String fileName = elements[3].getFileName();
            String method = elements[3].getMethodName();
            lineNumber = elements[3].getLineNumber();
            // Written before the environment and scope keys are added, so the debug line shows
            // only what the caller passed in.
            Log.d(TAG, "-> " + method + " (" + fileName + ":" + lineNumber + "): <" + eventName + ">, data: " + (eventData != null ? eventData.toString() : "No data"));
        }
        if (this.firebaseEnabled) {
            if (eventData == null) {
                eventData = new Bundle();
            }
            // The environment argument is stored verbatim, so a null argument puts a null string
            // under this key.
            eventData.putString(Analytics.Parameters.ENVIRONMENT, environment);
            // Scope depends on whether a backend token is stored. A missing or empty token gives
            // public, and any other stored token gives private.
            if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
                eventData.putString(Analytics.Parameters.SCOPE, Analytics.Scope.PUBLIC);
            } else {
                eventData.putString(Analytics.Parameters.SCOPE, Analytics.Scope.PRIVATE);
            }

            if (this.firebaseAnalytics != null) {
                // Truncate long values to 100 characters before sending
                for (String key : eventData.keySet()) {
                    // The test is a length of 100 or more. A 100-character value is rewritten
                    // unchanged, and a 150-character one becomes its first 100 characters. Any
                    // non-String value whose text form is that long is stored back as a String.
                    if (eventData.get(key) != null && eventData.get(key).toString().length() >= 100) {
                        String value = eventData.get(key).toString();
                        eventData.remove(key);
                        eventData.putString(key, value.substring(0, 100));
                    }
                }
                // Firebase receives the bundle after the environment and scope keys are added and
                // long values are cut.
                this.firebaseAnalytics.logEvent(eventName, eventData);
            }
        }
    }

    /**
     * Unlike logEvent, this always writes the debug line and forwards to Firebase, whatever
     * logEnabled and firebaseEnabled say. It reads caller details from the same stack frame index
     * as logEvent and returns this, so calls can be chained.
     */
    public Analytics setUserProperty(String propertyName, String propertyValue) {
        String className;
        int lineNumber;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String fileName = elements[3].getFileName();
        className = elements[3].getClassName().substring(elements[3].getClassName().lastIndexOf(".") + 1);
        String method = elements[3].getMethodName();
        lineNumber = elements[3].getLineNumber();
        // A null propertyValue shows as "No data" in the log but is still passed on to Firebase as
        // null.
        Log.d(TAG, "-> " + method + " (" + fileName + ":" + lineNumber + "): <" + propertyName + ">, data: " + (propertyValue != null ? propertyValue : "No data"));
        if (this.firebaseAnalytics != null) {
            this.firebaseAnalytics.setUserProperty(propertyName, propertyValue);
        }
        return this;
    }

    /**
     * Only the string values of these constants reach the log and Firebase, never the constant
     * names, so changing a value changes what reports show. Some values repeat in Screens:
     * Containers.SIMPLETEXT and Screens.SIMPLE_TEXT are both simpleText.
     */
    public static class Containers {
        public final static String SIMPLETEXT = "simpleText";
        public final static String HOME_ITEMS = "homeItems";
        public final static String WEBVIEW = "webview";
        public final static String TIMETABLE = "timetable";
        public final static String SUBJECTS = "mySubjects";
        public final static String CALENDAR = "calendar";
        public final static String SYMPOSIUM = "symposium";
        public final static String PROMOTIONS = "promotions";
        public final static String SOCIAL = "social";
        public final static String NAVTEXT = "navText";
        public final static String NAVLIST = "navList";
        public final static String CHALLENGES = "challenges";
        public final static String NOTIFICATIONS = "notifications";
        public final static String MESSAGES = "messages";
        public final static String MYEXAMS = "myExams";
        public final static String FORM = "form";
        public final static String MARKS = "marks";
        public final static String NEWS = "news";
        public final static String EVENTS = "events";
        public final static String PARKING = "parking";
        public final static String PUBLICINFO = "publicInfo";
        public final static String CAMPUSPAY = "campusPay";
        public final static String CAMPUSMAP = "campusMap";
        public final static String CONTACT = "contact";
    }

    /**
     * The two values logEvent writes under Parameters.SCOPE, picked by whether a backend token is
     * stored.
     */
    public static class Scope {
        public final static String PUBLIC = "public";
        public final static String PRIVATE = "private";
    }

    public static class Disclaimers {
        public final static String NAME = "Disclaimer";
        public final static String LOGIN_LEGAL_PRIVACY = "loginDisclaimers";
        public final static String PROMOTION_PRIVACY = "promotionDisclaimer";
    }

    public static class Properties {
        public final static String USERID = "userId";
        public final static String UNIVERSITY = "university";
        public final static String ROLE = "role";
        public final static String LANGUAGE = "language";
    }

    /**
     * Several values here are also used in Screens. For example, NOTIFICATIONS_LIST is
     * notificationsList in both classes, so value alone does not show which class it came from.
     */
    public static class EventOrigin {
        public final static String COMM_MSG = "commercialNotification";
        public final static String UNIV_MSG = "notification";
        public final static String NEW = "Noticia";
        public final static String EVENT = "Evento";
        public final static String CHALLENGE = "Reto";
        public final static String LESSONS = "Academico";
        public final static String PROMOTION = "Promocion";
        public final static String PUSH_NOTIFICATION = "pushNotification";
        public final static String NOTIFICATIONS_LIST = "notificationsList";
        public final static String COMMERCIAL_NOTIFICATIONS_LIST = "commercialNotificationsList";
        public final static String SUPER_PROMOTIONS = "superPromotions";
        public final static String HIGHLIGHTED_PROMOTIONS = "highlightedPromotions";
        public final static String PROMOTIONS_LIST = "promotionsList";
        public final static String NEWS_LIST = "newsList";
        public final static String NEWS_WIDGET = "newsWidget";
        public final static String PROMOTIONS_WIDGET = "promotionsWidget";
        public final static String EVENTS_LIST = "eventsList";
        public final static String EVENTS_WIDGET = "eventsWidget";
        public final static String CHALLENGES_LIST = "challengesList";
        public final static String CHALLENGES_WIDGET = "challengesWidget";
        public final static String DIRECTORY = "directory";
        public final static String SYMPOSIUM = "symposium";
    }

    /**
     * Names handed to logEvent as eventName. Firebase receives each string value exactly as
     * written here.
     */
    public static class Events {
        public final static String SHARE_NEW = "shareNew";
        public final static String SHARE_PROMOTION = "sharePromotion";
        public final static String GET_PROMOTION = "getPromotion";
        public final static String GET_PROMOTION_OTHER = "getPromotionOther";
        public final static String WATCH_EVENT = "watchEvent";
        public final static String WATCH_NEW = "whatchNew";
        public final static String WATCH_PROMOTION = "watchPromotion";
        public final static String WATCH_PUSH_NOTIFICATION = "watchPushNotification";
        public final static String WATCH_NOTIFICATION = "watchNotification";
        public final static String WATCH_COMM_NOTIFICATION = "watchCommercialNotification";
        public final static String WATCH_SOCIAL = "watchSocialNetwork";
        public final static String WATCH_DISCLAIMER = "watchDisclaimer";
        public final static String WATCH_REQUEST = "watchRequest";
        public final static String WATCH_CHALLENGE = "watchChallenge";
        public final static String WATCH_EXCLUSIVE_PROMOS = "watchExclusivePromotion";
        public final static String OPEN_SCREEN = "openScreen";
        public final static String SOCIAL_NETWORKS = "socialNetworks";
        public final static String ERROR = "error";
        public final static String ACCESS_APP_LOGIN = "accesAppLogin";
        public final static String ACCESS_APP_FINGERPRINT = "accesoAppHuella";
        public final static String NAV_MENU_ACTIONS = "navMenuActions";
        public final static String NAV_MENU_TOOLS = "navMenuTools";
        public final static String NAV_HAMBURGUER = "navHamburguer";
        public final static String CALENDAR = "calendario";
        public final static String TUI = "tui";
        public final static String BARCODE = "codigo_barras";
        public final static String QRCODE = "codigo_qr";
        public final static String SHOW_POPUP = "showPopPup";
        public final static String CLOSE_POPUP = "closePopPup";
        public final static String CLICK_POPUP = "clickPopPup";

        public final static String CLICK_LIST_ITEM = "clickListItem";
        public final static String CLICK_ON_ITEM = "clickOnItem";

        public final static String FUNNEL_CHALLENGE_SCR1 = "funnel_reto_pantalla1";
        public final static String FUNNEL_CHALLENGE_RESP_SENT = "funnel_reto_respuesta_enviada";
        public final static String FUNNEL_SANTANDER_123 = "funnel_santander123";
        public final static String FUNNEL_SANTANDER_123_SCR1 = "funnel_santander123_pantalla1";
        public final static String FUNNEL_SANTANDER_123_FINAL = "funnel_santander123_final";
        public final static String FUNNEL_SANTANDER_123_DISCL = "funnel_santander123_disclaimer";
        public final static String FUNNEL_SANTANDER_123_DISCL_ACEP = "funnel_santander123_disclaimer_aceptado";
        public final static String FUNNEL_REQUEST_DISCLAIMER = "funnel_consulta_disclaimer";
        public final static String FUNNEL_REQUEST_DISCLAIMER_ACEP = "funnel_consulta_disclaimer_aceptado";
        public final static String FUNNEL_SUCCESSFUL_REQUEST = "funnel_consulta_exitosa";
        public final static String INSERT_WIDGET_DASHBOARD = "insertDashboardWidget";
        public final static String DELETE_WIDGET_DASHBOARD = "deleteDashboardWidget";
        public final static String CLICK_ACTIONS_ITEM = "clickActionsItem";
        public final static String RELATED_ITEM_CLICK = "clickRelatedItem";
        public final static String DIRECTORY_SEARCH = "directorySearch";
        public final static String CLICK_BUTTON = "clickButton";
        public final static String CLICK_DASHBOARD_ITEM = "clickDashBoardItem";
        public final static String CLICK_BOTTOM_BAR_ITEM = "clickBottomBarItem";
        public final static String CLICK_TOP_BAR_ITEM = "clickTopBarItem";
        public final static String CLICK_SIDE_MENU_ITEM = "clickSideMenuItem";
        public final static String CLICK_PUBLIC_INFO_ITEM = "clickPublicInfoItem";
        public final static String ACTIONS_MENU = "menu_acciones";
    }


    /**
     * Bundle keys. When Firebase sending is on, logEvent always writes ENVIRONMENT and SCOPE
     * itself, replacing any values the caller put under those keys.
     */
    public static class Parameters {
        public final static String ORIGIN = "originItemType";
        public final static String TYPE = "type";
        public final static String SCREEN_NAME = "screenName";
        public final static String NAME = "name";
        public final static String DARKMODE = "darkMode";
        public final static String ENVIRONMENT = "environment";
        public final static String IDENTIFIER = "identifier";
        public final static String CONTENT_GROUP = "contentGroup";
        public final static String STATE = "state";
        public final static String SCOPE = "scope";
        public final static String ID_CONTENT = "idContent";
        public final static String ACCESS = "access";
        public final static String CONTAINER = "container";
        public final static String URL = "url";
        public final static String DESTINY = "destiny";
    }

    /**
     * Screen names, several of which share their value with a constant in Containers or
     * EventOrigin.
     */
    public static class Screens {
        public final static String HOME = "home";
        public final static String NAVIGATION_TEXT = "navText";
        public final static String NAVEGABLE_LIST = "navegableList";
        public final static String PROMOTIONS = "promotions";
        public final static String PROMOTION_DETAIL = "promotionDetail";
        public final static String PROMOTION_LIST = "promotionsList";
        public final static String PUBLIC_INFO = "publicInfo";
        public final static String MESSAGES_LIST = "messagesList";
        public final static String NEWS_LIST = "newsList";
        public final static String NEWS_DETAIL = "newsDetail";
        public final static String NOTIFICATIONS_LIST = "notificationsList";
        public final static String TUI = "tui";
        public final static String DIRECTORY = "directory";
        public final static String DIRECTORY_DETAIL = "directoryDetail";
        public final static String EVENTS_LIST = "eventsList";
        public final static String EVENT_DETAIL = "eventDetail";
        public final static String LOGIN = "login";
        public final static String CONTACTS = "contacts";
        public final static String MARKS_LIST = "marksList";
        public final static String PROFILE = "profile";
        public final static String CHALLENGE_DETAIL_ACTIVE = "challengesDetailActive";
        public final static String CHALLENGE_DETAIL_PART = "challengesDetailParticipated";
        public final static String CHALLENGE_DETAIL_FINISHED = "challengesDetailFinished";
        public final static String CHALLENGE_ANSWER_DETAIL = "challengeAnswerDetail";
        public final static String CHALLENGES_LIST = "challengesList";
        public final static String COMM_NOTIFICATIONS_LIST = "commercialNotificationsList";
        public final static String COMM_NOTIFICATION_DETAIL = "commercialNotificationDetail";
        public final static String NOTIFICATION_DETAIL = "notificationDetail";

        public final static String SIMPLE_TEXT = "simpleText";
        public final static String SOCIAL_LIST = "socialList";
        public final static String ONBOARDING = "onBoarding";
        public final static String SPLASH = "splash";
        public final static String MY_CALENDAR = "myCalendar";
        public final static String EXAMS_LIST = "examsList";
        public final static String EDIT_PROFILE = "editProfile";
        public final static String EDIT_DARK_MODES = "editDarkModes";
        public final static String EDIT_FINGERPRINT = "editFingerprint";
        public final static String EDIT_PRIVACY = "editPrivacy";
        public final static String DISCLAIMER = "disclaimer";
        public final static String EDIT_LANGUAGES = "editLanguages";
        public final static String QR_SCANNER = "qrReader";
        public final static String CUSTOM_DASHBOARD = "customDashboard";
        public final static String FORMS_LIST = "formsList";
        public final static String LESSONS = "lessons";
        public final static String FORMS_DETAIL = "formsDetail";
        public final static String TIMETABLE = "timetable";
        public final static String SYMPOSIUM = "symposium";
        public final static String YOUTUBE_PLAYER = "youtubePlayer";
        public final static String ACTIONS_LIST = "actionsList";
        public final static String CALENDAR = "calendar";
        public final static String WEBVIEW = "webview";
    }

    /**
     * Holds open/close and enabled/disabled pairs next to an accepted/rejected pair, all as plain
     * string values.
     */
    public static class State {
        public final static String CLOSE = "close";
        public final static String OPEN = "open";
        public final static String ENABLED = "enabled";
        public final static String DISABLED = "disabled";
        public final static String ACCEPTED = "Aceptar";
        public final static String REJECTED = "Negar";
    }

    public static class ContentGroups {
        public final static String ACADEMIC = "academico";
        public final static String DASHBOARD = "dashboard";
        public final static String LOGIN = "login";
        public final static String NEWS = "news";
        public final static String CHALLENGES = "challenges";
        public final static String NOTIFICATIONS = "notifications";
        public final static String SPLASH = "splash";
        public final static String TUI = "seldatro_tui";
        public final static String EVENTS = "events";
        public final static String PROMOTIONS = "promotions";
        public final static String PROFILE = "profile";
        public final static String FORMS = "forms";
        public final static String DISCLAIMERS = "disclaimers";
        public final static String ACTIONS = "actions";
        public final static String PUBLIC_AREA = "publicArea";
    }

    public static class Access {
        public final static String TOP_BAR_ITEM = "topBarItem";
        public final static String BOTTOM_BAR_ITEM = "bottomBarItem";
        public final static String SIDE_MENU_ITEM = "sideMenuItem";
        public final static String DASHBOARD_ITEM = "dashboardItem";
        public final static String BUTTON_ITEM = "buttonItem";
        public final static String WIDGET = "widget";
        public final static String POPUP = "popup";
        public final static String ACTION_BUTTON = "actionButton";
        public final static String BUTTON = "button";
        public final static String LIST = "list";
        public final static String TEXT = "text";
    }
}
