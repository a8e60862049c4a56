package es.seldatro.android.asistencia.ui.scanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.scanner.GraphicOverlay;
import es.seldatro.android.asistencia.scanner.IBarcodesReader;
import es.seldatro.android.asistencia.scanner.VisionImageProcessor;
import es.seldatro.android.asistencia.scanner.barcodescanner.BarcodeScannerProcessor;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Evento;

import java.util.List;

/**
 * Screen that shows the back camera preview and reads QR codes; the first code read is stored and
 * the screen navigates according to the origin passed in the arguments.
 */
public class CameraXLivePreviewFragment extends Fragment implements IBarcodesReader {

    private static final String TAG = "CameraXLivePreview";

    private static final int REQUEST_PERMISSIONS_CAMERA = 2;


    private static final int FRAGMENTO_ORIGEN_AUTO = 0;
    private static final int FRAGMENTO_ORIGEN_MANUAL = 1;
    private static final int FRAGMENTO_ORIGEN_CODIGO_ASISTENCIA = 2;
    private static final int FRAGMENTO_ORIGEN_CONFIRMAR_ASISTENCIA = 3;

    private PreviewView previewView;
    private GraphicOverlay graphicOverlay;

    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    private VisionImageProcessor imageProcessor;

    private CameraSelector cameraSelector;

    private CameraXViewModel cameraXViewModel;

    private int fragmentoOrigen;

    private boolean showingDialog; //Si estamos mostrando un diálogo

