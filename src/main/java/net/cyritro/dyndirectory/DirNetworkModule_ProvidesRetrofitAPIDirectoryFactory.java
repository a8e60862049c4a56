/*
 * Dagger factory that supplies the DirectoryApi service by calling providesRetrofitAPIDirectory on
 * the DirNetworkModule it holds. Both get() and the static method take this path, and create()
 * builds the factory just as the constructor does.
 */
package net.cyritro.dyndirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory implements Factory<DirectoryApi> {
  private final DirNetworkModule module;

  public DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory(DirNetworkModule module) {
    this.module = module;
  }

  @Override
  public DirectoryApi get() {
    return providesRetrofitAPIDirectory(module);
  }

  public static DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory create(DirNetworkModule module) {
    return new DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory(module);
  }

  public static DirectoryApi providesRetrofitAPIDirectory(DirNetworkModule instance) {
    // A null service from the module makes checkNotNullFromProvides throw at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitAPIDirectory());
  }
}
