/*
 * Adapts the module's MGO set contribution to Dagger's Factory interface; get() passes the held
 * module to the static providesMGO, which can also be called directly.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesMGOFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidesMGOFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesMGO(module);
  }

  public static FragmentModule_ProvidesMGOFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesMGOFactory(module);
  }

  /**
   * Returns the module's string and throws NullPointerException if the provider ever yields null.
   */
  public static String providesMGO(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMGO());
  }
}
