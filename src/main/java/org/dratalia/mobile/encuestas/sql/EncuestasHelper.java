/*
 * Creates a SQLite store of survey headers (cabeceras), their questions (preguntas) and answer
 * options (respuestas). The questions and answers cascade on delete from cabeceras. Foreign keys
 * are switched on in onConfigure, and any version change drops and rebuilds all three tables
 * empty.
 */
package org.dratalia.mobile.encuestas.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EncuestasHelper extends SQLiteOpenHelper {
    /**
     * A second row with an existing id_encuesta is rejected by the UNIQUE constraint, and
     * tipo_encuesta must be one of the three listed values or NULL.
     */
    private static final String CREATE_ENCUESTAS = "CREATE TABLE cabeceras (" +
            "_id INTEGER PRIMARY KEY, " +
            "id_encuesta TEXT NOT NULL UNIQUE, " +
            "titulo TEXT, " +
            "subtitulo_1 TEXT, " +
            "subtitulo_2 TEXT, " +
            "cc_cuestionario INTEGER, " +
	        "cuestionario_id INTEGER, " +
            "empezada BOOLEAN, " +
            "disponible BOOLEAN, " +
            "tipo_encuesta TEXT CHECK (tipo_encuesta IN('profesor','asignatura','plan')))";

    private static final String CREATE_PREGUNTAS = "CREATE TABLE preguntas (" +
            "_id INTEGER PRIMARY KEY, " +
            "encuesta_id INTEGER NOT NULL, " +
            "id_pregunta INTEGER, " +
            "id_dimension INTEGER, " +
            "enunciado TEXT, " +
            "orden INTEGER, " +
            "dim_orden INTEGER, " +
            "obligatoria BOOLEAN, " +
            "multiselect BOOLEAN, " +
            "tipo_pregunta TEXT CHECK (tipo_pregunta IN ('libre','test')), " +
            "FOREIGN KEY (encuesta_id) REFERENCES cabeceras(_id) ON DELETE CASCADE)";

    /**
     * Deleting a question directly while answers still refer to it fails, because the pregunta key
     * has no ON DELETE action.
     */
    private static final String CREATE_RESPUESTAS = "CREATE TABLE respuestas (" +
            "_id INTEGER PRIMARY KEY, " +
            "encuesta INTEGER NOT NULL, " +
            "pregunta INTEGER NOT NULL, " +
            "texto TEXT, " +
            "posicion INTEGER, " +
            "seleccionada BOOLEAN, " +
            "FOREIGN KEY (encuesta) REFERENCES cabeceras(_id) ON DELETE CASCADE," +
            "FOREIGN KEY (pregunta) REFERENCES  preguntas(_id) )";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS %s";

    public EncuestasHelper(Context context) {
        // Raising this version number makes onUpgrade discard every stored row.
        super(context, "encuestas.db", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_ENCUESTAS);
        db.execSQL(CREATE_PREGUNTAS);
        db.execSQL(CREATE_RESPUESTAS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Children are dropped before parents so that the implicit delete of each drop never meets
        // a live foreign key from respuestas or preguntas.
        db.execSQL((String.format(DROP_TABLE, "respuestas")));
        db.execSQL((String.format(DROP_TABLE, "preguntas")));
        db.execSQL((String.format(DROP_TABLE, "cabeceras")));
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The arguments are swapped, but onUpgrade ignores them, so a downgrade also wipes all
        // data.
        onUpgrade(db, newVersion, oldVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite ignores FOREIGN KEY clauses, including the cascades, unless this is enabled on
        // the connection.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public synchronized void close() {
        super.close();
    }


}
