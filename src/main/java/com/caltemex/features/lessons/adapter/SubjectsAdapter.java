/*
 * Lists Subject entries in a RecyclerView with a single item_subject row type. Each row shows the
 * subject's name and its group name, or an empty code line. Rows whose subject has a non-empty URL
 * show the next arrow and report taps to the ISubjectClickListener. All other rows hide the arrow
 * and are made unclickable.
 */
package com.caltemex.features.lessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectBinding;
import com.caltemex.features.lessons.ISubjectClickListener;
import com.caltemex.network.responses.Subject;

import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class SubjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Subject> subjects;

    /**
     * Called without a null check on a tap, so it must be non-null whenever any subject has a URL.
     */
    private ISubjectClickListener clickListener;

    public SubjectsAdapter(List<Subject> subjects, ISubjectClickListener clickListener) {
        this.subjects = subjects;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubjectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_subject, parent, false);
        return new SubjectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Subject subject = subjects.get(position);
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        ItemSubjectBinding binding = viewHolder.getBinding();
        binding.subjectTitle.setText(subject.name);

        // A null or empty group name becomes an empty string. The text is set on every bind, so a
        // recycled row never keeps the previous subject's code.
        String text = subject.groupName != null && !subject.groupName.isEmpty() ? subject.groupName : "";
        binding.subjectCode.setText(text);


        // A subject without a URL hides the arrow and clears the click listener, so a recycled row
        // does not keep pointing at the earlier subject.
        if (subject.subjectUrl != null && !subject.subjectUrl.isEmpty()) {
            binding.flSubjectNext.setVisibility(View.VISIBLE);
            binding.subjectContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    clickListener.onClickSubject(subject);
                }
            });
        } else {
            binding.flSubjectNext.setVisibility(View.GONE);
            // Clearing the listener does not reset the view's clickable flag, which an earlier
            // listener on this recycled row may have switched on. That is why setClickable(false)
            // follows.
            binding.subjectContainer.setOnClickListener(null);
            binding.subjectContainer.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (subjects != null) {
            return subjects.size();
        }

        return 0;
    }

    /**
     * Holds the item_subject binding so onBindViewHolder reaches its views directly.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {

        private ItemSubjectBinding binding;

        SubjectViewHolder(ItemSubjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubjectBinding getBinding() {
            return binding;
        }
    }

}
