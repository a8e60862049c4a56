package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * Clase que representa un caso de uso abstracto.
 * Cada caso de uso concreto define el trabajo a realizar.
 *
 * @param <T> Tipo devuelto al ejecutar el caso de uso
 * @param <V> Tipo de entrada de datos al caso de uso
 */
public abstract class UseCase<T, V> {

    // Logging
    protected static final String TAG = "Asistencia";

    /**
     * Subclasses reach the repository through this field; the constructor does not check it for
     * null.
     */
    protected Repositorio mRepositorio;

    public UseCase(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    /**
     * Ejecuta el caso de uso con los datos especificados.
     *
     * @param inputData Datos de entrada necesarios para ejecutar el caso de uso
     * @return Resultado de la ejecución del caso de uso
     */
    public abstract T execute(V inputData);
}
