/*
 * Dagger factory that supplies LoginRepository from the held LibConnectRepositoryModule. get
 * delegates to the static provideLoginRepo, which calls the module method anew on every request. A
 * null result fails with a NullPointerException rather than being handed on.
 */
package net.cyritro.libuniversiaconnect;

import connect.login.data.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibConnectRepositoryModule_ProvideLoginRepoFactory implements Factory<LoginRepository> {
  private final LibConnectRepositoryModule module;

  public LibConnectRepositoryModule_ProvideLoginRepoFactory(LibConnectRepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepo(module);
  }

  public static LibConnectRepositoryModule_ProvideLoginRepoFactory create(LibConnectRepositoryModule module) {
    return new LibConnectRepositoryModule_ProvideLoginRepoFactory(module);
  }

  public static LoginRepository provideLoginRepo(LibConnectRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepo());
  }
}
