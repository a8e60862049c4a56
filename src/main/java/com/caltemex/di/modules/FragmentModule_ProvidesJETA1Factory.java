/*
 * Adapts the module's JETA1 set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesJETA1, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesJETA1Factory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesJETA1Factory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesJETA1(module);
  }

  public static FragmentModule_ProvidesJETA1Factory create(FragmentModule module) {
    return new FragmentModule_ProvidesJETA1Factory(module);
  }

  /**
   * Returns the module's string on each call and throws NullPointerException if the provider ever
   * yields null.
   */
  public static String providesJETA1(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJETA1());
  }
}
