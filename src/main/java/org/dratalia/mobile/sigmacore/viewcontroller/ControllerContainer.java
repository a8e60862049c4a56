/*
 * One call releases every controller the screen holds, for when the screen is left.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

/**
 * A screen holding several controllers, released together when it is left.
 */
public interface ControllerContainer {

    void releaseAll();
}
