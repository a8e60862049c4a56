/*
 * Shows one day's list of topics or attendance events and lets the user move between days, pin a
 * row, or act on it through buttons revealed by swiping. The activity-scoped
 * AsistenciaAutoViewModel supplies the date and the list as LiveData, and onCreateView binds them
 * to the header text and to TopicAdapter. Each row button looks up its SucesoDiarioItem by adapter
 * position, passes it to an activity-scoped view model, and navigates to another screen. The first
 * load starts in onActivityCreated and depends on the user type. onDestroyView releases the swipe
 * machinery and drops every view reference.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AsistenciaAutoFragment extends Fragment {
	private static final String TAG = "AsistenciaUI";
    /**
     * Created in onCreateView before the arrows are configured, because
     * configurarFlechasDeConsultaDiaria and onActivityCreated read the user type from it.
     */
    private AsistenciaAutoViewModel mViewModel;
	private RecyclerView recyclerViewTopics;
	private LinearLayoutManager mLayoutManagerTopics;
	private TopicAdapter mTopicAdapter;
	private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
	private RecyclerViewSwipeManager swipeManager;
	/**
	 * Swipe wrapper around mTopicAdapter, and the adapter actually set on the RecyclerView; it
	 * must be released with WrapperAdapterUtils in onDestroyView.
	 */
	private RecyclerView.Adapter mWrappedAdapter;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_auto, container, false);
		TextView textView = root.findViewById(R.id.textViewFecha);

		ViewModelFactory factory =
				ViewModelFactory.getInstance(requireActivity().getApplication());
		mViewModel =
				new ViewModelProvider(requireActivity(), factory).get(AsistenciaAutoViewModel.class);

		// The header follows the device locale, so a Spanish device shows something like "lunes, 3
		// de marzo".
		mViewModel.obtenerFechaAsistencia().observe(getViewLifecycleOwner(),
				date -> textView.setText(new SimpleDateFormat("EEEE, d 'de' MMMM", Locale.getDefault()).format(date)));


		// This observer is registered before configRecyclerView creates mTopicAdapter. That order
		// works because LiveData only delivers once the view lifecycle reaches STARTED, which is
		// after onCreateView returns.
		mViewModel.obtenerActividadesDia().observe(getViewLifecycleOwner(),
				resource -> actualizarListaSucesosDelDia(resource));

		configurarFlechasDeConsultaDiaria(root);
		configRecyclerView(root);

		ImageView buttonCalendar = root.findViewById(R.id.imageViewCalendarAttendance);
		buttonCalendar.setOnClickListener(v ->
				Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_calendario));

		((MainActivity) requireActivity()).mostrarBarraNavegacion();
		((MainActivity) requireActivity()).configFuentesView(root);
		return root;
	}

	/**
	 * The list is replaced whenever data is present, even while LOADING or ERROR, so cached rows
	 * can show under the progress or error message. Each update scrolls back to the top.
	 */
	private void actualizarListaSucesosDelDia(Resource<List<SucesoDiarioItem>> resource) {
		if (resource.data != null) {
			mTopicAdapter.establecerTopics(resource.data);
			recyclerViewTopics.scrollToPosition(0);
		}
		// The status only drives the activity's modal message; any status not listed leaves it as
		// it is.
		switch (resource.status) {
			case SUCCESS:
				((MainActivity) requireActivity()).ocultarMensajeModal();
				break;
			case LOADING:
				((MainActivity) requireActivity()).mostrarMensajeProgreso(R.string.text_rotulo_espera);
				break;
			case ERROR:
				((MainActivity) requireActivity()).mostrarMensajeError(resource.message);
				break;
		}
	}

	private void configurarFlechasDeConsultaDiaria(View view) {
		// The user type is read once and captured by both listeners, so a later change is not seen
		// until the view is recreated.
		final TipoUsuario usuario = mViewModel.obtenerTipoUsuarioDeApp();
		ImageView imageViewAtrasar = view.findViewById(R.id.imageViewAtrasarDia);
		imageViewAtrasar.setOnClickListener(v -> {
			// Organizers step through topics; every other user type steps through the student's
			// attendance records.
			if (usuario == TipoUsuario.USUARIO_ORGANIZADOR) {
				mViewModel.solicitarTopicsDiaAnterior();
			} else {
				mViewModel.solicitarAsistenciasEstudianteDiaAnterior();
			}
		});

		ImageView imageAdelantarView = view.findViewById(R.id.imageViewAdelantarDia);
		imageAdelantarView.setOnClickListener(v -> {
			if (usuario == TipoUsuario.USUARIO_ORGANIZADOR) {
				mViewModel.solicitarTopicsDiaSiguiente();
			} else {
				mViewModel.solicitarAsistenciasEstudianteDiaSiguiente();
			}
		});
	}

	/**
	 * Configura la lista de sucesos del día con soporte de deslizamiento.
	 *
	 * @param view Vista
	 */
	private void configRecyclerView(@NonNull View view) {
		recyclerViewTopics = view.findViewById(R.id.recyclerViewTopics);
		mLayoutManagerTopics = new LinearLayoutManager(requireContext());
		recyclerViewTopics.setLayoutManager(mLayoutManagerTopics);

		// Blocks vertical scrolling while a swipe animation runs, so a fling cannot move rows
		// mid-animation.
		mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
		mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		mRecyclerViewTouchActionGuardManager.setEnabled(true);

		// swipe manager
		swipeManager = new RecyclerViewSwipeManager();

		mTopicAdapter = new TopicAdapter();
		mTopicAdapter.setEventListener(new TopicAdapter.EventListener() {
			@Override
			public void onItemViewClicked(View v) {
				onSucesoDiarioClick(v);
			}

			@Override
			public void onItemPinned(int position) {
			}

			@Override
			public void onUnderSwipeableViewAsistirClicked(View v) {
				onBotonAsistirClicked(v);
			}

			@Override
			public void onUnderSwipeableViewEditarClicked(View v) {
				onBotonEditarTopicClicked(v);
			}

			@Override
			public void onUnderSwipeableViewReabrirClicked(View v) {
				onBotonReabrirClicked(v);
			}

			@Override
			public void onUnderSwipeableViewConsultarClicked(View v) {
				onBotonConsultarClicked(v);
			}
		});

		mWrappedAdapter = swipeManager.createWrappedAdapter(mTopicAdapter);      // wrap for swiping

		recyclerViewTopics.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
		// RecyclerView offers touches to item listeners in the order they were added, so the guard
		// is attached before the swipe manager to see touches first.
		mRecyclerViewTouchActionGuardManager.attachRecyclerView(recyclerViewTopics);
		swipeManager.attachRecyclerView(recyclerViewTopics);
	}

	/**
	 * Clicks on a view that has no adapter position, such as a row being removed, are ignored. A
	 * swipeable row toggles its pin, a non-swipeable row with a registered attendance opens its
	 * details, and any other row does nothing.
	 */
	private void onSucesoDiarioClick(View view) {
		final int position = recyclerViewTopics.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION) {
			final SucesoDiarioItem sucesoItem = mTopicAdapter.obtenerSucesoDiario(position);
			if (sucesoItem.esDeslizable()) {
				onSucesoDiarioDeslizableClick(position, sucesoItem);
			} else {
				if (sucesoItem.esAsistenciaRegistrada()) {
					mostrarDetallesRegistroAsistencia(sucesoItem.getRegistroAsistencia());
				}
			}
		}
	}

	/**
	 * The view model comes from the activity's store, so the destination screen can get the same
	 * instance with the attendance and origin already set.
	 */
	private void mostrarDetallesRegistroAsistencia(RegistroAsistencia asistencia) {
		AsistenciaResumenViewModel viewModel =
				new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
		viewModel.setAsistencia(asistencia);
		viewModel.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA);
		Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_resumen);
	}

	/**
	 * Pinning first clears the selection on every row, so a newly pinned row is the only one
	 * selected. Only this position is rebound.
	 */
	private void onSucesoDiarioDeslizableClick(int position, @NonNull SucesoDiarioItem item) {
		// toggle pinned state
		if (item.estaEnclavijada()) {
			item.setPinned(false);
		} else {
			mTopicAdapter.eliminarSeleccionTodosItems();
			item.setPinned(true);
		}

		mTopicAdapter.notifyItemChanged(position);
	}

	private void onBotonAsistirClicked(View view) {
		// Like the other handlers, a click at NO_POSITION is ignored.
		final int position = recyclerViewTopics.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION) {
			final SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);
			// The new attendance event is set up with the row's topic and occurrence before
			// navigating, so the next screen finds it already prepared.
			mViewModel.iniciarNuevoEventoAsistencia(item.getActividad(), item.getSuceso());
			Navigation.findNavController(requireView()).navigate(R.id.action_navigation_auto_to_navigation_bienvenida_profesor);
		}
	}

	private void onBotonEditarTopicClicked(View view) {
		final int position = recyclerViewTopics.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION) {
			final SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);
			ViewModelFactory factory = ViewModelFactory.getInstance(requireActivity().getApplication());
			// Uses the shared factory and the activity scope, so the timetable screen receives the
			// topic set here.
			TimetableViewModel viewModel = new ViewModelProvider(requireActivity(), factory)
					.get(TimetableViewModel.class);
			viewModel.establecerTopic(item.getActividad());
			Navigation.findNavController(requireView())
					.navigate(R.id.action_navigation_auto_to_navigation_timetable);
		}
	}

	private void onBotonReabrirClicked(View view) {
		final int position = recyclerViewTopics.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION) {
			final SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);
			// Reopening needs an existing attendance record; rows without one ignore the button.
			if (item.esAsistenciaRegistrada()) {
				RegistroAsistencia registroAsistencia = item.getRegistroAsistencia();
				mViewModel.establecerRegistroAsistenciaAReabrir(registroAsistencia);
				Navigation.findNavController(requireView())
						.navigate(R.id.action_navigation_auto_to_reaperturaEventoFragment);
			}
		}
	}

	private void onBotonConsultarClicked(View view) {
		final int position = recyclerViewTopics.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION) {
			final SucesoDiarioItem item = mTopicAdapter.obtenerSucesoDiario(position);
			if (item.esAsistenciaRegistrada()) {
				mostrarDetallesRegistroAsistencia(item.getRegistroAsistencia());
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mViewModel is already set. Organizers sync with the backend,
		// attendees load their registered attendances, and any other user type triggers no load
		// here.
		final TipoUsuario usuario = mViewModel.obtenerTipoUsuarioDeApp();
		if (usuario == TipoUsuario.USUARIO_ORGANIZADOR) {
			mViewModel.sincronizarConBackend();
		} else if (usuario == TipoUsuario.USUARIO_ASISTENTE) {
			mViewModel.solicitarAsistenciasEstudianteRegistradas();
		}
	}

	@Override
	public void onStop() {
		// Any failure in the view model's stop work is logged and not rethrown, so super.onStop is
		// still reached, as Fragment requires.
		try {
			mViewModel.onStop();
		} catch (Exception e) {
			Log.e(TAG, "Error al finalizar", e);
		}
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Releases happen in this order: managers first, then the adapter is detached from the
		// RecyclerView, then the wrapper chain. Nulling each field stops the fragment from holding
		// the destroyed view while it sits on the back stack.
		if (swipeManager != null) {
			swipeManager.release();
			swipeManager = null;
		}
		if (mRecyclerViewTouchActionGuardManager != null) {
			mRecyclerViewTouchActionGuardManager.release();
			mRecyclerViewTouchActionGuardManager = null;
		}
		if (recyclerViewTopics != null) {
			// The item animator is cleared before the adapter is detached, so no running animation
			// outlives the view.
			recyclerViewTopics.setItemAnimator(null);
			recyclerViewTopics.setAdapter(null);
			recyclerViewTopics = null;
		}
		if (mWrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(mWrappedAdapter);
			mWrappedAdapter = null;
		}
		mTopicAdapter = null;
		mLayoutManagerTopics = null;
		super.onDestroyView();
	}
}
