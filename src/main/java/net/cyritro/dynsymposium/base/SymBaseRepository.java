/*
 * Base repository whose constructor pulls the secured SymposiumAPI and a Context from the
 * Symposium component by field injection.
 */
package net.cyritro.dynsymposium.base;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.network.api.SymposiumAPI;

public class SymBaseRepository {
    @Inject
    @Named("ApiServicesSymposiumSecured")
    SymposiumAPI symposiumNetwork;
    @Inject Context context;
    private String className = getClass().getSimpleName();


    public SymBaseRepository() {
        // Without a component the fields stay null, so both getters return null.
        if(Symposium.getSymposiumComponent()!=null){
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public SymposiumAPI getSymposiumNetwork() {
        return symposiumNetwork;
    }

    public Context getContext() {
        return context;
    }
}
