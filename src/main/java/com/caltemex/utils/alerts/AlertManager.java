/*
 * Builds AppCrueAlert dialogs from one shared, mutable set of style and text fields. getInstance
 * returns the single instance and stores the caller's context. getCustomAlert fills the fields
 * with defaults plus a per-type icon, texts and button labels, then returns an AlertProperties
 * view. Its setters adjust texts on the same fields, create() returns a Builder, and build()
 * passes the fields and saved listener to AppCrueAlert. Calls must run in that order, and one
 * alert should be built before the next is configured, because all of them share this state.
 */
package com.caltemex.utils.alerts;

import android.content.Context;

import com.caltemex.R;

import net.cyritro.libuniversiacore.AppCrueAlert;

public class AlertManager {
    /**
     * Android resource ids (colors, styles, drawable), boxed as Integer and passed as they stand
     * to the AppCrueAlert constructor.
     */
    public Integer mColorButtons;
    public Integer mTextColor;
    public Integer mTitleStyle;
    public Integer mDescStyle;
    public Integer mButtonStyle;
    public Integer mIconResourceId;

    /**
     * Texts persist between calls until getCustomAlert or an AlertProperties setter overwrites
     * them; each alert type nulls the ones it does not use.
     */
    public String mTitleText = null;
    public String mDescText = null;
    public String mButtonOkText = null;
    public String mButtonCancelText = null;
    public String mButtonCustomText = null;

    /**
     * Every getInstance caller reads and writes this one object, so configuring two alerts at once
     * mixes their settings.
     */
    private static AlertManager instance;
    private Context context;

    private AppCrueAlert.AppCrueAlertListener listener;

    /**
     * Creates the instance lazily and replaces its context on every call, so string lookups in
     * getCustomAlert use the latest caller's context.
     */
    public static AlertManager getInstance(Context context) {
        if (instance == null) instance = new AlertManager();
        instance.context = context;
        return instance;
    }

