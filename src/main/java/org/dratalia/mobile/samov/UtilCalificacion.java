/*
 * Turns grade data into what the screens show. It builds filter chips from a SamovFilter and
 * label/value rows for the detail list from a Calificacion. For a provisional grade with a review
 * appointment, it also builds a calendar event whose time is the review day plus a parsed time of
 * day.
 */
package org.dratalia.mobile.samov;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.plumillonforge.android.chipview.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.FilterTag;
import org.dratalia.mobile.samov.model.SamovFilter;
import org.dratalia.mobile.sigmacore.calendar.CalendarEvent;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

public class UtilCalificacion {


    // Adds an "HH:mm" time of day to the given millis; on parse failure the millis are returned unchanged
    private static long addTimeOfDay(long millis, String horaRevision) {
        try {
            // For "09:30" this adds 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms; a value without a
            // colon fails at split[1].
            String[] split = horaRevision.trim().split(":");
            int horas = Integer.valueOf(split[0]) * 3600000;
            int minutos = Integer.valueOf(split[1]) * 60000;
            millis += horas;
            millis += minutos;
        } catch (Exception e) {
            Log.e("UtilCalificacion", "getAsMillis: " + e.getMessage());
        }
        return millis;
    }

    public static List<Chip> asTags(Context context, SamovFilter filter) {
        Log.d("SAMOV", "asTags: " + Locale.getDefault() + " " + context.getString(R.string.samov_incluir_provisionales));

        List<Chip> tags = new ArrayList<>();
        // Each criterion is checked on its own and adds at most one chip, so a filter with nothing
        // set yields an empty list.
        if(filter.getSelectedAcademicYear() != SamovFilter.NO_ACADEMIC_YEAR) {
            tags.add(new FilterTag(context, SamovFilter.FILTER_CODE_YEAR));
        }

        if(filter.getPassed() == SamovFilter.PASSED_YES) {
            tags.add(new FilterTag(context, SamovFilter.FILTER_CODE_PASSED));
        }

        if(filter.getPassed() == SamovFilter.PASSED_NO) {
            tags.add(new FilterTag(context, SamovFilter.FILTER_CODE_NOT_PASSED));
        }

        if(filter.getStatus() == SamovFilter.STATUS_FINAL) {
            tags.add(new FilterTag(context, SamovFilter.FILTER_CODE_FINAL));
        }

        if(filter.getStatus() == SamovFilter.STATUS_PROVISIONAL) {
            tags.add(new FilterTag(context, SamovFilter.FILTER_CODE_PROVISIONAL));
        }

        return tags;
    }

    public static List<Pair<String, String>> asValues(Context context, Calificacion calificacion) {
        List<Pair<String, String>> values = new ArrayList<>();
        // A review row appears only for provisional grades with a positive revision time; hour and
        // place are appended only after a date exists and only when not blank, with the place on
        // its own line.
        if(calificacion.isProvisional()) {
            String date = null;
            if(calificacion.getTimeRevision() > 0) {
                date = UtilFormat.toDDMMYYYYString(calificacion.getTimeRevision(), context, true);
            }
            if(date != null && calificacion.getHoraRevision() != null && !calificacion.getHoraRevision().trim().isEmpty()) {
                date += " " + calificacion.getHoraRevision();
            }
            if (date != null && calificacion.getLugarRevision() != null && !calificacion.getLugarRevision().trim().isEmpty()) {
                date += "\n" + calificacion.getLugarRevision();
            }

            if (date != null) {
                values.add(new Pair<String, String>(context.getString(R.string.samov_revision), date));
            }
        }

        // The numeric mark comes first and the grade text goes in parentheses; parseAsEvent uses
        // the reverse order.
        String notaString = calificacion.getNota() + " (" + calificacion.getCalificacion() + ")";
        values.add(new Pair<String, String>(context.getString(R.string.samov_titulo_calificacion), notaString));

        // The grade date row is skipped when the time is zero or negative.
        if(calificacion.getTime() > 0) {
            values.add(new Pair<String, String>(context.getString(R.string.samov_titulo_fecha_calificacion), UtilFormat.toDDMMYYYYString(calificacion.getTime(), context, true)));
        }

        String anno = calificacion.getAnoAcademico();
        if(calificacion.getConvocatoria() != null) {
            anno += " (" + calificacion.getConvocatoria() + ")";
        }

        // Rows come out as review, grade, date, credits/type, then year/sitting, and the detail
        // list shows them in this order.
        values.add(new Pair<String, String>(context.getString(R.string.samov_titulo_creditos), calificacion.getCreditos() + " - " + calificacion.getTipoAsignatura()));
        values.add(new Pair<String, String>(context.getString(R.string.samov_titulo_ano_academico) + " / " + context.getString(R.string.samov_titulo_convocatoria), anno));

        return values;
    }

    public static CalendarEvent parseAsEvent(Context context, Calificacion calificacion) {
        CalendarEvent event = null;
        // Returns null unless the grade is provisional, has a positive revision time and a
        // non-null hour, so callers must check for null.
        if(calificacion.isProvisional() && calificacion.getTimeRevision() > 0 && calificacion.getHoraRevision() != null) {
            event = new CalendarEvent();
            event.setTitle(context.getString(R.string.samov_revision) + ": " + calificacion.getAsignatura());
            event.setBody(context.getString(R.string.samov_titulo_calificacion) + ": "  + calificacion.getCalificacion() + " (" + calificacion.getNota() + ")");
            // A blank or malformed hour fails in addTimeOfDay, so the event starts at the revision
            // millis as stored.
            long time = addTimeOfDay(calificacion.getTimeRevision(), calificacion.getHoraRevision());
            event.setStartTime(time);
            // Start and end are equal, so the event has no duration.
            event.setEndTime(time);
            if(calificacion.getLugarRevision() != null) {
                event.setLocation(calificacion.getLugarRevision());
            }
        }

        return event;

    }
}
