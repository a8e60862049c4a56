/*
 * Turns each speaker into a list row with a picture, a name and a current location, and reports
 * taps on the row content to the click listener given at construction. When the speaker has a
 * picture, its URL goes through SymUrlUtils with "https" and is loaded by BitmapsUtils, with the
 * user icon drawable passed along. Otherwise any Glide request on the image view is cleared and
 * the user icon is set directly. Rows are inflated with data binding, and a null speaker list
 * counts as empty.
 */
package net.cyritro.dynsymposium.ui.fragments.speakers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymSpeakerListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.fragments.speakers.interfaces.SymISpeakersClickListener;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymSpeakersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored as passed in; getItemCount and hasSpeakers treat null as empty, while
     * onBindViewHolder indexes it directly.
     */
    private List<SymEventDetails.Speaker> speakers;

    private SymISpeakersClickListener clickListener;

    public SymSpeakersAdapter(Context context, List<SymEventDetails.Speaker> speakers, SymISpeakersClickListener clickListener) {
        this.context = context;
        this.speakers = speakers;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach its views without looking each
     * one up.
     */
    class SpeakerViewHolder extends RecyclerView.ViewHolder {

        private SymSpeakerListItemLayoutBinding binding;

        SpeakerViewHolder(SymSpeakerListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymSpeakerListItemLayoutBinding getBinding() {
            return binding;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymSpeakerListItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.sym_speaker_list_item_layout, parent,
                false);
        return new SpeakerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position, not the position argument, picks the speaker shown.
        int pos = holder.getAdapterPosition();
        SymEventDetails.Speaker speaker = speakers.get(pos);
        SpeakerViewHolder viewHolder = (SpeakerViewHolder) holder;
        SymSpeakerListItemLayoutBinding binding = viewHolder.getBinding();

        // Chooses between loading the speaker's picture and falling back to the default user icon.
        if (!StringUtils.isEmptyOrNull(speaker.picture)) {

            String pictureUrl = SymUrlUtils.changeUrlProtocol(speaker.picture, "https");

            // When no picture is set, no load happens and the default user icon is shown instead.
            BitmapsUtils.GlideLoadImage(context,
                    pictureUrl,
                    R.drawable.ic_user, binding.ivSpeaker,
                    null, null,
                    true, true,
                    null, true);
        } else {
            // Cancels a load still running for the speaker this view showed before.
            Glide.with(context).clear(binding.ivSpeaker);
            // Set after the clear, so the icon is what remains in the view once any earlier
            // request is cancelled.
            binding.ivSpeaker.setImageResource(R.drawable.ic_user);
        }

        // Name and location are set on every bind, so a recycled row never keeps the previous
        // speaker's text.
        binding.tvSpeakerName.setText(speaker.name);
        binding.tvSpeakerLocation.setText(speaker.currentLocation);

        // The lambda captures this row's speaker and is replaced on each bind, so taps always
        // report the item currently shown.
        binding.itemSpeakerContent.setOnClickListener(view -> notifySpeakerClick(speaker, view));
    }

    private void notifySpeakerClick(SymEventDetails.Speaker speaker, View view) {
        clickListener.onClickSpeaker(speaker);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView shows nothing instead of calling into
        // onBindViewHolder.
        return speakers != null ? speakers.size() : 0;
    }

    /**
     * True only for a list that is non-null and non-empty.
     */
    public boolean hasSpeakers() {
        return speakers != null ? speakers.size() > 0 : false;
    }
}
