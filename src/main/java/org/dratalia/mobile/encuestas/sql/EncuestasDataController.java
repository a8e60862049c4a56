/*
 * Stores surveys in a local SQLite database across three tables: headers in cabeceras, questions
 * in preguntas, and answers in respuestas. The constructor opens one writable database that stays
 * open until dispose. insertarCabeceras syncs headers per survey type by first marking every
 * header of that type unavailable and then upserting the ones received. limpiarEncuestas later
 * deletes the headers left unavailable. insertarDetalle writes question and answer detail, and
 * getPreguntas or recuperarEncuestaCompleta read it back. Survey ids are stored as Gson JSON text,
 * and a static map caches scales per survey id for every instance.
 */
package org.dratalia.mobile.encuestas.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;

public class EncuestasDataController {

    private static final String TAG = "EncuestasDataController";
    private EncuestasHelper helper;
    /**
     * Obtained once in the constructor and set to null by dispose. After that, any method that
     * touches it throws NullPointerException; the ones wrapped in try blocks log it or swallow it
     * and return their default value.
     */
    private SQLiteDatabase db;

    /**
     * Turns EncuestaId into the JSON text kept in id_encuesta. Lookups compare these strings
     * exactly, so a header is only found when the id serializes to the same text it was stored
     * with.
     */
    private static final Gson gson = new Gson();

    public EncuestasDataController(Context c) {
        helper = new EncuestasHelper(c);
        db = helper.getWritableDatabase();
    }

