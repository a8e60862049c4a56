/*
 * Use case that stores one Suceso through the repository and turns the boolean outcome into a
 * Resource. The result is either a success carrying the same object or an error with a fixed
 * message and no data.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

public class DoAddSuceso extends UseCase<Resource<Suceso>, Suceso> {

    public DoAddSuceso(Repositorio mRepositorio) {
        super(mRepositorio);
    }

    @Override
    public Resource<Suceso> execute(Suceso suceso) {
        Resource<Suceso> result;

        // A false return from the repository is the only failure signal; nothing here catches
        // exceptions.
        if (!mRepositorio.annadirSuceso(suceso)) {
            Log.e("Asistencia", "Error al insertar un suceso en la base de datos");
            result = Resource.error("Se ha producido un error al insertar horario en " +
                    "la base de datos", null);
        } else {
            Log.i("Asistencia", "Nuevo horario añadido");
            result = Resource.success(suceso);
        }
        return result;
    }
}
