/*
 * Shows one event. onCreate takes the event from the extras, or else fetches it by id through the
 * view model with the loader shown until the event or an error arrives; with neither key the
 * screen closes. showEvent sets up the collapsing toolbar, binds the fields (hiding rows that have
 * no data) and logs the opening, and it must run only once event is set. Sharing first checks the
 * external storage read permission, shows an explanatory alert only the first time, and once the
 * permission is granted passes the header image view with the title and description to ShareUtils.
 */
package com.caltemex.features.events.activities.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityEventDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.events.activities.viewmodel.EventsDetailViewModel;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.CalendarEvent;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.Date;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Detail of one event. Opened with the event itself (EVENT_DETAIL_KEY, from the list and widget) or
 * with its id (EVENT_ID_KEY, from a push), in which case it is fetched first.
 */
public class EventsDetailActivity extends BaseActivity {

    public static final String EVENT_DETAIL_KEY = "EVENT_DETAIL_KEY";
    public static final String EVENT_ID_KEY = "EVENT_ID_KEY";
    public static final String EVENT_ORIGIN = "EVENT_ORIGIN";

    private ActivityEventDetailBinding binding;
    private EventsDetailViewModel viewModel;
    /**
     * Set from the extras or by loadEventById; showEvent and everything it triggers read it, so
     * they run only after it is set.
     */
    private CalendarEvent event;
    /**
     * Kept as the string from the extras and parsed to an int only when the fetch starts.
     */
    private String eventId;
    /**
     * Used only as originItemType in the opening log.
     */
    private String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(EventsDetailViewModel.class);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            event = extras.getParcelable(EVENT_DETAIL_KEY);
            eventId = extras.getString(EVENT_ID_KEY);
            origin = extras.getString(EVENT_ORIGIN);
        }

        // The parcel has priority: when both keys are present, the id is ignored.
        if (event != null) {
            showEvent();
        } else if (eventId != null) {
            loadEventById(eventId);
        } else {
            finish();
        }
    }

    private void loadEventById(String id) {
        showLoader(true);
        viewModel.getError().observe(this, this::handleError);
        // Null values are skipped, so the loader stays up until a real event or an error arrives.
        viewModel.getEventById(getApplicationContext(), Integer.parseInt(id)).observe(this, loaded -> {
            if (loaded != null) {
                event = loaded;
                showEvent();
                showLoader(false);
            }
        });
    }

    /**
     * 401 logs out, 409 restarts, any other error closes the screen (there is nothing to show).
     */
    private void handleError(Integer error) {
        if (error != null) {
            if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                finish();
            }
        }
        // The loader is hidden even when the error value is null.
        showLoader(false);
    }

    private void showEvent() {
        setupToolbar();
        bindEvent();
        logOpenScreen();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbEventDetailToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        binding.tbEventDetailToolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (binding.tbEventDetailToolbar.getNavigationIcon() != null) {
            // SRC_ATOP with white keeps the icon's shape and replaces its colour.
            binding.tbEventDetailToolbar.getNavigationIcon().setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        }
        // The expanded title is transparent; a visible title appears only through the offset
        // listener below.
        binding.collapsingEvent.setExpandedTitleColor(Color.TRANSPARENT);
        // The share button floats over the header and hides once the header has scrolled away.
        binding.appBarEvent.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            // Offsets run from 0 down to minus the total scroll range: with a range of 400 px, an
            // offset of -400 sets the title and hides the share button, and -399 clears the title
            // and shows the button again.
            if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                binding.collapsingEvent.setTitle(event.getTitle());
                binding.fabShareUnique.hide();
            } else {
                binding.collapsingEvent.setTitle("");
                binding.fabShareUnique.show();
            }
        });
        binding.fabShareUnique.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                checkShareEvent();
            }
        });
    }

    private void bindEvent() {
        // The header URL is used only if it matches WEB_URL; otherwise null is passed together
        // with not_found_drawable.
        BitmapsUtils.GlideLoadImage(getApplicationContext(),
                PatternUtils.match(Patterns.WEB_URL, event.getImgHeader()) ? event.getImgHeader() : null,
                R.drawable.not_found_drawable, binding.ivHeaderEvent, null, null, true, true, null);

        binding.tvEventTitle.setText(event.getTitle());
        binding.tvEventAuthor.setText(event.getAuthor());
        // The category and its separator show together, and only when the type has a non-empty
        // name.
        if (event.getType() != null && !StringUtils.isEmptyOrNull(event.getType().getName())) {
            binding.tvCategSeparator.setVisibility(View.VISIBLE);
            binding.tvEventCategory.setVisibility(View.VISIBLE);
            binding.tvEventCategory.setText(event.getType().getName());
        } else {
            binding.tvCategSeparator.setVisibility(View.GONE);
            binding.tvEventCategory.setVisibility(View.GONE);
        }
        binding.tvEventExpireDate.setText(buildDateText());

        // Without an organizer, its row and the assist separator are both hidden.
        if (!StringUtils.isEmptyOrNull(event.getOrganizer())) {
            binding.lyEventOrganiza.setVisibility(View.VISIBLE);
            binding.tvEventOrganizaText.setText(event.getOrganizer());
        } else {
            binding.lyEventOrganiza.setVisibility(View.GONE);
            binding.vSeparatorAssist.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmptyOrNull(event.getDescription())) {
            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Evento", event.getId(), event.getTitle(), event.getDescription());
            binding.tvEventDescText.setText(HtmlParser.setTextViewHTML(params, this, WebViewActivity.class, "Produccion", false, true));
            // The parsed HTML holds link spans, and LinkMovementMethod is what makes taps on them
            // respond.
            binding.tvEventDescText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.lyEventDescription.setVisibility(View.GONE);
        }

        // The link must be non-null and match WEB_URL; a tap wraps it in a new BaseItem and
        // navigates to the "webviewExternal" destiny.
        if (event.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, event.getUrl())) {
            binding.rlMoreInfo.setVisibility(View.VISIBLE);
            binding.rlMoreInfo.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    BaseItem item = new BaseItem();
                    item.setUrl(event.getUrl());
                    NavigationManager.navigateToDestiny(EventsDetailActivity.this, "webviewExternal", item);
                }
            });
        } else {
            binding.rlMoreInfo.setVisibility(View.GONE);
            binding.vSeparatorMoreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The same wording as the events list: one day with its hours, or start and end date.
     */
    private String buildDateText() {
        Date start = DateUtils.getServiceDateInMilis(event.getStartsAt());
        Date end = DateUtils.getServiceDateInMilis(event.getEndsAt());
        // If either date fails to parse, the date line is left empty.
        if (start == null || end == null) {
            return "";
        }
        // Two dates that print the same in READABLE_FORMAT (case ignored) count as one day and
        // give "<day> | <start hour> - <end hour>"; otherwise both full dates with hours are
        // joined.
        if (DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), start)
                .equalsIgnoreCase(DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT.getValue(), end))) {
            return String.format("%s | %s - %s",
                    DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_DAYWEEK_DAYMONTH_MONTH.getValue(), start),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), start),
                    DateUtils.getDateFormat(DateUtils.DateFormat.FORMAT_ONLY_HOUR.getValue(), end));
        }
        return String.format("%s  a  %s",
                DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), start),
                DateUtils.getDateFormat(DateUtils.DateFormat.READABLE_FORMAT_FULL_MONTH_HOUR.getValue(), end));
    }

    private void checkShareEvent() {
        // With the permission already granted the event is shared at once; without it, the first
        // attempt shows the alert, whose accept button asks the system, and later attempts ask the
        // system directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        ActivityCompat.requestPermissions(EventsDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCustomButtonClicked() {
                    }
                }).setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE)).create().build()
                        .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
                // Marked as shown as soon as the alert is displayed, whether it is then accepted
                // or cancelled, so the next tap goes straight to the system request.
                AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }
        } else {
            shareEvent();
        }
    }

    private void shareEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(event.getId()));
        bundle.putString("name", event.getTitle());
        logAnalytics(bundle, "shareEvent");
        showLoader(true);
        // A null id becomes 0 in the share item, while the analytics bundle above receives the
        // text "null" from String.valueOf.
        ShareUtils.ShareItem item = new ShareUtils.ShareItem(event.getId() != null ? event.getId() : 0, event.getTitle(), event.getDescription());
        // The loader raised above is hidden by the lambda passed to ShareUtils.
        ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), item, binding.ivHeaderEvent, null, () -> showLoader(false));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.READ_PERMISSION_REQUEST_CODE) {
            // When granted the share goes ahead; when refused, a snackbar points to the app
            // settings.
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                shareEvent();
            } else {
                NavigationManager.showSettingsSnackBar(binding.coordinatorEvent, this,
                        getString(R.string.SNACKBAR_READ_PERMISSION), getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "eventDetail");
        bundle.putString("identifier", String.valueOf(event.getId()));
        bundle.putString("name", event.getTitle());
        // Null when the launcher set no EVENT_ORIGIN extra.
        bundle.putString("originItemType", origin);
        logAnalytics(bundle, "openScreen");
    }
}
