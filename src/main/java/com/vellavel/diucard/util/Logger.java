/*
 * Holds only a reference to the transport logger; the private constructor keeps the class from
 * being instantiated.
 */
package com.vellavel.diucard.util;

/**
 * The applet framework logs through the transport library's logger (same DEFAULT instance and level).
 */
public final class Logger {

    public static final com.vellavel.diutransport.util.Logger DEFAULT = com.vellavel.diutransport.util.Logger.DEFAULT;

    private Logger() {
    }
}
