/*
 * Creates view models for ViewModelProvider by looking up the requested class in an injected map
 * of providers. The constructor fills the map from the app's component when one exists.
 */
package net.cyritro.dynsymposium.di.factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import net.cyritro.dynsymposium.Symposium;

@Singleton
public class SymViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    public SymViewModelFactory() {
        if (Symposium.getSymposiumComponent() != null)
            Symposium.getSymposiumComponent().injectDeps(this);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any failure, such as the NullPointerException from an unbound class, is rethrown as a
        // RuntimeException that carries only the original message. The cast is unchecked, so a
        // binding of the wrong type shows up as a ClassCastException where the caller uses the
        // result.
        try {
            //noinspection unchecked
            return (T) viewModels.get(modelClass).get();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
