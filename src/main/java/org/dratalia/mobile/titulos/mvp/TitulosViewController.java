/*
 * Loads the titles list through TitulosClient and reports the outcome to whatever view is bound.
 * Results arrive as EventBus events on the main thread: onServerSuccess caches the list and
 * status, and onServerError keeps a message. Each shows its result at once if a view is bound;
 * otherwise onViewAvailable shows it on the next bind.
 */
package org.dratalia.mobile.titulos.mvp;

import android.content.Context;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;
import org.dratalia.mobile.titulos.R;
import org.dratalia.mobile.titulos.mvp.model.Titulo;
import org.dratalia.mobile.titulos.mvp.model.server.TitulosResponse;
import org.dratalia.mobile.titulos.mvp.rest.TitulosClient;

public class TitulosViewController extends BaseViewController<TitulosView> {

    private TitulosClient client;
    private List<Titulo> titulos;
    private String errorMessage;

    public TitulosViewController(Context context) {
        super(context);
        client = new TitulosClient(context);
    }

    private void showData() {
        if (view != null) {
            view.setBusy(false);
            view.setData(titulos);
        }
    }

    /**
     * Clears the message and returns to STATUS_READY once shown, so a pending error is displayed
     * only once.
     */
    private void showPendingError() {
        if (view != null && errorMessage != null) {
            view.setBusy(false);
            view.showError(errorMessage);
            errorMessage = null;
            status = STATUS_READY;
        }
    }

    /**
     * Uses view without a null check, so callers must have a bound view.
     */
    private void requestTitulos() {
        if (mayCallServer()) {
            view.setBusy(true);
            client.solicitarTitulos();
        }
    }

    @Override
    protected void onRelease() {
        client = null;
        titulos = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerError(ServerErrorEvent event) {
        status = STATUS_SERVER_ERROR;
        errorMessage = UtilFormat.parse(getContext(), event, getContext().getString(R.string.error_no_server));
        showPendingError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerSuccess(ServerEvents.TitulosSuccessEvent event) {
        errorMessage = null;
        status = STATUS_SERVER_SUCCESS;
        TitulosResponse response = (TitulosResponse) event.getData();
        titulos = response.getTitulos();
        showData();
    }

    @Override
    protected void onViewAvailable() {
        // After an error, showPendingError resets status to STATUS_READY and execution falls
        // through to a new request, so rebinding retries. After a success, the cached list is
        // shown and no call is made.
        if (status == STATUS_SERVER_ERROR) {
            showPendingError();
        } else if (status == STATUS_SERVER_SUCCESS) {
            showData();
            return;
        }
        requestTitulos();
    }

    @Override
    protected void onViewUnavailable() {
    }

    public void refreshRequest() {
        requestTitulos();
    }
}
