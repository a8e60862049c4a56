/*
 * Lists notifications from one of two sources in one of two modes. readArguments must run first:
 * it sets commercial from the arguments and twinpush from the app config. setupList then creates
 * exactly one of four adapters from those flags. loadNotifications either queries the TwinPush
 * inbox through NotificationsRepository with a listener, or observes the view model's LiveData for
 * backend data and errors. Results go to the adapter for that mode, empty results go to the
 * no-data panel, and failures go to onError, whose retry calls onRefreshView to load again.
 */
package com.caltemex.features.notifications.fragments.mvvm.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentNotificationsBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.fragments.INotificationsClickListener;
import com.caltemex.features.notifications.fragments.INotificationsCommercialClickListener;
import com.caltemex.features.notifications.fragments.adapter.NotificationsAdapter;
import com.caltemex.features.notifications.fragments.adapter.NotificationsCommercialAdapter;
import com.caltemex.features.notifications.fragments.adapter.TwinpushNotificationsAdapter;
import com.caltemex.features.notifications.fragments.adapter.TwinpushNotificationsCommercialAdapter;
import com.caltemex.features.notifications.fragments.mvvm.model.NotificationsViewModel;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.features.twinpush.activities.UserInboxDetailActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * The notifications inbox: the user's notifications, or the commercial ones when opened with the
 * "notificationsCommercial" key. With TwinPush configured the entries come from the TwinPush
 * inbox (commercial ones are those tagged "commercial"), otherwise from the campus backend.
 */
