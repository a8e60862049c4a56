/*
 * Loads the disclaimer info either from the network API through Retrofit or from a bundled raw
 * JSON resource, and reports the outcome through DisclaimerListener. The parsed response is cached
 * in a field that getDisclaimersValue exposes. On the network path a successful body's access
 * token goes into encrypted preferences before the listener sees the data. The network path
 * reports asynchronously, while the mock path calls back on the caller's thread.
 */
package com.caltemex.features.disclaimer.fragments.mvvm.repository;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisclaimersRepository extends BaseRepository {

    /**
     * Body of the last HTTP 200 reply or of the mock parse; it is null until one of them
     * completes, and it can be null after a 200 with no body.
     */
    private LibConnectDisclaimersInfoResponse disclaimersResponse;

    public DisclaimersRepository() {

    }

    public static DisclaimersRepository newInstance() {
        return new DisclaimersRepository();
    }

    public LibConnectDisclaimersInfoResponse getDisclaimersValue() {
        return disclaimersResponse;
    }

    /**
     * Returns right after enqueueing, so the listener fires later. Error code -1 marks failures
     * with no HTTP status: an empty list, a transport failure, or an exception while building the
     * call. A non-200 status is passed as is, so a 500 gives onDisclaimerError(500, "...500").
     */
    public void getDisclaimer(DisclaimersRepository.DisclaimerListener disclaimerListener) {
        try {
            getAPICrueNetwork()
                    .getDisclaimersInfo(RequestManager.getInstance().getRequest(DisclaimerRequest.class))
                    .enqueue(new Callback<LibConnectDisclaimersInfoResponse>() {
                        @Override
                        public void onResponse(final Call<LibConnectDisclaimersInfoResponse> call, final Response<LibConnectDisclaimersInfoResponse> response) {
                            // Only exactly 200 counts as success, so a 201 or 204 takes the error
                            // branch.
                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                disclaimersResponse = response.body();

                                // With a null listener the body is still cached, but the token is
                                // not saved; with a null body neither callback runs.
                                if (disclaimerListener != null &&
                                        disclaimersResponse != null) {

                                    // The token is saved before the list is checked, so it is
                                    // stored even when the list is empty.
                                    AppCrueCryptedPrefs.getInstance()
                                            .saveBackendToken(disclaimersResponse.getmAccessToken());

                                    if (disclaimersResponse.getDisclaimers() != null &&
                                            disclaimersResponse.getDisclaimers().size() > 0) {

                                        disclaimerListener.onDisclaimerReceived(disclaimersResponse);
                                    } else {
                                        disclaimerListener.onDisclaimerError(-1, "onResponse: Disclaimers ARE NULL or EMPTY");
                                    }
                                }
                            } else {
                                call.cancel();

                                if (disclaimerListener != null) {
                                    disclaimerListener.onDisclaimerError(response.code(), "Error, Response NOT SUCCESS " + response.code());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<LibConnectDisclaimersInfoResponse> call, final Throwable t) {
                            if (disclaimerListener != null) {
                                disclaimerListener.onDisclaimerError(-1, t.getMessage());
                            }
                        }
                    });
        } catch (Exception ex) {
            if (disclaimerListener != null) {
                disclaimerListener.onDisclaimerError(-1, ex.getMessage());
            }
        }

    }

    /**
     * Reads the whole raw resource into memory, parses it with Gson and hands it to the same
     * listener synchronously. No token is saved, and the listener must be non-null.
     */
    public void getMockDisclaimer(DisclaimerListener disclaimerListener) {

        Resources resources = getContext().getResources();
        InputStream inputStream = resources.openRawResource(R.raw.disclaimers_info_data);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int ctr;

        try {

            // Copies one byte at a time until read() returns -1 at end of stream.
            ctr = inputStream.read();

            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }

            inputStream.close();

        } catch (IOException e) {
            Log.e("PROMO", "getMockDisclaimer: " + e.getMessage());
            disclaimerListener.onDisclaimerError(-1, "Error");
            return;
        }

        // Decodes with the platform default charset.
        String result = byteArrayOutputStream.toString();

        Gson gson = new Gson();
        disclaimersResponse = gson.fromJson(result, LibConnectDisclaimersInfoResponse.class);

        disclaimerListener.onDisclaimerReceived(disclaimersResponse);
    }

    /**
     * Callback contract shared by both loading paths.
     */
    public interface DisclaimerListener {

        void onDisclaimerReceived(LibConnectDisclaimersInfoResponse disclaimerResponse);

        void onDisclaimerError(Integer errorCode, String errorMsg);
    }

}
