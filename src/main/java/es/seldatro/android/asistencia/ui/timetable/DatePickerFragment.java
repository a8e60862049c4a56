package es.seldatro.android.asistencia.ui.timetable;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Implementación de un selector de fecha personalizado
 */

public class DatePickerFragment extends DialogFragment {

    /**
     * Listener, initial date and title are kept as plain fields, not in the arguments Bundle, so a
     * fragment the system recreates starts with them unset.
     */
    private DatePickerDialog.OnDateSetListener mListener;
    private Date mFecha;
    private int mTituloVentana;

    /**
     * The listener receives the raw picker values: year, month from 0 to 11, and day of month.
     */
    static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener, Date fechaInicial) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(listener);
        datePickerFragment.setFecha(fechaInicial);

        return datePickerFragment;
    }

    /**
     * Establecer el valor que se mostrara como título de la ventana
     * @param idString: valor del recurso que se utilizara como título
     */
    void establecerTitulo(int idString) {
        mTituloVentana = idString;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.mListener = listener;
    }

    /**
     * A null date is stored as null; any other date is cloned, so later changes by the caller to
     * its own Date do not move the picker's start day.
     */
    private void setFecha(Date fecha) {
        if (fecha == null) {
            mFecha = null;
        } else {
            mFecha = (Date) fecha.clone();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Establecemos la fecha por defecto
        final Calendar c = Calendar.getInstance();
        // The date may be null, for example when the system recreates the fragment; the
        // current date is kept then.
        if (mFecha != null) {
            c.setTime(mFecha);
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Creamos "nuestro" datepickerdialog
        SeldatroDatePickerDialog dialog = new SeldatroDatePickerDialog(requireActivity(), mListener, year, month, day);
        // The title has to be set after construction; setPermanentTitle also stores it so the
        // picker cannot replace it later.
        dialog.setPermanentTitle(mTituloVentana);

        return dialog;
    }

    /**
     * Obtenemos un obejto de tipo Date almacenando como año, mes y día los que nos pasan por parametros
     * la hora del día la ponemos a 0 para todas las fechas que obtengamos
     * @param year: año
     * @param month: mes (0 - 11)
     * @param day: día del mes
     * @return objeto de tipo Date con su fecha y su hora
     */
    static Date obtenerFecha(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Starting from epoch zero clears seconds and milliseconds, which the calls below never
        // set. Only the date, hour and minute are set afterwards in the default time zone, so
        // every result for the same day compares equal.
        c.setTimeInMillis(0);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        // Calendar is lenient by default, so a day past the month's end rolls forward, for example
        // month 1, day 30 gives 1 or 2 March.
        c.set(Calendar.DATE, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        return c.getTime();
    }

    /**
     * Extensión personalizada que forzará a mantener un título al datepicker
     * Como por defecto se cambia el título y se muestra el valor de fecha seleccionada
     * actualizamos el título cada vez que este cambie
     */
    private static class SeldatroDatePickerDialog extends DatePickerDialog {
        /**
         * Holds a string resource id; zero means no title was set.
         */
        private int mTitle;

        SeldatroDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        /**
         * Establecer el titulo y guardarlo para que no se pierda
         * @param idString: id del string a establecer
         */
        void setPermanentTitle(int idString) {
            mTitle = idString;
            setTitle(idString);

        }

        /**
         * Método onDateChanged es llamado cada vez que se cambia la fecha seleccionada en el picker
         * @param view: vista
         * @param year: año seleccionado
         * @param month: mes seleccionado
         * @param day: dia seleccionado
         */
        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            // The base class rewrites the title with the selected date on every change, so the
            // fixed title is restored right after it.
            super.onDateChanged(view, year, month, day);
            setTitle(mTitle);
        }
    }
}
