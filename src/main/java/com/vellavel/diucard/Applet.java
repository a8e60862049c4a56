/*
 * Contract for an emulated card applet that answers command APDUs and can be deactivated or
 * destroyed.
 */
package com.vellavel.diucard;

public interface Applet {
    byte[] process(byte[] command, AppletService.AsyncResponseListener responseListener);
    void deactivate();
    void destroy();
}
