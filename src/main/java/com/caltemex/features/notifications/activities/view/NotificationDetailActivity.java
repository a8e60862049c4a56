/*
 * Shows the detail screen for a standard or a commercial notification named by the launching
 * intent. readExtras fills the object, id and origin fields from the extras. onCreate then binds
 * an object that was passed in directly, or, when only an id was passed, asks
 * NotificationsDetailViewModel for it and binds it once its LiveData delivers. Each notification
 * type has its own binding, toolbar setup, content binding and analytics call, and each of these
 * reads fields that must already be set. Error codes from the view model lead to logout, restart
 * or closing the screen.
 */
package com.caltemex.features.notifications.activities.view;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityCommercialNotificationDetailBinding;
import com.caltemex.databinding.ActivityNotificationDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.notifications.activities.model.NotificationsDetailViewModel;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * @class NotificationDetailActivity()
 * Get the Data about the Notification Detail and show it in the UI.
 **/

public class NotificationDetailActivity extends BaseActivity {

    /**
     * Extra keys read in readExtras; a full object takes precedence over an id for
     * each notification type.
     */
    public static final String COMMERCIAL_NOTIFICATION_SELECTED_KEY = "COMMERCIAL_NOTIFICATION_DETAIL_KEY";
    /**
     * The value is read with getString and passed to Integer.parseInt before any request is made,
     * so it must be a decimal integer string or parsing throws NumberFormatException.
     */
    public static final String COMMERCIAL_NOTIFICATION_ID_KEY = "COMMERCIAL_NOTIFICATION_ID_KEY";
    /**
     * Optional; it goes into the analytics bundle unchanged as originItemType, or as null when the
     * key is absent.
     */
    public static final String COMMERCIAL_NOTIFICATION_ORIGIN = "COMMERCIAL_NOTIFICATION_ORIGIN";
    public static final String NOTIFICATION_SELECTED_KEY = "NOTIFICATION_DETAIL_KEY";
    /**
     * Follows the same parse rule as the commercial id key.
     */
    public static final String NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY";
    public static final String NOTIFICATION_ORIGIN = "NOTIFICATION_ORIGIN";

    /**
     * Each binding is assigned only when its layout is inflated, either in onCreate or in the
     * loaded callback; the toolbar and bind methods of that type dereference it without a check.
     */
    private ActivityNotificationDetailBinding notificationBinding;
    private ActivityCommercialNotificationDetailBinding commercialBinding;

    private NotificationsDetailViewModel viewModel;
    private Notification notification;
    /**
     * Kept as a String because it arrives as a string extra; it is parsed only when no full object
     * was passed.
     */
    private String notificationId;
    private String notificationOrigin;
    private CommercialNotification commercialNotification;
    private String commercialNotificationId;
    private String commercialOrigin;

    /**
     * Stays null when the intent carries no extras; every notification field then stays null and
     * onCreate inflates no layout.
     */
    private Bundle extras = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application's view model factory; the by-id paths observe its LiveData
        // with this activity as the lifecycle owner.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NotificationsDetailViewModel.class);

        // This reads the intent extras; it must run before the checks below,
        // which depend on the fields it fills.
        this.readExtras();

        //0. Receive the ID or the DATA of the selected Notification and show it on scr in UI.

        if (notification != null) {
            notificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);
            // Stays hidden until bindNotificationContent fades it to full opacity over 300 ms.
            notificationBinding.scrViewNotificationDetail.setAlpha(0);

            // This sets up the notification toolbar; it needs
            // notificationBinding and notification to be set.
            setupNotificationToolbar();

            this.bindNotificationContent();

