/*
 * RecyclerView adapter for the navigation sheet, with one row per question and a final row for
 * sending. The view type of each row is its layout resource id, so onCreateViewHolder inflates
 * viewType directly. Binding stores the ViewHolder as the tag of a question row and null for the
 * send row. The one shared click listener reads that tag to call navigate or toSend.
 */
package org.dratalia.mobile.encuestas.detail;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

class ListPreguntasAdapter extends RecyclerView.Adapter<ListPreguntasAdapter.ViewHolder>
		implements View.OnClickListener {

	/**
	 * The layout ids double as view types, so getItemViewType returns one of these and
	 * onCreateViewHolder inflates it.
	 */
	private static int VIEW_TYPE_QUESTION = R.layout.encuestas_nav_pregunta;
	private static int VIEW_TYPE_SENT = R.layout.encuestas_nav_enviar;

	private List<Pregunta> preguntaList;
	private int showing;
	private Callback mCallback;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View textView = inflater.inflate(viewType, viewGroup, false);
		textView.setOnClickListener(this);
		return new ViewHolder(textView);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		int count = getItemCount();

		// The last index is the send row: with 3 questions the count is 4, indexes 0 to 2 bind
		// questions and index 3 is the send row.
		if (i != count - 1) {
			Pregunta pregunta = preguntaList.get(i);

			viewHolder.itemView.setTag(viewHolder);
			viewHolder.text.setText(pregunta.getEnunciado() + (pregunta.isObligatoria() ? " *" : ""));
			// Bold marks questions that are mandatory and still unanswered; answered or optional
			// ones stay normal.
			viewHolder.text.setTypeface(null, pregunta.isObligatoria() && !pregunta.checkIsAnswered() ? Typeface.BOLD : Typeface.NORMAL);

			// Only the row whose index equals the page being shown gets the primary dark color.
			int id = i == showing ? R.color.colorPrimaryDark : R.color.namely_black;

			viewHolder.text.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), id));
		} else {
			// guarda un null para indicar que esa "cabecera" no conduce a ninguna pregunta
			viewHolder.itemView.setTag(null);
		}
	}

	void setShowingQuestion(int showing) {
		this.showing = showing;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == getItemCount() - 1)
			return VIEW_TYPE_SENT;
		else
			return VIEW_TYPE_QUESTION;
	}

	@Override
	public int getItemCount() {
		// When the list is null the count is 1, so only the send row appears.
		return (preguntaList != null ? preguntaList.size() : 0) + 1;
	}

	void setPreguntaList(List<Pregunta> list) {
		this.preguntaList = list;
	}

	/**
	 * Interfaz para la clase encargada de manejar las acciones de seleccionar
	 * una página o de ir a enviar la encuesta.
	 */
	public interface Callback {

		/**
		 * Una pregunta ha sido seleccionada.
		 * @param position posición
		 */
		void navigate(int position);

		/**
		 * Navegar a enviar la encuesta.
		 */
		void toSend();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		final TextView text;

		ViewHolder(View itemView) {
			super(itemView);

			// Both row layouts must have a TextView as root, because every holder, including the
			// send row's, casts itemView.
			this.text = (TextView) itemView;
		}
	}

	@Override
	public void onClick(View v) {

		ViewHolder vh = (ViewHolder) v.getTag();

		if (mCallback != null) {
			if (vh != null) {
				// The position is read when the click happens, so it matches the row's current
				// binding rather than its position at creation.
				mCallback.navigate(vh.getAdapterPosition());
			} else {
				mCallback.toSend();
			}
		}
	}

	void setCallback(Callback callback) {
		this.mCallback = callback;
	}
}
