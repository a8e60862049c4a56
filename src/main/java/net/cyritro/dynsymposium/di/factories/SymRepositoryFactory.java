/*
 * Looks up the repository bound to a view model class. The constructor pulls a class-keyed map of
 * repository providers from the app's component, and getRepository asks the provider under one key
 * for its repository.
 */
package net.cyritro.dynsymposium.di.factories;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;

public class SymRepositoryFactory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<SymBaseRepository>> repositories;

    /**
     * If Symposium.getSymposiumComponent() returns null, nothing is injected and the map stays
     * null, so the component must exist before this object is built.
     */
    public SymRepositoryFactory() {
        if (Symposium.getSymposiumComponent() != null)
            Symposium.getSymposiumComponent().injectDeps(this);
    }

    /**
     * The class must be a bound key; for any other class the map returns null and the chained get
     * throws NullPointerException.
     */
    public SymBaseRepository getRepository(Class<? extends ViewModel> viewModelClass) {
        return repositories.get(viewModelClass).get();
    }
}
