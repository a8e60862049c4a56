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
     * Set only through newInstance; a fragment recreated by the system has a null item and
     * onCreateView would throw.
     */
    private OnBoardingItem item;

    /**
     * Passes the item by field, not arguments, so it does not survive fragment recreation.
     */
    public static OnBoardingFragment newInstance(OnBoardingItem item){
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.item = item;

        return onBoardingFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentOnboardingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);

        binding.sectionLabel.setText(item.getTitle());
        binding.sectionDescription.setText(item.getDescription());
        // The image is set as background, so it stretches to the view's bounds.
        binding.sectionImg.setBackground(item.getImage());

        return binding.getRoot();
    }

}
