/*
 * Binds a list of exams to expandable rows, each showing a title, date and hour plus optional
 * group, observations, type and classroom sections. Sections with no data are hidden on each bind.
 * The details panel is collapsed when a holder is built and is then toggled by that holder's "show
 * more" row. The exam list is kept as given and read by position, and its size drives
 * getItemCount.
 */
package com.caltemex.features.exams.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ExamsItemLayoutBinding;
import com.caltemex.features.exams.fragments.listeners.ExamClickListener;
import com.caltemex.global.models.Exam;

import java.util.List;

import net.cyritro.libuniversiacore.StringUtils;

public class ExamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Exam> exams;
    private Context context;
    private ExamsItemLayoutBinding binding;
    private ExamClickListener clickListener;

    public ExamsAdapter(Context context, List<Exam> exams, Exam exam) {
        this.exams = exams;
        this.context = context;
    }

    public void setItemClickListener(ExamClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The field holds only the most recently inflated row, so binding goes through each
        // holder's own copy instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.exams_item_layout, parent, false);
        return new ExamViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ExamViewHolder examViewHolder = (ExamViewHolder) holder;
        // The position comes from RecyclerView and indexes the same list that getItemCount
        // measures.
        Exam exam = exams.get(position);

        ExamsItemLayoutBinding binding = examViewHolder.getBinding();
        binding.tvTitle.setText(exam.getSubjectTit());
        binding.tvDate.setText(exam.getDate());
        binding.tvHour.setText(exam.getDateHour());

        // Empty sections are hidden with GONE; each section is first made visible, so a recycled
        // row shows a section again after binding an exam that has data for it.
        binding.lyGroups.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmptyOrNull(exam.getGroup())) {
            binding.tvGroup.setText(exam.getGroup());
        } else {
            binding.lyGroups.setVisibility(View.GONE);
        }

        binding.lyObservations.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmptyOrNull(exam.getObservations())) {
            binding.tvObservations.setText(exam.getObservations());
        } else {
            binding.lyObservations.setVisibility(View.GONE);
        }

        binding.tvExamType.setVisibility(View.VISIBLE);
        // Unlike the other sections, the exam type hides its text view itself rather than a
        // wrapping layout.
        if (exam.getExamType() != null && exam.getExamType().length() > 0) {
            binding.tvExamType.setText(exam.getExamType());
        } else {
            binding.tvExamType.setVisibility(View.GONE);
        }

        binding.lyClassRooms.setVisibility(View.VISIBLE);
        if (exam.getClassRooms() != null && exam.getClassRooms().length() > 0)
            binding.tvClassRooms.setText(exam.getClassRooms());
        else
            binding.lyClassRooms.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    /**
     * The class is not static, so it can read the adapter's context to load the show-more and
     * show-less strings.
     */
    class ExamViewHolder extends RecyclerView.ViewHolder {

        private ExamsItemLayoutBinding binding;

        public ExamViewHolder(ExamsItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Details start collapsed once per holder, and the click listener is attached once
            // here rather than on every bind.
            this.binding.lyDetails.setVisibility(View.GONE);
            this.binding.rlShowMore.setOnClickListener(this::onShowMoreClick);
        }

        /**
         * A click flips two things separately. At a rotation of 180 the arrow turns to 0 and the
         * label reads show-more, and at any other rotation the arrow turns to 180 and the label
         * reads show-less. The details panel switches between GONE and VISIBLE based on its own
         * current state.
         */
        private void onShowMoreClick(View v) {
            if (binding.ivArrow.getRotation() == 180) {
                binding.ivArrow.setRotation(0);
                binding.tvMas.setText(context.getResources().getString(R.string.MY_EXAMS_SHOW_MORE));
            } else {
                binding.ivArrow.setRotation(180);
                binding.tvMas.setText(context.getResources().getString(R.string.MY_EXAMS_SHOW_LESS));
            }
            if (binding.lyDetails.getVisibility() == View.GONE) {
                binding.lyDetails.setVisibility(View.VISIBLE);
            } else {
                binding.lyDetails.setVisibility(View.GONE);
            }
        }

        public ExamsItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
