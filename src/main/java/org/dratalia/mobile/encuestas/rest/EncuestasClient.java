/*
 * Wraps the four survey calls of EncuestasService. Each method builds a parameter set naming a
 * server service and passes the resulting call to the inherited execute, together with a success
 * and an error event built beforehand, then returns nothing. Request objects go as Gson JSON in
 * single string parameters, and booleans and numbers go as their String.valueOf text.
 */
package org.dratalia.mobile.encuestas.rest;

import android.content.Context;

import com.google.gson.Gson;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

public class EncuestasClient extends BaseClient<EncuestasService> {
    /**
     * One Gson instance, reused to serialize the header in deleteTeacher and the detail in send.
     */
    private final Gson mGson = new Gson();

    public EncuestasClient(Context context) {
        super(context, EncuestasService.class);
    }

    public void deleteTeacher(final EncuestaCabecera cabecera) {
        ParamBuilder builder = getBuilder().setExclusion(EncuestasService.EXCLUSION).setService("grabarProfesorIncorrectoEnwes").add("encuesta", mGson.toJson(cabecera));

        execute(mainService.deleteTeacher(getSigdroid(), builder.create()),
                new ServerEvents.EliminarEncuestaSuccessEvent(cabecera),
                new ServerEvents.EliminarEncuestaErrorEvent(cabecera));

    }

    /**
     * The same finalizar value goes out as the finalizado parameter and into both events, so
     * either handler can see whether this send was meant to finish the survey. The success event
     * stores the detail in its encuesta field.
     */
    public void send(final EncuestaDetalle detalle, final boolean finalizar) {
        ParamBuilder builder = getBuilder().setExclusion(EncuestasService.EXCLUSION).setService("responderEncuestaEnwes").add("finalizado", String.valueOf(finalizar)).add("encuesta", mGson.toJson(detalle));

        execute(mainService.send(getSigdroid(), builder.create()),
                new ServerEvents.EncuestaSendSuccessEvent(detalle, finalizar),
                new ServerEvents.EncuestaSendErrorEvent(detalle, finalizar));
    }

    /**
     * A null ccCuestionario or cuestionarioId is sent as the text null, since String.valueOf on a
     * null reference yields that.
     */
    public void requestDetail(final EncuestaId id, Integer ccCuestionario, Integer cuestionarioId) {
        ParamBuilder builder = getBuilder().setService("obtenerEncuestaCompletaEnwes").add("cuestionarioId", String.valueOf(cuestionarioId)).add("ccCuestionario", String.valueOf(ccCuestionario)).add("idEncuesta", new Gson().toJson(id));

        execute(mainService.requestDetail(getSigdroid(), builder.create()),
                new ServerEvents.EncuestasDetailSuccessEvent(id, ccCuestionario, cuestionarioId),
                new ServerEvents.EncuestasDetailErrorEvent());
    }

    public void requestSurveyList() {
        ParamBuilder builder = getBuilder().setService("obtenerListaEncuestasEnwes");

        execute(mainService.requestSurveyList(getSigdroid(), builder.create()),
                new ServerEvents.EncuestasListSuccessEvent(), new ServerEvents.EncuestasListErrorEvent());
    }
}
