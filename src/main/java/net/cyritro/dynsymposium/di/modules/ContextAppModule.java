/*
 * Dagger module that hands out the Context given to its constructor as a singleton binding, so
 * every request in one component gets that same object.
 */
package net.cyritro.dynsymposium.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ContextAppModule {

    private Context context = null;

    public ContextAppModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    Context provideContext() {
        return context;
    }
}
