/*
 * What the grades controller calls on its screen: busy state, the records with the active filter,
 * the filter chips, a grade's detail, filter editing and messages.
 */
package org.dratalia.mobile.samov.main;

import android.os.Bundle;
import android.view.View;

import com.plumillonforge.android.chipview.Chip;

import java.util.List;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.model.SamovFilter;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;

/**
 * The grades screen as its controller drives it.
 */
public interface SamovView extends BaseView {

    void setBusy(boolean busy);

    /**
     * @param state saved list state (expanded groups, scroll) to restore, or null
     */
    void setData(List<Expediente> data, SamovFilter filter, Bundle state);

    void setFilter(List<Chip> tags);

    /**
     * rowView is the list row of the chosen grade.
     */
    void showDetails(Calificacion calificacion, View rowView);

    void showError(String message);

    /**
     * Opens editing of the given filter, as opposed to setFilter, which only shows its chips.
     */
    void showFilter(SamovFilter filter);

    void showMessage(String message);
}
