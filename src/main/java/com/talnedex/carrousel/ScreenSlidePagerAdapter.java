/*
 * Supplies a fixed, caller-provided list of carousel fragments to a ViewPager, one page per list
 * entry in list order.
 */
package com.talnedex.carrousel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    List<CarrouselViewFragment> fragments = new ArrayList<>();
    public ScreenSlidePagerAdapter(FragmentManager fm, List<CarrouselViewFragment> fragments) {
        // With this behaviour only the fragment on screen is resumed, and the neighbouring
        // fragments are at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept by reference, so changes to it show up in getCount and getItem, but the
        // pager only notices them after notifyDataSetChanged.
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
