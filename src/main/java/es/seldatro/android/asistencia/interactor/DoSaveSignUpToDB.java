/*
 * Saves one attendance record through the repository and wraps the outcome in a Resource, success
 * or error, carrying the same record either way.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que guarda un registro de asistencia en el repositorio de datos.
 */
public class DoSaveSignUpToDB extends UseCase<Resource<RegistroAsistencia>, RegistroAsistencia> {

    /**
     * Package-private constructor, so only classes in this package, such as DoOpenEvent's
     * background thread, create it.
     */
    DoSaveSignUpToDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public Resource<RegistroAsistencia> execute(RegistroAsistencia asistencia) {

        // The repository's boolean alone decides the branch.
        if (mRepositorio.guardarNuevaAsistencia(asistencia)) {
            Log.i(TAG, "Registrada una nueva asistencia");
            return Resource.success(asistencia);
        } else {
            Log.e(TAG, "Error al guardar una asistencia en la base de datos");
            return Resource.error("Error al guardar una asistencia en la base de datos", asistencia);
        }
    }
}
