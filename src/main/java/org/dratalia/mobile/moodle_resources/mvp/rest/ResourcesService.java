/*
 * Retrofit declaration of the resources call: a form-encoded POST to obtenerRecursosMoodleExt
 * under the given base, with params as form fields.
 */
package org.dratalia.mobile.moodle_resources.mvp.rest;

import java.util.Map;

import org.dratalia.mobile.moodle_resources.model.MoodleResResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Moodle resources services on the SIGDROID path.
 */
public interface ResourcesService {

    /**
     * encoded = true keeps the base's slashes unescaped in the URL.
     */
    @FormUrlEncoded
    @POST("{base}/obtenerRecursosMoodleExt/")
    Call<MoodleResResponse> getResources(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);
}
