/*
 * Declares accessors for session state: the service token and refresh token, service URL,
 * application token, the user in session, and string parameters stored by name, plus a call to
 * clean the session.
 */
package es.seldatro.android.commons.network.helpers;

public interface ISessionHelper {

    String getServiceToken();

    void setServiceToken(String serviceToken);

    String getServiceRefreshToken();

    void setServiceRefreshToken(String serviceRefreshToken);

    String getServiceUrl();

    void setServiceUrl(String serviceUrl);

    String getApplicationToken();

    void setApplicationToken(String applicationToken);

    String getSessionParamByName(String name, String defaultValue);

    void setSessionParamByName(String name, String value);

    String getUserInSession();

    void setUserInSession(String user);

    void cleanSession();
}
