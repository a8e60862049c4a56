/*
 * Declares the login-client calls, all form-encoded posts: login, token validation, the login
 * screen message, user simulation, push id registration and removal, and the profile photo
 * download. Each call takes the base path unencoded, plus a map of form fields. The converter
 * parses every answer into its response type except downloadPic, which returns the raw body for
 * the caller to save.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit.login;

import java.util.Map;

import okhttp3.ResponseBody;

import org.dratalia.mobile.sigmacore.model.server.Identification;
import org.dratalia.mobile.sigmacore.model.server.InfoLogin;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Login services; base is the APR or SIGDROID path of the server, the last path segment is the
 * method that the request hash covers.
 */
public interface LoginService {

    @FormUrlEncoded
    @POST("{base}/identificacion/")
    Call<Identification> doLogin(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/validarToken/")
    Call<Identification> validate(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/obtenerMensajeInfoLogin/")
    Call<InfoLogin> getInfoLogin(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/userSimulation/")
    Call<Identification> spl(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/registrarIdPushExt/")
    Call<SigdroidResponse> registerID(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/eliminarDispositivoExt/")
    Call<SigdroidResponse> unregisterID(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{base}/obtenerFotoUsuario/")
    Call<ResponseBody> downloadPic(@Path(value = "base", encoded = true) String base, @FieldMap Map<String, String> params);
}
