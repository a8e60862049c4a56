package com.vellavel.diutransport.util;

import android.content.Context;

import com.vellavel.diutransport.R;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.rest.model.response.RestResponse;

import java.security.InvalidParameterException;

import okhttp3.ResponseBody;

public final class ErrorFactory {

	public static boolean checkBaseErrorCode(int original, int toCheck) {
		return (original == toCheck);
	}

	/**
	 * Builds a DiuError with a localized message for the given code; a null context leaves the
	 * message empty, and a code not listed below gets "Unknown" rather than an exception.
	 */
	public static DiuError buildError(Context c, int level, int code, Throwable t) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = level;
		errorBuilder.code = code;

		String errorMessage = "";
		if (c != null) {
			switch (code) {
				case 1005:
					errorMessage = c.getString(R.string.GENERAL_INVALID_USER);
					break;

				case 1006:
					errorMessage = c.getString(R.string.GENERAL_USER_NOT_EXISTS);
					break;

				case 1003:
					errorMessage = c.getString(R.string.GENERAL_NO_PERMISSIONS_GRANTED);
					break;

				case 1001:
					errorMessage = c.getString(R.string.GENERAL_NEED_INITIALIZE);
					break;

				case 1002:
					errorMessage = c.getString(R.string.GENERAL_INVALID_CONTEXT);
					break;

				case 1010:
					errorMessage = c.getString(R.string.GENERAL_INVALID_INPUT);
					break;

				case 1012:
					errorMessage = c.getString(R.string.GENERAL_CARD_LOCKED_BY_HOST);
					break;

				case 1013:
					errorMessage = c.getString(R.string.GENERAL_CARD_UNSUBSCRIBED_BY_HOST);
					break;

				case 1011:
					errorMessage = c.getString(R.string.GENERAL_PROCESS_IS_RUNNING);
					break;

				case 1014:
					errorMessage = c.getString(R.string.GENERAL_UNEXPECTED_EXCEPTION);
					break;

				case 1015:
					errorMessage = c.getString(R.string.GENERAL_INVALID_RESOURCES);
					break;

				case 1016:
					errorMessage = c.getString(R.string.GENERAL_PENDING_RECHARGE_CONFIRM_NOT_EXISTS);
					break;

				case 1017:
					errorMessage = c.getString(R.string.GENERAL_HAS_TO_SYNC);
					break;

				case 1100:
					errorMessage = c.getString(R.string.SECURITY_UKN_ERROR);
					break;

				case 1101:
					errorMessage = c.getString(R.string.SECURITY_IS_ROOT);
					break;

				case 1102:
					errorMessage = c.getString(R.string.SECURITY_NO_SYSTEM_ENCRYPT);
					break;

				case 1103:
					errorMessage = c.getString(R.string.SECURITY_NO_LOCK);
					break;

				case 1104:
					errorMessage = c.getString(R.string.SECURITY_NO_HW_ID);
					break;

				case 1105:
					errorMessage = c.getString(R.string.SECURITY_BAD_DATE);
					break;

				case 1201:
					errorMessage = c.getString(R.string.ENROLL_USER_ENROLLED);
					break;

				case 1202:
					errorMessage = c.getString(R.string.ENROLL_NOT_STARTED);
					break;

				case 1212:
					errorMessage = c.getString(R.string.ENROLL_USER_HAS_OLD_CARD);
					break;

				case 1308:
					errorMessage = c.getString(R.string.RECHARGE_INACTIVE);
					break;

				case 1309:
					errorMessage = c.getString(R.string.RECHARGE_REJECTED);
					break;

				case 1311:
					errorMessage = c.getString(R.string.RECHARGE_BAD_GATEWAY_FORM);
					break;

				case 1312:
					errorMessage = c.getString(R.string.RECHARGE_GATEWAY_PROBLEMS);
					break;

				case 1310:
					errorMessage = c.getString(R.string.RECHARGE_CANCELLED);
					break;

				case 1314:
					errorMessage = c.getString(R.string.RECHARGE_CANNOT_CONFIRM);
					break;

				case 1400:
					errorMessage = c.getString(R.string.CARD_LOCKED);
					break;

				case 1402:
					errorMessage = c.getString(R.string.CARD_LOCKED_MANUALLY);
					break;

				case 1407:
					errorMessage = c.getString(R.string.CARD_LOCKED_NO_DATA);
					break;

				case 1401:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_SYNC);
					break;

				case 1404:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_CONFIRM_RECHARGE);
					break;

