package net.cyritro.libuniversiaconnect;

/**
 * The Class LibConnectConfigData.
 */
public class LibConnectConfigData {

  /** The env. */
  public Environment mEnvironment;

  /** The locale. */
  public String mLocale;

  /** The app version. */
  public String mAppVersion;

  /** The university id name. */
  public String mUniversityIdName;

  /** The base url. */
  public String mBaseUrl;

  /**
   * Enum with environments
   */
  public enum Environment {
    DEV, PRE, PRO
  }

  /**
   * Instantiates a new lib connect config data.
   *
   * @param env the env
   * @param locale the locale
   * @param appVersion the app version
   * @param universityIdName the university id name
   */
  public LibConnectConfigData(Environment env, String locale, String appVersion, String universityIdName) {
    // The base URL is not set by this constructor; it stays null until configure picks one from
    // the environment.
    mEnvironment = env;
    mLocale = locale;
    mAppVersion = appVersion;
    mUniversityIdName = universityIdName;
  }

  /**
   * Gets the m app version.
   *
   * @return the m app version
   */
  public String getAppVersion() {
    return mAppVersion;
  }

  /**
   * Gets the base url.
   *
   * @return the base url
   */
  public String getBaseUrl() {
    return mBaseUrl;
  }

  /**
   * Gets the m environment.
   *
   * @return the m environment
   */
  public Environment getEnvironment() {
    return mEnvironment;
  }

  /**
   * Gets the m locale.
   *
   * @return the m locale
   */
  public String getLocale() {
    return mLocale;
  }

  /**
   * Gets the m university id name.
   *
   * @return the m university id name
   */
  public String getUniversityIdName() {
    return mUniversityIdName;
  }

  /**
   * Sets the m app version.
   *
   * @param appVersion the new app version
   */
  public void setAppVersion(String appVersion) {
    this.mAppVersion = appVersion;
  }

  /**
   * Sets the base url, ignoring null values.
   *
   * @param baseUrl the new base url
   */
  public void setBaseUrl(String baseUrl) {
    // Keeps the previous URL on null, so a URL set by configure survives a null here.
    if (baseUrl != null) {
      this.mBaseUrl = baseUrl;
    }
  }

  /**
   * Sets the m env.
   *
   * @param env the new env
   */
  public void setEnvironment(Environment env) {
    this.mEnvironment = env;
  }

  /**
   * Sets the m locale.
   *
   * @param locale the new locale
   */
  public void setLocale(String locale) {
    this.mLocale = locale;
  }

  /**
   * Sets the m university id name.
   *
   * @param universityIdName the new university id name
   */
  public void setUniversityIdName(String universityIdName) {
    this.mUniversityIdName = universityIdName;
  }
}
