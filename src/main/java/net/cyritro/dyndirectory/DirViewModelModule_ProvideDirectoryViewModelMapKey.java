package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

/**
 * Bindings representing a map key declaration for a view model in this module.
 *
 */
public final class DirViewModelModule_ProvideDirectoryViewModelMapKey {
  /**
   * Not instantiable; only create() is used.
   */
  private DirViewModelModule_ProvideDirectoryViewModelMapKey() {
  }

  /**
   * {@code Map} key represented as a multibinding from this module.
   *
   */
  public static Class<? extends ViewModel> create() {
    // Key under which the view model provider is placed in the injected map.
    return DirViewModel.class;
  }
}
