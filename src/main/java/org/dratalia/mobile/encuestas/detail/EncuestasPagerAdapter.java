package org.dratalia.mobile.encuestas.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Adaptador que muestra una lista de fragmentos con las preguntas de la encuesta.
 * La última página es la del fragmento final ({@link FinalizarFragment}).
 *
 * Los datos necesarios para la construcción de fragmentos se obtienen del controlador
 * {@link EncuestaDetalleViewController} ({@code controller}).
 *
 * @see EncuestaDetalleViewController
 * @see FinalizarFragment
 */
class EncuestasPagerAdapter extends FragmentStatePagerAdapter {

	private EncuestaDetalleViewController controller;

	EncuestasPagerAdapter(FragmentManager fm, EncuestaDetalleViewController controller) {
		super(fm);

		this.controller = controller;
	}

	@Override
	public Fragment getItem(int position) {
		// A position equal to the question count is the extra final page; with 5 questions, pages
		// 0-4 are questions and page 5 is the FinalizarFragment.
		if (position == controller.getPageCount())
			return new FinalizarFragment();
		else
			return controller.buildFragment(position);
	}

	@Override
	public int getCount() {
		// One more than the question count for the final page, so a survey with no questions still
		// shows it.
		return controller.getPageCount() + 1;
	}
}
