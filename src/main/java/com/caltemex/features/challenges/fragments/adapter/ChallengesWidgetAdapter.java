/*
 * Fills a horizontal widget with up to nine challenges taken from a ChallengesResponse, leaving
 * out the challenge currently selected. The list is filtered once in the constructor and never
 * changes afterwards. Each item is sized by WidgetsUtils and shows a title, a background image and
 * a "participated" badge when isPocket is set. A tap hands the Challenge to
 * IChallengesClickListener.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeWidgetItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IChallengesClickListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.responses.ChallengesResponse;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengesWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Challenge> challenges;
    private Context context;
    private IChallengesClickListener listener;

    public ChallengesWidgetAdapter(Context context, ChallengesResponse response, Challenge challenge, IChallengesClickListener listener) {

        this.context = context;

        // response.getChallenges() is called directly, so the response must not be null, though a
        // null challenge list inside it is allowed.
        this.challenges = filterOtherChallenges(response.getChallenges(), challenge);

        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ChallengeWidgetItemLayoutBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.challenge_widget_item_layout, parent, false);

        ChallengesWidgetAdapter.ChallengeWidgetViewHolder viewHolder = new ChallengesWidgetAdapter
                .ChallengeWidgetViewHolder(itemBinding);

        return viewHolder;

    }

    /**
     * Takes the first nine entries, then drops any whose id equals the selected challenge's id.
     * With twelve challenges and the selected one third, eight remain. If the selected one is
     * tenth, nine remain.
     */
    private List<Challenge> filterOtherChallenges(List<Challenge> challenges, Challenge selectedChallenge) {

        List<Challenge> results = new ArrayList<>();

        // A null input list returns an empty result, which gives an empty widget.
        if (challenges != null) {

            // The sublist is a view over the response list. Only the separate results list is kept
            // by the adapter.
            List<Challenge> challengeLimitedSublist = challenges.size() < 9 ?
                    challenges.subList(0, challenges.size()) : challenges.subList(0, 9);

            for (Challenge challenge : challengeLimitedSublist) {

                // With no selected challenge, all of the first nine are kept.
                if (selectedChallenge != null){

                    // Ids are compared by their int values rather than as objects, so two equal
                    // ids held in different boxed instances still match.
                    if (challenge.getId().intValue() != selectedChallenge.getId().intValue()){

                        results.add(challenge);
                    }
                }else{

                    results.add(challenge);
                }
            }
        }

        return results;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final Challenge challenge = challenges.get(holder.getAdapterPosition());

        ChallengeWidgetViewHolder challengeWidgetViewHolder = (ChallengeWidgetViewHolder) holder;

        // The width and margins are set again on every bind, using the item size WidgetsUtils
        // computes from the context.
        challengeWidgetViewHolder.getBinding().itemChallengeContent.setLayoutParams(WidgetsUtils.getInstance().getWidgetItemWidthAndMargins(context));

        // The badge is hidden in the else branch so a recycled item does not show another
        // challenge's badge.
        if (challenge.isPocket) {

            challengeWidgetViewHolder.getBinding().participedIndicator.setBackground(context.getResources().getDrawable(R
                    .drawable.bg_mark_challenge));
            challengeWidgetViewHolder.getBinding().participedIndicator.setText(context.getResources().getString(R.string
                    .CHALLENGE_PARTICIPATED));
            challengeWidgetViewHolder.getBinding().participedIndicator.setVisibility(View.VISIBLE);
        } else {
            challengeWidgetViewHolder.getBinding().participedIndicator.setVisibility(View.GONE);
        }

        challengeWidgetViewHolder.getBinding().itemChallengeTitle.setText(challenge.title);

        BitmapsUtils.GlideLoadImage(challengeWidgetViewHolder.getBinding().itemChallengeBg.getContext(),
                challenge.getChallengeTitImage(), R.drawable.not_found_drawable, challengeWidgetViewHolder.getBinding()
                        .itemChallengeBg,
                null, null, true, true, null);

        // The handler captures the challenge read in this bind, so a tap reports that item's data.
        challengeWidgetViewHolder.getBinding().itemChallengeContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                listener.onClickChallenge(challenge);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list comes from filterOtherChallenges, which never returns null, so the count is
        // always its size.
        return challenges != null ? challenges.size() : 0;
    }

    class ChallengeWidgetViewHolder extends RecyclerView.ViewHolder {
        private ChallengeWidgetItemLayoutBinding binding;

        ChallengeWidgetViewHolder(ChallengeWidgetItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ChallengeWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
