/*
 * Shows the card's movements from the activity-scoped TransporteViewModel. The fragment maps each
 * resource state to the modal message or the list and starts the query every time its view is
 * created.
 */
package es.seldatro.android.didtransporte.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.ui.util.MensajeModalDID;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;

/**
 * Lista de movimientos de la tarjeta: viajes y recargas, por fecha.
 */
public class MovimientosFragment extends Fragment {

    private MensajeModalDID mMensajeModalDID;
    private RecyclerView mListaMovimientos;
    /**
     * Created with the fragment, not the view, so it outlives view recreation. A fresh
     * RecyclerView gets the same adapter again.
     */
    private final MovimientosAdapter mAdapter = new MovimientosAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movimientos, container, false);
        mMensajeModalDID = new MensajeModalDID(view);
        // Hidden until the first resource arrives.
        mMensajeModalDID.ocultarMensaje();
        mListaMovimientos = view.findViewById(R.id.recyclerViewMovimientos);
        mListaMovimientos.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Scoped to the activity, so the other fragments of MainActivity share this ViewModel and
        // its LiveData.
        TransporteViewModel viewModel = new ViewModelProvider(requireActivity()).get(TransporteViewModel.class);
        // The view lifecycle owner removes the observer when the view is destroyed, so a later
        // resource does not touch an old RecyclerView.
        viewModel.getMovimientosObservable().observe(getViewLifecycleOwner(), recurso -> {
            switch (recurso.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case ERROR:
                    // The message of the exception passed to ResourceDID.error is shown.
                    mMensajeModalDID.mostrarMensajeError(recurso.diuError.getMessage());
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    // the adapter needs its list before it is attached
                    mAdapter.establecerMovimientos(recurso.data);
                    // The first success attaches the adapter, and later ones only notify it. After
                    // the view is recreated the new RecyclerView has no adapter, so it is attached
                    // again.
                    if (mListaMovimientos.getAdapter() == null) {
                        mListaMovimientos.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
            }
        });
        // Called after observe, so the LOADING and result states reach this observer. The query
        // runs again on every view creation.
        viewModel.consultarMovimientos();

        requireActivity().setTitle(R.string.titulo_movimientos);
        ((MainActivity) requireActivity()).configFuentesView(view);
        return view;
    }
}
