/*
 * Declares the Room database that holds the UsoTui entity, plus a shared pool of threads on which
 * database writes can run. getInstance builds the database on its first call from the application
 * context and returns the same reference on later calls.
 */
package es.seldatro.android.tui.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import es.seldatro.android.tui.room.dao.UsoTuiDao;
import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {UsoTui.class}, version = VirtualDatabase.VERSION)
abstract public class VirtualDatabase extends RoomDatabase {

    public static final int VERSION = 1;
    public static final String DB_NAME = "room_store.db";
    private static final int NUMBER_OF_THREADS = 4;

    public abstract UsoTuiDao actionDao();

    private static volatile VirtualDatabase instance;
    // A fixed pool of NUMBER_OF_THREADS threads, shared by all callers, for running writes away
    // from the main thread.
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static VirtualDatabase getInstance(Context context){
        if(instance == null){
            // The application context is used so the cached database does not hold on to an
            // Activity passed in by the caller.
            instance = createInstance(context.getApplicationContext());
        }
        return instance;
    }

    private static VirtualDatabase createInstance(Context context){
        // With fallbackToDestructiveMigration, a stored schema version that differs from VERSION
        // and has no migration makes Room drop and recreate the tables, losing their rows.
        return Room.databaseBuilder(context.getApplicationContext(),
                VirtualDatabase.class,
                DB_NAME
            ).fallbackToDestructiveMigration()
            .build();
    }
}
