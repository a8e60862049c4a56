/*
 * Shows the transport card's number and balance on the main panel and reacts to events from the
 * card exchange with a validating terminal. Its data comes from a TransporteViewModel shared at
 * activity scope. LiveData for card data and for the pending recharge drive a modal message and
 * the text fields. Card events drive progress messages, errors, a beep and a trip dialog. Buttons
 * navigate to the recharge and movements screens or ask the view model for a pending recharge, and
 * the help link opens a help form carrying the transport id. Each resume checks NFC and offers the
 * system settings when it is off, while back finishes the whole activity.
 */
package es.seldatro.android.didtransporte.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.vellavel.diutransport.CardEventObserver;
import com.vellavel.diutransport.model.CardData;
import com.vellavel.diutransport.model.Recharge;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.util.DiuError;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.ui.util.ConversorCantidades;
import es.seldatro.android.didtransporte.ui.util.MensajeModalDID;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;
import es.seldatro.android.tui.ui.util.HelpHelper;

import java.util.LinkedHashMap;

public class PanelMandoFragment extends Fragment {
    private static final String TAG = "PanelMando";
    
    TextView mNumeroTarjeta;
    TextView mSaldoTarjeta;
    TextView mNecesitasAyuda;
    Button mBotonRecargar;
    Button mBotonRecargaPendiente;
    ImageButton mBotonMovimientos;
    /**
     * Last trip dialog shown, kept so that a new trip can dismiss the previous one before showing
     * its own.
     */
    ViajeFragment mDialogoViaje;

