/*
 * Contract the survey list controller uses on its screen: it pushes survey headers grouped by
 * kind, reports outcomes, shows progress and opens a chosen survey for answering.
 */
package org.dratalia.mobile.encuestas.main;

import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;

/**
 * The survey list as its controller drives it.
 */
public interface EncuestasListView extends BaseView {

    /**
     * @param data  the surveys by kind
     * @param force replace the shown data even if some is shown
     */
    void update(Map<String, List<EncuestaCabecera>> data, boolean force);

    /**
     * Reports a finished action, as opposed to showError for a failure.
     */
    void showSuccess(String message);

    void showError(String error);

    void setBusy(boolean busy);

    /** Opens the survey to answer it. */
    void transitionTo(EncuestaCabecera cabecera);
}
