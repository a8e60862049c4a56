/*
 * Writes and reads a value of type F; where it is kept is left to implementations.
 */
package com.vellavel.diucard;

public interface AppletFileLoader<F> {
    void write(F file);
    F read();
}
