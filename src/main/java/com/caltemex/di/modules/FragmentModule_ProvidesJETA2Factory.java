/*
 * Adapts the module's JETA2 set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesJETA2, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesJETA2Factory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesJETA2Factory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesJETA2(module);
  }

  public static FragmentModule_ProvidesJETA2Factory create(FragmentModule module) {
    return new FragmentModule_ProvidesJETA2Factory(module);
  }

  /**
   * Returns the module's string on each call and throws NullPointerException if the provider ever
   * yields null.
   */
  public static String providesJETA2(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJETA2());
  }
}
