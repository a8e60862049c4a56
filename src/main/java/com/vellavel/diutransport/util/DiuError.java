/*
 * Defines the library's checked error type, which carries a severity level, a numeric code, a
 * timestamp and an optional bottom cause beside the standard Throwable cause. Levels and codes are
 * plain int constants built by chaining offsets, and each code group lands on its own hundred
 * above BASE. Errors are made either directly through the constructors or by filling a mutable
 * ErrorBuilder and calling build.
 */
package com.vellavel.diutransport.util;

public class DiuError extends Exception {

    //region Levels
    public static final int LEVEL_NON_FATAL = 0;
    public static final int LEVEL_WARN = LEVEL_NON_FATAL + 1;
    /**
     * The levels resolve to NON_FATAL 0, WARN 1, HTTP 8 and FATAL 9, so the values 2 to 7 are
     * unused.
     */
    public static final int LEVEL_HTTP = LEVEL_WARN + 7;
    public static final int LEVEL_FATAL = LEVEL_HTTP + 1;
    //endregion

    public static final int BASE = 1000;
    //region Codes

    //region General
    public static final int GENERAL_NEED_INITIALIZE = BASE + 1;
    public static final int GENERAL_INVALID_CONTEXT = GENERAL_NEED_INITIALIZE + 1;
    public static final int GENERAL_NO_PERMISSIONS_GRANTED = GENERAL_INVALID_CONTEXT + 1;
    /**
     * The +2 step skips a value, so INVALID_USER is 1005 and USER_NOT_EXISTS is 1006, and the +4
     * that follows puts INVALID_INPUT at 1010.
     */
    public static final int GENERAL_INVALID_USER = GENERAL_NO_PERMISSIONS_GRANTED + 2;
    public static final int GENERAL_USER_NOT_EXISTS = GENERAL_INVALID_USER + 1;
    public static final int GENERAL_INVALID_INPUT = GENERAL_USER_NOT_EXISTS + 4;
    public static final int GENERAL_PROCESS_IS_RUNNING = GENERAL_INVALID_INPUT + 1;
    public static final int GENERAL_CARD_LOCKED_BY_HOST = GENERAL_PROCESS_IS_RUNNING + 1;
    public static final int GENERAL_CARD_UNSUBSCRIBED_BY_HOST = GENERAL_CARD_LOCKED_BY_HOST + 1;
    public static final int GENERAL_UNEXPECTED_EXCEPTION = GENERAL_CARD_UNSUBSCRIBED_BY_HOST + 1;
    public static final int GENERAL_INVALID_RESOURCES = GENERAL_UNEXPECTED_EXCEPTION + 1;
    /**
     * HAS_TO_SYNC is INVALID_RESOURCES + 2, which is 1015 + 2 = 1017. The next constant is
     * INVALID_RESOURCES + 1, which is 1016, so it is numerically lower although it is declared
     * later.
     */
    public static final int GENERAL_HAS_TO_SYNC = GENERAL_INVALID_RESOURCES + 2;
    public static final int GENERAL_PENDING_RECHARGE_CONFIRM_NOT_EXISTS = GENERAL_INVALID_RESOURCES + 1;
    //endregion

    //region Security
    public static final int SECURITY_UKN_ERROR = BASE + 100;
    public static final int SECURITY_IS_ROOT = SECURITY_UKN_ERROR + 1;
    public static final int SECURITY_NO_SYSTEM_ENCRYPT = SECURITY_IS_ROOT + 1;
    public static final int SECURITY_NO_LOCK = SECURITY_NO_SYSTEM_ENCRYPT + 1;
    public static final int SECURITY_NO_HW_ID = SECURITY_NO_LOCK + 1;
    public static final int SECURITY_BAD_DATE = SECURITY_NO_HW_ID + 1;
    //endregion

    //region Enroll
    public static final int ENROLL_USER_ENROLLED = BASE + 201;
    public static final int ENROLL_NOT_STARTED = ENROLL_USER_ENROLLED + 1;
    /**
     * The enroll codes are 1201 and 1202, and then this one is 1212.
     */
    public static final int ENROLL_USER_HAS_OLD_CARD = ENROLL_NOT_STARTED + 10;
    //endregion

    //region Recharges
    public static final int RECHARGE_INACTIVE = BASE + 308;
    public static final int RECHARGE_REJECTED = RECHARGE_INACTIVE + 1;
    public static final int RECHARGE_CANCELLED = RECHARGE_REJECTED + 1;
    public static final int RECHARGE_BAD_GATEWAY_FORM = RECHARGE_CANCELLED + 1;
    public static final int RECHARGE_GATEWAY_PROBLEMS = RECHARGE_BAD_GATEWAY_FORM + 1;
    /**
     * The recharge codes run from 1308 to 1312, and CANNOT_CONFIRM skips to 1314.
     */
    public static final int RECHARGE_CANNOT_CONFIRM = RECHARGE_GATEWAY_PROBLEMS + 2;
    //endregion

