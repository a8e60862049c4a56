/*
 * Orders daily items by time of day. An activity with a schedule uses its start time. A registered
 * attendance uses its clock-in time, with the date dropped so only hours, minutes and seconds
 * count. An activity with no schedule and no such attendance has no time, and the comparison puts
 * it first.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class ComparatorSucesoDiarioItem implements Comparator<ISucesoDiarioItem> {

    @Override
    public int compare(ISucesoDiarioItem item1, ISucesoDiarioItem item2) {
        Date horaItem1;
        Date horaItem2;
        try {
            horaItem1 = getHoraInicioItem(item1);
        }catch(ItemSinHorarioException ex){
            return -1;
        }
        try{
            horaItem2 = getHoraInicioItem(item2);
        }catch(ItemSinHorarioException ex){
            return 1;
        }

        return horaItem1.compareTo(horaItem2);
    }

    /**
     * Throws ItemSinHorarioException only for an activity that has no schedule and no attendance
     * recorded with app origin. A non-activity always falls to the clock-in time, so its
     * RegistroAsistencia must be non-null.
     */
    private Date getHoraInicioItem(ISucesoDiarioItem item){
        Date horaItem;
        if(item.esActividad()){
            if(item.tieneHorario()){
                horaItem = item.getSuceso().getHoraInicio();
            }else{
                // An unscheduled activity counts as timed only when attendance was registered and
                // its topic came from the app. Any other origin leaves it without a time.
                if(item.esAsistenciaRegistrada() && item.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA){
                    horaItem = obtenerHoraMarcajeAsistencia(item);
                }else{
                    throw new ItemSinHorarioException();
                }
            }
        }else{
            horaItem = obtenerHoraMarcajeAsistencia(item);
        }
        return horaItem;
    }

    /**
     * Reads hour, minute and second in the default time zone, resets the calendar to epoch 0, and
     * writes them back. Milliseconds stay 0. For example, a clock-in at 14:05:30 on any day
     * becomes 14:05:30 on the local day of the epoch, so records from different days compare by
     * time only.
     */
    private Date obtenerHoraMarcajeAsistencia(ISucesoDiarioItem item){
        Date fechaMarcaje = item.getRegistroAsistencia().getFecha();
        Calendar calendario = Calendar.getInstance();
        calendario.setTimeInMillis(fechaMarcaje.getTime());
        int hora = calendario.get(Calendar.HOUR_OF_DAY);
        int minutos = calendario.get(Calendar.MINUTE);
        int segundos = calendario.get(Calendar.SECOND);
        calendario.setTimeInMillis(0);
        calendario.set(Calendar.HOUR_OF_DAY, hora);
        calendario.set(Calendar.MINUTE, minutos);
        calendario.set(Calendar.SECOND, segundos);
        return calendario.getTime();
    }

    /**
     * Private unchecked exception used only to signal "no time" from getHoraInicioItem to compare.
     */
    private static class ItemSinHorarioException extends RuntimeException{}

}