            // This logs the openScreen analytics event and needs
            // notification.mId to be non-null.
            logNotificationAnalytics();

        } else {
            // With only an id, no layout is inflated here; this method sets no content view until
            // onNotificationLoaded receives data.
            if (notificationId != null) {
                observeNotificationById(notificationId);
            }
        }

        /* - Commercial  */

        if (commercialNotification != null) {
            // Inflated in the same way as the standard layout, and also starts at alpha 0 for the
            // fade-in.
            commercialBinding = DataBindingUtil.setContentView(this, R.layout.activity_commercial_notification_detail);
            commercialBinding.scrViewNotificationDetail.setAlpha(0);

            setupCommercialToolbar();
            this.bindCommercialContent();
            // This logs analytics for the commercial screen and needs
            // commercialNotification set.
            logCommercialAnalytics();
        } else {
            // Same by-id fallback as the standard path, using the commercial request and
            // callbacks.
            if (commercialNotificationId != null) {
                observeCommercialNotificationById(commercialNotificationId);
            }
        }

    }

    /* - - - - - - - Analytics utils - - - - - - - - - */

    private void logNotificationAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "notificationDetail");
        bundle.putString("name", notification.mTitle);
        bundle.putString("identifier", notification.mId.toString());
        // Holds null when the intent had no origin extra, and the bundle keeps that null under
        // originItemType.
        bundle.putString("originItemType", notificationOrigin);
        logAnalytics(bundle, "openScreen");
    }

    private void logCommercialAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "commercialNotificationDetail");
        bundle.putString("name", commercialNotification.mTitle);
        bundle.putString("identifier", commercialNotification.mId.toString());
        bundle.putString("originItemType", commercialOrigin);
        logAnalytics(bundle, "openScreen");
    }

    private void readExtras() {
        if (getIntent() != null) {
            // Each field is assigned only when its key is present, so a missing key leaves the
            // field null, which onCreate reads as not provided.
            extras = getIntent().getExtras();

            if (extras != null) {
                // If the key is present with a null value, getParcelable returns null and onCreate
                // falls through to the id path.
                if (extras.containsKey(NOTIFICATION_SELECTED_KEY))
                    notification = extras.getParcelable(NOTIFICATION_SELECTED_KEY);

                if (extras.containsKey(NOTIFICATION_ID_KEY))
                    notificationId = extras.getString(NOTIFICATION_ID_KEY);

                if (extras.containsKey(NOTIFICATION_ORIGIN))
                    notificationOrigin = extras.getString(NOTIFICATION_ORIGIN);

                /* - Commercial  */

                if (extras.containsKey(COMMERCIAL_NOTIFICATION_SELECTED_KEY))
                    commercialNotification = extras.getParcelable(COMMERCIAL_NOTIFICATION_SELECTED_KEY);

                if (extras.containsKey(COMMERCIAL_NOTIFICATION_ID_KEY))
                    commercialNotificationId = extras.getString(COMMERCIAL_NOTIFICATION_ID_KEY);

                if (extras.containsKey(COMMERCIAL_NOTIFICATION_ORIGIN))
                    commercialOrigin = extras.getString(COMMERCIAL_NOTIFICATION_ORIGIN);
            }
        }
    }

    //-> :: Navigation events listener for Standard Notification Layer

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item closes this screen with finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupNotificationToolbar() {


        /** - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
         ** 1- - Set the toolbar layout for each case:
         ** - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - */


        /* 1.1 - 1.1 - Standard Notification */

        setSupportActionBar(notificationBinding.tbNotificationDetailToolbar);
        // requireNonNull makes a missing action bar fail at once; the action bar title is blanked
        // so that only the collapsing layout shows the title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The navigation icon tinted here is the Up arrow enabled above; SRC_ATOP recolours it
        // with the primary colour.
        Objects.requireNonNull(notificationBinding.tbNotificationDetailToolbar.getNavigationIcon()).setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));


        // A tap on the toolbar icon goes through onBackPressed, while the menu home item calls
        // finish directly.
        notificationBinding.tbNotificationDetailToolbar.setNavigationOnClickListener(v -> onNotificationNavigationClick(v));

        // The notification title appears in the collapsing layout, in black whether collapsed or
        // expanded.
        notificationBinding.notificationCollapsing.setTitle(notification.mTitle);
        notificationBinding.notificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
        notificationBinding.notificationCollapsing.setExpandedTitleColor(Color.BLACK);
        notificationBinding.notificationCollapsing.setExpandedTitleTextAppearance(R.style.HeadingLarge);

    }

    private void onNotificationNavigationClick(View view) {
        onBackPressed();
    }


    /* 1.2- Commercial Notification */

    private void setupCommercialToolbar() {

        setSupportActionBar(commercialBinding.tbNotificationDetailToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Objects.requireNonNull(commercialBinding.tbNotificationDetailToolbar.getNavigationIcon()).setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));


        commercialBinding.tbNotificationDetailToolbar.setNavigationOnClickListener(v -> onCommercialNavigationClick(v));

        commercialBinding.notificationCollapsing.setTitle(commercialNotification.mTitle);
        commercialBinding.notificationCollapsing.setCollapsedTitleTextColor(Color.BLACK);
        commercialBinding.notificationCollapsing.setExpandedTitleColor(Color.BLACK);
        commercialBinding.notificationCollapsing.setExpandedTitleTextAppearance(R.style.HeadingLarge);

    }

    private void onCommercialNavigationClick(View view) {
        onBackPressed();
    }


    //-> :: Binding functions

    private void bindNotificationContent() {

        if (notification != null) {
            // Clears the stored pending standard notifications as soon as one is shown; the
            // commercial screen clears its own key instead.
            AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
            // PrettyTime is anchored to the current time, so the result is relative text, such as
            // a phrase for two days ago rather than a calendar date.
            PrettyTime prettyTime = new PrettyTime(new Date());
            prettyTime.setLocale(Locale.getDefault());

            String prettyDate = "", dateFromTo = "";

            Date notifDate = new Date(notification.getDateMillis());
            prettyDate = prettyTime.format(notifDate);
            // Upper-cases the first character and lower-cases the rest, so a text like "in 3 Days"
            // becomes "In 3 days"; substring(0, 1) needs a non-empty string.
            dateFromTo = prettyDate.substring(0, 1).toUpperCase() + prettyDate.substring(1).toLowerCase();
            notificationBinding.tvDateFromTo.setText(String.format("%s", dateFromTo));


            // Contentn Notification

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("notification",
                    String.valueOf(notification.mId), notification.mTitle, notification.mBody);

            // HtmlParser turns the body into styled text, with WebViewActivity as the target for
            // links; LinkMovementMethod on the next line lets taps on those spans reach their
            // click handlers.
            notificationBinding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(params, this,
                    WebViewActivity.class, "Produccion", true, true));

            notificationBinding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());

            // The show-more button is made visible only when the notification carries a linked
            // item; otherwise it keeps the visibility set in the layout.
            if (notification.mItem != null) {
                notificationBinding.btnNotificationShowMore.setVisibility(View.VISIBLE);
                notificationBinding.btnNotificationShowMore.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {

                        // The linked item is reduced to key name, name and destiny type and passed
                        // to WebViewActivity under "mBaseInfoItem".
                        BaseItem item = new BaseItem(notification.mItem.getKeyName(), notification.mItem.getName(), notification.mItem.getDestinyType());
                        Bundle extras = new Bundle();
                        extras.putParcelable("mBaseInfoItem", item);

                        NavigationManager.navigateToActivity(NotificationDetailActivity.this, WebViewActivity.class, extras, true);
                    }
                });
            }


        }

        // End of the Ui

        notificationBinding.scrViewNotificationDetail.scrollTo(0, 0);
        // Fades the content up to full opacity over 300 ms; every callback of the attached
        // listener is empty.
        notificationBinding.scrViewNotificationDetail.animate().setDuration(300).alpha(1)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


    }

    private void bindCommercialContent() {

        if (commercialNotification != null) {
            AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);
            PrettyTime prettyTime = new PrettyTime(new Date());
            prettyTime.setLocale(Locale.getDefault());

            String prettyDate = "", dateFromTo = "";

            Date notifDate = new Date(commercialNotification.getDateMillis());
            prettyDate = prettyTime.format(notifDate);
            dateFromTo = prettyDate.substring(0, 1).toUpperCase() + prettyDate.substring(1).toLowerCase();
            commercialBinding.tvDateFromTo.setText(String.format("%s", dateFromTo));

            // Content Notification

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("commercialNotification",
                    String.valueOf(commercialNotification.mId), commercialNotification.getTitle(), commercialNotification.mBody);

            commercialBinding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(params, this,
                    WebViewActivity.class, "Produccion", true, true));

            commercialBinding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());

            // INVISIBLE, not GONE, keeps the label's space in the layout for notifications that
            // are not from the bank.
            commercialBinding.tvBankNotification.setVisibility(commercialNotification.isFromBank() ? View.VISIBLE : View.INVISIBLE);
        }

        // End of the Ui

        commercialBinding.scrViewNotificationDetail.scrollTo(0, 0);
        commercialBinding.scrViewNotificationDetail.animate().setDuration(300).alpha(1)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


    }


    //----------------------------------> FUNCTIONS FOR NOTIFICATIONS ----------------------------------

    //-> :: Observe functions

    private void observeNotificationById(String notificationId) {
        // Registered on the view model's single error LiveData, which the commercial path also
        // observes, so with both ids in the intent each handler receives the errors of both
        // requests.
        viewModel.getError().observe(this, integer -> handleNotificationError(integer));
        // The returned LiveData is a view model field that the repository callback fills
        // asynchronously; parseInt throws for a non-numeric id.
        viewModel.getNotificationByiD(getApplicationContext(), Integer.parseInt(notificationId)).observe(this, notification -> onNotificationLoaded(notification));
    }

    //-> :: Events to Handle
    private void handleNotificationError(Integer errorCode) {

        // A null code is ignored. A 401 starts logout, a 409 a restart, and any other code closes
        // the screen, including -1 for a missing token, a network failure or a response with no
        // data.
        if (errorCode != null) {
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);

            } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();

            } else {
                finish();
            }
        }
    }

    private void onNotificationLoaded(Notification selectedNotification) {

        if (selectedNotification != null) {

            // Inflated only now that data has arrived; unlike the direct path, setAlpha(0) is not
            // called first, so the fade starts from the layout's own alpha.
            notificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);

            // Must be assigned before the toolbar, binding and analytics calls, because all three
            // read this field.
            notification = selectedNotification;

            setupNotificationToolbar();
            this.bindNotificationContent();

            logNotificationAnalytics();

        }
    }

    //----------------------------------> FUNCTIONS FOR COMMERCIAL ----------------------------------

    //-> :: Observe functions

    private void observeCommercialNotificationById(String commercialNotificationId) {
        // Shares the error LiveData with the standard path, so the same codes reach this handler.
        viewModel.getError().observe(this, integer -> handleCommercialError(integer));
        viewModel.getCommNotificationByiD(getApplicationContext(), Integer.parseInt(commercialNotificationId)).observe(this, notification -> onCommercialNotificationLoaded(notification));
    }

    //-> :: Events to Handle
    private void handleCommercialError(Integer errorCode) {

        if (errorCode != null) {
            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);

            } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                // Same code mapping as handleNotificationError: 409 leads to a restart, 401 to
                // logout, and any other non-null code finishes the screen.
                launchRestartEvent();

            } else {
                finish();
            }
        }
    }


    private void onCommercialNotificationLoaded(CommercialNotification selectedNotification) {

        if (selectedNotification != null) {

            // Follows the same order as onNotificationLoaded: inflate, assign the field, then set
            // up the toolbar, bind the content and log analytics.
            commercialBinding = DataBindingUtil.setContentView(this, R.layout.activity_commercial_notification_detail);

            commercialNotification = selectedNotification;

            setupCommercialToolbar();
            this.bindCommercialContent();

            logCommercialAnalytics();

        }
    }


}