    /**
     * Uses the bare disponible column as the SQL boolean condition, so only rows synced as
     * available are returned. On an error it logs and returns whatever rows were parsed before the
     * failure, possibly an empty list.
     */
    public List<EncuestaCabecera> obtenerCabeceras(String tipo) {
        List<EncuestaCabecera> ret = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.query("cabeceras", null, "tipo_encuesta = ? AND disponible", new String[]{tipo}, null, null, null);
            while (c.moveToNext()) {
                ret.add(parse(c));
            }
        } catch (Exception e) {
            Log.e(TAG, "obtenerCabeceras: ", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return ret;
    }

    /**
     * Queries the three fixed types one at a time. A type with no available headers is left out of
     * the map rather than mapped to an empty list.
     */
    public Map<String, List<EncuestaCabecera>> obtenerCabeceras() {
        Map<String, List<EncuestaCabecera>> ret = new HashMap<>();
        List<EncuestaCabecera> temp;
        temp = obtenerCabeceras("asignatura");
        if (temp != null && !temp.isEmpty())
            ret.put("asignatura", temp);

        temp = obtenerCabeceras("profesor");
        if (temp != null && !temp.isEmpty())
            ret.put("profesor", temp);

        temp = obtenerCabeceras("plan");
        if (temp != null && !temp.isEmpty())
            ret.put("plan", temp);

        return ret;
    }

    /**
     * Deletes by the header's _id inside its own transaction. It returns true only when a row was
     * removed, and any exception is swallowed silently, giving false.
     */
    public boolean deleteEncuesta(EncuestaCabecera c) {
        boolean ret = false;
        try {
            db.beginTransaction();
            int affectedRows = db.delete("cabeceras", "_id=?", new String[]{String.valueOf(c.getPrimaryKey())});
            db.setTransactionSuccessful();

            ret = affectedRows > 0;
        } catch (Exception e) {

        } finally {
            db.endTransaction();
        }
        return ret;
    }

    /**
     * Runs in two separately committed transactions. If the first fails, -1 is returned and
     * nothing changes. If the second fails, the type stays wholly unavailable and -1 is returned.
     * Example: three headers where two already exist give two updates and one insert, so the
     * result is 3. A null list leaves every header of the type unavailable and returns 0.
     */
    public int insertarCabeceras(List<EncuestaCabecera> cabeceras, String tipoEncuesta) {
        int ret = 0;
        // Se marcan todas las encuestas del tipo como no disponibles antes de actualizarlas
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("disponible", false);
            db.update("cabeceras", values, "tipo_encuesta=?", new String[]{tipoEncuesta});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "insertarCabeceras: marcar no disponible", e);
            return -1;
        } finally {
            db.endTransaction();
        }
        if (cabeceras != null)
            try {
                db.beginTransaction();

                for (EncuestaCabecera cabecera : cabeceras) {
                    // insertaId is false, so _id is not written. Updated rows keep their existing
                    // key and inserted rows get a new one.
                    ContentValues values = asContentValues(cabecera, tipoEncuesta, false);
                    values.put("disponible", true);
                    // Existing rows are matched on the JSON id together with the type. The same
                    // survey id under another type is therefore stored as a separate row.
                    int updateRet = db.update("cabeceras", values, "id_encuesta = ? AND tipo_encuesta = ?", new String[]{values.getAsString("id_encuesta"), tipoEncuesta});
                    // insertOrThrow throws instead of returning -1. In practice a failed insert
                    // leaves through the catch and rolls back the whole upsert loop.
                    if (updateRet < 1) ret += (db.insertOrThrow("cabeceras", null, values) == -1) ? 0 : 1;
                    else ret++;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, "insertarCabeceras: ", e);
                return -1;
            } finally {
                db.endTransaction();
            }
        return ret;
    }

    /**
     * Matches only on the serialized id, ignoring type and availability, and returns the first row
     * found. It returns null when there is no row or the query fails.
     */
    public EncuestaCabecera obtenerCabeceraPorEncuestaId(EncuestaId encuestaId) {
        EncuestaCabecera ret = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from cabeceras where id_encuesta =?", new String[]{idAsString(encuestaId)});
            if (cursor.moveToFirst())
                ret = parse(cursor);
        } catch (Exception e) {
            Log.e(TAG, "obtenerCabeceraPorEncuestaId: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Translates the header key and the upstream question id into the preguntas row _id that
     * answers reference. It returns -1 if no row matches.
     */
    public long consultarId(long cabeceraId, int preguntaId) {
        long ret = -1;

        Cursor c = null;
        try {
            c = db.rawQuery("select _id from preguntas where encuesta_id = ? and id_pregunta =?",
                    new String[]{String.valueOf(cabeceraId), String.valueOf(preguntaId)});

            if (c.moveToFirst()) {
                ret = c.getLong(c.getColumnIndex("_id"));
            }

        } catch (Exception e) {
            Log.e(TAG, "consultarId: ", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return ret;
    }

    /**
     * The header must already exist and both question lists must be non-null. Free questions are
     * written first, then test questions, in one transaction. It is committed only when both
     * succeed; otherwise endTransaction rolls everything back.
     */
    public boolean insertarDetalle(EncuestaDetalle detalle) {
        boolean ret = false;
        EncuestaCabecera cabecera = obtenerCabeceraPorEncuestaId(detalle.getIdEncuesta());
        ret = cabecera != null && detalle.getPreguntasLibres() != null && detalle.getPreguntasTest() != null;

        db.beginTransaction();
        if (ret) ret = actualizarLibres(detalle, cabecera);
        if (ret) ret = actualizarTest(detalle, cabecera);

        if (ret) db.setTransactionSuccessful();

        db.endTransaction();
        return ret;
    }

    /**
     * Upserts each test question and then rewrites its options. Any failed option insert returns
     * false straight away, and insertarDetalle's transaction then discards the partial work.
     */
    private boolean actualizarTest(EncuestaDetalle detalle, EncuestaCabecera cabecera) {
        boolean ret = true;
        long preguntaId;
        try {
            for (PreguntaTest pregunta : detalle.getPreguntasTest()) {
                ContentValues valuesPregunta = asContentValues(pregunta, "test", cabecera);
                // Only test questions carry multiselect, so it is added here rather than in the
                // shared question mapping.
                valuesPregunta.put("multiselect", pregunta.isPermiteMultiselect());

                preguntaId = insertPregunta(cabecera.getPrimaryKey(), pregunta, valuesPregunta);
                if (preguntaId > 0) {
                    // Clears the question's stored options before reinserting the current list.
                    // Options dropped upstream therefore don't linger, and positions are not
                    // duplicated.
                    db.delete("respuestas", "encuesta=? and pregunta=?", new String[]{String.valueOf(cabecera.getPrimaryKey()), String.valueOf(preguntaId)});
                    for (RespuestaTest respuesta : pregunta.getRespuestas()) {
                        ContentValues values = asContentValues(respuesta, cabecera.getPrimaryKey(), preguntaId);
                        if (db.insert("respuestas", null, values) < 1) {
                            return false;
                        }
                    }
                } else {
                    ret = false;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "actualizarTest: ", e);
            ret = false;
        }
        return ret;
    }

    /**
     * Here pregunta holds the preguntas row _id returned by insertPregunta, not the upstream
     * id_pregunta.
     */
    private ContentValues asContentValues(RespuestaTest respuesta, long encuestaId, long preguntaId) {
        ContentValues ret = new ContentValues();
        ret.put("encuesta", encuestaId);
        ret.put("pregunta", preguntaId);
        ret.put("texto", respuesta.getValor());
        ret.put("posicion", respuesta.getPosicion());
        ret.put("seleccionada", respuesta.isSelected());
        return ret;
    }

    /**
     * Keeps exactly one answer row per free question. The row is updated in place, or inserted
     * when the update touches none.
     */
    private boolean actualizarLibres(EncuestaDetalle detalle, EncuestaCabecera cabecera) {
        boolean ret = true;
        long preguntaId;
        try {
            for (PreguntaLibre l : detalle.getPreguntasLibres()) {
                ContentValues values = asContentValues(l, "libre", cabecera);
                preguntaId = insertPregunta(cabecera.getPrimaryKey(), l, values);
                if (preguntaId > 0) {
                    ContentValues valuesRespuesta = new ContentValues();
                    valuesRespuesta.put("encuesta", cabecera.getPrimaryKey());
                    valuesRespuesta.put("pregunta", preguntaId);
                    valuesRespuesta.put("texto", l.getRespuesta());
                    if (db.update("respuestas", valuesRespuesta, "encuesta=? AND pregunta=?", new String[]{String.valueOf(cabecera.getPrimaryKey()), String.valueOf(preguntaId)})
                            < 1) {
                        if (db.insert("respuestas", null, valuesRespuesta) < 1) {
                            ret = false;
                            break;
                        }
                    }
                } else {
                    ret = false;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "insertarDetalle: ", e);
            ret = false;
        }
        return ret;
    }

    /**
     * Upserts a question keyed on header key and id_pregunta. The update path does not yield a row
     * id, so consultarId looks it up, giving -1 if that lookup fails. Callers treat anything at or
     * below 0 as failure.
     */
    private long insertPregunta(long cabeceraId, Pregunta temp, ContentValues values) {
        long ret;
        if (db.update("preguntas", values, "encuesta_id=? AND id_pregunta=?", new String[]{String.valueOf(cabeceraId), String.valueOf(temp.getId_pregunta())}) < 1) {
            ret = db.insertOrThrow("preguntas", null, values);
        } else {//Si ya existia, la consultamos
            ret = consultarId(cabeceraId, temp.getId_pregunta());
        }
        return ret;
    }

    /**
     * The tipo written here, "libre" or "test", is what getPreguntas switches on to pick the
     * subclass when reading back.
     */
    private ContentValues asContentValues(Pregunta l, String tipo, EncuestaCabecera cabecera) {
        ContentValues values = new ContentValues();
        values.put("tipo_pregunta", tipo);
        values.put("encuesta_id", cabecera.getPrimaryKey());
        values.put("id_dimension", l.getId_dimension());
        values.put("id_pregunta", l.getId_pregunta());
        values.put("enunciado", l.getEnunciado());
        values.put("orden", l.getOrden());
        values.put("dim_orden", l.getDim_orden());
        values.put("obligatoria", l.isObligatoria());
        return values;
    }

    /**
     * Removes the headers still unavailable after insertarCabeceras. That includes every header of
     * a type whose sync failed in its second step. It returns the deleted count, or -1 on error.
     */
    public int limpiarEncuestas() {
        int ret = -1;
        try {
            db.beginTransaction();
            ret = db.delete("cabeceras", "NOT disponible", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "limpiarEncuestas: ", e);
        } finally {
            db.endTransaction();
        }
        return ret;
    }

    public static String idAsString(EncuestaId encuestaId) {
        return gson.toJson(encuestaId);
    }

    /**
     * Inverse of idAsString. Used when reading id_encuesta back from a header row.
     */
    public static EncuestaId stringAsId(String cadena) {
        return gson.fromJson(cadena, EncuestaId.class);
    }

    /**
     * Always builds an EncuestaDetalle, which is what lets recuperarEncuestaCompleta cast the
     * result. Each column must be in the cursor, since getColumnIndex returns -1 for a missing one
     * and the getter then fails. Any nonzero empezada value reads as true.
     */
    private static EncuestaCabecera parse(Cursor c) {
        EncuestaCabecera ret = new EncuestaDetalle();
        ret.setTipo(c.getString(c.getColumnIndex("tipo_encuesta")));
        ret.setPrimaryKey(c.getLong(c.getColumnIndex("_id")));
        ret.setIdEncuesta(EncuestasDataController.stringAsId(c.getString(c.getColumnIndex("id_encuesta"))));
        ret.setCcCuestionario(c.getInt(c.getColumnIndex("cc_cuestionario")));
        ret.setCuestionarioId(c.getInt(c.getColumnIndex("cuestionario_id")));
        ret.setTitulo(c.getString(c.getColumnIndex("titulo")));
        ret.setSubtitulo1(c.getString(c.getColumnIndex("subtitulo_1")));
        ret.setSubtitulo2(c.getString(c.getColumnIndex("subtitulo_2")));
        ret.setEmpezadaEnWeb(c.getInt(c.getColumnIndex("empezada")) != 0);

        return ret;
    }

    /**
     * Every caller here passes insertaId false, so _id comes from SQLite.
     */
    private static ContentValues asContentValues(EncuestaCabecera encuesta, String tipo, boolean insertaId) {
        ContentValues values = new ContentValues();
        if (insertaId) values.put("_id", encuesta.getPrimaryKey());
        values.put("id_encuesta", EncuestasDataController.idAsString(encuesta.getIdEncuesta()));
        values.put("cc_cuestionario", encuesta.getCcCuestionario());
        values.put("cuestionario_id", encuesta.getCuestionarioId());
        values.put("titulo", encuesta.getTitulo());
        values.put("subtitulo_1", encuesta.getSubtitulo1());
        values.put("subtitulo_2", encuesta.getSubtitulo2());
        values.put("empezada", encuesta.getEmpezadaEnWeb());
        values.put("tipo_encuesta", tipo);
        return values;
    }

    /**
     * The scale cache is static, so disposing any one controller also drops scales cached through
     * other instances. Closing the helper closes the database that db pointed to.
     */
    public void dispose() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
            db = null;
        }
    }

    /**
     * Questions come back sorted by dimension order and then question order. An unknown
     * tipo_pregunta throws, and the catch turns that into null for the whole call rather than a
     * partial list.
     */
    public List<Pregunta> getPreguntas(EncuestaCabecera cabecera) {
        List<Pregunta> ret = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("preguntas", null, "encuesta_id=?", new String[]{String.valueOf(cabecera.getPrimaryKey())}, null, null, "dim_orden ASC, orden ASC");
            Pregunta temp;
            while (cursor.moveToNext()) {
                switch (cursor.getString(cursor.getColumnIndex("tipo_pregunta"))) {
                    case "libre":
                        temp = parsePreguntaLibre(cursor);
                        break;
                    case "test":
                        temp = parsePreguntaTest(cursor);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown type: " + cursor.getString(cursor.getColumnIndex("tipo_pregunta")));
                }
                ret.add(temp);
                // Runs one or two extra queries per question to attach its stored answers.
                setRespuestas(temp, cabecera.getPrimaryKey());
            }
        } catch (Exception e) {
            Log.e(TAG, "getPreguntas: ", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Answers are found through a join on the upstream id_pregunta plus the header key. A free
     * question takes the first matching text, and a test question gets its options ordered by
     * posicion. Errors are swallowed silently and leave the question as filled so far.
     */
    private void setRespuestas(Pregunta temp, long encuestaId) {
        Cursor c = null;
        try {
            if (temp instanceof PreguntaLibre) {
                PreguntaLibre pregunta = (PreguntaLibre) temp;
                c = db.rawQuery("select texto from preguntas join respuestas on preguntas._id=pregunta where id_pregunta=? and encuesta=?",
                        new String[]{String.valueOf(temp.getId_pregunta()), String.valueOf(encuestaId)});
                if (c.moveToFirst()) {
                    pregunta.setRespuesta(c.getString(c.getColumnIndex("texto")));
                }
            } else if (temp instanceof PreguntaTest) {
                PreguntaTest pregunta = (PreguntaTest) temp;
                List<RespuestaTest> respuestas = new ArrayList<>();
                // The list is attached before querying, so a test question ends up with a
                // non-null, possibly empty, list even if the query fails.
                pregunta.setRespuestas(respuestas);
                c = db.rawQuery("select respuestas._id as r_id, texto, posicion, seleccionada from preguntas join respuestas on preguntas._id=pregunta where id_pregunta=? and encuesta=? order by posicion asc",
                        new String[]{String.valueOf(temp.getId_pregunta()), String.valueOf(encuestaId)});
                RespuestaTest r;
                int i;
                while (c.moveToNext()) {
                    r = new RespuestaTest();
                    r.setPrimaryKey(c.getLong(c.getColumnIndex("r_id")));
                    r.setPosicion(c.getInt(c.getColumnIndex("posicion")));
                    r.setValor(c.getString(c.getColumnIndex("texto")));
                    i = c.getColumnIndex("seleccionada");
                    // Booleans written through ContentValues are stored as 1 or 0. A NULL value
                    // counts as not selected.
                    r.setSelected(!c.isNull(i) && c.getInt(i) == 1);
                    respuestas.add(r);
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * The row _id becomes the question's primary key. insertarRespuestas later uses that key as
     * the answer's pregunta value.
     */
    private Pregunta parse(Pregunta temp, Cursor c) {
        temp.setPrimaryKey(c.getLong(c.getColumnIndex("_id")));
        temp.setId_dimension(c.getInt(c.getColumnIndex("id_dimension")));
        temp.setDim_orden(c.getInt(c.getColumnIndex("dim_orden")));
        temp.setEnunciado(c.getString(c.getColumnIndex("enunciado")));
        temp.setId_pregunta(c.getInt(c.getColumnIndex("id_pregunta")));
        temp.setObligatoria(c.getInt(c.getColumnIndex("obligatoria")) == 1);
        return temp;
    }

    private Pregunta parsePreguntaTest(Cursor c) {
        PreguntaTest temp = new PreguntaTest();
        // multiselect is read only for test rows, because only actualizarTest writes that column.
        temp.setPermiteMultiselect(c.getInt(c.getColumnIndex("multiselect")) == 1);
        return parse(temp, c);
    }

    private Pregunta parsePreguntaLibre(Cursor c) {
        return parse(new PreguntaLibre(), c);
    }

    /**
     * Only updates answer rows that already exist and never inserts. It runs without a transaction
     * and ignores row counts. The questions should come from getPreguntas or
     * recuperarEncuestaCompleta so that the question and option primary keys are set.
     */
    public void insertarRespuestas(EncuestaCabecera encuestaPadre, List<Pregunta> preguntas) {
        for (Pregunta p : preguntas) {
            if (p instanceof PreguntaLibre) {
                ContentValues values = new ContentValues();
                values.put("texto", ((PreguntaLibre) p).getRespuesta());
                db.update("respuestas", values, "encuesta=? and pregunta=?", new String[]{String.valueOf(encuestaPadre.getPrimaryKey()), String.valueOf(p.getPrimaryKey())});
            } else if (p instanceof PreguntaTest) {
                for (RespuestaTest t : ((PreguntaTest) p).getRespuestas()) {
                    ContentValues values = new ContentValues();
                    values.put("texto", t.getValor());
                    values.put("seleccionada", t.isSelected());

                    // Each option is matched by its own respuestas _id (r_id from setRespuestas)
                    // as well as by header and question. Its stored position stays unchanged.
                    db.update("respuestas", values, "encuesta=? and pregunta=? and respuestas._id = ?", new String[]{String.valueOf(encuestaPadre.getPrimaryKey()), String.valueOf(p.getPrimaryKey()), String.valueOf(t.getPrimaryKey())});
                }
            }
        }
    }

    /**
     * Returns null when no header has that _id or when any step fails. Free and test questions are
     * read in two passes with no ORDER BY, so their order is whatever SQLite returns.
     */
    public EncuestaDetalle recuperarEncuestaCompleta(long encuestaId) {
        EncuestaDetalle ret = null;
        Cursor c = null;
        try {
            c = db.query("cabeceras", null, "_id = ?", new String[]{String.valueOf(encuestaId)}, null, null, null);
            if (c.moveToFirst()) {
                ret = (EncuestaDetalle) parse(c);
            }
            // The first cursor is closed here because c is reassigned. The finally block only sees
            // the last cursor opened.
            c.close();
            if (ret != null) {
                Pregunta temp;
                List<PreguntaLibre> preguntasLibres = new ArrayList<>();
                ret.setPreguntasLibres(preguntasLibres);
                c = db.query("preguntas", null, "encuesta_id=? and tipo_pregunta =?", new String[]{String.valueOf(encuestaId), "libre"}, null, null, null);
                while (c.moveToNext()) {
                    temp = parsePreguntaLibre(c);
                    setRespuestas(temp, encuestaId);
                    preguntasLibres.add((PreguntaLibre) temp);
                }
                c.close();

                List<PreguntaTest> preguntasTest = new ArrayList<>();
                ret.setPreguntasTest(preguntasTest);
                c = db.query("preguntas", null, "encuesta_id=? and tipo_pregunta =?", new String[]{String.valueOf(encuestaId), "test"}, null, null, null);
                while (c.moveToNext()) {
                    temp = parsePreguntaTest(c);
                    setRespuestas(temp, encuestaId);
                    preguntasTest.add((PreguntaTest) temp);
                }
                c.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "recuperarEncuestaCompleta: ", e);
            ret = null;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return ret;
    }

    /**
     * Created lazily by cache() and shared across instances, keyed by the survey id objects
     * themselves.
     */
    private static HashMap<EncuestaId, Map<Integer, Escala>> cache;

    public void cache(EncuestaId detalle, Map<Integer, Escala> escala) {
        if (cache == null) cache = new HashMap<>();
        cache.put(detalle, escala);
    }

    /**
     * Requires cache() to have been called since the last dispose. Otherwise the map is null and
     * this throws NullPointerException. An id that was never cached yields null.
     */
    public Map<Integer, Escala> getEscala(EncuestaId encuestaId) {
        return cache.get(encuestaId);
    }
}
