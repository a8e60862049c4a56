/*
 * Pages through a list of LessonsWidgetsFragment instances built by the caller, returning the
 * fragment at each position and using the list size as the page count.
 */
package com.caltemex.features.lessons.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caltemex.features.lessons.mvvm.view.LessonsWidgetsFragment;

import java.util.List;

public class LessonsWidgetsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; getItem returns these same instances instead of creating new ones.
     */
    private List<LessonsWidgetsFragment> fragments;

    public LessonsWidgetsPagerAdapter(@NonNull FragmentManager fm, List<LessonsWidgetsFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
