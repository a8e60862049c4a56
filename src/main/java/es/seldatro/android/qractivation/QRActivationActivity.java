package es.seldatro.android.qractivation;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

/**
 * Activity del módulo de activación por QR. Configura la barra superior y verifica la disponibilidad de
 * Google Play Services.
 */
public final class QRActivationActivity extends AppCompatActivity {

	/**
	 * Etiqueta para el logger.
	 */
	private static final String TAG = "QRActivation";

	/**
	 * Clave del extra con el título de la barra superior.
	 */
	public static final String TITLE = "TITLE";

	/**
	 * Barra superior de la librería.
	 */
	private Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the Commons check so that the activity, even when it finishes
		// at once, has a content view.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qr_activation);

		// When Commons has lost its state, the toolbar and Play Services steps are skipped,
		// because both read from CommonsBase and the activity is already finishing.
		if (!isCommonsInitialized()) {
			return;
		}

		configurarBarraSuperior();
		verificarUsoGooglePlayServices();
	}

	/**
	 * Verifica que la configuración de Commons no ha sido eliminada. En el caso de producirse eliminar el activity.
	 *
	 * @return true si está correctamente inicializado
	 */
	private boolean isCommonsInitialized() {
		// A null resources manager is taken as the sign that the Commons setup was discarded; the
		// later toolbar code dereferences it without a further check.
		if (CommonsBase.getResourcesManager() == null) {
			Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
			finish();
			return false;
		}
		return true;
	}

	/**
	 * Configura la barra superior con los datos necesarios.
	 */
	private void configurarBarraSuperior() {
		// toolbar
		mToolbar = findViewById(R.id.qr_main_toolbar);
		// A missing extra falls back to the module's default title string; an empty string is
		// still used as given.
		final String titulo = getIntent().getStringExtra(TITLE);
		if (titulo != null) {
			mToolbar.setTitle(titulo); // para personalización del título
		} else {
			mToolbar.setTitle(R.string.titulo_barra_app_qr);
		}
		// The toolbar is installed as the action bar before fonts and the back arrow are set,
		// since configurarActionBar reads getSupportActionBar().
		setSupportActionBar(mToolbar);
		configFuentesBarraSuperior();
		configurarActionBar();
	}

	/**
	 * Configura la barra superior.
	 */
	private void configurarActionBar() {
		// boton volver
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The back arrow is tinted with the Commons primary colour, so this step needs an
			// initialized resources manager.
			final Drawable upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
			upArrow.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(upArrow);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
		}
	}

	/**
	 * Aplica los colores y las fuentes configuradas por commons en el toolbar de la activity.
	 */
	private void configFuentesBarraSuperior() {
		// set background and title color
		try {
			// The toolbar colours are fixed to white and black here, not taken from Commons.
			mToolbar.setBackgroundColor(Color.WHITE);
			mToolbar.setTitleTextColor(Color.BLACK);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// set fonts
		try {
			// Font errors only log a warning, so the toolbar keeps the default font when no
			// Commons font is set up.
			TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
		} catch (TypeFaceProviderException e) {
			Log.w(TAG, "No se ha podido aplicar las fuentes");
		}
	}

	/**
	 * Aplica el tipo de fuente de commons a la vista que recibe como parámetro (y a sus vistas hijas, si las tiene).
	 * Si no hubiera configurado fuente, no se modificará nada y se seguirán mostrando a la por defecto.
	 *
	 * @param layout vista a la que aplicar el tipo de fuente.
	 */
	public void configFuentesView(View layout) {
		try {
			TypeFaceProvider.overrideFonts(this, layout, CommonsBase.getTypeFaceProvider().getFontRegular());
		} catch (TypeFaceProviderException e) {
			Log.w(TAG, "No se ha podido aplicar las fuentes");
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Returning true tells the framework the up navigation has been handled.
		onBackPressed(); // Cuando pulsan la flecha volver logicamente es como si pulsasen el boton atrás
		return true;
	}

	/**
	 * Verifica la disponibilidad de los servicios de google necesarios para el uso de la localización.
	 * <p>
	 * En caso de que no estén disponibles se intentará mostrar un diálogo de error de los servicios.
	 * Si se cancela el diálogo, se cierra la activity.
	 */
	private void verificarUsoGooglePlayServices() {
		final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		final int status = apiAvailability.isGooglePlayServicesAvailable(this);
		if (status == ConnectionResult.SUCCESS) {
			Log.d(TAG, "Google Play Services disponible");
		} else {
			mostrarErrorPlayServices(status);
		}
	}

	/**
	 * Muestra un cuadro de diálogo con el error de google play services que se obtiene al inicio; al cancelarlo
	 * se cierra la activity.
	 *
	 * @param status - El resultado de la verificación de play services.
	 */
	private void mostrarErrorPlayServices(int status) {
		// The value 10 is the request code passed with the error dialog; cancelling the dialog
		// closes the activity, so the screen is never left open without Play Services.
		GoogleApiAvailability.getInstance().showErrorDialogFragment(this, status, 10, di -> finish());
	}
}
