package es.seldatro.android.asistencia.ui.suceso;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Diálogo para la selección de una hora.
 */
public class TimePickerFragment extends DialogFragment {

    /**
     * Título de la ventana.
     */
    private int mTituloVentana;

    /**
     * Listener del cambio de hora.
     */
    private TimePickerDialog.OnTimeSetListener mListener;

    /**
     * Hora actual.
     */
    private Date mHora;

    /**
     * Clave de la hora en el estado guardado.
     */
    private static final String ESTADO_HORA = "hora";

    /**
     * Clave del título en el estado guardado.
     */
    private static final String ESTADO_TITULO = "titulo";


    /* Diálogo de hora con un título permanente. */
    private static class SeldatroTimePickerDialog extends TimePickerDialog {

        /**
         * Constructor
         *
         * @param context      contexto padre.
         * @param callBack     callback para establecer la hora.
         * @param hourOfDay    horas.
         * @param minute       minutos.
         * @param is24HourView vista.
         */
        SeldatroTimePickerDialog(
                Context context,
                OnTimeSetListener callBack,
                int hourOfDay,
                int minute,
                boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);
        }

        /**
         * Título de la ventana.
         */
        private int mTitle;

        /**
         * Establecer un título permanente.
         *
         * @param title id. del título.
         */
        void setPermanentTitle(int title) {
            mTitle = title;
            setTitle(title);
        }

        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            super.onTimeChanged(view, hourOfDay, minute);
            // Reapplies the fixed title after the parent's handling of the time change.
            setTitle(mTitle);
        }
    }


    /**
     * Constructor por defecto.
     */
    public TimePickerFragment() {
        super();
    }

    /**
     * Construir un {@link TimePickerFragment} con la hora y el oyente deseado.
     *
     * @param listener oyente al cambiar la hora.
     * @param hora     hora actual.
     * @return el {@link TimePickerFragment} construido.
     */
    static TimePickerFragment newInstance(
            TimePickerDialog.OnTimeSetListener listener,
            Date hora) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setListener(listener);
        fragment.setHora(hora);
        return fragment;
    }

    /**
     * Establecer el título de la ventana.
     *
     * @param id identificador del texto de la ventana.
     */
    void establecerTitulo(int id) {
        mTituloVentana = id;
    }

    /**
     * Establecer el oyente al cambiar la hora.
     *
     * @param listener oyente.
     */
    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        mListener = listener;
    }

    /**
     * A copy is kept so later changes to the caller's Date do not move the time the picker starts
     * with.
     */
    private void setHora(Date hora) {
        if (hora == null) {
            mHora = null;
        } else {
            // Se guarda una copia de la fecha.
            mHora = (Date) hora.clone();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mHora != null) {
            outState.putLong(ESTADO_HORA, mHora.getTime());
        }
        outState.putInt(ESTADO_TITULO, mTituloVentana);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ESTADO_HORA)) {
                mHora = new Date(savedInstanceState.getLong(ESTADO_HORA));
            }
            mTituloVentana = savedInstanceState.getInt(ESTADO_TITULO, mTituloVentana);
        }
        // Get a calendar to set the initially displayed time.
        final Calendar calendar = Calendar.getInstance();
        // Expects a time to have been set; newInstance with a null time leaves mHora null here.
        calendar.setTime(mHora);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it.
        SeldatroTimePickerDialog dialog =
                new SeldatroTimePickerDialog(
                        requireActivity(), mListener, hour, minute, true);
        dialog.setPermanentTitle(mTituloVentana);
        return dialog;
    }

    /**
     * Obtener una fecha a partir de su hora y sus minutos, sobre el día de la fecha 0 (epoch).
     *
     * @param hora    hora.
     * @param minutos minutos.
     * @return la fecha.
     */
    static Date obtenerHora(int hora, int minutos) {
        // Starting from zero milliseconds keeps the date part on the epoch day in the default time
        // zone, so two results compare by hour and minute only. For example, 9 and 30 give 09:30
        // on that day.
        Calendar cal = Calendar.getInstance();
        // Sólo importan la hora y los minutos.
        cal.setTimeInMillis(0);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, minutos);
        return cal.getTime();
    }

}
