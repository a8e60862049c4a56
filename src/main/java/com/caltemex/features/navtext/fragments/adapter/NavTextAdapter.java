/*
 * Pager adapter over two parallel lists, pages and their tab titles. addFragment fills both in
 * step, so index i in one list matches index i in the other.
 */
package com.caltemex.features.navtext.fragments.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavTextAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists stay null until the first addFragment, so count, item and title lookups need at
     * least one page added first.
     */
    private List<Fragment> fragments = null;
    private List<String> titles = null;

    public NavTextAdapter(@NonNull FragmentManager fm) {
        super(fm);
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

    public void addFragment(Fragment fragment, String title) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(fragment);
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Drops both lists without touching the fragment objects themselves. A later addFragment
     * starts new lists.
     */
    public void emptyAdapter() {
        fragments = null; //clear fragments list
        titles = null; //clear titles list
    }
}
