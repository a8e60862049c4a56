/*
 * Shows a list of string pairs in a RecyclerView, inflating every row from one layout that holds
 * two text views whose ids are given at construction. Each ViewHolder looks its two views up once,
 * and binding copies pair.first and pair.second into them.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PairAdapter extends RecyclerView.Adapter<PairAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView firstText;
        final TextView secondText;

        ViewHolder(View view, int firstTextId, int secondTextId) {
            super(view);
            // Both ids must exist in the inflated layout; otherwise these fields are null and
            // onBindViewHolder fails on setText.
            firstText = view.findViewById(firstTextId);
            secondText = view.findViewById(secondTextId);
        }
    }

    private final int firstTextId;
    private final int layoutId;

    private final int secondTextId;
    private List<Pair<String,String>> values;

    public PairAdapter(int layoutId,int firstTextId,int secondTextId) {
        this.layoutId = layoutId;
        this.firstTextId = firstTextId;
        this.secondTextId = secondTextId;
    }

    @Override
    public int getItemCount() {
        // Before setValues is called, the list is treated as empty.
        return values == null ? 0 : values.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<String,String> pair = values.get(position);
        holder.firstText.setText(pair.first);
        holder.secondText.setText(pair.second);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(layoutId,parent,false),firstTextId,secondTextId);
    }

    public void setValues(List<Pair<String, String>> values) {
        this.values = values;
        // All items are reported as inserted from position 0, so three pairs give the range 0 to
        // 2. A null list throws here on size().
        notifyItemRangeInserted(0, values.size());
    }
}
