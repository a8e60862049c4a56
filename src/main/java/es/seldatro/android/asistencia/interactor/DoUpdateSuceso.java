package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que actualiza los datos de un suceso diario
 */
public class DoUpdateSuceso extends UseCase<Resource<Suceso>, Suceso> {

    public DoUpdateSuceso(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<Suceso> execute(Suceso suceso) {

        // The repository result is not checked, so success is always returned with the same object
        // passed in.
        mRepositorio.actualizarSuceso(suceso);   // Actualiza los datos modificados
        Log.d(TAG, "Horario modificado");

        return Resource.success(suceso);
    }
}
