/*
 * Adapts the module's GNAV set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesGNAV, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesGNAVFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesGNAVFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesGNAV(module);
  }

  public static FragmentModule_ProvidesGNAVFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesGNAVFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesGNAV(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGNAV());
  }
}
