/*
 * Shows the home dashboard: a header with the university name, the user's avatar and names and a
 * seven-column calendar grid, followed by a column of widget child fragments built from the home
 * info held by the application. onStart registers the scroll listener that tints the toolbar and,
 * when home info exists, calls applyHomeInfo. That method merges the highlighted, sortable and
 * footer widgets into widgetItems and compares the stored update date with the response date to
 * decide between adding every widget, adding only active and locked ones, or clearing saved widget
 * state and asking through an alert. addWidgets replaces all child fragments, fades the container
 * in and starts the one-time spotlight tour. Most steps reach the host through getHomeActivity,
 * which falls back to the context kept in onAttach.
 */
package com.caltemex.features.home.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentHomeBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesWidgetFragment;
import com.caltemex.features.contact.fragments.mvvm.view.ContactWidgetFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.events.fragments.mvvm.view.EventsWidgetFragment;
import com.caltemex.features.home.activities.adapter.HomeCalendarAdapter;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.mycalendar.activities.CalendarActivity;
import com.caltemex.features.news.fragments.mvvm.view.NewsWidgetFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.spotlight.SpotlightStep;
import com.caltemex.utils.spotlight.SpotlightUtils;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Widget fragments receive this instance as their IWidgetsListener, and the calendar adapter
 * receives it as its click listener.
 */
@Singleton public class HomeFragment extends BaseFragment implements IWidgetsListener, HomeCalendarAdapter.HomeCalendarClickListener {

    public static final String TAG = "HomeFragment";
    /**
     * Shared by applyHomeInfo and the alert's accept action. It is cleared only when the response
     * has a widgets object, so otherwise it keeps its earlier contents.
     */
    private final List<BaseItem> widgetItems = new ArrayList<>();

    private FragmentHomeBinding binding;
    private SpotlightUtils spotlightUtils;
    /**
     * Read once in onCreate; applyHomeInfo and openCustomDashboard use this copy, not the
     * application's current value.
     */
    private HomeInfo homeInfo;

    private TuiClickInterface tuiListener;

    /**
     * Records whether the toolbar is tinted, so the scroll listener animates only when the 140 px
     * threshold is crossed, not on every scroll event.
     */
    public boolean mTintedFlag;

    /**
     * Kept from onAttach so getHomeActivity can still return the host when getActivity is null.
     */
    private Context context;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeInfo = AppcrueApplication.getAppInstance().getHomeInfo();
        // Without home info, applyHomeInfo adds no widgets, so the spotlight flow that would
        // otherwise hide the blocking overlay never runs; it is hidden here instead.
        if (homeInfo == null) hideBlockBackground();
        logScreenOpenAnalytics();

        // The retained instance survives configuration changes, so homeInfo and widgetItems
        // persist without onCreate running again.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set Views and Listeners
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Stays invisible until showWidgetsWithAnimation runs at the end of addWidgets; if no
        // widgets are ever added, it stays hidden.
        binding.lyWidgets.setVisibility(View.INVISIBLE);
        setHeader();
        // setListeners reads user info from getHomeActivity() without a null check, so the host
        // must be a HomeActivity by the time the view is created.
        setListeners();

