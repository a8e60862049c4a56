/*
 * Lays out a flat list of usage items two per row for a RecyclerView. setItems copies the list
 * into mItems and redraws it. Each bind hands the holder the items at 2·position and 2·position+1,
 * and the holder gets the adapter's activity back through getFragmentActivity.
 */
package es.seldatro.android.tui.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.ArrayList;
import java.util.List;

public class UsoTuiRecyclerViewAdapter extends RecyclerView.Adapter<UsoTuiDobleViewHolder> {
    protected List<UsoTui> mItems = new ArrayList<>();
    private FragmentActivity mFragmentActivity;

    public UsoTuiRecyclerViewAdapter(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
    }

    /**
     * Copies the given items into its own list, so later changes to the caller's list are not
     * shown until setItems is called again.
     */
    public void setItems(List<UsoTui> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    @Override
    public int getItemCount() {
        // Rows are the item count divided by two, rounded up: 5 items give 3 rows and 0 items give
        // 0.
        if (mItems == null) return 0;
        else return (mItems.size() + 1) / 2;
    }

    @Override
    public UsoTuiDobleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_uso_tui_doble, parent, false);
        return new UsoTuiDobleViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(UsoTuiDobleViewHolder holder, int position) {
        UsoTui usoTui1 = null;
        UsoTui usoTui2 = null;

        if (mItems != null) {
            usoTui1 = mItems.get(position * 2);
            // Only the last row of an odd-length list lacks a second item; with 5 items, row 2
            // gets item 4 and null.
            if (mItems.size() > (position * 2) + 1) {
                usoTui2 = mItems.get((position * 2) + 1);
            }
        }

        holder.setUsosTui(usoTui1, usoTui2);
    }
}
