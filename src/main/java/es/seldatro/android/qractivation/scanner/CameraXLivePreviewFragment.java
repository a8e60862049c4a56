/*
 * Runs a QR scanning screen as a chain of checks. activarLocalizacion observes the activity-scoped
 * location data, and a PERMISSION_REQUIRED status leads in turn to location permission, the
 * location service being on, camera permission, and then activarCamara. Once CameraXViewModel
 * delivers the ProcessCameraProvider, bindAllCameraUseCases binds a preview and an analysis use
 * case whose frames go to a BarcodeScannerProcessor; detections come back through
 * onBarcodesReaded. The first barcode is sent, with the location if one was acquired, to
 * QRActivationViewModel, and the screen navigates to the result fragment. The showingDialog flag
 * is shared by the request and dialog paths.
 */
package es.seldatro.android.qractivation.scanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;

import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.qractivation.QRActivationViewModel;
import es.seldatro.android.qractivation.R;
import es.seldatro.android.qractivation.livedata.LocationLiveData;
import es.seldatro.android.qractivation.location.LocationViewModel;
import es.seldatro.android.qractivation.location.Ubicacion;
import es.seldatro.android.qractivation.scanner.barcodescanner.BarcodeScannerProcessor;

import java.util.List;

/** Fragmento que muestra la vista previa de la cámara con CameraX y lee códigos QR. */
public class CameraXLivePreviewFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, IBarcodesReader {
    private static final String TAG = "CameraXLivePreview";
    /**
     * Default and only model name; it is saved and restored with the instance state and appears in
     * the log when the processor cannot be created.
     */
    private static final String BARCODE_SCANNING = "Barcode Scanning";

    /**
     * Bundle keys under which onSaveInstanceState stores the model name and lens facing that
     * onCreateView reads back.
     */
    private static final String STATE_SELECTED_MODEL = "selected_model";
    private static final String STATE_LENS_FACING = "lens_facing";

    /**
     * Request codes that route results: the first two to onRequestPermissionsResult, the third to
     * onActivityResult after the location settings screen.
     */
    private static final int REQUEST_PERMISSIONS_LOCATION = 1;
    private static final int REQUEST_PERMISSIONS_CAMERA = 2;
    private static final int REQUEST_ENABLE_LOCATION = 3;

    private PreviewView previewView;
    private GraphicOverlay graphicOverlay;

    /**
     * Null until CameraXViewModel delivers the provider; every bind method and the facing switch
     * return early while it is null.
     */
    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    /**
     * Replaced by a new barcode processor on each analysis bind after the previous one is stopped;
     * onPause and onDestroy stop the current one.
     */
    private VisionImageProcessor imageProcessor;
    /**
     * Set true on each analysis bind so that the first frame after binding tells the overlay the
     * image size and mirroring; the analyzer clears it afterwards.
     */
    private boolean needUpdateGraphicOverlayImageSourceInfo;

    private String selectedModel = BARCODE_SCANNING;
    /**
     * Starts on the back camera; onCheckedChanged changes it only when the device has a camera
     * facing the other way.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private CameraSelector cameraSelector;

    private LocationViewModel locationModel;
    /**
     * Latest location data from the observer, possibly null or without a location; read by
     * obtenerLocalizacionActual when a code is sent.
     */
    private LocationLiveData.LocationData location;

    /**
     * True while a system permission request is pending or the camera rationale dialog is shown.
     * doRequestPermissions and the camera rationale set it, and onRequestPermissionsResult clears
     * it. While it is true, no further request or permission dialog is started.
     */
    private boolean showingDialog;
    /**
     * Stays null until activarCamara first runs, which makes the camera setup happen only on the
     * first call even though location updates call activarCamara repeatedly.
     */
    private CameraXViewModel cameraXViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View returnedView = inflater.inflate(R.layout.qr_fragment_camerax_live_preview, container, false);

        Log.d(TAG, "onCreate");

        // Restores the lens facing before the selector is built, so a recreated screen keeps the
        // chosen camera.
        if (savedInstanceState != null) {
            selectedModel = savedInstanceState.getString(STATE_SELECTED_MODEL, BARCODE_SCANNING);
            lensFacing = savedInstanceState.getInt(STATE_LENS_FACING, CameraSelector.LENS_FACING_BACK);
        }

        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        previewView =  returnedView.findViewById(R.id.preview_view);

        graphicOverlay = returnedView.findViewById(R.id.graphic_overlay);