        return binding.getRoot();
    }

    /**
     * TUI card clicks and the shortcut check in onViewCreated do nothing until this is set. For
     * the shortcut to fire, it must be set before the view is created.
     */
    public void setTuiListenerInterface(TuiClickInterface listener){
        this.tuiListener = listener;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void logScreenOpenAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "home");
        logAnalytics(bundle, "openScreen");
    }

    @Override public void onStop() {
        super.onStop();
        if (getHomeActivity() != null) {
            // Mirrors the registration in onStart, so a stop/start cycle does not register the
            // listener twice.
            binding.nestedScrollViewHome.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getHomeActivity().unTintToolbar();
            getHomeActivity().hideMenuItem();
        }

        // If the tour flag is set and its skip button is still in the window, clicking it runs the
        // onUserSkip path, which also hides the blocking overlay.
        if (getHomeActivity() != null && spotlightUtils != null && spotlightUtils.isSpotlightShown()) {
            if (getHomeActivity().getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn) != null)
                getHomeActivity().getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn).callOnClick();
        }
    }

    @Override public void onStart() {
        super.onStart();
        // onStop untinted the toolbar, so the flag restarts as false to match.
        mTintedFlag = false;
        binding.nestedScrollViewHome.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Checks the application's value, but applyHomeInfo works on the field read in onCreate
        // and does nothing while that field is null.
        if(AppcrueApplication.getAppInstance().getHomeInfo() != null) {
            applyHomeInfo();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (getHomeActivity() != null) {
            // onStop hid a menu item, so the host's options menu is rebuilt when the fragment
            // returns.
            getHomeActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Method to set home fragment header views
     */
    private void setHeader() {

        if (getHomeActivity() != null) {
            AppInfoDataModel model = AppInfoDataModel.getInstance();
            if (model != null && model.getAppConfig() != null && model.getAppConfig().getUniversity() != null) {
                binding.txtHomeTitle.setText(model.getAppConfig().getUniversity() != null ? model.getAppConfig().getUniversity().getName(): "");
            }
        }

        // User name and photo
        UserInfoResponse info = UserInfoDataModel.getInstance().getUserInfo();
        // The calendar grid gets an adapter only when user info exists; otherwise only an error is
        // logged and the grid stays empty.
        if (info != null) {
            BitmapsUtils.GlideLoadImage(this.getCompatActivity().getApplicationContext(),
                    info.avatar, R.drawable.ic_user, binding.imgUserCircle, null, null, true, true, null, true);
            binding.txtFirstNameHome.setText(info.firstName);
            binding.txtLastNameHome.setText(info.lastName);
            // Detaching the old adapter first means a repeated header setup ends with exactly one
            // fresh adapter.
            binding.rvGridCalendar.setAdapter(null);
            HomeCalendarAdapter adapter = new HomeCalendarAdapter(getHomeActivity().getBaseContext());
            adapter.setClickListener(this);
            binding.rvGridCalendar.setAdapter(adapter);
            binding.rvGridCalendar.setHasFixedSize(false);
            binding.rvGridCalendar.setLayoutManager(new GridLayoutManager(getHomeActivity(), 7));
        } else {
            Log.e(TAG, "setHeader: User info es NULL");
        }
    }

    @Override
    public void onHomeCalendarClicked() {
        // CalendarActivity receives a synthetic item of destiny type "calendar" under the
        // "mBaseInfoItem" key instead of an item from the widget list.
        BaseItem item = new BaseItem();
        item.setDestinyType("calendar");
        Bundle bundle = new Bundle();
        bundle.putParcelable("mBaseInfoItem", item);
        NavigationManager.navigateToActivity(getHomeActivity(), CalendarActivity.class, bundle, true);
    }

    private void setListeners() {
        binding.llTuiHome.setOnClickListener(new OnSafeClickListener() {
            @Override public void onSafeClick(View v) {
                if (tuiListener != null) {
                    // Analytics are logged only when a listener will actually handle the click.
                    logAnalytics(null, "tui");
                    tuiListener.onTuiCardClick();
                }
            }
        });

        binding.btnCustomDashboard.setOnClickListener(new OnSafeClickListener() {
            @Override public void onSafeClick(View v) {
                openCustomDashboard();
            }
        });

        UserInfoResponse info = getHomeActivity().getAppUserInfo();
        if(info != null) {
            // INVISIBLE, not GONE, keeps the card's space in the layout for pre-university users.
            // When user info is null, the card keeps its layout visibility.
            binding.llTuiHome.setVisibility(UserInfoResponse.Roles.ROL_PREUNIVERSITARIO.toString().equals(info.role) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /*
    * WIDGETS METHODS
    * */

    /**
     * Method to add all widgets fragments to dashboard container
     *
     * @param widgets - List of widgets to add
     */
    private void addWidgets(List<BaseItem> widgets) {

        // Show hide
        getHomeActivity().showLoader(true);
        // Any earlier widget views and fragments are dropped before the list is added again.
        binding.lyWidgets.removeAllViews();
        // Each fragment currently attached to the child manager is removed in a single
        // transaction. This transaction is committed before the adds below, so a repeat call, for
        // example after the update alert is accepted, does not stack duplicate widgets.
        FragmentTransaction clearTransaction = beginChildTransaction();
        for (Fragment oldWidget : getChildFragmentManager().getFragments()) clearTransaction.remove(oldWidget);
        clearTransaction.commitAllowingStateLoss();

        // Assistance Widget
        if (!StringUtils.isEmptyOrNull(AppInfoDataModel.getInstance().getAppConfig().getAssistance())) {
            // When configured, the assistance widget is committed before the list, so it comes
            // first in the container.
            BaseItem assistanceItem = new BaseItem();
            fillAssistanceItem(assistanceItem);
            assistanceItem.setDestinyType("assistance");
            FullTextWidgetFragment assistanceFragment = FullTextWidgetFragment.newInstance(assistanceItem, this);
            beginChildTransaction().add(binding.lyWidgets.getId(), assistanceFragment, "FullTextWidgetFragment").commitAllowingStateLoss();
        }

        // Dashboard widgets
        for (int k = 0; k < widgets.size(); k++) {

            // Each item gets its own transaction, committed in list order. For example, a list of
            // news then contact adds NewsWidget, then the fragment chosen by addContactWidget.
            switch(widgets.get(k).getDestinyType()) {
                case "news":
                    beginChildTransaction().add(binding.lyWidgets.getId(), new NewsWidgetFragment(widgets.get(k)), "NewsWidget").commitAllowingStateLoss();
                    break;

                case "events":
                    beginChildTransaction().add(binding.lyWidgets.getId(), EventsWidgetFragment.newInstance(widgets.get(k)), "EventsWidget").commitAllowingStateLoss();
                    break;

                case "contact":
                    addContactWidget(widgets.get(k));
                    break;

                case "promotions":
                    beginChildTransaction().add(binding.lyWidgets.getId(), PromotionsWidgetFragment.newInstance(widgets.get(k)), "PromotionsWidget").commitAllowingStateLoss();
                    break;

                case "challenges":
                    beginChildTransaction().add(binding.lyWidgets.getId(), ChallengesWidgetFragment.newInstance(widgets.get(k)), "ChallengesWidget").commitAllowingStateLoss();
                    break;

                // Covers every destiny type not matched above, "app" included. For example, an
                // "app" item with packageApp "x" and the partial layout type becomes a
                // PartialWidgetFragment, while the same item with an empty packageApp adds
                // nothing.
                default:
                    // Do not add widget if it is an app widget without a valid packageApp
                    if (widgets.get(k).getDestinyType().equals("app") && (widgets.get(k).getPackageApp() == null || widgets.get(k).getPackageApp().isEmpty()))
                        continue;

                    // When the layout type is null or none of the image or partial layouts, the
                    // widget falls back to a full text layout.
                    if (widgets.get(k).getLayoutType() != null && widgets.get(k).getLayoutType().equals(LayoutTypes.FULL_IMAGE.getValue()))
                        beginChildTransaction().add(binding.lyWidgets.getId(), FullImageWidgetFragment.newInstance(widgets.get(k), this), "FullImageWidgetFragment").commitAllowingStateLoss();

                    else if (LayoutTypes.PARTIAL.getValue().equals(widgets.get(k).getLayoutType()))
                        beginChildTransaction().add(binding.lyWidgets.getId(), PartialWidgetFragment.newInstance(widgets.get(k), this), "PartialWidgetFragment").commitAllowingStateLoss();

                    else if (LayoutTypes.PARTIAL_IMAGE.getValue().equals(widgets.get(k).getLayoutType()))
                        beginChildTransaction().add(binding.lyWidgets.getId(), PartialImageWidgetFragment.newInstance(widgets.get(k), this), "PartialImageWidgetFragment").commitAllowingStateLoss();

                    else beginChildTransaction().add(binding.lyWidgets.getId(), FullTextWidgetFragment.newInstance(widgets.get(k), this), "FullTextWidgetFragment").commitAllowingStateLoss();
                    break;
            }
        }

        // Show widgets with animation
        new Handler().postDelayed(this::showWidgetsWithAnimation, 0);
        // Runs right away, while the fade-in is only posted to the current thread's queue and runs
        // after the work already queued there.
        showSpotlight();
    }

    /**
     * Set alpha animation to dashboard widgets
     */
    private void showWidgetsWithAnimation() {
        binding.lyWidgets.setVisibility(View.VISIBLE);
        binding.btnCustomDashboard.setVisibility(View.VISIBLE);
        // The container fades to full opacity over 200 ms; the loader shown at the start of
        // addWidgets is then hidden.
        binding.lyWidgets.animate().alpha(1.0f).setDuration(200).start();
        getHomeActivity().showLoader(false);
    }

    /**
     * Method to initialize ASSISTANCE widget
     *
     * @param item the assistance BaseItem to fill
     */
    private void fillAssistanceItem(BaseItem item) {

        // Title
        String name = AppInfoDataModel.getInstance().getAppConfig().getAssistanceText();
        // Configured assistance text wins; an empty or null value falls back to the localized
        // title resource.
        if (!StringUtils.isEmptyOrNull(name)) item.setName(name);
        else item.setName(getString(R.string.ASSISTANCE_TITLE));

        // Icon
        String icon = AppInfoDataModel.getInstance().getAppConfig().getAssistanceIcon();
        // A configured icon is used when non-empty; otherwise a local drawable resource is set on
        // the item.
        if (!StringUtils.isEmptyOrNull(icon)) item.setIcon(icon);
        else item.iconResource = R.drawable.ic_assistance;
    }

    /**
     * @return a child fragment FragmentTransaction
     */
    private FragmentTransaction beginChildTransaction() {
        return getChildFragmentManager().beginTransaction();
    }

    /*
     * SPOTLIGHT METHODS
     * */

    private void showSpotlight() {

        // Shown state is tracked under the HOME spotlight name, so the tour is separate from tours
        // of other screens.
        spotlightUtils = new SpotlightUtils(getHomeActivity(), SpotlightUtils.SpotlighName.HOME.name());
        if (!spotlightUtils.isSpotlightShown()) {
            // Marked as shown before it starts, so an interrupted tour is not offered again.
            spotlightUtils.saveSpotlightShown();
            List<SpotlightStep> steps = new ArrayList<>();
            SpotlightListener listener = new SpotlightListener() {
                @Override
                public void onUserSkip(String stepId) {

                    Log.i(TAG, "onUserSkip: Spotlight");

                    // Step "4" highlights the custom dashboard button after scrolling down, so
                    // skipping there scrolls back to the top.
                    if(stepId.equals("4")){
                        binding.nestedScrollViewHome.fullScroll(View.FOCUS_UP);
                    }
                    hideBlockBackground();
                }

                @Override
                public void onSpotlightFinished() {
                    Log.i(TAG, "onSpotlightFinished: Spotlight");
                    hideBlockBackground();
                }

                @Override
                public void onUserClicked(String stepId) {
                }
            };

            // Four steps in order: the TUI card, the host's bottom navigation, imgSpot, then the
            // custom dashboard button.
            steps.add(new SpotlightStep(binding.llTuiHome, "1", SpotlightUtils.ViewType.CIRCLE));
            steps.add(new SpotlightStep(getHomeActivity().mBinding.bottomNavigation, "2", SpotlightUtils.ViewType.RECTANGLE));
            steps.add(new SpotlightStep(binding.imgSpot, "3", SpotlightUtils.ViewType.CIRCLE));
            steps.add(new SpotlightStep(binding.flBtnCustomDashboard, "4", SpotlightUtils.ViewType.RECTANGLE,
                    new SpotlightListener.ISpotlightItemActions() {
                        @Override
                        public void executePrevAction() {
                            // Scrolls to the bottom before step 4 so the button is on screen, then
                            // blocks the calling thread for 300 ms.
                            binding.nestedScrollViewHome.fullScroll(View.FOCUS_DOWN);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void executePostAction() {
                            // After step 4, the scroll position returns to the top.
                            binding.nestedScrollViewHome.fullScroll(View.FOCUS_UP);
                        }
                    }));
            spotlightUtils.showSpotlight(steps, listener);
        } else {
            // When the tour was already shown, nothing else will hide the blocking overlay, so it
            // is hidden here.
            hideBlockBackground();
            Log.i(TAG, "checkSpotlight: Spotlight already shown");
        }
    }

    /**
     * The host's blocking overlay is removed from layout and stops taking clicks and focus. This
     * does nothing when there is no host or its binding is null.
     */
    private void hideBlockBackground() {
        if (getHomeActivity() != null && getHomeActivity().mBinding != null) {
            getHomeActivity().mBinding.vBlockBackground.setVisibility(View.GONE);
            getHomeActivity().mBinding.vBlockBackground.setClickable(false);
            getHomeActivity().mBinding.vBlockBackground.setFocusable(false);
        }
    }

/*
*  Add the contact widget (a custom fragment is used or FullImageWidgetFragment or FullText Widget Fragment)
* */
    private void addContactWidget(BaseItem itemContact){
        // Example: a null layout type matches neither comparison, so the item gets a
        // ContactWidgetFragment.
        String layoutType = itemContact.getLayoutType();
        // Any value other than full image or full text, including null, uses the contact
        // fragment.
        if (LayoutTypes.FULL_IMAGE.getValue().equals(layoutType))
            getChildFragmentManager().beginTransaction().add(binding.lyWidgets.getId(), FullImageWidgetFragment.newInstance(itemContact, this), "FullImageWidgetFragment").commitAllowingStateLoss();
         else if (LayoutTypes.FULL_TEXT.getValue().equals(layoutType))
            getChildFragmentManager().beginTransaction().add(binding.lyWidgets.getId(), FullTextWidgetFragment.newInstance(itemContact, this), "FullTextWidgetFragment").commitAllowingStateLoss();
        else
            getChildFragmentManager().beginTransaction().add(binding.lyWidgets.getId(), ContactWidgetFragment.newInstance(itemContact, this), "ContactWidgetFragment").commitAllowingStateLoss();
    }

    /*
     * WIDGETS SORT AND STATUS MANAGEMENT
     * */

    public void showUpdateDashboardAlert(){

        // Accepting rebuilds the dashboard from the full widgetItems list, not the active/locked
        // subset. Cancelling adds nothing, so the widget container stays invisible until a later
        // call to addWidgets.
        AlertManager.getInstance(getHomeActivity())
                .getCustomAlert(AlertManager.AlertType.DASHBOARD, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        addWidgets(widgetItems);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }
                }).create().build()
                .showAllowingStateLoss(getHomeActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    @Override public void onClickWidget(BaseItem item, boolean invalidateTokens) {
        // Widget clicks are forwarded to the host with the "dashboardItem" source and the widget's
        // invalidateTokens flag.
        getHomeActivity().onClickWidget(item, "dashboardItem", invalidateTokens);
    }

    /**
     * Passes the saved widgets that WidgetsUtils derives from homeInfo.widgets to the host's
     * custom dashboard screen.
     */
    private void openCustomDashboard(){
        // all saved widgets
        getHomeActivity().showCustomDashboardActivity(WidgetsUtils.getInstance().getAllSaved(homeInfo.widgets));
    }

    /**
     * Decides the dashboard from the stored update date. If no date is stored, it saves the date
     * and adds every widget. If the stored date equals homeInfo.date, it adds only the active and
     * locked widgets. Otherwise it saves the new date, drops the saved widget lists and shows the
     * alert. Example: stored "A" and response "B" show the alert; on the next start the stored
     * value is "B", so the second branch runs.
     */
    private void applyHomeInfo() {
        if (homeInfo != null) {

            if(homeInfo.widgets != null) { //puede ser que el API no retorne los widgets al contrario de lo esperado

                // The list is rebuilt in the order highlighted, sortable, footer, and any null
                // group is skipped.
                widgetItems.clear();

                if (homeInfo.widgets.highlighted != null)
                    widgetItems.addAll(homeInfo.widgets.highlighted);

                if (homeInfo.widgets.sortable != null)
                    widgetItems.addAll(homeInfo.widgets.sortable);

                if (homeInfo.widgets.footer != null)
                    widgetItems.addAll(homeInfo.widgets.footer);
            }

            AppCrueCryptedPrefs instance = AppCrueCryptedPrefs.getInstance();

            if (StringUtils.isEmptyOrNull(instance.getUpdatedDate())) {

                // First time loading the dashboard
                instance.saveUpdatedDate(homeInfo.date);
                addWidgets(widgetItems);

            } else if (instance.getUpdatedDate() != null && instance.getUpdatedDate().equals(homeInfo.date)) {
                addWidgets(WidgetsUtils.getInstance().getActiveAndLockedWidgets(widgetItems));
            } else {

                instance.saveUpdatedDate(homeInfo.date);
                instance.removeActiveWidgets();
                instance.removeDeactivatedWidgets();
                instance.removeHightlightedWidgets();

                showUpdateDashboardAlert();
            }
        }
    }

    /**
     * The shortcut flag is reset before the TUI card opens, so it fires once. Without a listener,
     * the flag stays set for a later view creation.
     */
    private void checkShortcutTuiAction() {
        // shortcut URI actions handler
        boolean isTui = AppCrueCryptedPrefs.getInstance().getLaunchShortcutTui();
        if (tuiListener != null && isTui) {
            Log.i(TAG, "checkShortcutsPendingActions: *********** OPENING TUI CARD VIA APP ICON SHORTCUT.... **************");
            logAnalytics(null, "tui");
            AppCrueCryptedPrefs.getInstance().setLaunchShortcutTui(false);
            tuiListener.onTuiCardClick();
        }
    }

/*
* Home listener for the scroll changed
* */
  private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
          // Example: scrolling to 150 with the flag false tints the toolbar and sets the flag;
          // scrolling back to 100 runs the reverse animation and clears the flag.
          if (binding.nestedScrollViewHome.getScrollY() >= 140 && getHomeActivity() != null) {
              if (!mTintedFlag) {
                  getHomeActivity().tintToolbarAnimation();
                  mTintedFlag = true;
              }
          } else {
              if (getHomeActivity() != null && mTintedFlag) {
                  getHomeActivity().tintToolbarAnimation(true);
                  mTintedFlag = false;
              }
          }
      }
  };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so a TUI shortcut launch opens the card as soon as the home
        // view exists.
        checkShortcutTuiAction();
    }

    public void scrollToTop(){

        this.binding.nestedScrollViewHome.smoothScrollTo(0,0);
    }

    public HomeActivity getHomeActivity() {
        // When the fragment has no activity but the attached context is a HomeActivity, that
        // context is returned. Otherwise getActivity() is cast, which gives null without an
        // activity and a ClassCastException when the host is another type.
        if (getActivity() == null && context != null && context instanceof HomeActivity) {
            return (HomeActivity) context;
        }

        return (HomeActivity) getActivity();
    }

}
