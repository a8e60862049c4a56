package es.seldatro.android.tui.room.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import es.seldatro.android.tui.room.VirtualDatabase;
import es.seldatro.android.tui.room.dao.UsoTuiDao;
import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.List;

public class UsoTuiRepository
{
    private static final String TAG = "UsoTuiRepository";
    private final UsoTuiDao usoTuiDao;
    private final LiveData<List<UsoTui>> allActions;

    public UsoTuiRepository( Context context )
    {
        VirtualDatabase db = VirtualDatabase.getInstance( context );
        usoTuiDao = db.actionDao();
        // The LiveData is fetched once here and shared, so every caller of getAll observes the
        // same query.
        allActions = usoTuiDao.getAll();
    }

    public LiveData<List<UsoTui>> getAll() {
        return allActions;
    }

    /**
     * Inserta un listado de Uso tui en el repositorio
     * @param usoTuiList usos a guardar; sustituyen a los existentes
     */
    public void insert( final List<UsoTui> usoTuiList )
    {
        // The DAO clear runs before the null check, so a null list still wipes the stored usos and
        // inserts nothing.
        VirtualDatabase.databaseWriteExecutor.execute(() -> {
            usoTuiDao.clear();
            // Comprobación de que no fuera null - NPE
            if ( usoTuiList == null ) {
                Log.e(TAG, "El array de usos es nulo");
            }
            else {
                usoTuiDao.insert( usoTuiList );
            }
        });
    }
}
