/*
 * Shows the signed-in user's profile screen inside HomeActivity: avatar, full name and role name,
 * a notifications row with a bell, a TUI card and a calendar button. Each onResume calls
 * refreshContent, which fills the header, sets the click listeners again and sets the TUI card's
 * visibility from the host activity's user info. The bell's visibility follows a
 * pending-notifications flag in the encrypted preferences. That flag is read again on every resume
 * and whenever a FirebaseNotification of target type "notification" arrives on the bus. Taps log
 * an analytics event and then open the notifications or calendar activity through
 * NavigationManager, or call the TuiClickInterface that the host supplied.
 */
package com.caltemex.features.dashboard.fragments.profile.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentPerfilBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    public static final String TAG = "ProfileFragment";

    public static final String KEY_NTF = "notifications";
    public static final String KEY_NTF_COMM = "notificationsCommercial";

    private NotificationsResponse notifications;

    private FragmentPerfilBinding binding;

    /**
     * Set by the host through setTuiListenerInterface; while it is null, a tap on the TUI card
     * does nothing.
     */
    private TuiClickInterface tuiListener;


    public ProfileFragment() {
        // Starts with an empty arguments Bundle, so getArguments() returns a non-null bundle even
        // when the creator passes none.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // With a retained instance, the fragment object and fields such as tuiListener survive
        // configuration changes, and onCreate does not run again for them. trackScreenOpen
        // therefore logs once per instance rather than on every rotation.
        setRetainInstance(true);

        //Analytics
        trackScreenOpen();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_perfil, container, false);
        // Pairs with the unregister in onDestroy; while registered, onEvent receives posted
        // FirebaseNotification events on the main thread.
        AppCrueBus.registerAppCrueBus(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the toolbar title to the profile tab label in the primary colour, passing null as
        // the third argument.
        getHomeActivity().handleToolbar(getResources().getString(R.string.TAB_BAR_MY_PROFILE),
            getResources().getColor(R.color.appCrueColorPrimary), null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header, listeners, TUI visibility and bell reflect changes
        // made while another screen was on top.
        refreshContent();

        if (getHomeActivity() != null) {
            getHomeActivity().invalidateOptionsMenu();
        }
        // The bottom navigation view is invalidated, and so redrawn, only when the pending flag is
        // false; with notifications pending it is left as it is.
        if (!AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS)) {
            getHomeActivity().getBottomNavView().invalidate();
        }
    }

    @Override
    public void onDestroy() {
        AppCrueBus.unRegisterAppCrueBus(this);
        super.onDestroy();
    }

    //Analytics
    private void trackScreenOpen() {
        final Bundle paramsBundle = new Bundle();
        paramsBundle.putString("screenName", "profile");
        logAnalytics(paramsBundle, "openScreen");
    }

    public void setTuiListenerInterface(TuiClickInterface listener) {
        this.tuiListener = listener;
    }

    // Subscribe FRAGMENT: para recoger eventos de FirebaseCloudMessage

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirebaseNotification notificacionEvent) {

        // Runs on the main thread, so it can change views. Only events whose target type equals
        // "notification", ignoring case, refresh the bell; null events are only logged.
        Log.i(getClass().getSimpleName(), "onEvent");
        if (notificacionEvent != null) {
            Log.i(getClass().getSimpleName(), "onEvent NotificationType: " + notificacionEvent.getTargetType());
            if (notificacionEvent.getTargetType().equalsIgnoreCase("notification")) {
                showNotificationsBell();
            }
        }
    }

    public void showNotificationsBell() {
        // The bell is set to GONE rather than INVISIBLE when nothing is pending, so it takes no
        // layout space.
        if (AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS)) {
            binding.imgBellNotif.setVisibility(View.VISIBLE);
        } else {
            binding.imgBellNotif.setVisibility(View.GONE);
        }
    }

    /**
     * Recarga el contenido de la vista
     */
    private void refreshContent() {

        loadHeader();

        // The listeners are set again on each resume, and each set call replaces the view's
        // previous listener, so a tap is handled once.
        setClickListeners();

        binding.txtNotifications.setText(getResources().getString(R.string.MY_PROFILE_NOTIFICATIONS));
        // The calendar button reuses an item layout: its full-text icon is hidden, its title comes
        // from the host activity's strings, and its elevation is raised to 6.
        binding.btnMyCalendar.itemFullTextIcon.setVisibility(View.GONE);
        binding.btnMyCalendar.itemTitle.setText(getHomeActivity().getString(R.string.MY_PROFILE_CALENDAR));
        binding.btnMyCalendar.itemView.setElevation(6.0F);

        // The role check uses the host activity's user info, while loadHeader reads the name and
        // avatar from UserInfoDataModel.
        UserInfoResponse appUserInfo = getHomeActivity().getAppUserInfo();

        // If the host has no user info, the TUI card keeps the visibility it already had.
        // Otherwise it is shown for any non-null role other than the pre-university one. For that
        // role, or a null role, it becomes INVISIBLE and keeps its space in the layout.
        if (appUserInfo != null) {
            //ROL: actualiza el tui
            binding.llTuiPerfil.setVisibility(appUserInfo.role != null &&
                !UserInfoResponse.Roles.ROL_PREUNIVERSITARIO.toString().equals(appUserInfo.role) ?
                View.VISIBLE : View.INVISIBLE);
        }

        showNotificationsBell();

    }

    /**
     * Set the click listeners for the views in the layout.
     */
    private void setClickListeners() {
        binding.rlPerfilNotifications.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                navigateToNotifications();
            }
        });

        binding.llTuiPerfil.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (tuiListener != null) {
                    tuiListener.onTuiCardClick();
                }
            }
        });

        binding.btnMyCalendar.itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                navigateToCalendar();
            }
        });
    }

    private void navigateToCalendar() {
        //Analytics
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("access", "button");
        paramsBundle.putString("destiny", "calendar");
        logAnalytics(paramsBundle, "clickButton");

        // The BaseItem uses "calendar" as its id and type with an empty title, and travels under
        // mBaseInfoItem together with animationKey set to true.
        BaseItem baseInfoItem = new BaseItem("calendar", "", "calendar");
        final Bundle bundle = new Bundle();
        bundle.putParcelable("mBaseInfoItem", baseInfoItem);
        bundle.putBoolean("animationKey", true);
        NavigationManager.navigateToActivity(getActivity(), CalendarActivity.class, bundle, true);
    }

    private void loadHeader() {
        // Any exception thrown while building the header, including from the host activity calls,
        // is caught and logged under "setHeader", so the header can be left partly filled.
        try {
            if (getHomeActivity() != null) {
                getHomeActivity().tintToolbarAnimation(true);
            }

            UserInfoResponse loggedInUserInfo = UserInfoDataModel.getInstance().getUserInfo();

            if (loggedInUserInfo != null) {
                // The image is loaded with the application context rather than the activity, and
                // R.drawable.ic_user is passed along with the avatar value.
                BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(), loggedInUserInfo.avatar, R.drawable.ic_user, binding.imgPerfil,
                    null, null, true, true, null, true);
                // A missing name part becomes an empty string. First name "Ana" with a null last
                // name shows "Ana ", and two null parts show a single space.
                binding.txtPerfilName.setText(String.format("%s %s", loggedInUserInfo.firstName != null ? loggedInUserInfo.firstName : "",
                    loggedInUserInfo.lastName != null ? loggedInUserInfo.lastName : ""));
                // The role name comes from the host activity's user info, not from
                // loggedInUserInfo.
                binding.txtPerfilRol.setText(getHomeActivity().getAppUserInfo().roleName);
            }

        } catch (Exception ex) {
            Log.e(TAG, "setHeader: " + ex.getMessage());
        }
    }

    private void navigateToNotifications() {
        //Analytics
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("access", "button");
        paramsBundle.putString("destiny", "notifications");
        logAnalytics(paramsBundle, "clickButton");

        // When the fragment is detached, navigation is skipped, although the analytics event above
        // has already been logged.
        if (getHomeActivity() != null) {

            BaseItem baseInfoItem = new BaseItem("notifications", getResources().getString(R.string.MY_PROFILE_NOTIFICATIONS), "notifications");

            Bundle bundle = new Bundle();
            bundle.putParcelable("notifications", notifications);
            bundle.putParcelable("mBaseInfoItem", baseInfoItem);
            NavigationManager.navigateToActivity(getHomeActivity(), NotificationsActivity.class, bundle, true);
        }
    }

    private HomeActivity getHomeActivity() {
        // Returns null when the fragment is not attached, and throws ClassCastException if the
        // host is not a HomeActivity.
        return (HomeActivity) getActivity();
    }
}
