/*
 * Implements Dagger's MembersInjector for SymBaseRepository. It holds one provider per injected
 * field and, in injectMembers, takes a value from each and writes it straight into the
 * repository's package-private fields.
 */
package net.cyritro.dynsymposium.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;

public final class SymBaseRepository_MembersInjector implements MembersInjector<SymBaseRepository> {
  private final Provider<SymposiumAPI> symposiumNetworkProvider;

  private final Provider<Context> contextProvider;

  public SymBaseRepository_MembersInjector(Provider<SymposiumAPI> symposiumNetworkProvider,
      Provider<Context> contextProvider) {
    this.symposiumNetworkProvider = symposiumNetworkProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SymBaseRepository> create(
      Provider<SymposiumAPI> symposiumNetworkProvider, Provider<Context> contextProvider) {
    return new SymBaseRepository_MembersInjector(symposiumNetworkProvider, contextProvider);
  }

  @Override
  public void injectMembers(SymBaseRepository instance) {
    // Each call asks the providers again, so whether instances are shared depends on how they are
    // bound; the network field is set before the context.
    injectMSymposiumNetwork(instance, symposiumNetworkProvider.get());
    injectMContext(instance, contextProvider.get());
  }

  /**
   * Being static, these setters can assign a field without an injector instance.
   */
  @Named("ApiServicesSymposiumSecured")
  public static void injectMSymposiumNetwork(SymBaseRepository instance,
      SymposiumAPI mSymposiumNetwork) {
    instance.symposiumNetwork = mSymposiumNetwork;
  }

  public static void injectMContext(SymBaseRepository instance, Context mContext) {
    instance.context = mContext;
  }
}
