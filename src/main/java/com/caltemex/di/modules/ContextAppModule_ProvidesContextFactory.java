/*
 * Wraps ContextAppModule's context provider as a Dagger Factory; get() hands the held module to
 * the static providesContext, so both paths read the same stored Context.
 */
package com.caltemex.di.modules;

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

  public static Context providesContext(ContextAppModule instance) {
    // A module built with a null Context fails here with NullPointerException, at first injection
    // rather than at construction.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
