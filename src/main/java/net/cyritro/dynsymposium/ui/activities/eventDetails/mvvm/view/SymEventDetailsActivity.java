/*
 * Shows one event in a screen with a collapsing header and four tabs, plus a floating share
 * button. The event arrives as a Serializable intent extra, and the activity finishes without it.
 * onCreate first builds the toolbar, header, pager and colours, and then attaches the listeners.
 * The app-bar listener hides the share button once the header has scrolled more than one toolbar
 * height. A tap on the button passes the event's title, description and header view to ShareUtils.
 */
package net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityEventDetailsBinding;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view.SymAttendeesFragment;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;
import net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view.SymProgrammeFragment;
import net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view.SymSpeakersFragment;
import net.cyritro.dynsymposium.utils.sharing.ShareUtils;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Event details activity, that shows the event details in
 * tabbed sub-views.
 */
public class SymEventDetailsActivity extends SymBaseActivity {
    // Static info
    public static final String TAG = SymEventDetailsActivity.class.getSimpleName();
    /**
     * Key of the Serializable SymEventDetails extra that readIntentExtras reads.
     */
    public static final String EVENT_ARG = "event";

    private SymActivityEventDetailsBinding binding;
    private SymEventDetails eventDetails;
    @Inject
    SymViewModelFactory viewModelFactory;

    /**
     * The dependency component may not exist yet; in that case viewModelFactory stays unset.
     */
    public SymEventDetailsActivity() {
        if(Symposium.getSymposiumComponent()!=null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_event_details);
        // Reads the event extra and calls finish() when it is missing; onCreate then
        // returns before setupViews, which dereferences eventDetails.
        readIntentExtras();
        if (eventDetails==null) {
            return;
        }
        setupViews();
        setupListeners();
    }

    /**
     * Leaves eventDetails null when there is no intent, no extras or no event extra, then calls
     * finish(). A value of another type in that extra makes the cast throw ClassCastException.
     */
    private void readIntentExtras() {
        // Bundles
        if (getIntent()!=null) {
            Bundle args = getIntent().getExtras();
            if (args!=null) {
                eventDetails = (SymEventDetails) args.getSerializable(EVENT_ARG);
            }
        }
        if (eventDetails==null) {
            finish();
        }
    }

    private void setupViews() {
        setupToolbar();
        setupContent();
        setupTabColors();
    }

    private void setupListeners() {
        binding.eventDetailsAppBar.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        binding.fabShare.setOnClickListener(this::onShareClicked);
    }

    private void onAppBarOffsetChanged(@SuppressWarnings("unused") AppBarLayout appBarLayout,
                                       int verticalOffset) {
        // Detecting whether fab must be shown or not
        if( Math.abs(verticalOffset) > binding.eventItemToolbar.getHeight()) {
            binding.fabShare.hide();
        } else {
            binding.fabShare.show();
        }
    }

    private void onShareClicked(@SuppressWarnings("unused") View view) {
        shareEvent();
    }

    private void setupToolbar() {
        // Toolbar:
        setSupportActionBar(binding.eventItemToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // requireNonNull throws if no navigation icon exists. Enabling home-as-up just above is
        // what supplies that icon.
        Objects.requireNonNull(binding.eventItemToolbar.getNavigationIcon()).
                setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        binding.eventItemToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(@SuppressWarnings("unused") View view) {
        onBackPressed();
    }

    private void setupContent() {
        // Views:

        binding.vOverShadow.setBackground(ResourcesCompat.getDrawable(getResources(),
                Symposium.getInstance(this).getDrawableRes().getOverShadowGradient(), getTheme()));

        binding.imgCurvedToEventDetail.setImageResource(Symposium.getInstance(this)
                .getDrawableRes().getCurvedViewLayer());

        // Fill data
        binding.imgCurvedToEventDetail.setColorFilter(ContextCompat.getColor(this,
                net.cyritro.uja.R.color.appCrueGlobalScreensBackground), PorterDuff.Mode.SRC_IN);

        binding.tvEventTitle.setText(eventDetails.title);

        // The URL is rewritten to https before loading, and the pattern mipmap fills both drawable
        // arguments. With no image, the header's background is set to the same pattern instead.
        if (!StringUtils.isEmptyOrNull(eventDetails.image)) {
            BitmapsUtils.GlideLoadImage(
                    this,
                    SymUrlUtils.changeUrlProtocol(eventDetails.image,"https"),
                    R.mipmap.symposium_pattern,
                    binding.eventItemImgHeader,
                    R.mipmap.symposium_pattern,
                    null,
                    true,
                    true,
                    null
            );
        } else {
            binding.eventItemImgHeader.setBackgroundResource(R.mipmap.symposium_pattern);
        }

        // View Pager
        SymCustomPagerAdapter viewPagerAdapter = new SymCustomPagerAdapter(getSupportFragmentManager());
        // Adding order fixes the tab order: introduction 0, programme 1, speakers 2, attendees 3.
        // All four pages receive the same event object.
        viewPagerAdapter.addFragment(SymIntroductionFragment.newInstance(eventDetails),
                getString(net.cyritro.uja.R.string.SYMP2_EVENT_INIT).toUpperCase());
        viewPagerAdapter.addFragment(SymProgrammeFragment.newInstance(eventDetails),
                getString(net.cyritro.uja.R.string.SYMP2_EVENT_PROGRAM).toUpperCase());
        viewPagerAdapter.addFragment(SymSpeakersFragment.newInstance(eventDetails),
                getString(net.cyritro.uja.R.string.SYMP2_EVENT_SPEAKERS).toUpperCase());
        viewPagerAdapter.addFragment(SymAttendeesFragment.newInstance(eventDetails),
                getString(net.cyritro.uja.R.string.SYMP2_EVENT_ATTENDEES).toUpperCase());

        // The pager has no adapter yet. The TabLayout creates its tabs from the page titles when
        // setAdapter runs.
        binding.eventTabLayout.setupWithViewPager(binding.eventViewPager);
        binding.eventViewPager.setAdapter(viewPagerAdapter);
    }

    private void setupTabColors() {
        int colorPrimary = getResources().getColor(Symposium.getInstance(this)
                .getColourRes().getColorPrimary());

        int colorWhite = getResources().getColor(net.cyritro.uja.R.color.tabTextColor);

        int colorIndicator = getResources().getColor(Symposium.getInstance(this)
                .getColourRes().getTabIndicatorColor());

        binding.eventTabLayout.setTabTextColors(colorWhite, colorPrimary);
        binding.eventTabLayout.setSelectedTabIndicatorColor(colorIndicator);
        // The share button's image is tinted with the same primary colour as the selected tab
        // text.
        binding.fabShare.setColorFilter(colorPrimary);
    }

    /**
     * Passes the title in both the first and third positions, along with the header image view.
     * The completion callback does nothing.
     */
    public void shareEvent() {
        ShareUtils.getInstance(this)
                .shareContent(
                        eventDetails.title,
                        eventDetails.description,
                        eventDetails.title,
                        binding.eventItemImgHeader,
                        null,
                        SymEventDetailsActivity::onShareFinished
                );
    }

    private static void onShareFinished() {

    }
}
