/*
 * Shows the detail screen of one active challenge. It takes the Challenge from the fragment
 * arguments, or fetches it by id from ChallengesRepository when none was passed. showChallenge
 * then builds the screen in order: toolbar, content, related-challenges widget, click listeners
 * and analytics. The content is kept transparent behind the host activity's loader until a delayed
 * fade-in. Taking part opens one of three answer fragments chosen by answer type, and
 * ParticipateEvent messages from the bus update the activity result and the button. Every call to
 * the host goes through getChallengeActivity, so the fragment must live inside
 * ChallengeDetailActivity.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeActiveDetailBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengeCarruselAdapter;
import com.caltemex.features.challenges.fragments.adapter.ChallengePrizesAdapter;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.Prize;
import com.caltemex.utils.drawables.ColorUtils;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * This class shows the state of actuals challenges
 */

public class ChallengeActiveDetailFragment extends BaseFragment implements IChallengePrizeClickListener {
    /**
     * Log tag used by the toolbar offset listener when it shows or hides the share menu item.
     */
    public static final String TAG = "ChallengeActiveDetail";
    private FragmentChallengeActiveDetailBinding binding;
    /**
     * Result code handed to the host activity's setResult when a ParticipateEvent of type
     * CHALLENGE arrives.
     */
    public static final int UPDATE_CHALLENGE = 1;
    /**
     * Set either from the arguments or by fetchChallenge. Most binding and click code dereferences
     * it, and showChallenge is only reached once it has been assigned.
     */
    private Challenge challenge;
    private ChallengesRepository challengesRepository;
    /**
     * Sent as "originItemType" with the open-screen analytics event.
     */
    private String originItemType;
    /**
     * Both menu fields are captured in onCreateOptionsMenu. The offset listener checks them for
     * null because offset callbacks can arrive before the menu exists.
     */
    private Menu optionsMenu;
    private MenuItem shareMenuItem;

    /**
     * Argument key for the Challenge parcelable. It is also reused as the extra key for the
     * challenge id in the result intent.
     */
    public static final String CHALLENGE_SELECTED = "CHALLENGES_DETAIL_ID";
    /**
     * Argument key for the id string that fetchChallenge parses with Integer.parseInt when no
     * Challenge parcelable is present.
     */
    public static final String CHALLENGE_ID = "CHALLENGE_ID";
    private String challengeId;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; state arrives
     * through the arguments Bundle instead.
     */
    public ChallengeActiveDetailFragment() {
    }

