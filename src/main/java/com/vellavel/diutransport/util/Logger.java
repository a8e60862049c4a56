/*
 * Defines a logging interface and a DEFAULT implementation that writes errors and debug lines to
 * Android's log under one tag. Each line is prefixed with the SDK level and the calling class and
 * method. Output is gated by a level that starts at NONE, so nothing is written until
 * setLevel(FULL).
 */
package com.vellavel.diutransport.util;

import android.os.Build;
import android.util.Log;

import java.security.InvalidParameterException;

public interface Logger {

	int FULL = 1;
	int SECURE = FULL + 99;
	int NONE = 0;

	/**
	 * Bounds setLevel: only NONE through MAX_LEVEL, that is 0 or 1, are accepted.
	 */
	int MAX_LEVEL = FULL;

	void setLevel(int level);
	int getLevel();

	void logError(Throwable e);
	void logError(String msg, Throwable e);
	void logError(DiuError error);
	void logError(DiuError error, String msg);

	void logDebug(String msg);

	void logSecure(String msg);
	void logSecure(String msg, Throwable t);
	void logSecure(Throwable t);

	Logger DEFAULT = new Logger() {

		// Reads the stack frame at a fixed depth, so it names the right caller only when called
		// directly inside a public logging method. Helpers therefore receive the caller string
		// instead of computing it.
		public final String callerTag() {
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			StackTraceElement caller = stack[4];
			return caller.getClassName()+"::"+caller.getMethodName();
		}

		public final String versionTag() {
			return "<api"+Build.VERSION.SDK_INT +"#v1.0.1>";
		}

		// A DiuError's own message wins over detail, and either is prefixed with "(level:code) ".
		// For example, level 2, code 5, no message and no detail logs "(2:5) No description".
		// Nested DiuError causes are then logged in turn under the same caller.
		public final void logDetailedError(String caller, DiuError e, String detail) {
			if (detail==null) {
				detail = "No description";
			}
			if (e!=null) {
				String lvc = "("+e.getLevel()+":"+e.getCode()+") ";
				if (e.getMessage()!=null) {
					detail = lvc + e.getMessage();
				} else {
					detail = lvc + detail;
				}
			}
			writeLog(caller, detail, e==null? null : e.getCause());
			if (e!=null && e.getCause()!=null && e.getCause() instanceof DiuError) {
				logDetailedError(caller, (DiuError) e.getCause(), null);
			}
		}

		public final void writeLog(String caller, String msg, Throwable t) {
			// Written only when the level is at least FULL.
			if (logLevel>=NONE+FULL) Log.e("DiuTransport", versionTag()+"[E] "+caller+" - "+msg, t);
		}

		public int logLevel = NONE;

		@Override
		public void setLevel(int level) {
			if (level < NONE || level > MAX_LEVEL) throw new InvalidParameterException(
					String.format("Log level must be between %1$d and %2$d", NONE, MAX_LEVEL));
			logLevel = level;
		}
		@Override
		public int getLevel() {
			return logLevel;
		}

		@Override
		public void logError(Throwable e) {
			writeLog(callerTag(), "Exception", e);
		}
		@Override
		public void logError(String msg, Throwable e) {
			writeLog(callerTag(), msg, e);
		}
		@Override
		public void logError(DiuError e) {
			logDetailedError(callerTag(), e, null);
		}
		@Override
		public void logError(DiuError e, String detail) {
			logDetailedError(callerTag(), e, detail);
		}

		@Override
		public void logDebug(String msg) {
			String caller = callerTag();
			if (logLevel>=NONE+FULL) Log.d("DiuTransport", versionTag()+"[D] "+caller+" - "+msg);
		}

		// Secure logging writes nothing; only the caller is resolved.
		@Override
		public void logSecure(String msg) {
			callerTag();
		}
		@Override
		public void logSecure(String msg, Throwable t) {
			callerTag();
		}
		@Override
		public void logSecure(Throwable t) {
			callerTag();
		}

	};

}
