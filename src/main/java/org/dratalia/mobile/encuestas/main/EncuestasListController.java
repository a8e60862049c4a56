package org.dratalia.mobile.encuestas.main;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.server.EncuestaDetailResponse;
import org.dratalia.mobile.encuestas.model.server.EncuestasListResponse;
import org.dratalia.mobile.encuestas.rest.EncuestasClient;
import org.dratalia.mobile.encuestas.rest.ServerEvents;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;

/**
 * Controller para la lista de encuestas
 * <p>
 * Estados: 0 inactivo, 100 en curso, 200 éxito, 300 error
 */
public class EncuestasListController extends BaseViewController<EncuestasListView>
		implements DeleteDialog.Callback
{
	/**
	 * Tag para debug
	 */
	private static final String TAG = "EncuestasListController";
	
	
	/**
	 * Datos maestros
	 */
	private Map<String, List<EncuestaCabecera>> masterData;
	/**
	 * Helper para llamadas REST
	 */
	private final EncuestasClient restHelper;
	/**
	 * Controlador de datos
	 */
	private final EncuestasDataController dataController;
	/**
	 * Estado a la hora de eliminar, para evitar comprobar nullable
	 */
	private int statusDelete = STATUS_READY;
	/**
	 * Estado del request detalle
	 */
	private int statusDetail = STATUS_READY;


	/**
	 * Current detail
	 */
	private EncuestaId currentDetail;
	
	/**
	 * Instancia protegida, solamente el paquete puede instanciar
	 *
	 * @param context
	 * 		El contexto, no puede ser null
	 */
	EncuestasListController (Context context)
	{
		super(context);
		this.restHelper = new EncuestasClient(context);
		this.dataController = new EncuestasDataController(context);
	}
	
	@Override
	protected void onRelease ()
	{
		// Borrar la lista de encuestas que existia en la BD
		dataController.limpiarEncuestas();
		
		// Cerrar conexiones de base de datos
		dataController.dispose();
	}
	
	@Subscribe
	public void onEncuestasListSuccess (final ServerEvents.EncuestasListSuccessEvent event)
	{
		// Runs on the posting thread, since no thread mode is given; UI work is therefore sent to
		// the main thread below.
		status = STATUS_SERVER_SUCCESS;
		
		// Obtener las cabeceras de encuestas recuperadas
		EncuestasListResponse encuestas = event.getData();
		// Insertar cabeceras en la base de datos
		dataController.insertarCabeceras(encuestas.getEncuestasAsignatura(), "asignatura");
		// The three groups are stored under the type keys that the adapter shows as sections;
		// "profesor" gives the deletable layout.
		dataController.insertarCabeceras(encuestas.getEncuestasPlan(), "plan");
		dataController.insertarCabeceras(encuestas.getEncuestasProfesor(), "profesor");
		
		// Limpiar las encuestas guardadas en la BD local
		dataController.limpiarEncuestas();
		
		// Refrescar datasets
		refreshDataset();
		
		// Mostrar los datos en el hilo principal
		if (view != null) {
			// masterData is read when the runnable runs on the UI thread, not when it is posted.
			view.runOnUiThread(new Runnable()
			{
				@Override
				public void run ()
				{
					// Stop the spinning
					view.setBusy(false);
					
					// Show the data
					view.update(masterData, true);
				}
			});
		}
	}
	
	@Subscribe
	public void onEncuestasListError (final ServerEvents.EncuestasListErrorEvent event)
	{
		status = STATUS_SERVER_ERROR;
		
		Log.d(TAG, "onEncuestasListError: " + event);
		
		if (view != null) {
			view.setBusy(false);
			view.showError(getError(event));
		}
	}
	
	@Override
	protected void onViewAvailable ()
	{
		// If we already have data, send it to the view
		if (masterData != null) {
			view.update(masterData, true);
		}
		
		// If the fragment started again, request new data
		if (status == STATUS_SERVER_ERROR || status == STATUS_READY) {
			status = STATUS_SERVER_WAITING;
			restHelper.requestSurveyList();
		}
		
		// The status changes, update the UI
		view.setBusy(status == STATUS_SERVER_WAITING || statusDelete == STATUS_SERVER_WAITING);
	}
	
	@Override
	protected void onViewUnavailable ()
	{
		// pass
	}
	
	@Override
	public void confirmed (final EncuestaCabecera cabecera)
	{
		// A second confirmation while a delete is running is ignored.
		if (statusDelete == STATUS_READY) {
			statusDelete = STATUS_SERVER_WAITING;
			// UI changes
			view.setBusy(true);
			
			// REST
			restHelper.deleteTeacher(cabecera);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteSuccess (final ServerEvents.EliminarEncuestaSuccessEvent event)
	{
		// No more deletes
		statusDelete = STATUS_READY;
		
		// Delete completely from the data model
		dataController.deleteEncuesta(event.cabecera);
		// Refresh again
		refreshDataset();
		
		// After a local delete the list is still requested from the server, unless a refresh is
		// already in progress.
		requestData();
		
		// UI changes
		if (view != null) {
			view.update(masterData, true);
			view.showSuccess(getContext().getString(R.string.encuestas_encuesta_eliminada_exito));
			// We can still be busy if refresh is running
			view.setBusy(status == STATUS_SERVER_WAITING || statusDelete == STATUS_SERVER_WAITING);
		}
	}
	
	/**
	 * Llamar a refrescar datos (sin tiempo de espera). Se mostrará un spinning, no es seguro llamar
	 * directamente.
	 */
	private void requestData ()
	{
		// If we are already refreshing, don't do anything
		if (status != STATUS_SERVER_WAITING) {
			status = STATUS_SERVER_WAITING;
			restHelper.requestSurveyList();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteError (final ServerEvents.EliminarEncuestaErrorEvent event)
	{
		statusDelete = STATUS_READY;
		Log.d(TAG, "onDeleteError: " + event);
		String error = getError(event);
		// view may be null while detached.
		if (view != null) {
			view.setBusy(false);
			view.showError(error);
		}
	}
	
	/**
	 * Obtener un mensaje de error formateado para mostrar al usuario
	 *
	 * @param event
	 * 		El evento
	 * @return La cadena con el error explicado
	 */
	private String getError (final ServerErrorEvent event)
	{
		String errorDesc;
		// The HTTP code goes into the message only when there is no error object and the code is
		// positive.
		if (event.getError() == null && event.getHttpCode() > 0) {
			// Format message with the status code
			errorDesc = getContext().getString(R.string.encuestas_generic_error_wcode, event.getHttpCode());
		} else {
			errorDesc = getContext().getString(R.string.encuestas_generic_error);
		}
		
		return UtilFormat.parse(getContext(), event, errorDesc);
	}
	
	/**
	 * Calling detail
	 *
	 * @param item
	 * 		For the survey ID
	 */
	void requestDetail (final EncuestaCabecera item)
	{
		// A detail request is refused while another detail, a delete or a list refresh is in
		// progress.
		if (currentDetail != null
				|| statusDelete == STATUS_SERVER_WAITING
				|| status == STATUS_SERVER_WAITING
				|| statusDetail == STATUS_SERVER_WAITING)
		{
			Log.w(TAG, "requestDetail: already requesting " + currentDetail);
			
		} else {
			// Set the ID as working and start from there
			currentDetail = item.getIdEncuesta();
			statusDetail = STATUS_SERVER_WAITING;
			if (view != null) view.setBusy(true);
			restHelper.requestDetail(item.getIdEncuesta(), item.getCcCuestionario(), item.getCuestionarioId());
		}
	}
	
	@Subscribe
	public void onDetailSuccess (final ServerEvents.EncuestasDetailSuccessEvent event)
	{
		// Only a response matching the id currently being requested is stored. A null received id
		// fails the check.
		if (checkDetail(event.getData().getEncuesta().getIdEncuesta(), currentDetail)) {
			// Insertar encuesta detalle en nuestra capa de datos
			dataController.insertarDetalle(event.getData().getEncuesta());
			// Cachear el mapa de escalas para el survey
			dataController.cache(event.getData().getEncuesta().getIdEncuesta(),
					((EncuestaDetailResponse) event.getData()).getMapEscalas());
			
			// Notificar al ViewController cuando podamos
			final EncuestasListView mView = view;
			if (mView != null) {
				// Ejecutaremos la UI en el Main Thread
				mView.runOnUiThread(new Runnable()
				{
					@Override
					public void run ()
					{
						mView.setBusy(false);
						// Notificamos al view para que haga la navegación de la forma más adecuada
						mView.transitionTo(dataController.obtenerCabeceraPorEncuestaId(event.id));
						
						// The status is reset on the UI thread after navigating. currentDetail
						// stays set, so further detail requests are blocked until surveyEnd clears
						// it.
						statusDetail = STATUS_READY;
					}
				});
				
			} else {
				// update status
				statusDetail = STATUS_READY;
				currentDetail = null;
			}
			
		} else {
			if (view != null) {
				view.setBusy(false);
				view.showError(getContext().getString(R.string.encuestas_detail_error));
			}
			// wrong detail, not asked anything about that one
			EncuestaId req = currentDetail;
			statusDetail = STATUS_READY;
			currentDetail = null;
			Log.e(TAG, "onDetailSuccess: received != requested");
			Log.e(TAG, "onDetailSuccess: received = " + event.getData().getEncuesta().getIdEncuesta());
			Log.e(TAG, "onDetailSuccess: requested = " + req);
		}
	}
	
	/**
	 * Checkeo de la encuesta detalle que ha llegado.
	 * <p>
	 *
	 * @param received
	 * 		Encuesta recibida desde el servidor
	 * @param requested
	 * 		Encuesta que habíamos solicitado, guardada en una variable de estado
	 * @return true Si son la misma encuesta, false si la recibida es null o son distintas
	 */
	private boolean checkDetail (final EncuestaId received, final EncuestaId requested)
	{
		// Goes through received.equals, so a null requested id only gives false.
		return received != null && received.equals(requested);
	}
	
	/**
	 * A problem has happened while getting the detail, we act to be able to do the click again
	 *
	 * @param event
	 * 		The error event with the info
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDetailError (final ServerEvents.EncuestasDetailErrorEvent event)
	{
		currentDetail = null;
		statusDetail = STATUS_SERVER_ERROR;
		if (view != null) {
			view.setBusy(false);
			view.showError(UtilFormat.parse(getContext(), event, getContext().getString(R.string.encuestas_error_recuperar)));
		}
	}
	
	/**
	 * Proxy method
	 */
	void refresh ()
	{
		requestData();
	}
	
	/**
	 * Proxy method
	 *
	 * @return TRUE if the given item can be deleted
	 */
	boolean canDelete (EncuestaCabecera item)
	{
		// Deletion is refused while the list is refreshing or a delete is in progress.
		return item != null && status != STATUS_SERVER_WAITING && statusDelete != STATUS_SERVER_WAITING;
	}
	
	/**
	 * Proxy method. Encuesta finalizada, refrescar todo
	 */
	void surveyEnd ()
	{
		refreshDataset();
		// Clearing currentDetail re-enables detail requests once the survey screen returns.
		currentDetail = null;
		if (view != null) {
			view.setBusy(true);
			view.update(masterData, true);
		}
		refresh();
	}
	
	/**
	 * Refresh using the DAO
	 */
	private void refreshDataset ()
	{
		this.masterData = dataController.obtenerCabeceras();
	}
}
