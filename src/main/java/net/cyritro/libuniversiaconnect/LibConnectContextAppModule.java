package net.cyritro.libuniversiaconnect;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The Class LibConnectContextAppModule.
 */
@Module
public class LibConnectContextAppModule {

    /** The ctx. */
    public Context ctx = null;
    
    /**
     * Instantiates a new lib connect context app module.
     *
     * @param ctx the ctx
     */
    public LibConnectContextAppModule(Context ctx) {
        // The module keeps this context, which may outlive the weak reference held by LibConnect.
        this.ctx = ctx;
    }
    
    /**
     * Provides context.
     *
     * @return the context
     */
    @Provides @Singleton 
    public Context providesContext() {
        // Being a singleton, the component gives the same context for its whole life, even after
        // getInstance gets a new one.
        return ctx;
    }
}