    /**
     * Resets the shared fields, then overrides them for the given type. For example, LOGOUT keeps
     * the default OK and Cancel labels, sets its icon, title and description, and drops the custom
     * button. A null type throws NullPointerException at the switch.
     */
    public AlertManager.AlertProperties getCustomAlert(AlertManager.AlertType type, AppCrueAlert.AppCrueAlertListener callback) {
        listener = callback;
        // Defaults for every type. Title and description are not reset here because each case
        // assigns both.
        mColorButtons = R.color.appCrueColorPrimary;
        mTextColor = R.color.appCrueTextColor;
        mTitleStyle = R.style.DisplayRegular;
        mDescStyle = R.style.BodyRegular;
        mButtonStyle = R.style.botones;
        mIconResourceId = null;

        mButtonOkText = context.getString(android.R.string.ok);
        mButtonCancelText = context.getString(android.R.string.cancel);
        mButtonCustomText = context.getString(R.string.BTN_NOT_NOW);

        // Every AlertType value has a case. A button text that a case does not touch keeps the
        // default label set above.
        switch (type) {
            case PERMISSION: {
                mIconResourceId = R.drawable.ic_lock;

                mTitleText = null;
                mDescText = context.getString(R.string.LABEL_REQUEST_READ_STORAGE);
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
            case LOGOUT: {
                mIconResourceId = R.drawable.ic_exit_dialog_icon;

                mTitleText = context.getString(R.string.SETTINGS_LOGOUT);
                mDescText = context.getString(R.string.SETTINGS_LOGOUT_ALERT);
                mButtonCustomText = null;
                break;
            }
            case DASHBOARD: {
                mIconResourceId = R.drawable.ic_info;
                mTitleText = context.getString(R.string.DASHBOARD_ALERT_TITLE);
                mDescText = context.getString(R.string.DASHBOARD_ALERT_DESCRIPTION);
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
            case PROMOTION: {
                mIconResourceId = R.drawable.ic_promotion;

                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
            case WARNING: {
                mIconResourceId = R.drawable.ic_warning;
                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                mButtonOkText = null;
                break;
            }
            case ERROR: {
                mIconResourceId = R.drawable.ic_error;
                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
            case DOWN: {
                mIconResourceId = R.drawable.ic_down;
                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                mButtonOkText = null;
                break;
            }
            // Only the Cancel slot remains, labelled as close; OK is cleared here, as in WARNING
            // and DOWN, while most other types keep it.
            case ROOT: {
                mIconResourceId = R.drawable.ic_rooted;
                mTitleText = context.getString(R.string.LABEL_TITLE_DEVICE_ROOTED);
                mDescText = context.getString(R.string.LABEL_TEXT_DEVICE_ROOTED);
                mButtonCancelText = context.getString(R.string.BTN_CLOSE);
                mButtonOkText = null;
                mButtonCustomText = null;
                break;
            }
            // The only type that keeps all three buttons. Its title joins a localized prefix with
            // a fixed literal suffix rather than a string resource.
            case RATE: {
                mIconResourceId = R.drawable.ic_review;
                mTitleText = context.getString(R.string.ALERT_RATE_TITLE_PREFIX) + " exampleuni?";
                mDescText = context.getString(R.string.ALERT_RATE_DESC);
                mButtonOkText = context.getString(R.string.ALERT_RATE_BTN_RATE);
                mButtonCancelText = context.getString(R.string.BTN_CLOSE);
                mButtonCustomText = context.getString(R.string.BTN_NOT_NOW);
                break;
            }
            case INFO: {
                mIconResourceId = R.drawable.ic_info;
                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
            case LANGUAGES: {
                mIconResourceId = R.drawable.ic_info;
                mTitleText = null;
                mDescText = context.getString(R.string.SETTINGS_LANGUAGE_ALERT);
                mButtonCustomText = null;
                break;
            }
            case LOGIN: {
                mIconResourceId = R.drawable.ic_info;
                mTitleText = null;
                mDescText = null;
                mButtonCancelText = null;
                mButtonCustomText = null;
                break;
            }
        }
        return new AlertProperties();
    }

    /**
     * Fluent setters that write straight into the enclosing AlertManager's fields. They override
     * what getCustomAlert chose, so they must be called after it, and each returns this for
     * chaining.
     */
    public class AlertProperties {

        public AlertManager.AlertProperties setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        public AlertManager.AlertProperties setDescText(String text) {
            mDescText = text;
            return this;
        }

        public AlertManager.AlertProperties setButtonOkText(String text) {
            mButtonOkText = text;
            return this;
        }

        public AlertManager.AlertProperties setButtonCancelText(String text) {
            mButtonCancelText = text;
            return this;
        }

        public AlertManager.AlertProperties setButtonCustomText(String text) {
            mButtonCustomText = text;
            return this;
        }

        /**
         * The Builder reads the outer fields when build runs, not here, so setters called after
         * create still take effect.
         */
        public AlertManager.Builder create() {
            return new Builder();
        }
    }


    public class Builder {

        /**
         * Arguments follow AppCrueAlert's constructor order, ending with the listener saved by the
         * last getCustomAlert call.
         */
        public AppCrueAlert build() {
            return new AppCrueAlert(mColorButtons, mTextColor, mTitleStyle, mDescStyle, mButtonStyle,
                    mIconResourceId, mTitleText, mDescText, mButtonOkText, mButtonCancelText, mButtonCustomText, listener);
        }


    }

    /**
     * Each value selects one case in getCustomAlert. A value without a case would keep the
     * previous alert's title and description, a null icon and the default buttons.
     */
    public enum AlertType {
        LOGOUT, RATE, PERMISSION, INFO, ERROR,
        WARNING, DOWN, ROOT, PROMOTION, DASHBOARD,
        LOGIN, LANGUAGES
    }
}
