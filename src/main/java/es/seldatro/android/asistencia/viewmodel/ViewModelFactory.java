/*
 * Builds the app's ViewModels, all sharing one Repositorio created once over a RepositorioDB store
 * and a VisorTopics. getInstance keeps a single factory, so every ViewModel it creates works on
 * the same repository. create chooses the constructor by the exact class requested and passes the
 * Application to the ViewModels that take it.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.repositorio.RepositorioDB;
import es.seldatro.android.asistencia.visor.VisorTopics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private static ViewModelFactory mInstance;
    private Repositorio mRepositorio;
    private Application mApplication;

    /**
     * Once the instance exists, the Application passed on later calls is ignored.
     */
    public static ViewModelFactory getInstance(Application app) {
        if( mInstance == null) {
            mInstance = new ViewModelFactory(app);
        }
        return mInstance;
    }

    private ViewModelFactory(Application app) {
        mApplication = app;
        //create the repository
        initRepositorio(app);
    }

    /**
     * Pairs database storage with a VisorTopics, which the repository can use for schedule checks.
     */
    private void initRepositorio(Context context) {
        RepositorioDB storage = new RepositorioDB(context);
        VisorTopics visorTopics = new VisorTopics();
        mRepositorio =  new Repositorio(storage, visorTopics);
    }


    public Repositorio obtenerRepositorioAsistencia() {
        return mRepositorio;
    }

    /**
     * el model que necesita crear una Activity o fragment
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared by identity, so a subclass of a listed ViewModel is not matched and
        // ends in the exception. BLEEmisorBeaconViewModel is the only one built without the
        // repository.
        if (modelClass == AsistenciaAutoViewModel.class) {
            return (T) new AsistenciaAutoViewModel(mRepositorio);
        } else if (modelClass == HistoryViewModel.class) {
            return (T) new HistoryViewModel(mRepositorio);
        } else if (modelClass == TimetableViewModel.class) {
            return (T) new TimetableViewModel(mRepositorio);
        } else if (modelClass == AsistenciaManualViewModel.class) {
            return (T) new AsistenciaManualViewModel(mRepositorio);
        } else if(modelClass == BLEEmisorBeaconViewModel.class) {
            return (T) new BLEEmisorBeaconViewModel(mApplication);
        } else if(modelClass == BLEReceptorBeaconViewModel.class) {
            return (T) new BLEReceptorBeaconViewModel(mApplication, mRepositorio);
        }
        throw new IllegalArgumentException("ViewModel class desconocida");
    }
}
