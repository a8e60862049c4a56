/*
 * Shows the list of courses with their grades and relays user actions to a
 * MoodleGradesViewController. findViews builds a CourseAdapter and wires up pull-to-refresh and
 * row taps. A swipe goes to refreshRequest, and a tap on a course that has subgrades goes to the
 * controller's itemSelected. Results arrive through the view methods setData, setBusy, showError
 * and showDetail; showDetail pushes a detail fragment into the core module container.
 */
package org.dratalia.mobile.moodle_grades.mvp.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.dratalia.mobile.moodle_grades.R;
import org.dratalia.mobile.moodle_grades.mvp.controller.MoodleGradesViewController;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSCourse;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSGrade;
import org.dratalia.mobile.sigmacore.tools.UtilGeneric;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;
import org.dratalia.mobile.sigmacore.viewcontroller.ViewController;

public class MoodleGradesFragment
		extends ControlledFragment<MoodleGradesView, MoodleGradesViewController>
		implements  SwipeRefreshLayout.OnRefreshListener, MoodleAdapter.ItemSelectionListener, MoodleGradesView {
        private SwipeRefreshLayout refreshLayout;
        private MoodleAdapter.CourseAdapter adapter;
        private RecyclerView recyclerView;

        @Override
        protected int getLayoutResId() {
                return R.layout.moodle_grades_list;
        }

        @Override
        protected void findViews(View view) {
                refreshLayout = view.findViewById(R.id.grades_fragment_refreshLayout);
                UtilGeneric.setColorScheme(refreshLayout);
                recyclerView = view.findViewById(R.id.grades_fragment_list);

                // The adapter only calls back for rows whose grade has a non-empty subgrade list,
                // so courses without subgrades never reach itemSelected.
                adapter = new MoodleAdapter.CourseAdapter(view.getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                recyclerView.setAdapter(adapter);

                refreshLayout.setOnRefreshListener(this);
                adapter.setCallback(this);
        }

        @Override
        public void onRefresh() {
                // The spinner started by the swipe stays on until setData or setBusy(false) turns
                // it off.
                viewController.refreshRequest();
        }

        @Override
        protected Class<? extends BaseViewController<MoodleGradesView>> getControllerClass() {
                return MoodleGradesViewController.class;
        }

        @Override
        public ViewController<MoodleGradesView> getControllerInstance(Context context) {
                return new MoodleGradesViewController(context);
        }

        @Override
        public String getControllerTag() {
                return "moodle.grades";
        }

	@Override
	public void itemSelected(LMSGrade grade) {
                viewController.itemSelected(grade);
        }



	@Override
	public void setBusy(boolean status) {
                // The spinner is changed only when its current state differs from status; unlike
                // setData, this runs on the caller's thread without posting to the UI thread.
                if (refreshLayout.isRefreshing() && !status)
                        refreshLayout.setRefreshing(false);
                else if (!refreshLayout.isRefreshing() && status)
                        refreshLayout.setRefreshing(true);
        }

        @Override
        public void setData(final List<LMSCourse> coursesList) {
                // The update is posted to the UI thread so results can be delivered from any
                // thread, and the list swap and the spinner stop happen together.
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                adapter.setData(coursesList);
                                if (refreshLayout.isRefreshing())
                                        refreshLayout.setRefreshing(false);
                        }
                });
        }

	@Override
	public void showDetail(LMSGrade grade) {
                // The detail fragment stores this container id, so deeper subgrade levels open in
                // the same container and each one is added to the back stack.
                MoodleGradesDumbFragment.pushDetail(grade, getActivity().getSupportFragmentManager(), R.id.sigma_core_module_container);
        }

	@Override
	public void showError(String errorMessage) {
                View view;
                // When the fragment has no view, as after its view is destroyed, the message is
                // dropped.
                if ((view = getView()) != null)
                        Snackbar.make(view, errorMessage, Snackbar.LENGTH_SHORT).show();
        }
}
