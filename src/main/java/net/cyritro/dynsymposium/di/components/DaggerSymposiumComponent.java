/*
 * Builds and holds the app's object graph. The builder collects four modules, the constructor
 * turns each module method into a provider, and each injectDeps overload fills the fields of an
 * object created elsewhere. The events, events-list, attendances-list and event-details screens
 * receive the shared view model factory, which carries a map from view model class to view model
 * provider. View models receive the shared repository factory, which carries a map from the same
 * view model classes to repository providers. Repositories receive the API client and the Context.
 * Providers are assigned once in initialize and only read afterward.
 */
package net.cyritro.dynsymposium.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.base.SymBaseRepository_MembersInjector;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory_MembersInjector;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory_MembersInjector;
import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.ContextAppModule_ProvidesContextFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule_ProvideAttendancesListRepoFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule_ProvideEventsListRepoFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule_ProvideEventsRepoFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule_ProvideAttendanceListViewModelFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule_ProvideEventsListViewModelFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule_ProvideEventsViewModelFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule_ProvidesFactoryVMFactory;
import net.cyritro.dynsymposium.network.api.SymposiumAPI;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view.SymAttendeesFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;
import net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view.SymProgrammeFragment;
import net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view.SymSpeakersFragment;

/**
 * Dagger implementation of SymposiumComponent. Every provider but the view model ones is wrapped in
 * DoubleCheck, so each such dependency is created once per component instance and then reused.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSymposiumComponent implements SymposiumComponent {
  // Every repository injection below reads this provider, so all repositories hold the same API
  // client.
  private Provider<SymposiumAPI> retrofitApiProvider;

  // Read by the repository injections and by SymAttendanceActivity, so all of them receive the
  // same Context object.
  private Provider<Context> contextProvider;

  // These three providers fill viewModelMap under SymEventsViewModel, SymEventsListViewModel and
  // SymAttendancesListViewModel, in that order.
  private Provider<ViewModel> eventsViewModelProvider;

  private Provider<ViewModel> eventsListViewModelProvider;

  private Provider<ViewModel> attendancesListViewModelProvider;

  private Provider<SymViewModelFactory> viewModelFactoryProvider;

  // Keyed in repositoryMap under the same three view model classes as the view model providers, so
  // the two maps pair each view model class with one view model provider and one repository
  // provider.
  private Provider<SymBaseRepository> eventsRepositoryProvider;

  private Provider<SymBaseRepository> eventsListRepositoryProvider;

  private Provider<SymBaseRepository> attendancesListRepositoryProvider;

  // Every view model injection reads this provider, so all three view models receive the same
  // repository factory.
  private Provider<SymRepositoryFactory> repositoryFactoryProvider;

  // Private, so instances come only from Builder.build, which ensures none of the four module
  // arguments is null.
  private DaggerSymposiumComponent(SymposiumNetworkModule symposiumNetworkModuleParam,
      ContextAppModule contextAppModuleParam,
      SymposiumViewModelModule symposiumViewModelModuleParam,
      SymposiumRepositoryModule symposiumRepositoryModuleParam) {

    initialize(symposiumNetworkModuleParam, contextAppModuleParam, symposiumViewModelModuleParam, symposiumRepositoryModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // This map is rebuilt on every injection, and the providers inside it are unscoped, so each get
  // builds a new view model.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SymEventsViewModel.class, eventsViewModelProvider, SymEventsListViewModel.class, eventsListViewModelProvider, SymAttendancesListViewModel.class, attendancesListViewModelProvider);
  }

  // Keys are view model classes, not repository classes; SymEventsListViewModel.class, for
  // example, maps to the events-list repository provider. A new map object is built on each call,
  // but its providers are scoped, so the same key always yields the same repository within this
  // component. This map and viewModelMap have identical key sets, and ImmutableMap.of throws
  // IllegalArgumentException on a duplicate key.
  private Map<Class<? extends ViewModel>, Provider<SymBaseRepository>> repositoryMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<SymBaseRepository>>of(SymEventsViewModel.class, eventsRepositoryProvider, SymEventsListViewModel.class, eventsListRepositoryProvider, SymAttendancesListViewModel.class, attendancesListRepositoryProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SymposiumNetworkModule symposiumNetworkModuleParam,
      final ContextAppModule contextAppModuleParam,
      final SymposiumViewModelModule symposiumViewModelModuleParam,
      final SymposiumRepositoryModule symposiumRepositoryModuleParam) {
    // Each factory takes only its module and no other provider, so the order of these assignments
    // carries no meaning. DoubleCheck defers the module call until the first get and then caches
    // the result.
    this.eventsViewModelProvider = SymposiumViewModelModule_ProvideEventsViewModelFactory.create(symposiumViewModelModuleParam);
    this.eventsListViewModelProvider = SymposiumViewModelModule_ProvideEventsListViewModelFactory.create(symposiumViewModelModuleParam);
    this.attendancesListViewModelProvider = SymposiumViewModelModule_ProvideAttendanceListViewModelFactory.create(symposiumViewModelModuleParam);
    this.eventsRepositoryProvider = DoubleCheck.provider(SymposiumRepositoryModule_ProvideEventsRepoFactory.create(symposiumRepositoryModuleParam));
    this.eventsListRepositoryProvider = DoubleCheck.provider(SymposiumRepositoryModule_ProvideEventsListRepoFactory.create(symposiumRepositoryModuleParam));
    this.attendancesListRepositoryProvider = DoubleCheck.provider(SymposiumRepositoryModule_ProvideAttendancesListRepoFactory.create(symposiumRepositoryModuleParam));
    this.retrofitApiProvider = DoubleCheck.provider(SymposiumNetworkModule_ProvidesRetrofitAPISymposiumFactory.create(symposiumNetworkModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextAppModule_ProvidesContextFactory.create(contextAppModuleParam));
    this.viewModelFactoryProvider = DoubleCheck.provider(SymposiumViewModelModule_ProvidesFactoryVMFactory.create(symposiumViewModelModuleParam));
    this.repositoryFactoryProvider = DoubleCheck.provider(SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory.create(symposiumRepositoryModuleParam));
  }

  @Override
  public void injectDeps(SymBaseActivity symBaseActivityParam) {
  }

  @Override
  public void injectDeps(SymViewModelFactory symViewModelFactoryParam) {
    // The view model map is built fresh for this call from the providers set up in initialize.
    injectViewModelFactory(symViewModelFactoryParam);
  }

  @Override
  public void injectDeps(SymBaseRepository symBaseRepositoryParam) {
    // The concrete repository overloads below set exactly these two members as well. A repository
    // therefore ends in the same state whether it is passed as its own type or as
    // SymBaseRepository.
    injectBaseRepository(symBaseRepositoryParam);
  }

  @Override
  public void injectDeps(SymRepositoryFactory symRepositoryFactoryParam) {
    injectRepositoryFactory(symRepositoryFactoryParam);
  }

  @Override
  public void injectDeps(SymEventsActivity symEventsActivityParam) {
    injectEventsActivity(symEventsActivityParam);
  }

  @Override
  public void injectDeps(SymProgrammeActivity symProgrammeActivityParam) {
  }

  @Override
  public void injectDeps(SymSpeakerActivity symSpeakerActivityParam) {
  }

  @Override
  public void injectDeps(SymEventsRepository symEventsRepositoryParam) {
    injectEventsRepository(symEventsRepositoryParam);
  }

  @Override
  public void injectDeps(SymEventsViewModel symEventsViewModelParam) {
    injectEventsViewModel(symEventsViewModelParam);
  }

  @Override
  public void injectDeps(SymEventsListFragment symEventsListFragmentParam) {
    injectEventsListFragment(symEventsListFragmentParam);
  }

  @Override
  public void injectDeps(SymEventsListRepository symEventsListRepositoryParam) {
    injectEventsListRepository(symEventsListRepositoryParam);
  }

  @Override
  public void injectDeps(SymEventsListViewModel symEventsListViewModelParam) {
    injectEventsListViewModel(symEventsListViewModelParam);
  }

  @Override
  public void injectDeps(SymSpeakersFragment symSpeakersFragmentParam) {
  }

  @Override
  public void injectDeps(SymAttendancesListFragment symAttendancesListFragmentParam) {
    injectAttendancesListFragment(symAttendancesListFragmentParam);
  }

  @Override
  public void injectDeps(SymAttendancesListRepository symAttendancesListRepositoryParam) {
    injectAttendancesListRepository(symAttendancesListRepositoryParam);
  }

  @Override
  public void injectDeps(SymAttendancesListViewModel symAttendancesListViewModelParam) {
    injectAttendancesListViewModel(symAttendancesListViewModelParam);
  }

  @Override
  public void injectDeps(SymAttendanceActivity symAttendanceActivityParam) {
    injectAttendanceActivity(symAttendanceActivityParam);
  }

  @Override
  public void injectDeps(SymAttendanceEventFragment symAttendanceEventFragmentParam) {
  }

  @Override
  public void injectDeps(SymAttendanceRegistrationFragment symAttendanceRegistrationFragmentParam) {
  }

  @Override
  public void injectDeps(SymAttendeesFragment symAttendeesFragmentParam) {
  }

  @Override
  public void injectDeps(SymWebviewBaseActivity symWebviewBaseActivityParam) {
  }

  @Override
  public void injectDeps(SymEventDetailsActivity symEventDetailsActivityParam) {
    injectEventDetailsActivity(symEventDetailsActivityParam);
  }

  @Override
  public void injectDeps(SymProgrammeFragment symProgrammeFragmentParam) {
  }

  @Override
  public void injectDeps(SymIntroductionFragment symIntroductionFragmentParam) {
  }

  private SymViewModelFactory injectViewModelFactory(SymViewModelFactory instance) {
    SymViewModelFactory_MembersInjector.injectMMapViewModels(instance, viewModelMap());
    return instance;
  }

  private SymRepositoryFactory injectRepositoryFactory(SymRepositoryFactory instance) {
    // Like the view model map, this map is rebuilt for each injection by repositoryMap.
    SymRepositoryFactory_MembersInjector.injectMMapRepositories(instance, repositoryMap());
    return instance;
  }

  private SymBaseRepository injectBaseRepository(SymBaseRepository instance) {
    // The get calls on these scoped providers run the module method only on the first call in this
    // component; later repositories receive the cached API client and Context.
    SymBaseRepository_MembersInjector.injectMSymposiumNetwork(instance, retrofitApiProvider.get());
    SymBaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  // The activity receives the single scoped factory, which builds a new view model on each
  // create.
  private SymEventsActivity injectEventsActivity(SymEventsActivity instance) {
    SymEventsActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SymEventsRepository injectEventsRepository(SymEventsRepository instance) {
    SymBaseRepository_MembersInjector.injectMSymposiumNetwork(instance, retrofitApiProvider.get());
    SymBaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private SymEventsViewModel injectEventsViewModel(SymEventsViewModel instance) {
    // Each of the three view model overloads sets only this one member, the shared repository
    // factory.
    SymEventsViewModel_MembersInjector.injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  private SymEventsListFragment injectEventsListFragment(SymEventsListFragment instance) {
    // Fragments receive the same factory instance as the activities, so every screen draws view
    // models from the same provider map.
    SymEventsListFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SymEventsListRepository injectEventsListRepository(SymEventsListRepository instance) {
    SymBaseRepository_MembersInjector.injectMSymposiumNetwork(instance, retrofitApiProvider.get());
    SymBaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private SymEventsListViewModel injectEventsListViewModel(SymEventsListViewModel instance) {
    SymEventsListViewModel_MembersInjector.injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  private SymAttendancesListFragment injectAttendancesListFragment(
      SymAttendancesListFragment instance) {
    SymAttendancesListFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SymAttendancesListRepository injectAttendancesListRepository(
      SymAttendancesListRepository instance) {
    SymBaseRepository_MembersInjector.injectMSymposiumNetwork(instance, retrofitApiProvider.get());
    SymBaseRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private SymAttendancesListViewModel injectAttendancesListViewModel(
      SymAttendancesListViewModel instance) {
    SymAttendancesListViewModel_MembersInjector.injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  private SymAttendanceActivity injectAttendanceActivity(SymAttendanceActivity instance) {
    // This screen is given the shared Context directly rather than a view model factory.
    SymAttendanceActivity_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  private SymEventDetailsActivity injectEventDetailsActivity(SymEventDetailsActivity instance) {
    SymEventDetailsActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Each module setter rejects null at once through checkNotNull, which throws
  // NullPointerException, so a null module is caught at the setter call rather than on first use.
  public static final class Builder {
    private SymposiumNetworkModule symposiumNetworkModule;

    private ContextAppModule contextAppModule;

    private SymposiumViewModelModule symposiumViewModelModule;

    private SymposiumRepositoryModule symposiumRepositoryModule;

    private Builder() {
    }

    public Builder symposiumNetworkModule(SymposiumNetworkModule symposiumNetworkModule) {
      this.symposiumNetworkModule = Preconditions.checkNotNull(symposiumNetworkModule);
      return this;
    }

    public Builder contextAppModule(ContextAppModule contextAppModule) {
      this.contextAppModule = Preconditions.checkNotNull(contextAppModule);
      return this;
    }

    public Builder symposiumViewModelModule(SymposiumViewModelModule symposiumViewModelModule) {
      this.symposiumViewModelModule = Preconditions.checkNotNull(symposiumViewModelModule);
      return this;
    }

    public Builder symposiumRepositoryModule(
        SymposiumRepositoryModule symposiumRepositoryModule) {
      this.symposiumRepositoryModule = Preconditions.checkNotNull(symposiumRepositoryModule);
      return this;
    }

    public SymposiumComponent build() {
      // The network and context modules have no default: build throws IllegalStateException if
      // either setter was never called.
      Preconditions.checkBuilderRequirement(symposiumNetworkModule, SymposiumNetworkModule.class);
      Preconditions.checkBuilderRequirement(contextAppModule, ContextAppModule.class);
      // The view model and repository modules fall back to default-constructed instances, which
      // are stored back into the builder.
      if (symposiumViewModelModule == null) {
        this.symposiumViewModelModule = new SymposiumViewModelModule();
      }
      if (symposiumRepositoryModule == null) {
        this.symposiumRepositoryModule = new SymposiumRepositoryModule();
      }
      // Each build returns a new component with its own cached instances, so two builds yield two
      // API clients and two factories. A second build on the same builder reuses the module
      // objects saved above.
      return new DaggerSymposiumComponent(symposiumNetworkModule, contextAppModule, symposiumViewModelModule, symposiumRepositoryModule);
    }
  }
}
