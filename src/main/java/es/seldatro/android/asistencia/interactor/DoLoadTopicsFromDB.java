/*
 * Loads all stored topics through the repository and returns that list, logging its size; the Void
 * input is ignored.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

/**
 * Caso de uso que recupera la lista de actividades almacenadas en el repositorio
 */
public class DoLoadTopicsFromDB extends UseCase<List<Topic>, Void> {

    public DoLoadTopicsFromDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public List<Topic> execute(Void entrada) {

        List<Topic> actividadesRepo = mRepositorio.leerTopics();
        // Logging the count dereferences the list, so a null from leerTopics fails here with a
        // NullPointerException.
        Log.d("TAG", actividadesRepo.size() + " actividades leidas del repositorio");
        return actividadesRepo;
    }
}
