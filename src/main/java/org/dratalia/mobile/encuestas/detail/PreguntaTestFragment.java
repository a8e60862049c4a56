/*
 * Shows a test question's answers as buttons inside a RadioGroup and writes each check change
 * straight into the answer's selected flag. getInstance puts the position, total and scale into
 * the arguments, and onCreate reads the scale back. doYourThing inflates the layout into the
 * container. onResume rebuilds the buttons from the answers each time, so the checks shown always
 * come from the model.
 */
package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.UtilEncuestas;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;

/**
 * Fragmento de una pregunta tipo test: una opción por respuesta, con el texto de la escala de su
 * dimensión cuando la escala es válida para la pregunta. Con selección múltiple cada opción es
 * una casilla; si no, marcar una desmarca las demás.
 */
public class PreguntaTestFragment extends PreguntaFragment<PreguntaTest>
		implements CompoundButton.OnCheckedChangeListener {

	private RadioGroup opciones;

	private Escala escala;

	/**
	 * Constructor de instancias del fragmento.
	 *
	 * @param position posición de la pregunta
	 * @param listSize tamaño de la lista
	 * @param escala   escala de la dimensión de la pregunta, puede ser null
	 */
	public static PreguntaFragment getInstance(int position, int listSize, Escala escala) {

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("total", listSize);
		// Stored as a Serializable and read back in onCreate; null is allowed.
		args.putSerializable("escala", escala);

		PreguntaFragment fragment = new PreguntaTestFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			escala = (Escala) getArguments().getSerializable("escala");
		}
	}

	@Override
	protected void doYourThing(ViewGroup container, LayoutInflater inflater) {

		// With a non-null root, inflate attaches the layout to the container and returns the
		// container, so the options are looked up inside it.
		View mainView = inflater.inflate(R.layout.pregunta_test_inner, container);

		opciones = mainView.findViewById(R.id.encuestas_pregunta_test_opciones);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Buttons from an earlier resume are removed first; otherwise each return to the fragment
		// would add the answers again.
		opciones.removeAllViews();

		if (pregunta.getRespuestas() == null)
			return;

		// When the scale fails this check, the raw answer value is shown instead of a description.
		boolean validEscala = UtilEncuestas.checkEscala(escala, pregunta);

		for (RespuestaTest respuesta : pregunta.getRespuestas()) {
			CompoundButton option = pregunta.isPermiteMultiselect()
					? new CheckBox(getContext()) : new RadioButton(getContext());
			// Each button gets a unique id, which RadioGroup uses to track its checked child.
			option.setId(View.generateViewId());
			option.setText(validEscala ? escala.getDescripciones().get(respuesta.getValor()) : respuesta.getValor());
			option.setChecked(respuesta.isSelected());
			option.setTag(respuesta);
			// The listener is set after setChecked, so restoring the saved check does not call
			// onCheckedChanged.
			option.setOnCheckedChangeListener(this);
			opciones.addView(option);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

		// The answer comes from the tag set in onResume.
		RespuestaTest respuesta = (RespuestaTest) button.getTag();
		respuesta.setSelected(isChecked);

		// Sin selección múltiple solo queda marcada la última opción elegida.
		if (isChecked && !pregunta.isPermiteMultiselect()) {
			for (int i = 0; i < opciones.getChildCount(); i++) {
				CompoundButton other = (CompoundButton) opciones.getChildAt(i);
				// Each setChecked(false) calls back into this method with isChecked false, which
				// clears that answer's flag. E.g. with A checked, checking B marks B selected,
				// then unchecks A and clears A's flag.
				if (other != button && other.isChecked()) {
					other.setChecked(false);
				}
			}
		}
	}
}