				case 1403:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_LOGIN);
					break;

				case 1408:
					errorMessage = c.getString(R.string.CARD_NEED_FINISH_MANAGE_CARD);
					break;

				case 1406:
					errorMessage = c.getString(R.string.CARD_NEED_CONFIRM_PROFILE_UPDATE);
					break;

				case 1500:
					errorMessage = c.getString(R.string.STORE_NOT_SECURE);
					break;

				case 1510:
					errorMessage = c.getString(R.string.STORE_BAD_MIGRATION);
					break;

				case 1514:
					errorMessage = c.getString(R.string.STORE_CANNOT_OPEN);
					break;

				case 1505:
					errorMessage = c.getString(R.string.STORE_ERROR_READING);
					break;

				case 1506:
					errorMessage = c.getString(R.string.STORE_ERROR_WRITING);
					break;

				case 1507:
					errorMessage = c.getString(R.string.STORE_ERROR_REFRESHING_KEYS);
					break;

				default:
					errorMessage = "Unknown";
					break;
			}
		}
		errorBuilder.message = errorMessage;
		errorBuilder.cause = t;
		errorBuilder.time = System.currentTimeMillis();

		return errorBuilder.build();
	}

	public static boolean hasMessagePrefix(DiuError e, String prefix) {
		// Only code-1602 errors (built by getRestResponseError as "status:error") are checked,
		// case-insensitively; a message shorter than the prefix never matches, and a null prefix
		// throws.
		return is200NOK(e) && e.getMessage()!=null && e.getMessage().length() >= prefix.length()
				&& e.getMessage().substring(0,prefix.length()).equalsIgnoreCase(prefix);
	}

	/**
	 * Searches the cause chain for a 1602 error whose message starts with "0004:0212" or
	 * "0004:0213" and maps it to warning 1012 or 1013 with the matched error as cause; returns
	 * null when no link matches.
	 */
	public static DiuError mapLockedUnsubscribedError(Context c, DiuError e) {
		if (hasMessagePrefix(e, "0004:0212")) {
			return getWarnError(c, 1012, e);
		}
		if (hasMessagePrefix(e, "0004:0213")) {
			return getWarnError(c, 1013, e);
		}
		// Recursion stops at the first cause that is not a DiuError.
		if (e!=null && e.getCause()!=null && e.getCause() instanceof DiuError) {
			return mapLockedUnsubscribedError(c, (DiuError) e.getCause());
		}
		return null;
	}

	public static boolean isHTTPError(DiuError e) {
		// Codes below 1000 are treated as HTTP statuses; codes from 1000 up are this library's
		// own.
		int code = e!=null? e.getCode() : -1;
		return e!=null && code < 1000;
	}

	public static boolean is200NOK(DiuError e) {
		return (e!=null && checkBaseErrorCode(e.getCode(), 1602));
	}

	public static boolean isBadRefundIdError(DiuErrorResponse error) {
		// True only when the response is a BalanceRestResponse carrying a non-empty last refund
		// id.
		return (error!=null && error.getResponse()!=null && error.getResponse() instanceof BalanceRestResponse
				&& ((BalanceRestResponse) error.getResponse()).getLastRefundId()!=null
				&& !((BalanceRestResponse) error.getResponse()).getLastRefundId().isEmpty());
	}

	public static boolean isRechargeCannotConfirmError(DiuError e) {
		return e!=null && checkBaseErrorCode(e.getCode(), 1314);
	}

	/**
	 * Matches the same prefixes as mapLockedUnsubscribedError plus already-mapped codes 1012 and
	 * 1013, anywhere in the cause chain.
	 */
	public static boolean isCardLockedUnsubscribedError(DiuError e) {
		return hasMessagePrefix(e, "0004:0212") || hasMessagePrefix(e, "0004:0213")
				|| (e!=null && checkBaseErrorCode(e.getCode(), 1012))
				|| (e!=null && checkBaseErrorCode(e.getCode(), 1013))
				|| (e!=null && e.getCause()!=null && isCardLockedUnsubscribedError(e.getCause() instanceof DiuError ? (DiuError) e.getCause() : null));
	}

	/**
	 * Falls back to the error passed in, so the result is null only when the input is null.
	 */
	public static DiuError getCardLockedUnsubscribedError(Context c, DiuError e) {
		DiuError mapped = mapLockedUnsubscribedError(c, e);
		return mapped!=null ? mapped : e;
	}

	public static DiuError getGeneralContextError() {
		return new DiuError(9, 1002, "Context can't be NULL.",
				new InvalidParameterException("Context can't be NULL."), System.currentTimeMillis());
	}

	public static DiuError getStoreBadMigration(String msg, Throwable t) {
		return new DiuError(9, 1510,
				msg, t, System.currentTimeMillis());
	}

	public static DiuError getRestConnectionError(Throwable throwable) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = 1;
		errorBuilder.code = 1600;
		errorBuilder.cause = throwable;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestResponseError(Object malformedResponse) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = 9;
		errorBuilder.code = 1602;
		// A null body and an empty or unreadable ResponseBody both yield "No body.".
		if (malformedResponse==null) {
			errorBuilder.message = "No body.";
		} else if (malformedResponse instanceof RestResponse) {
			RestResponse restResponse = (RestResponse) malformedResponse;
			//noinspection ConstantConditions
			errorBuilder.message = (restResponse.getStatus()!=null? restResponse.getStatus() : "UKN")
					+":"+(restResponse.getError()!=null? restResponse.getError() : "UKN");
		} else if (malformedResponse instanceof ResponseBody) {
			ResponseBody responseBody = (ResponseBody) malformedResponse;
			String bodyMsg = "";
			// ResponseBody.string() consumes the body, so it can be read only once; any read
			// failure is swallowed and leaves the message empty.
			try { bodyMsg = responseBody.string(); } catch (Exception ignore) {}
			errorBuilder.message = !bodyMsg.isEmpty()? "Malformed body: "+bodyMsg : "No body.";
		} else {
			errorBuilder.message = "Malformed body: "+malformedResponse.toString();
		}
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestSessionError(int code, String msg) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = 8;
		errorBuilder.code = code;
		// Null or empty messages get a default text; getRestServerError below keeps msg as given,
		// even null.
		errorBuilder.message = msg!=null && !msg.isEmpty()? msg : "Bad data or Expired session.";
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestServerError(int code, String msg) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = 8;
		errorBuilder.code = code;
		errorBuilder.message = msg;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestThrowableError(Throwable t) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = 9;
		errorBuilder.code = 1601;
		errorBuilder.cause = t;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getHttpError(Context c, int code) {
		return getHttpError(c, code, null);
	}

	public static DiuError getNonFatalError(Context c, int code) {
		return getNonFatalError(c, code, null);
	}

	public static DiuError getWarnError(Context c, int code) {
		return getWarnError(c, code, null);
	}

	public static DiuError getFatalError(Context c, int code) {
		return getFatalError(c, code, null);
	}

	/**
	 * Level scheme used by the wrappers: 0 non-fatal, 1 warning, 8 HTTP or server, 9 fatal.
	 */
	public static DiuError getHttpError(Context c, int code, Throwable t) {
		return buildError(c, 8, code, t);
	}

	public static DiuError getNonFatalError(Context c, int code, Throwable t) {
		return buildError(c, 0, code, t);
	}

	public static DiuError getWarnError(Context c, int code, Throwable t) {
		return buildError(c, 1, code, t);
	}

	public static DiuError getFatalError(Context c, int code, Throwable t) {
		return buildError(c, 9, code, t);
	}

}
