/*
 * Builds DiuError values for the app's failure cases and answers questions about existing errors.
 * The level-named helpers such as getWarnError and getFatalError only fix a level and pass code
 * and cause to buildError, which picks a localized message for the code from the given Context.
 * The REST helpers build errors for network failures, unusable bodies and HTTP statuses without a
 * Context. getRestResponseError writes the "status:error" message that hasMessagePrefix later
 * matches, and the locked/unsubscribed helpers walk an error's cause chain looking for those
 * prefixes.
 */
package com.vellavel.diutransport.util;

import android.content.Context;

import com.vellavel.diutransport.R;
import com.vellavel.diutransport.rest.model.response.BalanceRestResponse;
import com.vellavel.diutransport.rest.model.response.RestResponse;

import java.security.InvalidParameterException;

import okhttp3.ResponseBody;

public final class ErrorFactory {

	/**
	 * Plain equality of two error codes, used by the code-equality checks below.
	 */
	public static boolean checkBaseErrorCode(int original, int toCheck) {
		return (original == toCheck);
	}

	/**
	 * Assembles the error through DiuError.ErrorBuilder and stamps the current time at build. A
	 * known code gets its string resource, and a code without a case gets the literal "Unknown",
	 * so a new code needs its own case to read well. The throwable, which may be null, becomes the
	 * cause.
	 */
	public static DiuError buildError(Context c, int level, int code, Throwable t) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = level;
		errorBuilder.code = code;

