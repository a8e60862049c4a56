package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

/**
 * Bindings representing a map key declaration for a view model in this module.
 *
 */
public final class DirRepositoryModule_ProvideDirectoryRepoMapKey {
  /**
   * Not instantiable; only the static create() is used.
   */
  private DirRepositoryModule_ProvideDirectoryRepoMapKey() {
  }

  /**
   * {@code Map} key represented as a multibinding from this module.
   *
   */
  public static Class<? extends ViewModel> create() {
    // DirViewModel is the map key that pairs this module's repository binding with its view model.
    return DirViewModel.class;
  }
}
