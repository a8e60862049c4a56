package es.seldatro.android.didtransporte.network;

import es.seldatro.android.didtransporte.network.dto.TUSCardDTO;
import es.seldatro.android.didtransporte.network.dto.TUSCardResponseDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Servicio para enviar datos relacionados con una activación
 *
 */
public interface ApiTUS {
    /**
     * Servicio de activación de Cyritro. Es posible que el servicio no pertenezca a la api de Cyritro
     * y por ello no de respuesta con el envelope de Cyritro si no con la información directamente
     *
     * @param peticion     Tarjeta a informar al backend
     * @return Información del backend
     **/
    @POST("v1/tus/record")
    Call<TUSCardResponseDTO> doSendTUSCard(@Body TUSCardDTO peticion);
}
