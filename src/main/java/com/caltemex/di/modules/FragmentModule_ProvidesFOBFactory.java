/*
 * Adapts the module's FOB set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesFOB, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesFOBFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesFOBFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesFOB(module);
  }

  public static FragmentModule_ProvidesFOBFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesFOBFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesFOB(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFOB());
  }
}
