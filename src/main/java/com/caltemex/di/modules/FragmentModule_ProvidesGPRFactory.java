/*
 * Adapts the module's GPR set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesGPR, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesGPRFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesGPRFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesGPR(module);
  }

  public static FragmentModule_ProvidesGPRFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesGPRFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesGPR(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGPR());
  }
}
