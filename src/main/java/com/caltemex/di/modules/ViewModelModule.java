package com.caltemex.di.modules;

import dagger.Module;

/**
 * <p>
 * This ViewModelModule holds the ViewModel bindings of the app component. The view models are created by
 * {@link com.caltemex.global.models.AppViewModelFactory}, so the module provides nothing itself.
 * </p>
 */
@Module
public class ViewModelModule {
}
