package com.caltemex.features.social.mvvm.fragments.social.mvvm.repository;

import com.caltemex.base.repository.BaseRepository;

/**
 * Clase que define el repositorio que almacena la información
 * que se obtiene de la web para mostrar las redes sociales.
 */
public class SocialRepository extends BaseRepository {

    /**
     * Instancia del repositorio.
     */
    private static SocialRepository instance;

    /**
     * Obtiene la instancia del repositorio.
     *
     * @return Instancia del repositorio.
     */
    public static SocialRepository newInstance() {
        // Created lazily and only once. The second check inside the lock stops two threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (SocialRepository.class) {
                if (instance == null) {
                    instance = new SocialRepository();
                }
            }
        }
        return instance;
    }

}
