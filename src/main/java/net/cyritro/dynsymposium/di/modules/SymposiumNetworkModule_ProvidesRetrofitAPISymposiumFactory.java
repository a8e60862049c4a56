/*
 * Dagger factory for the named SymposiumAPI binding. get and the static method both call the
 * module's provideSymposiumApi, which builds a new Retrofit instance on each call, so only one
 * instance per component exists when scoping wraps this factory.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.network.api.SymposiumAPI;

public final class SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory implements Factory<SymposiumAPI> {
  private final SymposiumNetworkModule module;

  public SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory(SymposiumNetworkModule module) {
    this.module = module;
  }

  @Override
  public SymposiumAPI get() {
    return providesRetrofitAPISymposium(module);
  }

  public static SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory create(
      SymposiumNetworkModule module) {
    return new SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory(module);
  }

  public static SymposiumAPI providesRetrofitAPISymposium(SymposiumNetworkModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSymposiumApi());
  }
}