    //region Card
    public static final int CARD_LOCKED = RECHARGE_CANNOT_CONFIRM + 86;
    public static final int CARD_LOCKED_NEED_SYNC = CARD_LOCKED + 1;
    public static final int CARD_LOCKED_MANUALLY = CARD_LOCKED_NEED_SYNC + 1;
    public static final int CARD_LOCKED_NEED_LOGIN = CARD_LOCKED_MANUALLY + 1;
    public static final int CARD_LOCKED_NEED_CONFIRM_RECHARGE = CARD_LOCKED_NEED_LOGIN + 1;
    /**
     * The +2 step leaves 1405 unused: PROFILE_UPDATE is 1406, NO_DATA is 1407 and
     * FINISH_MANAGE_CARD is 1408.
     */
    public static final int CARD_NEED_CONFIRM_PROFILE_UPDATE = CARD_LOCKED_NEED_CONFIRM_RECHARGE + 2;
    public static final int CARD_LOCKED_NO_DATA = CARD_NEED_CONFIRM_PROFILE_UPDATE + 1;
    public static final int CARD_NEED_FINISH_MANAGE_CARD = CARD_LOCKED_NO_DATA + 1;
    //endregion

    //region Store
    public static final int STORE_NOT_SECURE = BASE + 500;
    public static final int STORE_ERROR_READING = STORE_NOT_SECURE + 5;
    public static final int STORE_ERROR_WRITING = STORE_ERROR_READING + 1;
    public static final int STORE_REFRESHING_KEYS = STORE_ERROR_WRITING + 1;
    /**
     * The store codes are 1500, 1505, 1506 and 1507, then 1510, 1514 and 1515.
     */
    public static final int STORE_BAD_MIGRATION = STORE_REFRESHING_KEYS + 3;
    public static final int STORE_CANNOT_OPEN = STORE_BAD_MIGRATION + 4;
    public static final int STORE_CORRUPTED = STORE_CANNOT_OPEN + 1;
    //endregion

    //region REST
    public static final int REST_CONNECTION = STORE_CORRUPTED + 85;
    public static final int REST_THROWABLE = REST_CONNECTION + 1;
    public static final int REST_RESPONSE = REST_THROWABLE + 1;
    //endregion

    //endregion
    public int level;
    public int code;
    public long time;
    /**
     * This field is kept apart from the Throwable cause. addBottomCause overwrites it, and it is
     * never passed to super.
     */
    public Throwable bottomCause;

    public final void addBottomCause(final Throwable throwable) {
        bottomCause = throwable;
    }

    public final Throwable getBottomCause() {
        return this.bottomCause;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getLevel() {
        return this.level;
    }

    public final long getTime() {
        return this.time;
    }

    public DiuError(final int level, final int code, final String msg, final long time) {
        super(msg);
        this.level = level;
        this.code = code;
        this.time = time;
    }

    public DiuError(final int level, final int code, final String msg, final Throwable throwable, final long time) {
        super(msg, throwable);
        this.level = level;
        this.code = code;
        this.time = time;
    }

    /**
     * The builder's fields are copied through its static getters when this error is made, so later
     * changes to the builder's level, code or time do not reach this error.
     */
    public DiuError(final ErrorBuilder builder, final Throwable throwable) {
        super(ErrorBuilder.getMessage(builder), throwable);
        this.level = ErrorBuilder.getLevel2(builder);
        this.code = ErrorBuilder.getCode2(builder);
        this.time = ErrorBuilder.getTime2(builder);
    }

    public DiuError(final ErrorBuilder builder) {
        super(ErrorBuilder.getMessage(builder));
        this.level = ErrorBuilder.getLevel2(builder);
        this.code = ErrorBuilder.getCode2(builder);
        this.time = ErrorBuilder.getTime2(builder);
    }

    //region Static & fields

    //region Builder
    public static final class ErrorBuilder {
        /**
         * All the builder's fields are public and set directly. Unless they are assigned before
         * build, time stays 0 and cause stays null.
         */
        public int level;
        public int code;
        public String message;
        public long time;

        public static String getMessage(final ErrorBuilder errorBuilder) {
            return errorBuilder.message;
        }

        public static int getLevel2(final ErrorBuilder errorBuilder) {
            return errorBuilder.level;
        }

        public static int getCode2(final ErrorBuilder errorBuilder) {
            return errorBuilder.code;
        }

        public static long getTime2(final ErrorBuilder errorBuilder) {
            return errorBuilder.time;
        }

        public Throwable cause = null;


        public DiuError build() {
            // When there is no cause, build uses the message-only constructor, which leaves the
            // Throwable cause unset so initCause can still attach one later. Passing a null cause
            // instead would fix the cause to null.
            return (cause == null) ? new DiuError(this) : new DiuError(this, cause);
        }
    }
    //endregion Builder

    public final static long serialVersionUID = 12345L;

    //endregion
}
