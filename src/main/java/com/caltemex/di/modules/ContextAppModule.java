package com.caltemex.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * <p>
 * This ContextAppModule provides objects that are independent of the API that is being used or
 * consumed, such as context.
 * </p>
 *
 */
@dagger.Module
public class ContextAppModule {

    private Context context = null;

    public ContextAppModule(Context context) {
        // Keeps the caller's instance as is; every provided Context is this same object, so it
        // lives as long as the component using this module.
        this.context = context;
    }

    /**
     * <p>
     * Provides the context object from the passed object to this class.
     * </p>
     */
    @Provides
    @Singleton
    Context provideContext() {
        // Scoped with @Singleton, so the component calls this at most once and reuses the result
        // for all later injections.
        return context;
    }


}
