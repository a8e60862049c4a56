/*
 * Shows the public, pre-login screen: a grid of items from `PublicInfoViewModel`'s LiveData, the
 * university name and logo, an optional video button, and a login button. `onViewCreated` wires
 * the observers and the views. Each non-empty response rebuilds the adapter and the grid. Loading
 * and error values drive the host activity's loader, an error panel, logout or restart. When a
 * token is already stored, the screen shows a back toolbar and hides the login button. Seven taps
 * on the version label slide in a self-scrolling panel of library versions, and a long press hides
 * it; `clickCount` and `versionsExpanded` hold that state.
 */
package com.caltemex.features.publicinfo.fragments.mvvm.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentPublicInfoBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.publicinfo.fragments.adapter.PublicInfoAdapter;
import com.caltemex.features.publicinfo.fragments.mvvm.viewmodel.PublicInfoViewModel;
import com.caltemex.features.settings.activities.profile.mvvm.view.EditProfileActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.views.YoutubeGenericActivity;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.StringUtils;
import java.net.HttpURLConnection;

public class PublicInfoFragment extends BaseFragment implements PublicInfoAdapter.AdapterClickListener, IRefreshListener {

    public final static String TAG = "PublicInfoFragment";

    private FragmentPublicInfoBinding binding;
    private PublicInfoViewModel viewModel;
    private PublicInfoAdapter adapter;
    /**
     * Starts empty. `setupViews` replaces it only when the app config and its university are both
     * present.
     */
    private String universityName="";

