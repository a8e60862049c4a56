package net.cyritro.dyndirectory;

/**
 * Helper class for creating instances of the repository module.
 *
 */
public final class DirRepositoryModule_Proxy {
  /**
   * Not instantiable.
   */
  private DirRepositoryModule_Proxy() {
  }

  /**
   * Returns a new instance of the module.
   *
   */
  public static DirRepositoryModule newInstance() {
    // Each call returns a new module with no shared state.
    return new DirRepositoryModule();
  }
}
