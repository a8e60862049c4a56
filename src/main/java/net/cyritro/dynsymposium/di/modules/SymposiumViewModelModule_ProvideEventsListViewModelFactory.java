/*
 * Dagger factory for the events-list view model binding. get and the static method call
 * eventsListViewModel, so each request returns a new view model.
 */
package net.cyritro.dynsymposium.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymposiumViewModelModule_ProvideEventsListViewModelFactory implements Factory<ViewModel> {
  private final SymposiumViewModelModule module;

  public SymposiumViewModelModule_ProvideEventsListViewModelFactory(
      SymposiumViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideEventsListViewModel(module);
  }

  public static SymposiumViewModelModule_ProvideEventsListViewModelFactory create(
      SymposiumViewModelModule module) {
    return new SymposiumViewModelModule_ProvideEventsListViewModelFactory(module);
  }

  public static ViewModel provideEventsListViewModel(SymposiumViewModelModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.eventsListViewModel());
  }
}
