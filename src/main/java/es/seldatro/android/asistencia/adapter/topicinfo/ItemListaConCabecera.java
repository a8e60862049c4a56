/*
 * Contract for list rows that report a view type and inflate or reuse their own row view.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface ItemListaConCabecera {

    int getViewType();

    @Nullable
    View getView(LayoutInflater inflater, @Nullable View convertView, ViewGroup parent);
}
