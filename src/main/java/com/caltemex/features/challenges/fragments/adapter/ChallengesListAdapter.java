/*
 * Drives a paged list of challenges that starts empty and grows through addChallenges. A null
 * entry stands for a loading row: getItemViewType maps null to type 1, onCreateViewHolder builds a
 * LoadingViewHolder for it, and onBindViewHolder leaves that row unbound. Callers add the
 * placeholder with addNullData while a page loads and remove it with removeNull before appending.
 * Any items appended while the placeholder is still there land after the spinner row. Tapping a
 * challenge card reports that Challenge to the listener.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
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
import com.caltemex.databinding.ChallengesListItemLayoutBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.global.models.Challenge;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Challenge> challenges;
    private Context context;
    private IChallengesClickListener listener;

    public ChallengesListAdapter(Context context, IChallengesClickListener listener) {

        // The list starts empty and is never replaced, so every later call works on this same
        // instance.
        this.challenges = new ArrayList<>();

        this.context = context;

        this.listener = listener;

    }

    public void addNullData() {

        challenges.add(null);

        // The new null sits at index size - 1, so only that one row is announced.
        notifyItemInserted(challenges.size() - 1);
    }


    public void removeNull() {

        // Removal happens only when the last entry is the null placeholder, so a real challenge is
        // never dropped. An empty list is skipped by the size check.
        if (challenges.size() > 0 && getItemViewType(challenges.size() - 1) == 1) {

            challenges.remove(challenges.size() - 1);

            // After removal the size equals the old last index. For example, with five entries and
            // the null at index 4, the size becomes 4 and notifyItemRemoved(4) is sent.
            notifyItemRemoved(challenges.size());
        }
    }


    /**
     * The parameter shadows the field, so challenges.size() below counts only the new items. For
     * example, 10 existing entries plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    public void addChallenges(List<Challenge> challenges) {

        int lastCount = this.challenges.size();

        this.challenges.addAll(challenges);

        // Every added item is announced, from the first new index on.
        notifyItemRangeInserted(lastCount, challenges.size());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 comes from a non-null entry and gets a card. Any other type gets the progress
        // row.
        if (viewType == 0) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            ChallengesListItemLayoutBinding itemBinding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.challenges_list_item_layout, parent, false);

            ChallengeListViewHolder viewHolder = new ChallengeListViewHolder(itemBinding);

            return viewHolder;

        } else {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            ListProgressLayoutBinding progressLayoutBinding =
                    DataBindingUtil.inflate(layoutInflater, R.layout.list_progress_layout, parent, false);

            LoadingViewHolder viewHolder = new LoadingViewHolder(progressLayoutBinding);

            return viewHolder;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The loading holder fails this check, so placeholder rows get no data binding.
        if (holder instanceof ChallengeListViewHolder) {

            final Challenge challenge = challenges.get(holder.getAdapterPosition());

            ChallengeListViewHolder challengeHolder = (ChallengeListViewHolder) holder;



            // The badge is hidden in the else branch so a recycled card does not keep a badge from
            // another challenge.
            if (challenge.isPocket) {

                challengeHolder.getBinding().participedIndicator.setBackground(context.getResources().getDrawable(R
                        .drawable.bg_mark_challenge));
                challengeHolder.getBinding().participedIndicator.setText(context.getResources().getString(R.string
                        .CHALLENGE_PARTICIPATED));
                challengeHolder.getBinding().participedIndicator.setVisibility(View.VISIBLE);
            } else {
                challengeHolder.getBinding().participedIndicator.setVisibility(View.GONE);
            }

            challengeHolder.getBinding().itemChallengeTitle.setText(challenge.title);

            BitmapsUtils.GlideLoadImage(challengeHolder.getBinding().itemChallengeBg.getContext(),
                    challenge.getChallengeTitImage(), R.drawable.not_found_drawable, challengeHolder.getBinding()
                            .itemChallengeBg,
                    null, null, true, true, null);

            // The handler captures the challenge read in this bind, so a tap reports that card's
            // data.
            challengeHolder.getBinding().itemChallengeContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {

                    listener.onClickChallenge(challenge);

                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // The count includes the null placeholder while it is present.
        return challenges != null ? challenges.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {

        // Null entries map to type 1, which is what removeNull checks for.
        if (challenges.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    class ChallengeListViewHolder extends RecyclerView.ViewHolder {
        private ChallengesListItemLayoutBinding binding;

        ChallengeListViewHolder(ChallengesListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ChallengesListItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * Shows the image in grayscale to mark it as finished
     */
    public void setFinished(ImageView imgPrize) {

        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the given image grey. It does not touch any list row.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imgPrize.setColorFilter(filter);
    }
}
