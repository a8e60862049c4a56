/*
 * Shows a bottom sheet where the attendee enters attendance notes, either by typing or by asking
 * the host to read a QR code. The caller sets any externally supplied notes and the listener
 * before the dialog is shown, because onCreateView reads both. A configuration parameter decides
 * whether a chooser between camera and manual entry appears first. Submitting checks whether notes
 * are mandatory, passes the text to the listener and closes the sheet. Notes supplied from outside
 * are shown read-only.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

/**
 * Dialog para las notas de la asistencia
 */
public class AttendanceNotesDialogFragment extends BottomSheetDialogFragment {
	private static final String TAG = "Asistencia";
	private ConstraintLayout mLayoutIconosAsistencia;
	private ConstraintLayout mGrupoTextoNotas;
	private TextInputEditText mNotasAsistencia;
	private TextView mErrorNotasAsistencia;
	/**
	 * Read only when the view is built and when the text group is shown, so setting it after
	 * onCreateView does not refill an already visible field.
	 */
	private String mNotasAsistenciaOrigenExterno;
	/**
	 * When no listener is set, both the submit button and the camera button do nothing and the
	 * sheet stays open.
	 */
	private OnAttendanceNotesListener callback;

	/**
	 * Interfaz para las llamadas desde el Bottomsheet
	 */
	public interface OnAttendanceNotesListener {
		/**
		 * Llamada por el dialog al aceptar las notas en el editor
		 *
		 * @param notas Notas
		 */
		void onNotesSubmit(String notas);

		/**
		 * Llamada por el dialog al solicitar leer las notas con un código QR
		 */
		void onQRCodeRequest();
	}

	/**
	 * @return Devuelve una nueva instancia del dialog
	 */
	public static AttendanceNotesDialogFragment newInstance() {
		return new AttendanceNotesDialogFragment();
	}

	public void setNotasAsistenciaOrigenExterno(String notas) {
		mNotasAsistenciaOrigenExterno = notas;
	}

	public void setOnAttendanceNotesListener(OnAttendanceNotesListener listener) {
		callback = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_attendance_notes_dialog, container, false);
		// Resizes the sheet when the keyboard opens, so the notes field and buttons stay visible.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Configurar notas editadas
		TextInputLayout textInputLayoutNotasAsistencia = view.findViewById(R.id.TextInputLyNotasAsistencia);
		configurarEntradaNotas(textInputLayoutNotasAsistencia);

		mLayoutIconosAsistencia = view.findViewById(R.id.layout_iconos_asistencia);
		mGrupoTextoNotas = view.findViewById(R.id.layoutTextoNotasAsistencia);
		mNotasAsistencia = view.findViewById(R.id.textInputNotasAsistencia);
		mErrorNotasAsistencia = view.findViewById(R.id.textView_error_notas_asistente);
		mErrorNotasAsistencia.setVisibility(View.GONE);

		final Button buttonAsistir = view.findViewById(R.id.buttonAsistir);
		final Button buttonCancelar = view.findViewById(R.id.buttonCancelar);

		buttonAsistir.setOnClickListener(v -> comprobarNotasYCerrar());
		buttonCancelar.setOnClickListener(v -> dismiss());

		// configuración de las fuentes
		((MainActivity) requireActivity()).configFuentesView(view);

		// Solo se muestra la selección entre campo de texto o entrada por QR si el parámetro
		// de configuración lo indica.
		ViewModelFactory factory = ViewModelFactory.getInstance(requireActivity().getApplication());
		AsistenciaAutoViewModel mViewModelPrivate = new ViewModelProvider(requireActivity(), factory)
				.get(AsistenciaAutoViewModel.class);
		// The chooser is only possible when the parameter is exactly the string "true"; any other
		// value goes straight to manual entry.
		if (mViewModelPrivate.obtenerParametrosConfiguracion()
				.getValor("attendance.note.qr.attendee.enabled").equals("true")) {

			// Notes already supplied from outside skip the chooser, since there is nothing left to
			// capture.
			if ((mNotasAsistenciaOrigenExterno != null) && !mNotasAsistenciaOrigenExterno.isEmpty()) {
				mostrarGrupoTexto();
			} else {
				mLayoutIconosAsistencia.setVisibility(View.VISIBLE);
				mGrupoTextoNotas.setVisibility(View.GONE);
			}
		} else {
			mostrarGrupoTexto();
		}

