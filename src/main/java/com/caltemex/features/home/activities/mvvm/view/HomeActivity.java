/*
 * Runs the main tabbed screen: a side drawer menu, a toolbar with promotions and settings items,
 * and a bottom bar that switches between home, news, lessons-or-calendar and profile fragments,
 * plus an actions fragment laid over them on the back stack. onCreate binds the layout and builds
 * the drawer and bottom bar. Each onResume then runs refreshHomeData, which may refresh the auth
 * token and either fetches HomeInfo through the repository or reuses the cached copy, and then
 * calls loadFragments to add each fragment to the container once, hidden, before showing home.
 * Every tab switch builds a slide transaction from the previous tab id, hides currentFragment and
 * shows the target, so selectedMenuId, currentFragment and loadedFragments are shared state that
 * all show methods keep in step. Badges and one-time message bubbles are driven by flags in the
 * encrypted preferences and by incoming notifications passed to dispatchMessage.
 */
package com.caltemex.features.home.activities.mvvm.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityHomeBinding;
import com.caltemex.features.actions.view.ActionsFragment;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.view.CustomDashboardActivity;
import com.caltemex.features.dashboard.fragments.profile.mvvm.view.ProfileFragment;
import com.caltemex.features.seldatro.activities.SeldatroActivity;
import com.caltemex.features.seldatro.activities.SeldatroInitialization;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.home.activities.adapter.MenuAdapter;
import com.caltemex.features.home.activities.interfaces.TuiClickInterface;
import com.caltemex.features.home.activities.mvvm.model.HomeViewModel;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;
import com.caltemex.features.home.fragments.view.HomeFragment;
import com.caltemex.features.lessons.mvvm.view.LessonsFragment;
import com.caltemex.features.mycalendar.fragments.mvvm.view.MyCalendarFragment;
import com.caltemex.features.news.fragments.mvvm.view.NewsListFragment;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Widgets;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.notifications.NotificationUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.sharing.DeleteTempSharedFilesThread;
import com.caltemex.utils.views.DuoMenuView;
import com.caltemex.utils.views.RateDialogUtils;
import com.caltemex.utils.widgets.DuoDrawerToggle;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Acts as the listener for the home and profile fragments' card click, for the no-connection
 * panel's retry and for the drawer menu's option, help and logout clicks.
 */
public class HomeActivity extends BaseActivity implements TuiClickInterface, IRefreshListener, DuoMenuView.OnMenuClickListener {

    public static final String TAG = "HomeActivity";
    /**
     * Bundle key under which a BaseItem parcelable is passed to the promotions and help form
     * activities.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * Null until onCreate runs DataBindingUtil.setContentView, so any code reading views from it
     * must run after that point.
     */
    public ActivityHomeBinding mBinding;
    public DuoDrawerToggle duoDrawerToggle;

    private HomeRepository repository;

    private Menu optionsMenu;
    private View badgeView;
    /**
     * True from onCreate or onRestoreInstanceState until onSaveInstanceState; showRateDialog
     * checks it so the dialog is not shown once the state has been saved.
     */
    private boolean isActivityActive = false;
    /**
     * Id of the tab whose fragment is displayed; each show method passes the old value to
     * setAnimationTransaction before overwriting it, so the slide direction depends on that order.
     */
    private int selectedMenuId = R.id.menu_home;
    /**
     * The fragment now shown; every tab switch hides it and shows the target in one transaction,
     * then points it at the target.
     */
    private BaseFragment currentFragment;
    /**
     * In-memory registry of created fragments, looked up by exact class through getFragment;
     * loadFragments prunes entries that are no longer added to the fragment manager.
     */
    private List<BaseFragment> loadedFragments = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is where the bubble runnable then runs.
     */
    private final Handler badgeHandler = new Handler();
    /**
     * The last bubble callback posted by showBadgeOnBottomToolbar, kept so a later badge call can
     * try to drop it before posting a new one.
     */
    private Runnable badgeRunnable;

    /**
     * Returns null rather than throwing when called before the layout has been bound.
     */
    public BottomNavigationView getBottomNavView() {
        return mBinding != null ? mBinding.bottomNavigation : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both bubble flags are reset on each creation, so each bubble can appear once again per
        // activity instance, the first time its condition is met.
        super.onCreate(savedInstanceState);

        // Clear bubble shown due notifications
        clearBubbleShown("notification");
        clearBubbleShown("commercial_message");

        // Set up view binding
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // The loader stays up until HomeInfo is available and refreshHomeData or
        // observeHomeInfoModel hides it.
        showLoader(true);
        isActivityActive = true;
        // The repository comes from a fresh HomeViewModel; observeHomeInfoModel and
        // refreshAuthToken both call through it.
        repository = new HomeViewModel().getRepository();

        // The drawer toggle is created here, before any fragment is loaded, so later handleToolbar
        // calls can set its tinted icon; fragments wait for onResume.
        initDrawer();
        setUpBottomBar();
        // remove temporary shared files
        new DeleteTempSharedFilesThread(this, null).start();
    }

    /**
     * Any configuration change delivered to the activity restarts the whole app through the
     * application instance, rather than only recreating this screen.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged: <<<<<<<<< DARK MODE CHANGED!!!!! <<<<<<<<<<<<<");
        if(AppcrueApplication.getAppInstance()!=null){
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    /**
     * Runs at the end of loadFragments; when the listener reports the enrollment as enabled it
     * opens SeldatroActivity with the bundle it supplied, and when disabled it does nothing.
     */
    private void checkSeldatroEnrollment() {
        SeldatroInitialization.getInstance().checkEnrollment(new SeldatroInitialization.SeldatroEnrollListener() {
            @Override
            public void onEnabled(Bundle b) {
                NavigationManager.navigateToActivity(HomeActivity.this, SeldatroActivity.class, b, true);
            }

            @Override
            public void onDisabled() {
            }
        });
    }

