/*
 * Shows a multiple-choice challenge question with its options and sends the chosen option to the
 * server. The challenge must be set with setCurrentChallenge before the view is created, because
 * the setup steps in onCreateView read it straight away. Tapping an option stores it and enables
 * the take-part button, and the button posts the answer through the repository. On success the
 * stored challenges are cleared, the challenge is marked as pocketed, the form is locked and a
 * ParticipateEvent is posted on the app bus.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengeMultipleAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.adapter.ChallengeAnswersAdapter;
import com.caltemex.features.challenges.fragments.listener.IAnswerClickListener;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.ChallengeOptions;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.utils.navigation.NavigationManager;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import java.net.HttpURLConnection;

@Singleton
public class ChallengesMultipleAnswerFragment extends BaseFragment implements IAnswerClickListener {
    public final static String TAG = "ChallengesMultipleAnswerFragment";

    private FragmentChallengeMultipleAnswerBinding binding;

    /**
     * Fetched from the factory in onCreateView and used only by submitAnswer.
     */
    private ChallengesRepository repository;

    /**
     * Set by onClickAnswer; submitAnswer reads its id, so it must be set before an answer is sent.
     */
    private ChallengeOptions selectedOption;

    private Challenge challenge;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The binding must exist before the toolbar and views are set up, and
        // challenge must already be set for logScreenOpen, bindQuestion and setupAnswers.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_multiple_answer, container, false);
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
        setupToolbar();
        logScreenOpen();
        bindQuestion();
        setupAnswers();

        return binding.getRoot();
    }

    /**
     * Must be called before the fragment's view is created. The field holds the caller's object,
     * so the setPocket call in successAnswer changes that same object.
     */
    public void setCurrentChallenge(Challenge challenge){
        this.challenge = challenge;
    }

    private void setupToolbar() {
        // Makes the fragment's own toolbar the activity's action bar, with the up arrow and title
        // white in dark mode and black otherwise.
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionbar = getCompatActivity().getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setTitle(getResources().getString(R.string.CHALLENGE_ANSWER_TAKE_PART_TITLE));

            final Drawable upArrow = ResourcesCompat.getDrawable(getChallengeActivity().getResources(), R.drawable.abc_ic_ab_back_material, getChallengeActivity().getTheme());
            assert upArrow != null;
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);

            if (Global.isDarkModeEnabled(getChallengeActivity())) {
                binding.tbToolbar.setTitleTextColor(Color.WHITE);
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
            } else {
                upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.BLACK, BlendModeCompat.SRC_ATOP));
                binding.tbToolbar.setTitleTextColor(Color.BLACK);
            }
            getCompatActivity().getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        if (Global.isDarkModeEnabled(getChallengeActivity())) {
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        } else {
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }
        // Back navigation pops this fragment off the activity's fragment back stack at once
        // instead of finishing the activity.
        binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v){
        getCompatActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    private void bindQuestion() {

        // The picture area is made visible only when the first attachment has a non-empty URL;
        // otherwise it keeps the layout's own visibility.
        if(challenge.getAttachments() != null && challenge.getAttachments().size() > 0 && challenge.getAttachments().get(0).getUrl() != null
        && !challenge.getAttachments().get(0).getUrl().isEmpty()){
            binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), challenge.getAttachments().get(0).getUrl(),
                    com.caltemex.R.drawable.not_found_drawable,
                    binding.challengeAnswerPicture, null, null, true, true, null);
        }

        binding.tvChallengeMultipleQuestion.setText(challenge.getQuestion());

        binding.challengeTakePart.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitAnswer();
            }
        });
    }

    private void setupAnswers() {
        binding.rvChallengeAnswer.setAdapter(new ChallengeAnswersAdapter(getChallengeActivity(), challenge.getChallengeOptions(), this));
        binding.rvChallengeAnswer.setLayoutManager(new LinearLayoutManager(getChallengeActivity()));
        // Fades the options list in to full opacity over 500 ms.
        binding.rvChallengeAnswer.animate().alpha(1f).setDuration(500).setListener(null);
    }

    private void submitAnswer() {
        ChallengeAnswerRequest.ChallengeResponseAttributes answer = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        // The chosen option's id is sent as a string.
        answer.setChallengeOptionId(String.valueOf(selectedOption.id));

        repository.postChallengeAnswer(challenge.getId(), answer, new ChallengesRepository.ChallengesAnswerListener() {
            @Override
            public void onAnswerReceived(Integer id) {
                // The fragment may be detached by the time the callback arrives, so each use of
                // the host activity is guarded.
                if(getChallengeActivity() != null) {
                    getChallengeActivity().showLoader(false);
                }

                // Clears the challenges stored in the local database after every successful
                // answer, even when the host is gone.
                AppcrueApplication.getAppInstance().getDBManager().clearChallenges();
                if (getChallengeActivity() != null) {
                    successAnswer();
                }
            }

            @Override
            public void onAnswerError(Integer errorId) {
                // A null error code is ignored. 401 logs out, 409 launches the restart event, and
                // any other code hides the loader and shows the answer-error toast.
                if (errorId != null) {
                    if (getChallengeActivity() != null) {
                        if(errorId == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            getChallengeActivity().launchLogoutEvent(true);
                        } else if (errorId == HttpURLConnection.HTTP_CONFLICT) {
                            getChallengeActivity().launchRestartEvent();
                        } else {
                            getChallengeActivity().showLoader(false);
                            showNoInternetError();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the answer-error string as a long custom toast; it is used for every error code other
     * than 401 and 409.
     */
    public void showNoInternetError() {
        NavigationManager.showCustomToast(getActivity(), getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), Toast.LENGTH_LONG);
    }

    /**
     * Marks the challenge pocketed, turns the button green with the sent label, and disables the
     * button and the options list so the answer cannot be sent twice. It then posts a
     * ParticipateEvent of the challenge type.
     */
    public void successAnswer() {
        challenge.setPocket(true);
        binding.challengeTakePart.setBackgroundTintList(getResources().getColorStateList(R.color.success_color));
        binding.challengeTakePart.setEnabled(false);
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED));
        binding.rvChallengeAnswer.setEnabled(false);

        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE, true));
    }

    @Override
    public void onClickAnswer(ChallengeOptions option) {
        // Each tap replaces the previous choice, so only the latest option is sent.
        binding.challengeTakePart.setEnabled(true);
        selectedOption = option;
    }


    /**
     * Logs the openScreen event with the challenge's answer type, so challenge must already be
     * set.
     */
    private void logScreenOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("type", challenge.getAnswerType());
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Casts the host activity; the fragment assumes it runs inside ChallengeDetailActivity.
     */
    private ChallengeDetailActivity getChallengeActivity(){
        return ((ChallengeDetailActivity)getActivity());
    }

}
