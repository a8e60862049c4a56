/*
 * Declares the entry points of the object graph. Each injectDeps overload takes an object created
 * elsewhere and has the component fill its fields, drawing on the network, context, view model and
 * repository modules listed below. Java picks the overload from the argument's static type, so the
 * type of the variable a caller passes decides which members get injected.
 */
package net.cyritro.dynsymposium.di.components;

import dagger.Component;

import javax.inject.Singleton;

import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view.SymAttendeesFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;
import net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view.SymProgrammeFragment;
import net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view.SymSpeakersFragment;

/**
 * Singleton scope makes each binding marked with it one instance per component, so the whole app
 * has to share one component for these instances to stay shared.
 */
@Singleton
@Component(
    modules = {
        SymposiumNetworkModule.class,
        ContextAppModule.class,
        SymposiumViewModelModule.class,
        SymposiumRepositoryModule.class
    }
)
public interface SymposiumComponent {
    // Passing a subclass through a variable typed as one of these base types selects the base
    // overload. For example, a SymEventsActivity passed as SymBaseActivity receives nothing, while
    // the SymEventsActivity overload sets its view model factory.
    void injectDeps(SymBaseActivity symBaseActivity);
    // In the implementation, these two overloads give the factories their class-keyed maps of view
    // model providers and repository providers.
    void injectDeps(SymViewModelFactory symViewModelFactory);
    void injectDeps(SymBaseRepository symBaseRepository);
    void injectDeps(SymRepositoryFactory symRepositoryFactory);

    // Of these three activities, only SymEventsActivity receives anything: the shared view model
    // factory.
    void injectDeps(SymEventsActivity symEventsActivity);
    void injectDeps(SymProgrammeActivity symProgrammeActivity);
    void injectDeps(SymSpeakerActivity symSpeakerActivity);

    // Each screen's repository and view model are injected separately. The repository receives the
    // API client and Context, and the view model receives the shared repository factory.
    void injectDeps(SymEventsRepository symEventsRepository);
    void injectDeps(SymEventsViewModel symEventsViewModel);

    void injectDeps(SymEventsListFragment symEventsListFragment);
    void injectDeps(SymEventsListRepository symEventsListRepository);
    void injectDeps(SymEventsListViewModel symEventsListViewModel);
    void injectDeps(SymSpeakersFragment symSpeakersFragment);

    // The attendances list follows the same split between screen, repository and view model as the
    // events list above.
    void injectDeps(SymAttendancesListFragment symAttendancesListFragment);
    void injectDeps(SymAttendancesListRepository symAttendancesListRepository);
    void injectDeps(SymAttendancesListViewModel symAttendancesListViewModel);
    // Of the screens from here to the end, only this activity and the event-details activity
    // receive anything: a Context and the view model factory respectively.
    void injectDeps(SymAttendanceActivity symAttendanceActivity);
    void injectDeps(SymAttendanceEventFragment symAttendanceEventFragment);
    void injectDeps(SymAttendanceRegistrationFragment symAttendanceRegistrationFragment);
    void injectDeps(SymAttendeesFragment symAttendeesFragment);
    void injectDeps(SymWebviewBaseActivity symWebviewBaseActivity);
    void injectDeps(SymEventDetailsActivity symEventDetailsActivity);
    void injectDeps(SymProgrammeFragment symProgrammeFragment);
    void injectDeps(SymIntroductionFragment symIntroductionFragment);
}