    /**
     * Maps the message type to its bubble preference key; any other string, such as the empty type
     * from an unrecognised notification, changes nothing.
     */
    private void clearBubbleShown(String type) {
        if (type.equals("notification"))
            AppCrueCryptedPrefs.getInstance().removeBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE);
        else if (type.equals("commercial_message")) {
            AppCrueCryptedPrefs.getInstance().removeBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE);
        }
    }

    /**
     * Keeps the menu so later calls can toggle item visibility and action views; until this runs
     * optionsMenu is null and those methods skip their work.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu: ");
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.home_toolbar_items, menu);
        // The settings icon is wrapped so the tint applies to the drawable copy, which is then set
        // back on the item.
        Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_settings).getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.appCrueColorPrimary));
        menu.findItem(R.id.menu_settings).setIcon(drawable);
        // The menu may be created after a fragment has already been shown, so the item state for
        // the current fragment is applied here as well.
        updateToolbarItems();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        int id = item.getItemId();

        // The toolbar's navigation button toggles the drawer in place of the default up
        // navigation.
        if (item.getItemId() == android.R.id.home) {
            if (mBinding.mDuoDrawerLayout.isDrawerOpen()) {
                mBinding.mDuoDrawerLayout.closeDrawer();
            } else {
                mBinding.mDuoDrawerLayout.openDrawer();
            }
        } else if (id == R.id.menu_promos) {
            BaseItem baseInfoItem = new BaseItem("promos", "", "promotions");
            Bundle data = new Bundle();
            data.putParcelable(BASE_INFO_ITEM, baseInfoItem);
            NavigationManager.navigateToActivity(HomeActivity.this, PromotionsActivity.class, data, true);
            // Analytics are logged after navigation is requested, with the bar item identified by
            // access and name keys.
            Bundle bundle = new Bundle();
            bundle.putString("access", "topBarItem");
            bundle.putString("name", "promos");
            logAnalytics(bundle, "clickTopBarItem");
        } else if (id == R.id.menu_settings) {
            Bundle bundle = new Bundle();
            bundle.putString("access", "topBarItem");
            bundle.putString("name", "settings");
            logAnalytics(bundle, "clickTopBarItem");
            NavigationManager.navigateToActivity(this, EditProfileActivity.class, null, true);
        }

        // Handled items still fall through to the superclass, and its result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Home shows the promotions item and refreshes its badges, profile shows settings instead, and
     * any other fragment leaves the menu as it is.
     */
    private void updateToolbarItems() {
        Log.d(TAG, "setUpHomeToolbar: ");
        if (currentFragment instanceof HomeFragment) {
            updateHomeBadges();
        } else if (currentFragment instanceof ProfileFragment) {
            setProfileMenuItems();
        }
    }

    /**
     * With an action view set, taps go to that view rather than to onOptionsItemSelected, so the
     * same navigation to promotions is attached to it here; passing false removes the view and
     * restores the plain icon. Nothing happens before the options menu exists.
     */
    public void updatePromotionsBadge(boolean isVisible) {
        if (optionsMenu != null) {
            if (isVisible) {
                optionsMenu.findItem(R.id.menu_promos).setActionView(R.layout.notifications_pending_home);
                optionsMenu.findItem(R.id.menu_promos).getActionView().setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        BaseItem baseInfoItem = new BaseItem("promos", "", "promotions");
                        Bundle data = new Bundle();
                        data.putParcelable(BASE_INFO_ITEM, baseInfoItem);
                        NavigationManager.navigateToActivity(HomeActivity.this, PromotionsActivity.class, data, true);
                    }
                });
            } else {
                optionsMenu.findItem(R.id.menu_promos).setActionView(null);
            }
        }
    }

    /**
     * Treats the server's lastPromotionTime as seconds and scales it by 1000 before comparing it
     * with the stored timestamp; for example 1,700,000,000 becomes 1,700,000,000,000, and a
     * smaller stored value marks PENDING_PROMOS, records a new timestamp and returns true. Null
     * user info or time returns false.
     */
    private boolean checkNewPromotion() {
        if (UserInfoDataModel.getInstance().getUserInfo() != null && UserInfoDataModel.getInstance().getUserInfo().lastPromotionTime != null) {
            long lastPromo = UserInfoDataModel.getInstance().getUserInfo().lastPromotionTime;
            long promotionTimeLong = lastPromo * 1000L;
            long lastPromoTimestamp = AppCrueCryptedPrefs.getInstance().getLastPromoTimestamp();

            if (lastPromoTimestamp < promotionTimeLong) {
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
                AppCrueCryptedPrefs.getInstance().setLastPromoTimestamp();
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the rating dialog is due is decided entirely by RateDialogUtils; this only forwards
     * to showRateDialog.
     */
    private void showRateDialogIfDue() {
        if (RateDialogUtils.getInstance().mustShow()) {
            showRateDialog();
        }
    }

    /**
     * id_menu is a menu item id, turned into a position by getBottomNavIndex; a tab missing from
     * the menu logs an error and returns.
     */
    public void showBadgeOnBottomToolbar(int id_menu, int number, int timerForBubble) {
        Log.d(TAG, "showBadgeOnBottomToolbar");
        int icon = getBottomNavIndex(id_menu);
        if (icon == -1) {
            Log.e(TAG, "Index icon <" + icon + "> to show badge in Navigation Bottom Bar is not available!!");
            return;
        }

        // Child 0 of the bottom navigation view is its menu view, whose children are ordered like
        // the menu items, so the index picks the matching item view.
        BottomNavigationMenuView bottomNavigationView = (BottomNavigationMenuView) mBinding.bottomNavigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.getChildAt(icon);

        badgeView = LayoutInflater.from(this).inflate(R.layout.navbar_notification_badge, mBinding.bottomNavigation, false);
        TextView tvBadgeNumber = badgeView.findViewById(R.id.tvBadgeNumber);

        // A positive number shows the count; zero or less, as the -1 that callers pass, leaves the
        // text invisible so the badge shows without a number.
        if (number > 0) {
            tvBadgeNumber.setText(String.valueOf(number));
            tvBadgeNumber.setVisibility(View.VISIBLE);
        } else {
            tvBadgeNumber.setVisibility(View.INVISIBLE);
        }

        if (itemView != null) {
            // The badge is added only when the item has no tvBadgeNumber view yet, so repeated
            // calls do not stack badges on the same tab.
            if (itemView.findViewById(R.id.tvBadgeNumber) == null) {
                itemView.addView(badgeView);
            }
        }

        if (this.badgeRunnable != null)
            badgeHandler.removeCallbacksAndMessages(this.badgeRunnable);

        // Show bubble only if necessary
        badgeRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setUpHomeFragmentToolbar: RUN");
                showMessageBubble("notification");
            }
        };
        badgeHandler.postDelayed(badgeRunnable, timerForBubble);
    }

    /**
     * Acts only once a badge has been inflated; the badge frame is found by id from the activity's
     * whole view tree and removed from the tab, then the tab is redrawn.
     */
    public void removeBadgeOnBottomToolbar(int id_menu) {
        Log.d(TAG, "removeBadgeOnBottomToolbar");
        if (badgeView != null) {
            int icon = getBottomNavIndex(id_menu);
            if (icon == -1) {
                Log.e(TAG, "Index icon <" + icon + "> to show badge in Navigation Bottom Bar is not available!!");
                return;
            }
            BottomNavigationMenuView bottomNavigationView = (BottomNavigationMenuView) mBinding.bottomNavigation.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.getChildAt(icon);

            if (itemView != null) {
                itemView.removeView(findViewById(R.id.frameNotifBadge));
                itemView.refreshDrawableState();
                itemView.invalidate();
            }
        }
    }

    /**
     * Shows the bottom bubble for a notification type, or the top bubble for a commercial type
     * only while home is the current fragment; the flag is stored right away, so each bubble shows
     * at most once until clearBubbleShown resets it. Matching is case-insensitive and any other
     * type shows nothing.
     */
    private void showMessageBubble(String type) {
        Log.d(TAG, "checkMessageBubble: " + type);
        boolean isOwnNotification = type.equalsIgnoreCase("notification");
        boolean isCommMsgNotification = type.equalsIgnoreCase("commercial_message");

        if (!AppCrueCryptedPrefs.getInstance().getBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE) && isOwnNotification) {
            mBinding.lyMsgBubbleBottom.setVisibility(View.VISIBLE);
            animateBubble(mBinding.lyMsgBubbleBottom);
            AppCrueCryptedPrefs.getInstance().setBubbleShown(PrefSharedKey.NOTIFICATIONS_BUBBLE);
        } else if (!AppCrueCryptedPrefs.getInstance().getBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE) && isCommMsgNotification && currentFragment instanceof HomeFragment) {
            mBinding.lyMsgBubbleTop.setVisibility(View.VISIBLE);
            animateBubble(mBinding.lyMsgBubbleTop);
            AppCrueCryptedPrefs.getInstance().setBubbleShown(PrefSharedKey.COMM_NOTIFICATIONS_BUBBLE);
        }
    }

    /**
     * Fades the bubble in, waits 3000 ms after the fade-in ends, then fades it out, and the
     * fade-out's end sets the view to GONE.
     */
    private void animateBubble(final View bubble) {
        Log.d(TAG, "animateBubble: ");
        Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        final Animation out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fade-out is skipped when the bubble is no longer visible, for
                        // example after hideMessageBubbles on a tab change, and the top bubble
                        // also needs the promotions item to be visible.
                        if (bubble == mBinding.lyMsgBubbleTop) {
                            if (mBinding.lyMsgBubbleTop.getVisibility() == View.VISIBLE && optionsMenu.findItem(R.id.menu_promos).isVisible()) {
                                bubble.startAnimation(out);
                            }
                        } else if (bubble == mBinding.lyMsgBubbleBottom) {
                            if (mBinding.lyMsgBubbleBottom.getVisibility() == View.VISIBLE) {
                                bubble.startAnimation(out);
                            }
                        }
                    }
                }, 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bubble.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        bubble.startAnimation(in);
    }

    /**
     * Runs on every bottom bar selection; setting both bubbles to GONE also stops their pending
     * fade-outs, which check for VISIBLE first.
     */
    private void hideMessageBubbles() {
        Log.d(TAG, "hideMessageBubbles: ");
        mBinding.lyMsgBubbleTop.setVisibility(View.GONE);
        mBinding.lyMsgBubbleBottom.setVisibility(View.GONE);
    }

    /**
     * On the home tab, back first removes the actions overlay if present and otherwise exits the
     * app through exitAndClean; on any other tab it returns to home instead of leaving.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        if (selectedMenuId == R.id.menu_home) {
            if (getSupportFragmentManager().findFragmentByTag("ActionsFragment") != null) {
                getSupportFragmentManager().popBackStack();
            } else {
                Log.d(TAG, "onBackPressed: FINISHING AND REMOVING TASK, AND EXIT APP");
                AppcrueApplication.getAppInstance().exitAndClean();
            }
        } else {
            resetHome();
        }
    }

    /**
     * Restores the default toolbar, shows home, brings back the bottom bar and toolbar over 150 ms
     * if they were faded to alpha 0, and finally marks home as selected in the bottom bar.
     */
    public void resetHome() {
        showLoader(true);
        Log.d(TAG, "resetHome");
        handleToolbar("", -1, -1);
        showHomeFragment2();
        if (mBinding.bottomNavigation.getAlpha() == 0)
            mBinding.bottomNavigation.animate().translationY(0).alpha(1).setDuration(150);

        if (mBinding.toolbar.getAlpha() == 0)
            mBinding.toolbar.animate().translationY(0).alpha(1).setDuration(150);
        // setSelectedItemId calls the bottom bar listener again, but selectedMenuId is already
        // home by now, so the home case does not switch fragments a second time.
        mBinding.bottomNavigation.setSelectedItemId(selectedMenuId);
        showLoader(false);
    }

    /**
     * @param color      tint applied to the drawer icon
     * @param titleColor title text color, null to use the theme's default
     */
    public void handleToolbar(String title, int color, Integer titleColor) {
        // The toolbar is registered as the action bar again on each call and given the open-menu
        // description. A null title leaves the title as it is; titleColor null picks white in dark
        // mode and black otherwise, while callers passing -1 get that int used directly, which is
        // opaque white as an ARGB value.
        Log.d(TAG, "handleToolbar");
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
            mBinding.toolbar.setNavigationContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
            if (title != null) {
                getSupportActionBar().setTitle(title);
                if (titleColor == null)
                    mBinding.toolbar.setTitleTextColor(Global.isDarkModeEnabled(this) ? Color.WHITE : Color.BLACK);
                else
                    mBinding.toolbar.setTitleTextColor(titleColor);


            }
            // The drawer icon is tinted with color only after initDrawer has created the toggle.
            if (duoDrawerToggle != null) {
                duoDrawerToggle.setHomeAsUpIndicator(tintAndSetDrawerIcon(color));
            }
        }
    }

    /**
     * With no arguments the toolbar background animates from transparent to the primary color over
     * 400 ms; passing any argument, even false, reverses it, because only the array's length is
     * checked. Errors are logged and not rethrown.
     */
    public void tintToolbarAnimation(Boolean... tintHomeToolbar) {
        Log.d(TAG, "tintToolbarAnimation");
        try {
            int colorFrom;
            int colorTo;

            if (tintHomeToolbar != null && tintHomeToolbar.length > 0) {
                colorFrom = ContextCompat.getColor(this, R.color.appCrueColorPrimary);
                colorTo = ContextCompat.getColor(this, R.color.transparent);
            } else {
                colorFrom = ContextCompat.getColor(this, R.color.transparent);
                colorTo = ContextCompat.getColor(this, R.color.appCrueColorPrimary);
            }
            // ofArgb interpolates each ARGB channel, so the color and its alpha change together
            // rather than jumping between hues.
            ValueAnimator colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo);
            colorAnimation.setDuration(400);
            colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            colorAnimation.addUpdateListener(animator -> applyToolbarTint(animator));
            colorAnimation.start();

        } catch (Exception e) {
            Log.e(TAG, "tintToolbarAnimation: " + e.getMessage());
        }
    }

    private void applyToolbarTint(ValueAnimator animator) {
        mBinding.toolbar.setBackgroundColor((int) animator.getAnimatedValue());
    }

    /**
     * Sets the transparent background at once, with no animation, as the non-home tabs do.
     */
    public void unTintToolbar() {
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Hides both toolbar items; does nothing before the options menu exists.
     */
    public void hideMenuItem() {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(false);
            optionsMenu.findItem(R.id.menu_settings).setVisible(false);
        }
    }

    private void setUpBottomBar() {
        Log.d(TAG, "setUpBottomBar");
        // The listener's return value decides whether the tapped item becomes the selected one.
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener(item -> onBottomItemSelected(item));
    }

    /**
     * Each tab case switches fragments and logs analytics only when that tab is not already
     * selected, and every tap first hides the message bubbles.
     */
    private boolean onBottomItemSelected(MenuItem item) {
        hideMessageBubbles();
        Bundle bundle = new Bundle();
        bundle.putString("access", "bottomBarItem");
        switch (item.getItemId()) {
            case R.id.menu_home:
                if (selectedMenuId != R.id.menu_home) {
                    showHomeFragment2();
                    bundle.putString("name", getString(R.string.BOTTOM_BAR_HOME));
                    logAnalytics(bundle, "clickBottomBarItem");
                }
                break;
            // The actions tab adds an overlay, reselects the previous tab and returns false, so it
            // never stays selected. The reselect runs this method again for the previous tab,
            // which is a no-op there, except that the lessons tab's else branch scrolls it to the
            // top.
            case R.id.menu_acciones:
                if (selectedMenuId != 0) {
                    showActionsFragment();
                    mBinding.bottomNavigation.setSelectedItemId(selectedMenuId);
                    bundle.putString("name", getString(R.string.BOTTOM_BAR_DESTACADOS));
                }
                logAnalytics(bundle, "clickBottomBarItem");
                return false;
            case R.id.menu_noticias:
                if (selectedMenuId != R.id.menu_noticias) {
                    showNewsFragment2();
                    bundle.putString("name", getString(R.string.BOTTOM_BAR_NOTICIAS));
                    logAnalytics(bundle, "clickBottomBarItem");
                }
                break;
            case R.id.menu_clases:
                if (selectedMenuId != R.id.menu_clases) {
                    // Students, teachers and users with no role get the lessons screen, and
                    // everyone else gets the calendar. loadFragments applies the same rule but
                    // also picks lessons when the user info is null.
                    if (getAppUserInfo() != null && (getAppUserInfo().role == null || getAppUserInfo().role.contains(UserInfoResponse.Roles.ESTUDIANTE.toString()) || getAppUserInfo().role.contains(UserInfoResponse.Roles.PROFESOR.toString()))) {
                        bundle.putString("name", getString(R.string.BOTTOM_BAR_ACADEMICO));
                        showLessonsFragment2();
                    } else {
                        bundle.putString("name", getString(R.string.BOTTOM_BAR_CALENDARIO));
                        showCalendarFragment();
                    }
                    logAnalytics(bundle, "clickBottomBarItem");
                } else {
                    scrollFragmentToTop(getSupportFragmentManager().findFragmentByTag("LessonsFragment"));
                }
                break;
            // Opening the profile tab also removes its badge, since the badge points to this tab.
            case R.id.menu_perfil:
                if (selectedMenuId != R.id.menu_perfil) {
                    showMyProfileFragment2();
                    removeBadgeOnBottomToolbar(R.id.menu_perfil);
                    bundle.putString("name", getString(R.string.BOTTOM_BAR_MI_PERFIL));
                    logAnalytics(bundle, "clickBottomBarItem");
                }
                break;
        }
        return true;
    }

    /**
     * Only the home, news and lessons fragments scroll; null or any other fragment is ignored.
     */
    private void scrollFragmentToTop(Fragment fragment) {
        if (fragment instanceof HomeFragment)
            ((HomeFragment) fragment).scrollToTop();
        else if (fragment instanceof NewsListFragment)
            ((NewsListFragment) fragment).scrollToTop();
        else if (fragment instanceof LessonsFragment)
            ((LessonsFragment) fragment).scrollToTop();
    }

    /**
     * Builds the drawer toggle with the custom tinted icon in place of the standard indicator, and
     * keeps the drawer and main content exclusive for accessibility as the drawer opens and
     * closes.
     */
    private void initDrawer() {
        Log.d(TAG, "initDrawer");
        duoDrawerToggle = new DuoDrawerToggle(
                this,
                mBinding.mDuoDrawerLayout,
                mBinding.toolbar,
                R.string.ACCESSIBILITY_MENU_OPEN,
                R.string.ACCESSIBILITY_MENU_CLOSE
        );

        // With the standard indicator disabled, the tinted icon from tintAndSetDrawerIcon(-1) is
        // the one shown.
        duoDrawerToggle.setDrawerIndicatorEnabled(false);
        duoDrawerToggle.setHomeAsUpIndicator(tintAndSetDrawerIcon(-1));

        mBinding.mDuoDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Bundle bundle = new Bundle();
                bundle.putString("state", "open");
                logAnalytics(bundle, "navHamburguer");
                if (getSupportActionBar() != null) {
                    mBinding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    mBinding.container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    mBinding.bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_CLOSE);
                    mBinding.toolbar.setNavigationContentDescription(R.string.ACCESSIBILITY_MENU_CLOSE);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Bundle bundle = new Bundle();
                bundle.putString("state", "close");
                logAnalytics(bundle, "navHamburguer");
                if (getSupportActionBar() != null) {
                    mBinding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    mBinding.container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    mBinding.bottomNavigation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The drawer starts closed, so its contents start hidden from accessibility.
        mBinding.mDuoMenuView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // The dark logo is looked up by resource name; 0 means it is absent, and then no custom
        // header logo is set in either mode.
        int drawableResourceId = this.getResources().getIdentifier("menu_logo_dark", "drawable", this.getPackageName());
        if (drawableResourceId != 0) {
            if (Global.isDarkModeEnabled(this)) {
                mBinding.mDuoMenuView.setCustomHeaderLogo(ResourcesCompat.getDrawable(getResources(), drawableResourceId, getTheme()));
            } else {
                mBinding.mDuoMenuView.setCustomHeaderLogo(ResourcesCompat.getDrawable(getResources(), R.drawable.menu_logo, getTheme()));
            }
        }
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        duoDrawerToggle.syncState();
    }

    /**
     * Runs after each HomeInfo fetch; the adapter is replaced only when HomeInfo with
     * secondaryOptions is present, otherwise the previous adapter stays.
     */
    private void setUpMenu() {
        Log.d(TAG, "setUpMenu");
        mBinding.mDuoMenuView.setOnMenuClickListener(this);
        // setup adapter
        if (AppcrueApplication.getAppInstance().getHomeInfo() != null && AppcrueApplication.getAppInstance().getHomeInfo().secondaryOptions != null)
            mBinding.mDuoMenuView.setAdapter(new MenuAdapter(AppcrueApplication.getAppInstance().getHomeInfo().secondaryOptions));
    }

    /**
     * Logs the side menu click with the help title and opens the help form with that title.
     */
    @Override
    public void onNeedHelpClicked(String title) {
        Log.d(TAG, "onNeedHelpClicked");
        Bundle bundle = new Bundle();
        bundle.putString("access", "sideMenuItem");
        bundle.putString("name", title);
        logAnalytics(bundle, "clickSideMenuItem");
        openHelpForm(title);
    }

    private void openHelpForm(String title) {
        // The form activity receives a BaseItem built from three strings, with the title as its
        // second value.
        BaseItem baseInfoItem = new BaseItem("help", title, "form");
        Bundle data = new Bundle();
        data.putParcelable(BASE_INFO_ITEM, baseInfoItem);
        NavigationManager.navigateToActivity(HomeActivity.this, FormActivity.class, data, true);
    }

    /**
     * Asks for confirmation before logout; accepting shows the loader and logs out after 1000 ms,
     * and cancelling hides the reveal overlay shown by onLogoutClicked.
     */
    private void launchLogoutAlert() {
        AlertManager.getInstance(this)
                .getCustomAlert(AlertManager.AlertType.LOGOUT, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        showLoader(true);
                        // Use a Handler to introduce a delay
                        new Handler().postDelayed(() -> logoutAndTrack(), 1000L);
                    }

                    private void logoutAndTrack() {
                        Bundle bundle = new Bundle();
                        bundle.putString("access", "sideMenuItem");
                        bundle.putString("name", "logout");
                        logAnalytics(bundle, "clickSideMenuItem");
                        launchLogoutEvent(false);
                    }

                    @Override
                    public void onCustomButtonClicked() {

                    }

                    @Override
                    public void onCancel() {
                        mBinding.lyReveal.setVisibility(View.GONE);
                    }
                })
                .create()
                .build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    /**
     * The reveal overlay is set INVISIBLE as the animation's starting state, the reveal grows from
     * the tapped view, and the confirmation alert opens only when the animation ends.
     */
    @Override
    public void onLogoutClicked(View calledFrom) {
        mBinding.lyReveal.setVisibility(View.INVISIBLE);
        showLogoutRevealView(
                mBinding.lyReveal,
                calledFrom,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {
                        launchLogoutAlert();
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animator) {
                    }
                });
    }

    /**
     * Runs on every onResume. The token is refreshed only when the app's tokenExpiration flag is
     * set and the user info has an expiration time; the flag is cleared before the refresh, so
     * later resumes do not refresh again unless it is set anew.
     */
    public void refreshHomeData() {
        showLoader(true);
        Log.i(TAG, "OnResume");
        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeActionContentDescription(R.string.ACCESSIBILITY_MENU_OPEN);
        long expirationTokenTime = -1;
        UserInfoDataModel userInfoDataModel = UserInfoDataModel.getInstance();
        if (userInfoDataModel != null && userInfoDataModel.hasExpirationTime()) {
            // Scaled to milliseconds but used only to tell whether an expiration exists, through
            // the comparison with -1.
            expirationTokenTime = (userInfoDataModel.getUserInfo().expirationTokenTime) * 1000L;
            Log.i(TAG, "expiredTime: " + expirationTokenTime);
        }

        boolean hasExpired = expirationTokenTime != -1 && AppcrueApplication.getAppInstance().tokenExpiration;
        Log.i(TAG, " The token, hasExpired?: " + hasExpired);
        if (hasExpired) {
            Log.i(TAG, "-> Refreshing token due to expiration....");
            AppcrueApplication.getAppInstance().tokenExpiration = false;
            refreshAuthToken();
        }

        // Without cached HomeInfo the data is fetched and fragments are loaded in the callback;
        // with it, fragments are loaded only the first time, when the registry is still empty.
        if (AppcrueApplication.getAppInstance().getHomeInfo() == null) {
            Log.i(TAG, "-> Getting HomeInfo from service....");
            observeHomeInfoModel();
        } else {
            showLoader(false);
            setUpMenu();
            if (loadedFragments.size() == 0) {
                loadFragments();
            }
        }
        // call method to check if must be shown the dialog to rate the app
        showRateDialogIfDue();
    }

    /**
     * Runs while home is shown and only once the options menu exists, setting the promotions
     * badge, the commercial bubble and the profile tab badge from HomeInfo and the preference
     * flags.
     */
    private void updateHomeBadges() {
        AppCrueCryptedPrefs coreDataPreferences = AppCrueCryptedPrefs.getInstance();
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(true);
            optionsMenu.findItem(R.id.menu_settings).setVisible(false);

            // Any of three sources marks commercials as pending: HomeInfo's
            // hasPendingNotifications, the PENDING_COMMERCIALS flag or the PENDING_PROMOS flag.
            boolean hasPendingForCommercials = false;
            // Check for pending commercial notifications or promotions
            HomeInfo homeInfo = AppcrueApplication.getAppInstance().getHomeInfo();
            if (homeInfo != null && homeInfo.hasPendingNotifications) {
                hasPendingForCommercials = true;
            } else if (AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS))
                hasPendingForCommercials = true;
            else if (AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_PROMOS)) {
                hasPendingForCommercials = true;
            }

            int timerForBubble = 0;
            // checkNewPromotion only runs when nothing is pending yet, because of the
            // short-circuit, so its side effects on the preferences happen only in that case.
            if (hasPendingForCommercials || checkNewPromotion()) {
                timerForBubble = 3200;
                updatePromotionsBadge(true);
            }


            if (hasPendingForCommercials) {
                showMessageBubble("commercial_message");
            }

            // loadFragments calls showHomeFragment2, which calls this method again; the registry
            // is no longer empty by then, so loadFragments is not entered a second time.
            if (AppcrueApplication.getAppInstance().getHomeInfo() == null) {
                Log.i(TAG, "-> Getting HomeInfo from service....");
                observeHomeInfoModel();
            } else {
                showLoader(false);
                setUpMenu();
                if (loadedFragments.size() == 0) {
                    loadFragments();
                }
            }

            // This check runs last, so the two preference flags decide whether the promotions
            // badge finally stays.
            if (!AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS) && !AppCrueCryptedPrefs.getInstance().getPendingNotifications(PrefSharedKey.PENDING_PROMOS))
                updatePromotionsBadge(false);

            // The PENDING_NOTIFICATIONS flag alone decides the profile tab badge, shown without a
            // number because -1 is passed.
            if (!coreDataPreferences.getPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS)) {
                removeBadgeOnBottomToolbar(R.id.menu_perfil);
            } else
                showBadgeOnBottomToolbar(R.id.menu_perfil, -1, timerForBubble);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHomeData();
    }

    /**
     * The transaction is built from the old tab before selectedMenuId is overwritten, and the
     * toolbar is set only once the transaction has run, through runOnCommit.
     */
    public void showHomeFragment2() {
        Log.d(TAG, "showHomeFragment");
        FragmentTransaction transaction = setAnimationTransaction(selectedMenuId, R.id.menu_home);
        selectedMenuId = R.id.menu_home;
        transaction.runOnCommit(() -> {
            applyHomeToolbar();
        });
        HomeFragment fragment = (HomeFragment) getFragment(HomeFragment.class);

        // The toolbar animates to the primary color when the home fragment's mTintedFlag is set,
        // and is cleared to transparent otherwise.
        if (fragment.mTintedFlag) tintToolbarAnimation();
        else
            unTintToolbar();
        // The actions overlay is popped before the switch, so it never stays on top of the new
        // tab.
        popActionsFragment();
        transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        currentFragment = fragment;
        updateHomeBadges();
    }

    /**
     * An empty title and -1 colors set a blank title in white and tint the drawer icon white.
     */
    private void applyHomeToolbar() {
        handleToolbar("", -1, -1);
    }

    /**
     * Removes the actions tab when HomeInfo exists with no action buttons; without HomeInfo the
     * tab stays. Removing it shifts the positions of the tabs after it, which getBottomNavIndex
     * reads live.
     */
    private void removeActionsTabIfEmpty() {
        HomeInfo homeInfo = AppcrueApplication.getAppInstance().getHomeInfo();
        if (homeInfo != null && (homeInfo.actionButtons == null || homeInfo.actionButtons.size() == 0)) {
            Menu bottomBarMenu = mBinding.bottomNavigation.getMenu();
            bottomBarMenu.removeItem(R.id.menu_acciones);
        }
    }

    public void showNewsFragment2() {
        Log.d(TAG, "showNewsFragment2: ");
        FragmentTransaction transaction = setAnimationTransaction(selectedMenuId, R.id.menu_noticias);
        selectedMenuId = R.id.menu_noticias;
        transaction.runOnCommit(() -> {
            applyNewsToolbar();
        });
        NewsListFragment fragment = (NewsListFragment) getFragment(NewsListFragment.class);
        popActionsFragment();
        transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        unTintToolbar();
        currentFragment = fragment;
    }

    private void applyNewsToolbar() {
        handleToolbar("", -1, -1);
    }

    /**
     * A new ActionsFragment is built from the current HomeInfo on every call, but it is added only
     * when the container's fragment is not already one, and it goes on the back stack so back or
     * popActionsFragment removes it.
     */
    private void showActionsFragment() {
        Log.d(TAG, "showActionsFragment: ");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ActionsFragment fragment = new ActionsFragment(AppcrueApplication.getAppInstance().getHomeInfo());
        transaction.setCustomAnimations(R.anim.push_alpha_down, R.anim.push_alpha_up);
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ActionsFragment) {
            // if exists do nothing
        } else {
            transaction.add(R.id.container, fragment, "ActionsFragment");
            transaction.addToBackStack("ActionsFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Lessons and calendar share the menu_clases tab id, so moving between them and other tabs
     * slides the same way.
     */
    public void showLessonsFragment2() {
        Log.d(TAG, "showLessonsFragment2: ");
        FragmentTransaction transaction = setAnimationTransaction(selectedMenuId, R.id.menu_clases);
        selectedMenuId = R.id.menu_clases;
        transaction.runOnCommit(() -> applyLessonsToolbar());
        LessonsFragment fragment = (LessonsFragment) getFragment(LessonsFragment.class);
        popActionsFragment();
        transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        unTintToolbar();
        currentFragment = fragment;
    }

    private void applyLessonsToolbar() {
        handleToolbar("", -1, -1);
    }

    /**
     * Shown on the same tab as lessons for users whose role matches neither student nor teacher.
     */
    private void showCalendarFragment() {
        Log.d(TAG, "showMyCalendarFragment2: ");
        FragmentTransaction transaction = setAnimationTransaction(selectedMenuId, R.id.menu_clases);
        selectedMenuId = R.id.menu_clases;
        transaction.runOnCommit(() -> applyCalendarToolbar());
        MyCalendarFragment fragment = (MyCalendarFragment) getFragment(MyCalendarFragment.class);
        popActionsFragment();
        // commitNow runs the transaction synchronously, so the hide and show are applied before
        // readCalendars loads the current month and year.
        transaction.hide(currentFragment).show(fragment).commitNow();
        unTintToolbar();
        currentFragment = fragment;
        fragment.readCalendars(CalendarDay.today().getMonth(),CalendarDay.today().getYear());
    }

    private void applyCalendarToolbar() {
        handleToolbar(getResources().getString(R.string.TAB_BAR_CALENDAR), getResources().getColor(R.color.appCrueColorPrimary), null);
    }


    /**
     * The reverse of the home setup: promotions hidden and settings shown; does nothing before the
     * options menu exists.
     */
    private void setProfileMenuItems() {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_promos).setVisible(false);
            optionsMenu.findItem(R.id.menu_settings).setVisible(true);
        }
    }

    /**
     * Applies the profile toolbar items at once, while the toolbar title waits for the commit.
     */
    public void showMyProfileFragment2() {
        Log.d(TAG, "showMyProfileFragment2: ");
        FragmentTransaction transaction = setAnimationTransaction(selectedMenuId, R.id.menu_perfil);
        selectedMenuId = R.id.menu_perfil;
        transaction.runOnCommit(() -> applyProfileToolbar());
        ProfileFragment fragment = (ProfileFragment) getFragment(ProfileFragment.class);
        popActionsFragment();
        transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        unTintToolbar();
        currentFragment = fragment;
        setProfileMenuItems();
    }

    private void applyProfileToolbar() {
        handleToolbar(getResources().getString(R.string.TAB_BAR_MY_PROFILE), getResources().getColor(R.color.appCrueColorPrimary), null);
    }

    /**
     * Pops the top back stack entry when an actions fragment exists; popBackStack is queued and
     * runs later, not during this call.
     */
    private void popActionsFragment() {
        if (getSupportFragmentManager().findFragmentByTag("ActionsFragment") != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Tabs are ordered home, news, classes, profile: moving to a tab further right slides in from
     * the right, moving left slides in from the left. For example classes to profile slides from
     * the right and classes to home from the left; home to home gets no animation, and a previous
     * value of 0 counts as left of profile and classes.
     */
    public FragmentTransaction setAnimationTransaction(int selectedMenuId, int menuId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (selectedMenuId == R.id.menu_home) {
            if (menuId != R.id.menu_home) {
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        } else if (selectedMenuId == R.id.menu_noticias) {
            if (menuId == R.id.menu_home) {
                transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
            } else {
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        } else if (selectedMenuId == R.id.menu_clases) {
            if (menuId == R.id.menu_perfil) {
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        } else if (selectedMenuId == R.id.menu_perfil) {
            transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (selectedMenuId == 0) {
            if (menuId == R.id.menu_perfil || menuId == R.id.menu_clases) {
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        }
        return transaction;
    }

    /* -- Standard Methods -- */
    public ActivityHomeBinding getBinding() {
        return mBinding;
    }

    /**
     * The dashboard activity receives the widgets under the "widgets" key.
     */
    public void showCustomDashboardActivity(Widgets widgets) {
        Bundle bundleWidget = new Bundle();
        bundleWidget.putParcelable("widgets", widgets);
        NavigationManager.navigateToActivity(HomeActivity.this, CustomDashboardActivity.class, bundleWidget, true);
    }

    /**
     * Header clicks in the drawer menu have no action.
     */
    @Override
    public void onHeaderClicked() {

    }

    /**
     * objectClicked must be a BaseItem, or the cast throws; the drawer is closed after navigation
     * is requested.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked, String name) {
        onClickWidget((BaseItem) objectClicked, "sideMenuItem", false);
        mBinding.mDuoDrawerLayout.closeDrawer();
    }

    /**
     * A null widget is ignored. The analytics bundle is reused as the navigation extras, so the
     * destination also receives access and name; idKey is added only for a non-null id and
     * animationKey only when animated is true.
     */
    public void onClickWidget(BaseItem widget, String access, boolean animated) {
        if (widget == null) {
            return;
        }
        String target = widget.getDestinyType();

        Bundle bundle = buildAnalyticsBundle(widget, access);

        if (widget.getId() != null)
            bundle.putInt("idKey", widget.getId());
        bundle.putString("urlKey", widget.getUrl());
        bundle.putString("nameKey", widget.getName());
        bundle.putString("sourceKey", access);
        if(animated) {
            bundle.putBoolean("animationKey", animated);
        }

        NavigationManager.navigateToDestiny(this, target, widget, bundle);
    }

    /**
     * access must not be null, as a switch on a null string throws. Each known access value picks
     * its event and may add identifier or destiny; any other value is logged under the initial
     * empty event name.
     */
    private Bundle buildAnalyticsBundle(BaseItem widget, String access) {
        Bundle bundle = new Bundle();
        String analyticsEvent = "";
        bundle.putString("access", access);
        bundle.putString("name", widget.getName());

        switch (access) {
            case "sideMenuItem":
                analyticsEvent = "clickSideMenuItem";
                break;

            case "dashboardItem":
                analyticsEvent = "clickDashBoardItem";
                bundle.putString("identifier", widget.getKeyName());
                bundle.putString("destiny", widget.getDestinyType());
                break;

            case "actionButton":
                analyticsEvent = "clickActionsItem";
                break;

            case "list":
                analyticsEvent = "clickListItem";
                break;

            case "button":
                analyticsEvent = "clickButton";
                bundle.putString("destiny", widget.getDestinyType());
                break;
        }

        logAnalytics(bundle, analyticsEvent);

        return bundle;
    }

    /**
     * Loads the drawer icon and paints color over its opaque pixels with SRC_ATOP, keeping the
     * icon's shape; the assert checks only when Java assertions are enabled.
     */
    public Drawable tintAndSetDrawerIcon(int color) {
        Drawable drawer = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drawer, getTheme());
        assert drawer != null;
        drawer.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP));
        return drawer;
    }

    /**
     * Requests the home info from the repository and sets up the menu and fragments with the result.
     */

    public void observeHomeInfoModel() {
        // With a null repository nothing is fetched and the loader stays shown.
        showLoader(true);
        if (repository != null) {
            repository.getHomeInfo(new HomeRepository.HomeInfoListener() {
                @Override
                public void onHomeInfoReceived(HomeInfo homeInfo) {
                    // A null result keeps the cached HomeInfo and the not-found layout, but the
                    // tab, menu and fragment setup below still runs.
                    if (homeInfo != null) {
                        AppcrueApplication.getAppInstance().setHomeInfo(homeInfo);
                        mBinding.rlNotFoundLayout.setVisibility(View.GONE);
                    }
                    removeActionsTabIfEmpty();
                    setUpMenu();
                    // Runs on every successful fetch; loadFragments reuses existing fragments
                    // through its class and tag lookups, so a repeated call does not add
                    // duplicates.
                    loadFragments();
                    showLoader(false);
                }

                @Override
                public void onHomeInfoError(String error, Integer typeError) {
                    // A 401 launches logout. It is not 409, so the else branch below runs for it
                    // as well.
                    if (typeError != null && typeError == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // TOKEN_EXPIRED -> launch login and reset session
                        showLoader(false);
                        launchLogoutEvent(true);
                    }
                    if (typeError != null && typeError == HttpURLConnection.HTTP_CONFLICT) {
                        showLoader(false);
                        launchRestartEvent();
                    } else {
                        // The no-connection panel is given this activity, so its retry reaches
                        // onRefreshView and fetches HomeInfo again.
                        if (error != null) {
                            mBinding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                            mBinding.rlNotFoundLayout.toggleNoConnectionPanel(true, HomeActivity.this);
                        }
                        removeActionsTabIfEmpty();
                        setUpMenu();
                        // Falls back to home only when a fragment is already shown and the
                        // selected tab is none of news, actions, classes or profile.
                        if (currentFragment != null && !(selectedMenuId == R.id.menu_noticias || selectedMenuId == R.id.menu_acciones || selectedMenuId == R.id.menu_clases || selectedMenuId == R.id.menu_perfil)) {
                            showHomeFragment2();
                        }
                        showLoader(false);
                    }
                }
            });
        }
    }

    /**
     * On success the new expiration time is stored, HomeInfo is fetched again and the lessons
     * fragment reloads its data; a null response only hides the loader, and an error logs out.
     */
    private void refreshAuthToken() {
        showLoader(true);
        repository.refreshToken(new HomeRepository.RefreshTokenListener() {
            @Override
            public void onRefreshTokenUpdated(RefreshUserTokenResponse refreshUserTokenResponse) {
                if (refreshUserTokenResponse != null) {
                    UserInfoDataModel.getInstance().getUserInfo().setExpirationTokenTime(refreshUserTokenResponse.getExpirationTokenTime());
                    observeHomeInfoModel();
                    refreshLessonsInfo();
                }
                showLoader(false);
            }

            @Override
            public void onRefreshTokenError(Integer errorCode) {
                showLoader(false);
                launchLogoutEvent();
            }
        });
    }

    private void refreshLessonsInfo() {
        Log.d(TAG, "checkLessonsInfoData");
        // Only a lessons fragment that is the current one is reloaded; other tabs fetch their data
        // on their own.
        if (currentFragment instanceof LessonsFragment) {
            ((LessonsFragment) currentFragment).observeLessonsInfo(true);
        }
    }


    /**
     * Called by the no-connection panel's retry: the panel is hidden and HomeInfo is requested
     * again.
     */
    @Override
    public void onRefreshView(Boolean... additionalArgs) {
        mBinding.rlNotFoundLayout.setVisibility(View.GONE);
        observeHomeInfoModel();
    }

    /**
     * Triggered by the home and profile fragments, which loadFragments registers with this
     * activity as their listener.
     */
    @Override
    public void onTuiCardClick() {
        NavigationManager.launchTUI(this, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isActivityActive = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        isActivityActive = true;
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Each showing is counted; accepting and cancelling both mark the user as rated, so only the
     * not-now button leaves the dialog able to return when RateDialogUtils says it is due.
     */
    private void showRateDialog() {
        if (isActivityActive) {
            AppCrueCryptedPrefs.getInstance().setDialogShownCount();
            AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.RATE, new AppCrueAlert.AppCrueAlertListener() {
                @Override
                public void onAccept() {
                    AppCrueCryptedPrefs.getInstance().setUserRated();
                    showAppInPlayStore();
                }

                @Override
                public void onCancel() {
                    AppCrueCryptedPrefs.getInstance().setUserRated();
                }

                @Override
                public void onCustomButtonClicked() {
                    Log.d(TAG, "onClose: RATE NOT NOW -> PRESSED!!");
                }
            }).create().build().showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        }
    }

    /**
     * Receives a notification and updates the badges and message bubbles for its type.
     *
     * @param extras Bundle with the notification object
     */

    public void dispatchMessage(Bundle extras) {
        // extras must not be null. A Firebase notification is typed by its target type and a push
        // SDK notification by its "target" custom property; anything else leaves the type empty,
        // and then the three steps below change nothing.
        final NotifPendingInfo notifPendingInfo = NotifPendingInfo.getInstance();
        String messageType = "";
        if (extras.containsKey("FIREBASE_NOTIFICATION")) {
            FirebaseNotification firebaseNotification = extras.getParcelable("FIREBASE_NOTIFICATION");
            notifPendingInfo.setFirebaseNotification(firebaseNotification);
            if (firebaseNotification != null) {
                messageType = mapNotificationType(firebaseNotification.getTargetType());
            } else {
                Log.e(TAG, "dispatchMessage: firebaseNotification is null");
            }
        } else if (extras.containsKey("TWINPUSH_FIREBASE_NOTIFICATION")) {
            PushNotification pushNotification = (PushNotification) extras.getSerializable("TWINPUSH_FIREBASE_NOTIFICATION");
            notifPendingInfo.setTwinpushNotification(pushNotification);
            if (pushNotification != null) {
                messageType = mapNotificationType((String) pushNotification.getCustomProperties().get("target"));
            } else {
                Log.e(TAG, "dispatchMessage: pushNotification is null");
            }
        } else if (extras.containsKey("FIREBASE_NOTIFICATION")) {
            FirebaseNotification firebaseNotification = extras.getParcelable("FIREBASE_NOTIFICATION");
            NotifPendingInfo.getInstance().setFirebaseNotification(firebaseNotification);
            if (firebaseNotification != null) {
                messageType = mapNotificationType(firebaseNotification.getObjectType());
            } else {
                Log.e(TAG, "dispatchMessage: firebaseNotification is null");
            }
        }

        // The bubble flag for the type is cleared before the bubble is shown, so every new
        // notification can show its bubble again even if it appeared before.
        updateBadgesForType(messageType);
        clearBubbleShown(messageType);
        showMessageBubble(messageType);
    }

    /**
     * Types are matched case-insensitively, so "PROMOTION" counts as commercial; null and every
     * other value map to "notification".
     */
    private String mapNotificationType(String targetType) {
        boolean isCommercial = targetType != null && (targetType.equalsIgnoreCase("commercial_message") ||
                targetType.equalsIgnoreCase("commercial_notification") ||
                targetType.equalsIgnoreCase("commercial_notifications_list") ||
                targetType.equalsIgnoreCase("promotions_list") ||
                targetType.equalsIgnoreCase("promotion"));

        return isCommercial ? "commercial_message" : "notification";
    }


    /**
     * Badges change only while home or profile is the current fragment and that fragment, found by
     * tag, is visible. On home a commercial message badges promotions and a notification badges
     * the profile tab; on profile a notification shows the bell and the tab badge.
     */
    private void updateBadgesForType(String messageType) {
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeInstance = (HomeFragment)
                    getSupportFragmentManager().findFragmentByTag("HomeFragment");
            if (homeInstance != null && homeInstance.isVisible() && messageType.equalsIgnoreCase("commercial_message"))
                updatePromotionsBadge(true);
            else if (homeInstance != null && homeInstance.isVisible() && messageType.equalsIgnoreCase("notification"))
                updateNotificationPerfilBadge();
        } else if (currentFragment instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment)
                    getSupportFragmentManager().findFragmentByTag("ProfileFragment");
            if (profileFragment != null && profileFragment.isVisible() && messageType.equalsIgnoreCase("notification")) {
                profileFragment.showNotificationsBell();
                updateNotificationPerfilBadge();
            }
        }
    }

    public void addOnBackStackChangedListener() {
        // Each call registers one more listener on the fragment manager.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            onBackStackChanged();
        });
    }

    private void onBackStackChanged() {
        Log.i(TAG, "Back Stack Changed ");
        // A visible actions fragment hides the tab fragment from accessibility; any other current
        // fragment has it exposed again.
        if (currentFragment instanceof ActionsFragment) {
            if (((ActionsFragment) currentFragment).isVisible()) {
                setFragmentsAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        } else {
            setFragmentsAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @SuppressLint("RestrictedApi")
    private void setFragmentsAccessibility(int imporantForAccessibility) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = this.currentFragment;
        if (currentFragment instanceof HomeFragment) {
            currentFragment = fragmentManager.findFragmentByTag("HomeFragment");
        }
        if (currentFragment instanceof NewsListFragment) {
            currentFragment = fragmentManager.findFragmentByTag("NewsListFragment");
        }
        if (currentFragment instanceof LessonsFragment) {
            currentFragment = fragmentManager.findFragmentByTag("LessonsFragment");
        }
        if (currentFragment instanceof ProfileFragment) {
            currentFragment = fragmentManager.findFragmentByTag("ProfileFragment");
        }
        if (currentFragment instanceof MyCalendarFragment) {
            currentFragment = fragmentManager.findFragmentByTag("MyCalendarFragment");
        }
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.getView() != null) {
            currentFragment.getView().setImportantForAccessibility(imporantForAccessibility);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The base activity's parameters are cleared each time the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        clearParameters();
    }

    /**
     * -1 shows the badge without a count and 0 posts the notification bubble at once.
     */
    public void updateNotificationPerfilBadge() {
        showBadgeOnBottomToolbar(R.id.menu_perfil, -1, 0);
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just the
     * top one.
     */
    public void popBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Drops fragments no longer in the manager from the in-memory list and reuses the rest. The
     * tag lookups below keep the container to one
     * fragment per tag, so a fragment already in the manager is not added again.
     */
    private void loadFragments() {
        loadedFragments.removeIf(fragment -> !fragment.isAdded());
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each fragment is taken from the registry when present and otherwise created and
        // registered, so the registry holds at most one instance per class.
        NewsListFragment newsListFragment = (NewsListFragment) getFragment(NewsListFragment.class);
        if (newsListFragment == null) {
            newsListFragment = NewsListFragment.getNewInstance(getString(R.string.TAB_BAR_NEWS));
            setFragment(newsListFragment);
        }
        ProfileFragment profileFragment = (ProfileFragment) getFragment(ProfileFragment.class);
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
            profileFragment.setTuiListenerInterface(this);
            setFragment(profileFragment);
        }
        HomeFragment homeFragment = (HomeFragment) getFragment(HomeFragment.class);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setTuiListenerInterface(this);
            setFragment(homeFragment);
        }

        // Fragments are added hidden and commit() only queues the transaction; queued transactions
        // run in order, so these adds run before the hide and show that showHomeFragment2 commits
        // below.
        if (fragmentManager.findFragmentByTag("NewsListFragment") == null)
            fragmentManager.beginTransaction().add(R.id.container, newsListFragment, "NewsListFragment").hide(newsListFragment).commit();
        if (fragmentManager.findFragmentByTag("ProfileFragment") == null)
            fragmentManager.beginTransaction().add(R.id.container, profileFragment, "ProfileFragment").hide(profileFragment).commit();

        // Null user info, a null role, or a role naming student or teacher gets lessons; everyone
        // else gets the calendar.
        if (getAppUserInfo() == null || getAppUserInfo().role == null || getAppUserInfo().role.contains(UserInfoResponse.Roles.ESTUDIANTE.toString()) || getAppUserInfo().role.contains(UserInfoResponse.Roles.PROFESOR.toString())) {
            LessonsFragment lessonsFragment = (LessonsFragment) getFragment(LessonsFragment.class);
            if (lessonsFragment == null) {
                lessonsFragment = new LessonsFragment();
                lessonsFragment.setTitle(getString(R.string.TAB_BAR_MY_CLASSES));
                setFragment(lessonsFragment);
            }
            if (fragmentManager.findFragmentByTag("LessonsFragment") == null)
                fragmentManager.beginTransaction().add(R.id.container, lessonsFragment, "LessonsFragment").hide(lessonsFragment).commit();
        } else {
            MyCalendarFragment calendarFragment = (MyCalendarFragment) getFragment(MyCalendarFragment.class);
            if (calendarFragment == null) {
                calendarFragment = new MyCalendarFragment();
                // The classes tab takes the calendar icon and title only when a new calendar
                // fragment is created here.
                mBinding.bottomNavigation.getMenu().findItem(R.id.menu_clases).setIcon(R.drawable.ic_calendar);
                mBinding.bottomNavigation.getMenu().findItem(R.id.menu_clases).setTitle(R.string.TAB_BAR_CALENDAR);
                setFragment(calendarFragment);
            }
            if (fragmentManager.findFragmentByTag("MyCalendarFragment") == null)
                fragmentManager.beginTransaction().add(R.id.container, calendarFragment, "MyCalendarFragment").hide(calendarFragment).commit();
        }

        // Home is the one fragment added without being hidden, so it is visible even before
        // showHomeFragment2 runs.
        if (fragmentManager.findFragmentByTag("HomeFragment") == null)
            fragmentManager.beginTransaction().add(R.id.container, homeFragment, "HomeFragment").commit();

        // currentFragment must point to home before showHomeFragment2, whose transaction hides
        // currentFragment and shows home, ending with home visible.
        currentFragment = homeFragment;
        showHomeFragment2();

        // Pending notifications are checked and enrollment is checked only after the fragments
        // exist to react to them.
        NotificationUtils.getInstance().checkNotification(this);
        checkSeldatroEnrollment();
    }


    /**
     * Compares exact runtime classes, so a subclass instance does not match its parent class.
     */
    private static boolean isFragmentOfClass(Class clazz, BaseFragment fragment) {
        return (fragment.getClass() == clazz);
    }

    /**
     * Matches on the exact runtime class, so a subclass instance is never returned for its parent
     * class. Returns the first match in insertion order, or null when none is loaded.
     */
    public BaseFragment getFragment(Class clazz) {
        List<BaseFragment> filteredFragments = loadedFragments.stream()
                .filter(fragment -> isFragmentOfClass(clazz, fragment))
                .collect(Collectors.toList());

        if (filteredFragments.size() > 0) {
            return filteredFragments.get(0);
        } else {
            return null;
        }
    }

    /**
     * Passing true skips a fragment whose class is already registered and logs it; with no flag or
     * false it is always appended, so callers check getFragment first to avoid duplicates.
     */
    public void setFragment(BaseFragment fragment, Boolean... isUnique) {
        if (isUnique.length > 0 && isUnique[0]) {
            if (getFragment(fragment.getClass()) == null) {
                loadedFragments.add(fragment);
            } else {
                Log.d(TAG, "setFragment: Fragment " + fragment + " already exists.");
            }
        } else {
            loadedFragments.add(fragment);
        }
    }

    /**
     * The position of the tab in the bottom navigation menu as it stands (the actions tab may have been
     * removed). An id not in the menu returns -1, which the badge methods treat as "no such tab".
     */
    private int getBottomNavIndex(int id_menu) {
        Menu menu = mBinding.bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == id_menu)
                return i;
        }
        return -1;
    }
}
