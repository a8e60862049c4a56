/*
 * Holds the Context given at construction and provides it as the component's Context binding;
 * @Singleton makes the component keep the first value returned.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@SuppressWarnings("ALL")
class DirContextAppModule {

    private Context context = null;

    @Provides
    @Singleton
    Context providesContext() {
        return context;
    }

    /**
     * Context module initializer
     *
     * @param contextParam context to be set
     */
    public DirContextAppModule(Context contextParam) {
        this.context = contextParam;
    }

}
