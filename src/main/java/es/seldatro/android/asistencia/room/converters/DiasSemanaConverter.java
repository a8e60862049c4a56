package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DiasSemanaConverter {

    private DiasSemanaConverter() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /*
     Para poder insertar una lista en la base de datos hay que serializarla. Se utiliza gson para ello
     */

    @TypeConverter
    public static List<String> restoreList(String listOfString) {
        // The TypeToken keeps the generic type List<String> at runtime so Gson can rebuild the
        // list; a new Gson instance is created on every call.
        return new Gson().fromJson(listOfString, new TypeToken<List<String>>() {}.getType());
    }

    /**
     * The list is stored as one JSON text column, for example ["LUNES","MARTES"] for a two-element
     * list.
     */
    @TypeConverter
    public static String saveList(List<String> listOfString) {
        return new Gson().toJson(listOfString);
    }
}
