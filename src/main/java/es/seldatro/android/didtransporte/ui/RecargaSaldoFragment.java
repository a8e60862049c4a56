/*
 * Lets the user pick a recharge amount and top up the card through the activity-scoped
 * TransporteViewModel. Each time the view is created, it requests fresh card data and keeps the
 * latest result in mCardData. The recharge button only acts once that data is present. The
 * recharge result arrives wrapped in an event whose content is read through
 * getContenidoSiEventoNoProcesado. Success clears the card data, reloads it and returns to the
 * panel, while a failure shows a message whose accept action depends on the error code.
 */
package es.seldatro.android.didtransporte.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.vellavel.diutransport.model.CardData;
import com.vellavel.diutransport.util.DiuError;

import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.modelo.ResourceDID;
import es.seldatro.android.didtransporte.ui.util.MensajeModalDID;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;

public class RecargaSaldoFragment extends Fragment {

    //variables
    private TransporteViewModel mViewModel;
    /**
     * Set when card data loads and cleared after a successful recharge; while it is null, taps on
     * the recharge button are ignored.
     */
    private CardData mCardData;
    private Spinner mValorRecarga;
    private MensajeModalDID mMensajeModalDID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recarga_saldo, container, false);
        mMensajeModalDID = new MensajeModalDID(view);
        mMensajeModalDID.ocultarMensaje();

        configurarEditTextRecarga(view);

        Button botonRecargar = view.findViewById(R.id.id_button_recarga_saldo);
        botonRecargar.setOnClickListener(v -> recargarSaldo());

        Button botonCancelar = view.findViewById(R.id.id_boton_cancelar_saldo);
        botonCancelar.setOnClickListener(
                v -> Navigation
                        .findNavController(requireView())
                        .navigate(R.id.action_recargaSaldoFragment_to_panelMandoFragment));

        // Same activity-scoped instance as PanelMandoFragment, so card data and recharge results
        // are shared with the panel.
        mViewModel = new ViewModelProvider(requireActivity()).get(TransporteViewModel.class);

        mViewModel.getDatosTarjetaObservable().observe(getViewLifecycleOwner(), recurso -> {
            switch (recurso.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case ERROR:
                    mostrarErrorTransporte(recurso.diuError);
                    break;
                case SUCCESS:
                    mCardData = recurso.data;
                    mMensajeModalDID.ocultarMensaje();
                    break;
            }
        });
        // Called after the observer above is registered; until the data arrives, recargarSaldo
        // does nothing.
        mViewModel.consultarDatosTarjeta();

        mViewModel.getRecargaSaldoObservable().observe(getViewLifecycleOwner(), evento -> {
            // Only non-null content is handled; a null return leaves the screen unchanged.
            ResourceDID recurso = evento.getContenidoSiEventoNoProcesado();
            if (recurso != null) {
                switch (recurso.status) {
                    case LOADING:
                        mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                        break;
                    case ERROR:
                        mMensajeModalDID.ocultarMensaje();
                        mostrarErrorRecarga(recurso.diuError);
                        break;
                    case SUCCESS:
                        mMensajeModalDID.ocultarMensaje();
                        // Cleared before reloading, so a tap cannot start another recharge until
                        // fresh card data has arrived.
                        mCardData = null;
                        mViewModel.consultarDatosTarjeta();
                        Navigation.findNavController(requireView())
                                .navigate(R.id.action_recargaSaldoFragment_to_panelMandoFragment);
                        break;
                }
            }
        });
        getActivity().setTitle("Recarga de saldo");
        ((MainActivity)requireActivity()).configFuentesView(view);
        return view;
    }

    private void configurarEditTextRecarga(View view) {
        mValorRecarga = view.findViewById(R.id.spinnerCantidadRecarga);
        // The amounts are offered as text, and the selected text, for example "10", is what
        // recargarSaldo passes on.
        String[] opcionesRecarga = new String[]{"5", "10", "15", "20"};
        ArrayAdapter adapterSpinner = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_recarga_layout, opcionesRecarga);
        mValorRecarga.setAdapter(adapterSpinner);
    }

    private void recargarSaldo() {
        if (mCardData != null) {
            // The spinner holds four fixed options, so the selected item is one of them, such as
            // "15", and it is passed as a string.
            mViewModel.recargarSaldo(mValorRecarga.getSelectedItem().toString());
        }
    }

    /**
     * Card data failures here only offer a way back: accepting navigates to the panel.
     */
    private void mostrarErrorTransporte(Exception exception) {
        String mensaje = exception.getMessage();
        mMensajeModalDID.mostrarMensajeError(mensaje);
        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                Navigation.findNavController(requireView())
                        .navigate(R.id.action_recargaSaldoFragment_to_panelMandoFragment);
            }

            @Override
            public void onCancelarClickListener() {
                //ignorar evento
            }
        });
    }

    private void mostrarErrorRecarga(Exception exception) {
        if (exception != null) {
            // An exception that is not a DiuError gets code 0 and takes the generic branch; for
            // example, code 1314 gives the fixed message plus a return, and any other code shows
            // the exception text.
            int idError = exception instanceof DiuError ? ((DiuError) exception).getCode() : 0;
            String mensaje;
            boolean indicadorVolverPanelMando = false;
            // Code 1314 has its own message; any other error code, or an exception that is not a
            // DiuError, shows the exception message.
            // For 1314 the recharge outcome is unknown, so accepting returns to the panel
            // where the user can check the balance later.
            if (idError == 1314) {
                mensaje = "En este momento no se ha podidio confirmar la recarga del saldo.\nEspere unos minutos y consulte de nuevo el saldo de la tarjeta, por favor";
                indicadorVolverPanelMando = true;
            } else {
                mensaje = exception.getMessage();
            }
            mMensajeModalDID.mostrarMensajeError(mensaje);
            // Effectively final copy, so the anonymous listener can capture the flag.
            boolean finalIndicadorVolverPanelMando = indicadorVolverPanelMando;
            mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
                @Override
                public void onAceptarClickListener() {
                    // For errors other than 1314, accepting leaves the user on this screen to try
                    // again.
                    if (finalIndicadorVolverPanelMando) {
                        Navigation.findNavController(requireView())
                                .navigate(R.id.action_recargaSaldoFragment_to_panelMandoFragment);
                    }
                }

                @Override
                public void onCancelarClickListener() {
                    //ingnorar cancelar
                }
            });
        }
    }

}
