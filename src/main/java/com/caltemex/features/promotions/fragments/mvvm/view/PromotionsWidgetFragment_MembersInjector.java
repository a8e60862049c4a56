/*
 * A Dagger members injector that fills PromotionsWidgetFragment's package-visible context field
 * from a Context provider. The provider is called once for each injectMembers call. The static
 * create and injectMContext let the generated component build the injector or set the field
 * directly.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionsWidgetFragment_MembersInjector implements MembersInjector<PromotionsWidgetFragment> {
  private final Provider<Context> contextProvider;

  public PromotionsWidgetFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PromotionsWidgetFragment> create(Provider<Context> contextProvider) {
      return new PromotionsWidgetFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PromotionsWidgetFragment instance) {
    injectMContext(instance, contextProvider.get());
  }

  public static void injectMContext(PromotionsWidgetFragment instance, Context context) {
    instance.context = context;
  }
}
