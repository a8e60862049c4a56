/*
 * Fetches event lists and single event details from the network service and reports each outcome
 * to a caller-supplied listener. Every network call first reads the API key and language from the
 * shared Symposium and LocaleHelper instances, then enqueues an asynchronous Retrofit request. A
 * 200 response delivers the body; any other status delivers the status code; a transport failure
 * delivers -1. The mock methods read JSON from raw resources instead and answer synchronously
 * through the same listener interfaces. A single shared repository is handed out by newInstance.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for accessing the object source
 */
public class SymEventsListRepository extends SymBaseRepository {

    public static final String TAG = SymEventsListRepository.class.getSimpleName();

    /**
     * Shared repository returned by newInstance, created lazily on its first call.
     */
    private static SymEventsListRepository instance;

    private SymEventsListRepository() {
        super();
        Symposium.getSymposiumComponent().injectDeps(this);
    }

    /**
     * Builds the repository only when no instance exists yet, so every later call returns the same
     * object.
     */
    public static SymEventsListRepository newInstance() {
        if (instance == null){
            instance = new SymEventsListRepository();
        }
        return instance;
    }


    /**
     * Retrieves events from API
     * @param limit
     * @param page
     * @param search
     * @param listType
     * @param types
     * @param categories
     * @param listener
     */
    public void getEvents(int limit, int page, String search, String listType, List<String> types, List<String> categories, EventsListener listener){
        String apiKey = Symposium.getInstance(getContext()).getStringRes().getSymposiumApiKey();
        String languageCode = LocaleHelper.getInstance(getContext()).getLanguage();

        // The listener is invoked later from the Retrofit callback, not before this method
        // returns.
        getSymposiumNetwork().getEvents(apiKey, limit, page, search, listType, types, categories, languageCode).enqueue(new Callback<SymEventsResponse>() {
            @Override
            public void onResponse(Call<SymEventsResponse> call, Response<SymEventsResponse> response) {
                if (listener != null){
                    // Only exactly 200 counts as success, so a 201 or 204 reaches onEventsError
                    // with that code.
                    if (response.code() == HttpURLConnection.HTTP_OK){
                        listener.onEventsReceived(response.body());
                    } else {
                        listener.onEventsError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<SymEventsResponse> call, Throwable t) {
                if (listener != null){
                    // -1 marks a request that produced no HTTP response at all, which callers tell
                    // apart from real status codes.
                    listener.onEventsError(-1);
                }
            }
        });
    }


    /**
     * Retrieves event details from API
     * @param eventId
     * @param listener
     */
    public void getEventDetails(String eventId, EventDetailsListener listener){
        String symposiumApiKey = Symposium.getInstance(getContext()).getStringRes().getSymposiumApiKey();
        String symposiumAuthToken = Symposium.getInstance(getContext()).getStringRes().getSymposiumAuthToken();
        // Comma-separated list of related sections sent as the expand argument of the details
        // request.
        String expand = "sponsors,programme,speakers,dates,attendees,notifications";
        String languageCode = LocaleHelper.getInstance(getContext()).getLanguage();

        getSymposiumNetwork().getEvent(eventId, symposiumApiKey, symposiumAuthToken, expand, languageCode).enqueue(new Callback<SymEventDetailsResponse>() {
            @Override
            public void onResponse(Call<SymEventDetailsResponse> call, Response<SymEventDetailsResponse> response) {
                if (listener != null){
                    if (response.code() == HttpURLConnection.HTTP_OK){
                        listener.onEventReceived(response.body());
                    } else {
                        // Both 401 and 409 clear the stored auth token; the listener still
                        // receives the error code afterwards.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                            Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(null);
                        } else if (response.code() == HttpURLConnection.HTTP_CONFLICT){
                            Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(null);
                        }
                        listener.onEventError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<SymEventDetailsResponse> call, Throwable t) {
                if (listener != null){
                    listener.onEventError(-1);
                }
            }
        });
    }




    /**
     * Retrieves mock events
     * @param listener
     */
    public void getMockEvents(EventsListener listener){

        // Unlike the network methods, the listener is used here without a null check, so it must
        // not be null.
        String jsonData = StringUtils.readFileFromRawDirectory(getContext(),  R.raw.lib_events_data_empty);
        if (!StringUtils.isEmptyOrNull(jsonData)) {
            Gson gson = new Gson();
            listener.onEventsReceived(gson.fromJson(jsonData, SymEventsResponse.class));

        } else {
            // An empty or unreadable resource is reported with 400, the same channel a server
            // rejection would use.
            listener.onEventsError(400);
        }
    }


    /**
     * Retrieves mock event details
     * @param listener
     */
    public void getMockEventDetails(EventDetailsListener listener){

        String jsonData = StringUtils.readFileFromRawDirectory(getContext(), R.raw.lib_event_details);

        if (!StringUtils.isEmptyOrNull(jsonData)) {
            Gson gson = new Gson();
            listener.onEventReceived(gson.fromJson(jsonData, SymEventDetailsResponse.class));

        } else {
            listener.onEventError(400);
        }
    }



    /**
     * Listener for events
     */
    public interface EventsListener {
        /**
         * Receives the parsed body of a 200 response or of the mock resource.
         */
        void onEventsReceived(SymEventsResponse eventsResponse);
        /**
         * Gets an HTTP status code, 400 from the mock path, or -1 when no response arrived.
         */
        void onEventsError(Integer errorCode);
    }



    /**
     * Listener for event details
     */
    public interface EventDetailsListener {
        /**
         * Receives the parsed details body of a 200 response or of the mock resource.
         */
        void onEventReceived(SymEventDetailsResponse eventDetailsResponse);
        void onEventError(Integer errorCode);
    }




}
