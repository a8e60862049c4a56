/*
 * Bottom sheet that lists the survey's questions so the user can jump between them. The inflated
 * layout root is itself the RecyclerView, and setData builds the adapter that onResume attaches
 * with a vertical layout manager. The caller must call setData before setCallback.
 */
package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

/**
 * Dialogo usado como menú de navegación entre las preguntas.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment {

	private RecyclerView navigationList;
	private ListPreguntasAdapter navAdapter;

	public BottomSheetDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast needs the root of bs_dialog_fragment to be a RecyclerView, or a
		// ClassCastException follows.
		navigationList = (RecyclerView) inflater.inflate(R.layout.bs_dialog_fragment, container, false);
		return navigationList;
	}

	@Override
	public void onResume() {
		super.onResume();

		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		navigationList.setLayoutManager(manager);

		// If setData was never called, navAdapter is null and the list shows nothing.
		navigationList.setAdapter(navAdapter);
	}

	public void setData(List<Pregunta> list, int showingQuestion) {
		// Each call replaces the adapter, so any callback set earlier is lost and setCallback must
		// be called again.
		navAdapter = new ListPreguntasAdapter();
		navAdapter.setPreguntaList(list);
		navAdapter.setShowingQuestion(showingQuestion);
	}

	public void setCallback(ListPreguntasAdapter.Callback callback) {
		// This dereferences navAdapter, so calling it before setData throws a
		// NullPointerException.
		navAdapter.setCallback(callback);
	}
}
