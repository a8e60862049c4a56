/*
 * Shows a challenge's answer options as single-choice rows. The first fourteen rows get a letter
 * prefix. A tap stores the row index in selectedPosition, rebinds every row so only that row shows
 * the highlight colour and check mark, then passes the chosen option to the listener. Text colours
 * switch between two palettes depending on whether dark mode is on.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeAnswerItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IAnswerClickListener;
import com.caltemex.global.models.ChallengeOptions;

import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengeAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChallengeOptions> options;

    private Context context;

    private IAnswerClickListener listener;

    /**
     * Adapter positions start at 0, so -1 matches no row and nothing shows as selected until the
     * first tap.
     */
    private int selectedPosition = -1;//default value

    /**
     * Has fourteen labels, so positions 0 to 13 get "a)" to "n)" and later positions show the bare
     * option name.
     */
    private String[] answerLabels = {"a)", "b)", "c)", "d)", "e)", "f)", "g)", "h)", "i)", "j)", "k)", "l)",
            "m)", "n)"};

    public ChallengeAnswersAdapter(Context context, List<ChallengeOptions> options, IAnswerClickListener listener) {

        this.context = context;

        this.options = options;

        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ChallengeAnswerItemLayoutBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.challenge_answer_item_layout, parent, false);

        ChallengeAnswersAdapter.ChallengeAnswerViewHolder viewHolder = new ChallengeAnswersAdapter
                .ChallengeAnswerViewHolder(itemBinding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        String optionName = options.get(holder.getAdapterPosition()).getName();

        ChallengeAnswerViewHolder challengeAnswerHolder = (ChallengeAnswerViewHolder) holder;

        // For example, position 2 with name "Paris" shows "c) Paris", while position 14 with the
        // same name shows "Paris".
        if (holder.getAdapterPosition() < answerLabels.length) {

            challengeAnswerHolder.getBinding().itemAnswerText.setText(String.format("%s %s", answerLabels[holder
                    .getAdapterPosition()], optionName));

        } else {

            challengeAnswerHolder.getBinding().itemAnswerText.setText(optionName);
        }

        // Both branches set the text colour and the check visibility, because a recycled holder
        // would otherwise keep the look of the row it showed before.
        if (selectedPosition == holder.getAdapterPosition()) {//selected

            if (Global.isDarkModeEnabled(context)) {

                challengeAnswerHolder.getBinding().itemAnswerText.setTextColor(Color.WHITE);

            } else {

                challengeAnswerHolder.getBinding().itemAnswerText.setTextColor(context.getResources().getColor(R.color
                        .appCrueColorPrimary));
            }

            challengeAnswerHolder.getBinding().imgAnswerCheck.setVisibility(View.VISIBLE);

        } else {

            if (Global.isDarkModeEnabled(context)) {

                challengeAnswerHolder.getBinding().itemAnswerText.setTextColor(Color.DKGRAY);

            } else {

                challengeAnswerHolder.getBinding().itemAnswerText.setTextColor(Color.parseColor("#1B1D23"));
            }

            challengeAnswerHolder.getBinding().imgAnswerCheck.setVisibility(View.GONE);
        }

        challengeAnswerHolder.getBinding().rlAnswer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // The index comes from the bind call. notifyDataSetChanged then rebinds every row
                // so the previously selected row loses its highlight.
                selectedPosition = position;

                notifyDataSetChanged();

                // The option is looked up with the index just stored. The listener is called
                // without a null check, so the constructor must receive a non-null one.
                listener.onClickAnswer(options.get(selectedPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null options list shows zero rows instead of throwing.
        return options != null ? options.size() : 0;
    }

    /**
     * Keeps the item's data binding so onBindViewHolder can reach the row views directly.
     */
    class ChallengeAnswerViewHolder extends RecyclerView.ViewHolder {

        private ChallengeAnswerItemLayoutBinding binding;

        ChallengeAnswerViewHolder(ChallengeAnswerItemLayoutBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public ChallengeAnswerItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Shows the image in grayscale to mark it as finished
     */
    public void setFinished(ImageView imgPrize) {

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour. The filter acts on whatever ImageView is passed in, not
        // on any row of this adapter.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imgPrize.setColorFilter(filter);
    }
}
