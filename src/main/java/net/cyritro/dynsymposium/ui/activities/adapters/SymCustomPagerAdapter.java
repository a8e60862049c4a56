/*
 * Keeps an ordered list of fragments and a matching list of tab titles for a ViewPager.
 * addFragment appends to both lists at once, so index i in each list refers to the same page.
 * getItem, getCount and getPageTitle then read those lists by position.
 */
package net.cyritro.dynsymposium.ui.activities.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SymCustomPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SymCustomPagerAdapter(FragmentManager fm) {
        // With this behavior, only the fragment of the page on screen is moved to the resumed
        // state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

    public void addFragment(Fragment f, String title) {
        fragments.add(f);
        titles.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setPageTitle(int position, String title) {
        // This only replaces an existing title. The position must be below getCount(), or List.set
        // throws IndexOutOfBoundsException.
        titles.set(position, title);
    }
}
