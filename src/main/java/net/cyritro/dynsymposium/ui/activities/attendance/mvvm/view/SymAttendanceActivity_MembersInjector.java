/*
 * Dagger members injector that writes SymAttendanceActivity's package-private context field. Each
 * injectMembers call takes a fresh value from the Provider, and the static injectMContext does the
 * field write.
 */
package net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymAttendanceActivity_MembersInjector implements MembersInjector<SymAttendanceActivity> {
  private final Provider<Context> contextProvider;

  public SymAttendanceActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SymAttendanceActivity> create(Provider<Context> contextProvider) {
    return new SymAttendanceActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SymAttendanceActivity instance) {
    injectMContext(instance, contextProvider.get());
  }

  public static void injectMContext(SymAttendanceActivity instance, Context context) {
    // The field is package-private, so only this same-package class can assign it directly.
    instance.context = context;
  }
}
