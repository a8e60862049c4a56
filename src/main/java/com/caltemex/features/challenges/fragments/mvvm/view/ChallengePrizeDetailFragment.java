/*
 * Shows one challenge prize in a detail fragment. newInstance puts the Prize into the arguments,
 * and onCreateView reads it back and fills the title, description and image. The close icon sends
 * a back press to the host ChallengeDetailActivity. When the fragment stops it calls
 * dismissPrizeFragment on the listener, so setListener must be called before the fragment is
 * shown.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengePrizeDetailBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.listener.IChallengePrizeClickListener;
import com.caltemex.global.models.Prize;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ChallengePrizeDetailFragment extends BaseFragment {

    public static final String TAG = "ChallengePrizeDetailFragment";

    public static final String CURRENT_PRIZE = "CURRENT_PRIZE_KEY";

    private FragmentChallengePrizeDetailBinding binding;

    private Prize prize;

    private IChallengePrizeClickListener mListener;

    /**
     * Stores the prize as a parcelable under CURRENT_PRIZE, so it comes back with the arguments if
     * the system re-creates the fragment; loadPrize reads the same key.
     */
    public static ChallengePrizeDetailFragment newInstance(final Prize prize) {
        final ChallengePrizeDetailFragment fragment = new ChallengePrizeDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(CURRENT_PRIZE, prize);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(IChallengePrizeClickListener listener){
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_prize_detail, container, false);
        loadPrize();
        populateViews();
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        mListener.dismissPrizeFragment();
    }

    /**
     * Leaves prize null when there is no host activity or intent, or when the arguments lack the
     * key; populateViews then binds nothing and the layout keeps its defaults.
     */
    private void loadPrize() {
        if (getChallengeActivity() != null && getChallengeActivity().getIntent() != null) {
            final Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey(CURRENT_PRIZE)) {
                prize = bundle.getParcelable(CURRENT_PRIZE);
            }
        }
    }

    private void populateViews() {
        if(prize != null){
            binding.imgPrizeDetailClose.setVisibility(View.VISIBLE);
            binding.imgPrizeDetailClose.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    getChallengeActivity().onBackPressed();
                }
            });
            binding.tvChallengePrizeTitleText.setText(prize.getTitle());
            binding.tvChallengePrizeText.setText(prize.getDescription());
            // A null or empty URL falls through to the bundled prize icon; otherwise the URL is
            // loaded through Glide, with not_found_drawable passed along.
            if (prize.getFotoUrl() != null && !prize.getFotoUrl().isEmpty()) {
                BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), prize.getFotoUrl(), com.caltemex.R.drawable.not_found_drawable, binding.imgChallengePrize, null, null, true, true, null);
            } else {
                binding.imgChallengePrize.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.imgChallengePrize.setImageResource(com.caltemex.R.drawable.ic_prize);
                // setPadding takes pixels, so this is 16 px on each side whatever the screen
                // density.
                binding.imgChallengePrize.setPadding(16, 16, 16, 16);
            }
        }
    }

    /**
     * Casts the host activity, so the fragment assumes it runs inside ChallengeDetailActivity.
     */
    private ChallengeDetailActivity getChallengeActivity(){
        return (ChallengeDetailActivity)getActivity();
    }

}
