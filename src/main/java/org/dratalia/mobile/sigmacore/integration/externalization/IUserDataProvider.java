/*
 * Two getters through which the host app hands its user's token and id to the library.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

/**
 * Supplies the host app's user to the library when it is configured.
 */
public interface IUserDataProvider {

    String getToken();

    String getUserId();
}
