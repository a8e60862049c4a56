package es.seldatro.android.qractivation.network;

import es.seldatro.android.qractivation.network.objects.QRRequestNetwork;
import es.seldatro.android.qractivation.network.objects.QRResponseNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service with one call: doQRActivateService POSTs a QRRequestNetwork as JSON to this
 * path, relative to the client's base URL, and yields a QRResponseNetwork.
 */
public interface ApiQRActivation {
    @POST("v6/qrActivationService/")
    Call<QRResponseNetwork> doQRActivateService(@Body QRRequestNetwork request);
}
