/*
 * Binds a list of SubjectMarks to item_marks_subject rows, each showing the subject name, the
 * grade, the "v" value and an optional qualification. The grade is shown as received. A copy with
 * its comma turned into a decimal point is parsed only to choose the text color against a
 * threshold of 5. Empty or unparseable grades show "-". The view holder only wraps the row binding
 * so binding can reach its views.
 */
package com.caltemex.features.marks.fragments.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemMarksSubjectBinding;
import com.caltemex.network.responses.SubjectMarks;

import java.util.List;

/**
 * The adapter to show the user's marks
 */
public class MarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; a null list makes getItemCount return 0 so nothing is bound.
     */
    private List<SubjectMarks> marks;

    public MarksAdapter(List<SubjectMarks> marks) {
        this.marks = marks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMarksSubjectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_marks_subject, parent, false);
        return new MarksViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The item is read at the holder's adapter position rather than at the position argument.
        final SubjectMarks subjectMarks = marks.get(holder.getAdapterPosition());
        MarksViewHolder viewHolder = (MarksViewHolder) holder;
        viewHolder.getBinding().markName.setText(subjectMarks.name != null ? subjectMarks.name : "");

        if (subjectMarks.note != null && !subjectMarks.note.isEmpty()) {
            // For example, "4,5" becomes "4.5" for parsing, while the row still displays "4,5".
            String note = subjectMarks.note.contains(",") ? subjectMarks.note.replace(",", ".") : subjectMarks.note;

            try {
                // The raw text is set before parsing, so a parse failure below replaces it with
                // "-".
                viewHolder.getBinding().markNote.setText(subjectMarks.note);

                // For example, 4.5 is below 5 and gets the second color, while exactly 5 gets the
                // first.
                if (Float.parseFloat(note) >= 5) {
                    viewHolder.getBinding().markNote.setTextColor(Color.parseColor("#0B830B"));
                } else if (Float.parseFloat(note) < 5) {
                    viewHolder.getBinding().markNote.setTextColor(Color.parseColor("#BC1010"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                viewHolder.getBinding().markNote.setText("-");
            }

        } else {
            viewHolder.getBinding().markNote.setText("-");
        }

        viewHolder.getBinding().markConv.setText(subjectMarks.v != null ? subjectMarks.v : "");

        // GONE removes the field's space from the row, and the text is cleared so a recycled
        // holder does not keep an earlier subject's qualification.
        if (subjectMarks.qualification != null && !subjectMarks.qualification.isEmpty()) {
            viewHolder.getBinding().markCalification.setVisibility(View.VISIBLE);
            viewHolder.getBinding().markCalification.setText(subjectMarks.qualification);
        } else {
            viewHolder.getBinding().markCalification.setVisibility(View.GONE);
            viewHolder.getBinding().markCalification.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (marks != null) {
            return marks.size();
        } else {
            return 0;
        }
    }

    /**
     * The view holder for the lessons element
     */
    class MarksViewHolder extends RecyclerView.ViewHolder {
        private ItemMarksSubjectBinding binding;

        /**
         * Constructor
         *
         * @param itemBinding the binding element
         */
        MarksViewHolder(ItemMarksSubjectBinding itemBinding) {
            // The root becomes the holder's item view; the binding is kept so onBindViewHolder can
            // reach child views directly.
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        /**
         * @return the binding
         */
        public ItemMarksSubjectBinding getBinding() {
            return binding;
        }
    }
}
