/*
 * A RecyclerView adapter that lists sponsors with a logo, a name and a click that opens the
 * sponsor's link in the in-app web view activity. A picture without its own base URL is treated as
 * a file name under the sponsors folder of the site's base URL. A picture with its own base URL is
 * used as given. Either way the scheme is then switched to https before the image loads with a
 * placeholder drawable. The activity passed in serves both image loading and navigation.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymSponsorListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymSponsorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<SymEventDetails.Sponsor> sponsors;
	private String baseUrl;
	private Activity activity;

	public SymSponsorsAdapter(Activity activity, List<SymEventDetails.Sponsor> sponsors, String baseUrl) {
		this.activity = activity;
		this.sponsors = sponsors;
		this.baseUrl = baseUrl + "/_files/sponsors/";
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		SymSponsorListItemLayoutBinding binding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.getContext()),
			R.layout.sym_sponsor_list_item_layout,
			parent,
			false
		);

		return new SponsorViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SymEventDetails.Sponsor sponsor = sponsors.get(holder.getAdapterPosition());
		SymSponsorListItemLayoutBinding binding = ((SponsorViewHolder) holder).getBinding();

		// No image request is made when the picture is empty or null.
		if (!StringUtils.isEmptyOrNull(sponsor.picture)) {
			// An empty base URL extracted from the picture marks it as relative. "logo.png"
			// becomes ".../_files/sponsors/logo.png", while a full URL is kept unchanged.
			String sponsorUrl = StringUtils.isEmptyOrNull(SymUrlUtils.getBaseUrlFromString(sponsor.picture))
				? baseUrl + sponsor.picture
				: sponsor.picture;
			// The scheme is switched to https for both relative and full URLs before loading.
			sponsorUrl = SymUrlUtils.changeUrlProtocol(sponsorUrl, "https");
			BitmapsUtils.GlideLoadImage(activity, sponsorUrl, R.mipmap.symposium_pattern, binding.ivSponsor, null, null, true, false, null);
		}
		// The listener is set again on every bind, so a recycled row always opens the sponsor it
		// currently shows.
		binding.ivSponsor.setOnClickListener(view -> onSponsorClicked(sponsor, view));
		binding.ivSponsor.setContentDescription(sponsor.name);
		binding.tvSponsorName.setText(sponsor.name);
	}

	private void onSponsorClicked(SymEventDetails.Sponsor sponsor, View view) {
		// Sponsors without a link ignore clicks. Otherwise the web view opens with the sponsor
		// name as its title and the toolbar shown.
		if (!StringUtils.isEmptyOrNull(sponsor.link)) {
			Bundle bundle = new Bundle();
			bundle.putString(SymWebviewBaseActivity.WEBVIEW_TITLE, sponsor.name);
			bundle.putString(SymWebviewBaseActivity.WEBVIEW_URL, sponsor.link);
			bundle.putBoolean(SymWebviewBaseActivity.HIDE_TOOLBAR, false);
			SymNavigationManager.getInstance(activity).navigateToActivity(activity, SymWebviewBaseActivity.class, bundle);
		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		return (sponsors != null) ? sponsors.size() : 0;
	}

	public boolean hasSponsors() {
		return sponsors != null && sponsors.size() > 0;
	}

	class SponsorViewHolder extends RecyclerView.ViewHolder {
		private SymSponsorListItemLayoutBinding binding;

		SponsorViewHolder(@NonNull SymSponsorListItemLayoutBinding itemView) {
			super(itemView.getRoot());
			binding = itemView;
		}

		public SymSponsorListItemLayoutBinding getBinding() {
			return binding;
		}
	}
}
