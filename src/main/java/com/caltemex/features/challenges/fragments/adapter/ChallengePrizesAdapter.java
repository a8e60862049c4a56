/*
 * Lists a challenge's prizes, each with title, description, image and a "show more" button. When
 * the prize has a photo URL, the image is loaded through BitmapsUtils.GlideLoadImage. Otherwise a
 * local prize icon is shown, fitted and padded. Tapping the button hands that row's Prize to
 * IChallengePrizeClickListener, which decides what happens next.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengePrizeItemLayoutBinding;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.global.models.Prize;

import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengePrizesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Prize> prizes;
    private IChallengePrizeClickListener listener;
    private Context context;

    public ChallengePrizesAdapter(Context context, IChallengePrizeClickListener listener, List<Prize> prizes) {

        this.prizes = prizes;

        this.listener = listener;

        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ChallengePrizeItemLayoutBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.challenge_prize_item_layout, parent, false);

        ChallengePrizeViewHolder viewHolder = new ChallengePrizeViewHolder(itemBinding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The prize is read once per bind, and the click handler below reuses this same object.
        Prize prize = prizes.get(holder.getAdapterPosition());

        ChallengePrizeViewHolder challengePrizeHolder = (ChallengePrizeViewHolder) holder;

        challengePrizeHolder.getBinding().tvChallengeItemPrizeTitle.setText(prize.getTitle());

        challengePrizeHolder.getBinding().tvChallengeItemPrizeDesc.setText(prize.getDescription());

        // A null or empty URL takes the fallback branch, so the loader is only called with a
        // non-empty string.
        if (prize.getFotoUrl() != null && !prize.getFotoUrl().isEmpty()) {

            BitmapsUtils.GlideLoadImage(challengePrizeHolder.getBinding().imgChallengeItemPrize.getContext(), prize.getFotoUrl(),

                    R.drawable.not_found_drawable, challengePrizeHolder.getBinding().imgChallengeItemPrize,
                    null, null, true, true, null);

        } else {

            // FIT_CENTER keeps the whole icon visible inside the image bounds.
            challengePrizeHolder.getBinding().imgChallengeItemPrize.setScaleType(ImageView.ScaleType.FIT_CENTER);

            challengePrizeHolder.getBinding().imgChallengeItemPrize.setImageResource(R.drawable.ic_prize);

            // setPadding takes raw pixels, so the 16 is not scaled by screen density.
            challengePrizeHolder.getBinding().imgChallengeItemPrize.setPadding(16, 16, 16, 16);
        }


        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        challengePrizeHolder.getBinding().btnChallengePrizeShowMore.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                listener.onPrizeClicked(prize);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null prize list gives zero rows.
        return prizes != null ? prizes.size() : 0;
    }

    /**
     * Keeps the item binding so the bind code can reach the title, description, image and button.
     */
    class ChallengePrizeViewHolder extends RecyclerView.ViewHolder {

        private ChallengePrizeItemLayoutBinding binding;

        ChallengePrizeViewHolder(ChallengePrizeItemLayoutBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public ChallengePrizeItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
