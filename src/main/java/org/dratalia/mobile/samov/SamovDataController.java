/*
 * Keeps academic records (Expediente) and their grades (Calificacion), plus one saved list filter,
 * in a local SQLite database opened writable in the constructor. saveExpedientes upserts each
 * record and each of its grades by trying an update and inserting when no row matched, with one
 * transaction per row. getExpedientes reads every record and then runs one filtered, ordered grade
 * query for each. All methods share the single database handle. After close the fields are null,
 * so no further call on this object can work.
 */
package org.dratalia.mobile.samov;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.model.SamovFilter;
import org.dratalia.mobile.samov.sql.SamovDatabaseHelper;

public class SamovDataController {

    private SQLiteDatabase database;
    private SamovDatabaseHelper databaseHelper;

    public SamovDataController(@NonNull Context context) {
        databaseHelper = new SamovDatabaseHelper(context.getApplicationContext());
        // The helper is built on the application context, so the controller holds no reference to
        // an Activity.
        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Returns null rather than an empty list when the query throws SQLiteException.
     */
    private List<Expediente> queryExpedientes(){
        List<Expediente> expedientes = null;
        try {
            final Cursor cursor = database.rawQuery("select * from expedientes",
                    null);
            expedientes = readExpedientes(cursor);
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("SamovDataController", "getExpedientes: ", e);
        }
        return expedientes;
    }

    /**
     * Reads from the cursor's current position to its end. A fresh cursor starts before the first
     * row, so every row is read.
     */
    private static List<Calificacion> readCalificaciones(Cursor cursor) {
        List<Calificacion> calificaciones = new ArrayList<>();
        while (cursor.moveToNext()) {
            final Calificacion calificacion = readCalificacion(cursor);
            calificaciones.add(calificacion);
        }
        return calificaciones;
    }

    /**
     * Each grade gets its own transaction. A grade that fails is logged and skipped, and the rest
     * are still saved.
     */
    private void saveCalificaciones(int idExp, List<Calificacion> calificaciones) {
        for (Calificacion calificacion : calificaciones) {
            calificacion.setIdExp(idExp);
            // The record id is set and buildId is called before the values and the update key are
            // read from the object, so both use the state after these two calls.
            calificacion.buildId();

            final ContentValues contentValues = new ContentValues();
            contentValues.put("tipo_asignatura", calificacion.getTipoAsignatura());
            contentValues.put("creditos", calificacion.getCreditos());
            contentValues.put("asignatura", calificacion.getAsignatura());
            contentValues.put("id_asignatura", calificacion.getIdAsignatura());
            contentValues.put("calificacion", calificacion.getCalificacion());
            contentValues.put("cod_calificacion", calificacion.getCodCalificacion());
            contentValues.put("presenta_examen", calificacion.isPresentaExamen());
            contentValues.put("superada", calificacion.isSuperada());
            contentValues.put("fecha_calificacion", calificacion.getTime());
            contentValues.put("fecha_revision", calificacion.getTimeRevision());
            contentValues.put("desc_convocatoria", calificacion.getConvocatoria());
            contentValues.put("num_convocatoria", calificacion.getNumConvocatoria());
            contentValues.put("nota", calificacion.getNota());
            contentValues.put("provisional", calificacion.isProvisional());
            contentValues.put("lugar_revision", calificacion.getLugarRevision());
            contentValues.put("hora_revision", calificacion.getHoraRevision());
            contentValues.put("desc_a_academico", calificacion.getAnoAcademico());
            contentValues.put("num_a_academic", calificacion.getAnoAcademicoNum());
            contentValues.put("semestre", calificacion.getSemestre());
            contentValues.put("id_exp", calificacion.getIdExp());

            // Update first, keyed by the grade id. If no row changed, the id is added to the
            // values and the row is inserted. If setTransactionSuccessful is not reached,
            // endTransaction in finally rolls the row back.
            try {
                database.beginTransaction();
                final int update = database.update("calificaciones",
                        contentValues, "id_calificacion =?",
                        new String[]{calificacion.getIdCalificacion()});
                if (update < 1){
                    Log.d("SamovDataController", "insertCalificaciones: " + calificacion.getIdCalificacion() +
                            " does not exist, insert");
                    // The id is added only for the insert, because the update already selects the
                    // row by id in its WHERE clause.
                    contentValues.put("id_calificacion", calificacion.getIdCalificacion());
                    database.insertOrThrow("calificaciones",
                        null, contentValues);
                }
                database.setTransactionSuccessful();
            } catch (SQLiteException e) {
                Log.e("SamovDataController", "insertCalificaciones: ", e);
            } finally {
                database.endTransaction();
            }
        }

    }

    /**
     * Same update-then-insert pattern as the grades, keyed by id_expediente, with the id column
     * added only when inserting.
     */
    private void saveExpediente(Expediente expediente){
        final ContentValues cv = new ContentValues();
        cv.put("desc_estudio", expediente.getEstudioDescripcion());
        cv.put("desc_plan", expediente.getPlanDescripcion());
        cv.put("desc_centro", expediente.getCentroDescripcion());
        cv.put("creditos_superados", expediente.getCreditosSuperados());
        cv.put("creditos_totales", expediente.getCreditosTotalesPlan());
        try {
            database.beginTransaction();
            final int update = database.update(
                    "expedientes",
                    cv, "id_expediente = ?",
                    new String[]{String.valueOf(expediente.getIdExpediente())});
            if (update < 1) {
                Log.d("SamovDataController", "insertEmptyExpediente: " + expediente.getIdExpediente() +
                        " does not exist, insert");
                cv.put("id_expediente", expediente.getIdExpediente());
                database.insertOrThrow("expedientes",
                        null, cv);
            }
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.e("SamovDataController", "insertEmptyExpediente: ", e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds the WHERE clause from the filter. The record id and academic year are passed as ?
     * arguments, and the passed and status options are added as column truth tests on the stored
     * 1/0 values. For example, year 2019 with PASSED_YES and STATUS_FINAL gives "id_exp = ?  and
     * num_a_academic =?  and superada and not provisional" with arguments [id, "2019"].
     */
    private void loadCalificaciones(@NonNull Expediente exp, @NonNull SamovFilter filter){

        final List<String> querySelectionArgs = new ArrayList<>();
        querySelectionArgs.add(String.valueOf(exp.getIdExpediente()));
        String whereClause = "id_exp = ? ";
        // Selection options apply only when hasRelevantOptions is true, but the sort order below
        // applies either way.
        if(filter.hasRelevantOptions()) {
            if (filter.getSelectedAcademicYear() != SamovFilter.NO_ACADEMIC_YEAR) {
                whereClause += " and num_a_academic =? ";
                querySelectionArgs.add(String.valueOf(filter.getSelectedAcademicYear()));
            }
            if (filter.getPassed() != SamovFilter.PASSED_ALL) {
                if (filter.getPassed() == SamovFilter.PASSED_YES)
                    whereClause += " and superada";
                else if (filter.getPassed() == SamovFilter.PASSED_NO)
                    whereClause += " and not superada";
            }
            if (filter.getStatus() != SamovFilter.STATUS_ALL) {
                if (filter.getStatus() == SamovFilter.STATUS_PROVISIONAL)
                    whereClause += " and provisional";
                else if (filter.getStatus() == SamovFilter.STATUS_FINAL)
                    whereClause += " and not provisional";
            }
        }
        // Only ORDER_DATE and ORDER_NAME produce an ORDER BY. Any other order value leaves it
        // null, and SQLite then returns rows in no guaranteed order. For example, ORDER_NAME with
        // descending order gives "asignatura DESC".
        String orderBy = null;
        if(filter.getOrder() == SamovFilter.ORDER_DATE)
            orderBy = "fecha_calificacion";
        else if(filter.getOrder() == SamovFilter.ORDER_NAME)
            orderBy = "asignatura";

        if(orderBy != null)
            orderBy += filter.isAscending() ? " ASC" : " DESC";
        Log.d("SamovDataController", "loadCalificaciones: " + whereClause + " ### " + querySelectionArgs);
        final Cursor cursor = database.query("calificaciones", null, whereClause,
                querySelectionArgs.toArray(new String[querySelectionArgs.size()]), null, null, orderBy);
        // Replaces whatever grade list the record held, so each call reflects only the current
        // filter.
        exp.setCalificaciones(readCalificaciones(cursor));
        cursor.close();
    }

    /**
     * Maps the cursor's current row to a Calificacion and does not move the cursor. Column indexes
     * are looked up by name on every call.
     */
    private static Calificacion readCalificacion(Cursor cursor) {
        final int colIdCal = cursor.getColumnIndex("id_calificacion");
        final int colTipoAsig = cursor.getColumnIndex("tipo_asignatura");
        final int colCreditos = cursor.getColumnIndex("creditos");
        final int colAsignatura = cursor.getColumnIndex("asignatura");
        final int colCalificacion = cursor.getColumnIndex("calificacion");
        final int colCodCal = cursor.getColumnIndex("cod_calificacion");
        final int colPE = cursor.getColumnIndex("presenta_examen");
        final int colSuperada = cursor.getColumnIndex("superada");
        final int colTime = cursor.getColumnIndex("fecha_calificacion");
        final int colTimeRev = cursor.getColumnIndex("fecha_revision");
        final int colDescConv = cursor.getColumnIndex("desc_convocatoria");
        final int colNumConv = cursor.getColumnIndex("num_convocatoria");
        final int colNota = cursor.getColumnIndex("nota");
        final int colProv = cursor.getColumnIndex("provisional");
        final int colLugarRev = cursor.getColumnIndex("lugar_revision");
        final int colHoraRev = cursor.getColumnIndex("hora_revision");
        final int colDescAno = cursor.getColumnIndex("desc_a_academico");
        final int colNumAno = cursor.getColumnIndex("num_a_academic");
        final int colSem = cursor.getColumnIndex("semestre");
        final int colIdAsig = cursor.getColumnIndex("id_asignatura");
        final int colIdE = cursor.getColumnIndex("id_exp");

        final Calificacion calificacion = new Calificacion();
        calificacion.setIdCalificacion(cursor.getString(colIdCal));
        calificacion.setTipoAsignatura(cursor.getString(colTipoAsig));
        calificacion.setCreditos(cursor.getFloat(colCreditos));
        calificacion.setAsignatura(cursor.getString(colAsignatura));
        calificacion.setCalificacion(cursor.getString(colCalificacion));
        calificacion.setCodCalificacion(cursor.getString(colCodCal));
        // Booleans written through ContentValues are stored as 1 or 0, so comparing with 1 turns
        // them back into booleans.
        calificacion.setPresentaExamen(cursor.getInt(colPE) == 1);
        calificacion.setSuperada(cursor.getInt(colSuperada) == 1);
        calificacion.setTime(cursor.getLong(colTime));
        calificacion.setTimeRevision(cursor.getLong(colTimeRev));
        calificacion.setConvocatoria(cursor.getString(colDescConv));
        calificacion.setNumConvocatoria(cursor.getInt(colNumConv));
        calificacion.setNota(cursor.getFloat(colNota));
        calificacion.setProvisional(cursor.getInt(colProv) == 1);
        calificacion.setLugarRevision(cursor.getString(colLugarRev));
        calificacion.setHoraRevision(cursor.getString(colHoraRev));
        calificacion.setAnoAcademico(cursor.getString(colDescAno));
        calificacion.setAnoAcademicoNum(cursor.getInt(colNumAno));
        calificacion.setSemestre(cursor.getInt(colSem));
        calificacion.setIdAsignatura(cursor.getInt(colIdAsig));
        calificacion.setIdExp(cursor.getInt(colIdE));
        return calificacion;
    }

    /**
     * Column indexes are resolved once before the loop and then reused for every row.
     */
    private static List<Expediente> readExpedientes(Cursor cursor) {
        final List<Expediente> expedientes = new ArrayList<>();
        final int colEstudio = cursor.getColumnIndex("desc_estudio");
        final int colId = cursor.getColumnIndex("id_expediente");
        final int colPlan = cursor.getColumnIndex("desc_plan");
        final int colCentro = cursor.getColumnIndex("desc_centro");
        final int colCredSup = cursor.getColumnIndex("creditos_superados");
        final int colCredTot = cursor.getColumnIndex("creditos_totales");
        while (cursor.moveToNext()) {
            final Expediente expediente = new Expediente();
            expediente.setEstudioDescripcion(cursor.getString(colEstudio));
            expediente.setIdExpediente(cursor.getInt(colId));
            expediente.setPlanDescripcion(cursor.getString(colPlan));
            expediente.setCentroDescripcion(cursor.getString(colCentro));
            expediente.setCreditosSuperados(cursor.getFloat(colCredSup));
            expediente.setCreditosTotalesPlan(cursor.getFloat(colCredTot));
            expedientes.add(expediente);
        }
        return expedientes;
    }

    @Nullable
    public Calificacion calificacionByData(@NonNull Map<String, String> parts){
        final String exp = parts.get("exp");
        final String ano = parts.get("ano");
        final String sem = parts.get("sem");
        final String asig = parts.get("asig");
        final String conv = parts.get("conv");
        Calificacion result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from calificaciones where id_exp = ? and num_a_academic = ? and " +
                    "semestre = ? and id_asignatura = ? and num_convocatoria = ?", new String[]{exp, ano, sem,
                    asig, conv});
            if (cursor.moveToNext())
                result = readCalificacion(cursor);
        } catch (Exception e) {
            Log.e("SamovDataController", "calificacionByData: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Unlike release, close also drops both references, so the controller cannot be used again
     * afterwards.
     */
    public void close() {
        database.close();
        databaseHelper.close();
        database = null;
        databaseHelper = null;
    }

    /**
     * Returns distinct academic years, newest first. For example, stored years 2018, 2019 and 2019
     * give [2019, 2018]. The result is an empty list when there are no grades or the query fails.
     */
    public List<Integer> getAvailableAcademicYears(){
        Cursor cursor = null;
        final List<Integer> result = new ArrayList<>();
        try{
            cursor = database.query(true, "calificaciones",
                    new String[]{"num_a_academic"}, null, null, null, null,
                    "num_a_academic DESC", null);
            while (cursor.moveToNext())
                result.add(cursor.getInt(cursor.getColumnIndexOrThrow("num_a_academic")));
        } catch (Exception e) {
            Log.e("SamovDataController", "getAvailableAcademicYears: ", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * The filter narrows only the grades; every stored record is returned, possibly with an empty
     * grade list.
     */
    public List<Expediente> getExpedientes(@NonNull SamovFilter filter) {
        List<Expediente> expedientes = queryExpedientes();
        for (Expediente expediente : expedientes) {
            loadCalificaciones(expediente, filter);
        }
        return expedientes;
    }

    @Nullable
    public SamovFilter loadDefaultFilter(){
        SamovFilter result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM filters LIMIT 1",
                    null);
            if(cursor.moveToNext()){
                result = new SamovFilter();
                result.setAscending(cursor.getInt(cursor.getColumnIndex("order_direction")) == 1);
                result.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                result.setOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
                result.setPassed(cursor.getInt(cursor.getColumnIndex("passed")));
                result.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                result.setSelectedAcademicYear(cursor.getInt(cursor.getColumnIndex("selected_year")));
            }
        } catch (SQLiteException e) {
            Log.e("SamovDataController", "loadDefaultFilter: ", e);
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Closes the database and helper but keeps the references.
     */
    public void release(){
        database.close();
        databaseHelper.close();
    }

    /**
     * Records whose grade list is null are saved without touching their grades. Nothing is ever
     * deleted, so rows missing from the new data stay in the database.
     */
    public void saveExpedientes(List<Expediente> expedientes){
        for (Expediente expediente : expedientes) {
            saveExpediente(expediente);
            if(expediente.getCalificaciones() != null) {
                saveCalificaciones(expediente.getIdExpediente(), expediente.getCalificaciones());
            }
        }
    }

    public void storeDefaultFilter(@NonNull SamovFilter filter) {
        final ContentValues values = new ContentValues();
        values.put("selected_year", filter.getSelectedAcademicYear());
        values.put("sort_order", filter.getOrder());
        // The boolean is stored as 1 or 0, which matches the "== 1" check in loadDefaultFilter.
        values.put("order_direction", filter.isAscending());
        values.put("passed", filter.getPassed());
        values.put("status", filter.getStatus());
        try {
            database.beginTransaction();
            boolean insert = true;
            // Updates the filter row when the filter has an id that matches. Otherwise a new row
            // is inserted and its row id is stored back into the filter.
            if(filter.getId() != null){
                if(database.update("filters", values, "_id=?",
                        new String[]{ String.valueOf(filter.getId()) }) >= 1)
                    insert = false;
            }
            if(insert) {
                final long rowId = database.insert("filters", null, values);
                // Insert returns -1 on failure, and the filter then keeps its previous id, which
                // is null or an id with no matching row.
                if (rowId != -1)
                    filter.setId(rowId);
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e("SamovDataController", "storeDefaultFilter: ", e);
        } finally {
            database.endTransaction();
        }
    }
}
