/*
 * Shows one programme entry passed in through the intent: its date, its time range in the given
 * timezone, its title and an HTML description. onCreate inflates the layout and reads the extras,
 * which finish the activity when no programme is present, and stops there in that case. Otherwise
 * it sets up the back toolbar and binds the fields. The opening and closing values are epoch
 * seconds held as strings; they are turned into milliseconds and formatted in the default
 * language.
 */
package net.cyritro.dynsymposium.ui.activities.programme.mvvm.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityProgrammeBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

public class SymProgrammeActivity extends SymBaseActivity {

    public static final String TAG = SymProgrammeActivity.class.getSimpleName();

    /**
     * Intent extra keys: callers put a Serializable SymEventDetails.Programme under PROGRAMME_ARG
     * and a timezone string under TIMEZONE_ARG.
     */
    public static final String PROGRAMME_ARG = "programme";
    public static final String TIMEZONE_ARG = "timezone";

    private SymActivityProgrammeBinding binding;

    private SymEventDetails.Programme programme;
    private String timezone;

    public SymProgrammeActivity() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_programme);
        readIntentExtras();
        // readIntentExtras has already called finish(); returning here keeps bindProgramme from
        // dereferencing a null programme.
        if (programme == null) {
            return;
        }
        setupViews();
    }

    private void setupViews() {
        setupToolbar();
        bindProgramme();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbProgrammeToolbar);

        ActionBar actionBar = getSupportActionBar();
        // Back navigation is wired only when both the bound toolbar and the resulting action bar
        // exist.
        if (binding.tbProgrammeToolbar != null && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            binding.tbProgrammeToolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void bindProgramme() {
        // Seconds are parsed from the string and scaled to milliseconds, e.g. "90" becomes 90000;
        // text that is not a number makes Long.valueOf throw NumberFormatException.
        long openingTimestamp = Long.valueOf(programme.openingDate) * 1000;
        long closingTimestamp = Long.valueOf(programme.closingDate) * 1000;

        String openingDate = SymDateUtils.getLocaleDateString(
                openingTimestamp,
                getString(R.string.SYMP2_DATE_FORMAT),
                Locale.getDefault().getLanguage(),
                timezone);

        String openingTime = SymDateUtils.getLocaleDateString(
                openingTimestamp,
                "HH:mm",
                Locale.getDefault().getLanguage(),
                timezone);

        // Day-of-month values are computed in the passed timezone, so the same-day test matches
        // what the user sees, not the device zone.
        int openingDay = SymDateUtils.getDayOfMonth(openingTimestamp, timezone);
        int closingDay = SymDateUtils.getDayOfMonth(closingTimestamp, timezone);

        String closingTime;

        // On the same day only the closing hour is shown, e.g. "10:00 - 12:30"; otherwise the
        // closing part also carries day and short month, as in "10:00 - 02 <month> 09:00".
        if (openingDay == closingDay) {
            closingTime = SymDateUtils.getLocaleDateString(
                    closingTimestamp,
                    "HH:mm",
                    Locale.getDefault().getLanguage(),
                    timezone);
        } else {
            closingTime = SymDateUtils.getLocaleDateString(
                    closingTimestamp,
                    "dd MMM HH:mm",
                    Locale.getDefault().getLanguage(),
                    timezone);
        }

        binding.tvProgrammeDate.setText(openingDate);
        binding.tvProgrammeTime.setText(String.format("%s - %s", openingTime, closingTime));
        binding.tvProgrammeTitle.setText(programme.title);

        // The description is handed to HtmlParser with this activity and
        // SymWebviewBaseActivity.class, and the returned text is what the view displays.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                "symposium",
                "",
                "",
                programme.description);

        binding.tvProgrammeDescription.setText(
                HtmlParser.setTextViewHTML(
                        params,
                        this,
                        SymWebviewBaseActivity.class,
                        Symposium.getInstance(this).getStringRes().getEnvironment(),
                        false,
                        true));
    }

    /**
     * Fills programme and timezone from the extras; timezone may stay null if its key is absent. A
     * missing bundle or programme ends the activity.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            final Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                programme = (SymEventDetails.Programme) extras.getSerializable(PROGRAMME_ARG);
                timezone = extras.getString(TIMEZONE_ARG);
            }
        }

        if (programme == null) {
            finish();
        }
    }
}
