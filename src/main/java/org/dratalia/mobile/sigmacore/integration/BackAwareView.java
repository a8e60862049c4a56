package org.dratalia.mobile.sigmacore.integration;

/**
 * A module view that handles the back key itself before the host activity does.
 */
public interface BackAwareView {

    /**
     * @return true if the press was handled and the activity must not go back.
     */
    boolean processBack();
}
