/*
 * A RecyclerView adapter that shows each event date as a row with its title and a start and end
 * range. The range is formatted in the device language and the event timezone given to the
 * constructor. Rows are inflated through data binding, and the view holder keeps the binding so
 * onBindViewHolder can fill it without looking up views.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymDateListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

public class SymDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<SymEventDetails.Date> dates;
	private String timezone;

	public SymDatesAdapter(List<SymEventDetails.Date> dates, String timezone) {
		this.dates = dates;
		this.timezone = timezone;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		SymDateListItemLayoutBinding binding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.getContext()),
			R.layout.sym_date_list_item_layout,
			parent,
			false
		);

		return new DateViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Reads the row through getAdapterPosition, the holder's current position, rather than the
		// position parameter.
		SymEventDetails.Date date = dates.get(holder.getAdapterPosition());
		SymDateListItemLayoutBinding binding = ((DateViewHolder) holder).getBinding();
		// The stored value is multiplied by 1000 to get milliseconds, in long arithmetic after
		// Long.valueOf. For example, 1,700,000,000 becomes 1,700,000,000,000.
		String dateIni = SymDateUtils.getLocaleDateString((Long.valueOf(date.dateIni) * 1000), "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), timezone);
		String dateEnd = SymDateUtils.getLocaleDateString((Long.valueOf(date.dateEnd) * 1000), "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), timezone);
		// An end value of 0 shows only the start, as "05 Mar 2024, 10:00", instead of a range.
		binding.itemDateRange.setText((date.dateEnd != 0) ? String.format("%s - %s", dateIni, dateEnd) : dateIni);
		binding.itemDateTitle.setText(date.title);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows rather than failing.
		return (dates != null) ? dates.size() : 0;
	}

	/**
	 * True only for a non-null, non-empty list, which lets the caller decide whether to show the
	 * section.
	 */
	public boolean hasDates() {
		return dates != null && dates.size() > 0;
	}

	class DateViewHolder extends RecyclerView.ViewHolder {
		private SymDateListItemLayoutBinding binding;

		DateViewHolder(@NonNull SymDateListItemLayoutBinding itemView) {
			super(itemView.getRoot());
			binding = itemView;
		}

		public SymDateListItemLayoutBinding getBinding() {
			return binding;
		}
	}
}
