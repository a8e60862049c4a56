/*
 * Shows the outcome of a QR activation observed from the activity-scoped QRActivationViewModel.
 * While the resource is loading, a progress modal is shown. On success the title and description
 * are displayed with an image chosen by response code: a generated QR code, a decoded image or a
 * check icon. On error the modal is hidden and an error icon and message are shown. The host
 * activity must be a QRActivationActivity.
 */
package es.seldatro.android.qractivation.result;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;

import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.qractivation.QRActivationActivity;
import es.seldatro.android.qractivation.QRActivationViewModel;
import es.seldatro.android.qractivation.R;
import es.seldatro.android.tui.store.helpers.BitmapHelper;
import es.seldatro.android.tui.utils.BarcodeUtils;

/**
 * Fragment que muestra el resultado de la activación del QR. El resultado de la activación se comunica mediante
 * observación de un objeto {@link QRActivationViewModel#getResultadoActivacionObservable()}
 *
 */
public class ActivationResultFragment extends Fragment {

    /**
     * Passed as both width and height, so the QR bitmap is requested as a 500 by 500 square.
     */
    private final static int CODE_WIDTH_APROX = 500;

    private TextView textViewTitulo;
    private TextView textViewDescripcion;
    private TextView textViewError;
    private ImageView imageResultValue;

    private MensajeModal mensajeModal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activation_result, container, false);

        textViewTitulo = view.findViewById(R.id.id_texto_titulo_resultado);
        textViewDescripcion = view.findViewById(R.id.id_texto_descripcion_resultado);
        imageResultValue = view.findViewById(R.id.id_image_resultado);
        textViewError = view.findViewById(R.id.textViewError);

        // A modal exists from the start so that the SUCCESS and ERROR branches can hide it even if
        // no LOADING state was seen.
        mensajeModal = new MensajeModal.Builder(view).build();

        // Scoped to the activity, so this fragment sees the same QRActivationViewModel instance as
        // other users of that activity.
        QRActivationViewModel qrActivationViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(QRActivationViewModel.class);
        // Observing with the view lifecycle owner stops updates when this view is destroyed, and a
        // recreated view registers its own observer.
        qrActivationViewModel.getResultadoActivacionObservable().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    mensajeModal.ocultarMensaje();
                    mostrarResultadoActivacion(resource.data);
                    break;
                case LOADING:
                    // Each LOADING state builds a fresh progress modal and replaces the field, so
                    // a later SUCCESS or ERROR hides the most recent one.
                    mensajeModal = new MensajeModal.Builder(requireView())
                            .setMessage(R.string.qr_activation_activando_servicio)
                            .setShowProgress(true)
                            .build();
                    mensajeModal.mostrarMensaje();
                    break;
                case ERROR:
                    mensajeModal.ocultarMensaje();
                    mostrarErrorActivacion(resource.message);
                    break;
            }
        });

        ((QRActivationActivity)requireActivity()).configFuentesView(view);

        return view;
    }

    private void mostrarErrorActivacion(String mensaje){

        textViewTitulo.setText("Error");
        textViewDescripcion.setText(mensaje);
        imageResultValue.setImageResource(R.drawable.ic_error_white_24dp);
        imageResultValue.setBackgroundColor(ContextCompat.getColor(this.getActivity(), es.seldatro.android.tui.R.color.error_background));
    }

    private void mostrarResultadoActivacion(final QRActivationResult qrActivationResult){

        textViewTitulo.setText(qrActivationResult.getTitle());
        textViewDescripcion.setText(qrActivationResult.getDescription());

        // Hidden first so that a message from an earlier failed decode does not remain; only the
        // image branch can show it again.
        textViewError.setVisibility(View.INVISIBLE);

        switch (qrActivationResult.getResponseCode()){
            case QrCode:
                imageResultValue.setImageBitmap(createBitmapFromQrCode(qrActivationResult.getResponseValue()));
                break;
            case Image:
            // Both codes carry the image in the response value and share one decode path.
            case UserPhoto:
                final Bitmap bitImagen = BitmapHelper.decodeBitmap(qrActivationResult.getResponseValue());

                imageResultValue.setImageBitmap(bitImagen);

                // A failed decode leaves the view without a bitmap and shows the error text in its
                // place.
                if(bitImagen == null){
                    textViewError.setVisibility(View.VISIBLE);
                    textViewError.setText(R.string.qr_error_mostrar_imagen);
                }
                break;
            case Empty:
                imageResultValue.setImageDrawable(getResources().getDrawable(R.drawable.check_ok, getActivity().getTheme()));
        }
    }

    private Bitmap createBitmapFromQrCode(final String codigoQr){
        return BarcodeUtils.generateBitmap(getContext(), codigoQr, BarcodeFormat.QR_CODE, CODE_WIDTH_APROX, CODE_WIDTH_APROX, false, false);
    }
}
