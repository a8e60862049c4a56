/*
 * Converts topics and their schedules between the app model and backend network objects, in both
 * directions. Incoming topics carry an agenda with yyyy-MM-dd text dates and recurring items with
 * HH:mm start and end hours and a comma-separated day list, which are parsed into Date values and
 * string lists. The outgoing path mirrors this: convertirAAgendaBackend formats the dates back and
 * joins the day lists with commas. The origin type maps COMMON to the backend origin and anything
 * else to the app origin. Other mappers in the package reuse the member, hour and agenda
 * conversions.
 */
package es.seldatro.android.asistencia.network.mappers;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.Member;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.TopicMember;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.network.objects.Agenda;
import es.seldatro.android.asistencia.network.objects.MemberNetwork;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest;
import es.seldatro.android.asistencia.network.objects.SucesoNetwork;
import es.seldatro.android.asistencia.network.objects.TopicMemberNetwork;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ConversorBackend {

    /**
     * Throws even when reached through reflection, so the class is used only through its static
     * methods.
     */
    private ConversorBackend() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Keeps the input order; a null list throws.
     */
    public static List<Topic> convertirActividadesBackend(List<MemberTopic> practiceList) {
        List<Topic> topicList = new ArrayList<>();
        for (MemberTopic memberTopic : practiceList) {
            topicList.add(convertirActividadBackend(memberTopic));
        }
        return topicList;
    }

    public static Topic convertirActividadBackend(MemberTopic memberTopic) {
        Topic topic = new Topic();
        topic.setIdTopic(memberTopic.getIdTopic());
        topic.setNombre(memberTopic.getNombre());
        topic.setInfo(memberTopic.getInfo());
        // The type string must be non-null, because convertirATipoOrigenTopic calls equals on it.
        topic.setTipoOrigen(convertirATipoOrigenTopic(memberTopic.getTipo()));

        // The agenda, its dates and its items are each optional; a missing piece leaves the
        // matching topic field unset.
        if (memberTopic.getAgenda() != null) {
            // Dates are set only as a pair, and if either string is missing neither is set. A pair
            // that is present but fails to parse still passes null into setFechas.
            if (memberTopic.getAgenda().getFechaInicio() != null && memberTopic.getAgenda().getFechaFin() != null) {
                topic.setFechas(
                        convertirStringFechaADate(memberTopic.getAgenda().getFechaInicio()),
                        convertirStringFechaADate(memberTopic.getAgenda().getFechaFin())
                );
            }
            if (memberTopic.getAgenda().getSucesos() != null) {
                topic.setSucesos(convertirSucesosBackend(memberTopic.getAgenda().getSucesos()));
            }
        }

        return topic;
    }

    public static TopicMember convertirActividadBaseBackend(TopicMemberNetwork topicMemberNetwork) {
        TopicMember topic = new TopicMember();
        topic.setIdTopic(topicMemberNetwork.getIdTopic());
        topic.setNombre(topicMemberNetwork.getNombre());
        topic.setInfo(topicMemberNetwork.getInfo());
        topic.setTipoOrigen(convertirATipoOrigenTopic(topicMemberNetwork.getTipo()));

        // The member is optional here, whereas convertirMemberDeBackend dereferences its argument
        // directly.
        if (topicMemberNetwork.getMember() != null) {
            topic.setMember(convertirMemberDeBackend(topicMemberNetwork.getMember()));
        }

        return topic;
    }

    public static Member convertirMemberDeBackend(MemberNetwork memberNetwork) {
        return new Member(memberNetwork.getUsername(), memberNetwork.getFirstname(), memberNetwork.getLastname());
    }

    /**
     * Returns null for null, empty or unparseable text, and the ParseException is dropped.
     * SimpleDateFormat is lenient by default and parse reads from the start of the string, so text
     * that follows a valid date is ignored.
     */
    private static Date convertirStringFechaADate(String text) {
        Date fecha = null;
        if (text != null && text.length() > 0) {
            try {
                // A new formatter is created on each call, so no single SimpleDateFormat, which is
                // not thread-safe, is shared between calls.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                fecha = sdf.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return fecha;
    }

    /**
     * Inverse of the parser: it formats as yyyy-MM-dd, or returns null for a null date.
     */
    private static String convertirDateAFechaString(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(date);
        }
        return null;
    }

    private static List<Suceso> convertirSucesosBackend(List<SucesoNetwork> sucesoNetworks) {
        List<Suceso> sucesos = new ArrayList<>();
        for (SucesoNetwork sucesoNetwork : sucesoNetworks) {
            Suceso suceso = new Suceso();
            // Both hours go through convertirStringHoraADate, so one malformed hour aborts the
            // whole list with IllegalArgumentException, while a null hour simply becomes null.
            suceso.setHoraInicioFin(
                    ConversorBackend.convertirStringHoraADate(sucesoNetwork.getHoraInicio()),
                    ConversorBackend.convertirStringHoraADate(sucesoNetwork.getHoraFin())
            );
            if (sucesoNetwork.getDiasSemana() != null && sucesoNetwork.getDiasSemana().length() != 0) {
                // The split trims spaces around the commas: "A , B,C" gives [A, B, C].
                // Arrays.asList returns a fixed-size list, so a later add or remove on it throws.
                suceso.setDiasSemana(Arrays.asList(sucesoNetwork.getDiasSemana().split("\\s*,\\s*")));
            } else {
                // Null or empty day text defaults to a single-element list holding "L".
                suceso.setDiasSemana(Collections.singletonList("L"));
            }
            suceso.setInfo(sucesoNetwork.getInfo());

            sucesos.add(suceso);
        }
        return sucesos;
    }

    public static List<MemberTopic> convertirActividadesABackend(List<Topic> practiceList) {
        List<MemberTopic> topicList = new ArrayList<>();
        for (Topic practice : practiceList) {
            topicList.add(convertirActividadABackend(practice));
        }
        return topicList;
    }

    /**
     * Only the id, edit time, origin type and agenda are set on the outgoing topic; name and info
     * are not copied here, unlike in AddTopicRequestMapper.
     */
    private static MemberTopic convertirActividadABackend(Topic practice) {
        MemberTopic memberTopic = new MemberTopic();
        memberTopic.setIdTopic(practice.getIdTopic());
        memberTopic.setEditTime(practice.getEditTime());
        memberTopic.setTipo(convertirATipoTopicBackend(practice.getTipoOrigen()));
        memberTopic.setAgenda(convertirAAgendaBackend(practice));

        return memberTopic;
    }

    /**
     * Package-private; AddTopicRequestMapper in the same package calls it. Null dates become null
     * strings, but the item list must be non-null because convertirSucesosABackend iterates over
     * it.
     */
    static Agenda convertirAAgendaBackend(Topic practice) {
        String fechaInicio = convertirDateAFechaString(practice.getFechaInicio());
        String fechaFin = convertirDateAFechaString(practice.getFechaFin());
        List<SucesoNetwork> sucesos = convertirSucesosABackend(practice.getSucesos());
        return new Agenda(fechaInicio, fechaFin, sucesos);
    }

    /**
     * Builds the same MemberTopic for each topic as convertirActividadesABackend and returns it
     * under the SetTopicsRequest element type.
     */
    public static List<SetTopicsRequest> convertirActividadesEditadasABackend(List<Topic> practiceList) {
        List<SetTopicsRequest> topicList = new ArrayList<>();
        for (Topic practice : practiceList) {
            topicList.add(convertirActividadABackend(practice));
        }
        return topicList;
    }

    private static List<SucesoNetwork> convertirSucesosABackend(List<Suceso> sucesos) {
        List<SucesoNetwork> sucesoNetworks = new ArrayList<>();
        for (Suceso suceso : sucesos) {
            SucesoNetwork sucesoNetwork = new SucesoNetwork();
            // Both hours must be non-null, because convertirDateAStringHora passes them straight
            // to SimpleDateFormat.format.
            sucesoNetwork.setHoraInicio(convertirDateAStringHora(suceso.getHoraInicio()));
            sucesoNetwork.setHoraFin(convertirDateAStringHora(suceso.getHoraFin()));
            sucesoNetwork.setDiasSemana(convertirArrayStringsAString(suceso.getDiasSemana()));
            sucesoNetwork.setInfo(suceso.getInfo());

            sucesoNetworks.add(sucesoNetwork);
        }
        return sucesoNetworks;
    }

    /**
     * Joins with commas and no spaces: [A, B, C] gives "A,B,C". The loop stops before the last
     * element, which is appended after it. The list must hold at least one element: with an empty
     * list, i stays 0 and get(0) throws IndexOutOfBoundsException.
     */
    private static String convertirArrayStringsAString(List<String> diasSemana) {
        StringBuilder resultado = new StringBuilder();
        int i;
        for (i = 0; i < diasSemana.size() - 1; i++) {
            resultado.append(diasSemana.get(i)).append(",");
        }
        resultado.append(diasSemana.get(i));
        return resultado.toString();
    }

    /**
     * Parses HH:mm, for example "09:30". Only hour and minute come from the text, and the date
     * fields keep the formatter's defaults. Because the formatter is lenient, "25:10" rolls over
     * to 01:10 on the following day. Null input gives null; text that cannot be parsed is logged
     * and rethrown as an unchecked IllegalArgumentException.
     */
    public static Date convertirStringHoraADate(String hour) {
        Date date;

        if (hour == null) {
            return null;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            date = sdf.parse(hour);
        } catch (ParseException pe) {
            Log.e("ConversorBackend", "Una de las horas no tiene el formato esperado", pe);
            throw new IllegalArgumentException(pe);
        }

        return date;
    }

    private static String convertirDateAStringHora(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Only the exact string COMMON maps to the backend origin; any other non-null string maps to
     * the app origin, and null throws.
     */
    private static TipoOrigenTopic convertirATipoOrigenTopic(String backendType) {
        return backendType.equals("COMMON") ? TipoOrigenTopic.TOPIC_ORIGEN_BACKEND : TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA;
    }

    /**
     * Inverse mapping: the backend origin gives COMMON and every other value, null included, gives
     * CUSTOM, so an unknown incoming type goes back out as CUSTOM.
     */
    private static String convertirATipoTopicBackend(TipoOrigenTopic tipoOrigenTopic) {
        return tipoOrigenTopic == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND ? "COMMON" : "CUSTOM";
    }

}
