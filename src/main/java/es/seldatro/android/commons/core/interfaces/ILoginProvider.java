/*
 * Supplies the logged-in user's token, identity fields and roles, and an external server URL
 * chosen by an integer service key.
 */
package es.seldatro.android.commons.core.interfaces;

public interface ILoginProvider {

	String getToken();

	String getUserName();

	String getUserId();

	String getUserEmail();

	String getUserDocument();

	String getRoles();

	String getNia();

	String getExtenalServerUrl(int service);
}
