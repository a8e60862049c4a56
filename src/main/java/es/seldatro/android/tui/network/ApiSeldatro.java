/*
 * Retrofit interface listing the service's POST endpoints. Paths are relative to the base URL
 * chosen in ApiClient, and each method returns a Call that must be executed or enqueued before the
 * request is sent. @Body arguments are serialised by the Jackson converter, while @FormUrlEncoded
 * methods send their @Field values as form fields.
 */
package es.seldatro.android.tui.network;

import es.seldatro.android.tui.network.objects.AppConfig;
import es.seldatro.android.tui.network.objects.Code;
import es.seldatro.android.tui.network.objects.Session;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.network.objects.requests.EventRequest;
import es.seldatro.android.tui.network.objects.requests.GetCardsRequest;
import es.seldatro.android.tui.network.objects.requests.HelpRequest;
import es.seldatro.android.tui.network.objects.requests.LoginRequest;
import es.seldatro.android.tui.network.objects.requests.RefreshTokenRequest;
import es.seldatro.android.tui.network.objects.requests.RenewalRequest;
import es.seldatro.android.tui.network.objects.response.ConfigHelpResponse;
import es.seldatro.android.tui.network.objects.response.HelpResponse;
import es.seldatro.android.tui.network.objects.response.LoadCardsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiSeldatro {

    @POST("v6/logint/")
    Call<Session> doLogin(@Body LoginRequest loginBody);

    @POST("v6/refreshToken/")
    Call<Session> doRefreshToken(@Body RefreshTokenRequest refreshTokenBody);

    /**
     * The Integer is sent through its string form, so version 3 goes out as version=3.
     */
    @FormUrlEncoded
    @POST("v6/app/config/")
    Call<AppConfig> doGetAppConfig(@Field("version") Integer version);

    @POST("v6/card/renewal/")
    Call<Validity> doRenewal(@Body RenewalRequest renewalBody);

    @FormUrlEncoded
    @POST("v6/card/code/")
    Call<Code> doCreateOtp(@Field("cardid") Integer cardId);

    /**
     * Call<Void> discards the response body, leaving only the status and headers.
     */
    @POST("v6/event/add/")
    Call<Void> doEventAdd(@Body EventRequest eventBody);

    @POST("v6/user/cards/")
    Call<LoadCardsResponse> doGetCards(@Body GetCardsRequest getCardsBody);

    /**
     * The {form} segment is replaced by formId, URL-encoded, so a formId of abc posts to
     * v6/user/help/abc.
     */
    @POST("v6/user/help/{form}")
    Call<HelpResponse> doHelp(@Path("form") String formId, @Body HelpRequest supportBody);

    @POST("v6/user/confighelp/{form}")
    Call<ConfigHelpResponse> doConfigHelp(@Path("form") String formId);

    /**
     * Sends no fields, so the POST carries an empty body.
     */
    @POST("v6/user/ban/")
    Call<Void> doBanUser();
}
