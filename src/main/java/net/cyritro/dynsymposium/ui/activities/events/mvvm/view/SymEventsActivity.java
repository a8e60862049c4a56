/*
 * Shows the event list, with an extra attendances tab when login reports it enabled. onCreate
 * injects the view-model factory, obtains the view model, inflates the layout and styles the
 * toolbar, search, chips, no-connection views and tabs. It then observes loading and error and
 * starts checkSessionAndLoad. If no token is stored, content is built without attendances.
 * Otherwise the login result or error decides between the two-tab content, the no-connection panel
 * and navigation to login. Search submissions and chip selections go to the current pager page
 * only when it implements SymISearchListener. The app bar is hidden or collapsed on other pages.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppcrueApplication;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityEventsBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.interfaces.SymISearchListener;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.libuniversiacore.AppBarStateChangeListener;
import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsActivity extends SymBaseActivity {
    public static final String TAG = SymEventsActivity.class.getSimpleName();
    /**
     * Package-private so the members injector can assign it directly. It must be set before
     * onCreate builds the view model.
     */
    @Inject
    SymViewModelFactory viewModelFactory;
    private SymEventsViewModel viewModel;
    private SymActivityEventsBinding binding;
    /**
     * Last app bar state reported by the listener from setupAppBar, read when the pager changes
     * page.
     */
    private AppBarStateChangeListener.State appBarState;
    /**
     * Hex colour strings handed to every filter chip for its enabled and disabled text.
     */
    private final String enabledTextColor = "#FFFFFF";
    private final String disabledTextColor = "#535353";

    public SymEventsActivity() {
        super();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because the next line uses the injected factory.
        Symposium.getSymposiumComponent().injectDeps(this);
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SymEventsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_events);

        // onCreate already runs on the UI thread, so this runs immediately rather than being
        // queued.
        runOnUiThread(SymEventsActivity::updateDarkMode);

        // setupToolbar also wires the search view and both chip groups.
        setupToolbar();
        setupNoConnectionViews();
        setupTabColors();

        // Observers are attached before the login starts, so its loading and error values reach
        // this screen.
        observeViewModel();
        checkSessionAndLoad();
    }

    private static void updateDarkMode() {
        AppcrueApplication.getAppInstance().changeApplicationDarkModes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeObservers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow acts as Back, and the item is still passed on to the superclass afterwards.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Styles the no-connection views and wires tap-to-retry, which runs the login again.
     */
    private void setupNoConnectionViews() {
        Symposium symb = Symposium.getInstance(getApplicationContext());

        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);

        // Colours come from Symposium's colour resources, so the panel follows the configured
        // theme.
        binding.tvTitleNoConnection.setTextColor(getResources().getColor(symb.getColourRes().getColorPrimaryDark()));
        binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(symb.getColourRes().getColorPrimary())));
        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);
        binding.tvSubitleNoConnection.setTextColor(getResources().getColor(symb.getColourRes().getColorPrimary()));
        binding.tvTitleNoData.setTextColor(getResources().getColor(symb.getColourRes().getColorPrimary()));

        // Tapping retry calls refresh, which runs requestLogin again.
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                refresh();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbEvents);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.capitalizeFirstLetter(getString(net.cyritro.uja.R.string.EVENT_LIST_TITLE)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The standard back arrow is tinted with the primary colour through SRC_ATOP before it
            // becomes the Up indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(Symposium.getInstance(SymEventsActivity.this).getColourRes().getColorPrimary()), BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        setupSearchView();
        setupChipFilters();
    }

    private void setupSearchView() {
        // Keeps the search field expanded instead of collapsing it to an icon.
        binding.svEvents.setIconifiedByDefault(false);
        binding.svEvents.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Fragment fragment = getCurrentFragment();

                // The query is trimmed and delivered only to pages implementing
                // SymISearchListener. For other pages it is dropped.
                if (isSearchableFragment(fragment)) {
                    ((SymISearchListener) fragment).onSearch(query.trim());
                }

                // Focus is dropped after every submission, whether or not any page received the
                // query.
                binding.svEvents.clearFocus();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling, so nothing
                // is filtered until the query is submitted.
                return false;
            }
        });

        binding.svEvents.setQueryHint(getString(net.cyritro.uja.R.string.PROMOTIONS_SEARCH));

        EditText editText = binding.svEvents.findViewById(com.vellavel.diucard.R.id.search_src_text);
        editText.setHint(getString(net.cyritro.uja.R.string.PROMOTIONS_SEARCH));
        editText.setHintTextColor(getResources().getColor(net.cyritro.uja.R.color.textHintColor));
        editText.setTextColor(getResources().getColor(Symposium.getInstance(SymEventsActivity.this).getColourRes().getColorPrimary()));
    }

    private void setupAppBar(boolean attendancesEnabled) {
        // With attendances, the separator is hidden and elevation drops to zero. Without them,
        // elevation is set to its current value, so it is unchanged.
        binding.tbSeparator.setVisibility(attendancesEnabled ? View.GONE : View.VISIBLE);
        binding.abEvents.setElevation(attendancesEnabled ?
                0 : binding.abEvents.getElevation());
        binding.abEvents.setVisibility(View.VISIBLE);

        // Records each state change. When the app bar collapses on a non-searchable page, the bar
        // is hidden entirely.
        binding.abEvents.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;
                if (state.equals(State.COLLAPSED)) {
                    if (!isSearchableFragment(getCurrentFragment())) {
                        binding.abEvents.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setupChipFilters() {
        binding.chipGroupsCategories.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {

            @Override
            public void onChipsEnabledChanged(List<ChipView> activeChips) {
                Log.d(TAG, "setupChipFiltersView: " + activeChips.toString());
                Fragment fragment = getCurrentFragment();

                if (isSearchableFragment(getCurrentFragment())) {
                    // Chip texts are collected in the order activeChips gives them, and no active
                    // chips yields an empty list.
                    List<String> categories = new ArrayList<>();

                    for (ChipView chip : activeChips) {
                        categories.add(chip.getChipText());
                    }

                    ((SymISearchListener) fragment).onChangeCategoriesSelected(categories);
                }
            }


            @Override
            public void onChipClicked(ChipView chip) {

            }
        });

        binding.chipGroupEventsTypes.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {

            @Override
            public void onChipsEnabledChanged(List<ChipView> activeChips) {
                Log.d(TAG, "setupChipFiltersView: " + activeChips.toString());

                Fragment fragment = getCurrentFragment();

                if (isSearchableFragment(getCurrentFragment())) {
                    // Same flow as the category group, but the texts go to onChangeTypesSelected.
                    List<String> types = new ArrayList<>();

                    for (ChipView chip : activeChips) {
                        types.add(chip.getChipText());
                    }

                    ((SymISearchListener) fragment).onChangeTypesSelected(types);
                }
            }

            @Override
            public void onChipClicked(ChipView chip) {

            }
        });
    }

    private void setupViewPager(boolean attendancesEnabled) {
        SymCustomPagerAdapter pagerAdapter = new SymCustomPagerAdapter(getSupportFragmentManager());
        // The events list is always the first page, and attendances is added as a second page only
        // when enabled.
        pagerAdapter.addFragment(SymEventsListFragment.newInstance(), getString(net.cyritro.uja.R.string.SYMP2_NEXT).toUpperCase());

        if (attendancesEnabled) {
            pagerAdapter.addFragment(SymAttendancesListFragment.newInstance(), getString(net.cyritro.uja.R.string.SYMP2_ATTENDANCES).toUpperCase());
        }

        // With a single page the tab strip is hidden.
        binding.eventsTabLayout.setVisibility(attendancesEnabled ? View.VISIBLE : View.GONE);
        binding.eventsTabLayout.setupWithViewPager(binding.eventsViewPager);
        binding.eventsViewPager.setAdapter(pagerAdapter);
        binding.eventsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Not used
            }

            @Override
            public void onPageSelected(int i) {
                // On a non-searchable page, a collapsed bar is hidden at once. Otherwise it is
                // collapsed with animation, and the listener from setupAppBar hides it once the
                // collapse finishes.
                if (!isSearchableFragment(getCurrentFragment())) {
                    if (appBarState.equals(AppBarStateChangeListener.State.COLLAPSED)) {
                        binding.abEvents.setVisibility(View.GONE);
                    } else {
                        binding.abEvents.setExpanded(false, true);
                    }
                } else {
                    // Searchable pages always show the app bar again.
                    binding.abEvents.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Not used
            }
        });
    }

    private void setupTabColors() {
        int accentColor = getResources().getColor(Symposium.getInstance(SymEventsActivity.this).getColourRes().getColorPrimary());
        int colorGrey = getResources().getColor(net.cyritro.uja.R.color.tabTextColor);
        int colorTabIndicator = getResources().getColor(Symposium.getInstance(this).getColourRes().getTabIndicatorColor());

        // Unselected tabs use the grey tab colour and the selected tab uses the primary colour.
        binding.eventsTabLayout.setTabTextColors(colorGrey, accentColor);
        binding.eventsTabLayout.setSelectedTabIndicatorColor(colorTabIndicator);
    }

    /**
     * Runs for each load outcome. true adds the attendances tab and tab strip, false leaves the
     * events list alone.
     */
    private void setupContent(boolean hasAttendances) {
        setupAppBar(hasAttendances);
        setupViewPager(hasAttendances);
        showEvents();
    }

    /**
     * Method to check if user login in symposium
     */
    private void checkSessionAndLoad() {
        // A non-empty stored token counts as logged in. A null or empty token skips the login and
        // shows content without attendances.
        boolean userAuthenticated = !StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken());

        if (userAuthenticated) {
            requestLogin();
        } else {
            setupContent(false);
        }
    }

    private void requestLogin() {
        // Each call observes the LiveData returned by a fresh viewModel.login(), with the activity
        // as lifecycle owner.
        viewModel.login().observe(this, this::onLoginResult);
    }

    /**
     * A null result is ignored, and false builds nothing here. Only true leads to
     * setupContent(true).
     */
    private void onLoginResult(Boolean hasAttendancesEnabled) {
        if (hasAttendancesEnabled == null) {
            return;
        }

        if (hasAttendancesEnabled) {
            setupContent(true);
        }
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(this, this::showLoader);
        viewModel.getError().observe(this, this::onError);

    }

    private void onError(Integer errorCode) {
        if (errorCode != null) {
            Log.e(TAG, String.format("Error %d: %s", errorCode, SymResponseCode.getErrorMessage(SymEventsActivity.this, errorCode)));

            // -1 shows the no-connection panel and 401 opens the login screen. Any other code
            // still shows content, without attendances.
            if (errorCode == -1) {
                showNoConnection();
            } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SymNavigationManager.getInstance(this).goToLogin(this);
            } else {
                setupContent(false);
            }
        }
    }

    private void removeObservers() {
        viewModel.getError().removeObservers(this);
        viewModel.getLoading().removeObservers(this);
    }

    public void refresh() {
        requestLogin();
    }

    /**
     * The no-connection panel sits inside the not-found layout, so both are shown while the
     * no-data panel and the list are hidden.
     */
    private void showNoConnection() {
        binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
        binding.rlNoConnection.setVisibility(View.VISIBLE);
        binding.rlNoData.setVisibility(View.GONE);
        binding.llEventsContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the whole error area, including any no-connection panel, and shows the list.
     */
    private void showEvents() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.llEventsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the pager's adapter for the item at the current position. It relies on setupViewPager
     * having installed a SymCustomPagerAdapter.
     */
    public Fragment getCurrentFragment() {
        int currentPosition = binding.eventsViewPager.getCurrentItem();
        SymCustomPagerAdapter viewPagerAdapter = (SymCustomPagerAdapter) binding.eventsViewPager.getAdapter();
        return viewPagerAdapter.getItem(currentPosition);
    }

    private boolean isSearchableFragment(Fragment fragment) {
        // Type check on the fragment's runtime class, which for a non-null fragment matches an
        // instanceof test.
        return SymISearchListener.class.isAssignableFrom(fragment.getClass());
    }

    /**
     * Each chip group is filled only while it has no children, so repeated calls add no
     * duplicates. A null list leaves its group untouched. For example, a second call with three
     * categories after three chips exist adds nothing.
     */
    public void setFilters(List<SymEventCategory> categories, List<SymEventType> types) {
        if (categories != null) {
            if (binding.chipGroupsCategories.getChildCount() == 0) {
                for (SymEventCategory category : categories) {
                    ChipView chip = new ChipView(this);
                    chip.setChipText(category.name);
                    chip.setEnabledTextColor(enabledTextColor);
                    chip.setDisabledTextColor(disabledTextColor);
                    chip.setChipBackgroundColorEnabled(Symposium.getInstance(SymEventsActivity.this).getColourRes().getColorPrimary());
                    // Disabled chips use a fixed colour resource, while enabled chips use the
                    // configured primary colour.
                    chip.setChipBackgroundColorDisabled(net.cyritro.uja.R.color.chipBackgroundColorDisabled);
                    binding.chipGroupsCategories.addChipItem(chip);
                }
                binding.chipGroupsCategories.setMultiselectEnabled(true);
                binding.chipGroupsCategories.invalidate();
                // The scroll row is hidden when an empty list produced no chips.
                binding.hsvChipsFiltersCategories.setVisibility(binding.chipGroupsCategories.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            }
        }

        if (types != null) {
            if (binding.chipGroupEventsTypes.getChildCount() == 0) {
                for (SymEventType type : types) {
                    ChipView chip = new ChipView(this);
                    chip.setChipText(type.name);
                    chip.setEnabledTextColor(enabledTextColor);
                    chip.setDisabledTextColor(disabledTextColor);
                    chip.setChipBackgroundColorEnabled(Symposium.getInstance(SymEventsActivity.this).getColourRes().getColorPrimary());
                    chip.setChipBackgroundColorDisabled(net.cyritro.uja.R.color.chipBackgroundColorDisabled);
                    binding.chipGroupEventsTypes.addChipItem(chip);
                }
                binding.chipGroupEventsTypes.setMultiselectEnabled(true);
                binding.chipGroupEventsTypes.invalidate();
                // Same rule for the types row: hidden when no type chips were added.
                binding.hsvChipsFilterTypes.setVisibility(binding.chipGroupEventsTypes.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