		// Kept when c is null, so callers without a Context still get an error with level, code
		// and time but an empty message.
		String errorMessage = "";
		if (c != null) {
			switch (code) {
				case DiuError.GENERAL_INVALID_USER:
					errorMessage = c.getString(R.string.GENERAL_INVALID_USER);
					break;

				case DiuError.GENERAL_USER_NOT_EXISTS:
					errorMessage = c.getString(R.string.GENERAL_USER_NOT_EXISTS);
					break;

				case DiuError.GENERAL_NO_PERMISSIONS_GRANTED:
					errorMessage = c.getString(R.string.GENERAL_NO_PERMISSIONS_GRANTED);
					break;

				case DiuError.GENERAL_NEED_INITIALIZE:
					errorMessage = c.getString(R.string.GENERAL_NEED_INITIALIZE);
					break;

				case DiuError.GENERAL_INVALID_CONTEXT:
					errorMessage = c.getString(R.string.GENERAL_INVALID_CONTEXT);
					break;

				case DiuError.GENERAL_INVALID_INPUT:
					errorMessage = c.getString(R.string.GENERAL_INVALID_INPUT);
					break;

				case DiuError.GENERAL_CARD_LOCKED_BY_HOST:
					errorMessage = c.getString(R.string.GENERAL_CARD_LOCKED_BY_HOST);
					break;

				case DiuError.GENERAL_CARD_UNSUBSCRIBED_BY_HOST:
					errorMessage = c.getString(R.string.GENERAL_CARD_UNSUBSCRIBED_BY_HOST);
					break;

				case DiuError.GENERAL_PROCESS_IS_RUNNING:
					errorMessage = c.getString(R.string.GENERAL_PROCESS_IS_RUNNING);
					break;

				case DiuError.GENERAL_UNEXPECTED_EXCEPTION:
					errorMessage = c.getString(R.string.GENERAL_UNEXPECTED_EXCEPTION);
					break;

				case DiuError.GENERAL_INVALID_RESOURCES:
					errorMessage = c.getString(R.string.GENERAL_INVALID_RESOURCES);
					break;

				case DiuError.GENERAL_PENDING_RECHARGE_CONFIRM_NOT_EXISTS:
					errorMessage = c.getString(R.string.GENERAL_PENDING_RECHARGE_CONFIRM_NOT_EXISTS);
					break;

				case DiuError.GENERAL_HAS_TO_SYNC:
					errorMessage = c.getString(R.string.GENERAL_HAS_TO_SYNC);
					break;

				case DiuError.SECURITY_UKN_ERROR:
					errorMessage = c.getString(R.string.SECURITY_UKN_ERROR);
					break;

				case DiuError.SECURITY_IS_ROOT:
					errorMessage = c.getString(R.string.SECURITY_IS_ROOT);
					break;

				case DiuError.SECURITY_NO_SYSTEM_ENCRYPT:
					errorMessage = c.getString(R.string.SECURITY_NO_SYSTEM_ENCRYPT);
					break;

				case DiuError.SECURITY_NO_LOCK:
					errorMessage = c.getString(R.string.SECURITY_NO_LOCK);
					break;

				case DiuError.SECURITY_NO_HW_ID:
					errorMessage = c.getString(R.string.SECURITY_NO_HW_ID);
					break;

				case DiuError.SECURITY_BAD_DATE:
					errorMessage = c.getString(R.string.SECURITY_BAD_DATE);
					break;

				case DiuError.ENROLL_USER_ENROLLED:
					errorMessage = c.getString(R.string.ENROLL_USER_ENROLLED);
					break;

				case DiuError.ENROLL_NOT_STARTED:
					errorMessage = c.getString(R.string.ENROLL_NOT_STARTED);
					break;

				case DiuError.ENROLL_USER_HAS_OLD_CARD:
					errorMessage = c.getString(R.string.ENROLL_USER_HAS_OLD_CARD);
					break;

				case DiuError.RECHARGE_INACTIVE:
					errorMessage = c.getString(R.string.RECHARGE_INACTIVE);
					break;

				case DiuError.RECHARGE_REJECTED:
					errorMessage = c.getString(R.string.RECHARGE_REJECTED);
					break;

				case DiuError.RECHARGE_BAD_GATEWAY_FORM:
					errorMessage = c.getString(R.string.RECHARGE_BAD_GATEWAY_FORM);
					break;

				case DiuError.RECHARGE_GATEWAY_PROBLEMS:
					errorMessage = c.getString(R.string.RECHARGE_GATEWAY_PROBLEMS);
					break;

				case DiuError.RECHARGE_CANCELLED:
					errorMessage = c.getString(R.string.RECHARGE_CANCELLED);
					break;

				case DiuError.RECHARGE_CANNOT_CONFIRM:
					errorMessage = c.getString(R.string.RECHARGE_CANNOT_CONFIRM);
					break;

				case DiuError.CARD_LOCKED:
					errorMessage = c.getString(R.string.CARD_LOCKED);
					break;

				case DiuError.CARD_LOCKED_MANUALLY:
					errorMessage = c.getString(R.string.CARD_LOCKED_MANUALLY);
					break;

				case DiuError.CARD_LOCKED_NO_DATA:
					errorMessage = c.getString(R.string.CARD_LOCKED_NO_DATA);
					break;

				case DiuError.CARD_LOCKED_NEED_SYNC:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_SYNC);
					break;

				case DiuError.CARD_LOCKED_NEED_CONFIRM_RECHARGE:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_CONFIRM_RECHARGE);
					break;

				case DiuError.CARD_LOCKED_NEED_LOGIN:
					errorMessage = c.getString(R.string.CARD_LOCKED_NEED_LOGIN);
					break;

				case DiuError.CARD_NEED_FINISH_MANAGE_CARD:
					errorMessage = c.getString(R.string.CARD_NEED_FINISH_MANAGE_CARD);
					break;

				case DiuError.CARD_NEED_CONFIRM_PROFILE_UPDATE:
					errorMessage = c.getString(R.string.CARD_NEED_CONFIRM_PROFILE_UPDATE);
					break;

				case DiuError.STORE_NOT_SECURE:
					errorMessage = c.getString(R.string.STORE_NOT_SECURE);
					break;

				case DiuError.STORE_BAD_MIGRATION:
					errorMessage = c.getString(R.string.STORE_BAD_MIGRATION);
					break;

				case DiuError.STORE_CANNOT_OPEN:
					errorMessage = c.getString(R.string.STORE_CANNOT_OPEN);
					break;

				case DiuError.STORE_ERROR_READING:
					errorMessage = c.getString(R.string.STORE_ERROR_READING);
					break;

