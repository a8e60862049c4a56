/*
 * Shows one challenge's question, with a picture when its first attachment has a URL, and sends
 * the typed free-text answer through the challenges repository. setCurrentChallenge must run
 * before the view is created, because onCreateView reads the challenge to fill the question and
 * log the screen. A successful post clears the stored challenges, switches the form to a read-only
 * "sent" state and broadcasts a ParticipateEvent. Failures go by HTTP status to the host
 * activity's logout or restart events, or to an error toast.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeUniqueAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.mvvm.ChallengeUniqueAnswerTextWatcher;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.Objects;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

@Singleton
public class ChallengesUniqueAnswerFragment extends BaseFragment {
    public static final String TAG = "ChallengesUniqueAnswerFragment";
    /**
     * Read without a null check in setupQuestion, logScreenOpened and successAnswer, so it has to
     * be set before onCreateView.
     */
    private Challenge challenge;
    private FragmentChallengeUniqueAnswerBinding binding;
    private ChallengesRepository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before any setup step, because each of them writes to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_unique_answer, container, false);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        setupToolbar();
        setupQuestion();
        setupAnswerInput();
        logScreenOpened();
        return binding.getRoot();
    }

    public void setCurrentChallenge(Challenge currentChallenge) {
        this.challenge = currentChallenge;
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar supportActionBar = getCompatActivity().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getResources().getString(R.string.CHALLENGE_ANSWER_TAKE_PART_TITLE));

            // SRC_ATOP keeps the arrow's shape and alpha while painting it in the primary colour,
            // and this tinted drawable then replaces the default up indicator.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getChallengeActivity().getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary),
                            BlendModeCompat.SRC_ATOP));

            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The title colour follows the dark-mode setting so it stays readable on either toolbar
        // background.
        if (Global.isDarkModeEnabled(getActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        // Back pops this fragment off the activity's back stack rather than finishing the
        // activity.
        binding.tbToolbar.setNavigationOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        getCompatActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    private void setupQuestion() {
        // The picture section is only made visible when the first attachment has a non-empty URL;
        // with no attachments it keeps whatever visibility the layout gives it.
        if (challenge.getAttachments() != null && challenge.getAttachments().size() > 0
                && challenge.getAttachments().get(0).getUrl() != null && !challenge.getAttachments().get(0).getUrl().isEmpty()) {
            binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), challenge.getAttachments().get(0).getUrl(),
                    R.drawable.not_found_drawable, binding.challengeAnswerPicture, null, null, true, true, null);
        }
        binding.tvChallengeUniqueQuestion.setText(challenge.question);
        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Only a null Editable blocks the post; an empty answer is still sent as an empty
                // string.
                if (binding.txtChallengeAnswer.getText() != null) {
                    submitAnswer();
                }
            }
        });
    }

    private void setupAnswerInput() {
        if (binding.challengeLayout.getEditText() != null) {
            // Losing focus hides the soft keyboard, and the text watcher receives the whole
            // binding so it can update other views as the user types.
            binding.challengeLayout.getEditText().setOnFocusChangeListener(this::onAnswerFocusChanged);
            binding.challengeLayout.getEditText().addTextChangedListener(new ChallengeUniqueAnswerTextWatcher(binding));
        }
    }

    private void onAnswerFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(view);
        }
    }

    private void submitAnswer() {
        ChallengeAnswerRequest.ChallengeResponseAttributes answer = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        answer
                .setResponseText(Objects.requireNonNull(binding.txtChallengeAnswer.getText()).toString());
        // Both callbacks check for the host activity first, since the response can arrive after
        // the fragment has left its activity.
        repository.postChallengeAnswer(challenge.getId(), answer, new ChallengesRepository.ChallengesAnswerListener() {
            @Override
            public void onAnswerReceived(Integer statusCode) {
                // The status code is not inspected on success; the locally stored challenges are
                // cleared before the view switches to its sent state.
                if (getChallengeActivity() != null) {
                    getChallengeActivity().showLoader(false);
                    AppcrueApplication.getAppInstance().getDBManager().clearChallenges();
                    successAnswer();
                }
            }

            @Override
            public void onAnswerError(Integer statusCode) {
                // A null status does nothing. 401 triggers logout and 409 a restart, and neither
                // of these hides the loader. Any other code, such as 500, hides the loader and
                // shows the error toast.
                if (statusCode != null && getChallengeActivity() != null) {
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        getChallengeActivity().launchLogoutEvent(true);
                    } else if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                        getChallengeActivity().launchRestartEvent();
                    } else {
                        getChallengeActivity().showLoader(false);
                        showNoInternetError();
                    }
                }
            }
        });
    }

    /**
     * Marks the shared challenge object with setPocket(true), then swaps the input for a card
     * holding the typed text. It also turns the button into a disabled success button and posts a
     * CHALLENGE participation event on the app bus.
     */
    public void successAnswer() {
        logAnswerSent();
        challenge.setPocket(true);
        binding.txtInputUserParent.setVisibility(View.GONE);
        binding.txtAnswerSended.setText(binding.txtChallengeAnswer.getText());
        binding.cvTxtAnswerSended.setVisibility(View.VISIBLE);

        binding.challengeTakePart.setBackgroundTintList(getResources().getColorStateList(R.color.success_color));
        binding.challengeTakePart.setEnabled(false);
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED));

        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE, true));
    }

    /**
     * Shows the generic answer-error string for every status that is not 401 or 409, not only for
     * connectivity problems.
     */
    public void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), Toast.LENGTH_LONG);
    }

    public void hideKeyboard(View view) {
        // Uses the host activity's input service, so it needs the fragment to still be attached.
        InputMethodManager imm = (InputMethodManager) getChallengeActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengeAnswerDetail");
        // The screen-open event carries the challenge's answer type, which is why the challenge
        // must already be set.
        bundle.putString("type", challenge.getAnswerType());
        logAnalytics(bundle, "openScreen");
    }

    private void logAnswerSent() {
        Bundle bundle = new Bundle();
        // The numeric id is sent as a string, together with the title and answer type, under the
        // answer-sent funnel event.
        bundle.putString("identifier", String.valueOf(challenge.getId()));
        bundle.putString("name", challenge.getTitle());
        bundle.putString("type", challenge.getAnswerType());
        logAnalytics(bundle, "funnel_reto_respuesta_enviada");
    }
    /**
     * Returns null once detached, and throws a ClassCastException if the host is not a
     * ChallengeDetailActivity.
     */
    private ChallengeDetailActivity getChallengeActivity() {
        return (ChallengeDetailActivity) getActivity();
    }
}
