/*
 * Supplies the list rows for a menu, one per item left after WidgetsUtils.removeUnavailableApps
 * filters the given list, and draws each row as a DuoOptionView bound to its item.
 */
package com.caltemex.features.home.activities.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.views.DuoOptionView;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private List<BaseItem> items;

    private ArrayList<DuoOptionView> optionViews = new ArrayList<>();

    public MenuAdapter(List<BaseItem> values) {
        this.items = WidgetsUtils.removeUnavailableApps(values);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position itself as the id.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItem value = items.get(position);
        // A recycled row is reused by casting convertView, which relies on this adapter only ever
        // handing out DuoOptionView rows.
        DuoOptionView optionView = convertView == null ? new DuoOptionView(parent.getContext()) : (DuoOptionView) convertView;

        optionView.bind(value, null, null);
        // Every call appends the returned view, recycled ones included, so the list grows with
        // each row drawn.
        this.optionViews.add(optionView);
        return optionView;
    }
}