        ToggleButton facingSwitch = returnedView.findViewById(R.id.facing_switch);
        // The fragment handles the switch itself; any change of checked state toggles the lens,
        // whatever the value of isChecked.
        facingSwitch.setOnCheckedChangeListener(this);

        // Starts the location, permission and camera chain; it observes with
        // getViewLifecycleOwner, which is only available once the view is being created.
        activarLocalizacion();

        return returnedView;

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(STATE_SELECTED_MODEL, selectedModel);
        bundle.putInt(STATE_LENS_FACING, lensFacing);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TAG, "Set facing");
        // Without a provider there is nothing to rebind, so the toggle is ignored.
        if (cameraProvider == null) {
            return;
        }

        // Flips relative to the current lens: BACK becomes FRONT and FRONT becomes BACK.
        int newLensFacing = lensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        CameraSelector newCameraSelector = new CameraSelector.Builder().requireLensFacing(newLensFacing).build();
        try {
            // The new facing is committed only when the device has such a camera; otherwise, or
            // when camera info is unavailable, control reaches the toast below and the old lens
            // stays bound.
            if (cameraProvider.hasCamera(newCameraSelector)) {
                lensFacing = newLensFacing;
                cameraSelector = newCameraSelector;
                bindAllCameraUseCases();
                return;
            }
        } catch (CameraInfoUnavailableException e) {
            // Falls through
            e.printStackTrace();
        }
        Toast.makeText(requireContext(), "This device does not have lens with facing: " + newLensFacing, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on return to the screen, which also creates a fresh image processor to replace
        // the one stopped in onPause; before the provider arrives this does nothing.
        bindAllCameraUseCases();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops barcode processing while paused; the bound use cases follow the fragment lifecycle
        // through bindToLifecycle.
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
     * Rebuilds both use cases on the current cameraSelector; called on resume, on a lens switch,
     * when the provider arrives and on each start event.
     */
    private void bindAllCameraUseCases() {
        if (cameraProvider != null) {
            // As required by CameraX API, unbinds all use cases before trying to re-bind any of them.
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
        }
    }

    /**
     * Each call builds a new Preview, attaches it to the PreviewView surface and binds it to this
     * fragment's lifecycle, so CameraX opens and closes the camera as the fragment starts and
     * stops.
     */
    private void bindPreviewUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }

        previewUseCase = new Preview.Builder().build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, previewUseCase);
    }

    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }
        // The previous processor is stopped before a new one replaces it, so the old one does no
        // further work.
        if (imageProcessor != null) {
            imageProcessor.stop();
        }
        try {
            Log.i(TAG, "Using Barcode Detector Processor");
            // This fragment, which implements IBarcodesReader, is handed to the processor.
            imageProcessor = new BarcodeScannerProcessor(this);
        } catch (Exception e) {
            Log.e(TAG, "Can not create image processor: " + selectedModel, e);
            Toast.makeText(
                    requireContext(),
                    "Can not create image processor: " + e.getLocalizedMessage(),
                    Toast.LENGTH_LONG)
                    .show();
            // Without a processor no analyzer is bound, so only the preview runs.
            return;
        }

        // No options are set, so the analysis use case takes CameraX defaults.
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();

        analysisUseCase = builder.build();

        needUpdateGraphicOverlayImageSourceInfo = true;
        // The analyzer runs on the main executor, which lets it update the overlay and show toasts
        // directly.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                imageProxy -> {
                    if (needUpdateGraphicOverlayImageSourceInfo) {
                        // Front camera images are mirrored, so the overlay is told to flip its
                        // graphics.
                        boolean isImageFlipped = lensFacing == CameraSelector.LENS_FACING_FRONT;
                        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                        // At 90 or 270 degrees the frame is rotated relative to the display, so
                        // width and height are swapped; e.g. a 640x480 frame at 90 degrees is
                        // reported as 480 wide and 640 high.
                        if (rotationDegrees == 0 || rotationDegrees == 180) {
                            graphicOverlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), isImageFlipped);
                        } else {
                            graphicOverlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), isImageFlipped);
                        }
                        needUpdateGraphicOverlayImageSourceInfo = false;
                    }
                    try {
                        // An MlKitException is reported as a log entry and a short toast, and the
                        // analyzer stays set for later frames.
                        imageProcessor.processImageProxy(imageProxy, graphicOverlay);
                    } catch (MlKitException e) {
                        Log.e(TAG, "Failed to process image. Error: " + e.getLocalizedMessage());
                        Toast.makeText(requireContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Bound separately from the preview, on the same selector and lifecycle owner, after
        // unbindAll in bindAllCameraUseCases.
        cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, analysisUseCase);
    }

    @Override
    public void onBarcodesReaded(List<Barcode> barcodes) {
        // An empty list does nothing; otherwise only the first barcode is used.
        if (barcodes.size() > 0) {
            NavDestination destino = Navigation.findNavController(requireView()).getCurrentDestination();
            // Returns unless the current destination offers the action to the result screen, so
            // reports that arrive while another destination is current are dropped; navigating
            // with an action the destination lacks would throw.
            if (destino == null || destino.getAction(R.id.action_cameraXLivePreviewFragment_to_activationResultFragment) == null) {
                return;
            }
            // May be null when no location has been acquired; it is passed on as is.
            Ubicacion ubicacion = obtenerLocalizacionActual();
            // Scoped to the activity, so other fragments of the same activity get the same model
            // instance.
            QRActivationViewModel model = new ViewModelProvider(requireActivity(),new ViewModelProvider.NewInstanceFactory()).get(QRActivationViewModel.class);
            model.enviarCodigoQRLeido(requireContext(), barcodes.get(0).getRawValue(),ubicacion);
            Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_activationResultFragment);
        }
    }

    /**
     * Returns a Ubicacion only when the stored data has status LOCATION_ACQUIRED; null data, which
     * is logged, and any other status give null.
     */
    public Ubicacion obtenerLocalizacionActual() {
        if (this.location == null) {
            Log.w(TAG, "No se ha obtenido un valor válido de la localización");
        }else if(this.location.getStatus()== LocationLiveData.LocationData.Status.LOCATION_ACQUIRED){
            return new Ubicacion(this.location.getLocation());
        }
        return null;
    }


    /**
     * Stores the data even when it is null or has no location, so a later read sees the latest
     * report; the log only records which case occurred.
     */
    private void setLocation(LocationLiveData.LocationData location) {
        if (location == null || location.getLocation() == null) {
            Log.w(TAG, "No se ha obtenido un valor válido de la localización") ;
        } else {
            Log.d(TAG, "Location: " + location.getLocation().toString());
        }

        this.location = location;
    }

    /**
     * @return ¿Hay algún tipo de permisos sobre el servicio de localización?
     */
    public boolean hayPermisosLocalizacion() {
        // Both coarse and fine location must be granted; holding only coarse access counts as no
        // permission.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return ¿Hay permisos para acceder a la cámara?
     */
    public boolean hayPermisosCamara() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Comprueba si hay permisos sobre el servicio de localizacion y, en caso permitido, que el servicio esté activo.
     * Si no hay permisos sobre el servicio de localización, se solicitarán.
     * Si el servicio no está activo, se solicitará si se puede habilitar.
     */
    private void comprobarEstadoLocalizacion() {
        if (hayPermisosLocalizacion()) {
            comprobarUbicacionEstaActiva();
        } else {
            // Passing true lets the rationale dialog come first when the system suggests it.
            solicitarPermisosLocalizacion(true);
        }
    }

    private void comprobarEstadoCamara(){
        if(hayPermisosCamara()){
            activarCamara();
        }else{
            solicitarPermisosCamara(true);
        }
    }

    /**
     * Se comprueba si está activado el servicio de localización
     */
    private void comprobarUbicacionEstaActiva() {
        if (esLocalizacionHabilitada()) {
            // Location updates start only once both permission and service are confirmed; the
            // camera check follows in the same step.
            locationModel.iniciarLocalizacion();
            comprobarEstadoCamara();
        } else {
            // The settings round trip comes back through onActivityResult, which resumes this
            // chain.
            solicitarActivacionLocalizacion();
        }
    }

    /**
     * Solicita los permisos respecto al servicio de localización para su acceso.
     * @param mostrarJustificacion si es true, muestra un mensaje con la justificación para utilizar el servicio antes de solicitar el permiso de acceso al mismo.
     */
    public void solicitarPermisosLocalizacion(boolean mostrarJustificacion) {
        // Ignored while another request or the camera rationale is pending, so repeated calls from
        // location updates don't stack prompts.
        if (!showingDialog) {
            // The rationale is shown if the system suggests it for either location permission; the
            // dialog's accept button calls back here with false to make the real request.
            if (mostrarJustificacion && (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION))) {
                mostrarMensajeRacionalSinPermisoLocalizacion();
            } else {
                // Both permissions go in one request with one code, and onRequestPermissionsResult
                // judges them together.
                this.doRequestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_LOCATION);
            }
        }
    }

    /**
     * Solicita los permisos para acceder a la cámara.
     * @param mostrarJustificacion si es true, muestra un mensaje con la justificación para utilizar el servicio antes de solicitar el permiso de acceso al mismo.
     */
    public void solicitarPermisosCamara(boolean mostrarJustificacion) {
        if (!showingDialog) {
            // Same pattern as for location: rationale first when suggested, and the dialog's
            // accept path returns here with false.
            if (mostrarJustificacion && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) ) {
                mostrarMensajeRacionalSinPermisoCamara();
            } else {
                this.doRequestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_CAMERA);
            }
        }
    }

    /**
     * Uses the fragment's requestPermissions, so the answer arrives at this fragment's
     * onRequestPermissionsResult.
     */
    private void doRequestPermissions(String[] permissions, int requestCode) {
        this.showingDialog = true;
        requestPermissions(permissions, requestCode);

    }

    /**
     * Se ejecuta al obtener la respuesta tras pedir permiso al usuario para acceder al servicio de localización o a la cámara
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared first so that the help dialogs and the next request in the chain, which all
        // check the flag, can run.
        this.showingDialog = false;
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            // Granted location continues to the service check; a refusal shows a help dialog whose
            // only button closes the activity.
            if (checkPermisosConcedidos(grantResults)) {
                this.comprobarUbicacionEstaActiva();
            } else {
                this.mostrarMensajeAyudaSinPermisoLocalizacion();
            }
        } else if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
            if (checkPermisosConcedidos(grantResults)) {
                this.comprobarEstadoCamara();
            } else {
                this.mostrarMensajeAyudaSinPermisoCamara();
            }
        }
    }

    /**
     * True only when at least one entry is granted and none is denied; e.g. {GRANTED, DENIED}
     * gives false, {GRANTED, GRANTED} gives true, and an empty array, as delivered when the
     * request is interrupted, gives false.
     */
    private boolean checkPermisosConcedidos(int[] grantResults) {
        boolean permisoOtorgado = false;


        for (final int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            } else if (result == PackageManager.PERMISSION_GRANTED) {
                permisoOtorgado = true;
            }
        }
        return permisoOtorgado;
    }

    /**
     * Accept requests the permissions without another rationale; Cancel closes the whole activity.
     */
    private void mostrarMensajeRacionalSinPermisoLocalizacion() {
        if (!showingDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.qr_activation_location_permission_title)
                    .setIcon(getPermissionIcon(Manifest.permission_group.LOCATION))
                    .setMessage(R.string.qr_activation_location_permission_rationale)
                    .setPositiveButton(R.string.buttonTextAceptar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.solicitarPermisosLocalizacion(false);
                    })
                    .setNegativeButton(R.string.buttonTextCancelar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.requireActivity().finish();
                    })
            ;
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shown after location permission is refused; its only button closes the activity, so the
     * screen cannot be used without location permission.
     */
    private void mostrarMensajeAyudaSinPermisoLocalizacion() {
        if (!showingDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.qr_activation_location_permission_title)
                    .setIcon(getPermissionIcon(Manifest.permission_group.LOCATION))
                    .setMessage(R.string.qr_activation_location_permission_required)
                    .setPositiveButton(R.string.buttonTextAceptar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.requireActivity().finish();
                    })
            ;
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Sets showingDialog after showing so that other prompts wait; accept clears the flag before
     * calling solicitarPermisosCamara(false), which would otherwise stop at its own guard, and
     * cancelling with back also clears it.
     */
    private void mostrarMensajeRacionalSinPermisoCamara() {
        if (!showingDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.qr_activation_camera_permission_title)
                    .setIcon(getPermissionIcon(Manifest.permission_group.CAMERA))
                    .setMessage(R.string.qr_activation_camera_permission_rationale)
                    .setPositiveButton(R.string.buttonTextAceptar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.showingDialog = false;
                        CameraXLivePreviewFragment.this.solicitarPermisosCamara(false);
                    })
                    .setNegativeButton(R.string.buttonTextCancelar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.requireActivity().finish();
                    })
                    .setOnCancelListener(dialog -> CameraXLivePreviewFragment.this.showingDialog = false)
            ;
            final AlertDialog dialog = builder.create();
            dialog.show();
            showingDialog = true;
        }
    }

    /**
     * Shown after camera permission is refused; accepting closes the activity.
     */
    private void mostrarMensajeAyudaSinPermisoCamara() {
        if (!showingDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.qr_activation_camera_permission_title)
                    .setIcon(getPermissionIcon(Manifest.permission_group.CAMERA))
                    .setMessage(R.string.qr_activation_camera_permission_required)
                    .setPositiveButton(R.string.buttonTextAceptar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.requireActivity().finish();
                    })
            ;
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * Looks up the system icon of a permission group; when the group or its resources cannot be
     * found, the error is logged and 0 is returned and passed to setIcon as is.
     */
    private int getPermissionIcon (String permission) {
        int resId = 0;
        try {
            PermissionGroupInfo permissionGroupInfo = requireActivity().getPackageManager().getPermissionGroupInfo(permission,PackageManager.GET_META_DATA);
            resId = permissionGroupInfo.icon;
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return resId;
    }

    /**
     * @return true, si el servicio de localización está habilitado
     */
    public boolean esLocalizacionHabilitada() {
        // Enabled means the GPS or the network provider is on; a missing LocationManager counts as
        // disabled.
        LocationManager lm = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        return lm != null
                && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }


    /**
     * Muestra un mensaje preguntando al usuario si quiere activar el servicio de localización.
     */
    public void solicitarActivacionLocalizacion() {
        if (!this.showingDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(getString(R.string.qr_activation_location_permission_title))
                    .setIcon(getPermissionIcon(Manifest.permission_group.LOCATION))
                    .setMessage(R.string.qr_activation_location_activation_request)
                    .setPositiveButton(R.string.buttonTextAceptar, (dialog, id) -> {
                        Intent gpsOptionsIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The result comes to onActivityResult with REQUEST_ENABLE_LOCATION
                        // whatever the user does in settings, so the state is checked again there.
                        startActivityForResult(gpsOptionsIntent,REQUEST_ENABLE_LOCATION);
                    })
                    .setNegativeButton(R.string.buttonTextCancelar, (dialog, id) -> {
                        CameraXLivePreviewFragment.this.requireActivity().finish();
                    })
            ;
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Se ejecuta cuando se obtiene el resultado de la ventana de edición del estado del servicio de localización del dispositivo
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If location is still off, comprobarEstadoLocalizacion asks again while permission holds,
        // so the prompt repeats until location is on or the user cancels and the activity closes.
        if (requestCode == REQUEST_ENABLE_LOCATION) {

            if (esLocalizacionHabilitada()) {
                Log.i(TAG, "Se ha activado la localización del dispositivo");
                locationModel.iniciarLocalizacion();
                comprobarEstadoCamara();
            } else {
                Log.w(TAG, "No se ha activado la localización del dispositivo");
                comprobarEstadoLocalizacion();
            }

            Log.i(TAG, "El usuario ha activado la localización del dispositivo");
        }
    }

    /**
     * Observa el VeiwModel de la localización del dispositivo
     */
    void activarLocalizacion() {
        // Activity-scoped, so the location data outlive this fragment's view and are shared with
        // other fragments of the activity.
        this.locationModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);

        // Observed with the view lifecycle, so callbacks stop when the view is destroyed; each
        // update without PERMISSION_REQUIRED stores the data and runs the camera check again.
        locationModel.getLocationData().observe(getViewLifecycleOwner(), locationData -> {
            if (locationData.getStatus() == LocationLiveData.LocationData.Status.PERMISSION_REQUIRED) {
                Log.i(TAG, "No hay permisos para obtener la ubicación");
                comprobarEstadoLocalizacion();
            } else {
                Log.d(TAG, "Ubicación recibida");
                setLocation(locationData);
                comprobarEstadoCamara();
            }
        });
    }

    void activarCamara(){
        // Only the first call does work; later calls from location updates find the model set and
        // return.
        if(cameraXViewModel== null){
            cameraXViewModel= new ViewModelProvider(requireActivity()).get(CameraXViewModel.class);
            // The start event is posted before observing, and LiveData hands its latest value to a
            // new active observer, so binding is tried at once; if the provider has not arrived,
            // the local bind does nothing and the provider observer binds later.
            cameraXViewModel.bindAllCameraUseCases();
            cameraXViewModel.getProcessCameraProvider().observe(getViewLifecycleOwner(), (provider ->{
                    this.cameraProvider = provider;
                    bindAllCameraUseCases();
            }));
            cameraXViewModel.getEventBindUsesObservable().observe(getViewLifecycleOwner(), (Evento<Boolean> eventoInicioCamara) -> {
                final Boolean launch = eventoInicioCamara.getContenidoSiEventoNoProcesado();
                // Binding is redone only when the value taken from the event is true.
                if(launch) {
                    bindAllCameraUseCases();
                }
            });

        }
    }



}
