/*
 * Dagger factory for the events view model binding. get and the static method call
 * eventsViewModel, so each request returns a new view model.
 */
package net.cyritro.dynsymposium.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymposiumViewModelModule_ProvideEventsViewModelFactory implements Factory<ViewModel> {
  private final SymposiumViewModelModule module;

  public SymposiumViewModelModule_ProvideEventsViewModelFactory(SymposiumViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideEventsViewModel(module);
  }

  public static SymposiumViewModelModule_ProvideEventsViewModelFactory create(
      SymposiumViewModelModule module) {
    return new SymposiumViewModelModule_ProvideEventsViewModelFactory(module);
  }

  public static ViewModel provideEventsViewModel(SymposiumViewModelModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.eventsViewModel());
  }
}
