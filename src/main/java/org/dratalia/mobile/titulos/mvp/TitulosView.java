/*
 * Lets the controller show a busy state, a list of Titulo items and an error message, with
 * BaseView's context and UI-thread access.
 */
package org.dratalia.mobile.titulos.mvp;

import java.util.List;

import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;
import org.dratalia.mobile.titulos.mvp.model.Titulo;

/**
 * The titles screen as its controller drives it.
 */
public interface TitulosView extends BaseView {

    void setBusy(boolean busy);

    void setData(List<Titulo> data);

    void showError(String errorMessage);
}