    private boolean codigoLeido; //Si ya se ha leído un código y se ha iniciado la navegación

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_camerax_live_preview, container, false);

        Log.d(TAG, "onCreate");

        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        previewView = root.findViewById(R.id.preview_view);
        graphicOverlay = root.findViewById(R.id.attendance_graphic_overlay);

        // Runs before the view is returned, so with permission already granted the view model
        // observers are registered here against the view lifecycle.
        comprobarEstadoCamara();

        // Requires arguments; a missing "fragmentoOrigen" key falls back to 0, the automatic
        // origin.
        this.fragmentoOrigen = this.getArguments().getInt("fragmentoOrigen", FRAGMENTO_ORIGEN_AUTO);

        //Se oculta la barra de navegación inferior
        ((MainActivity) requireActivity()).ocultarBarraNavegacion();

        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        codigoLeido = false;

        // Binding happens again on every resume; before the provider has arrived cameraProvider is
        // null and this does nothing, and the provider observer binds later.
        bindAllCameraUseCases();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the processor while paused; onResume builds a fresh one through
        // bindAnalysisUseCase.
        if (imageProcessor != null) {
            imageProcessor.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (imageProcessor != null) {
            imageProcessor.stop();
        }
    }

    /**
     * Unbinds everything first so preview and analysis are rebound together without duplicate use
     * cases on the lifecycle.
     */
    private void bindAllCameraUseCases() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
        }
    }

    private void bindPreviewUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }

        Preview.Builder builder = new Preview.Builder();

        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        // Bound to the fragment lifecycle, so CameraX stops the camera when the fragment stops.
        cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase);
    }

    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }
        // The previous processor is stopped before a new one replaces it, so only one processor is
        // ever active.
        if (imageProcessor != null) {
            imageProcessor.stop();
        }

        try {
            //Se utiliza únicamente el procesador de códigos QR
            Log.i(TAG, "Se utiliza el procesador de códigos QR");
            imageProcessor = new BarcodeScannerProcessor(this);
        } catch (Exception e) {
            Log.e(TAG, "No se puede crear el procesador de imagen de los códigos QR", e);
            Toast.makeText(
                    requireContext(),
                    "No se puede crear el procesador de imagen de los códigos QR: " + e.getLocalizedMessage(),
                    Toast.LENGTH_LONG)
                    .show();
            // Without a processor the analysis use case is never built or bound, so only the
            // preview is shown.
            return;
        }

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();

        analysisUseCase = builder.build();

        // The analyzer runs on the main thread, so callbacks that navigate or show toasts already
        // run on the UI thread.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                imageProxy -> {
                    try {
                        imageProcessor.processImageProxy(imageProxy, graphicOverlay);
                    } catch (MlKitException e) {
                        Log.e(TAG, "Failed to process image. Error: " + e.getLocalizedMessage());
                        Toast.makeText(requireContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase);
    }


    /**
     * Only the first barcode in the list is used; an empty list is ignored.
     */
    @Override
    public void onBarcodesReaded(List<Barcode> barcodes) {
        if (barcodes.size() > 0 && !codigoLeido) {
            Log.d(TAG, "Leido código " + barcodes.get(0).getRawValue());

            // Requires activarCamara to have run; without camera permission cameraXViewModel is
            // still null here.
            cameraXViewModel.establecerCodigoQRLeido(barcodes.get(0).getRawValue());

            //Obtenemos el viewModel para la asistencia automática
            AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory.getInstance(requireActivity().getApplication())
            ).get(AsistenciaAutoViewModel.class);

            // Origins 0 and 1 also record the code as attendance notes before navigating; 2 and 3
            // only navigate, and any other value stays on this screen.
            if(fragmentoOrigen == FRAGMENTO_ORIGEN_AUTO){   //Si hemos llamado desde el fragmento automático
                codigoLeido = true;
                asistenciaAutoViewModel.actualizarNotasNuevoEventoAsistencia(barcodes.get(0).getRawValue());
                Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_notas_profesor);
            }else if(fragmentoOrigen == FRAGMENTO_ORIGEN_MANUAL){   //Si hemos llamado desde el fragmento manual
                codigoLeido = true;
                asistenciaAutoViewModel.actualizarNotasNuevoEventoAsistencia(barcodes.get(0).getRawValue());
                Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_manual);

            }else if(fragmentoOrigen == FRAGMENTO_ORIGEN_CODIGO_ASISTENCIA){   //Si hemos llamado desde el cuadro para indicar el código de entrada
                codigoLeido = true;
                Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_codigo_asistencia);
            }else if(fragmentoOrigen == FRAGMENTO_ORIGEN_CONFIRMAR_ASISTENCIA){   //Si hemos llamado desde la pantalla de confirmación de asistencia
                codigoLeido = true;
                Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_confirmar_asistencia_asistente);
            }




        }
    }



    //----------------------------------------------------------------------------------------------
    //----------------------------------GESTIÓN DE PERMISOS-----------------------------------------
    //----------------------------------------------------------------------------------------------

    public boolean hayPermisosCamara() {
        // Checked on every call rather than cached, because the user can revoke the permission
        // while the app is running.
        int permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        return (permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Comprueba si se dan los permisos para el uso de la cámara.
     * <p>
     * Si se tienen, se activa la cámara; en caso contrario, se solicitan.
     */
    private void comprobarEstadoCamara() {
        // Comprobar si tenemos permiso.
        if (hayPermisosCamara()) {
            // si tenemos permiso, seguir utilizando la cámara
            activarCamara();
        } else {
            // si no tenemos permiso, solicitarlo.
            solicitarPermisosCamara(true);
        }
    }

    /**
     * Solicita los permisos para el uso de la cámara.
     * <p>
     * Definida como publica para poder usarla en la ventana de información adicional sobre el permiso de uso de la cámara.
     *
     * @param mostrarMensaje si es <code>true</code>, se mostrará, si procede, un diálogo informativo. En caso contrario,
     *                       los permisos se solicitan directamente.
     */
    public void solicitarPermisosCamara(boolean mostrarMensaje) {
        // Prevents a second request or dialog while a system permission request is still pending.
        if (showingDialog) {
            return;
        }

        // Evalua si se debe mostrar una justificación al usuario
        if (mostrarMensaje &&
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            mostrarMensajeRacionalSinPermisoCamara();
        } else {
            doRequestPermissions(new String[]{Manifest.permission.CAMERA});
        }
    }

    private void doRequestPermissions(String[] permissions) {
        // Cleared in onRequestPermissionsResult; only the system request sets this flag, the
        // rationale and help dialogs do not.
        showingDialog = true;
        requestPermissions(permissions, REQUEST_PERMISSIONS_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        showingDialog = false;
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CAMERA:
                // On success the check starts again from comprobarEstadoCamara, which now finds
                // the permission and activates the camera.
                if (checkPermisosConcedidos(grantResults)) {
                    // si los permisos se han concedido, activar la camara
                    comprobarEstadoCamara();
                } else {
                    // Si ha rechazado los permisos, avisar al usuario de lo necesaria
                    // que es la cámara.
                    mostrarMensajeAyudaSinPermisoCamara();
                }
                break;
        }
    }

    /**
     * Comprueba que todos los permisos se han concedido.
     *
     * @param grantResults los resultados a comprobar.
     * @return <code>true</code> si todos los permisos se han concedido.
     */
    private boolean checkPermisosConcedidos(int[] grantResults) {
        // Starts false, so an empty result array (request cancelled) counts as not granted; any
        // denial ends the loop with false.
        boolean permissionGranted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                permissionGranted = false;
                break;
            } else if (result == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            }
        }
        return permissionGranted;
    }

    /**
     * Muestra un mensaje al usuario informando de que no se tiene el permiso
     * para el uso de la cámara.
     */
    private void mostrarMensajeRacionalSinPermisoCamara() {
        if (showingDialog) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.attendance_camera_permission_title)
                .setIcon(getPermissionIcon())
                .setMessage(R.string.attendance_camera_permission_rationale)
                .setPositiveButton(R.string.interfacesButtonTextAceptar, (dialog, which) -> solicitarPermisosCamara(false))
                .setNegativeButton(R.string.interfacesButtonTextCancelar, (dialog, which) -> Navigation.findNavController(requireView()).navigateUp());
        builder.show();
    }

    /**
     * Muestra un mensaje al usuario informando de que no se tiene el permiso
     * para el uso de la cámara y de que es necesario. Al aceptar, se vuelve
     * a la pantalla anterior.
     */
    private void mostrarMensajeAyudaSinPermisoCamara() {
        if (showingDialog) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.attendance_camera_permission_title)
                .setIcon(getPermissionIcon())
                .setMessage(R.string.attendance_camera_permission_required)
                .setPositiveButton(R.string.interfacesButtonTextAceptar,
                        (dialog, which) -> Navigation.findNavController(requireView()).navigateUp());
        builder.show();
    }

    /**
     * Obtiene el icono de los permisos de este package.
     *
     * @return el icono de los permisos de este package (cero si no tiene).
     */
    private int getPermissionIcon() {
        // Zero means no icon for setIcon, so failure to look up the group icon leaves the dialog
        // without one.
        int icon = 0;
        try {
            PackageManager pm = requireActivity().getPackageManager();
            PermissionGroupInfo pgi =
                    pm.getPermissionGroupInfo(
                            Manifest.permission_group.CAMERA,
                            PackageManager.GET_META_DATA);
            icon = pgi.icon;
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException x) {
            Log.e(TAG, x.getMessage());
        }
        return icon;
    }

    /**
     * Activa el uso de la cámara.
     */
    void activarCamara() {
        // Obtenemos el viewModel de la cámara
        if (cameraXViewModel == null) {
            cameraXViewModel = new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);

            cameraXViewModel.bindAllCameraUseCases();

            cameraXViewModel
                    .getProcessCameraProvider()
                    .observe(
                            getViewLifecycleOwner(),
                            provider -> {
                                // Each new provider value rebinds the use cases, which also covers
                                // a provider delivered after onResume.
                                cameraProvider = provider;
                                bindAllCameraUseCases();
                            });

            cameraXViewModel.getEventBindUsesObservable().observe(getViewLifecycleOwner(), new Observer<Evento<Boolean>>() {
                @Override
                public void onChanged(Evento<Boolean> booleanEvento) {
                    // Each event is consumed once, so a rebind request is not repeated when the
                    // observer is reattached.
                    Boolean bind = booleanEvento.getContenidoSiEventoNoProcesado();
                    // Un evento ya procesado no tiene contenido
                    if (Boolean.TRUE.equals(bind)) {
                        bindAllCameraUseCases();
                    }
                }
            });

        }
    }


}
