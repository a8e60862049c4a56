/*
 * Declares the Retrofit call that fetches the student's grades as a form-encoded post.
 */
package org.dratalia.mobile.samov.rest;

import java.util.Map;

import org.dratalia.mobile.samov.model.server.SamovListResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * SAMOV services on the SIGDROID path.
 */
public interface SamovServices {

    @FormUrlEncoded
    @POST("{base}/obtenerCalificacionesExt/")
    Call<SamovListResponse> getGrades(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);
}
