/*
 * Dagger factory that supplies a Context by delegating to DirContextAppModule.providesContext.
 * get() and the static providesContext share that path. checkNotNullFromProvides throws if the
 * module returns null.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirContextAppModule_ProvidesContextFactory implements Factory<Context> {
  private final DirContextAppModule module;

  public DirContextAppModule_ProvidesContextFactory(DirContextAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  /**
   * Static entry point that wraps the given module in a new factory.
   */
  public static DirContextAppModule_ProvidesContextFactory create(DirContextAppModule module) {
    return new DirContextAppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(DirContextAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
