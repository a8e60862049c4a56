/*
 * Declares the backend API as Retrofit endpoints. Each method returns a Call that the caller
 * executes or enqueues. Fixed paths start with a slash, so they resolve from the host root of the
 * Retrofit base URL. Most data types appear twice: a GET overload taking a full @Url, which fits
 * the MOCK_* addresses, and a POST overload sending a request object as the body to a versioned
 * path. Single-item lookups put the item id in the {id} segment and an access token in the
 * accessToken query parameter.
 */
package com.caltemex.network.api;

import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.News;
import com.caltemex.global.models.Notification;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.requests.BaseRequest;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.requests.NotificationTargetsRequest;
import com.caltemex.network.requests.PostFormRequest;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.requests.SendMessageRequest;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.network.responses.PostFormResponse;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.network.responses.TokensResponse;
import com.caltemex.network.responses.TokensUnivResponse;
import com.caltemex.network.responses.UserSubcriptionsResponse;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AppCrueInterface {

    String MOCK_BASE_URL = "https://mock-server.example/bases/mockups/";
    String MOCK_TIMETABLES_URL = MOCK_BASE_URL + "timetables_data.json";
    String MOCK_NOTIFICATIONS_URL = MOCK_BASE_URL + "notifications_data.json";
    String MOCK_NOTIFICATION_TARGETS_URL = MOCK_BASE_URL + "notification_targets_data.json";
    String MOCK_EXAMS_URL = MOCK_BASE_URL + "exams_data.json";
    String MOCK_EVENTS_URL = MOCK_BASE_URL + "events_data.json";
    String MOCK_LESSONS_URL = MOCK_BASE_URL + "classes_data.json";
    String MOCK_COURSES_URL = MOCK_BASE_URL + "courses_data.json";
    String MOCK_DEGREES_URL = MOCK_BASE_URL + "degrees_data.json";
    String MOCK_SUBSCRIPTION_CATEGORIES_URL = MOCK_BASE_URL + "user_subscriptions_data.json";
    String MOCK_PROMOS_URL = MOCK_BASE_URL + "promotions_data.json";
    String MOCK_CHALLENGES_URL = MOCK_BASE_URL + "challenges_data.json";
    String MOCK_COMMERCIAL_NOTIFICATIONS_URL = MOCK_BASE_URL + "commercial_notifications_data.json";

    /**
     * POST with no body. The id fills {id} and the token becomes a query parameter, so id 12 and
     * token t request /api/v7_2/challenges/12?accessToken=t.
     */
    @POST("/api/v7_2/challenges/{id}")
    Call<Challenge> getChallengeById(@Path("id") int id, @Query("accessToken") String challengetoken);

    @POST("/api/v7/commercial_notifications/{id}")
    Call<CommercialNotification> getCommercialNotificationById(@Path("id") int id, @Query("accessToken") String commercialNotificationtoken);

    @POST("/api/v7_3/events/{id}")
    Call<CalendarEvent> getEventById(@Path("id") int id, @Query("accessToken") String eventtoken);

    @POST("/api/v7_5/promotions/{id}")
    Call<Promotion> getPromoById(@Path("id") int id, @Query("accessToken") String promotiontoken);

    @POST("/api/v7_7/promotions/{id}/subscribe")
    @FormUrlEncoded
    Call<TokensResponse> postSubscribePromos(
            @Path("id") int id,
            @Field("subscribedButton") String subscribedButton,
            @Field("accessToken") String promoAccessToken);

    @POST("/api/v7_1/notifications/{id}")
    Call<Notification> getNotificationById(@Path("id") int id, @Query("accessToken") String notificationtoken);

    /**
     * No token is sent. The app identifier and device locale go as query parameters.
     */
    @GET("/api/v7_1/public_info")
    Call<PublicInfoResponse> getPublicInfoItems(@Query("appIdentifier") String appIdentifier, @Query("locale") String deviceLocale);

    /**
     * The HomeInfoRequest is serialized into the body by the converter configured on the Retrofit
     * instance.
     */
    @POST("/api/v7_1/home_info")
    Call<HomeInfo> getHomeInfo(@Body HomeInfoRequest findRequest);

    @GET
    Call<TimetableResponse> getTimetable(@Url String urlToExecute);

    @GET
    Call<NotificationsResponse> getUserNotifications(@Url String url);

    @GET
    Call<NotificationTargetsResponse> getNotificationTargets(@Url String url);

    @GET
    Call<ExamsResponse> getExams(@Url String url);

    @GET
    Call<EventsResponse> getEvents(@Url String url);

    @GET
    Call<LessonsInfo> getLessonsInfo(@Url String url);

    @GET
    Call<CoursesResponse> getCourses(@Url String url);

    @GET
    Call<CoursesResponse> getDegrees(@Url String url);

    @GET
    Call<UserSubcriptionsResponse> getSubscriptionCategories(@Url String url);

    /**
     * Issues a GET to the given address, unlike its body-taking overload of the same name, which
     * POSTs to /api/v7/user_subscriptions/edit.
     */
    @GET
    Call<String> postSubscriptionCategories(@Url String url);

    @GET
    Call<PromotionsResponse> getPromotions(@Url String url);

    @GET
    Call<ChallengesResponse> getChallenges(@Url String url);

    @GET
    Call<CommercialNotificationsResponse> getCommercialNotifications(@Url String url);

    /**
     * Same path as the GET below. This overload sends the parameters as a ContentInfoRequest body
     * instead of as query strings.
     */
    @POST("/api/v7_2/content_info")
    Call<String> postContentInfoSerializedItem(@Body ContentInfoRequest infoRequest);

    @GET("/api/v7_2/content_info")
    Call<String> getContentInfoSerializedItem(@Query("locale") String deviceLocale,
                                              @Query("destinyType") String destinyType,
                                              @Query("keyName") String keyName,
                                              @Query("appIdentifier") String appIdentifier,
                                              @Query("appVersion") String appVersion,
                                              @Query("paginationParams[block]") Integer pageNumber,
                                              @Query("paginationParams[perBlock]") Integer perPage
    );

    /**
     * Four query parameters describe the app, locale, version and device OS. Any of them passed as
     * null is left out of the URL.
     */
    @GET("/api/v7_3/app_info")
    Call<AppInfoResponse> getAppInfo(@Query("appIdentifier") String appIdentifier,
                                     @Query("locale") String deviceLocale,
                                     @Query("appVersion") String appVersion,
                                     @Query("deviceOs") String deviceOs);

    /**
     * Public variant: a GET with no token, unlike getNewByIdPost below, which POSTs and adds
     * accessToken.
     */
    @GET("/api/v7_2/public_news/{id}")
    Call<News> getPublicNewsById(@Path("id") int id);

    @POST("/api/v7_2/news/{id}")
    Call<News> getNewByIdPost(@Path("id") int id, @Query("accessToken") String itemTokenPost);

    @POST("/api/v7_1/user_info/refresh_token")
    Call<RefreshUserTokenResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    /**
     * Uses the v8_1 path, while the mock counterpart below takes its address from the caller.
     */
    @POST("/api/v8_1/qr_presence")
    Call<String> postQRCode(@Body QRCodeRequest qrCodeRequest);

    /**
     * Mock counterpart of postQRCode; the first argument is used as the absolute URL.
     */
    @POST
    Call<String> postQRCodeMock(@Url String url, @Body QRCodeRequest qrCodeRequest);

    /**
     * Despite the get prefix, this POSTs and carries the DisclaimerRequest as the body.
     */
    @POST("/api/v7_1/disclaimers")
    Call<LibConnectDisclaimersInfoResponse> getDisclaimersInfo(@Body DisclaimerRequest disclaimerRequest);

    /**
     * Shares its response type with putUpdateUserDisclaimers, which reaches the users path by PUT
     * instead of POST.
     */
    @POST("/api/v7_1/disclaimers/update")
    Call<LibConnectDisclaimersUpdateResponse> updateUserDisclaimers(
            @Body UserDisclaimerRequest userDisclaimersRequest
    );

    /**
     * Whatever string is given as the access token becomes the {access_token} path segment.
     */
    @PUT("/api/v7/users/{access_token}")
    Call<LibConnectDisclaimersUpdateResponse> putUpdateUserDisclaimers(
            @Path("access_token") String accessToken,
            @Body UserUpdateRequest userDisclaimersRequest
    );

    @POST("/api/v7/timetables")
    Call<TimetableResponse> getTimetable(
            @Body TimetableRequest timetableRequest
    );

    @POST("/api/v7/notifications")
    Call<NotificationsResponse> getUserNotifications(
            @Body UserNotificationsRequest userNotificationsRequest
    );

    @POST("/api/v7/notification_targets")
    Call<NotificationTargetsResponse> getNotificationTargets(
            @Body NotificationTargetsRequest notificationTargetsRequest
    );

    @POST("/api/v7/exams")
    Call<ExamsResponse> getExams(
            @Body ExamsRequest examsRequest
    );

    /**
     * Events use the v7_3 listing path, and single events are fetched through getEventById on the
     * same version.
     */
    @POST("/api/v7_3/events")
    Call<EventsResponse> getEvents(
            @Body EventsRequest eventsRequest
    );

    /**
     * The path is classes_info, while the mock address points to classes_data.json. Both overloads
     * yield LessonsInfo.
     */
    @POST("/api/v7_2/classes_info")
    Call<LessonsInfo> getLessonsInfo(
            @Body LessonsInfoRequest lessonsInfoRequest
    );

    /**
     * Fetches subscription categories by POST, and the edit endpoint below changes them.
     */
    @POST("/api/v7/user_subscriptions")
    Call<UserSubcriptionsResponse> getSubscriptionCategories(
            @Body UserSubscriptionsRequest userSubscriptionsRequest
    );

    /**
     * The UserUpdateSubscriptionRequest body describes the change, and the response is typed as
     * String.
     */
    @POST("/api/v7/user_subscriptions/edit")
    Call<String> postSubscriptionCategories(
            @Body UserUpdateSubscriptionRequest request
    );

    /**
     * Creates a notification from the SendMessageRequest body. The String overload below instead
     * issues a GET to whatever address it is given.
     */
    @POST("/api/v7_1/notifications/create")
    Call<String> sendMessage(
            @Body SendMessageRequest request
    );

    @GET
    Call<String> sendMessage(@Url String url
    );

    /**
     * getCourses and getDegrees both POST to /api/v7_1/notes and return CoursesResponse.
     * getDegrees adds a year query parameter, which is omitted when null, and sends a MarksRequest
     * body instead.
     */
    @POST("/api/v7_1/notes")
    Call<CoursesResponse> getCourses(
            @Body CoursesRequest timetableRequest
    );

    @POST("/api/v7_1/notes")
    Call<CoursesResponse> getDegrees(
            @Query("year") String year,
            @Body MarksRequest marksRequest
    );

    /**
     * Listing uses v7_8, while the single-item lookup and subscribe use v7_5 and v7_7.
     */
    @POST("/api/v7_8/promotions")
    Call<PromotionsResponse> getPromotions(
            @Body PromotionsRequest request
    );

    /**
     * The form id fills {id}, and the reply content is the PostFormRequest body.
     */
    @POST("/api/v7/form_messages/{id}/reply")
    Call<PostFormResponse> postFormItem(
        @Path("id") int id,
        @Body PostFormRequest postFormRequest
    );

    /**
     * The body is declared as BaseRequest itself, and the result is a SyncTagsResponse.
     */
    @POST("/api/v7/users/reload_tags")
    Call<SyncTagsResponse> postSynchronizeUserTags(
            @Body BaseRequest baseRequest
    );

    /**
     * Listing uses v7_3, single lookup v7_2 and answering v7_1.
     */
    @POST("/api/v7_3/challenges")
    Call<ChallengesResponse> getChallenges(
            @Body ChallengesRequest challengesRequest
    );

    /**
     * Sends the ChallengeAnswerRequest body to the answer path of challenge {id}. The response is
     * typed as String.
     */
    @POST("/api/v7_1/challenges/{id}/answer")
    Call<String> postChallengeAnswer(
            @Path("id") int id,
            @Body ChallengeAnswerRequest challengeAnswerRequest
    );

    /**
     * Reuses UserNotificationsRequest as its body, the same type that getUserNotifications sends.
     */
    @POST("/api/v7/commercial_notifications")
    Call<CommercialNotificationsResponse> getCommercialNotifications(
            @Body UserNotificationsRequest userNotificationsRequest
    );

    /**
     * POSTs the TokensUnivRequest body to tokens/validate and returns a TokensUnivResponse.
     */
    @POST("/api/v7/tokens/validate")
    Call<TokensUnivResponse> getTokenUniversity(
            @Body TokensUnivRequest tokensUnivRequest
    );
}
