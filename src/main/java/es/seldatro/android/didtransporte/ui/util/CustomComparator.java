/*
 * Orders Movimiento objects by the natural order of getFechaHora, so sorting with this comparator
 * puts earlier dates first.
 */
package es.seldatro.android.didtransporte.ui.util;

import es.seldatro.android.didtransporte.ui.data.Movimiento;

import java.util.Comparator;

public class CustomComparator implements Comparator<Movimiento> {

    @Override
    public int compare(Movimiento movimiento1, Movimiento movimiento2) {
        return movimiento1.getFechaHora().compareTo(movimiento2.getFechaHora());
    }

}
