/*
 * Header row for the topic list. It reports the header view type and inflates a fixed header
 * layout. A recycled view is returned as it is, because the header binds no data.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.R;

public class ItemTopicCabecera implements ItemListaConCabecera {


    @Override
    public int getViewType() {
        return TipoItemLista.ITEM_LISTA_CABECERA.getValue();
    }

    @Nullable
    @Override
    public View getView(LayoutInflater inflater, @Nullable View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.flat_topic_header_layout,
                    parent,
                    false);
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public String toString() {
        // Header rows carry no text, so their string form is empty.
        return new String();
    }
}