    /**
     * Fragment's factory
     *
     * @param challenge selected {@link Challenge}
     * @return opened {@link ChallengeActiveDetailFragment}
     */
    public static ChallengeActiveDetailFragment newInstance(Challenge challenge, String challengeId) {
        ChallengeActiveDetailFragment fragment = new ChallengeActiveDetailFragment();

        // Both keys are always written, even when a value is null. readArguments then finds the
        // key present and reads null, and onCreateView falls back to fetching by id.
        Bundle args = new Bundle();
        args.putParcelable(CHALLENGE_SELECTED, challenge);
        args.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToParent false, because the framework attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_active_detail, container, false);
        challengesRepository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);

        // Arguments must be read before the branch. With a null challenge the id path is taken,
        // which needs challengeId to hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        readArguments();
        if (challenge != null) {
            showChallenge();
        } else {
            fetchChallenge(challengeId);
        }

        // Registration here is paired with unregistration in onDestroy. ParticipateEvent messages
        // reach onParticipateEvent only within that span.
        AppCrueBus.registerAppCrueBus(this);
        // Without this call the framework would not invoke onCreateOptionsMenu, and the share menu
        // item would never exist.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is kept so the toolbar offset listener can toggle the share item later.
        optionsMenu = menu;
        inflater.inflate(R.menu.menu_challenge_detail, menu);

        // Set color icon
        shareMenuItem = optionsMenu.findItem(R.id.menu_share_challenge);
        // The icon is wrapped so that DrawableCompat tinting also works on older platform
        // versions. The wrapped copy is set back on the item so the primary-colour tint is what
        // gets drawn.
        Drawable wrapped = DrawableCompat.wrap(shareMenuItem.getIcon());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(getChallengeActivity(), R.color.appCrueColorPrimary));
        shareMenuItem.setIcon(wrapped);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home finishes the host activity, and share hands the challenge and the header ImageView
        // to the activity. Every branch, including unknown ids, still returns the superclass
        // result.
        switch (item.getItemId()) {
            case android.R.id.home: {
                getChallengeActivity().finish();
                break;
            }
            case R.id.menu_share_challenge: {
                getChallengeActivity().checkShareChallenge(challenge, binding.ivChallengeHeader);
            }
            break;
            default: {
                // do nothing
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showChallenge() {

        // The loader goes on and the scroll view is made fully transparent, so the user does not
        // see the sections being filled in and images loading.
        getChallengeActivity().showLoader(true);
        binding.scrViewChallengeDetail.setAlpha(0);

        setupToolbar();
        bindChallengeData();
        loadRelatedChallenges();
        setupClickListeners();
        logScreenAnalytics();

        // The Handler is created on the calling thread's Looper. After 800 ms fadeInContent runs;
        // with its 500 ms animation, the loader is hidden about 1300 ms after showChallenge.
        new Handler().postDelayed(this::fadeInContent, 800);
    }

    private void fadeInContent() {
        // scroll up
        binding.scrViewChallengeDetail.scrollTo(0, 0);
        binding.scrViewChallengeDetail.animate().setDuration(500).alpha(1.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The loader is cleared only when the fade finishes, not when it starts.
                getChallengeActivity().showLoader(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Loads the challenge by numeric id. On success it stores the result and builds the screen; on
     * failure it maps the HTTP status to a host-activity action.
     */
    private void fetchChallenge(String challengeId) {
        getChallengeActivity().showLoader(true);
        challengesRepository.getChallengeById(Integer.parseInt(challengeId), new ChallengesRepository.ChallengesDetailListener() {
            @Override
            public void onChallengeReceived(Challenge challenge) {
                // The response is asynchronous, so the fragment may have left its activity by
                // then. A null activity means the result is dropped.
                if (getChallengeActivity() != null) {
                    ChallengeActiveDetailFragment.this.challenge = challenge;
                    showChallenge();
                    getChallengeActivity().showLoader(false);
                }
            }

            @Override
            public void onChallengeError(Integer errorCode) {
                if (getChallengeActivity() != null) {
                    getChallengeActivity().showLoader(false);
                    // A 401 triggers the activity's logout event with true, and a 409 triggers its
                    // restart event. Any other code closes the detail screen.
                    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        getChallengeActivity().launchLogoutEvent(true);
                    } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                        getChallengeActivity().launchRestartEvent();
                    } else {
                        getChallengeActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery, so onParticipateEvent is not called once the fragment is destroyed.
        AppCrueBus.unRegisterAppCrueBus(this);
    }

    private void setupClickListeners() {
        // Logs the answer analytics for every answer type, then opens the answer fragment matching
        // getAnswerType. An unrecognised type opens nothing. getAnswerType must not return null,
        // since a switch on a null String throws NullPointerException.
        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(CHALLENGE_SELECTED, challenge.getId());
                logAnswerAnalytics();

                switch (challenge.getAnswerType()) {
                    case "multiple": {
                        openMultipleAnswerFragment();
                        break;
                    }
                    case "image": {
                        openPhotoAnswerFragment();
                        break;
                    }
                    case "text": {
                        openUniqueAnswerFragment();
                        break;
                    }
                    default: {
                        // Do nothing
                    }
                }
            }
        });

        // The floating share button does the same as the share menu item. The toolbar offset
        // listener keeps only one of the two visible at a time.
        binding.fabShareUnique.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                getChallengeActivity().checkShareChallenge(challenge, binding.ivChallengeHeader);
            }
        });
    }

    /**
     * Called by EventBus for each posted ParticipateEvent; only CHALLENGE events are handled.
     */
    @Subscribe
    public void onParticipateEvent(ParticipateEvent event) {

        if (event.getType() == ParticipateEvent.EventType.CHALLENGE) {
            Intent intent = new Intent();
            intent.putExtra(CHALLENGE_SELECTED, challenge.getId());
            // Setting the result here means the activity that started the detail screen receives
            // UPDATE_CHALLENGE and the challenge id when this screen finishes.
            getChallengeActivity().setResult(UPDATE_CHALLENGE, intent);

            // The take-part button is disabled once isPartitipated is true and enabled again when
            // it is false.
            binding.challengeTakePart.setEnabled(!event.isPartitipated);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the "openScreen" analytics event from the loaded challenge, so it must run after
     * challenge is set, as it does inside showChallenge.
     */
    private void logScreenAnalytics() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengesDetailActive");
        bundle.putString("originItemType", originItemType);
        bundle.putInt("identifier", challenge.getId());
        bundle.putString("name", challenge.getTitle());
        logAnalytics(bundle, "openScreen");
    }

    private void readArguments() {
        // Each key is checked on its own; a missing key leaves the matching field null.
        if (getArguments() != null) {

            if (getArguments().containsKey(CHALLENGE_SELECTED)) {
                challenge = getArguments().getParcelable(CHALLENGE_SELECTED);
            }
            if (getArguments().containsKey(CHALLENGE_ID)) {
                challengeId = getArguments().getString(CHALLENGE_ID);
            }
            // originItemType is read from the same CHALLENGE_ID key, so it holds the same string
            // as challengeId.
            if (getArguments().containsKey(CHALLENGE_ID)) {
                originItemType = getArguments().getString(CHALLENGE_ID);
            }
        }
    }

    /**
     * Sets the collapsing toolbar layout with transparent background
     *
     */
    public void setupToolbar() {
        // Set toolbar
        getCompatActivity().setSupportActionBar(binding.tbChallengeDetailToolbar);
        // requireNonNull cannot fail here, because a support action bar was installed on the line
        // above. The title is then blanked so the collapsing layout decides what title is shown.
        Objects.requireNonNull(getCompatActivity().getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getCompatActivity().getSupportActionBar().setTitle("");
        // Build arrow icon and set
        ColorUtils.setCompatibleColorFilter(binding.tbChallengeDetailToolbar.getNavigationIcon(), Color.WHITE);
        // Show or hide toolbar background according to offset
        binding.appbarChallenge.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Recomputed on every callback from the layout's current total scroll range, so the -1
            // start value is never used in the comparison.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                totalScrollRange = appBarLayout.getTotalScrollRange();
                Drawable navIcon = binding.tbChallengeDetailToolbar.getNavigationIcon();
                assert navIcon != null;
                // verticalOffset is 0 when fully expanded and falls to -totalScrollRange when
                // fully collapsed. The collapsed style applies within 160 px of full collapse;
                // with a range of 600, it applies once the absolute offset reaches 440.
                if (Math.abs(verticalOffset) >= totalScrollRange - 160) {
                    // In dark mode the icon and titles are white; otherwise the icon takes the
                    // primary colour and the titles are black.
                    if (Global.isDarkModeEnabled(getChallengeActivity())) {
                        ColorUtils.setCompatibleColorFilter(navIcon, Color.WHITE);
                        binding.collapsingChallenge.setCollapsedTitleTextColor(Color.WHITE);
                        binding.collapsingChallenge.setTitle(challenge.getTitle());
                        binding.tbChallengeDetailToolbar.setTitleTextColor(Color.WHITE);
                    } else {
                        ColorUtils.setCompatibleColorFilter(navIcon, getResources().getColor(R.color.appCrueColorPrimary));
                        binding.collapsingChallenge.setCollapsedTitleTextColor(Color.BLACK);
                        binding.collapsingChallenge.setTitle(challenge.getTitle());
                        binding.tbChallengeDetailToolbar.setTitleTextColor(Color.BLACK);
                    }

                    // Collapsed state: the share action moves from the floating button to the
                    // toolbar menu item.
                    binding.fabShareUnique.hide();

                    if (optionsMenu != null && shareMenuItem != null) {
                        Log.i(TAG, "setupToolbar: SHOW");
                        shareMenuItem.setVisible(true);
                    }
                } else {
                    // Expanded state: the toolbar and collapsed title become transparent and the
                    // nav icon is tinted white over the header image. The floating share button
                    // returns and the menu item is hidden.
                    binding.tbChallengeDetailToolbar.setBackgroundColor(Color.TRANSPARENT);
                    binding.collapsingChallenge.setCollapsedTitleTextColor(Color.TRANSPARENT);
                    binding.collapsingChallenge.setTitle("");
                    navIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));

                    binding.fabShareUnique.show();
                    if (optionsMenu != null && shareMenuItem != null) {
                        Log.i(TAG, "setupToolbar: HIDE");
                        shareMenuItem.setVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Bind challenge data
     */
    private void bindChallengeData() {
        // Fills every section from the challenge. Each optional section is made visible only when
        // its data is present; otherwise it keeps its layout default visibility.
        if (challenge != null) {
            // When isPocket is set, the take-part button is disabled and shows the participated
            // description.
            if (challenge.isPocket) {
                binding.challengeTakePart.setEnabled(false);
                binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_PARTICIPED_DESCRIPTION));
            }
            // Header picture
            BitmapsUtils.GlideLoadImage(getChallengeActivity().getApplicationContext(),
                    challenge.getChallengeImageDetail(),
                    R.drawable.not_found_drawable,
                    binding.ivChallengeHeader,
                    null,
                    null,
                    true,
                    true,
                    null);

            // Title
            binding.tvChallengeTitle.setText(challenge.getTitle());

            // Subtitle
            binding.tvChallengeSubTitle.setText(challenge.getAuthor());

            // Expire date and category
            binding.tvChallengeExpireDateAndCategory.setText(String.format(Locale.getDefault(), "%s | %s", buildExpireDateText(), challenge.getCategory()));

            // Description
            if (challenge.getChallengeDescription() != null && !challenge.getChallengeDescription().isEmpty()) {
                // The description is parsed as HTML by HtmlParser, with WebViewActivity as the
                // target class. LinkMovementMethod is needed for links in the resulting text to
                // respond to taps.
                binding.lyChallengeDesc.setVisibility(View.VISIBLE);
                HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Reto", challenge.id, challenge.title, challenge.getChallengeDescription());
                binding.tvChallengeDescText.setText(HtmlParser.setTextViewHTML(params, getChallengeActivity(), WebViewActivity.class, "Produccion", false, true));
                binding.tvChallengeDescText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Conditions are bound only for a non-null, non-empty list; bindConditions repeats the
            // same check.
            if (challenge.getConditions() != null) {
                if (challenge.getConditions().size() > 0) {
                    bindConditions();
                }
            }

            // Pictures carousel
            if (challenge.getAttachments() != null) {
                // rlImagePrize is shared with the prizes section, so either section alone makes it
                // visible. Two or more attachments build the carousel, while exactly one shows a
                // single image. A single attachment with a null or empty URL shows the containers
                // but no picture.
                if (challenge.getAttachments().size() > 0) {
                    binding.rlImagePrize.setVisibility(View.VISIBLE);
                    binding.llChallengeImage.setVisibility(View.VISIBLE);
                    if (challenge.getAttachments().size() > 1) {
                        bindImagesCarousel();
                    } else if (challenge.getAttachments().size() == 1 && challenge.getAttachments().get(0)!= null && challenge.getAttachments().get(0).getUrl() != null && !challenge.getAttachments().get(0).getUrl().isEmpty()) {
                        binding.clChallengeImage.setVisibility(View.VISIBLE);
                        BitmapsUtils.GlideLoadImage(getChallengeActivity().getApplicationContext(),
                                challenge.getAttachments().get(0).getUrl(),
                                R.drawable.not_found_drawable,
                                binding.imgChallengePicture,
                                null,
                                null,
                                true,
                                true,
                                null);
                    }
                }
            }

            // Prizes
            if (challenge.getPrizes() != null && challenge.getPrizes().size() > 0) {
                // The first prize is fetched up front but only used in the single-prize branch
                // below.
                Prize prize = challenge.getPrizes().get(0);

                binding.rlImagePrize.setVisibility(View.VISIBLE);
                binding.llChallengePrize.setVisibility(View.VISIBLE);
                // Several prizes go into a horizontal list, and the single-prize block is hidden.
                // Exactly one prize is shown inline with its title and HTML description.
                if (challenge.getPrizes().size() > 1) {
                    binding.llChallengeUniquePrize.setVisibility(View.GONE);
                    bindPrizes();
                } else if (challenge.getPrizes().size() == 1) {
                    binding.llChallengeUniquePrize.setVisibility(View.VISIBLE);
                    binding.tvChallengePrizeTitle.setVisibility(View.VISIBLE);
                    binding.tvChallengePrizeTitleText.setText(prize.getTitle());
                    HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Reto", challenge.id, challenge.title, prize.getDescription());
                    binding.tvChallengePrizeText.setText(HtmlParser.setTextViewHTML(params, getChallengeActivity(), WebViewActivity.class, "Produccion", false, true));
                    binding.tvChallengePrizeText.setMovementMethod(LinkMovementMethod.getInstance());

                    // The prize picture container appears only when the prize has a non-empty
                    // photo URL.
                    if (prize.getFotoUrl() != null && !prize.getFotoUrl().isEmpty()) {
                        binding.imgChallengePrizeCont.setVisibility(View.VISIBLE);
                        BitmapsUtils.GlideLoadImage(getChallengeActivity().getApplicationContext(),
                                prize.getFotoUrl(),
                                R.drawable.not_found_drawable,
                                binding.imgChallengePrize,
                                null,
                                null,
                                true,
                                true,
                                null);
                    }
                }
            }
        }
    }

    private String buildExpireDateText() {
        // getEndsAt is a service date string, converted to a Date so its milliseconds can be
        // formatted as day and month.
        final Date endsDate = DateUtils.getServiceDateInMilis(challenge.getEndsAt());
        // English uses the until label followed by day and month. Other languages put the
        // LABEL_OF_TIME string between them. The %dia% placeholder is replaced here, and %mes% on
        // the return line.
        String untilText = (LocaleHelper.getInstance(getActivity()).getLanguage().equals("en") ?
                getResources().getString(R.string.LABEL_UNTIL_TIME) + " %dia% %mes%" :
                getResources().getString(R.string.LABEL_UNTIL_TIME) + " %dia% " + getResources().getString(R.string.LABEL_OF_TIME) + " %mes%").replace("%dia%", DateUtils.convertMilisToFormatedTime(endsDate.getTime(), DateUtils.DateFormat.FORMAT_ONLY_DAY.getValue()));
        String month = DateUtils.convertMilisToFormatedTime(endsDate.getTime(), DateUtils.DateFormat.FORMAT_ONLY_MONTH.getValue());
        // Removes a "De " word from the formatted month, then upper-cases only its first character.
        // This needs month2 to be non-empty, because charAt(0) throws on an empty string.
        String month2 = month.replace("De ", "");
        return untilText.replace("%mes%", String.valueOf(month2.charAt(0)).toUpperCase() + month2.subSequence(1, month2.length()));
    }

    private void bindConditions() {
        // Each non-null condition gets a bullet prefix and a trailing newline, is parsed as HTML,
        // and is appended to the same TextView; null entries are skipped. append never clears the
        // view, so text builds up if this runs more than once.
        if (challenge.getConditions() != null) {
            if (challenge.getConditions().size() > 0) {
                binding.lyChallengeConditionsContent.setVisibility(View.VISIBLE);
                for (int i = 0; i < challenge.getConditions().size(); i++) {
                    if (challenge.getConditions().get(i) != null) {
                        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Reto", challenge.id, challenge.title, "\u2022 " + challenge.conditions.get(i) + "\n");
                        binding.tvChallengeConditions.append(HtmlParser.setTextViewHTML(params, getChallengeActivity(), WebViewActivity.class, "Produccion", false, true));
                    }
                }
                binding.tvChallengeConditions.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Bind images carousel
     */
    private void bindImagesCarousel() {
        // Sets the section title and fills a horizontal RecyclerView with all attachments through
        // ChallengeCarruselAdapter.
        binding.tvChallengePicture.setText(getResources().getString(R.string.CHALLENGE_DETAIL_PICTURES));

        binding.rvChallengeImages.setVisibility(View.VISIBLE);
        binding.rvChallengeImages.setLayoutManager(new LinearLayoutManager(getChallengeActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvChallengeImages.setAdapter(new ChallengeCarruselAdapter(challenge.getAttachments()));

    }

    /**
     * Bind prizes
     */
    private void bindPrizes() {
        binding.tvChallengePrizeTitle.setVisibility(View.VISIBLE);
        binding.tvChallengePrizeTitle.setText(getResources().getString(R.string.CHALLENGE_PRIZES_TITLE));
        binding.llChallengePrizes.setVisibility(View.VISIBLE);
        binding.rvChallengePrizes.setLayoutManager(new LinearLayoutManager(getChallengeActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The fragment is passed as the IChallengePrizeClickListener, so a tap on a prize in the
        // list arrives at onPrizeClicked.
        binding.rvChallengePrizes.setAdapter(new ChallengePrizesAdapter(getChallengeActivity(), this, challenge.getPrizes()));
    }

    /**
     * Bind related challenges
     */
    private void loadRelatedChallenges() {
        // Embeds a ChallengesWidgetFragment as a child, passing the current challenge under
        // Challenge.TAG. Using replace with a fixed tag means a repeated call swaps out the
        // previous widget instead of stacking another one.
        ChallengesWidgetFragment allChallsFrag = new ChallengesWidgetFragment();
        Bundle argsBundle3 = new Bundle();
        binding.llRelatedChallenges.setVisibility(View.VISIBLE);
        argsBundle3.putParcelable(Challenge.TAG, challenge);
        allChallsFrag.setArguments(argsBundle3);
        // The application's DB manager is switched to forced cache before the widget is added.
        AppcrueApplication.getAppInstance().getDBManager().setForceCache(true);
        // commitAllowingStateLoss lets the commit go through even when state has already been
        // saved, which can happen because showChallenge also runs from the asynchronous fetch
        // callback.
        getChildFragmentManager().beginTransaction().replace(binding.fmRelatedChallenges.getId(), allChallsFrag, "ChallengesWidget").commitAllowingStateLoss();
    }

    private void logAnswerAnalytics() {
        Bundle bundle = new Bundle();
        // The id is sent as a String here, while the open-screen event sends it as an int.
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", String.valueOf(challenge.getAnswerType()));
        bundle.putString("access", "button");
        logAnalytics(bundle, "funnel_reto_pantalla1");
    }

    /**
     * Answer fragments receive the challenge through setCurrentChallenge rather than arguments.
     * They are added, not replaced, into the activity's fmChallengeDetail container and pushed
     * onto the back stack, so this detail stays underneath and Back returns to it.
     */
    private void openUniqueAnswerFragment() {
        ChallengesUniqueAnswerFragment challengesUniqueAnswerFragment = new ChallengesUniqueAnswerFragment();
        challengesUniqueAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fmChallengeDetail, challengesUniqueAnswerFragment, "ChallengesUniqueAnswerFragment").commit();
    }

    /**
     * Same flow as the text answer, for the image answer type.
     */
    private void openPhotoAnswerFragment() {
        ChallengesPhotoAnswerFragment challengesPhotoAnswerFragment = new ChallengesPhotoAnswerFragment();
        challengesPhotoAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fmChallengeDetail, challengesPhotoAnswerFragment, "ChallPhotoAnswerFrag").commit();
    }

    /**
     * Same flow as the text answer, for the multiple-choice answer type.
     */
    private void openMultipleAnswerFragment() {
        ChallengesMultipleAnswerFragment challengesMultipleAnswerFragment = new ChallengesMultipleAnswerFragment();
        challengesMultipleAnswerFragment.setCurrentChallenge(challenge);
        getCompatActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fmChallengeDetail, challengesMultipleAnswerFragment, "ChallengesMultipleAnswerFragment").commit();
    }

    @Override
    public void onPrizeClicked(Prize prize) {
        // The container is made visible first, because the detail fragment is placed into
        // llPrizeDetail by id.
        binding.llPrizeDetail.setVisibility(View.VISIBLE);
        ChallengePrizeDetailFragment prizeDetailFragment = ChallengePrizeDetailFragment.newInstance(prize);
        // Setting this fragment as listener is what lets the detail fragment call
        // dismissPrizeFragment to hide the container again.
        prizeDetailFragment.setListener(this);
        getCompatActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).replace(binding.llPrizeDetail.getId(), prizeDetailFragment, "ChallengePrizeDetailFragment").addToBackStack(null).commit();
    }

    @Override
    public void dismissPrizeFragment() {
        binding.llPrizeDetail.setVisibility(View.GONE);
    }

    private ChallengeDetailActivity getChallengeActivity() {
        // The cast throws ClassCastException under any other host activity. The result is null
        // while the fragment is detached, which the fetch callbacks check for.
        return (ChallengeDetailActivity) getActivity();
    }
}
