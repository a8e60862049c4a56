/*
 * Retrofit declarations of the four survey calls. Each is a form-encoded POST whose path starts
 * with the given base, and the params map becomes the form fields. Each method returns a Retrofit
 * Call, which sends nothing until it is executed or enqueued.
 */
package org.dratalia.mobile.encuestas.rest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.model.server.EncuestaDetailResponse;
import org.dratalia.mobile.encuestas.model.server.EncuestasListResponse;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Survey services on the SIGDROID path.
 */
public interface EncuestasService {

    /** The survey JSON travels in "encuesta", which the request hash leaves out. */
    List<String> EXCLUSION = Collections.singletonList("encuesta");

    /**
     * encoded = true inserts the base into the URL as given, keeping its slashes unescaped; for
     * example, base "a/b" gives "a/b/grabarProfesorIncorrectoEnwes/".
     */
    @FormUrlEncoded
    @POST("{base}/grabarProfesorIncorrectoEnwes/")
    Call<SigdroidResponse> deleteTeacher(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/responderEncuestaEnwes/")
    Call<SigdroidResponse> send(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/obtenerEncuestaCompletaEnwes/")
    Call<EncuestaDetailResponse> requestDetail(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);

    /**
     * The reply body is parsed into EncuestasListResponse with its three lists.
     */
    @FormUrlEncoded
    @POST("{base}/obtenerListaEncuestasEnwes/")
    Call<EncuestasListResponse> requestSurveyList(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);
}
