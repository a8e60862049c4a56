/*
 * Shows the detail of one general notification, which arrives in the fragment arguments either as
 * a FirebaseNotification or as a TwinPush PushNotification. When an argument is present,
 * onCreateView runs a fixed sequence. It copies the argument into the matching field and sets up a
 * collapsing toolbar whose title appears near full collapse. It then renders the title and HTML
 * body, plus an optional image for push notifications, fades the content in, wires the finish
 * button and logs an analytics screen event. Each step branches on the argument's type, and both
 * the close menu item and the finish button end the process.
 */
package com.caltemex.features.notifications.fragments.mvvm.view;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.databinding.FragmentGeneralNotificationDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.Serializable;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class NotificationGeneralDetailFragment extends BaseFragment {

    public static final String TAG = "NotificationGeneralDetailFragment";
    public static final String NOTIFICATION_GENERAL_KEY = "NOTIFICATION_GENERAL_KEY";
    /**
     * Argument key for the origin string that is logged as originItemType.
     */
    public static final String NOTIFICATION_ORIGIN = "NOTIFICATION_ORIGIN";

    //Data binding
    private FragmentGeneralNotificationDetailBinding binding;

    //Notificaciones oficiales.
    private FirebaseNotification firebaseNotification;

    //Notificaciones Twinpush.
    private PushNotification pushNotification;

    public NotificationGeneralDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that this fragment's onCreateOptionsMenu and onOptionsItemSelected get called.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_general_notification_detail, container, false);

        // getIdentifier returns 0 when no drawable named menu_logo_dark exists in the app package.
        // In that case the logo keeps whatever the layout sets; otherwise the logo is chosen by
        // dark mode.
        int logoMenuId = getActivityCompat().getResources().getIdentifier("menu_logo_dark", "drawable", getActivityCompat().getPackageName());
        if (logoMenuId != 0) {
            if (Global.isDarkModeEnabled(getActivityCompat())) {
                binding.imgLogoDet.setImageDrawable(ResourcesCompat.getDrawable(getResources(), logoMenuId, getActivityCompat().getTheme()));
            } else {
                binding.imgLogoDet.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menu_logo, getActivityCompat().getTheme()));
            }
        }

        // Without a notification argument the screen stays empty, with no toolbar setup, buttons
        // or analytics.
        if (getArguments() != null && getArguments().get(NOTIFICATION_GENERAL_KEY) != null) {
            // Content starts invisible and is faded in at the end of bindNotificationContent.
            binding.scrViewNotificationDetail.setAlpha(0);
            // Must run first, because the toolbar listener, the binding and the tracking all read
            // the firebaseNotification or pushNotification field that it fills.
            loadNotificationArgument();
            setUpNotificationToolbar();
            bindNotificationContent();
            setUpButtons();
            trackScreenOpen();
        }
        return binding.getRoot();
    }

    private void loadNotificationArgument() {
        if (getArguments() != null) {
            // Any other argument type leaves both fields null.
            if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification) {
                firebaseNotification =
                        (FirebaseNotification) getArguments().get(NOTIFICATION_GENERAL_KEY);
            } else if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification) {
                pushNotification = (PushNotification) getArguments().get(NOTIFICATION_GENERAL_KEY);
            }
        }
    }

    /**
     * The notification must be Serializable or Parcelable: an object that is neither fails the
     * Parcelable cast with a ClassCastException, and an object that is both is stored as
     * Serializable.
     */
    public static NotificationGeneralDetailFragment newInstance(Object notification, String notificationOrigin) {
        NotificationGeneralDetailFragment fragment = new NotificationGeneralDetailFragment();
        Bundle args = new Bundle();
        if (notification instanceof Serializable) {
            args.putSerializable(NOTIFICATION_GENERAL_KEY, (Serializable) notification);
        } else {
            args.putParcelable(NOTIFICATION_GENERAL_KEY, (Parcelable) notification);
        }
        args.putString(NOTIFICATION_ORIGIN, notificationOrigin);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater instead of the one passed in, then tints the
        // close icon with the primary app colour.
        getActivityCompat().getMenuInflater().inflate(R.menu.menu_close, menu);
        menu.findItem(R.id.menu_close).setVisible(true);
        Drawable drawable = menu.findItem(R.id.menu_close).getIcon();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivityCompat().getApplicationContext(), R.color.appCrueColorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close terminates the process, so the return below is reached only for other items.
        if (item.getItemId() == R.id.menu_close) {
            System.exit(0);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registramos apertura de pantalla en Analytics.
     */
    private void trackScreenOpen() {
        // Event parameters are a fixed screen name, the title and id of whichever notification
        // type was passed, and the origin string given to newInstance.
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "notificationDetail");
        if (getArguments() != null) {
            if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification) {
                bundle.putString("name", firebaseNotification.getTitle());
                bundle.putString("identifier", firebaseNotification.getTargetId());
            } else if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification) {
                bundle.putString("name", pushNotification.getTitle());
                bundle.putString("identifier", pushNotification.getId());
            }
            bundle.putString("originItemType", getArguments().getString(NOTIFICATION_ORIGIN));
            // Only sent when arguments exist, which onCreateView already checks before calling
            // this.
            logAnalytics(bundle, "openScreen");
        }
    }

    /**
     * setUpNotificationToolbar
     * <p>
     * Método que setea la toolbar de la pantalla de detalle de una notificación general.
     */
    public void setUpNotificationToolbar() {
        // Makes the binding's toolbar the activity action bar with an empty title, so the
        // collapsing layout below controls which title is shown.
        getActivityCompat().setSupportActionBar(binding.tbNotificationDetailToolbar);
        if (getActivityCompat().getSupportActionBar() != null) {
            getActivityCompat().getSupportActionBar().setTitle("");
        }
        binding.notificationAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Refreshed on every offset change before it is read.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                final Drawable upArrow = binding.tbNotificationDetailToolbar.getNavigationIcon();
                assert upArrow != null;
                // The offset is 0 when the bar is expanded and reaches minus the total scroll
                // range when it is fully collapsed, so this is true within 160 px of full
                // collapse. Example: with a range of 500 the title appears once the bar has
                // scrolled 340 px, and with a range below 160 it is always shown.
                if (Math.abs(i) >= (totalScrollRange - 160)) {
                    // Title text is white in dark mode and black otherwise.
                    int collapsedColor = (Global.isDarkModeEnabled(getActivityCompat().getApplicationContext()) ? Color.WHITE : Color.BLACK);
                    binding.notificationCollapsing.setCollapsedTitleTextColor(collapsedColor);
                    if (getArguments() != null) {
                        if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification) {
                            binding.notificationCollapsing.setTitle(firebaseNotification.getTitle());
                        } else if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification) {
                            binding.notificationCollapsing.setTitle(pushNotification.getTitle());
                        }
                    }
                    binding.tbNotificationDetailToolbar.setTitleTextColor(collapsedColor);
                } else {
                    // While the bar is mostly expanded, the toolbar background and the collapsed
                    // title are transparent and the title is blanked.
                    binding.tbNotificationDetailToolbar.setBackgroundColor(Color.TRANSPARENT);
                    binding.notificationCollapsing.setCollapsedTitleTextColor(Color.TRANSPARENT);
                    binding.notificationCollapsing.setTitle("");
                }
            }
        });

    }

    /**
     * bindNotificationContent
     * <p>
     * Método que se encarga de bindear el contenido de la notificación devuelta por la API.
     */
    private void bindNotificationContent() {
        if (getArguments() != null) {
            if (getArguments().get(NOTIFICATION_GENERAL_KEY) != null) {
                // Runs for every shown notification of either type, before any content is bound.
                AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
                HtmlParser.TextViewParams parsingParams = null;
                if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof FirebaseNotification) {
                    FirebaseNotification currentNotification = (FirebaseNotification) getArguments().get(NOTIFICATION_GENERAL_KEY);
                    binding.tvNotifTitle.setText(currentNotification.getTitle());
                    // The title comes from the local cast and the HTML params from the field; both
                    // come from the same argument.
                    parsingParams = new HtmlParser.TextViewParams(
                            "notification", String.valueOf(firebaseNotification.getTargetId()),
                            firebaseNotification.getTitle(), firebaseNotification.getDescription());
                } else if (getArguments().get(NOTIFICATION_GENERAL_KEY) instanceof PushNotification) {
                    PushNotification currentPushNotification = (PushNotification) getArguments().get(NOTIFICATION_GENERAL_KEY);
                    binding.tvNotifTitle.setText(currentPushNotification.getTitle());
                    parsingParams = new HtmlParser.TextViewParams(
                            "notification", String.valueOf(pushNotification.getId()),
                            pushNotification.getTitle(), pushNotification.getMessage());
                    // The push image URL is read from the custom property url_image; when it is
                    // null or empty the image view keeps the visibility the layout gives it.
                    String imageUrl = (String) currentPushNotification.getCustomProperties().get("url_image");
                    if (!StringUtils.isEmptyOrNull(imageUrl)) {
                        //Tenemos imagen.
                        binding.imgPushGeneral.setVisibility(View.VISIBLE);
                        // not_found_drawable is the fallback image passed to the loader.
                        BitmapsUtils.GlideLoadImage(getActivityCompat(), imageUrl, R.drawable.not_found_drawable, binding.imgPushGeneral, null,
                                null, false, false, null);
                    }
                }
                // The body is parsed as HTML with the label Produccion, and LinkMovementMethod
                // then makes the links in it respond to taps.
                binding.tvNotificationBody.setText(HtmlParser.setTextViewHTML(parsingParams, getActivityCompat(), null, "Produccion", true, true));
                binding.tvNotificationBody.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Resets the scroll position before the 300 ms fade from alpha 0 to 1; the animation
            // listener's callbacks are all empty.
            binding.scrViewNotificationDetail.scrollTo(0, 0);
            binding.scrViewNotificationDetail.animate().setDuration(300).alpha(1).setListener(new Animator.AnimatorListener() {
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
    }

    /**
     * setUpButtons
     * <p>
     * Método que setea los botones del fragmento.
     */
    private void setUpButtons() {
        // The finish button goes through the shared safeClickListener, which dispatches by view
        // id.
        binding.btnFinish.setOnClickListener(safeClickListener);
    }


    @Override
    public void logAnalytics(Bundle bundle, String... eventStrings) {
        // A null bundle becomes an empty one. Only the first event string is used, and with none
        // nothing is logged. Example: logAnalytics(bundle, "openScreen") logs the event openScreen
        // with the label Produccion.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (eventStrings != null && eventStrings.length > 0) {
            Analytics.getInstance(getActivityCompat())
                    .logEvent(eventStrings[0], bundle, "Produccion");
        }
    }

    //*********************************************************************
    //*****************************ONCLICK LISTENER************************
    //*********************************************************************

    private final OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.btnFinish:
                    // Like the close menu item, finishing terminates the process.
                    System.exit(0);
                    break;
            }
        }
    };

    //*********************************************************************
    //*****************************COMMON FUNCTIONS************************
    //*********************************************************************

    private AppCompatActivity getActivityCompat() {
        // Shorthand for the host activity as an AppCompatActivity, used for resources, theme,
        // action bar and analytics.
        return getCompatActivity();
    }
}
