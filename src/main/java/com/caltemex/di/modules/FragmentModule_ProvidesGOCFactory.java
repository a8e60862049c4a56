/*
 * Adapts the module's GOC set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesGOC, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesGOCFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesGOCFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesGOC(module);
  }

  public static FragmentModule_ProvidesGOCFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesGOCFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesGOC(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGOC());
  }
}
