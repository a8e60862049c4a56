/*
 * Binds each Locale to a row and marks one row as selected, using the primary colour and a visible
 * tick. Until a row is tapped, the marked row is the one whose code matches the language persisted
 * in LocaleHelper when the adapter was built. A tap on a row whose code differs from the current
 * language moves the mark to that row, redraws every row and passes the locale to the listener.
 */
package com.caltemex.features.settings.activities.languages;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemEditLanguagesBinding;
import com.caltemex.global.models.Locale;

import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final ILangsClickListener listener;
  private final List<Locale> locales;
  private final Activity activity;
  /**
   * Read once from LocaleHelper in the constructor. It is set to "" on a tap, so from then on the
   * highlight follows selectedPosition.
   */
  private String persistedLanguage;

  /**
   * Stays at -1 until a row is tapped.
   */
  private int selectedPosition = -1;

  public LanguagesAdapter(
      Activity activity, ILangsClickListener listener, List<Locale> locales) {
    this.listener = listener;
    this.locales = locales;
    this.activity = activity;
    this.persistedLanguage =
        LocaleHelper.getInstance(this.activity)
            .getPersistedData();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemEditLanguagesBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_edit_languages,
            parent,
            false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final Locale locale = locales.get(holder.getAdapterPosition());

    ItemEditLanguagesBinding binding = ((ViewHolder) holder).getBinding();

    // The tapped row takes priority, then a match with the persisted language, then the default
    // colour. Example: the persisted language is "es" and row 2 is tapped. selectedPosition
    // becomes 2 and persistedLanguage is cleared, so only row 2 is highlighted.
    if (selectedPosition == holder.getAdapterPosition()) {
      binding.itemEditLangsTitle.setTextColor(
          activity.getResources().getColor(R.color.appCrueColorPrimary));
      binding.itemEditLangsSelected.setVisibility(View.VISIBLE);
    } else if (persistedLanguage.equals(locale.code)) {
      binding.itemEditLangsTitle.setTextColor(
          activity.getResources().getColor(R.color.appCrueColorPrimary));
      binding.itemEditLangsSelected.setVisibility(View.VISIBLE);
    } else {
      boolean darkModeActive = Global.isDarkModeEnabled(activity);
      if (darkModeActive) {
        binding.itemEditLangsTitle.setTextColor(Color.WHITE);
      } else {
        binding.itemEditLangsTitle.setTextColor(Color.BLACK);
      }
      binding.itemEditLangsSelected.setVisibility(View.GONE);
    }
    binding.itemEditLangsTitle.setText(locale.name);

    binding.llItemLang.setOnClickListener(
        new OnSafeClickListener() {
          @Override
          public void onSafeClick(View v) {
            // Tapping the language that is already in use does nothing.
            if (!locale.code.equals(
                LocaleHelper.getInstance(activity).getLanguage())) {
              selectedPosition = position;
              persistedLanguage = "";
              // A full refresh is used because two rows change: the one that was highlighted and
              // the one now tapped.
              notifyDataSetChanged();
              listener.selectLang(locale);
            }
          }
        });
  }

  @Override
  public int getItemCount() {
    // A null locale list shows as an empty list.
    if (locales != null) return locales.size();
    else return 0;
  }

  /**
   * Keeps the row's binding so onBindViewHolder can reach the row's views directly.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    private final ItemEditLanguagesBinding binding;

    ViewHolder(ItemEditLanguagesBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ItemEditLanguagesBinding getBinding() {
      return binding;
    }
  }
}