    //easter egg
    int clickCount = 0;
    /**
     * True while the versions panel is shown. `animateVersionsPanel` sets it, and the click and
     * long-click handlers read it, so taps made while the panel is open do not count toward the
     * seven.
     */
    boolean versionsExpanded=false;
    /***** CLICK LISTENERS *****/
    private final OnSafeClickListener accessClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Checks the view id so that this listener acts only for the access button.
            if (v.getId() == R.id.accessBtn) {
                showLoginAlert();
            }
        }
    };

    private void showLoginAlert() {

        // Goes straight to login when any step in the chain `AppInfoDataModel`, app config, alert
        // is missing, or when the alert is not flagged for login.
        if (AppInfoDataModel.getInstance() == null || AppInfoDataModel.getInstance().getAppConfig() == null || AppInfoDataModel.getInstance().getAppConfig().getAlert() == null || !AppInfoDataModel.getInstance().getAppConfig().getAlert().isLoginAlert()) {
            navigateToLogin();
            return;
        }

        // Upper-cases `alertTypeDesc` with the root locale so it matches enum constant names; for
        // example, "login" becomes LOGIN. `valueOf` throws `IllegalArgumentException` when no
        // constant matches.
        final AlertManager.AlertType alertType = AlertManager.AlertType.valueOf(AppInfoDataModel.getInstance().getAppConfig().getAlert().alertTypeDesc.toUpperCase(java.util.Locale.ROOT));

        // When the alert is not valid, no alert is shown and the user goes straight to login.
        if (AppInfoDataModel.getInstance().getAppConfig().getAlert().isValidAlert() && AppInfoDataModel.getInstance().getAppConfig().getAlert().isLoginAlert()) {
            final AlertManager.AlertProperties alertProperties = AlertManager.getInstance(getPublicInfoActivity()).getCustomAlert(alertType, new AppCrueAlert.AppCrueAlertListener() {
                @Override
                public void onAccept() {
                    AlertManager.AlertType type = alertType;
                    AlertManager.AlertType loginType = AlertManager.AlertType.LOGIN;
                }

                @Override
                public void onCancel() {
                    //Nothing to do because close or cancel alert
                }

                @Override
                public void onCustomButtonClicked() {
                    // Wraps the alert's `webLink` in a `BaseItem`, because `navigateToDestiny`
                    // takes an item, and opens it as an external web view.
                    BaseItem itemWebView = new BaseItem();
                    itemWebView.setUrl(AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink);
                    NavigationManager.navigateToDestiny(getPublicInfoActivity(), "webviewExternal",itemWebView);
                }
            });

            // The custom button gets its text only when `webLink` is non-empty and matches
            // `Patterns.WEB_URL`. Otherwise `setButtonCustomText` is not called.
            if (AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink != null
                    && !AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink.isEmpty()
                    && PatternUtils.match(Patterns.WEB_URL, AppInfoDataModel.getInstance().getAppConfig().getAlert().webLink)) {
                alertProperties.setButtonCustomText(getString(R.string.BTN_GO));
            }
            alertProperties.setDescText(AppInfoDataModel.getInstance().getAppConfig().getAlert().text);

            alertProperties.create().build().showAllowingStateLoss(getPublicInfoActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        } else {
            navigateToLogin();
        }

    }

    /***** NEW INSTANCE *****/
    public static PublicInfoFragment newInstance() {
        return new PublicInfoFragment();
    }

    /***** LIFECYCLE *****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs one "openScreen" event each time the view is created, because `onViewCreated` calls it.
     */
    private void logScreenView() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "publicInfo");
        logAnalytics(bundle, "openScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_public_info, container, false);

        // `getIdentifier` returns 0 when no drawable named `public_logo_dark` exists in the
        // package. In that case the logo declared in the layout is left unchanged.
        int logoId = getActivity().getResources().getIdentifier("public_logo_dark", "drawable", getActivity().getPackageName());

        if(logoId != 0) {
            // When the dark variant exists, dark mode uses it and light mode uses `public_logo`.
            if(Global.isDarkModeEnabled(getActivity()))
                binding.publicUniversityLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), logoId, getActivity().getTheme()));
            else
                binding.publicUniversityLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.public_logo, getActivity().getTheme()));

        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(PublicInfoViewModel.class);
        // A non-empty stored token means a signed-in user. The toolbar with a back arrow is shown
        // and the login button container is hidden.
        if(!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            setupToolbar();
            binding.flBtonLogin.setVisibility(View.GONE);
        }
        // `observeViewModel` relies on `getViewLifecycleOwner`, which is available here because
        // `onCreateView` has already returned a view.
        observeViewModel();
        setupViews();
        setupVersionLabels();
        logScreenView();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds the item's name and key name so that clicks can be told apart per item.
     */
    private void logItemClick(BaseItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "publicInfo");
        bundle.putString("name", item.getName());
        bundle.putString("identifier", item.getKeyName());
        bundle.putString("access", "buttonItem");
        logAnalytics(bundle, "clickPublicInfoItem");
    }
    /**
     * To show, the panel starts one width to the left and slides to 0 while fading to opaque. To
     * hide, it slides one width to the right and fades out. For example, a 300 px wide panel moves
     * from -300 to 0, or from 0 toward +300. The flag changes at once, before the 600 ms animation
     * ends.
     */
    private void animateVersionsPanel(View targetView, boolean show) {
        if(show) {
            targetView.setTranslationX(-targetView.getWidth());
            targetView.animate()
                    .translationX(0f)
                    .setDuration(600)
                    .alpha(1f)
                    .start();
            versionsExpanded = true;
        } else {
            targetView.animate()
                    .translationX(targetView.getWidth())
                    .alpha(0f)
                    .setDuration(600)
                    .start();
            versionsExpanded = false;
        }
    }
    private void setupViews(){
        binding.txtPublicVersion.setText(String.format("v%s-%s", "7.10.1", "(061020211730)"));
        binding.publicVideoBtn.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openVideo();
            }
        });


        // The settings button appears only for users without a stored token. Its click logs a
        // `clickTopBarItem` event before opening `EditProfileActivity`.
        if(StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            binding.publicSettingsBtn.setVisibility(View.VISIBLE);
            binding.publicSettingsBtn.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Bundle params = new Bundle();
                    params.putString("access", "topBarItem");
                    params.putString("name", "settings");
                    logAnalytics(params, "clickTopBarItem");
                    NavigationManager.navigateToActivity(getActivity(), EditProfileActivity.class, null, true);
                }
            });
        }



        binding.accessBtn.setOnClickListener(accessClickListener);

        // The university name is read only when the host activity and the app data model both
        // exist. Any gap logs an error and keeps the empty default, and the title is still set
        // below.
        if (getPublicInfoActivity() != null) {

            if (AppInfoDataModel.getInstance() != null) {
                if (AppInfoDataModel.getInstance().getAppConfig() != null && AppInfoDataModel.getInstance().getAppConfig().getUniversity() != null) {
                    this.universityName = AppInfoDataModel.getInstance().getAppConfig().getUniversity().getName();
                }

            } else {
                Log.e(TAG, "setupViews: Error App Data Model IS NULL");
            }
        } else {
            Log.e(TAG, "setupViews: Error public Info Activity is NULL");
        }

        binding.txtTitlePublicInfo.setText(this.universityName);
    }
    // this is an easter egg
    private void setupVersionLabels() {
        PublicInfoFragment localRef = this;
        binding.versionsLayout.txtCoreSeldatroVersion.setText(String.format("libSeldatroCore v%s", "1.2.0"));
        binding.versionsLayout.txtTuiBaseVersion.setText(String.format("libSeldatroTuiBase v%s", "1.18.0"));
        binding.versionsLayout.txtTuiVersion.setText(String.format("libSeldatroTuiVirtual v%s", "2.17.0"));
        binding.versionsLayout.txtTuiHce.setText(String.format("libSeldatroHCE v%s", "1.17.0"));
        binding.versionsLayout.txtTuiEnrollmentVersion.setText(String.format("libSeldatroEnrollment v%s", "1.18.0"));
        binding.versionsLayout.txtTuiSaltoVersion.setText(String.format("libSeldatroSalto v%s", "2.4.0"));
        binding.versionsLayout.txtTuiAttendanceVersion.setText(String.format("libSeldatroAttendance v%s", "1.18.0"));
        binding.versionsLayout.txtTuiTransporteVersion.setText(String.format("libSeldatroTransporte v%s", "1.12.0"));
        binding.versionsLayout.txtTuiElatecBLE.setText(String.format("libSeldatroElatecBLE v%s", "1.11.0"));
        binding.versionsLayout.txtTuiDNIVersion.setText(String.format("libSeldatroDNI v%s", "2.2.0"));
        binding.versionsLayout.txtCoreVersion.setText(String.format("libCoreVersion v%s", "1.25.2"));
        binding.versionsLayout.txtConnectVersion.setText(String.format("libConnectVersion v%s", "1.9.1"));
        binding.versionsLayout.txtSpotlightVersion.setText(String.format("libSpotlightVersion v%s", "1.2.1"));

        // A tap counts toward opening the panel, and a long press closes it.
        binding.txtPublicVersion.setOnClickListener(v -> localRef.onVersionLabelClick(v));

        binding.txtPublicVersion.setOnLongClickListener(v -> {PublicInfoFragment fragment = localRef; return fragment.onVersionLabelLongClick(v);});

    }

    /**
     * Counts taps only while the panel is closed. On the seventh tap it slides the login area down
     * by its own height and lifts the version label by 1.3 times its height; for example, a 40 px
     * label rises 52 px. It then shows the panel, starts the scroll timer, and resets the count to
     * 0.
     */
    private void onVersionLabelClick(View view) {
        if (!versionsExpanded) {
            clickCount++;
            if (clickCount == 7) {
                (this.binding.flBtonLogin).animate()
                        .translationY(this.binding.flBtonLogin.getHeight())
                        .setDuration(300)
                        .start();
                (this.binding.txtPublicVersion).animate()
                        .translationY(-((float) (binding.txtPublicVersion).getHeight() * 1.3f))
                        .setDuration(300)
                        .start();

                animateVersionsPanel(binding.versionsLayout.lyLibraryVersions, true);

                scheduleAutoScroll();
                clickCount = 0;
            }

        } else {
            return;
        }
    }

    /**
     * Returns true even when the panel is closed, so the long press is consumed and does not also
     * fire a click. When the panel is open, it resets the count, hides the panel, and moves the
     * label and the login area back to 0 over 1000 ms. It then scrolls the list back to the top.
     */
    private boolean onVersionLabelLongClick(View view) {
        if (versionsExpanded) {
            clickCount = 0;
            animateVersionsPanel(binding.versionsLayout.lyLibraryVersions, false);

            (binding.txtPublicVersion).animate()
                    .translationY(0f)
                    .setDuration(1000)
                    .start();
            (binding.flBtonLogin).animate()
                    .translationY(0f)
                    .setDuration(1000)
                    .start();
            binding.versionsLayout.scVersionsLayout.fullScroll(View.FOCUS_UP);
        }
        return true;
    }

    /**
     * The 1500 ms delay outlasts the 600 ms slide-in, so scrolling starts after the panel is in
     * place. The callback runs on the main looper, where view changes are allowed.
     */
    private void scheduleAutoScroll() {
        PublicInfoFragment localRef = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> localRef.startAutoScroll(), 1500);
    }

    /**
     * The scroll target is the view's own visible height. For example, a 500 px tall view animates
     * `scrollY` to 500. Both animators run together in one set over 10 seconds.
     */
    private void startAutoScroll() {
        int scrollY = binding.versionsLayout.scVersionsLayout.getHeight();
        ObjectAnimator endToTopAnimation = ObjectAnimator.ofInt( binding.versionsLayout.scVersionsLayout, "scrollX", 0);
        ObjectAnimator topToEndAnimation = ObjectAnimator.ofInt( binding.versionsLayout.scVersionsLayout, "scrollY", scrollY);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setDuration(10000);
        animationSet.playTogether(endToTopAnimation, topToEndAnimation);
        animationSet.start();
    }

    /**
     * All observers are bound to the view lifecycle. They stop delivering when the view is
     * destroyed and are registered again on the next `onViewCreated`.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(),
                this::onLoadingChanged);

        viewModel.getError().observe(getViewLifecycleOwner(),
                this::handleError);

        observePublicInfo();

    }



    /**
     * Ignores null values. True or false shows or hides the host activity's loader.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if(isLoading!=null)
            getPublicInfoActivity().showLoader(isLoading);

    }

    /**
     * Any non-null error shows the no-connection panel, with this fragment as its refresh
     * listener. A 401 also triggers logout and a 409 triggers a restart through the host activity.
     * For example, a 500 shows only the panel.
     */
    private void handleError(Integer error) {
        if (error != null) {
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                getPublicInfoActivity().launchLogoutEvent(false);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                getPublicInfoActivity().launchRestartEvent();
            }
        }
    }

    /**
     * `onRefreshView` calls this as well. A fresh observer receives the LiveData's latest value
     * once it is active.
     */
    private void observePublicInfo() {
        viewModel.getPublicInfo().observe(getViewLifecycleOwner(),
                this::showPublicInfo);
    }

    /**
     * Ignores null values. A non-empty list hides the not-found panel, binds the response to the
     * layout, builds a fresh adapter, and then calls `setupRecyclerView`. Binding has to come
     * first because `setupRecyclerView` reads the bound response to decide whether to show the
     * video button. An empty list shows the no-data panel instead.
     */
    private void showPublicInfo(final PublicInfoResponse publicInfo) {
        if (publicInfo != null) {
            if (publicInfo.publicItems.size() > 0) {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                binding.setPublicinfo(publicInfo);
                adapter = new PublicInfoAdapter();
                adapter.setPublicInfoItems(publicInfo.publicItems);
                adapter.setItemClickListener(this);
                setupRecyclerView();
            } else {
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    /**
     * Tints the back arrow with the primary colour and sends its clicks to the activity's back
     * handling.
     */
    private void setupToolbar() {
        binding.viewMarginTop.setVisibility(View.GONE);
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");

            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getPublicInfoActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.tbToolbar.setNavigationOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    getCompatActivity().onBackPressed();
                }
            });
        }
        binding.tbToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Reads `videoLink` from the bound response. The video button becomes visible only after
     * `showPublicInfo` has bound a response with a non-empty link.
     */
    private void openVideo() {
        Intent intent = new Intent(getPublicInfoActivity(), YoutubeGenericActivity.class);
        // Takes the "v" query parameter; a link without it uses its last path segment as the id.
        Uri videoUri = Uri.parse(binding.getPublicinfo().videoLink);
        String videoId = videoUri.getQueryParameter("v");
        if (videoId == null) videoId = videoUri.getLastPathSegment();
        intent.putExtra("youtubeVideoId", videoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void setupRecyclerView() {

        // Shows the video button only for a non-empty `videoLink`. This method never hides it
        // again.
        if (binding.getPublicinfo() != null && binding.getPublicinfo().videoLink != null && !binding.getPublicinfo().videoLink.isEmpty()) {
            binding.publicVideoBtn.setVisibility(View.VISIBLE);
        }
        binding.rvPublicItems.setAdapter(adapter);
        // With the span lookup below, items of types 2, 2, 1 lay out as one row of two halves,
        // then one full-width row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getPublicInfoActivity(), 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 2 and 3 take half the row, the rest the full row
                return (adapter.getItemViewType(position) == 2 || adapter.getItemViewType(position) == 3) ? 1 : 2;
            }
        });
        binding.rvPublicItems.setLayoutManager(mGridLayoutManager);
        // Nested scrolling is off, so the list moves with its parent scroll instead of scrolling
        // on its own.
        binding.rvPublicItems.setNestedScrollingEnabled(false);
    }


    @Override
    public void onListItemInfoClicked(BaseItem pItem) {
        // The activity's `allowClick` decides whether the click counts. Navigation uses the item's
        // destiny type, and the analytics event is logged after navigating.
        if (getPublicInfoActivity().allowClick()) {
            String destiny = pItem.getDestinyType();
            NavigationManager.navigateToDestiny(getPublicInfoActivity(), destiny, pItem);
            logItemClick(pItem);
        }
    }

    /**
     * When the remote config sets `externalLogin`, login goes through LibConnect's external flow,
     * or shows a generic error toast when that component is missing. Otherwise `LoginActivity`
     * opens with a slide-down transition.
     */
    private void navigateToLogin() {

        AppcrueApplication app = AppcrueApplication.getAppInstance();
        AppInfoResponse itemResponse = AppInfoDataModel.getInstance().getAppConfig();

        if (itemResponse != null && itemResponse.getRemoteConfig().externalLogin) {
            LibConnect connectComponent = app.getConnectComponent();
            if (connectComponent != null) {
                connectComponent.getExeInterface().goExternalLogin(getActivity());
            } else {
                Log.e(TAG, "checkLogin: Comms component instance is NULL!!!!");
                NavigationManager.showCustomToast(getActivity(),getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
            }
        } else {
            NavigationManager.navigateToActivity(getActivity(), LoginActivity.class, null, true);
            getActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
    }
    @Override
    public void onRefreshView(Boolean... isRefreshing) {
        observePublicInfo();
    }
    /**
     * Casts the host activity, which is null while the fragment is detached. A host of another
     * type throws `ClassCastException`.
     */
    private PublicInfoActivity getPublicInfoActivity() {
        return (PublicInfoActivity) getActivity();
    }




    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {
        viewModel.getPublicInfo().removeObservers(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
