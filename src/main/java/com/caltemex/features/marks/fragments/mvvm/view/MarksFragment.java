/*
 * Shows a student's marks in three steps: a courses spinner, a degrees spinner, then a list of
 * subjects for the chosen degree. After the view is created, the fragment observes the ViewModel's
 * error, loading and course values. A course response fills the courses spinner, or skips straight
 * to degrees when it carries no courses. Selecting a course requests its marks, whose degrees fill
 * the second spinner, and selecting a degree fills the RecyclerView. An error code 401 logs out,
 * 409 restarts, and any other code shows a no-connection panel whose retry calls onRefreshView to
 * observe everything again.
 */
package com.caltemex.features.marks.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentMarksBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.marks.activities.MarksActivity;
import com.caltemex.features.marks.fragments.adapter.CoursesSpinnerAdapter;
import com.caltemex.features.marks.fragments.adapter.DegreesSpinnerAdapter;
import com.caltemex.features.marks.fragments.adapter.MarksAdapter;
import com.caltemex.features.marks.fragments.mvvm.model.MarksViewModel;
import com.caltemex.global.models.ApiError;
import com.caltemex.global.models.Course;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.network.responses.DegreesResponse;
import com.caltemex.utils.IRefreshListener;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class MarksFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, IRefreshListener {

    public static final String TAG = "MarksFragment";

    /**
     * Obtained from the application's ViewModel factory in onCreateView, so it must not be used
     * before that callback.
     */
    private MarksViewModel viewModel;

    private FragmentMarksBinding binding;

    /**
     * Both adapters stay null until data arrives, which onItemSelected checks before reading
     * items.
     */
    private CoursesSpinnerAdapter coursesAdapter;
    private DegreesSpinnerAdapter degreesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreenOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The ViewModel is fetched before inflating so that it exists by the time onViewCreated
        // starts observing.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(MarksViewModel.class);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_marks, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar and spinners are set up before observing, so the first course response finds
        // the spinners already styled and listening.
        setupToolbar();
        setupSpinners();
        observeViewModel();
    }

    /**
     * The title stored here under "title" overrides the default toolbar title in setupToolbar when
     * it is not empty.
     */
    public static MarksFragment newInstance(String title) {
        MarksFragment fragment = new MarksFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private void trackScreenOpened() {
        Bundle params = new Bundle();
        params.putString("screenName", "marksList");
        logAnalytics(params, "openScreen");
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbMarksToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            String title = getResources().getString(R.string.MY_MARKS_TITLE);

            // Falls back to the MY_MARKS_TITLE resource when the argument is missing, null or
            // empty.
            if (getArguments() != null && getArguments().containsKey("title") && !StringUtils.isEmptyOrNull(getArguments().getString("title"))) {
                title = getArguments().getString("title");
            }

            actionBar.setTitle(title);

            // The back arrow is tinted with the primary colour; the assert does not run in normal
            // builds, so a null drawable would fail at setColorFilter.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getMarksActivity().getTheme());

            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        if (Global.isDarkModeEnabled(getMarksActivity())) {
            binding.tbMarksToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbMarksToolbar.setTitleTextColor(Color.BLACK);
        }

        binding.tbMarksToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getCompatActivity().onBackPressed();
            }
        });
    }

    private void setupSpinners() {
        binding.coursesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        // The fragment handles both spinners in one onItemSelected and tells them apart by view
        // id.
        binding.coursesSpinner.setOnItemSelectedListener(this);

        binding.degreesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        binding.degreesSpinner.setOnItemSelectedListener(this);
    }

    /**
     * getApiError is observed before getCourses starts a request, which creates the LiveData the
     * request's error listener writes into.
     */
    private void observeViewModel() {
        viewModel.getApiError().observe(getViewLifecycleOwner(), this::showApiError);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getCourses().observe(getViewLifecycleOwner(), coursesObserver);
    }

    private void showApiError(ApiError apiError) {
        binding.rvMarks.setVisibility(View.GONE);
        binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
        // Assumes the ApiError passed in is non-null; the ViewModel only sets it from a parsed
        // error body.
        binding.tvTitleMarksNoData.setText(apiError.getMessage());
    }


    private void showLoading(Boolean isVisible) {
        // The loading LiveData has no value until a request starts, and the activity may be gone
        // after detach, so both are checked.
        if (isVisible != null && getMarksActivity() != null) {
            getMarksActivity().showLoader(isVisible);
        }
    }

    /**
     * A null code, set at the start of each request, hides the not-found panel; 401 and 409 hand
     * control to the activity instead of showing a panel.
     */
    private void showError(Integer code) {
        if(code != null) {
            if(code == HttpURLConnection.HTTP_UNAUTHORIZED){
                getMarksActivity().launchLogoutEvent(true);
            }
            else if(code == HttpURLConnection.HTTP_CONFLICT){
                getMarksActivity().launchRestartEvent();
            }
            else {
                binding.rlSpinners.setVisibility(View.GONE);
                binding.rvMarks.setVisibility(View.GONE);
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                // Passing this as the refresh listener makes the panel's retry call onRefreshView.
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }else{
            binding.rlNotFoundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Kept in a field so onDestroy can remove exactly this observer from the course LiveData.
     */
    private final Observer<CoursesResponse> coursesObserver = new Observer<CoursesResponse>() {
        @Override
        public void onChanged(CoursesResponse coursesResponse) {
            showCoursesOrEmpty(coursesResponse);
        }


        public void showCoursesOrEmpty(CoursesResponse coursesResponse) {
            if (coursesResponse != null) {
                // Courses take priority: a response with both courses and degrees shows only the
                // courses spinner, and degrees then come from the course the user selects.
                if (coursesResponse.courses != null && coursesResponse.courses.size() > 0) {
                    binding.rlSpinners.setVisibility(View.VISIBLE);
                    binding.fmCoursesSpinner.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setVisibility(View.GONE);
                    showCourses(coursesResponse);

                } else if (coursesResponse.degrees != null && coursesResponse.degrees.size() > 0) {
                    binding.rlSpinners.setVisibility(View.VISIBLE);
                    binding.fmDegreesSpinner.setVisibility(View.VISIBLE);
                    binding.rlNotFoundLayout.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setVisibility(View.GONE);
                    showDegrees(coursesResponse.degrees);

                } else {
                    binding.rvMarks.setVisibility(View.GONE);
                    binding.rlSpinners.setVisibility(View.GONE);
                    binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                    binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rvMarks.setVisibility(View.GONE);
                binding.rlSpinners.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showCourses(CoursesResponse coursesResponse) {
        binding.coursesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        coursesAdapter = new CoursesSpinnerAdapter(getMarksActivity(), coursesResponse.courses);
        binding.coursesSpinner.setAdapter(coursesAdapter);

        // Setting the selection is reported through onItemSelected, which loads the marks of that
        // course.
        int selectedIndex = findSelectedCourseIndex(coursesResponse);
        binding.coursesSpinner.setSelection(selectedIndex);
    }

    /**
     * Returns the first course whose sel is "S" in any letter case, otherwise the last course. For
     * example, three courses with sel null, "n" and "s" give index 2, and three courses with no
     * "S" also give 2. An empty list would give -1, but this is only called when the list has
     * entries.
     */
    private int findSelectedCourseIndex(CoursesResponse coursesResponse) {
        for (int i = 0; i < coursesResponse.courses.size(); i++) {
            if (coursesResponse.courses.get(i).sel != null && !coursesResponse.courses.get(i).sel.isEmpty()) {
                if (coursesResponse.courses.get(i).sel.toUpperCase().equals("S")) {
                    return i;
                }
            }
        }

        return coursesResponse.courses.size() - 1;
    }

    private void loadMarks(Course course) {
        // Observed with the fragment as owner rather than the view owner, and each selection
        // creates a new LiveData, so the observer is detached from the previous one first.
        if (viewModel.getDegreesValue() != null) {
            viewModel.getDegreesValue().removeObserver(degreesObserver);
        }
        viewModel.getMarks(course.id).observe(this, degreesObserver);
    }

    /**
     * Unlike the course observer, this one is attached with the fragment itself as lifecycle owner
     * in loadMarks.
     */
    private final Observer<CoursesResponse> degreesObserver = new Observer<CoursesResponse>() {
        @Override
        public void onChanged(CoursesResponse coursesResponse) {
            showDegreesOrEmpty(coursesResponse);
        }

        public void showDegreesOrEmpty(CoursesResponse coursesResponse) {
            if (coursesResponse != null && coursesResponse.degrees != null && coursesResponse.degrees.size() > 0) {
                binding.rlSpinners.setVisibility(View.VISIBLE);
                binding.fmDegreesSpinner.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setVisibility(View.GONE);
                // The list is made visible here, but it keeps its previous adapter until a degree
                // is selected and showMarks replaces it.
                binding.rvMarks.setVisibility(View.VISIBLE);
                showDegrees(coursesResponse.degrees);

            } else {
                binding.rvMarks.setVisibility(View.GONE);
                binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
                binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showDegrees(List<DegreesResponse> degreesResponse) {
        binding.degreesSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        // A new adapter is created for each response; selecting an entry leads to showMarks
        // through onItemSelected.
        degreesAdapter = new DegreesSpinnerAdapter(getMarksActivity(), degreesResponse);
        binding.degreesSpinner.setAdapter(degreesAdapter);
    }

    private void setupMarksList(DegreesResponse degreesResponse) {
        // Each degree selection builds a fresh adapter and layout manager, replacing whatever the
        // list showed before.
        binding.rvMarks.setAdapter(new MarksAdapter(degreesResponse.subjects));
        binding.rvMarks.setHasFixedSize(false);
        binding.rvMarks.setLayoutManager(new LinearLayoutManager(getMarksActivity()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Called from the no-connection panel; observing again calls getCourses, which starts a new
     * request and a new course LiveData.
     */
    @Override
    public void onRefreshView(Boolean... booleans) {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        observeViewModel();
    }

    private void onCourseSelected(Course course) {
        loadMarks(course);
    }

    private void showMarks(DegreesResponse degreesResponse) {
        // A null degree leaves the current list and messages unchanged.
        if (degreesResponse == null)
            return;

        if (degreesResponse.subjects != null && degreesResponse.subjects.size() > 0) {
            binding.tvTitleMarksNoData.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rvMarks.setVisibility(View.VISIBLE);
            setupMarksList(degreesResponse);

        } else {
            binding.rvMarks.setVisibility(View.GONE);
            binding.tvTitleMarksNoData.setText(getResources().getString(R.string.EMPTY_STATE_MARKS));
            binding.tvTitleMarksNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.coursesSpinner: {
                // Selections can arrive before the adapter has been created from a response, so a
                // null adapter is ignored.
                if (coursesAdapter != null) {
                    Course course = coursesAdapter.getItem(i);
                    onCourseSelected(course);
                }
                break;
            }
            case R.id.degreesSpinner: {
                if (degreesAdapter != null) {
                    DegreesResponse degreesResponse = degreesAdapter.getItem(i);
                    showMarks(degreesResponse);
                }
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The course and degree LiveData are replaced on each request, so only the latest
        // instances held by the ViewModel are detached here.
        if (viewModel.getCourseValue() != null) {
            viewModel.getCourseValue().removeObserver(coursesObserver);
        }
        if (viewModel.getDegreesValue() != null) {
            viewModel.getDegreesValue().removeObserver(degreesObserver);
        }
        if (viewModel.getLoadingValue() != null) {
            // Removes only the loading observers registered with the fragment itself as owner.
            viewModel.getLoadingValue().removeObservers(this);
        }

    }

    /**
     * The fragment must be hosted by MarksActivity: the cast fails with any other activity, and
     * the result is null once the fragment is detached.
     */
    private MarksActivity getMarksActivity() {
        return (MarksActivity) getActivity();
    }
}
