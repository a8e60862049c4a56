/*
 * Contract the survey-answering controller calls on its screen: the busy state, a successful send,
 * unanswered mandatory questions, and an error the user can retry.
 */
package org.dratalia.mobile.encuestas.detail;

import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;

/**
 * The answering screen as its controller drives it.
 */
interface ResponderEncuestaView extends BaseView {

    void setBusy(boolean busy);

    /** The survey was sent. */
    void doneWithSuccess();

    /** Finishing was asked with mandatory questions unanswered. */
    void preguntasSinContestar();

    void showErrorWithRetry(String message);
}