				case DiuError.STORE_ERROR_WRITING:
					errorMessage = c.getString(R.string.STORE_ERROR_WRITING);
					break;

				// The resource name here differs from the constant's name, so renaming either side
				// must keep this pair matched.
				case DiuError.STORE_REFRESHING_KEYS:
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

	/**
	 * True only for REST_RESPONSE errors whose message starts with prefix, compared ignoring case.
	 * A null or shorter message gives false rather than a substring exception, and prefix must be
	 * non-null because its length is read. Example: message "0004:0212 x" with prefix "0004:0212"
	 * gives true, but the same message on an error with another code gives false.
	 */
	public static boolean hasMessagePrefix(DiuError e, String prefix) {
		return is200NOK(e) && e.getMessage()!=null && e.getMessage().length() >= prefix.length()
				&& e.getMessage().substring(0,prefix.length()).equalsIgnoreCase(prefix);
	}

	/**
	 * Tests e and then each DiuError further down its cause chain, and the first match from the
	 * outside wins. A match returns a new WARN error with the host-locked or host-unsubscribed
	 * code and the matching error as cause. Returns null when e is null, when nothing matches, or
	 * when the chain reaches a cause that is not a DiuError.
	 */
	public static DiuError mapLockedUnsubscribedError(Context c, DiuError e) {
		if (hasMessagePrefix(e, "0004:0212")) {
			return getWarnError(c, DiuError.GENERAL_CARD_LOCKED_BY_HOST, e);
		}
		if (hasMessagePrefix(e, "0004:0213")) {
			return getWarnError(c, DiuError.GENERAL_CARD_UNSUBSCRIBED_BY_HOST, e);
		}
		if (e!=null && e.getCause()!=null && e.getCause() instanceof DiuError) {
			return mapLockedUnsubscribedError(c, (DiuError) e.getCause());
		}
		return null;
	}

	/**
	 * Treats any code below DiuError.BASE as an HTTP status. A null error gives false, since
	 * e!=null is required as well as the -1 fallback.
	 */
	public static boolean isHTTPError(DiuError e) {
		int code = e!=null? e.getCode() : -1;
		return e!=null && code < DiuError.BASE;
	}

	/**
	 * True for errors with code REST_RESPONSE, such as those getRestResponseError builds; null
	 * gives false.
	 */
	public static boolean is200NOK(DiuError e) {
		return (e!=null && checkBaseErrorCode(e.getCode(), DiuError.REST_RESPONSE));
	}

	/**
	 * True only when the response is a BalanceRestResponse carrying a non-empty last refund id.
	 * Any null on the way, or another response type, gives false.
	 */
	public static boolean isBadRefundIdError(DiuErrorResponse error) {
		return (error!=null && error.getResponse()!=null && error.getResponse() instanceof BalanceRestResponse
				&& ((BalanceRestResponse) error.getResponse()).getLastRefundId()!=null
				&& !((BalanceRestResponse) error.getResponse()).getLastRefundId().isEmpty());
	}

	public static boolean isRechargeCannotConfirmError(DiuError e) {
		return e!=null && checkBaseErrorCode(e.getCode(), DiuError.RECHARGE_CANNOT_CONFIRM);
	}

	/**
	 * Unlike mapLockedUnsubscribedError, this also accepts errors that already carry the
	 * host-locked or host-unsubscribed code, so it stays true after remapping. It recurses into a
	 * DiuError cause, and a cause of another type is passed on as null, which ends the walk with
	 * false.
	 */
	public static boolean isCardLockedUnsubscribedError(DiuError e) {
		return hasMessagePrefix(e, "0004:0212") || hasMessagePrefix(e, "0004:0213")
				|| (e!=null && checkBaseErrorCode(e.getCode(), DiuError.GENERAL_CARD_LOCKED_BY_HOST))
				|| (e!=null && checkBaseErrorCode(e.getCode(), DiuError.GENERAL_CARD_UNSUBSCRIBED_BY_HOST))
				|| (e!=null && e.getCause()!=null && isCardLockedUnsubscribedError(e.getCause() instanceof DiuError ? (DiuError) e.getCause() : null));
	}

