/*
 * Adapter that hands the building of each row's view to the ItemListaConCabecera at that position,
 * so header rows and data rows share one list. The list passed in is kept both by the base
 * ArrayAdapter and in mActividades, and getView, getItem and the filter all read mActividades. The
 * filter returns every item unchanged and only triggers a refresh.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.Nullable;

import java.util.List;

public class TopicInfoArrayAdapter extends ArrayAdapter {

    private List<ItemListaConCabecera> mActividades;
    private Filter mFilter;

    public TopicInfoArrayAdapter(Context context, int resource,  List<ItemListaConCabecera> actividades) {
        super(context, resource, actividades);
        mActividades = actividades;
        mFilter = new KNoFilter();
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemListaConCabecera listItem = mActividades.get(position);
        // convertView is passed through unchanged; ListView recycles views by view type, so an
        // item only receives a view of its own kind.
        return listItem.getView(inflater, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getViewType returns; the codes 0 and 1 from TipoItemLista fit
        // this count of 2.
        return 2;
    }


    @Override
    public ItemListaConCabecera getItem(int position) {
        return mActividades.get(position);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = mActividades;
            filterResults.count = mActividades.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }
}
