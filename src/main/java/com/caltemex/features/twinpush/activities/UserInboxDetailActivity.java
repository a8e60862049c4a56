/*
 * Shows one push notification on its own screen. onCreate calls setupLayout, which reads a
 * serialized PushNotification from the NOTIF_DETAIL_MODE extra and, only when that key exists,
 * inflates the layout, sets up the toolbar and fills in the date, title, HTML body, optional link
 * row and optional banner image; afterwards it logs an openScreen event. A collapsing app bar
 * shows the title in the toolbar only once the header is scrolled almost closed, with its colour
 * picked from the dark-mode setting. A tap on the link row opens the rich URL through
 * NavigationManager.
 */
package com.caltemex.features.twinpush.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.databinding.ActivityUserInboxDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;

import org.ocpsoft.prettytime.PrettyTime;

public class UserInboxDetailActivity extends BaseActivity {
    /**
     * PUBLIC STATIC FINAL ATTRIBUTES
     */
    public static final String TAG = "UserInboxDetailActivity";
    /**
     * Intent extra key holding the serialized PushNotification; whether it is present decides if
     * anything is shown.
     */
    public static final String NOTIF_DETAIL_MODE = "NOTIF_DETAIL_MODE";
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";
    /**
     * PRIVATE ATTRIBUTES
     */
    private ActivityUserInboxDetailBinding binding;
    private Bundle extras;
    private PushNotification notification;

    public static UserInboxDetailActivity newInstance() {

        return new UserInboxDetailActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics event is logged after setupLayout, even when the extra was missing and no
        // content view was set.
        super.onCreate(savedInstanceState);
        setupLayout();
        logScreenOpened();
    }

    //ANALYTICS
    private void logScreenOpened() {
        // This only logs the "openScreen" analytics event for the notification
        // detail.
        Bundle eventBundle = new Bundle();
        eventBundle.putString("screenName", "notificationDetail");
        logAnalytics(eventBundle, "openScreen");
    }

    /**
     * Método para configurar el layout que se va a mostrar
     *
     */
    private void setupLayout() {
        // Gets the extras from the Intent, to know if there is some param to manage
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            if (extras != null)
                if (extras.containsKey(NOTIF_DETAIL_MODE)) {
                    // The layout is inflated only here, so without the NOTIF_DETAIL_MODE key
                    // binding stays null and the screen has no content.
                    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_inbox_detail);
                    // Obtiene la notificacion seleccionada
                    notification = (PushNotification) extras.getSerializable(NOTIF_DETAIL_MODE);
                    // notification is assigned before these calls because both
                    // bindNotificationContent and the offset listener registered by setupToolbar
                    // read it.
                    setupToolbar();
                    bindNotificationContent();
                }
        }
    }

    private void bindNotificationContent() {
        // A null extra value leaves the toolbar in place but the content views unfilled.
        if (notification != null) {
            PrettyTime prettyTime = new PrettyTime(new Date());
            Locale currentLocale = Locale.getDefault();
            prettyTime.setLocale(currentLocale);
            // Unlike the inbox list, the date is used as given, with no conversion from seconds to
            // milliseconds.
            binding.tvDateFromTo.setText(prettyTime.format(new Date((notification.getDate().getTime()))));
            binding.tvUserNotificationTitle.setText(notification.getTitle());
            // LinkMovementMethod makes the link spans produced by HtmlParser respond to taps.
            binding.tvUserNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());
            // rich url
            if (notification.getRichURL() != null && PatternUtils.match(Patterns.WEB_URL, notification.getRichURL())) {
                // The link row is wired and shown only when the rich URL is non-null and matches
                // Patterns.WEB_URL; otherwise it is made INVISIBLE, which keeps its space in the
                // layout.
                binding.rlUserNotificationUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is wrapped in a BaseItem and handed to NavigationManager with
                        // the destination "webviewExternal".
                        BaseItem mBaseInfoItem = new BaseItem();
                        mBaseInfoItem.setUrl(notification.getRichURL());
                        NavigationManager.navigateToDestiny(UserInboxDetailActivity.this, "webviewExternal", mBaseInfoItem);
                    }
                });
                binding.rlUserNotificationUrl.setVisibility(View.VISIBLE);
            } else
                binding.rlUserNotificationUrl.setVisibility(View.INVISIBLE);


            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("notification", notification.getId(), notification.getTitle(), notification.getMessage());
            // The body goes through the same HtmlParser call as the inbox rows, with
            // WebViewActivity as the link target class.
            binding.tvUserNotificationBody.setText(HtmlParser.setTextViewHTML(textViewParams, this, WebViewActivity.class, "Produccion", true, true));
            // Load banner image
            String url_image = (String) notification.getCustomProperties().get("url_image");
            // The banner stays in its layout state unless the url_image custom property is
            // non-empty, in which case it is made visible and loaded through
            // BitmapsUtils.GlideLoadImage.
            if (!StringUtils.isEmptyOrNull(url_image)) {
                binding.imgNotifUserInbox.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(this, url_image, R.drawable.not_found_drawable, binding.imgNotifUserInbox, null, null, false, false, null);
            }
        }
    }

    /**
     * Configura la toolbar y la cabecera colapsable
     */
    private void setupToolbar() {
        // The toolbar must become the support action bar before getSupportActionBar is used;
        // requireNonNull turns a missing bar into an immediate NullPointerException.
        setSupportActionBar(binding.tbUserNotificationDetailToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Set title as an empty string to avoid the default title, which would be shown
        // in a different way for separation between collapsingToolbar and the toolbar
        getSupportActionBar().setTitle("");
        // Tints the back arrow with appCrueColorPrimary using SRC_ATOP; requireNonNull expects the
        // toolbar to have a navigation icon by this point.
        Objects.requireNonNull(binding.tbUserNotificationDetailToolbar.getNavigationIcon()).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        // The toolbar's back arrow behaves like the system back button.
        binding.tbUserNotificationDetailToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        binding.userNotificationAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        // The expanded title is transparent, and onOffsetChanged switches the collapsed title
        // colour as the header scrolls.
        binding.userNotificationCollapsing.setExpandedTitleColor(Color.TRANSPARENT);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with a total scroll range of 300 and a title view 60 high, the toolbar title
        // appears once the absolute offset reaches 240.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - binding.tvUserNotificationTitle.getHeight()) {
            binding.userNotificationCollapsing.setTitle(notification.getTitle());
            // White in dark mode and black otherwise, so the collapsed title contrasts with the
            // toolbar.
            if (Global.isDarkModeEnabled(this))
                binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.WHITE);
            else
                binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
        } else {
            // While the header is still mostly expanded, the collapsed title is drawn transparent
            // so it does not show.
            binding.userNotificationCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);
        }
    }
}
