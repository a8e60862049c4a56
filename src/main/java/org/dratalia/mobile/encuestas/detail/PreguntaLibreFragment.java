package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;

public class PreguntaLibreFragment extends PreguntaFragment<PreguntaLibre> implements TextWatcher {

	private static final String TAG = "PreguntaLibreFragment";

	private EditText input;

	/**
	 * Constructor de instancias del fragmento.
	 *
	 * El fragmento necesita 2 argumentos:
	 * - una posición de la pregunta.
	 * - el tamaño de la lista.
	 *
	 * @param position posición
	 * @param listSize tamaño de la lista
	 */
	public static PreguntaFragment getInstance(int position, int listSize) {

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("total", listSize);

		PreguntaFragment fragment = new PreguntaLibreFragment();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Infla el campo de entrada de la respuesta.
	 */
	@Override
	protected void doYourThing(ViewGroup container, LayoutInflater inflater) {

		// With a container and no attachToRoot flag the layout is attached and the container is
		// returned, so findViewById searches it.
		View mainView = inflater.inflate(R.layout.pregunta_libre_inner, container);

		input = mainView.findViewById(R.id.encuestas_pregunta_libre_input_respuesta);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs after super.onResume, which is where pregunta is set.
		input.setText(pregunta.getRespuesta());

		// Establecer los listeners después de rellenar el texto inicial
		// (con la respuesta de la pregunta)
		input.addTextChangedListener(this);

		input.requestFocus();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Removed on pause so the next resume does not register a second listener.
		input.removeTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every keystroke writes the full current text into the question.
		pregunta.setRespuesta(s.toString());

		Log.d(TAG, "onTextChanged: " + s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
