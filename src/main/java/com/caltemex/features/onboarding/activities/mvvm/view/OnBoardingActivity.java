/*
 * Shows the onboarding pages in a ViewPager with a row of dot indicators, and sends the user on to
 * the public info screen when they finish or skip. onCreate binds the layout and reads the flavor
 * from a raw JSON resource. It then builds the indicators, pager, video link and click listeners,
 * all of which read the flavor's id array. The currentPage field is shared by the page-change
 * listener and the next and back buttons, which keeps them on the page that is shown. Finishing
 * records that onboarding was shown before navigating away.
 */
package com.caltemex.features.onboarding.activities.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.databinding.ActivityOnboardingBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.onboarding.activities.adapter.OnBoardingPagerAdapter;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.OnBoarding;
import com.caltemex.global.models.OnBoardingFlavor;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.views.YoutubeGenericActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * On boarding allow the user to get a briefer explain about the app features,
 * and how get it.
 */
public class OnBoardingActivity extends BaseActivity {

    public static final String TAG = "OnBoardingActivity";

    private int currentPage = 0;
    private OnBoardingFlavor flavor;

    private OnBoardingPagerAdapter pagerAdapter;

    /**
     * Use DataBinding over activity
     */
    private ActivityOnboardingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        // Loaded before setupTexts, since the indicators and the pager adapter both read
        // flavor.resources.
        flavor = loadFlavor();
        setupTexts();
        setLocale();
        logAnalytics(new Bundle());
    }

    @Override
    public void logAnalytics(Bundle bundle, String... params) {
        // The params are not used; every call logs an openScreen event tagged with this screen
        // name.
        bundle.putString("screenName", "onBoarding");
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    private void setupTexts() {
        binding.skipOnboarding.setText(getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
        binding.txtNext.setText(getResources().getString(R.string.BTN_FOLLOWING));

        binding.skipOnboarding.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_SKIP_ONBOARDING));
        binding.txtNext.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_NEXT_BUTTON));
        binding.onBoardingVideo.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_VIDEOLINK));
        // Dots are added before the pager is set up, because setupViewPager highlights the current
        // dot and would find no children otherwise.
        addIndicators();
        setupViewPager();
        setupVideoVisibility();
        setClickListeners();

        // Together with setupVideoVisibility: a non-empty link makes the video button visible, a
        // null link makes it invisible, and an empty link keeps the layout's own visibility.
        if(AppInfoDataModel.getInstance() != null
                && AppInfoDataModel.getInstance().getAppConfig() != null
                && AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo() == null)
            binding.onBoardingVideo.setVisibility(View.INVISIBLE);
    }

    private void setupViewPager() {
        pagerAdapter = new OnBoardingPagerAdapter(this, getSupportFragmentManager(), flavor.resources);

        binding.vpOnboarding.setAdapter(pagerAdapter);
        binding.vpOnboarding.setCurrentItem(currentPage);
        updateIndicators(currentPage);

        binding.vpOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeping currentPage in step with swipes lets the next and back buttons continue
                // from the page that is shown.
                currentPage = i;
                updateIndicators(currentPage);
                binding.skipOnboarding.setText(getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
                // The last page is index length - 1; with four ids, page 3 hides the skip button
                // and turns next into close, with a matching accessibility label.
                binding.skipOnboarding.setVisibility(i == flavor.resources.length - 1 ? View.GONE : View.VISIBLE);
                binding.skipOnboarding.setEnabled(i == flavor.resources.length ? false : true);

                binding.txtNext.setText(i == flavor.resources.length - 1 ? getResources().getString(R.string.BTN_CLOSE) : getResources().getString(R.string.BTN_FOLLOWING));

                binding.txtNext.setContentDescription(i == flavor.resources.length - 1 ?
                                getResources().getString(R.string.ACCESSIBILITY_CLOSE) :
                                getResources().getString(R.string.ACCESSIBILITY_NEXT_BUTTON));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupVideoVisibility(){
        if(AppInfoDataModel.getInstance() != null
                && AppInfoDataModel.getInstance().getAppConfig() != null
                && AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo() != null
                && !AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo().isEmpty()) {
            binding.onBoardingVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get the app flavor for onBoarding.
     * @return A {@link OnBoardingFlavor} with onBoarding configuration.
     */
    private OnBoardingFlavor loadFlavor(){

        // Reads the raw resource one byte at a time into memory; on an IOException the error is
        // logged and parsing goes on with the bytes read so far.
        InputStream inputStream = getResources().openRawResource(R.raw.onboarding);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;

        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException exception) {
            Log.e(TAG, "getMockOnBoarding: "+exception.getMessage() );
        }

        // toString decodes the bytes with the platform default charset before Gson maps the JSON
        // onto OnBoarding.
        OnBoarding onBoarding = new Gson().fromJson(byteArrayOutputStream.toString(), OnBoarding.class);

        // Prefers the flavor named uja and falls back to the one named default when that lookup
        // returns null.
        return onBoarding.findFlavorByIdName("uja") != null ?
                onBoarding.findFlavorByIdName("uja"): onBoarding.findFlavorByIdName("default");

    }

    private void addIndicators(){
        for(int i = 0; i < flavor.resources.length; i++){
            // One dot layout is inflated per id without a parent, then appended to the indicator
            // row.
            View view =  getLayoutInflater().inflate(R.layout.pager_dot_indicator, null);
            binding.llOnboardingIndicators.addView(view);
        }
    }

    void updateIndicators(int index){
        // Only the dot at index gets the selected drawable; an index outside the range leaves
        // every dot unselected.
        for(int i = 0; i < binding.llOnboardingIndicators.getChildCount(); i++){
            binding.llOnboardingIndicators
                    .getChildAt(i)
                    .findViewById(R.id.dot_indicator)
                    .setBackgroundResource(i == index ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }

    private void finishOnboarding(){
        // The shown flag is saved before navigating, so both skipping and the last next press mark
        // onboarding as done.
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();
        NavigationManager.navigateToActivity(this, PublicInfoActivity.class, null, true);
        finish();
    }

    private void setClickListeners(){
        binding.skipOnboarding.setOnClickListener(clickListener);
        binding.layoutNextOnBoarding.setOnClickListener(clickListener);
        binding.onBoardingVideo.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.layoutNextOnBoarding:
                    // Example: with three pages, a press on page 2 raises currentPage to 3, which
                    // equals the count, so onboarding finishes instead of moving the pager.
                    currentPage++;
                    if(currentPage != pagerAdapter.getCount())
                        binding.vpOnboarding.setCurrentItem(currentPage, true);
                    else
                        finishOnboarding();
                    break;
                case R.id.onBoardingVideo:
                    Intent youtubeIntent = new Intent(OnBoardingActivity.this, YoutubeGenericActivity.class);
                    if(AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo() != null){
                        // For a link ending in watch?v=abc&t=5 the id passed on is abc; a link
                        // without v= only logs and shows a toast, and a null link does nothing.
                        if(AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo().contains("v=")){
                            // Takes the text after the first "v=" up to the next parameter.
                            String videoId = AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo().split("v=")[1].split("&")[0];
                            youtubeIntent.putExtra("youtubeVideoId", videoId);
                            youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(youtubeIntent);
                        } else{
                            Log.e(TAG, "onClick: Invalid Youtube URL = "+AppInfoDataModel.getInstance().getAppConfig().getOnboardingVideo()+" parameter 'v=' not found in URL" );
                            Toast.makeText(OnBoardingActivity.this, "Invalid youtube url", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case R.id.skipOnboarding:
                    finishOnboarding();
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back on the first page closes the screen without saving the shown flag; on any later
        // page it steps the pager back one page instead of leaving.
        if (currentPage == 0) {
            this.finish();
        } else {
            currentPage--;
            if (currentPage >= 0)
                binding.vpOnboarding.setCurrentItem(currentPage, true);
        }
    }
}