	/**
	 * Returns the remapped WARN error when the chain matches, otherwise e unchanged, so null in
	 * gives null out.
	 */
	public static DiuError getCardLockedUnsubscribedError(Context c, DiuError e) {
		DiuError mapped = mapLockedUnsubscribedError(c, e);
		return mapped!=null ? mapped : e;
	}

	/**
	 * Built directly instead of through buildError, so it needs no Context to get its message.
	 */
	public static DiuError getGeneralContextError() {
		return new DiuError(DiuError.LEVEL_FATAL, DiuError.GENERAL_INVALID_CONTEXT, "Context can't be NULL.",
				new InvalidParameterException("Context can't be NULL."), System.currentTimeMillis());
	}

	/**
	 * The message is the caller's text as given, not a resource string.
	 */
	public static DiuError getStoreBadMigration(String msg, Throwable t) {
		return new DiuError(DiuError.LEVEL_FATAL, DiuError.STORE_BAD_MIGRATION,
				msg, t, System.currentTimeMillis());
	}

	/**
	 * Network failure recorded as a warning, with the throwable as cause and no message set.
	 */
	public static DiuError getRestConnectionError(Throwable throwable) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = DiuError.LEVEL_WARN;
		errorBuilder.code = DiuError.REST_CONNECTION;
		errorBuilder.cause = throwable;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	/**
	 * Turns an unusable reply into a fatal REST_RESPONSE error whose message depends on the
	 * object's type. A RestResponse gives "status:error" with "UKN" for a null part, so status
	 * "0004" and error "0212" yield "0004:0212", the form hasMessagePrefix tests.
	 */
	public static DiuError getRestResponseError(Object malformedResponse) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = DiuError.LEVEL_FATAL;
		errorBuilder.code = DiuError.REST_RESPONSE;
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
			// OkHttp's string() consumes and closes the body, so callers cannot read it
			// afterwards. A read failure is swallowed and treated as an empty body.
			try { bodyMsg = responseBody.string(); } catch (Exception ignore) {}
			// An empty or unreadable body gets the same "No body." text as a null response.
			errorBuilder.message = !bodyMsg.isEmpty()? "Malformed body: "+bodyMsg : "No body.";
		} else {
			errorBuilder.message = "Malformed body: "+malformedResponse.toString();
		}
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestSessionError(int code, String msg) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = DiuError.LEVEL_HTTP;
		errorBuilder.code = code;
		// A null or empty msg is replaced by the fixed default; getRestServerError instead stores
		// msg as given, null included.
		errorBuilder.message = msg!=null && !msg.isEmpty()? msg : "Bad data or Expired session.";
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestServerError(int code, String msg) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = DiuError.LEVEL_HTTP;
		errorBuilder.code = code;
		errorBuilder.message = msg;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	public static DiuError getRestThrowableError(Throwable t) {
		DiuError.ErrorBuilder errorBuilder = new DiuError.ErrorBuilder();
		errorBuilder.level = DiuError.LEVEL_FATAL;
		errorBuilder.code = DiuError.REST_THROWABLE;
		errorBuilder.cause = t;
		errorBuilder.time = System.currentTimeMillis();
		return errorBuilder.build();
	}

	/**
	 * The two-argument overloads pass a null cause to the matching three-argument form.
	 */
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
	 * Each three-argument helper fixes one level and delegates to buildError, so all of them share
	 * the same code-to-resource table.
	 */
	public static DiuError getHttpError(Context c, int code, Throwable t) {
		return buildError(c, DiuError.LEVEL_HTTP, code, t);
	}

	public static DiuError getNonFatalError(Context c, int code, Throwable t) {
		return buildError(c, DiuError.LEVEL_NON_FATAL, code, t);
	}

	public static DiuError getWarnError(Context c, int code, Throwable t) {
		return buildError(c, DiuError.LEVEL_WARN, code, t);
	}

	public static DiuError getFatalError(Context c, int code, Throwable t) {
		return buildError(c, DiuError.LEVEL_FATAL, code, t);
	}

}
