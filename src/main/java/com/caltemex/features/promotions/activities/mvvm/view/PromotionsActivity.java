/*
 * Loads the promotions through PromotionsRepository and builds the screen from the response: the
 * highlighted carousel, the first pop-up promotion in a dialog, and PromotionsListFragment, which
 * receives the response in its arguments. The list fragment later calls setupChipFiltersView with
 * the categories. Chip changes go back to the list through reloadDataWithFilters, and chip clicks
 * are refused while the list is loading. A cache read and a network reply can both arrive, so the
 * list fragment and the dialog are added only when no fragment with their tag exists yet.
 */
package com.caltemex.features.promotions.activities.mvvm.view;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.databinding.PromosGlobalLayoutBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionCarrouselFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsListFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.SuperPromoDialogFragment;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.PromoCategory;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.talnedex.carrousel.CarrouselViewFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.ChipViewGroup;
import net.cyritro.libuniversiacore.PatternUtils;

/**
 * The promotions screen (opened from the home toolbar, the home widget, a push or another module):
 * a carousel of the highlighted promotions, the pop-up promotion, the category chips and the paged
 * list of all promotions.
 */
public class PromotionsActivity extends BaseActivity implements PromotionClickListener {

    public static final String TAG = "PromotionsActivity";

    private PromosGlobalLayoutBinding binding;
    /**
     * Handed to other code through getPromotionsRepository, so it reuses this same instance.
     */
    private PromotionsRepository promotionsRepository;
    /**
     * Null until the first usable response; each later response replaces it.
     */
    private PromotionsResponse promotionsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.promos_global_layout);
        promotionsRepository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsRepository.class);
        setupToolbar();
        // The filter row stays hidden until setupChipFiltersView receives categories.
        binding.rlPromoFilters.setVisibility(View.GONE);
        binding.lyInfoNotFound.getRoot().setVisibility(View.GONE);
        loadPromotions();
    }

    public PromotionsResponse getPromotionsData() {
        return promotionsData;
    }

    public PromotionsRepository getPromotionsRepository() {
        return promotionsRepository;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.tbToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.PROMOTIONS));
        }
        // The collapsing toolbar shows the same title as the action bar.
        binding.ctEventsCollapsingToolbar.setTitle(getString(R.string.PROMOTIONS));
        binding.tbToolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (binding.tbToolbar.getNavigationIcon() != null) {
            binding.tbToolbar.getNavigationIcon().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(this, R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
        }
    }

    /**
     * The groups (highlighted, pop-up) come first; the list then pages through all promotions.
     */
    private void loadPromotions() {
        showLoader(true);
        // Cache and network replies both go to onPromotionsLoaded, so it may run twice.
        promotionsRepository.getPromotions(null, new PromotionsRepository.PromotionsListener() {
            @Override
            public void onPromotionsReceived(PromotionsResponse response) {
                onPromotionsLoaded(response);
            }

            @Override
            public void onPromotionsCacheRead(PromotionsResponse response) {
                onPromotionsLoaded(response);
            }

            @Override
            public void onPromotionsError(Integer errorCode) {
                showLoader(false);
                // A null code falls through to the last branch: an error toast and the not-found
                // layout.
                if (errorCode != null && errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    launchLogoutEvent(true);
                } else if (errorCode != null && errorCode == HttpURLConnection.HTTP_CONFLICT) {
                    launchRestartEvent();
                } else {
                    NavigationManager.showCustomToast(PromotionsActivity.this, getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                    binding.lyInfoNotFound.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onPromotionsLoaded(PromotionsResponse response) {
        showLoader(false);
        // A callback may arrive while the activity is finishing or destroyed, and a response
        // without promotions changes nothing; the loader is hidden in every case.
        if (isFinishing() || isDestroyed() || response == null || response.getPromotions() == null) {
            return;
        }
        promotionsData = response;
        // Runs on every response, so the carousel is rebuilt from the newest highlighted list.
        setupHighlighted(response.getPromotions().getHighlighted());
        showAllPromotions(response);
        List<Promotion> superPromos = response.getPromotions().getSuperPromoList();
        // Only the first pop-up promotion is shown, and the tag check keeps a second response or a
        // restored dialog from adding another one.
        if (superPromos != null && !superPromos.isEmpty()
                && getSupportFragmentManager().findFragmentByTag(SuperPromoDialogFragment.TAG) == null) {
            SuperPromoDialogFragment dialog = new SuperPromoDialogFragment();
            dialog.setPromotion(superPromos.get(0));
            // Taps inside the dialog come back through onPromotionClick.
            dialog.setItemClickListener(this);
            dialog.show(getSupportFragmentManager(), SuperPromoDialogFragment.TAG);
        }
    }

    private void setupHighlighted(List<Promotion> highlighted) {
        if (highlighted == null || highlighted.isEmpty()) {
            binding.carrouselDestacadas.setVisibility(View.GONE);
            return;
        }
        binding.carrouselDestacadas.setVisibility(View.VISIBLE);
        List<CarrouselViewFragment> pages = new ArrayList<>();
        for (Promotion promotion : highlighted) {
            // Each promotion is shown with the time-left background and then wrapped as a carousel
            // page.
            PromotionCarrouselFragment page = PromotionCarrouselFragment.newInstance(promotion);
            page.showLeftTimeBackground(true);
            pages.add(CarrouselViewFragment.newInstance(page));
        }
        // The page index maps back into the same list: a tap on page 2 opens highlighted.get(2),
        // the third promotion.
        binding.carrouselDestacadas.setOnPageClickListener(position -> onPromotionClick(highlighted.get(position)));
        binding.carrouselDestacadas.setPages(getSupportFragmentManager(), pages);
    }

    private void showAllPromotions(PromotionsResponse response) {
        Fragment list = getSupportFragmentManager().findFragmentByTag(PromotionsListFragment.TAG);
        // Only the first response reaches the list through its arguments; once the fragment
        // exists, later responses do not update it.
        if (list == null) {
            PromotionsListFragment fragment = new PromotionsListFragment();
            Bundle args = new Bundle();
            args.putParcelable(PromotionsResponse.TAG, response);
            args.putString(PromotionsListFragment.FRAME_TITLE, getString(R.string.PROMOTIONS_ALL));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.framePromoTodas.getId(), fragment, PromotionsListFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Called by the list once it knows the categories: one chip per category (tagged with its id),
     * several may be on; each change reloads the list with the chosen categories.
     */
    public void setupChipFiltersView(List<PromoCategory> categories) {
        ChipViewGroup chipGroup = binding.chipLayout.chipGroup;
        // Existing chips mean the filters are already built, so repeated calls add no duplicates.
        if (chipGroup.getChildCount() > 0) {
            return;
        }
        binding.rlPromoFilters.setVisibility(View.VISIBLE);
        for (PromoCategory category : categories) {
            ChipView chip = new ChipView(this);
            chip.setChipText(category.getName());
            // The tag carries the category id, which the list uses when it reloads with filters.
            chip.setTag(category.getId());
            // Enabled chips use the category color and disabled ones a fixed translucent color.
            chip.setChipBackgroundColorEnabled(category.getColor());
            chip.setChipBackgroundColorDisabled("#32000000");
            chipGroup.addChipItem(chip);
        }
        // Several categories can be selected at the same time.
        chipGroup.setMultiselectEnabled(true);
        chipGroup.setItemClickListener(new ChipViewGroup.OnChipItemClickListener() {
            @Override
            public void onChipClicked(ChipView chipView) {
                PromotionsListFragment list = getListFragment();
                // A click while a page is loading is dropped, so chips and data stay in step.
                if (list != null && !list.mIsLoading) {
                    chipView.setEnabled(!chipView.isEnabled());
                } else {
                    // A refused click, including one made when no list fragment is found, is
                    // passed to invalidateLastClick on the group.
                    chipGroup.invalidateLastClick();
                }
            }

            @Override
            public void onChipsEnabledChanged(List<ChipView> selectedChips) {
                PromotionsListFragment list = getListFragment();
                if (list != null) {
                    // With no list fragment, a selection change does nothing.
                    list.reloadDataWithFilters(selectedChips);
                }
            }
        });
    }

    private PromotionsListFragment getListFragment() {
        Fragment list = getSupportFragmentManager().findFragmentByTag(PromotionsListFragment.TAG);
        // Null when no fragment has the tag or the fragment is of another type.
        return list instanceof PromotionsListFragment ? (PromotionsListFragment) list : null;
    }

    /**
     * Highlighted and pop-up promotions open their detail, or their web page when that is their
     * destination.
     */
    @Override
    public void onPromotionClick(Promotion promotion) {
        // Only external-web promotions whose url matches Patterns.WEB_URL go to the external web
        // view; a null or non-matching url falls through to the detail screen.
        if (Promotion.PromoDestiny.WEB_EXTERNA.eq(promotion.getDestiny())
                && promotion.getUrlDestiny() != null && PatternUtils.match(Patterns.WEB_URL, promotion.getUrlDestiny())) {
            BaseItem item = new BaseItem();
            item.setUrl(promotion.getUrlDestiny());
            NavigationManager.navigateToDestiny(this, "webviewExternal", item);
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(PromotionDetailActivity.PROMOTION_SELECTED_KEY, promotion);
        args.putString(PromotionDetailActivity.PROMOTION_ORIGIN, "promotionsHighlighted");
        // Opened for a result with UPDATE_PROMO as the request code; the origin string marks it as
        // coming from the highlighted promotions.
        NavigationManager.navigateToActivityForResult(this, PromotionDetailActivity.class, args, PromotionDetailActivity.UPDATE_PROMO);
    }
}
