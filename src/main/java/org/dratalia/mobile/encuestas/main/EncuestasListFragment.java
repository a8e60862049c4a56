/*
 * Shows survey headers grouped by type in a RecyclerView and passes user actions to
 * EncuestasListController, which answers through the EncuestasListView methods here to refresh the
 * list, the spinner and messages. Tapping a row calls open, the controller fetches the detail and
 * then calls transitionTo, which starts ResponderEncuestaActivity. Its result calls surveyEnd so
 * the controller reloads. Delete taps are checked with canDelete and confirmed in a DeleteDialog
 * whose callback is the controller.
 */
package org.dratalia.mobile.encuestas.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.detail.ResponderEncuestaActivity;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.sigmacore.tools.UtilGeneric;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;
import org.dratalia.mobile.sigmacore.viewcontroller.ViewController;

/**
 * Fragment que muestra una lista de encuestas
 */
public class EncuestasListFragment
		extends ControlledFragment<EncuestasListView, EncuestasListController>
		implements SwipeRefreshLayout.OnRefreshListener,
				   CabecerasAdapter.Callback,
				   EncuestasListView
{
	/**
	 * Request code para ResponderEncuestaActivity
	 */
	private static final int REQUEST_CODE_RESPONDER = 1000;
	
	
	/**
	 * Lista
	 */
	private RecyclerView list;
	
	/**
	 * Adaptador
	 */
	private CabecerasAdapter adapter;
	
	/**
	 * Layout para los refrescos
	 */
	private SwipeRefreshLayout refreshLayout;
	
	/**
	 * Layout para mostrar cuando no hay datos
	 */
	private View noDataLayout;
	
	@Override
	protected Class<? extends BaseViewController<EncuestasListView>> getControllerClass ()
	{
		return EncuestasListController.class;
	}
	
	@Override
	protected int getLayoutResId ()
	{
		return R.layout.encuestas_main;
	}
	
	@Override
	protected void findViews (View v)
	{
		// RecyclerView
		list = v.findViewById(R.id.encuestas_lista);
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new CabecerasAdapter(getContext());
		list.setAdapter(adapter);
		// Row and delete-button clicks in the adapter arrive at open and delete through this
		// callback.
		adapter.setCallback(this);
		
		refreshLayout = v.findViewById(R.id.encuestas_lista_refresh);
		UtilGeneric.setColorScheme(refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		
		noDataLayout = v.findViewById(R.id.no_data_banner);
		// Stays hidden until the first update decides whether there is data.
		noDataLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume ()
	{
		super.onResume();
		
		// Si el dialog de borrar está abierto, poner el callback
		DeleteDialog dialog = (DeleteDialog) getChildFragmentManager().findFragmentByTag("dialog.delete.prof");
		if (dialog != null) {
			dialog.setCallback(viewController);
		}
	}
	
	@Override
	public ViewController<EncuestasListView> getControllerInstance (Context context)
	{
		return new EncuestasListController(context);
	}
	
	@Override
	public String getControllerTag ()
	{
		return "encuestas.main";
	}
	
	@Override
	public void update (final Map<String, List<EncuestaCabecera>> data, boolean force)
	{
		// Main data container
		boolean hasData = data != null && !data.isEmpty();
		// A null map and an empty map both count as no data, so the banner replaces the list.
		list.setVisibility(hasData ? View.VISIBLE : View.GONE);
		
		// No data layout
		noDataLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
		
		// El set notificará los cambios también
		if (force || adapter.getData() == null) {
			// Without force the adapter is only filled while it holds nothing, so update(map,
			// false) after a load changes visibility but keeps the current rows.
			adapter.setData(data);
		}
	}
	
	@Override
	public void showSuccess (String message)
	{
		showSnack(message);
	}
	
	private void showSnack (final String msg)
	{
		// The controller may call showError or showSuccess from its event handlers off the main
		// thread, so the UI work is posted.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run ()
			{
				// A Snackbar needs the activity's top coordinator; when the layout lacks it a long
				// toast is shown instead.
				View v = getActivity().findViewById(org.dratalia.mobile.sigmacore.R.id.sigma_core_top_coordinator);
				if (v != null) {
					Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
					
				} else {
					// Muestra toast nativo
					showToast(msg);
				}
			}
		});
	}
	
	@Override
	public void showError (String error)
	{
		showSnack(error);
	}
	
	@Override
	public void setBusy (final boolean busy)
	{
		// Also posted to the UI thread, since busy changes come from controller event handlers.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run ()
			{
				refreshLayout.setRefreshing(busy);
			}
		});
	}
	
	@Override
	public void transitionTo (final EncuestaCabecera cabecera)
	{
		// Lanzar detalle de la encuesta
		Intent i = new Intent(getContext(), ResponderEncuestaActivity.class);
		i.putExtra("encuestas.detail.cabecera", cabecera);
		startActivityForResult(i, REQUEST_CODE_RESPONDER);
	}
	
	@Override
	public void onActivityResult (final int requestCode, final int resultCode, final Intent data)
	{
		// Both OK and cancelled results end in surveyEnd, which reloads headers from the database,
		// sets busy, updates the list and asks the server again.
		if (requestCode == REQUEST_CODE_RESPONDER) {
			
			if (resultCode == Activity.RESULT_OK) {
				// update from surveyEnd sets the list visibility again from the reloaded data.
				list.setVisibility(View.GONE);
			}
			
			// Refrescar el listado
			viewController.surveyEnd();
			
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void showToast (String message)
	{
		Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void open (final EncuestaCabecera item)
	{
		viewController.requestDetail(item);
	}
	
	@Override
	public void delete (EncuestaCabecera item)
	{
		// canDelete refuses a null item, and any delete while a list or delete request is still
		// waiting.
		if (viewController.canDelete(item)) {
			showDelete(item);
		}
	}
	
	private void showDelete (EncuestaCabecera item)
	{
		DeleteDialog dialog = DeleteDialog.getInstance(item);
		dialog.setCallback(viewController);
		dialog.show(getChildFragmentManager(), "dialog.delete.prof");
	}
	
	@Override
	public void onRefresh ()
	{
		// If a list request is already waiting, the controller does not send another.
		viewController.refresh();
	}
}
