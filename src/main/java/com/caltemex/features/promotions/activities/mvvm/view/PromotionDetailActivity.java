/*
 * Shows the detail screen of one promotion. The promotion comes from the intent extras, or is
 * fetched by id through the repository when only the id is passed. The screen then fills the
 * toolbar, header image, dates, HTML description and conditions, the time left, up to two action
 * buttons and a related-promotions fragment. The content stays hidden behind a promotions
 * disclaimer dialog unless getFromUnivOwner is true or the disclaimer was accepted before; the
 * user's choice is sent through UserDataViewModel and stored in encrypted prefs. Subscribe buttons
 * post to the repository before opening their URL, and sharing first checks the read-storage
 * permission.
 */
package com.caltemex.features.promotions.activities.mvvm.view;

import android.Manifest;
import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityPromotionDetailBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.promotions.activities.mvvm.repository.PromotionsDetailRepository;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.Promotion;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.sharing.ShareUtils;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.Objects;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Most setup, button and analytics methods read the promotion field without a null check, so they
 * must only run after it is set, either from the extras or in loadPromoById's success callback.
 */
public class PromotionDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the promotion id as a string. It is read only when no parcelable
     * promotion is passed, and it must parse as an int in loadPromoById.
     */
    public static final String PROMOTION_ID_KEY = "PROMOTION_ID_KEY";

    /**
     * Intent extra key for a parcelable Promotion; when it is present the screen renders at once
     * with no network call. Its value differs from the constant's name, so senders must use the
     * constant and not a literal.
     */
    public static final String PROMOTION_SELECTED_KEY = "PROMO_DETAIL_KEY";
    /**
     * Extra key for a string describing where the screen was opened from. It is only forwarded as
     * originItemType in the openScreen analytics event and may be null.
     */
    public static final String PROMOTION_ORIGIN = "PROMOTION_ORIGIN";
    private String origin;
    public static final int UPDATE_PROMO = 2;
    private DisclaimersViewModel disclaimersViewModel;
    private UserDataViewModel userDataViewModel;
    /**
     * A new dialog is built by setupDisclaimer on each populateViews run; the accept, cancel and
     * update paths dismiss it only when it is visible.
     */
    private AlertDisclaimerFragment disclaimerFragment;
    private PromotionsDetailRepository repository;
    private ActivityPromotionDetailBinding binding;
    private Promotion promotion;
    /**
     * Used only when the extras carry no parcelable promotion.
     */
    private String promotionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userDataViewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(UserDataViewModel.class);
        disclaimersViewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(DisclaimersViewModel.class);

        repository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsDetailRepository.class);

        // The binding must exist before readExtras and populateViews run, because the setup
        // methods write straight into its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_detail);

        // Clears the pending-promotions notification entry in encrypted prefs on every creation,
        // before the extras are checked.
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_PROMOS);

        readExtras();

        // A parcelable promotion wins over an id, so with both extras the id is ignored. Without a
        // promotion the views stay unfilled until the repository answers, and logScreenOpened
        // waits for it too.
        if (promotion != null) {
            populateViews();
            logScreenOpened();
        } else {
            loadPromoById(promotionId);
        }


    }

    /**
     * onOptionsItemSelected method from this class. Is overridden to give functionality to the up button in toolbar.
     *
     * @param item is the selected item.
     * @return boolean with result
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called from activity's onCreate, reads the promotion, its id and its origin from the intent extras.
     */
    private void readExtras() {

        // Each key is read only when present, so absent extras leave the fields null.
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();

            if (b != null) {
                if (b.containsKey(PROMOTION_SELECTED_KEY)) {
                    this.promotion = b.getParcelable(PROMOTION_SELECTED_KEY);
                }

                if (b.containsKey(PROMOTION_ID_KEY)) {
                    this.promotionId = b.getString(PROMOTION_ID_KEY);
                }

                if (b.containsKey(PROMOTION_ORIGIN)) {
                    this.origin = b.getString(PROMOTION_ORIGIN);
                }
            }
        }
    }

    private void loadPromoById(String promotionId) {

        // The loader is switched off in both callbacks, so it covers the whole request.
        showLoader(true);
        // Integer.parseInt requires promotionId to be a decimal int string; anything else throws
        // NumberFormatException before a request is made.
        repository.getPromoById(getApplicationContext(), Integer.parseInt(promotionId), new PromotionsDetailRepository.PromosDataListener() {
            @Override
            public void onPromoReceived(Promotion promotion) {
                // The field is stored before populateViews and logScreenOpened, because both read
                // it.
                PromotionDetailActivity.this.promotion = promotion;
                populateViews();
                logScreenOpened();
                showLoader(false);
            }

            @Override
            public void onPromoError(Integer responseCode) {
                showLoader(false);
                // A 401 logs the user out and a 409 triggers a restart event. Any other code, for
                // example 500, closes the screen because there is nothing to show.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    launchLogoutEvent(true);
                } else if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
                    launchRestartEvent();
                } else {
                    finish();
                }
            }
        });
    }

    private void showContentOrDisclaimer() {

        // Content is revealed when either condition holds; otherwise the dialog is shown and the
        // container stays hidden. For example, a promotion with getFromUnivOwner false, on a
        // device where the disclaimer was never accepted, shows the dialog.
        if (promotion.getFromUnivOwner() || AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
            showPromotionContent();
        } else {
            showDisclaimerPromotion();
        }
    }


    /**
     * Sends the user's choice on the promotions disclaimer and observes the result.
     */
    private void observeDisclaimerUpdate(boolean isAccept) {
        // The raw Observer casts each value to String, so the LiveData must emit a String or null.
        // Null is treated as a network failure: it shows the no-internet toast and goes back.
        userDataViewModel.updateDisclaimerPromo(isAccept).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onDisclaimerUpdated((String) o);
            }

            public void onDisclaimerUpdated(String result) {
                if (result == null) {
                    NavigationManager.showCustomToast(
                            PromotionDetailActivity.this,
                            PromotionDetailActivity.this.getString(R.string.NO_INTERNET_BODY),
                            Toast.LENGTH_LONG);
                    onBackPressed();
                } else {
                    Bundle params = new Bundle();
                    params.putString("name", "promotionDisclaimer");
                    params.putString("screenName", "disclaimer");
                    // Accepting stores both the promotions flag and the commercial push flag.
                    // Declining only removes the promotions flag, so the push flag keeps whatever
                    // value it had.
                    if (isAccept) {
                        params.putString("state", "enabled");
                        AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer();
                        AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
                    } else {
                        params.putString("state", "disabled");
                        AppCrueCryptedPrefs.getInstance().removeVentajasDisclaimer();
                    }
                    logAnalytics(params, "clickButton");

                    // The dialog is dismissed only when visible, because the cancel listener may
                    // already have dismissed it before this answer arrives.
                    if (disclaimerFragment.isVisible())
                        disclaimerFragment.dismiss();

                }
                userDataViewModel.updateDisclaimerPromo(isAccept).removeObserver(this);
            }

        });

        // These two observers are registered each time the method runs, which is once per accept
        // or cancel press.
        userDataViewModel.getLoading().observe(this, this::showLoader);
        // Every disclaimer error is first recorded as a Crashlytics exception with the response
        // code and the planned behaviour. It is then handled: 401 logs out, 409 restarts, and any
        // other code shows the no-internet toast and goes back.
        userDataViewModel.getDisclaimerError().observe(this, integer -> {
            AppCrueFirebaseCrashlyticsLogger.getInstance()
                    .addCustomKey("SERVICE_RESPONSE_CODE", integer.intValue())
                    .addCustomKey("APP_BEHAVIOR", "launchLogoutEvent()")
                    .addCustomKey("APP_BEHAVIOR2", "show message: " + getString(R.string.NO_INTERNET_BODY))
                    .addCustomKey("APP_BEHAVIOR3", "backPressed()")
                    .logException("LogicAnalyticsError",
                            "observeUpdateDisclaimer()" + "->" + "getDisclaimerError()");

            if (integer == HttpURLConnection.HTTP_UNAUTHORIZED) {
                launchLogoutEvent(true);
            } else if (integer == HttpURLConnection.HTTP_CONFLICT) {
                launchRestartEvent();
            } else {
                NavigationManager.showCustomToast(PromotionDetailActivity.this, getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                onBackPressed();
            }
        });
    }


    /**
     * Logs a watchDisclaimer event each time the dialog is shown. It needs disclaimerFragment
     * built by setupDisclaimer first. showAllowingStateLoss lets the dialog appear even when the
     * text arrives after the activity state was saved.
     */
    public void showDisclaimerPromotion() {

        Bundle params = new Bundle();
        params.putString("screenName", "promotionDetail");
        params.putString("disclaimer", "promotionDisclaimer");
        logAnalytics(params, "watchDisclaimer");

        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), AlertDisclaimerFragment.TAG);
    }

    /**
     * Builds the disclaimer dialog and decides whether to show it or reveal the content. It must
     * run after the promotion is set, because showContentOrDisclaimer reads the promotion.
     */
    private void setupDisclaimer() {
        // A fresh dialog is created on each call, replacing any earlier instance held in the
        // field.
        disclaimerFragment = new AlertDisclaimerFragment();
        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_PROMOTIONS_TITLE));

        // If the view model already holds the disclaimer text, the show-or-hide decision is made
        // at once; otherwise it waits for the LiveData.
        LibConnectDisclaimersInfoResponse disclaimer = disclaimersViewModel.getDisclaimer().getValue();
        String locale = LocaleHelper.getInstance(this).getLanguage();

        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_PROMOTIONS_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_PROMOTIONS_BUTTON_TEXT));

        if (disclaimer != null) {
            // Looks up the promotion privacy text for the current app language. A missing entry
            // shows the literal text NO DATA instead.
            LibConnectDisclaimersInfoResponse.InformationLocale.Value value = disclaimer.getDisclaimer(locale, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
            disclaimerFragment.setTitleTop(null);
            disclaimerFragment.setContent(value != null ? value.getDiscDescription() : "NO DATA");
            showContentOrDisclaimer();
        } else {
            // When nothing is cached yet, the decision is deferred to onDisclaimerLoaded, which
            // removes this observer after the first value.
            disclaimersViewModel.getDisclaimer().observe(this, response -> onDisclaimerLoaded(locale, response));
        }

        disclaimerFragment.setTitleTop(null);
        // The listener is set after showContentOrDisclaimer may already have shown the dialog; that is
        // fine as long as the buttons are pressed later, on the main thread.
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                // The local flag is set and the content revealed right away, before the server
                // answers; observeDisclaimerUpdate then confirms the choice or handles the error.
                AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer();
                observeDisclaimerUpdate(true);
                showPromotionContent();
            }

            @Override
            public void onCancelDisclaimer() {
                // Cancel sends the refusal, closes the dialog if it is open and leaves the screen.
                observeDisclaimerUpdate(false);
                if (disclaimerFragment.isVisible())
                    disclaimerFragment.dismiss();
                onBackPressed();
            }
        });
    }

    /**
     * Handles the first disclaimer emission. The response must not be null, because its
     * getDisclaimer is called directly. Observers are removed before deciding, so a later emission
     * cannot show the dialog a second time.
     */
    private void onDisclaimerLoaded(String locale, LibConnectDisclaimersInfoResponse disclaimer) {
        disclaimerFragment.setTitleTop(null);
        disclaimerFragment.setContent(disclaimer.getDisclaimer(locale, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY) != null
                ? disclaimer.getDisclaimer(locale, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY).getDiscDescription() :
                "NO DATA");
        disclaimersViewModel.getDisclaimer().removeObservers(this);
        showContentOrDisclaimer();
    }

    /**
     * Reveals the promotion content, which stays hidden until the disclaimer condition in
     * showContentOrDisclaimer is met.
     */
    private void showPromotionContent() {
        // The container is shown and given the promotion ticket background colour from resources.
        binding.promotionContainer.setVisibility(View.VISIBLE);
        binding.promotionContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.promotionTicketsBackgroundcolor, getTheme()));
    }

    private void populateViews() {

        // Toolbar and header height are set even when the promotion is null; the other steps need
        // it. setupDisclaimer comes after setupDetails so the texts are filled before the dialog
        // may cover them, and loadRelatedPromotions runs last, hiding the scroll view until the
        // fade-in.
        setupToolbar();

        adjustHeaderHeight();

        if (promotion != null) {
            setupShareButton();
            setupButtons();
            setupTimeRemaining();
            setupDetails();
            setupDisclaimer();
            loadRelatedPromotions();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are rebuilt on every resume, so a subscribed state set by
        // updatePromotionSubscribed shows its subscribed text. Before the promotion loads this
        // does nothing, because setupButtons checks for null.
        setupButtons();
    }

    private void setupToolbar() {

        setSupportActionBar(binding.tbPromoDetailToolbar);
        // requireNonNull fails fast if no action bar is available after setSupportActionBar. The
        // navigation icon is also required, and it is tinted white with SRC_ATOP.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        Objects.requireNonNull(binding.tbPromoDetailToolbar.getNavigationIcon()).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));

        // The screen starts at the top, and scroll changes are forwarded to onScrollChanged, which
        // drives the share button.
        binding.scrViewPromotionsDetail.scrollTo(0, 0);
        binding.scrViewPromotionsDetail.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    //FAB BEHAVIOUR.
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The share button is visible only while scrollY is between 0 and 160 pixels: 100 shows it
        // and 161 hides it. The isShown checks avoid calling show or hide again on every scroll
        // event.
        if (scrollY >= 0 && scrollY <= 160) {
            if (!binding.fabShareUnique.isShown())
                binding.fabShareUnique.show();
        } else {
            if (binding.fabShareUnique.isShown())
                binding.fabShareUnique.hide();
        }
    }

    private void setupTimeRemaining() {
        String timeRemaining;

        // getEndsAt is parsed as a long timestamp, and DateUtils returns the time left from now in
        // each of the three units.
        int daysRemaining = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
        int hoursRemaining = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
        int minutesRemaining = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);

        // The first non-zero unit wins. Two days and five hours gives the days text with 2 and the
        // plural DAYS string; zero days and one hour gives 1 with HOUR. When both are zero the
        // minutes text is used even if it is 0.
        if (daysRemaining != 0) {
            timeRemaining = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + daysRemaining + " " + (daysRemaining == 1 ? getResources().getString(R.string.DAY) : getResources().getString(R.string.DAYS));
        } else if (hoursRemaining != 0) {
            timeRemaining = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + hoursRemaining + " " + (hoursRemaining == 1 ? getResources().getString(R.string.HOUR) : getResources().getString(R.string.HOURS));
        } else {
            timeRemaining = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING)
                    + " " + minutesRemaining + " " + (minutesRemaining == 1 ? getResources().getString(R.string.MINUTE) : getResources().getString(R.string.MINUTES));
        }
        binding.tvDaysLeft.setText(timeRemaining);
    }

    private void setupButtons() {
        Promotion.PromoButton promoFirstButton;
        Promotion.PromoButton promoSecondButton;

        // hasButtons must guarantee at least one entry, because index 0 is read without a size
        // check. A second button exists only when the list has more than one entry.
        if (promotion != null && promotion.hasButtons()) {
            binding.rlBtonsPromo.setVisibility(View.VISIBLE);

            promoFirstButton = promotion.getButtons().get(0);
            promoSecondButton = promotion.getButtons().size() > 1 ? promotion.getButtons().get(1) : null;

            // Type decides text and handler. A subscribe button shows its subscribed text when
            // getSubscribed is true, otherwise its normal text, and is bound to subscribeToPromo.
            // Position 0 maps to btnPromoFirst and 1 to btnPromoSecond, and that index is passed
            // on to the repository and to analytics.
            if (promoFirstButton != null && promoFirstButton.isSubscribeType()) {
                binding.btnPromoFirst.setVisibility(View.VISIBLE);
                if (promoFirstButton.getSubscribed() != null && promoFirstButton.getSubscribed()) {
                    binding.btnPromoFirst.setText(getSubscribedButtonText(0));
                } else {
                    binding.btnPromoFirst.setText(getButtonText(0));
                }
                bindSubscribeButton(binding.btnPromoFirst, promoFirstButton, 0);
            }

            if (promoSecondButton != null && promoSecondButton.isSubscribeType()) {
                binding.btnPromoSecond.setVisibility(View.VISIBLE);
                if (promoSecondButton.getSubscribed() != null && promoSecondButton.getSubscribed()) {
                    binding.btnPromoSecond.setText(getSubscribedButtonText(1));
                } else {
                    binding.btnPromoSecond.setText(getButtonText(1));
                }
                bindSubscribeButton(binding.btnPromoSecond, promoSecondButton, 1);
            }

            // Other-type buttons show their own text and are bound to handleOtherButtonClick. A
            // button of neither type keeps the layout's default visibility.
            if (promoFirstButton != null && promoFirstButton.isOtherType()) {
                binding.btnPromoFirst.setVisibility(View.VISIBLE);
                binding.btnPromoFirst.setText(promoFirstButton.getText());
                bindOtherButton(binding.btnPromoFirst, promoFirstButton, 0);
            }

            if (promoSecondButton != null && promoSecondButton.isOtherType()) {
                binding.btnPromoSecond.setVisibility(View.VISIBLE);
                binding.btnPromoSecond.setText(promoSecondButton.getText());
                bindOtherButton(binding.btnPromoSecond, promoSecondButton, 1);
            }
        }
    }

    private void setupDetails() {
        // Start and end are long timestamps held as strings, rendered in the readable format as
        // start - end.
        binding.tvDateFromTo.setText(String.format("%s - %s",
                DateUtils.getDateFormat(Long.parseLong(promotion.getStartsAt()), DateUtils.DateFormat.READABLE_FORMAT.getValue()),
                DateUtils.getDateFormat(Long.parseLong(promotion.getEndsAt()), DateUtils.DateFormat.READABLE_FORMAT.getValue())));

        // The same params object is reused for the conditions by swapping only its html field, so
        // the id and title stay the same for both parsed texts.
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(
                "Promocion",
                promotion.getId(),
                promotion.getTitle(),
                promotion.getDescription()
        );
        binding.tvPromoDescText.setText(HtmlParser.setTextViewHTML(textViewParams, getApplicationContext(), WebViewActivity.class, "Produccion", true, true));
        // LinkMovementMethod makes the links in the parsed HTML respond to taps.
        binding.tvPromoDescText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvPromoSubTitle.setText(promotion.getNameAuthor());
        // The title is shown only when getHideTitle is explicitly false; a null or true value
        // hides it.
        if (promotion.getHideTitle() != null && !promotion.getHideTitle()) {
            binding.tvPromoTitle.setText(promotion.getTitle());
        } else {
            binding.tvPromoTitle.setVisibility(View.GONE);
        }
        textViewParams.html = promotion.getConditions();
        binding.tvPromoConditionsText.setText(HtmlParser.setTextViewHTML(textViewParams, getApplicationContext(), WebViewActivity.class, "Produccion", true, true));
        binding.tvPromoConditionsText.setMovementMethod(LinkMovementMethod.getInstance());

        // The conditions block is hidden for null or empty conditions, after the parser has
        // already run on them.
        if (StringUtils.isEmptyOrNull(promotion.getConditions()))
            binding.lyPromoConditionsContent.setVisibility(View.GONE);

        BitmapsUtils.GlideLoadImage(binding.ivPromoHeader.getContext(), promotion.getDetailImage(), R.drawable.not_found_drawable, binding.ivPromoHeader, null, null, true, true, null);

        // A result of -1 hides the icon view; any other value is used as a background drawable
        // resource.
        int promotionIcon = promotion.getIcon(promotion.getIconType());

        if (promotionIcon != -1) {
            binding.icPromo.setBackgroundResource(promotionIcon);
            binding.icPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icPromo.setVisibility(View.GONE);
        }

    }

    private void loadRelatedPromotions() {

        // The loader is shown and the scroll view made fully transparent while the
        // related-promotions fragment is inserted; fadeInContent restores both.
        showLoader(true);
        binding.scrViewPromotionsDetail.setAlpha(0);

        PromotionsWidgetFragment pF = new PromotionsWidgetFragment();
        // The fragment is put in related mode and gets the related-promotions title and the
        // current promotion under Promotion.TAG.
        pF.setIsRelatedPromotions(true);

        Bundle bundle = new Bundle();
        bundle.putString("Title_key", getString(R.string.PROMOTIONS_RELATED));
        bundle.putParcelable(Promotion.TAG, promotion);
        pF.setArguments(bundle);

        binding.frameOtrasVentajasRelacionadas.setVisibility(View.VISIBLE);
        // setForceCache(true) is set on the shared DB manager just before the fragment is added,
        // so it is already in effect when the fragment starts.
        AppcrueApplication.getAppInstance().getDBManager().setForceCache(true);
        // commitAllowingStateLoss lets the replace go through even when this runs from the
        // repository callback after the state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameOtrasVentajasRelacionadas, pF)
                .commitAllowingStateLoss();

        // The fade starts after a fixed 800 ms, not when the fragment reports that it is ready.
        new Handler().postDelayed(this::fadeInContent, 800);

    }

    private void fadeInContent() {
        // Scrolls back to the top first, then animates alpha from 0 to 1 over 500 ms. The loader
        // is hidden only in onAnimationEnd.
        binding.scrViewPromotionsDetail.scrollTo(0, 0);
        binding.scrViewPromotionsDetail.animate().setDuration(500).alpha(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showLoader(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }


    // Adjust header height to show image c.a. 90% (height).
    private void adjustHeaderHeight() {
        ViewGroup.LayoutParams param = binding.rlPromoHeader.getLayoutParams();
        final Display display = getWindowManager().getDefaultDisplay();
        final android.graphics.Point point = new Point();
        display.getSize(point);
        // Height is 90 percent of the display height in pixels: 2000 gives 2000 - 200 = 1800.
        // Integer division truncates, so 1999 gives 1999 - 199 = 1800.
        param.height = (point.y - ((10 * point.y) / 100));
        binding.rlPromoHeader.setLayoutParams(param);
    }


    /**
     * Marks a subscribe button as subscribed in the in-memory promotion, so the next setupButtons
     * shows the subscribed text. Only PROMOTION events change anything, and only for buttonPos 0
     * or 1 when that button's type equals the subscribe value.
     */
    public void updatePromotionSubscribed(ParticipateEvent participateEvent) {
        if (participateEvent.getType() == ParticipateEvent.EventType.PROMOTION) {

            if (promotion.getButtons().get(0) != null
                    && participateEvent.buttonPos == 0
                    && promotion.getButtons().get(participateEvent.buttonPos).getType() != null
                    && promotion.getButtons().get(participateEvent.buttonPos).getType().equals(Promotion.PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                promotion.getButtons().get(participateEvent.buttonPos).setSubscribed(true);
            }

            if (promotion.getButtons().size() > 0
                    && participateEvent.buttonPos == 1
                    && promotion.getButtons().get(participateEvent.buttonPos) != null
                    && promotion.getButtons().get(participateEvent.buttonPos).getType() != null
                    && promotion.getButtons().get(participateEvent.buttonPos).getType().equals(Promotion.PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                promotion.getButtons().get(participateEvent.buttonPos).setSubscribed(true);
            }
        }
    }

    private String getSubscribedButtonText(int position) {
        // Uses the button's own subscribed text unless it is null or empty, in which case the
        // PROMOTIONS_SUBSCRIBED string is used.
        return promotion.getButtons().get(position) != null && promotion.getButtons().get(position).getTextSubscribed() != null && !promotion.getButtons().get(position).getTextSubscribed().isEmpty()
                ? promotion.getButtons().get(position).getTextSubscribed() : getResources().getString(R.string.PROMOTIONS_SUBSCRIBED);
    }

    private String getButtonText(int position) {
        // Uses the button's own text unless it is null or empty, in which case the
        // PROMOTIONS_MORE_INFO_BUTTON string is used.
        return promotion.getButtons().get(position) != null && promotion.getButtons().get(position).getText() != null && !promotion.getButtons().get(position).getText().isEmpty()
                ? promotion.getButtons().get(position).getText() : getResources().getString(R.string.PROMOTIONS_MORE_INFO_BUTTON);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the read-storage request code is handled. On grant the share starts with the loader
        // on; on denial a snackbar offers the settings screen.
        if (requestCode == PermissionUtils.READ_PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                showLoader(true);
                sharePromotion();
            } else {
                NavigationManager.showSettingsSnackBar(binding.promotionContainer, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }


    private void requestStoragePermission() {
        // Shows an explanatory alert first. Only its accept button triggers the system permission
        // request; cancel and the custom button do nothing.
        AlertManager.getInstance(this).getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                ActivityCompat.requestPermissions(
                        PromotionDetailActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCustomButtonClicked() {

            }
        })
                .setDescText(getString(R.string.LABEL_REQUEST_READ_STORAGE))
                .create()
                .build()
                .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);

        // The shown flag is saved as soon as the alert is queued, whatever the user picks, so
        // later share taps skip the explanation.
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY);
    }

    private void setupShareButton() {
        binding.fabShareUnique.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_SHARE_PROMOTION));

        binding.fabShareUnique.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onShareClicked();
            }
        });
    }

    private void onShareClicked() {

        // There are three paths. With the permission granted, sharing starts now. Without it, the
        // explanation alert is shown if it was never shown before; otherwise the system is asked
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                requestStoragePermission();
            } else {
                ActivityCompat.requestPermissions(
                        PromotionDetailActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PermissionUtils.READ_PERMISSION_REQUEST_CODE);
            }
        } else {
            logSharePromotion(promotion);
            // The loader stays on until ShareUtils calls onShareFinished.
            showLoader(true);
            sharePromotion();
        }
    }

    private void sharePromotion() {

        // The share item is built from the promotion id, title and description, and the header
        // image view is handed to ShareUtils along with them.
        ShareUtils.ShareItem shareItem = new ShareUtils.ShareItem(promotion.getId(), promotion.getTitle(), promotion.getDescription());

        ShareUtils.getInstance(this)
                .shareContent(getString(R.string.NEWS_SHARE_WITH), shareItem, binding.ivPromoHeader, null, this::onShareFinished, true);
    }

    private void onShareFinished() {
        showLoader(false);
    }

    private void bindOtherButton(Button btn, Promotion.PromoButton item, int containerPos) {
        // setOnClickListener replaces any earlier listener, so rebinding from setupButtons on each
        // resume does not stack handlers.
        btn.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                handleOtherButtonClick(item, containerPos);
            }
        });
    }

    private void bindSubscribeButton(Button btn, Promotion.PromoButton item, int containerPos) {
        btn.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                subscribeToPromo(item, containerPos);
            }
        });
    }


    private void subscribeToPromo(Promotion.PromoButton item, int pos) {

        // Already-subscribed buttons skip the request and open the URL at once.
        // Boolean.TRUE.equals treats a null getSubscribed as not subscribed.
        if (!Boolean.TRUE.equals(item.getSubscribed())) {
            // The request carries the promotion id, the button position and the last stored token.
            repository.postPromoSubscription(getApplicationContext(), promotion.getId(), pos, AppCrueCryptedPrefs.getInstance().getLastStoredToken(), new PromotionsDetailRepository.OnPromoSubscriptionResponse() {
                @Override
                public void onResponse() {
                    // On success the local button state is updated and a sticky event tagged
                    // PROMOLIST is posted. Cached promotions are then cleared from the DB, and
                    // finally the URL opens.
                    ParticipateEvent participateEvent = new ParticipateEvent(ParticipateEvent.EventType.PROMOTION, promotion.getId(), item, pos);
                    participateEvent.setMessage("PROMOLIST");
                    updatePromotionSubscribed(participateEvent);
                    AppCrueBus.postStickyEvent(participateEvent);
                    AppcrueApplication.getAppInstance().getDBManager().clearPromotions();
                    openSubscribedUrl(item, pos);
                }

                @Override
                public void onError(Integer responseCode) {
                    // A 401 logs the user out and a 409 restarts. A 422 is shown as already
                    // subscribed, and any other code shows a generic subscribe error.
                    if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        launchLogoutEvent(true);
                    } else if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
                        launchRestartEvent();
                    } else if (responseCode == 422) {
                        Toast.makeText(PromotionDetailActivity.this, getString(R.string.PROMOTIONS_ALREADY_SUBSCRIBED), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(PromotionDetailActivity.this, getString(R.string.PROMOTIONS_SUBSCRIBE_ERROR), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            openSubscribedUrl(item, pos);
        }
    }

    private void openSubscribedUrl(Promotion.PromoButton item, int containerPos) {
        // Acts only on non-null URLs matching Android's WEB_URL pattern. The click is logged only
        // in that case, and any other URL does nothing.
        if (item.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, item.getUrl())) {
            logButtonClick(item, containerPos);
            BaseItem externalItem = new BaseItem();
            externalItem.setUrl(item.getUrl());
            NavigationManager.navigateToDestiny(PromotionDetailActivity.this, "webviewExternal", externalItem);
        }
    }

    private void handleOtherButtonClick(Promotion.PromoButton item, int containerPos) {
        // A non-sticky event with the button and its position is posted before the URL is opened,
        // whether or not the URL turns out to be valid.
        ParticipateEvent participateEvent = new ParticipateEvent(ParticipateEvent.EventType.PROMOTION, promotion.getId(), item, containerPos);
        AppCrueBus.postBaseEvent(participateEvent);
        openExternalUrl(item, containerPos);
    }

    private void openExternalUrl(Promotion.PromoButton item, int containerPos) {
        if (item.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, item.getUrl())) {
            logButtonClick(item, containerPos);
            BaseItem externalItem = new BaseItem();
            externalItem.setUrl(item.getUrl());
            NavigationManager.navigateToDestiny(PromotionDetailActivity.this, "webviewExternal", externalItem);
        }
    }


    /**
     * Sends openScreen with the promotion id, title and origin, so it must run only after the
     * promotion is set.
     */
    private void logScreenOpened() {
        Bundle params = new Bundle();
        params.putString("screenName", "promotionDetail");
        params.putString("identifier", String.valueOf(promotion.getId()));
        params.putString("name", promotion.getTitle());
        params.putString("originItemType", origin);
        logAnalytics(params, "openScreen");
    }

    @Override
    public void logAnalytics(Bundle params, String... params2) {
        // Only the first element of params2 is used as the event name. Calls with null params, or
        // with no name, are dropped.
        if (params != null && params2 != null && params2.length > 0) {
            Analytics.getInstance(this).logEvent(params2[0], params, "Produccion");
        }
    }

    private void logSharePromotion(Promotion promotion) {
        Bundle params = new Bundle();
        params.putString("identifier", String.valueOf(promotion.getId()));
        params.putString("name", promotion.getTitle());
        logAnalytics(params, "sharePromotion");
    }

    private void logButtonClick(Promotion.PromoButton item, int containerPos) {
        Bundle params = new Bundle();
        params.putString("identifier", String.valueOf(promotion.getId()));
        params.putString("name", promotion.getTitle());
        // With more than one button the slot is appended to the event name: a subscribe button at
        // position 1 logs getPromotion1. With one button the name is plain getPromotion or
        // getPromotionOther. item.getType() must be non-null here.
        if (promotion.getButtons().size() > 1) {
            if (item.getType().equals(Promotion.PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                logAnalytics(params, "getPromotion".concat(String.valueOf(containerPos)));
            } else if (item.getType().equals(Promotion.PromoButton.ButtonType.OTHER.getValue())) {
                logAnalytics(params, "getPromotionOther".concat(String.valueOf(containerPos)));
            }
        } else {
            if (item.getType().equals(Promotion.PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                logAnalytics(params, "getPromotion");
            } else if (item.getType().equals(Promotion.PromoButton.ButtonType.OTHER.getValue())) {
                logAnalytics(params, "getPromotionOther");
            }
        }
    }

}
