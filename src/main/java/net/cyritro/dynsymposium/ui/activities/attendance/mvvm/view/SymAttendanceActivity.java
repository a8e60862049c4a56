/*
 * Shows one attendance record in a screen with a collapsing header and two tabs. The record
 * arrives as a Serializable intent extra, and the activity finishes at once without it. When it is
 * present, onCreate builds the toolbar, the header (title and optional remote image), and a pager
 * holding a registration page and an event page. Both pages get the same attendance object. The
 * registration page also gets the int creation flag from the intent. The injected context is used
 * for theme drawables and image loading, so injection in the constructor must come before
 * onCreate.
 */
package net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import javax.inject.Inject;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivityAttendanceBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.ui.activities.adapters.SymCustomPagerAdapter;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymAttendanceActivity extends SymBaseActivity {
    public static final String TAG = SymAttendanceActivity.class.getSimpleName();
    /**
     * Intent extra keys: ATTENDANCE_CREATED_ARG holds an int and ATTENDANCE_ARG holds a
     * Serializable SymAttendanceDetailsResponse.
     */
    public static final String ATTENDANCE_CREATED_ARG = "attendance_created";
    public static final String ATTENDANCE_ARG = "attendance";
    @Inject
    Context context;
    private SymActivityAttendanceBinding binding;

    private SymAttendanceDetailsResponse attendance;

    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent. It is forwarded unchanged to
     * the registration page.
     */
    private int attendanceCreated;

    /**
     * Injection runs only when the component already exists. Otherwise the context field stays
     * unset.
     */
    public SymAttendanceActivity() {
        if(Symposium.getSymposiumComponent()!=null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_attendance);

        // Bundles
        readIntentExtras();
        // finish() does not stop onCreate, so return here before setupContent reads a null
        // attendance.
        if (attendance == null) {
            return;
        }
        // Toolbar first, then content, then tab colors. setupTabColors styles the TabLayout that
        // setupContent has just linked to the pager.
        setupViews();
    }

    private void setupViews() {
        setupToolbar();
        setupContent();
        setupTabColors();
    }

    private void setupToolbar() {
        // Toolbar:
        setSupportActionBar(binding.attendanceItemToolbar);
        // requireNonNull throws if the theme gives no support action bar. Enabling home-as-up here
        // also creates the navigation icon that the white tint below depends on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        // The icon is tinted white with SRC_ATOP, so only its opaque pixels change colour.
        // requireNonNull throws if the toolbar has no navigation icon.
        Objects.requireNonNull(binding.attendanceItemToolbar.getNavigationIcon()).
                setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        binding.attendanceItemToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void setupContent() {
        // Views:
        binding.vOverShadow.setBackground(ResourcesCompat.getDrawable(getResources(),
                Symposium.getInstance(context).getDrawableRes().getOverShadowGradient(), getTheme()));

        binding.imgCurvedToAttendance.setImageResource(Symposium.getInstance(context)
                .getDrawableRes().getCurvedViewLayer());

        // Fill data
        getResources().getIdentifier("appCrueGlobalScreensBackground", "appCrueGlobalScreensBackground", "com.library.package");

        // SRC_IN replaces every visible pixel of the curved layer with the screen background
        // colour and keeps the layer's shape.
        binding.imgCurvedToAttendance.setColorFilter(ContextCompat.getColor(this,
                net.cyritro.uja.R.color.appCrueGlobalScreensBackground), PorterDuff.Mode.SRC_IN);

        binding.tvEventTitle.setText(attendance.event.title);

        // The image loads only for a non-empty URL, which is first rewritten to the https scheme.
        // The pattern mipmap is passed for both drawable arguments. With no URL, the header keeps
        // whatever the layout gives it.
        if (!StringUtils.isEmptyOrNull(attendance.event.image)) {
            BitmapsUtils.GlideLoadImage(
                    context,
                    SymUrlUtils.changeUrlProtocol(attendance.event.image,"https"),
                    R.mipmap.symposium_pattern,
                    binding.attendanceItemImgHeader,
                    R.mipmap.symposium_pattern,
                    null,
                    true,
                    true,
                    null
            );
        }

        // View Pager
        SymCustomPagerAdapter viewPagerAdapter = new SymCustomPagerAdapter(getSupportFragmentManager());
        // Adding order sets the tab order: registration is page 0 and event is page 1. Titles are
        // upper-cased with the default locale.
        viewPagerAdapter.addFragment(SymAttendanceRegistrationFragment.newInstance(attendance, attendanceCreated),
                getString(net.cyritro.uja.R.string.SYMP2_ATTEND_REGISTRATION).toUpperCase());
        viewPagerAdapter.addFragment(SymAttendanceEventFragment.newInstance(attendance),
                getString(net.cyritro.uja.R.string.SYMP2_ATTEND_EVENT).toUpperCase());

        // setupWithViewPager is called before the adapter exists. The TabLayout then builds its
        // tabs from getPageTitle when setAdapter fires its adapter-change callback.
        binding.attendanceTabLayout.setupWithViewPager(binding.attendanceViewPager);
        binding.attendanceViewPager.setAdapter(viewPagerAdapter);
    }

    private void setupTabColors() {
        int colorPrimary = getResources().getColor(Symposium.getInstance(this)
                .getColourRes().getColorPrimary());

        int colorWhite = getResources().getColor(net.cyritro.uja.R.color.tabTextColor);

        int colorIndicator = getResources().getColor(Symposium.getInstance(this)
                .getColourRes().getTabIndicatorColor());

        // The first argument is the text colour of unselected tabs and the second that of the
        // selected tab.
        binding.attendanceTabLayout.setTabTextColors(colorWhite, colorPrimary);
        binding.attendanceTabLayout.setSelectedTabIndicatorColor(colorIndicator);
    }

    /**
     * Leaves attendance null when there is no intent, no extras or no attendance extra, and then
     * calls finish(). A value of another type in that extra makes the cast throw
     * ClassCastException.
     */
    private void readIntentExtras() {
        if (getIntent()!=null) {
            Bundle args = getIntent().getExtras();
            if (args!=null) {
                attendance = (SymAttendanceDetailsResponse) args.getSerializable(ATTENDANCE_ARG);
                attendanceCreated = args.getInt(ATTENDANCE_CREATED_ARG);
            }
        }

        if (attendance==null) {
            finish();
        }
    }
}