public class NotificationsFragment extends BaseFragment implements INotificationsClickListener,
        INotificationsCommercialClickListener, IRefreshListener {

    public static final String TAG = "NotificationsFragment";
    public static final String COMMERCIAL_TAG = "commercial";
    /**
     * Page size for both sources; inbox requests pass page 0, backend requests page 1.
     */
    private static final int INBOX_PAGE_SIZE = 50;

    private FragmentNotificationsBinding binding;
    private NotificationsViewModel viewModel;
    /**
     * True when the "notificationsCommercial" key exists in the arguments, whatever its value.
     */
    private boolean commercial;
    /**
     * True only when the app config says so; a missing config or a null flag means the backend is
     * used.
     */
    private boolean twinpush;
    private String title;

    /**
     * Only the adapter matching commercial and twinpush is created and the other three stay null,
     * so any code using an adapter must follow the same flags.
     */
    private NotificationsAdapter notificationsAdapter;
    private NotificationsCommercialAdapter commercialAdapter;
    private TwinpushNotificationsAdapter inboxAdapter;
    private TwinpushNotificationsCommercialAdapter inboxCommercialAdapter;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        // Order matters: the toolbar needs the title, and the list and the load need both flags,
        // all of which are set in readArguments.
        readArguments();
        setupToolbar();
        setupList();
        loadNotifications();
        logOpenScreen();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle args = getArguments();
        commercial = args != null && args.containsKey("notificationsCommercial");
        title = args != null ? args.getString("mDestinytitle") : null;
        // An empty or missing title falls back to the generic notifications string.
        if (StringUtils.isEmptyOrNull(title)) {
            title = getString(R.string.MY_PROFILE_NOTIFICATIONS);
        }
        // Boolean.TRUE.equals keeps a null flag from unboxing and counts it as false.
        twinpush = AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null
                && Boolean.TRUE.equals(AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush());
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbNotifications);
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getCompatActivity().getSupportActionBar().setTitle(title);
        }
        binding.tbNotifications.setNavigationOnClickListener(v -> getCompatActivity().onBackPressed());
        if (binding.tbNotifications.getNavigationIcon() != null) {
            // Tints the back arrow with the primary color; a toolbar without a navigation icon is
            // left as it is.
            binding.tbNotifications.getNavigationIcon().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(getCompatActivity(), R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        }
        binding.tbNotifications.setTitleTextColor(Color.BLACK);
    }

    private void setupList() {
        binding.rvNotifications.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        // Four cases: TwinPush and commercial, TwinPush only, commercial only, neither; each
        // adapter gets this fragment as its click callback.
        if (twinpush && commercial) {
            inboxCommercialAdapter = new TwinpushNotificationsCommercialAdapter(getContext(), this);
            binding.rvNotifications.setAdapter(inboxCommercialAdapter);
        } else if (twinpush) {
            inboxAdapter = new TwinpushNotificationsAdapter(getContext(), this);
            binding.rvNotifications.setAdapter(inboxAdapter);
        } else if (commercial) {
            commercialAdapter = new NotificationsCommercialAdapter(getContext(), this);
            binding.rvNotifications.setAdapter(commercialAdapter);
        } else {
            notificationsAdapter = new NotificationsAdapter(getContext(), this);
            binding.rvNotifications.setAdapter(notificationsAdapter);
        }
    }

    private void loadNotifications() {
        // The loader is hidden by whichever success, empty or error path runs.
        showLoader(true);
        if (twinpush) {
            // The TwinPush path never creates the view model, so viewModel stays null in that
            // mode.
            loadInbox();
            return;
        }
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NotificationsViewModel.class);
        if (commercial) {
            // Both LiveData are observed with the view lifecycle, so their callbacks only arrive
            // while binding is set.
            viewModel.getErrorNotifComm().observe(getViewLifecycleOwner(), this::onError);
            viewModel.getCommercialNotifications(new PaginationController(1, INBOX_PAGE_SIZE))
                    .observe(getViewLifecycleOwner(), this::onCommercialNotifications);
        } else {
            viewModel.getErrorNotifications().observe(getViewLifecycleOwner(), this::onError);
            viewModel.getUserNotifications(new PaginationController(1, INBOX_PAGE_SIZE))
                    .observe(getViewLifecycleOwner(), this::onUserNotifications);
        }
    }

    /**
     * The TwinPush inbox holds the latest entries only; a footer says so under the list.
     */
    private void loadInbox() {
        NotificationsRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationsRepository.class);
        // Commercial mode asks only for entries tagged "commercial"; otherwise null tags are
        // passed.
        List<String> tags = commercial ? Collections.singletonList(COMMERCIAL_TAG) : null;
        repository.getUserInbox(AppcrueApplication.getAppInstance().getTwinpushUtils(), new PaginationController(0, INBOX_PAGE_SIZE),
                tags, null, new NotificationsRepository.UserInboxListener() {
                    @Override
                    public void onUserInboxListenerReceived(List<InboxNotification> list) {
                        // The loader is hidden before the binding check, so it goes away even if
                        // the view has gone.
                        showLoader(false);
                        // This listener is not tied to the view lifecycle and may answer after
                        // onDestroyView has nulled binding.
                        if (binding == null) {
                            return;
                        }
                        if (list.isEmpty()) {
                            showEmptyState();
                        } else if (commercial) {
                            inboxCommercialAdapter.addInboxNotifications(list);
                            // The footer is added after the entries so it sits under them.
                            inboxCommercialAdapter.addFooterInfo();
                        } else {
                            inboxAdapter.addInboxNotifications(list);
                            inboxAdapter.addFooterInfo();
                        }
                    }

                    @Override
                    public void onUserInboxListenerError(Exception e) {
                        // -1 matches neither 401 nor 409, so an inbox failure always ends in the
                        // no-connection panel.
                        onError(-1);
                    }
                });
    }

    private void onUserNotifications(NotificationsResponse response) {
        showLoader(false);
        // A null response, a null list and an empty list all show the empty state.
        if (response == null || response.mNotificationsList == null || response.mNotificationsList.isEmpty()) {
            showEmptyState();
        } else {
            notificationsAdapter.addNotifications(response.mNotificationsList);
        }
    }

    private void onCommercialNotifications(CommercialNotificationsResponse response) {
        showLoader(false);
        if (response == null || response.mCommercialList == null || response.mCommercialList.isEmpty()) {
            showEmptyState();
        } else {
            commercialAdapter.addNotifications(response.mCommercialList);
        }
    }

    /**
     * 401 logs out, 409 restarts, anything else shows the no-connection panel with a retry.
     */
    private void onError(Integer code) {
        showLoader(false);
        // The loader is hidden first; a null code or a destroyed view then leaves the screen as it
        // is.
        if (code == null || binding == null) {
            return;
        }
        // 401 logs out and 409 restarts through the host, and these casts require the host to be a
        // BaseActivity.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            ((BaseActivity) getCompatActivity()).launchRestartEvent();
        } else {
            binding.rvNotifications.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            // Passing this makes the panel's retry call onRefreshView.
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    /**
     * Callers have already ensured binding is non-null, either through LiveData's view lifecycle
     * or through the inbox listener's check.
     */
    private void showEmptyState() {
        binding.rvNotifications.setVisibility(View.GONE);
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.toggleNoDataPanel(true);
    }

    @Override
    public void onRefreshView(Boolean... animate) {
        // The error and empty paths hid the list, so it is shown again and the panel hidden before
        // reloading.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvNotifications.setVisibility(View.VISIBLE);
        loadNotifications();
    }

    private void showLoader(boolean show) {
        // Hosts that are not a BaseActivity show no loader.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoader(show);
        }
    }

    @Override
    public void onClickNotification(Notification notification) {
        // Backend notifications are passed as Parcelables along with the list they came from.
        Bundle bundle = new Bundle();
        bundle.putParcelable(NotificationDetailActivity.NOTIFICATION_SELECTED_KEY, notification);
        bundle.putString(NotificationDetailActivity.NOTIFICATION_ORIGIN, "notificationsList");
        NavigationManager.navigateToActivity(getActivity(), NotificationDetailActivity.class, bundle, true);
    }

    @Override
    public void onClickNotification(InboxNotification notification) {
        openInboxDetail(notification);
    }

    @Override
    public void onClickNotificationCommercial(CommercialNotification notification) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(NotificationDetailActivity.COMMERCIAL_NOTIFICATION_SELECTED_KEY, notification);
        bundle.putString(NotificationDetailActivity.COMMERCIAL_NOTIFICATION_ORIGIN, "commercialNotificationsList");
        NavigationManager.navigateToActivity(getActivity(), NotificationDetailActivity.class, bundle, true);
    }

    @Override
    public void onClickNotificationCommercial(InboxNotification notification) {
        openInboxDetail(notification);
    }

    /**
     * Both inbox click callbacks end here; the detail activity gets the wrapped notification from
     * getNotification as a Serializable.
     */
    private void openInboxDetail(InboxNotification notification) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserInboxDetailActivity.NOTIF_DETAIL_MODE, notification.getNotification());
        NavigationManager.navigateToActivity(getActivity(), UserInboxDetailActivity.class, bundle, true);
    }

    private void logOpenScreen() {
        Bundle bundle = new Bundle();
        // The screen name follows the mode; the event name is "openScreen".
        bundle.putString("screenName", commercial ? "commercialNotificationsList" : "notificationsList");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public void onDestroyView() {
        // Nulling binding before super marks the view as gone for the inbox listener and onError.
        binding = null;
        super.onDestroyView();
    }
}
