/*
 * A view model that holds LiveData for a paged event list, one event's details, a loading flag and
 * an error code. The repository that feeds them comes from the injected factory in the
 * constructor. getEvents and getEventDetails start repository requests and return the holders the
 * UI observes. Their callbacks post results, clear loading or post the error code. reset swaps in
 * new holders, so observers attached before it stop receiving updates.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsListViewModel extends ViewModel {

	@Inject
	SymRepositoryFactory repositoryFactory;

	private MutableLiveData<SymEventsResponse> events = new MutableLiveData<>();
	private MutableLiveData<SymEventDetailsResponse> eventDetails = new MutableLiveData<>();
	private SymEventsListRepository repository;
	private MutableLiveData<Boolean> loading = new MutableLiveData<>();
	private MutableLiveData<Integer> error = new MutableLiveData<>();

	/**
	 * Injection fills repositoryFactory before the repository lookup reads it. If the component or
	 * the factory is absent, that step is skipped and repository stays null.
	 */
	public SymEventsListViewModel() {
		if (Symposium.getSymposiumComponent() != null) {
			Symposium.getSymposiumComponent().injectDeps(this);
		}

		if (repositoryFactory != null) {
			repository = (SymEventsListRepository) repositoryFactory.getRepository(getClass());
		}
	}

	public MutableLiveData<SymEventsResponse> getEvents(
		PaginationController paginationController,
		String query,
		String listType,
		List<String> typeIds,
		List<String> categoryIds
	) {
		// A request runs only for an empty or null query or one of at least three characters. "ab"
		// returns the current holder without a request, while "abc" starts one.
		if (StringUtils.isEmptyOrNull(query) || query.length() >= 3) {
			// Clears the previous error code so observers don't keep showing it during the new
			// request.
			error.postValue(null);
			PaginationParams params = paginationController.getPagination();
			// Only the first block shows the loading flag, so later pages load without it. Both
			// callbacks still post false.
			if (params.getBlock() == 1) {
				loading.postValue(true);
			}
			repository.getEvents(params.getRows(), params.getBlock(), query, listType, typeIds, categoryIds, new SymEventsListRepository.EventsListener() {
				@Override
				public void onEventsReceived(SymEventsResponse eventsResponse) {
					// A null response keeps the last posted list in place but still ends loading.
					if (eventsResponse != null) {
						events.postValue(eventsResponse);
					}

					loading.postValue(false);
				}

				@Override
				public void onEventsError(Integer code) {
					error.postValue(code);
					loading.postValue(false);
				}
			});
		}

		// The same holder is returned on every call until reset, so one observer sees each page as
		// it arrives.
		return events;
	}

	public MutableLiveData<SymEventDetailsResponse> getEventDetails(String symId) {
		// Each call creates a new holder, and the callback keeps a reference to it. After a newer
		// call or a reset, the field no longer matches and the late result is discarded.
		eventDetails = new MutableLiveData<>();
		final MutableLiveData<SymEventDetailsResponse> detailsHolder = eventDetails;
		// An empty or null id returns the new empty holder without a request and without touching
		// loading or error.
		if (!StringUtils.isEmptyOrNull(symId)) {
			loading.postValue(true);
			error.postValue(null);
			repository.getEventDetails(symId, new SymEventsListRepository.EventDetailsListener() {
				@Override
				public void onEventReceived(SymEventDetailsResponse eventDetailsResponse) {
					// A response to a request that a newer one has replaced is dropped.
					if (eventDetailsResponse != null && detailsHolder == eventDetails) {
						detailsHolder.postValue(eventDetailsResponse);
					}

					loading.postValue(false);
				}

				@Override
				public void onEventError(Integer code) {
					// Errors are posted even for a replaced request, because only the success path
					// compares holders.
					error.postValue(code);
					loading.postValue(false);
				}
			});
		}

		return eventDetails;
	}

	public MutableLiveData<Boolean> getLoading() {
		return loading;
	}

	public MutableLiveData<Integer> getError() {
		return error;
	}

	/**
	 * Requests in flight are not cancelled. Their callbacks read the fields when they run, so late
	 * list, loading and error values reach the new holders.
	 */
	public void reset() {
		events = new MutableLiveData<>();
		eventDetails = new MutableLiveData<>();
		loading = new MutableLiveData<>();
		error = new MutableLiveData<>();
	}
}
