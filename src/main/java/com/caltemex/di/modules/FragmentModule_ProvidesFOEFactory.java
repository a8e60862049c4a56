/*
 * Adapts the module's FOE set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesFOE, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesFOEFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesFOEFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesFOE(module);
  }

  public static FragmentModule_ProvidesFOEFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesFOEFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesFOE(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFOE());
  }
}
