/*
 * Use case that deletes one Suceso through the repository and reports success, carrying the parent
 * topic of that Suceso.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

public class DoDeleteSuceso extends UseCase<Resource<Topic>, Suceso> {


    public DoDeleteSuceso(Repositorio mRepositorio) {
        super(mRepositorio);
    }

    @Override
    public Resource<Topic> execute(Suceso suceso) {
        mRepositorio.borrarSuceso(suceso);
        Log.i("Asistencia", "Se ha eliminado un horario");
        // The parent topic is read from the in-memory object after the delete has run.
        return Resource.success(suceso.getTopicPadre());
    }

}
