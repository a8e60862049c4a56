/*
 * Extends DiuError with an untyped response payload, which is read back through getResponse.
 */
package com.vellavel.diutransport.util;

/**
 * A DiuError that also carries the response payload (a Throwable subclass cannot be generic).
 */
public class DiuErrorResponse extends DiuError {

    public Object response;

    //region Getters

    public final Object getResponse() {
        return response;
    }
    //endregion


    @SuppressWarnings("unused")
    public DiuErrorResponse(final int level, final int code, final String msg, final Throwable throwable, final long time,
                     final Object response
    ) {
        super(level, code, msg, throwable, time);
        this.response = response;
    }

    public DiuErrorResponse(final DiuError diuError) {
        // Builds a new instance from the given error's level, code, message, cause and time. The
        // response stays null unless the two-argument constructor sets it.
        super(diuError.getLevel(), diuError.getCode(), diuError.getMessage(), diuError.getCause(), diuError.getTime());
    }

    public DiuErrorResponse(final DiuError diuError, final Object response) {
        // The copy is delegated first because this(...) must be the first statement, and only then
        // is response assigned.
        this(diuError);
        this.response = response;
    }
}
