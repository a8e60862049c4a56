/*
 * Shows a challenge's attachments as a row of images, one item per attachment. Each item loads the
 * attachment's URL through BitmapsUtils.GlideLoadImage and falls back to not_found_drawable. The
 * adapter has one view type and no click handling, and it reads the list it was given without
 * copying it.
 */
package com.caltemex.features.challenges.fragments.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ChallengeCarruselItemLayoutBinding;
import com.caltemex.global.models.Attachments;

import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;

public class ChallengeCarruselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Attachments> attachments;

    public ChallengeCarruselAdapter(List<Attachments> attachments) {

        this.attachments = attachments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        ChallengeCarruselItemLayoutBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.challenge_carrusel_item_layout, parent, false);

        ChallengeCarruselAdapter.ChallengeCarruselViewHolder viewHolder = new ChallengeCarruselAdapter
                .ChallengeCarruselViewHolder(itemBinding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The URL is read by the holder's adapter position at bind time, so the list must not
        // change without the matching notify call.
        String image = attachments.get(holder.getAdapterPosition()).getUrl();

        ChallengeCarruselViewHolder challengeCarruselViewHolder = (ChallengeCarruselViewHolder) holder;

        // The image view's own context is handed to the loader, and not_found_drawable is the
        // fallback resource passed along with the URL.
        BitmapsUtils.GlideLoadImage(
                challengeCarruselViewHolder.getBinding().imgChallengeCarrusel.getContext(), image,

                R.drawable.not_found_drawable, challengeCarruselViewHolder.getBinding().imgChallengeCarrusel,
                null, null, true, true, null);
    }

    @Override
    public int getItemCount() {
        // A null attachment list gives an empty carousel.
        return attachments != null ? attachments.size() : 0;
    }


    /**
     * Holds the item binding so onBindViewHolder can reach the image view without looking it up
     * again.
     */
    class ChallengeCarruselViewHolder extends RecyclerView.ViewHolder {

        private ChallengeCarruselItemLayoutBinding binding;

        ChallengeCarruselViewHolder(ChallengeCarruselItemLayoutBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public ChallengeCarruselItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
