/*
 * Creates and versions the local SQLite store for grades. It holds a table of records
 * (expedientes), a table of grade entries (calificaciones) each tied to a record through its
 * id_expediente, and a filters table seeded with one default row. Foreign keys are switched on for
 * every connection. Any version change, up or down, drops all three tables and rebuilds them with
 * only the default filter row, so stored grades are lost on a schema change.
 */
package org.dratalia.mobile.samov.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SamovDatabaseHelper extends SQLiteOpenHelper {

    public SamovDatabaseHelper(Context context){
        // Any change to this version number runs onUpgrade or onDowngrade on existing installs,
        // and both of them wipe the data.
        super(context, "samov.db", null, 1);
    }

    /**
     * The seeded row mirrors SamovFilter.reset: no year, ORDER_DATE, false for DESCENDING,
     * PASSED_ALL and STATUS_ALL. insertOrThrow raises SQLException on failure, which aborts
     * onCreate.
     */
    private void insertDefaultFilter(SQLiteDatabase db){
        ContentValues filterValues = new ContentValues();
        filterValues.put("selected_year", 0);
        filterValues.put("sort_order", 0);
        filterValues.put("order_direction", false);
        filterValues.put("passed", 0);
        filterValues.put("status", 0);
        db.insertOrThrow("filters", null, filterValues);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // onConfigure runs on each open before onCreate or onUpgrade, so the foreign key on
        // calificaciones.id_exp is enforced. A grade row must then name an existing
        // expedientes.id_expediente, which is declared UNIQUE as SQLite requires of a foreign-key
        // parent column.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String expedientesTableSql = "CREATE TABLE expedientes ("
                + "_id INTEGER PRIMARY KEY, "
                + "id_expediente INTEGER NOT NULL UNIQUE, "
                + "desc_plan TEXT, "
                + "desc_centro TEXT, "
                + "desc_estudio TEXT, "
                + "creditos_superados REAL, "
                + "creditos_totales REAL"
                + ")";

        // Dates are stored as REAL numbers, and id_calificacion is unique text, so inserting a
        // grade with a duplicate id fails.
        String resultadosTableSql = "CREATE TABLE calificaciones ("
                + "_id INTEGER PRIMARY KEY, "
                + "id_calificacion TEXT NOT NULL UNIQUE, "
                + "tipo_asignatura TEXT, "
                + "creditos REAL, "
                + "asignatura TEXT, "
                + "id_asignatura INTEGER, "
                + "calificacion TEXT, "
                + "cod_calificacion TEXT, "
                + "presenta_examen BOOLEAN, "
                + "superada BOOLEAN, "
                + "fecha_calificacion REAL, "
                + "fecha_revision REAL, "
                + "desc_convocatoria TEXT, "
                + "num_convocatoria INTEGER, "
                + "nota REAL, "
                + "provisional BOOLEAN, "
                + "lugar_revision TEXT, "
                + "hora_revision TEXT, "
                + "desc_a_academico TEXT, "
                + "num_a_academic INTEGER, "
                + "semestre INTEGER, "

                + "id_exp INTEGER NOT NULL, "
                + "FOREIGN KEY (id_exp) REFERENCES "
                + "expedientes(id_expediente)"
                + ")";

        String filtersTableSql = "CREATE TABLE filters ("
                + "_id INTEGER PRIMARY KEY, "
                + "selected_year INTEGER, "
                + "sort_order INTEGER, "
                + "order_direction BOOLEAN, "
                + "passed INTEGER, "
                + "status INTEGER"
                + ")";

        db.execSQL(expedientesTableSql);
        db.execSQL(resultadosTableSql);
        db.execSQL(filtersTableSql);

        //initialize data tables
        insertDefaultFilter(db);

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegates with the versions swapped, which makes no difference because onUpgrade ignores
        // them and always rebuilds.
        onUpgrade(db, newVersion, oldVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The child table is dropped first. With foreign keys enforced, dropping expedientes while
        // grade rows still reference it would fail the implicit delete that DROP TABLE performs.
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", "calificaciones"));
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", "expedientes"));
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", "filters"));
        onCreate(db);
    }

}
