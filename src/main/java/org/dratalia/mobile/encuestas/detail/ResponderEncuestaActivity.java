/*
 * Drives the survey screen through a controller taken from ControllerManager under
 * controllerInfo's tag, which is cleared only when the activity finishes. The controller is bound
 * to this activity between onStart and onStop. It calls back through ResponderEncuestaView to show
 * the loading dialog, errors and success. The pager's fragments read questions and ask for saving
 * or finishing through the PreguntaDataManager methods. The question sheet reaches the pager
 * through the ListPreguntasAdapter callbacks navigate and toSend.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.customviews.DepthPageTransformer;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;

/**
 * Pantalla para responder una encuesta: una página por pregunta y una final para guardar o
 * finalizar. Recibe la cabecera (ya guardada en local con su detalle) en el extra
 * {@link #EXTRA_CABECERA} y devuelve RESULT_OK cuando la encuesta se ha enviado.
 */
public class ResponderEncuestaActivity extends AppCompatActivity
		implements ResponderEncuestaView, PreguntaFragment.PreguntaDataManager, ListPreguntasAdapter.Callback {

	public static final String EXTRA_CABECERA = "encuestas.detail.cabecera";

	private static final String TAG_LOADING = "encuestas.detail.loading";
	private static final String TAG_NAVIGATION = "encuestas.detail.navigation";

	/**
	 * Its tag identifies this screen's controller in ControllerManager; onDestroy uses the same
	 * tag to clear it.
	 */
	private final EncuestaDetailControllerInfo controllerInfo = new EncuestaDetailControllerInfo();

	private EncuestaDetalleViewController controller;

	private ViewPager pager;

	// Último envío pedido, para reintentarlo tras un error
	private boolean lastFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EncuestaCabecera cabecera = (EncuestaCabecera) getIntent().getSerializableExtra(EXTRA_CABECERA);

		setContentView(R.layout.encuestas_responder_activity);

		Toolbar toolbar = findViewById(R.id.encuestas_responder_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(cabecera.getTitulo());
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		controller = ControllerManager.getInstance(this).getController(controllerInfo, EncuestaDetalleViewController.class);
		// The controller is initialised with the header before the pager adapter is created from
		// it.
		controller.init(cabecera);

		pager = findViewById(R.id.encuestas_responder_pager);
		pager.setPageTransformer(true, new DepthPageTransformer());
		pager.setAdapter(new EncuestasPagerAdapter(getSupportFragmentManager(), controller));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The controller is attached to this view only between onStart and onStop.
		controller.bind(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		controller.unbind();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// La encuesta se deja al salir de la pantalla, no al recrearla
		if (isFinishing()) {
			ControllerManager.getInstance(this).clearController(controllerInfo.getControllerTag());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.encuestas_responder_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes the activity directly.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		if (item.getItemId() == R.id.encuestas_menu_preguntas) {
			BottomSheetDialog navigation = new BottomSheetDialog();
			// The sheet receives the question list and the current page, and it reports back
			// through navigate or toSend because this activity is its callback.
			navigation.setData(controller.getPreguntasList(), pager.getCurrentItem());
			navigation.setCallback(this);
			navigation.show(getSupportFragmentManager(), TAG_NAVIGATION);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void dismissNavigation() {
		// The sheet is looked up by tag, so one restored after recreation is also found; nothing
		// happens when none is showing.
		DialogFragment navigation = (DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_NAVIGATION);
		if (navigation != null) {
			navigation.dismiss();
		}
	}

	@Override
	public void navigate(int position) {
		dismissNavigation();
		// A negative position only closes the sheet.
		if (position >= 0) {
			pager.setCurrentItem(position);
		}
	}

	@Override
	public void toSend() {
		dismissNavigation();
		// Moves to the index given by the controller's getPageCount(); ViewPager clamps an index
		// past its last page to the last page.
		pager.setCurrentItem(controller.getPageCount());
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public Pregunta getPregunta(int position) {
		return controller.getPregunta(position);
	}

	@Override
	public boolean canFinish() {
		return controller.canFinish();
	}

	@Override
	public void guardarEncuesta() {
		// lastFinish records which kind of send was asked for, so the retry action repeats it.
		lastFinish = false;
		controller.send(false);
	}

	@Override
	public void finalizarEncuesta() {
		lastFinish = true;
		controller.send(true);
	}

	@Override
	public void setBusy(boolean busy) {
		// Looked up by tag, so repeated busy calls show a single dialog, and a false call with
		// none showing does nothing.
		DialogFragment loading = (DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOADING);
		if (busy && loading == null) {
			new LoadingDialog().show(getSupportFragmentManager(), TAG_LOADING);
		} else if (!busy && loading != null) {
			loading.dismiss();
		}
	}

	@Override
	public void doneWithSuccess() {
		// RESULT_OK tells the caller that the survey was sent.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void preguntasSinContestar() {
		Toast.makeText(this, R.string.encuestas_preguntas_sin_contestar, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showErrorWithRetry(String message) {
		// The snackbar stays until its action is tapped or it is replaced; a null message uses the
		// generic error text.
		Snackbar.make(pager, message != null ? message : getString(R.string.encuestas_generic_error),
				Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.reintentar, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Repeats the same kind of send as the last guardarEncuesta or
						// finalizarEncuesta request.
						controller.send(lastFinish);
					}
				})
				.show();
	}
}
