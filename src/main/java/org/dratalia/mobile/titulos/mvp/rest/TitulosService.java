/*
 * Declares the single Retrofit call for titles: a form-encoded POST whose parameters travel as
 * form fields and whose URL starts with a given base path.
 */
package org.dratalia.mobile.titulos.mvp.rest;

import java.util.Map;

import org.dratalia.mobile.titulos.mvp.model.server.TitulosResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Degree title services on the SIGDROID path.
 */
public interface TitulosService {

    /**
     * encoded = true puts the base value into the path as given, without escaping, so a value a/b
     * yields a/b/solicitarTitulosExt/ rather than one escaped segment.
     */
    @FormUrlEncoded
    @POST("{base}/solicitarTitulosExt/")
    Call<TitulosResponse> getTitulos(@Path(value = "base", encoded = true) String sigdroid, @FieldMap Map<String, String> params);
}
