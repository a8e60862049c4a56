/*
 * Mediates between the grades client, the local store SamovDataController and the SamovView. The
 * filter is loaded from the store as the default on construction and stored back on release. A
 * server request is started by requestGrades, and the result comes back through EventBus events.
 * On success the list is saved and then delivered to the view on the UI thread; on failure an
 * error message is recorded. onViewAvailable replays the current status to a new view and sends
 * the first request when the status is STATUS_READY. The filter and the saved list state live here
 * so they survive view recreation. Any new data or filter change clears the saved state so old
 * scroll positions are not reapplied.
 */
package org.dratalia.mobile.samov.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.OnChipClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.SamovDataController;
import org.dratalia.mobile.samov.SamovModule;
import org.dratalia.mobile.samov.ServerEvents;
import org.dratalia.mobile.samov.UtilCalificacion;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.FilterTag;
import org.dratalia.mobile.samov.model.SamovFilter;
import org.dratalia.mobile.samov.model.server.SamovListResponse;
import org.dratalia.mobile.samov.rest.SamovClient;
import org.dratalia.mobile.sigmacore.firebase.NotificationHelper;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;
import org.dratalia.mobile.sigmacore.viewcontroller.PushBaseViewController;

public class SamovMainviewController extends PushBaseViewController<SamovView> implements ExpandableListView.OnChildClickListener, OnChipClickListener {

    private SamovModule module;

    private SamovDataController dataController;
    private SamovFilter filter;

    private final SamovClient client;
    /**
     * List state from the fragment's onPause, returned through setData. It is nulled whenever the
     * data or the filter changes.
     */
    private Bundle savedState;
    private String errorMessage;

    public SamovMainviewController(Context context) {
        super(context);
        client = new SamovClient(context);
        initDataSources();

    }

    private void initDataSources() {
        // Keeps a module already created by getIntentFilter rather than replacing it.
        if (module == null) {
            module = new SamovModule();
        }
        dataController = new SamovDataController(getContext());
        filter = dataController.loadDefaultFilter();
    }

    private void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    private void pushDataToView(SamovView view) {
        // Queries the store again with the current filter on each call, then sends the chips built
        // from that filter.
        view.setData(dataController.getExpedientes(filter), this.filter, savedState);
        view.setFilter(UtilCalificacion.asTags(getContext(), filter));
    }

    private void deliverResult(final boolean hasData) {

        // Captures the view now, so the posted runnable uses this instance even if the field
        // changes. When hasData is false, the stored data is still pushed before the
        // empty-response error is shown.
        final SamovView uiView = view;
        if (uiView != null) {
            uiView.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uiView.setBusy(false);
                    pushDataToView(uiView);
                    if (!hasData) {
                        uiView.showError(getContext().getString(R.string.error_empty_response));
                    }
                }
            });
        }
    }

    /**
     * Shows the notification title, followed by the subject when the payload holds a grade. It
     * then consumes all of the module's notifications and redelivers stored data without asking
     * the server.
     */
    private void handleNotification() {
        if (view != null) {
            SigdroidNotification notification = getLastNotification();
            if (notification != null) {
                Calificacion data = (Calificacion) notification.getData();
                showMessage(data != null ? notification.getTitle() + ": " + data.getAsignatura() : notification.getTitle());
                clearLastNotification();
            }

            savedState = null;
            NotificationHelper.consumeAll(getContext(), module);
            deliverResult(true);
        }
    }


    private void requestGrades() {
        // 100 = loading
        if (status != STATUS_SERVER_WAITING) {
            status = STATUS_SERVER_WAITING;
            client.obtenerCalificaciones();
        }

    }




    /**
     * A selected year that is no longer available is reset to 0 before the dialog sees it. The
     * current year list is then attached for the spinner.
     */
    public void filterViewRequested() {
        List<Integer> groups = dataController.getAvailableAcademicYears();
        Log.d("SamovMainviewController", "filterViewRequested: "+groups);
        if (!groups.contains(filter.getSelectedAcademicYear())) {
            filter.setSelectedAcademicYear(0);
        }
        filter.setAvailableAcademicYears(groups);
        if (view != null) {
            view.showFilter(filter);
        }
    }

    public Bundle getCurrentState() {
        return savedState;
    }

    @Override
    protected String getIntentFilter() {
        if (module == null) {
            module = new SamovModule();
        }
        return module.getBroadcastIntentFilter();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returns true, marking the click as handled, even when no view is attached.
        Calificacion calificacion = (Calificacion) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (view != null) {
            view.showDetails(calificacion, v);
        }
        return true;
    }

    @Override
    public void onChipClick(Chip chip) {
        // Each chip is a FilterTag whose code names the criterion to drop. Removing it goes
        // through the same path as a dialog change.
        FilterTag tag = (FilterTag) chip;
        filter.removeFilter(tag.getFilterCode());
        updateFilter(this.filter);
    }

    @Override
    protected void onRelease() {
        // The filter is stored as the next default before the store is closed.
        dataController.storeDefaultFilter(filter);
        dataController.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerError(ServerEvents.SamovErrorEvent event) {
        status = STATUS_SERVER_ERROR;
        errorMessage = UtilFormat.parse(getContext(), event, getContext().getString(R.string.error_samov_generico));
        savedState = null;
        if (view!=null){
            view.setBusy(false);
            view.showError(errorMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onServerSuccess(ServerEvents.SamovSuccessEvent event) {

        boolean hasData = false;
        if (event.getData() != null && ((SamovListResponse) event.getData()).getListaResultados() != null
                && !((SamovListResponse) event.getData()).getListaResultados().isEmpty()) {
            dataController.saveExpedientes(((SamovListResponse) event.getData()).getListaResultados());
            hasData = true;
        }
        //sets the state to OK
        status = STATUS_SERVER_SUCCESS;
        savedState = null;
        NotificationHelper.consumeAll(getContext(), new SamovModule());
        deliverResult(hasData);

    }


    @Override
    protected void onViewAvailable() {
        final SamovView view = this.view;
        if (hasNotification()) {
            handleNotification();
        } else {
            pushDataToView(view);
            if (status == STATUS_SERVER_SUCCESS) {
                view.setBusy(false);
            } else if (status == STATUS_SERVER_WAITING) {
                view.setBusy(true);
                Log.d("SamovMainviewController", "onViewAvailable: setbusy true");
            } else if (status == STATUS_SERVER_ERROR) {
                view.setBusy(false);
                view.showError(errorMessage);
            }else if (status==STATUS_READY){
                view.setBusy(true);
                requestGrades();
            }
        }
    }

    @Override
    protected void onViewUnavailable() {

    }

    public void refresh() {
        retry();
    }

    public void retry() {
        //Al hacer un retry, se ignora el estado OK
        if (view!=null){
            // requestGrades still skips the call when a request is already waiting.
            view.setBusy(true);
        }
        requestGrades();
    }

    /**
     * The first Bundle is kept as it is. Later ones are merged into it, so the newest values win
     * for shared keys.
     */
    public void saveState(Bundle state) {
        if (savedState == null) {
            savedState = state;
        } else {
            savedState.putAll(state);
        }
    }

    @Override
    protected void updateContent(SigdroidNotification notification) {
        handleNotification();
    }

    /**
     * A null filter is ignored. hasData is passed as true, so a filter change never shows the
     * empty-response error.
     */
    public void updateFilter(SamovFilter filter) {
        if (filter != null) {
            this.filter = filter;
            this.savedState = null;
            deliverResult(true);
        }
    }
}
