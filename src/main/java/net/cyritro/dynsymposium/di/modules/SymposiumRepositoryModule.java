/*
 * Binds one repository per screen into a map keyed by the view model class that uses it, and
 * provides the SymRepositoryFactory that reads that map. The key is the view model class, not the
 * repository class, so getRepository must be called with the view model's class. Adding a screen
 * means adding another @IntoMap method with its own key; Dagger rejects two bindings with the same
 * key at compile time.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.di.scopes.SymViewModelKey;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;

@dagger.Module
public class SymposiumRepositoryModule {

    /**
     * Singleton scope makes every lookup for this key return the same repository within one
     * component.
     */
    @Provides
    @IntoMap
    @Singleton
    @SymViewModelKey(SymEventsViewModel.class)
    SymBaseRepository eventsRepository() {
        return SymEventsRepository.newInstance();
    }

    @Provides
    @IntoMap
    @Singleton
    @SymViewModelKey(SymEventsListViewModel.class)
    SymBaseRepository eventsListRepository() {
        return SymEventsListRepository.newInstance();
    }

    @Provides
    @IntoMap
    @Singleton
    @SymViewModelKey(SymAttendancesListViewModel.class)
    SymBaseRepository attendancesListRepository() {
        return SymAttendancesListRepository.newInstance();
    }

    /**
     * The factory's constructor injects itself through Symposium.getSymposiumComponent(), so that
     * component must be reachable there when this is first requested.
     */
    @Singleton
    @Provides
    SymRepositoryFactory repositoryFactory() {
        return new SymRepositoryFactory();
    }
}
