/*
 * Base of the server answers. Subclasses add their payload and inherit error and msgError, which
 * are read-only here.
 */
package org.dratalia.mobile.sigmacore.model.server;

/**
 * Common part of every server answer: error 0 means success, otherwise msgError explains it.
 */
public class SigdroidResponse {

    private int error;
    private String msgError;

    public int getError() {
        return error;
    }

    public String getMsgError() {
        return msgError;
    }

    @Override
    public String toString() {
        // getSimpleName names the actual subclass, for example Identification{error=0,
        // msgError='null'}.
        return getClass().getSimpleName() + "{error=" + error + ", msgError='" + msgError + "'}";
    }
}
