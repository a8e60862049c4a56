/*
 * Declares the Retrofit calls of the version 6 enrolment API. They cover reading the enrolment
 * status, synchronizing it with a login request, and setting the status, phone, birthdate,
 * enrolment data and time slot. They also cover accepting terms and requesting a contact change.
 * Every call except synchronize returns a TuiEnrolment, so callers can refresh their state from
 * each response, while synchronize also returns an external token.
 */
package es.seldatro.android.enrolment.network;

import es.seldatro.android.enrolment.network.objects.SynchronizeStatusResponse;
import es.seldatro.android.enrolment.network.objects.TermsConditionsRequest;
import es.seldatro.android.enrolment.network.objects.TuiEnrolment;
import es.seldatro.android.tui.network.objects.requests.LoginRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Paths are relative to the base URL that ApiClientEnrolment computes. statusId is placed into the
 * path, so a value such as STATUS_PENDING_PHONE gives v6/enrollment/status/STATUS_PENDING_PHONE.
 */
public interface ApiEnrolment {
    /**
     * ENROLMENT INFO
     */
    @GET("v6/enrollment/status/")
    Call<TuiEnrolment> doGetEnrolmentStatus();

    /**
     * SYNCHRONIZE STATUS
     */
    @POST("v6/enrollment/status/synchronize/")
    Call<SynchronizeStatusResponse> doSynchronizeStatus(@Body LoginRequest logLoginRequest);

    /**
     * SET ENROLMENT STATUS
     */
    @PUT("v6/enrollment/status/{statusId}")
    Call<TuiEnrolment> doSetEnrolmentStatus(@Path("statusId") String statusId);

    /**
     * SET PHONE
     */
    @POST("v6/enrollment/phone/")
    Call<TuiEnrolment> doSetUserPhone(@Body TuiEnrolment info);

    /**
     * SET BIRTHDATE
     */
    @POST("v6/enrollment/birthdate/")
    Call<TuiEnrolment> doSetBirthdate(@Body TuiEnrolment info);

    /**
     * SET ENROLMENT DATA
     */
    @POST("v6/enrollment/data/")
    Call<TuiEnrolment> doSetDataEnrolment(@Body TuiEnrolment info);

    /**
     * SET TIME SLOT
     */
    @POST("v6/enrollment/timeslot/")
    Call<TuiEnrolment> doSetTimeslot(@Body TuiEnrolment info);


    /**
     * ACCEPT TERMS AND CONDITIONS
     */
    @POST("v6/enrollment/terms/save/")
    Call<TuiEnrolment> doAcceptTermsAndConditions(@Body TermsConditionsRequest request);

    /**
     * REQUEST MODIFY CONTACT
     */
    @GET("v6/enrollment/modifyContact/")
    Call<TuiEnrolment> doRequestModifyContact();

}
