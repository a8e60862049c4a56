/*
 * Dagger factory for ContextAppModule's Context binding. get and the static providesContext both
 * call the module's provideContext on every request.
 */
package net.cyritro.dynsymposium.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextAppModule_ProvidesContextFactory implements Factory<Context> {
  private final ContextAppModule module;

  public ContextAppModule_ProvidesContextFactory(ContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ContextAppModule_ProvidesContextFactory create(ContextAppModule module) {
    return new ContextAppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ContextAppModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // context fails here, the first time it is requested, and not when the module is built.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
