/*
 * Converts general parameters to a list of key/value configuration rows for storage, and back
 * again. convertirADB reads nine fixed keys from GeneralParams and puts each into its own
 * ConfigDB. convertirDeDB sets every stored row's key and value on a new GeneralParams. Only those
 * nine keys are written, but on reading, every row passed in is applied, whatever its key.
 */
package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper para crear los diferente objetos de configuración y persistirlo.
 * */
public final class ConfigMapper {

    /**
     * Contructor privado para evitar que se pueda instanciar el objeto
     */
    private ConfigMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * The returned list always holds nine rows, in the order the keys appear below.
     */
    public static List<ConfigDB> convertirADB(GeneralParams general) {
        List<ConfigDB> configs = new ArrayList<>();

        // A new ConfigDB is created before each key. Reusing one instance would add the same
        // reference nine times, and every entry would end up with the last key and value.
        ConfigDB configDB = new ConfigDB();
        configDB.setClaveValor("attendance.version", general.getValor("attendance.version"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.location.required", general.getValor("attendance.location.required"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.expiration.minutes", general.getValor("attendance.expiration.minutes"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.ble.seconds", general.getValor("attendance.ble.seconds"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.note.visible", general.getValor("attendance.note.visible"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.note.required", general.getValor("attendance.note.required"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor("attendance.reopening.minutes", general.getValor("attendance.reopening.minutes"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor(
                "attendance.reopened.minutes",
                general.getValor("attendance.reopened.minutes"));
        configs.add(configDB);

        configDB = new ConfigDB();
        configDB.setClaveValor(
                "attendance.note.qr.organiser.enabled",
                general.getValor("attendance.note.qr.organiser.enabled"));
        configs.add(configDB);

        return configs;
    }

    /**
     * An empty list gives a GeneralParams with no keys set. A null list throws a
     * NullPointerException when the loop starts.
     */
    public static GeneralParams convertirDeDB(List<ConfigDB> listDB) {
        GeneralParams general = new GeneralParams();

        for (ConfigDB c: listDB) {
            general.setClaveValor(c.getClave(), c.getValor());
        }

        return general;
    }
}
