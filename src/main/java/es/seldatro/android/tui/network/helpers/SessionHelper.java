/*
 * Supplies tokens, service URL and user details to the network layer, preferring live values from
 * a login provider and falling back to TuiSettings. The provider comes from the builder or, if
 * that is null, is fetched from CommonsBase on each access until one is returned. Setters only
 * write settings, so a stored value is seen by the getters only when there is no provider or it
 * returns null for that value.
 */
package es.seldatro.android.tui.network.helpers;

import android.util.Log;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.tui.preferences.TuiSettings;

public final class SessionHelper implements ISessionHelper {

  private static final String TAG = "SessionHelper";

  /**
   * Settings keys; the five USER_* names also choose which provider getter getSessionParamByName
   * calls.
   */
  public static final String USER_ID = "login_provider_user_id";
  public static final String USER_NAME = "login_provider_user_name";
  public static final String USER_EMAIL = "login_provider_user_email";
  public static final String USER_DOCUMENT = "login_provider_user_document";
  public static final String USER_NIA = "login_provider_user_nia";

  private TuiSettings settings;
  private ILoginProvider loginProvider;

  private SessionHelper() {
  }

  public ILoginProvider getLoginProvider() {
    // A null provider is looked up again on every call, so one registered in CommonsBase later is
    // still picked up.
    if (this.loginProvider == null) {
      Log.i(TAG, "Login provider no inicializado. Obteniéndolo de Commons");
      this.loginProvider = CommonsBase.getLoginProvider();
    }
    return this.loginProvider;
  }

  @Override
  public String getApplicationToken() {
    String applicationToken = getLoginProvider() != null ? getLoginProvider().getToken() : null;
    if(applicationToken == null)
      applicationToken = settings.readLoginProviderToken();
    return applicationToken;
  }

  @Override
  public void setApplicationToken(String applicationToken) {
    settings.writeLoginProviderToken(applicationToken);
  }

  @Override
  public String getServiceToken() {
    return settings.readServiceToken();
  }

  @Override
  public void setServiceToken(String serviceToken) {
    settings.writeServiceToken(serviceToken);
  }

  @Override
  public String getServiceRefreshToken() {
    return settings.readServiceRefreshToken();
  }

  @Override
  public void setServiceRefreshToken(String serviceRefreshToken) {
    settings.writeServiceRefreshToken(serviceRefreshToken);
  }

  @Override
  public String getServiceUrl() {
    String serviceUrl = getLoginProvider() != null ? getLoginProvider().getExtenalServerUrl(1): null;
    if(serviceUrl == null)
      serviceUrl = settings.readLoginProviderServerUrl();
    return serviceUrl;
  }

  @Override
  public void setServiceUrl(String serviceUrl) {
    settings.writeLoginProviderServerUrl(serviceUrl);
  }

  @Override
  public String getUserInSession() {
    return getSessionParamByName(USER_ID, null);
  }

  @Override
  public void setUserInSession(String userId) {
    setSessionParamByName(USER_ID, userId);
  }

  @Override
  public String getSessionParamByName(String param, String defaultValue) {
    String value = null;
    // Known keys are read from the provider and, when non-null, copied into settings, so the last
    // value seen is still returned once no provider is available. Example: a provider user id "u1"
    // is stored under USER_ID and returned; with no provider, the stored "u1" or else defaultValue
    // is returned. Unknown keys go straight to settings.
    if(getLoginProvider() != null) {
      switch (param) {
        case USER_ID:
          value = getLoginProvider().getUserId();
          break;
        case USER_NAME:
          value = getLoginProvider().getUserName();
          break;
        case USER_EMAIL:
          value = getLoginProvider().getUserEmail();
          break;
        case USER_DOCUMENT:
          value = getLoginProvider().getUserDocument();
          break;
        case USER_NIA:
          value = getLoginProvider().getNia();
          break;
        default:
          break;
      }
      if(value!=null){
        setSessionParamByName(param,value);
      }
    }
    if(value==null)
      value = settings.readSettingByName(param,defaultValue);
    return value;
  }

  @Override
  public void setSessionParamByName(String param, String valor) {
    settings.writeSettingByName(param, valor);
  }

  @Override
  public void cleanSession(){
    // Clears the four token and URL values but leaves user params such as USER_ID in settings.
    setApplicationToken(null);
    setServiceToken(null);
    setServiceRefreshToken(null);
    setServiceUrl(null);
  }

  public static class Builder {
    private TuiSettings settings;
    private ILoginProvider loginProvider;

    public Builder settings(TuiSettings settings) {
      this.settings = settings;
      return this;
    }

    public Builder loginProvider(ILoginProvider loginProvider) {
      this.loginProvider = loginProvider;
      return this;
    }

    /**
     * settings must be supplied, since every getter falls back to it and every setter writes it;
     * loginProvider may be left null.
     */
    public ISessionHelper build() {
      SessionHelper helper = new SessionHelper();
      helper.settings = this.settings;
      helper.loginProvider = this.loginProvider;
      return helper;
    }
  }

}
