/*
 * Copies fourteen backend settings into a GeneralParams key/value store, each under a fixed dotted
 * attendance.* key.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;

public final class ConversorBackendParams {

    /**
     * Requires a non-null params object. The values are not converted here; each getter's result
     * is passed on as returned.
     */
    public static GeneralParams convertirDeBackend(GeneralParamsBackend params) {
        GeneralParams general = new GeneralParams();

        general.setClaveValor("attendance.version", params.getVersion());
        general.setClaveValor("attendance.location.required", params.getLocationRequired());
        general.setClaveValor("attendance.expiration.minutes", params.getExpirationMinutes());
        // The ble.seconds key takes the beacon ranging duration.
        general.setClaveValor("attendance.ble.seconds", params.getBeaconRangingSeconds());
        general.setClaveValor("attendance.note.visible", params.getNoteVisible());
        general.setClaveValor("attendance.note.required", params.getNoteRequired());

        general.setClaveValor("attendance.reopening.minutes", params.getReopeningMinutes());
        general.setClaveValor("attendance.reopened.minutes", params.getReopenedMinutes());
        // Both of these QR keys carry the note. prefix, unlike attendance.qr.capture.enabled
        // further down; anything that reads them must use these exact strings.
        general.setClaveValor("attendance.note.qr.organiser.enabled", params.getQrOrganizerEnabled());
        general.setClaveValor("attendance.note.qr.attendee.enabled", params.getQrAttendeeEnabledEnabled());
        general.setClaveValor("attendance.topic.editable", params.getTopicEditable());
        general.setClaveValor("attendance.mode.visible", params.getModeVisible());
        general.setClaveValor("attendance.qr.capture.enabled", params.getQrCaptureEnabled());
        general.setClaveValor("attendance.note.organiser.required", params.getNoteOrganiserRequired());

        return general;
    }

}
