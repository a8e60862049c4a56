/*
 * Supplies one CondensedSelectorFragment per stored card to a view pager, using the card list read
 * once in the constructor. The page index is the list index, and each fragment uses that index to
 * fetch its card through its own helper. Because getItemPosition returns POSITION_NONE, every page
 * is recreated when the data set changes.
 */
package es.seldatro.android.tui.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.Card;

import java.util.ArrayList;
import java.util.List;

public class CondensedSelectorPageAdapter extends FragmentStatePagerAdapter {

    protected List<Card> mItems = new ArrayList<>();

    /**
     * Only the current page's fragment is resumed. If the helper is null or getCards throws,
     * mItems stays an empty list and getCount returns 0.
     */
    public CondensedSelectorPageAdapter(Context context, FragmentManager fm, CardStoreHelper mCardStoreHelper) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        try {
            if (mCardStoreHelper != null) {
                mItems = mCardStoreHelper.getCards();
            }
        } catch (CardStoreHelperException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public Fragment getItem(int position) {
        return CondensedSelectorFragment.newInstance(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the superclass is printed and not rethrown.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    public Card getCard(int position) {
        return this.mItems.get(position);
    }

    public int getCardId(int position) {
        // The id is cast to int, so the value comes back unchanged only when it fits in the int
        // range.
        return (int) this.mItems.get(position).getId();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the card's role description.
        return mItems.get(position).getRoleDescription();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }

}
