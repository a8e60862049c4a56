/*
 * Last page of the survey pager, with one row to save the survey and one to try to finish it. On
 * resume it asks the host activity, through PreguntaDataManager, whether every mandatory question
 * is answered. If not, it disables and dims the finish row and shows a hint. A click locks further
 * clicks and starts the row animation, which calls back performClick. performClick routes the
 * action to the activity and unlocks.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.sigmacore.tools.ClickRowAnimator;

/**
 * Fragmento que se muestra en la página final. Ofrece las opciones de guardar
 * o intentar finalizar la encuesta.
 *
 * @see PreguntaFragment
 */
public class FinalizarFragment extends Fragment
		implements View.OnClickListener, ClickRowAnimator.ClickHandler<Void> {

	/**
	 * Vista superior. Guardará la encuesta al pulsarla.
	 */
	private View guardar;

	/**
	 * Vista inferior. Intentará finalizar la encuesta.
	 */
	private View finalizar;
	private View hint;

	private View sendTitle;
	private View sendText;

	// Interfaz con la activity
	private PreguntaFragment.PreguntaDataManager manager;

	// Controla la animación de clic
	private ClickRowAnimator<Void> mAnimator;

	// Bloquea los eventos de clic
	private boolean lockClick;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mainView = inflater.inflate(R.layout.fragment_finalizar, container, false);

		guardar = mainView.findViewById(R.id.save_layout);
		guardar.setOnClickListener(this);

		finalizar = mainView.findViewById(R.id.layout_enviar);
		finalizar.setOnClickListener(this);

		hint = mainView.findViewById(R.id.encuestas_finalizar_error_obligatorias);
		sendTitle = mainView.findViewById(R.id.send_title);
		sendText = mainView.findViewById(R.id.desc_finalizar);

		return mainView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement PreguntaDataManager, or this cast throws
		// ClassCastException.
		manager = (PreguntaFragment.PreguntaDataManager) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();

		// This is checked again on every resume, so answers changed on other pages update the
		// finish row when the user comes back.
		boolean canFinish = manager.canFinish();

		finalizar.setEnabled(canFinish);

		hint.setVisibility(canFinish ? View.GONE : View.VISIBLE);

		sendTitle.setAlpha(canFinish ? 1f : .4f);
		// This is written inverted but gives the same alpha as sendTitle: 1 when the survey can be
		// finished and 0.4 otherwise.
		sendText.setAlpha(!canFinish ? .4f : 1f);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		manager = null;
	}

	@Override
	public void onClick(View v) {

		// This stops a second tap from starting another animation and a second action; only
		// performClick clears the flag.
		if (lockClick)
			return;
		lockClick = true;

		mAnimator = new ClickRowAnimator<Void>(v, null).start(this);
	}

	@Override
	public void onPause() {
		if (mAnimator != null)
			mAnimator.cancel();

		super.onPause();
	}

	@Override
	public void performClick(Void listener, View clickedRow) {

		// The row is matched by view id, so guardar and finalizar must have different ids in the
		// layout.
		if (clickedRow.getId() == guardar.getId())
			manager.guardarEncuesta();
		else if (clickedRow.getId() == finalizar.getId())
			manager.finalizarEncuesta();

		mAnimator = null;
		lockClick = false;
	}
}
