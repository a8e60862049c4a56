/*
 * Declares the single backend call that fetches this module's configuration as a
 * ConfigElatecBLENetwork.
 */
package es.seldatro.android.elatecble.network;

import es.seldatro.android.elatecble.network.objects.ConfigElatecBLENetwork;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiElatecBLE {

    @POST("v6/elatecBle/config/")
    Call<ConfigElatecBLENetwork> getElatecBLEConfig();
}