    //variables
    private TransporteViewModel mViewModel;
    /**
     * Built from the inflated view in onCreateView, so it is only usable while this fragment's
     * view exists.
     */
    private MensajeModalDID mMensajeModalDID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so while the panel is started, back
        // closes the whole activity instead of popping the navigation stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this,callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_mando, container, false);
        mMensajeModalDID = new MensajeModalDID(view);
        // The overlay starts hidden; the observers and the NFC check show it when needed.
        mMensajeModalDID.ocultarMensaje();
        mNumeroTarjeta = view.findViewById(R.id.id_texto_numero_tarjeta);
        mSaldoTarjeta= view.findViewById(R.id.id_texto_saldo_tarjeta);
        //Cambio el color del saldo de la tarjeta
        mSaldoTarjeta.setTextColor(CommonsBase.getResourcesManager().getColorPrimary());
        TextView textoLabelSaldo = view.findViewById(R.id.id_text_rotulo_saldo_tarjeta);
        textoLabelSaldo.setTextColor(CommonsBase.getResourcesManager().getColorPrimary());
        mBotonRecargar = view.findViewById(R.id.id_button_recargar_saldo);
        configurarBotonRegargar();
        mBotonMovimientos = view.findViewById(R.id.id_button_movimientos);
        configurarBotonMovimientos();
        mBotonRecargaPendiente = view.findViewById(R.id.id_button_consulta_pendiente);
        configurarBotonRecargaPendiente();
        // Hidden after its listener is attached, so the listener is already in place if the button
        // is shown later.
        mBotonRecargaPendiente.setVisibility(View.GONE);
        mNecesitasAyuda = view.findViewById(R.id.textViewNecesitasAyuda);
        configurarNecesitasAyuda();
        getActivity().setTitle("Tarjeta de transporte");
        ((MainActivity) requireActivity()).configFuentesView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope means this fragment, RecargaSaldoFragment and ViajeFragment all get the
        // same TransporteViewModel and its LiveData.
        mViewModel = new ViewModelProvider(requireActivity()).get(TransporteViewModel.class);
        // Tied to the view lifecycle, so the observers go away with the view and are registered
        // again for each new view.
        mViewModel.getDatosTarjetaObservable().observe(getViewLifecycleOwner(), recurso -> {
            switch (recurso.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case ERROR:
                    // Errors use mostrarErrorTransporte, whose accept action finishes the
                    // activity.
                    mostrarErrorTransporte(recurso.diuError);
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    mostrarDatosTarjeta(recurso.data);
                    break;
            }
        });
        // A successful result may carry null data, which mostrarRecargaPendiente reports as no
        // pending recharge.
        mViewModel.getRecargaPendienteObservable().observe(getViewLifecycleOwner(), recurso -> {
            switch (recurso.status) {
                case LOADING:
                    mMensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos);
                    break;
                case ERROR:
                    mostrarErrorTransporte(recurso.diuError);
                    break;
                case SUCCESS:
                    mMensajeModalDID.ocultarMensaje();
                    mostrarRecargaPendiente(recurso.data);
                    break;
            }
        });
        // Must run after mViewModel is assigned above, since the card event observer is registered
        // on it.
        observarEventosCanceladora();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the adapter is checked again when the user comes back, for
        // example from the NFC settings screen.
        comprobarEstadoNFC();
    }

    private void observarEventosCanceladora() {
        // Each callback maps one stage of the exchange to the modal: selection shows progress,
        // idle and field loss hide it, and a trip triggers the beep, the view model update and the
        // dialog.
        mViewModel.getCardEventObservable().observe(getViewLifecycleOwner(), new CardEventObserver() {
            // Shadows the class TAG, so logs from these callbacks use a different tag.
            final String TAG = "DIDTransporte";

            @Override
            public void onIdle() {
                mMensajeModalDID.ocultarMensaje();
            }

            @Override
            public void onFieldDetected() {
                Log.d(TAG, "Inicio de comunicación con la canceladora");
            }

            @Override
            public void onFieldLost(int idTransporte) {
                Log.d(TAG, "onFieldLost. Código " + idTransporte);
                mMensajeModalDID.ocultarMensaje();
                // A transport id of 0 is reported as an interrupted exchange; any other id only
                // hides the modal.
                if (idTransporte == 0) {
                    mMensajeModalDID.mostrarMensajeError("Se ha interrumpido la comunicación con el terminal");
                }
            }

            @Override
            public void onSelected() {
                Log.i(TAG, "Tarjeta virtual seleccionada");
                mMensajeModalDID.mostrarMensajeProgreso(R.string.comunicando_canceladora);
            }

            @Override
            public void onTrip(Trip trip) {
                mMensajeModalDID.ocultarMensaje();
                Log.i(TAG, "Viaje consumido");
                Log.d(TAG, "Datos del viaje: " + trip);
                beepConsumoViaje();
                // The trip is stored before the dialog is shown so that ViajeFragment, which
                // observes the trip LiveData, finds it; card data is reloaded so the balance
                // reflects the trip.
                mViewModel.establecerViaje(trip);
                mViewModel.consultarDatosTarjeta();
                mostrarDialogoDatosViaje();
            }

            @Override
            public void onFailure(DiuError e) {
                Log.e(TAG, "Error en comunicacion con canceladora. " + e.getMessage());
                mMensajeModalDID.ocultarMensaje();
                mostrarErrorTransporte(e);
            }
        });
    }

    private void mostrarDialogoDatosViaje() {
        // Closes a dialog still open from an earlier trip, so at most one trip dialog is on
        // screen.
        if (mDialogoViaje != null) {
            mDialogoViaje.dismiss();
        }
        mDialogoViaje = new ViajeFragment();
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        mDialogoViaje.show(fragmentManager, "fragment_trip");
    }

    /**
     * Emite un beep para notificar que un viaje ha sido consumido
     */
    private void beepConsumoViaje() {
        // Plays a 200 ms tone on the alarm stream at maximum volume; startTone returns without
        // waiting for the tone to end.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200);
    }

    private void configurarBotonRegargar() {
        mBotonRecargar.setOnClickListener(view -> onBotonRecargarClicked());
    }

    private void configurarBotonMovimientos() {
        mBotonMovimientos.setOnClickListener(view -> onBotonMovimientosClicked());
    }

    private void configurarBotonRecargaPendiente() {
        // The result is not returned here; it arrives through getRecargaPendienteObservable.
        mBotonRecargaPendiente.setOnClickListener(view ->
                mViewModel.getRecargaPendiente()
        );
    }

    private void configurarNecesitasAyuda() {
        mNecesitasAyuda.setOnClickListener(v -> iniciarAyuda());
    }

    public void iniciarAyuda() {
        Context context = requireContext();
        LinkedHashMap<String, String> additionalInfo = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order for the extra fields sent with the form; it holds
        // only the transport id, under a localized label.
        additionalInfo.put(context.getString(R.string.help_transporte_identificador), mViewModel.getIdTransporte());

        HelpHelper helpHelper = new HelpHelper.Builder()
                .setSubject(context.getString(R.string.help_transporte_subject))
                .setMailbox(context.getString(R.string.help_transporte_mailbox))
                .setAdditional(additionalInfo)
                .setTipoFormulario(HelpHelper.TipoFormulario.FORMULARIO_AYUDA_TUS)
                .build();
        helpHelper.show(context);
    }

    /**
     * Used for card data, pending recharge and validator errors alike: accepting finishes the
     * activity and cancelling does nothing.
     */
    private void mostrarErrorTransporte(Exception exception) {
        String mensaje = exception.getMessage();
        mMensajeModalDID.mostrarMensajeError(mensaje);
        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                requireActivity().finish();
            }

            @Override
            public void onCancelarClickListener() {
                //ignorar evento
            }
        });
    }

    private void comprobarEstadoNFC() {
        // A device without an adapter gets a plain error, one with NFC switched off gets a
        // two-option prompt, and an enabled adapter shows nothing.
        NfcManager manager = (NfcManager) requireContext().getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter == null) {
            mMensajeModalDID.mostrarMensajeError(getResources().getString(R.string.error_dispositivo_sin_nfc));
        } else if (!adapter.isEnabled()) {
            this.mostrarMensajeYSolicitarCambioConfigNFC(R.string.error_dispositivo_nfc_no_activo);
        }
    }

    private void mostrarMensajeYSolicitarCambioConfigNFC(int idMensaje) {
        mMensajeModalDID.mostrarMensaje2Opciones(idMensaje);
        mMensajeModalDID.setEventListener(new MensajeModalDID.EventListener() {
            @Override
            public void onAceptarClickListener() {
                // Opens the system NFC settings; onResume checks the adapter again when the user
                // returns.
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void onCancelarClickListener() {
                mMensajeModalDID.ocultarMensaje();
            }
        });
    }

    private void mostrarDatosTarjeta(CardData cardData){
        mNumeroTarjeta.setText(cardData.getPan());
        // Formatting of the balance is left to ConversorCantidades, and the euro sign is appended.
        String saldo = ConversorCantidades.getBalanceAsString(cardData.getBalance()) + "€";
        mSaldoTarjeta.setText(saldo);
    }

    private void onBotonRecargarClicked() {
        //navegar a la pantalla de recargas
        Navigation.findNavController(requireView()).navigate(R.id.action_panelMandoFragment_to_recargaSaldoFragment);
    }

    private void onBotonMovimientosClicked() {
        //navegar a la pantalla de movimientos
        Navigation
                .findNavController(requireView())
                .navigate(R.id.action_panelMandoFragment_to_movimientosFragment);
    }

    private void mostrarRecargaPendiente(Recharge recarga) {
        String textoMensaje;

        // On success, a null recharge means there is none pending.
        if (recarga == null) {
            textoMensaje = "No hay recargas pendientes\n de confirmar";
        } else {
            // The text relies on Recharge.toString for its content.
            textoMensaje = "Recarga pendiente: " + recarga.toString();
        }
        mMensajeModalDID.mostrarMensaje(textoMensaje);
    }

}
