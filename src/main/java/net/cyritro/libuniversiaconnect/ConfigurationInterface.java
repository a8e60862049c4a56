package net.cyritro.libuniversiaconnect;

import net.cyritro.libuniversiacore.AppCrueCompInterface;

/**
 * The Interface ConfigurationInterface.
 * <p>
 * Notify Subscribers when the instance is initialized
 * this interface below is available from ${@link BaseCompInterface}
 */
public interface ConfigurationInterface extends AppCrueCompInterface {

  /**
   * Inits this method to initialize {@link LibConnect}.
   *
   * @param callback the callback
   */
  void init(InitializationResultInterface callback);

  /**
   * The Interface InitializationResultInterface.
   */
  interface InitializationResultInterface {

    /**
     * On init error.
     *
     * @param errorMessage the error message
     */
    void onInitError(String errorMessage);

    /**
     * On ready.
     */
    void onReady();
  }
}
