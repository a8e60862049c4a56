/*
 * Loads the user's course grades from the server, keeps the last result and replays it to
 * whichever view is attached, so a recreated view shows the data without a new request. A request
 * goes out only when mayCallServer allows it. The reply comes back as a bus event on the main
 * thread; the handler stores the courses or an error message and then calls showResult. The fields
 * status, courses and errorMessage are the state shared by the request, the event handlers and
 * onViewAvailable.
 */
package org.dratalia.mobile.moodle_grades.mvp.controller;

import android.content.Context;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.moodle_grades.R;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSCourse;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSGrade;
import org.dratalia.mobile.moodle_grades.mvp.view.MoodleGradesView;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.sigmacore.rest.v2.DefaultCallback;
import org.dratalia.mobile.sigmacore.rest.v2.RestBase;
import org.dratalia.mobile.sigmacore.rest.v2.RestController;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;

/**
 * Loads the user's Moodle courses with their grades and keeps them across view recreation; a
 * course with subgrades opens its detail.
 */
public class MoodleGradesViewController extends BaseViewController<MoodleGradesView> {

    /**
     * Owns the REST call; its replies arrive as GradesSuccessEvent or GradesErrorEvent.
     */
    private final GradesRest rest;
    private List<LMSCourse> courses;
    /**
     * Kept while no view is attached, shown once, then cleared so that a later attach does not
     * repeat the error.
     */
    private String errorMessage;

    public MoodleGradesViewController(Context context) {
        super(context);
        rest = new GradesRest(context);
    }

    /**
     * When mayCallServer refuses, nothing changes: no status update, no busy indicator and no
     * request.
     */
    private void requestGrades() {
        if (mayCallServer()) {
            // Set before the call so that onViewAvailable can restore the busy state if the view
            // is recreated while waiting.
            status = STATUS_SERVER_WAITING;
            // The view may be detached; the request still goes out and the result waits in the
            // fields.
            if (view != null) {
                view.setBusy(true);
            }
            rest.requestGrades();
        }
    }

    /**
     * With no view attached, nothing happens and the state stays for the next attach. On success
     * the stored courses are shown again each time; on error the message is shown once.
     */
    private void showResult() {
        if (view == null) {
            return;
        }
        view.setBusy(false);
        if (status == STATUS_SERVER_SUCCESS) {
            view.setData(courses);
        } else if (status == STATUS_SERVER_ERROR && errorMessage != null) {
            view.showError(errorMessage);
            errorMessage = null;
        }
    }

    /**
     * Passes the grade straight to the view; nothing happens when no view is attached.
     */
    public void itemSelected(LMSGrade grade) {
        if (view != null) {
            view.showDetail(grade);
        }
    }

    public void refreshRequest() {
        requestGrades();
    }

    /**
     * Runs on the main thread, so the view calls in showResult are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrades(GradesSuccessEvent event) {
        courses = event.getData().getCourses();
        status = STATUS_SERVER_SUCCESS;
        showResult();
    }

    /**
     * Stores the error before showResult, so a view attached later still receives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradesError(GradesErrorEvent event) {
        status = STATUS_SERVER_ERROR;
        errorMessage = UtilFormat.parse(getContext(), event, getContext().getString(R.string.moodle_grades_error));
        showResult();
    }

    @Override
    protected void onViewAvailable() {
        // When a call is needed, any stored result or pending error is replayed first, and
        // showResult clears busy; requestGrades then sets busy again if mayCallServer allows.
        // Otherwise only the stored state is replayed, with busy on while a request is
        // outstanding.
        if (needsServerCall()) {
            showResult();
            requestGrades();
        } else {
            view.setBusy(status == STATUS_SERVER_WAITING);
            showResult();
        }
    }

    @Override
    protected void onRelease() {
        // Only the courses are dropped here; errorMessage and status are left as they are.
        courses = null;
    }

    /**
     * The courses with their grade trees.
     */
    static class GradesResponse extends SigdroidResponse {
        /**
         * Filled from the reply; null when it has no courses.
         */
        private List<LMSCourse> courses;

        List<LMSCourse> getCourses() {
            return courses;
        }
    }

    public static class GradesSuccessEvent extends DefaultCallback.ServerSuccessEvent<GradesResponse> {
    }

    public static class GradesErrorEvent extends DefaultCallback.ServerErrorEvent {
    }

    /**
     * Builds and runs the grades request; DefaultCallback posts the matching event when the reply
     * arrives.
     */
    private static class GradesRest extends RestBase {

        GradesRest(Context context) {
            super(context);
        }

        /**
         * Calls service obtenerNotasMoodleExt on the SIGDROID base and parses the body as
         * GradesResponse.
         */
        void requestGrades() {
            execute(new RestController.DefaultCall<GradesResponse>()
                            .setCallback(new DefaultCallback<>(new GradesSuccessEvent(), new GradesErrorEvent()),
                                    GradesResponse.class),
                    getSigdroid(), "obtenerNotasMoodleExt");
        }
    }
}
