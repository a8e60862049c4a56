/*
 * Binds each screen's view model into a map keyed by its own class and provides the
 * SymViewModelFactory that creates view models from that map. A screen's class must be bound here
 * under @SymViewModelKey before the factory can create it; Dagger rejects a repeated key at
 * compile time.
 */
package net.cyritro.dynsymposium.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.di.scopes.SymViewModelKey;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;

@dagger.Module
public class SymposiumViewModelModule {

    /**
     * Unscoped, so every create call gets a new view model object, which its screen's store keeps
     * and clears.
     */
    @Provides
    @IntoMap
    @SymViewModelKey(SymEventsViewModel.class)
    ViewModel eventsViewModel() {
        return new SymEventsViewModel();
    }

    @Provides
    @IntoMap
    @SymViewModelKey(SymEventsListViewModel.class)
    ViewModel eventsListViewModel() {
        return new SymEventsListViewModel();
    }

    @Provides
    @IntoMap
    @SymViewModelKey(SymAttendancesListViewModel.class)
    ViewModel attendancesListViewModel() {
        return new SymAttendancesListViewModel();
    }

    /**
     * One factory per component; it holds providers rather than view models, so sharing it keeps
     * no screen's state. Its constructor injects itself through Symposium.getSymposiumComponent().
     */
    @Singleton
    @Provides
    SymViewModelFactory viewModelFactory() {
        return new SymViewModelFactory();
    }
}
