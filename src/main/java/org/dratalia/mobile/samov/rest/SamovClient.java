/*
 * Fetches the user's grade records from the server service obtenerCalificacionesExt, in one of two
 * ways. The asynchronous path hands fresh success and error event objects to the inherited
 * execute. The synchronous path blocks and returns the record list directly. Both build their
 * request through buildGradesCall.
 */
package org.dratalia.mobile.samov.rest;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.dratalia.mobile.samov.ServerEvents;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.model.server.SamovListResponse;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

import retrofit2.Call;
import retrofit2.Response;

public class SamovClient extends BaseClient<SamovServices> {

    public SamovClient(Context context) {
        super(context, SamovServices.class);
    }

    /**
     * Builds a new Call on every use, since a Retrofit Call can be executed only once.
     */
    private Call<SamovListResponse> buildGradesCall(){
        ParamBuilder builder = getBuilder().setService("obtenerCalificacionesExt");
        return mainService.getGrades(getSigdroid(), builder.create());
    }

    public void obtenerCalificaciones(){
        execute(buildGradesCall(), new ServerEvents.SamovSuccessEvent(), new ServerEvents.SamovErrorEvent());
    }

    /**
     * Blocks the calling thread. It returns null when the request throws IOException, the body is
     * null or the server reports a nonzero error code; otherwise it returns the server's list.
     */
    public List<Expediente> obtenerCalificacionesSync(){
        List<Expediente> result = null;
        try {
            Response<SamovListResponse> response = buildGradesCall().execute();
            SamovListResponse samovResponse = response.body();
            if(samovResponse != null && samovResponse.getError() == 0){
                result = samovResponse.getListaResultados();
            }
        } catch (IOException e) {
            Log.e("SamovClient", "obtenerCalificacionesSync: ", e);
        }
        return result;
    }
}
