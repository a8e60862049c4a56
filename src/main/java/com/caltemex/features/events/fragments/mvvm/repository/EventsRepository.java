/*
 * Fetches event lists for a listener, either from the database cache or from the network.
 * getEvents builds an EventsRequest, creates the Retrofit call from it and derives a cache key
 * from that call. When a cache timeout is configured and a fresh cached entry exists, the listener
 * gets onEventsCacheRead and no request is sent. Otherwise enqueueEventsRequest runs the call,
 * stores a successful body in the cache and reports it, or reports an error code. One shared
 * instance holds the latest pending call, which cancelEvents cancels.
 */
package com.caltemex.features.events.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsRepository extends BaseRepository {
	public static final String TAG = "EventsRepository";
	private static EventsRepository instance;

	/**
	 * Each getEvents call overwrites this, so cancelEvents only reaches the most recent request.
	 */
	private Call<EventsResponse> pendingCall;

	public static EventsRepository newInstance() {
		if (instance == null) {
			instance = new EventsRepository();

		}

		return instance;
	}

	public void getEvents(final PaginationController paginationController,
						  final String destinyType,
						  final boolean showCategories,
						  final String filterBy,
						  final EventsListener mListener,
						  final Integer month,
						  final Integer year) {

		final EventsRequest request = RequestManager.getInstance().getRequest(EventsRequest.class);

		if(paginationController != null) {
			request.setPaginationParams(paginationController.getPagination());
		}

		// A null or empty filter leaves the request unfiltered, so an empty filter string asks for
		// all events.
		if(filterBy != null && !filterBy.isEmpty()) {
			request.setFilterBy(filterBy);
		}

		request.setDestinyType(destinyType);
		request.setShowCategories(showCategories);

		instance.pendingCall = getAPICrueNetwork().getEvents(request);

		// Only the calendar destination gets a date range: the given month when month and year are
		// both present, otherwise the current month.
		if("calendar".equalsIgnoreCase(destinyType)) {
			if (month != null && year != null) {
				request.setFromDate(DateUtils.getFirstMonthDateFormated(month, year));
				request.setToDate(DateUtils.getLastMonthDateFormated(month, year));
			} else {
				request.setFromDate(DateUtils.getCurrentFirstMonthDateFormated());
				request.setToDate(DateUtils.getCurrentLastMonthDateFormated());
			}
		}

		// The same key is used to read the cache here and to write it after a successful response.
		final String cacheKey = getCacheRequestPrimaryKey(instance.pendingCall);
		// A timeout of zero or less skips cache reads entirely, though successful responses are
		// still written to the cache.
		if((AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0) && retrieveDataFromCache(mListener, cacheKey)) {
			return;
		}

		enqueueEventsRequest(mListener, cacheKey);
	}

	/**
	 * Returns true only when a cached entry with a non-null event list is younger than the timeout
	 * and a listener can receive it. Example: timestamp 1,000,000 ms, timeout 60,000 ms, now
	 * 1,030,000 ms gives 1,060,000 > 1,030,000, so the entry is used and 30 seconds to reload are
	 * logged.
	 */
	public boolean retrieveDataFromCache(EventsListener mListener, String cacheKey) {
		DatabaseManager.EventsDataObject cache = AppcrueApplication.getAppInstance().getDBManager().getEvents(cacheKey);
		if (cache != null &&
			cache.mEvents != null &&
			cache.mEvents.getEventList() != null && cache.mEvents.getEventList().size() >= 0) {

			if (cache.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > System.currentTimeMillis()) {
				if (mListener != null) {
					final long timeToReload = (cache.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout()) - System.currentTimeMillis();
					Log.i(TAG, "getNews: Time to reload news from service -> " + (timeToReload >= 0 ? timeToReload / 1000L : 0) + " seconds!!");
					mListener.onEventsCacheRead(cache.mEvents);

					return true;
				}
			}
		}

		return false;
	}

	private void enqueueEventsRequest(EventsListener mListener, String cacheKey) {
		Log.d(TAG, "getEvents: Calling service...");
		instance.pendingCall.enqueue(new Callback<EventsResponse>() {
			@Override
			public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
				// Only HTTP 200 counts as success; any other status, such as 401 or 409, goes to
				// onEventsError unchanged. A 200 with no body notifies no one.
				if (response.code() == HttpURLConnection.HTTP_OK) {
					final EventsResponse newResponse = response.body();
					if (newResponse != null) {
						// A returned access token replaces the stored backend token before the
						// data is cached and delivered.
						if(newResponse.mAccessToken != null) {
							AppCrueCryptedPrefs.getInstance().saveBackendToken(newResponse.mAccessToken);
						}

						// Also save into cache database
						AppcrueApplication.getAppInstance().getDBManager().setEvents(newResponse, cacheKey);

						if(mListener != null) {
							mListener.onEventsReceived(newResponse);
						}
					}

				} else {
					if(mListener != null) {
						mListener.onEventsError(response.code());
					}
				}

				clearPendingNotifications();
			}

			@Override
			public void onFailure(Call<EventsResponse> call, Throwable t) {
				// Transport failures and cancelled calls arrive here and are reported as -1 rather
				// than an HTTP status.
				clearPendingNotifications();
				Log.e(TAG, "onFailure: " + t.getMessage());
				if(mListener != null) {
					mListener.onEventsError(-1);
				}
			}
		});
	}

	public void cancelEvents() {
		if(instance.pendingCall != null) {
			instance.pendingCall.cancel();
		}
	}

	/**
	 * Results of getEvents: network data, cached data, or an error code that is an HTTP status or
	 * -1.
	 */
	public interface EventsListener {
		void onEventsReceived(EventsResponse newResponse);
		void onEventsCacheRead(EventsResponse newResponse);
		void onEventsError(Integer code);
	}
}
