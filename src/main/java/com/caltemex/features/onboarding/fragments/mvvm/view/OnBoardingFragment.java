package com.caltemex.features.onboarding.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentOnboardingBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.onboarding.OnBoardingItem;

/**
 * Fragment to show a single item of the onBoarding
 * @see OnBoardingItem
 */
public class OnBoardingFragment extends BaseFragment {

    /**
     * Set only through newInstance; a fragment recreated by the system has a null item.
     */
    private OnBoardingItem item;

    /**
     * Passes the title and description in the arguments, so they survive fragment recreation; the
     * image, a Drawable, goes by field only.
     */
    public static OnBoardingFragment newInstance(OnBoardingItem item){
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.item = item;
        Bundle args = new Bundle();
        args.putString("title", item.getTitle());
        args.putString("description", item.getDescription());
        onBoardingFragment.setArguments(args);

        return onBoardingFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentOnboardingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);

        binding.sectionLabel.setText(getArguments().getString("title"));
        binding.sectionDescription.setText(getArguments().getString("description"));
        // The image is set as background, so it stretches to the view's bounds.
        if (item != null) binding.sectionImg.setBackground(item.getImage());

        return binding.getRoot();
    }

}