		View buttonIconoCamara = view.findViewById(R.id.button_icono_camara_notas);
		buttonIconoCamara.setOnClickListener(v -> finMostrarCamara());

		View buttonIconoManual = view.findViewById(R.id.button_icono_manual_notas);
		buttonIconoManual.setOnClickListener(v -> mostrarGrupoTexto());

		return view;
	}

	/**
	 * Hides any earlier validation error together with the chooser. With no external notes, the
	 * field stays editable and keeps whatever it already holds.
	 */
	private void mostrarGrupoTexto() {
		mErrorNotasAsistencia.setVisibility(View.GONE);
		mLayoutIconosAsistencia.setVisibility(View.GONE);
		mGrupoTextoNotas.setVisibility(View.VISIBLE);
		if ((mNotasAsistenciaOrigenExterno != null) && (!mNotasAsistenciaOrigenExterno.isEmpty())) {
			mNotasAsistencia.setText(mNotasAsistenciaOrigenExterno);
			// Desactivamos para que el contenido no sea modificado
			mNotasAsistencia.setEnabled(false);
			mNotasAsistencia.setFocusable(false);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		// The behavior is looked up when the dialog is shown, because only then is the
		// design_bottom_sheet container in place.
		dialog.setOnShowListener(dialogInterface -> {
			BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
			FrameLayout layout = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
			BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
			// With the collapsed state skipped, the sheet opens fully expanded and dragging it
			// down hides it rather than leaving it half open.
			behavior.setSkipCollapsed(true);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		});
		return dialog;
	}

	private void configurarEntradaNotas(TextInputLayout textInputLayoutNotasAsistencia) {
		// If the font override fails, only a warning is logged and the default font is kept.
		textInputLayoutNotasAsistencia.setBoxStrokeColorStateList(ColorStateList.valueOf(Color.BLACK));
		try {
			TypeFaceProvider.overrideFonts(requireContext(),
					textInputLayoutNotasAsistencia,
					CommonsBase.getTypeFaceProvider().getFontOCBR());
		} catch (TypeFaceProviderException e) {
			Log.w(TAG, "No se ha podido aplicar las fuentes");
		}
	}

	private void comprobarNotasYCerrar() {
		String notas = mNotasAsistencia.getText().toString();
		// For example, with mandatory notes and an empty field, the error text appears and the
		// sheet stays open. With optional notes, an empty string is accepted.
		if (sonNotasCorrectas(notas)) {
			mErrorNotasAsistencia.setVisibility(View.GONE);
			if (callback != null) {
				callback.onNotesSubmit(notas);
				dismiss();
			}
		} else {
			mErrorNotasAsistencia.setVisibility(View.VISIBLE);
		}
	}

	private boolean sonNotasCorrectas(String notas) {
		ViewModelFactory factory = ViewModelFactory.getInstance(requireActivity().getApplication());
		AsistenciaAutoViewModel mViewModelPrivate = new ViewModelProvider(requireActivity(), factory)
				.get(AsistenciaAutoViewModel.class);
		// Only the empty string is rejected, so text made only of spaces counts as valid notes.
		return !mViewModelPrivate.sonNotasAsistenciaAsistenteObligatorias() || !notas.isEmpty();
	}

	private void finMostrarCamara() {
		Log.d(TAG, "Se solicita la lectura de las notas con un c\u00f3digo QR");
		if (callback != null) {
			callback.onQRCodeRequest();
			dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
