/*
 * Writes a ServiceFactory into LibConnect's injector field. injectMembers fetches a fresh value
 * from the provider on each call. The static injectInjector takes a ready instance, which is how
 * DaggerLoginComponent uses it.
 */
package login.core.internal;

import net.cyritro.libuniversiaconnect.LibConnect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibConnectMembersInjector implements MembersInjector<LibConnect> {
  private final Provider<ServiceFactory> injectorProvider;

  public LibConnectMembersInjector(Provider<ServiceFactory> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<LibConnect> create(Provider<ServiceFactory> injectorProvider) {
    return new LibConnectMembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(LibConnect instance) {
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectInjector(LibConnect instance, ServiceFactory injector) {
    instance.injector = injector;
  }
}
