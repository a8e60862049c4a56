/*
 * Turns each programme of an event into a list row. Opening and closing times arrive as seconds,
 * are converted to milliseconds and formatted in the event's timezone and the device language. A
 * date header is shown when a row's formatted opening date differs from the row above it. The HTML
 * description is parsed into the description view, and the row's forward indicator is tinted with
 * the symposium's primary colour. A tap on the row content reaches the click listener given at
 * construction, which the programme fragment fills with itself.
 */
package net.cyritro.dynsymposium.ui.fragments.programme.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.databinding.SymProgrammeListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.programme.interfaces.SymIProgrammeClickListener;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

/**
 * Shows one row per programme, labelling a date header only on the first row of the list for
 * each opening date.
 */
public class SymProgrammesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Stored as passed in; getItemCount and hasProgrammes treat null as empty, while
     * onBindViewHolder indexes the list directly and also reads the row before the current one.
     */
    private List<SymEventDetails.Programme> programmes;
    /**
     * Passed unchanged to every SymDateUtils call in onBindViewHolder, so the header date, the
     * hours and the day comparison all use the same zone.
     */
    private String timezone;
    private SymIProgrammeClickListener clickListener;

    // Dates whose header has already been shown
    private HashSet<String> displayedDates = new HashSet<>();

    public SymProgrammesAdapter(Activity activity, List<SymEventDetails.Programme> programmes, String timezone,
                                SymIProgrammeClickListener clickListener) {
        this.activity = activity;
        this.programmes = programmes;
        this.timezone = timezone;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the row's binding so that onBindViewHolder can reach its views without looking each
     * one up.
     */
    class ProgrammeViewHolder extends RecyclerView.ViewHolder {

        private SymProgrammeListItemLayoutBinding binding;

        ProgrammeViewHolder(SymProgrammeListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymProgrammeListItemLayoutBinding getBinding() {
            return binding;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymProgrammeListItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.sym_programme_list_item_layout, parent,
                false);
        return new ProgrammeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position, not the position argument, picks the programme, and the
        // same index is used for the previous-row lookup below.
        int pos = holder.getAdapterPosition();
        SymEventDetails.Programme programme = programmes.get(pos);
        ProgrammeViewHolder viewHolder = (ProgrammeViewHolder) holder;
        SymProgrammeListItemLayoutBinding binding = viewHolder.getBinding();

        // openingDate and closingDate hold seconds as text: Long.valueOf parses them and the
        // product gives milliseconds, so "3600" becomes 3600000. Text that is not a number throws
        // NumberFormatException while binding.
        long openingDateMillis = Long.valueOf(programme.openingDate) * 1000;
        long closingDateMillis = Long.valueOf(programme.closingDate) * 1000;

        // Uses the SYMP2_DATE_FORMAT string resource. The result becomes the header text and is
        // also the value compared with the previous row's date.
        String openingDate = SymDateUtils.getLocaleDateString(openingDateMillis,
                activity.getString(R.string.SYMP2_DATE_FORMAT),
                Locale.getDefault().getLanguage(), timezone);

        String openingHour = SymDateUtils.getLocaleDateString(openingDateMillis, "HH:mm",
                Locale.getDefault().getLanguage(), timezone);

        String closingHour;
        // Only the days of the month are compared. When they match, the range reads like "09:00 -
        // 11:30". When they differ, the closing part adds the day and month, like "22:00 - 02 Mar
        // 01:00".
        int openingDay = SymDateUtils.getDayOfMonth(openingDateMillis, timezone);
        int closingDay = SymDateUtils.getDayOfMonth(closingDateMillis, timezone);
        if (openingDay == closingDay) {
            closingHour = SymDateUtils.getLocaleDateString(closingDateMillis, "HH:mm",
                    Locale.getDefault().getLanguage(), timezone);
        } else {
            closingHour = SymDateUtils.getLocaleDateString(closingDateMillis, "dd MMM HH:mm",
                    Locale.getDefault().getLanguage(), timezone);
        }

        // The header is shown only when this row's date differs from the previous row's date, and
        // is hidden otherwise, so recycled views never keep a stale header.
        boolean firstOfDate = pos == 0 || !openingDate.equals(SymDateUtils.getLocaleDateString(
                Long.valueOf(programmes.get(pos - 1).openingDate) * 1000,
                activity.getString(R.string.SYMP2_DATE_FORMAT),
                Locale.getDefault().getLanguage(), timezone));
        if (firstOfDate) {
            binding.tvProgrammeDate.setText(openingDate);
            binding.tvProgrammeDate.setVisibility(View.VISIBLE);
            displayedDates.add(openingDate);
        } else {
            binding.tvProgrammeDate.setVisibility(View.GONE);
        }

        // closingHour already carries the day and month when the programme ends on another day, so
        // both cases are joined by the same dash.
        String programmeTime =
                String.format("%s - %s",
                        openingHour,
                        closingHour);

        binding.tvProgrammeTime.setText(programmeTime);
        binding.tvProgrammeTitle.setText(programme.title);
        // setTextViewHTML takes these parameters along with the activity, SymWebviewBaseActivity,
        // the environment string from the Symposium instance and two flags. Its result is set
        // directly as the description text.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("symposium", "", programme.title, programme.description);
        binding.tvProgrammeDescription.setText(HtmlParser.setTextViewHTML(params, activity, SymWebviewBaseActivity.class, Symposium.getInstance(activity).getStringRes().getEnvironment(), false, true));

        // Runs on every bind. getColor turns the primary colour resource id from Symposium into a
        // colour value, and ColorStateList.valueOf applies that one value to all states.
        binding.flNavListNext.setBackgroundTintList(
                ColorStateList.valueOf(
                        activity.getResources().getColor(
                                Symposium.getInstance(activity).getColourRes().getColorPrimary()
                        )
                )
        );

        // The lambda captures this row's programme. Because a recycled view gets a new listener on
        // each bind, it reports the item it was last bound to.
        binding.itemProgrammeContent.setOnClickListener(view -> notifyProgrammeClick(programme, view));
    }

    /**
     * Hands only the tapped programme to the listener supplied at construction.
     */
    private void notifyProgrammeClick(SymEventDetails.Programme programme, View view) {
        clickListener.onClickProgramme(programme);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView shows nothing instead of calling into
        // onBindViewHolder.
        return programmes != null ? programmes.size() : 0;
    }

    /**
     * True only for a list that is non-null and non-empty. The fragment checks it before it
     * attaches the adapter.
     */
    public boolean hasProgrammes() {
        return programmes != null ? programmes.size() > 0 : false;
    }
}
