/*
 * Declares the Retrofit endpoints for listing and fetching events, their attendees and filter
 * values, logging in, messaging attendees and reading attendances. Each method returns a Call that
 * does nothing until it is executed or enqueued. Every endpoint sends client_id as a query
 * parameter. getEvent, getAttendees and both attendance calls send the auth token as a query
 * value, while login and sendMessage carry it in their body objects.
 */
package net.cyritro.dynsymposium.network.api;

import java.util.List;

import net.cyritro.dynsymposium.network.requests.SymLoginRequest;
import net.cyritro.dynsymposium.network.requests.SymMessageRequest;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendeesResponse;
import net.cyritro.dynsymposium.network.responses.SymEventDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymEventsResponse;
import net.cyritro.dynsymposium.network.responses.SymFiltersResponse;
import net.cyritro.dynsymposium.network.responses.SymLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In getEvents, Retrofit leaves out any query value passed as null. It repeats event_type[] and
 * event_category[] once per list element, so several filters combine in one request. limit and
 * page are ints, so they are always sent.
 */
public interface SymposiumAPI {

    // EVENTS

    @GET("appcrue/v1/events")
    Call<SymEventsResponse> getEvents(@Query("client_id") String clientId,
                                      @Query("limit") int limit,
                                      @Query("page") int page,
                                      @Query("search") String searching,
                                      @Query("list_type") String list_type,
                                      @Query("event_type[]") List<String> event_type,
                                      @Query("event_category[]") List<String> event_category,
                                      @Query("lang") String lang);

    /**
     * data is an optional query string passed through as given; as with the other query values,
     * null drops it from the URL.
     */
    @GET("appcrue/v1/events/{event_id}")
    Call<SymEventDetailsResponse> getEvent(@Path("event_id") String eventId,
                                                  @Query("client_id") String clientId,
                                                  @Query("authtoken") String authToken,
                                                  @Query("data") String data,
                                                  @Query("lang") String lang);

    /**
     * As in getEvent, the event id comes first: Retrofit rejects a @Path parameter after a @Query.
     */
    @GET("appcrue/v1/events/{event_id}/attendees")
    Call<SymAttendeesResponse> getAttendees(@Path("event_id") String eventId,
                                            @Query("client_id") String clientId,
                                            @Query("authtoken") String authToken,
                                            @Query("page") int page,
                                            @Query("limit") int limit);

    /**
     * Returns event types and categories in the same shape as the _found lists of the event
     * responses.
     */
    @GET("appcrue/v1/filters")
    Call<SymFiltersResponse> getFilters(@Query("client_id") String clientId,
                                        @Query("lang") String lang);

    /**
     * Posts the user id and token as a body. SymLoginRequest turns nulls into empty strings before
     * sending.
     */
    @POST("appcrue/v1/login")
    Call<SymLoginResponse> login(@Query("client_id") String clientId,
                                 @Body SymLoginRequest body);

    /**
     * Call<Void> discards the response body, so only the HTTP status tells success from failure.
     */
    @POST("appcrue/v1/events/{event_id}/attendees/messages")
    Call<Void> sendMessage(@Path("event_id") String eventId,
                            @Query("client_id") String clientId,
                            @Body SymMessageRequest message);

    // ATTENDANCES (BOOKINGS)

    @GET("appcrue/v1/attendances")
    Call<SymAttendancesResponse> getAttendances(@Query("client_id") String clientId,
                                             @Query("authtoken") String authToken,
                                             @Query("page") int page,
                                             @Query("limit") int limit,
                                             @Query("lang") String lang);

    @GET("appcrue/v1/attendances/{attendance_id}")
    Call<SymAttendanceDetailsResponse> getAttendance(@Path("attendance_id") String attendanceId,
                                                     @Query("client_id") String clientId,
                                                     @Query("authtoken") String authToken,
                                                     @Query("lang") String lang);

}
