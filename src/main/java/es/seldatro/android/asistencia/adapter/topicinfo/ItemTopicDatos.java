/*
 * Data row for the topic list that wraps one Topic and reports the normal view type. On each
 * getView call it inflates or reuses the row layout, writes the topic's name and info into the two
 * text views, and hides the image and divider views.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.Topic;

public class ItemTopicDatos implements ItemListaConCabecera {


    /**
     * Topic whose name and info are shown. Nothing checks it for null, so a null topic fails as
     * soon as any accessor or getView runs.
     */
    private  Topic mTopic;

    public ItemTopicDatos(Topic topic) {
        mTopic = topic;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public String getNombre() {
        return mTopic.getNombre();
    }

    public String getInfo() {
        return mTopic.getInfo();
    }

    @Override
    public String toString() {
        return mTopic.getNombre();
    }

    @Override
    public int getViewType() {
        return TipoItemLista.ITEM_LISTA_NORMAL.getValue();
    }

    @Nullable
    @Override
    public View getView(LayoutInflater inflater, @Nullable View convertView, ViewGroup parent) {
        View view;
        // A recycled view still holds the previous row's text, so both texts and both visibilities
        // are set again below on either path.
        if (convertView == null) {
            view = inflater.inflate(R.layout.flat_topic_layout,
                    parent,
                    false);

        } else {
            view = convertView;
        }
        TextView nombre;
        TextView info;
        nombre = view.findViewById(R.id.textViewFlatTopicName);
        info = view.findViewById(R.id.textViewFlatTopicInfo);
        nombre.setText(mTopic.getNombre());
        info.setText(mTopic.getInfo());

        // Se ocultan la imagen de asistencia registrada y el separador
        View imagen = view.findViewById(R.id.imageViewAsistenciaRegistrada);
        imagen.setVisibility(View.GONE);
        View divider = view.findViewById(R.id.divider_topic);
        divider.setVisibility(View.GONE);

        return view;
    }
}
