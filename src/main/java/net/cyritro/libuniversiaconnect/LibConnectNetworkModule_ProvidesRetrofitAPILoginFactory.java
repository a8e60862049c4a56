/*
 * Dagger factory that supplies LoginApi by calling providesRetrofitAPILogin on the held
 * LibConnectNetworkModule. get and the static method share that single path. Nothing is cached
 * here, so each get calls the module again.
 */
package net.cyritro.libuniversiaconnect;

import connect.login.data.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory implements Factory<LoginApi> {
  private final LibConnectNetworkModule module;

  public LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory(LibConnectNetworkModule module) {
    this.module = module;
  }

  @Override
  public LoginApi get() {
    return providesRetrofitAPILogin(module);
  }

  public static LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory create(LibConnectNetworkModule module) {
    return new LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory(module);
  }

  public static LoginApi providesRetrofitAPILogin(LibConnectNetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitAPILogin());
  }
}
