/*
 * Binds a list of Schedule entries to rows of item_subject_timetable through data binding. Each
 * row shows the title, an optional location, the start and end times and an optional description
 * panel. The panel expands and collapses through toggleMoreContent, which keeps its state only in
 * the row's views. The holder keeps the generated binding, so binding never looks views up again.
 */
package com.caltemex.features.timetable.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectTimetableBinding;
import com.caltemex.global.models.Schedule;

import java.util.List;

public class TimetableSubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, so changes to that list show up in later binds.
     */
    private final List<Schedule> schedules;

    public TimetableSubjectsAdapter(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSubjectTimetableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()),
                R.layout.item_subject_timetable,
                parent, false);
        return new SubjectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The schedule is read by the holder's adapter position rather than the position argument.
        Schedule schedule = schedules.get(holder.getAdapterPosition());

        ItemSubjectTimetableBinding binding = ((SubjectViewHolder) holder).getBinding();

        binding.subjectTitle.setText(schedule.subjectTitle);
        // Location is made visible when present and hidden otherwise, so a recycled row does not
        // keep the previous schedule's location.
        if (schedule.location != null &&  !schedule.location.isEmpty()) {
            binding.subjectCode.setVisibility(View.VISIBLE);
            // The view named subjectCode displays the schedule's location.
            binding.subjectCode.setText(schedule.location);
        } else {
            binding.subjectCode.setVisibility(View.GONE);
        }

        binding.subjectStartTime.setText(schedule.starts);
        binding.subjectEndTime.setText(schedule.ends);

        // Same rule for the description panel: it is shown and given a click listener only when a
        // description exists, and otherwise it is hidden, collapsed and its listener removed.
        if (schedule.description != null && !schedule.description.isEmpty()) {
            binding.lyMorePanel.setVisibility(View.VISIBLE);
            binding.tvDescriptionContent.setText(schedule.description);
            binding.tvDegreeTitle.setText(schedule.degreeTitle);
            // The lambda captures this row's binding, so a tap toggles only this row. Rebinding
            // replaces the listener.
            binding.rlShowMore.setOnClickListener(view -> toggleMoreContent(binding, view));
        } else {
            binding.lyMorePanel.setVisibility(View.GONE);
            binding.rlMoreContent.setVisibility(View.GONE);
            binding.ivArrow.setRotation(0);
            // Resets the label to SHOW_MORE, matching the collapsed arrow and hidden content, so
            // the row is consistent if it later gets a description.
            binding.tvMas.setText(binding.getRoot().getContext().getString(R.string.MY_EXAMS_SHOW_MORE));
            binding.rlShowMore.setOnClickListener(null);
        }

    }

    /**
     * The visibility of rlMoreContent is the only expand state. GONE means collapsed, so a tap
     * rotates the arrow 180 degrees, shows the content and switches the label to SHOW_LESS. Any
     * other visibility collapses the panel back to rotation 0 and SHOW_MORE.
     */
    private static void toggleMoreContent(ItemSubjectTimetableBinding binding, View view) {
        if (binding.rlMoreContent.getVisibility() == View.GONE) {
            binding.ivArrow.setRotation(180);
            binding.rlMoreContent.setVisibility(View.VISIBLE);
            binding.tvMas.setText(binding.getRoot().getContext().getString(R.string.MY_EXAMS_SHOW_LESS));
        } else {
            binding.ivArrow.setRotation(0);
            binding.rlMoreContent.setVisibility(View.GONE);
            binding.tvMas.setText(binding.getRoot().getContext().getString(R.string.MY_EXAMS_SHOW_MORE));
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return schedules != null ? schedules.size() : 0;
    }

    /**
     * Static, so holders keep no reference to the adapter. They carry only the row binding.
     */
    static class SubjectViewHolder  extends RecyclerView.ViewHolder {

        private final ItemSubjectTimetableBinding binding;

        SubjectViewHolder(ItemSubjectTimetableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubjectTimetableBinding getBinding() {
            return binding;
        }
    }
}
