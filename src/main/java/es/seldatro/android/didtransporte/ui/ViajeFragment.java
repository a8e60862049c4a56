/*
 * Dialog that shows the last trip's amount and date from the activity-scoped TransporteViewModel.
 * Once its view exists it observes the trip LiveData. It sizes itself to 95% of the screen width
 * on each resume and closes when its content is touched.
 */
package es.seldatro.android.didtransporte.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellavel.diutransport.model.Trip;

import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ViajeFragment extends DialogFragment {

    //variables
    TextView mValorViaje;
    TextView mFechaViaje;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_viaje, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mValorViaje = view.findViewById(R.id.id_texto_valor_viaje);
        mFechaViaje = view.findViewById(R.id.id_fecha_viaje);
        // Uses the same activity scope as the panel, so it reads the trip the panel stored just
        // before showing this dialog.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(requireActivity());
        TransporteViewModel viewModel = viewModelProvider.get(TransporteViewModel.class);
        viewModel.getViajeObservable().observe(getViewLifecycleOwner(), viaje -> mostrarDatosViaje(viaje));
        getActivity().setTitle("Nuevo viaje");
        View contentView = view.findViewById(R.id.frameLayoutViaje);
        // Any touch on the content dismisses the dialog; returning false leaves the event
        // unconsumed.
        contentView.setOnTouchListener((v, event) -> {
            dismiss();
            return false;
        });
        ((MainActivity)requireActivity()).configFuentesView(view);
    }

    @Override
    public void onResume() {

        // The window is resized before super.onResume to 95% of the display width, for example
        // 1080 px gives 1026 px, with the height wrapping the content.
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        window.setLayout((int) (size.x * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    private void mostrarDatosViaje(Trip trip) {
        mostrarValorViaje(trip.getValue());
        mostrarFechaViaje(trip.getDate());
    }

    private void mostrarFechaViaje(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm:ss",
                Locale.getDefault());
        // DateFormat.format(Object) takes the long as milliseconds since the epoch and shows it in
        // the device time zone.
        String dateString = sdf.format(date);
        mFechaViaje.setText(dateString);
    }

    private void mostrarValorViaje(long value){

        // Divides by 10^3, so 1250 becomes 1.25; dividing by a power of ten always terminates, so
        // this divide cannot throw.
        BigDecimal decValorViaje = (new BigDecimal(value)).divide(new BigDecimal(10).pow(3));
        NumberFormat nf = NumberFormat.getInstance(new Locale("es", "ES"));
        // Spanish format with at least two decimals: 1.25 becomes "1,25€" and 2 becomes "2,00€".
        nf.setMinimumFractionDigits(2);
        String valorViaje = nf.format(decValorViaje.doubleValue()) + "€";
        mValorViaje.setText(valorViaje);
    }
}
