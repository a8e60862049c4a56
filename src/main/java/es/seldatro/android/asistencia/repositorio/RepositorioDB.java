/*
 * Wraps the Room database asistencia_db and its three DAOs, converting between domain objects and
 * rows through the mapper classes. Topics are stored with their sucesos as children: reads attach
 * each topic's sucesos by topic id. Each suceso insert, update or delete stamps the parent topic's
 * edit time and attaches a freshly read suceso list to the suceso. Attendance records are stored
 * with the caller's user id and read back filtered by user, type and date range. The general
 * configuration is saved by replacing all stored parameters.
 */
package es.seldatro.android.asistencia.repositorio;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.AsistenciaDB;
import es.seldatro.android.asistencia.room.ConfigDAO;
import es.seldatro.android.asistencia.room.RegistroAsistenciaDAO;
import es.seldatro.android.asistencia.room.TopicsDAO;
import es.seldatro.android.asistencia.room.mappers.ConfigMapper;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.asistencia.room.mappers.TopicMapper;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepositorioDB {
    private TopicsDAO mTopicsDAO;
    private RegistroAsistenciaDAO mRegistroDAO;
    private ConfigDAO mConfigDAO;

    /**
     * Each migration adds columns to the asistencias table, and Room chains them, so a version 2
     * database runs 2 to 3, then 3 to 4, then 4 to 5.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN user_id TEXT");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN event_id TEXT");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a default to add a NOT NULL column to a table that already has rows;
            // the existing rows get 0.
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN modo INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE asistencias  ADD COLUMN tipo_asistente INTEGER NOT NULL DEFAULT 0");
        }
    };

    public RepositorioDB(Context context) {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no chain of
        // the listed migrations reaches the target version, so data stored at such a version is
        // lost.
        AsistenciaDB db = Room.databaseBuilder(context,
                AsistenciaDB.class, "asistencia_db")
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .build();
        mTopicsDAO = db.getTopicsDao();
        mRegistroDAO = db.getRegistroAsistenciaDao();
        mConfigDAO = db.getConfigDao();
    }

    void borrarTopics() {
        mTopicsDAO.deleteAllTopics();
    }

    void guardarActividades(List<Topic> actividades) {
        for (Topic actividad : actividades) {
            TopicDB actividadDB = TopicMapper.convertirADB(actividad);
            // The generated row id is copied onto the domain topic even when it is -1, but sucesos
            // are inserted only after a successful insert, each linked to this topic through
            // setTopicPadre.
            long topicId = mTopicsDAO.insertTopic(actividadDB);
            actividad.setId(topicId);
            if (topicId != -1L) {
                for (Suceso suceso : actividad.getSucesos()) {
                    suceso.setTopicPadre(actividad);
                    long resultadoInsercionSuceso = mTopicsDAO.insertSuceso(suceso);
                    if (resultadoInsercionSuceso == -1) {
                        // A failed insert is only logged; the loop continues with the remaining
                        // sucesos and topics, and nothing already inserted is rolled back.
                        Log.e("AsistenciaDB", "Error al insertar un suceso en la base de datos");
                    }
                }
            } else {
                Log.e("AsistenciaDB", "Error al insertar una actividad en la base de datos");
            }
        }
    }

    List<Topic> leerTopics() {
        // Issues one query for all topics, then one getSucesos query per topic: 5 topics cost 6
        // queries.
        List<Topic> actividades = TopicMapper.convertirGrupoDeDB(mTopicsDAO.getAllTopics());
        for (Topic actividad : actividades) {
            actividad.setSucesos(mTopicsDAO.getSucesos(actividad.getId()));
        }
        return actividades;
    }

    void actualizarTopic(Topic actividad) {
        TopicDB topicRegistrado = TopicMapper.convertirADB(actividad);
        mTopicsDAO.updateTopic(topicRegistrado);
    }

    private void actualizarTopicPadre(Suceso suceso) {
        // The parent is read back from the database by id, so the edit time is stamped on the
        // stored row rather than on whatever parent object the suceso carried.
        TopicDB topicEnDB = mTopicsDAO.getTopic(suceso.getTopicPadreId());
        Topic topicPadre = TopicMapper.convertirDeDB(topicEnDB);
        // Set to the current time on each suceso insert, update or delete.
        topicPadre.setEditTime(Calendar.getInstance().getTime());
        // Store the parent topic with its new edit time
        mTopicsDAO.updateTopic(TopicMapper.convertirADB(topicPadre));

        // Reload the parent's sucesos and attach the refreshed parent to the suceso
        List<Suceso> listaSucesos = mTopicsDAO.getSucesos(topicPadre.getId());
        topicPadre.setSucesos(listaSucesos);
        suceso.setTopicPadre(topicPadre);
    }

    boolean annadirSuceso(Suceso sucesoNuevo) {
        long resultado = mTopicsDAO.insertSuceso(sucesoNuevo);
        if (resultado != -1) {
            // The id is set before actualizarTopicPadre, so the caller's suceso holds its new row
            // id on return.
            sucesoNuevo.setId(resultado);
            actualizarTopicPadre(sucesoNuevo);
            return true;
        }

        return false;
    }

    void actualizarSuceso(Suceso sucesoModificado) {
        mTopicsDAO.updateSuceso(sucesoModificado);
        actualizarTopicPadre(sucesoModificado);
    }

    void borrarSuceso(Suceso sucesoBorrado) {
        mTopicsDAO.deleteSuceso(sucesoBorrado);
        // Runs after the delete, so the reloaded list attached to the parent no longer contains
        // the deleted suceso.
        actualizarTopicPadre(sucesoBorrado);
    }

    List<Topic> leerActivicadesNoSyncBD() {
        // Each topic the DAO reports as not yet synchronised gets its sucesos attached, as in
        // leerTopics.
        List<Topic> drafts = TopicMapper.convertirGrupoDeDB(mTopicsDAO.getTopicsNotSync());
        if (drafts.size() > 0) {
            for (Topic actividad : drafts) {
                actividad.setSucesos(mTopicsDAO.getSucesos(actividad.getId()));
            }
        }
        return drafts;
    }

    boolean guardarNuevaAsistencia(RegistroAsistencia registroAsistencia, String userId) {
        RegistroAsistenciaDB registroADB = RegistroAsistenciaMapper.convertirADB(registroAsistencia, userId);
        long resultado = mRegistroDAO.insertRegistroAsistenciaDB(registroADB);
        if (resultado != -1) {
            // Only this attendance insert writes the generated id back into the domain object;
            // guardarNuevaAsistenciaAlumno returns just the success flag.
            registroAsistencia.setId(resultado);
            return true;
        }

        return false;
    }

    boolean guardarNuevaAsistenciaAlumno(EventInfo eventoDeAsistencia, String userId) {
        RegistroAsistenciaDB registroADB = RegistroAsistenciaMapper.convertirADB(eventoDeAsistencia, userId);
        long resultado = mRegistroDAO.insertRegistroAsistenciaDB(registroADB);
        return resultado != -1;
    }

    List<RegistroAsistencia> leerAsistenciasEntreFechasDESC
            (String userId, TipoUsuario tipoUsuario, Date desde, Date hasta) {
        List<RegistroAsistenciaDB> listaRegistrosDB =
                mRegistroDAO.leerRegistrosEntreFechasDESC(userId, tipoUsuario.getValue(), desde, hasta);

        List<RegistroAsistencia> registros = new ArrayList<>();
        // A null DAO result becomes an empty list, so callers can iterate without a null check.
        if (listaRegistrosDB != null) {
            registros = RegistroAsistenciaMapper.convertirGrupoDeDB(listaRegistrosDB);
        }

        return registros;
    }

    List<RegistroAsistencia> leerAsistenciasEntreFechas(
            String userId, TipoUsuario tipoUsuario, TipoAsistente tipoAsistente, Date desde, Date hasta) {
        // Both enums are passed to the query as their getValue() codes, together with the user id
        // and the date bounds.
        List<RegistroAsistenciaDB> listaRegistrosDB =
                mRegistroDAO.leerRegistrosEntreFechas(
                        userId, tipoUsuario.getValue(), tipoAsistente.getValue(), desde, hasta);
        return RegistroAsistenciaMapper.convertirGrupoDeDB(listaRegistrosDB);
    }

    GeneralParams leerConfig() {
        // The mapper folds all stored parameter rows into one GeneralParams.
        return ConfigMapper.convertirDeDB(mConfigDAO.getAllParams());
    }

    void guardarConfig(GeneralParams configGeneral) {
        // Full replacement: every stored parameter is deleted before the mapped rows are inserted,
        // so a key the mapper does not produce from configGeneral is no longer stored.
        mConfigDAO.deleteAllParams();
        List<ConfigDB> listaConfigDB = ConfigMapper.convertirADB(configGeneral);
        for (ConfigDB config : listaConfigDB) {
            mConfigDAO.insertParam(config);
        }
    }

}
