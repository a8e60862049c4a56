/*
 * Exposes FragmentModule's single unqualified String binding as a Dagger Factory; get() delegates
 * to the static providePrueba with the module given at construction.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidePruebaFactory implements Factory<String> {
  private final FragmentModule module;

  public FragmentModule_ProvidePruebaFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePrueba(module);
  }

  public static FragmentModule_ProvidePruebaFactory create(FragmentModule module) {
    return new FragmentModule_ProvidePruebaFactory(module);
  }

  /**
   * Calls the module on every request and rejects a null result with NullPointerException.
   */
  public static String providePrueba(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrueba());
  }
}
