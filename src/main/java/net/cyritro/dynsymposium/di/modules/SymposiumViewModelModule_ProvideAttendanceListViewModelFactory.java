/*
 * Dagger factory for the attendances-list view model binding. get and the static method call
 * attendancesListViewModel, so each request returns a new view model.
 */
package net.cyritro.dynsymposium.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymposiumViewModelModule_ProvideAttendanceListViewModelFactory implements Factory<ViewModel> {
  private final SymposiumViewModelModule module;

  public SymposiumViewModelModule_ProvideAttendanceListViewModelFactory(
      SymposiumViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideAttendanceListViewModel(module);
  }

  public static SymposiumViewModelModule_ProvideAttendanceListViewModelFactory create(
      SymposiumViewModelModule module) {
    return new SymposiumViewModelModule_ProvideAttendanceListViewModelFactory(module);
  }

  public static ViewModel provideAttendanceListViewModel(SymposiumViewModelModule module) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.attendancesListViewModel());
  }
}
