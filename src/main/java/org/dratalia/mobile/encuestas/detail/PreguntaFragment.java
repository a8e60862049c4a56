package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

/**
 * Clase base para los fragmentos que muestran una pregunta.
 *
 * Recibe en los argumentos la posición de la pregunta y se la pide
 * al {@code PreguntaDataManager}.
 *
 * {@link PreguntaTestFragment} y {@link PreguntaLibreFragment} heredan de este.
 */
public abstract class PreguntaFragment<PreguntaType extends Pregunta> extends Fragment {

	private static final String TAG = "PreguntaFragment";

	private TextView enunciado;
	private View obligatoria;
	private TextView progresoText;

	// Interfaz con la activity
	protected PreguntaDataManager manager;

	protected int position;
	private int maxPosition;

	protected PreguntaType pregunta;

	/**
	 * Al reanudar el fragmento se pide la pregunta a la activity
	 * (que implementa el interfaz {@code PreguntaDataManager}) y se muestra.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The question is looked up by position from the activity on every resume instead of being
		// kept in the arguments.
		Pregunta pregunta = manager.getPregunta(position);

		//noinspection unchecked
		this.pregunta = (PreguntaType) pregunta;

		enunciado.setText(pregunta.getEnunciado());
		obligatoria.setVisibility(pregunta.isObligatoria() ? View.VISIBLE : View.INVISIBLE);

		// Shows e.g. "3/10" for position 2 of 10, since position is zero-based.
		progresoText.setText(String.format(Locale.getDefault(), "%d/%d",
				position + 1, maxPosition));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The activity must implement PreguntaDataManager; any other host throws
		// ClassCastException.
		manager = (PreguntaDataManager) getActivity();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		manager = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Keys must match those written by the subclasses' getInstance; without arguments both
			// stay 0.
			position = bundle.getInt("position");
			maxPosition = bundle.getInt("total");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_pregunta, container, false);

		enunciado = mainView.findViewById(R.id.encuestas_pregunta_enunciado);
		obligatoria = mainView.findViewById(R.id.encuestas_cmp);
		progresoText = mainView.findViewById(R.id.encuestas_responder_progreso_text);

		ViewGroup innerContainer = mainView.findViewById(R.id.encuestas_responder_fragment_inner_container);

		// Called before the view is returned, so the subclass's views exist by onResume.
		doYourThing(innerContainer, inflater);

		return mainView;
	}

	/**
	 * Le pasa al fragmento hijo el contenedor donde inflar su contenido.
	 */
	protected abstract void doYourThing(ViewGroup container, LayoutInflater inflater);

	interface PreguntaDataManager {

		Pregunta getPregunta(int position);

		boolean canFinish();

		void guardarEncuesta();

		void finalizarEncuesta();
	}

	public Pregunta getPregunta() {
		return pregunta;
	}
}
