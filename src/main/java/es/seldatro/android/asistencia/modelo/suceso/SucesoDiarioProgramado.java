/*
 * Represents a scheduled activity for the current day: a Topic with an optional Suceso slot.
 * getInfoActividad builds the display text from the slot's hours plus the extra info chosen by
 * getInfoExtra. There is no attendance record, so getRegistroAsistencia throws; callers should
 * test esRegistroAsistencia first.
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SucesoDiarioProgramado extends SucesoDiario {
    private Topic mTopic = null;
    private Suceso mSuceso = null;

    public SucesoDiarioProgramado(Topic topic, Suceso suceso) {
        this.mTopic = topic;
        this.mSuceso = suceso;
        this.mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    /**
     * With no Suceso, tieneHorario is false and getSuceso returns null.
     */
    public SucesoDiarioProgramado(Topic topic) {
        this.mTopic = topic;
        this.mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    @Override
    public TipoSucesoDiario getTipoSuceso() {
        return this.mTipoSuceso;
    }

    @Override
    public boolean esActividad() {
        return true;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return false;
    }

    @Override
    public Topic getActividad() {
        return mTopic;
    }

    @Override
    public boolean tieneHorario() {
        return (mSuceso != null);
    }

    @Override
    public Suceso getSuceso() {
        return mSuceso;
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        throw new RuntimeException("No tiene asociado un registro de asistencia");
    }

    @Override
    public String getNombreActividad() {
        return mTopic.getNombre();
    }

    @Override
    public String getInfoActividad() {

        // The hours are formatted as HH:mm in the default locale, for example "09:00 - 10:30".
        String horaEvento = null;
        if (mSuceso != null) {
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            horaEvento = sdf.format(mSuceso.getHoraInicio()) + " - " + sdf.format(mSuceso.getHoraFin());
        }

        String infoExtra = getInfoExtra(mTopic, mSuceso);

        // The text is "hours. info" when both parts exist, the hours alone when the info is null
        // or empty, and the info alone when there is no slot. With neither part, the result is
        // null.
        String todaInfo = horaEvento;
        if (horaEvento != null && horaEvento.length() > 0 && infoExtra != null && infoExtra.length() > 0) {
            todaInfo = horaEvento + ". " + infoExtra;
        } else if (infoExtra != null && infoExtra.length() > 0) {
            todaInfo = infoExtra;
        }

        return todaInfo;
    }

    /**
     * Este método es genérico y lo usaremos tanto para sacar la información del topic o del suceso.
     * @return Si se le pasa un UDM define la info de éste. Si no busca una definición en el topic.
     */
    public static String getInfoExtra(Topic topic, Suceso suceso) {

        String infoExtra;

        // The slot's info takes precedence over the topic's. If both are empty, the result is
        // null. Without a slot, the topic's info is returned as it is, even when it is empty. For
        // example, a slot with empty info and topic info "Aula 3" gives "Aula 3".
        if (suceso != null) {
            if (suceso.getInfo() != null && suceso.getInfo().length() > 0) {
                infoExtra = suceso.getInfo();
            } else if (topic.getInfo() != null && topic.getInfo().length() > 0) {
                infoExtra = topic.getInfo();
            } else {
                infoExtra = null;
            }
        } else {
            infoExtra = topic.getInfo();
        }
        return infoExtra;
    }
}
