/*
 * Edits a non-school event held in the activity-scoped TimetableViewModel. The fragment shows the
 * event's start and end times, info text and weekdays, and writes each edit straight back to the
 * view model. Tapping either time field opens two time pickers in turn, start then end, and only
 * the end picker sends both times. Saving starts from the toolbar, and the view model answers
 * through one-shot Evento values: a toast for a disallowed or overlapping time, or navigation to
 * the timetable when a changed Suceso is published.
 */
package es.seldatro.android.asistencia.ui.suceso;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.commons.utils.livedata.Evento;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pantalla para la gestión de un evento no escolar.
 */
public class SucesoFragment extends Fragment {

    private EditText mEditTextHoraInicio;
    private EditText mEditTextHoraFin;
    private EditText mEditTextInfo;

    /**
     * One checkbox per weekday, tied to the letter codes L, M, X, J, V, S and D in both
     * mostrarDiasSemana and setCheckBoxesDiaSemana.
     */
    private CheckBox lunes;
    private CheckBox martes;
    private CheckBox miercoles;
    private CheckBox jueves;
    private CheckBox viernes;
    private CheckBox sabado;
    private CheckBox domingo;

    /**
     * Hora seleccionada de inicio.
     */
    private Date mHoraInicio;

    /**
     * ViewModel.
     */
    private TimetableViewModel mViewModel;

    /**
     * Constructor
     */
    public SucesoFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.suceso_fragment, container, false);

        mEditTextHoraInicio = root.findViewById(R.id.id_et_hora_inicio_suceso);
        mEditTextHoraInicio.setOnClickListener(v -> mostrarDialogoCambioHoraInicial());
        mEditTextHoraFin = root.findViewById(R.id.id_et_hora_fin_suceso);
        // Both time fields open the start-time picker, because the end time is always chosen right
        // after the start in the same sequence.
        mEditTextHoraFin.setOnClickListener(v -> mostrarDialogoCambioHoraInicial());
        mEditTextInfo = root.findViewById(R.id.id_et_info_suceso);

        lunes = root.findViewById(R.id.checkBoxSucesoLunes);
        martes = root.findViewById(R.id.checkBoxSucesoMartes);
        miercoles = root.findViewById(R.id.checkBoxSucesoMiercoles);
        jueves = root.findViewById(R.id.checkBoxSucesoJueves);
        viernes = root.findViewById(R.id.checkBoxSucesoViernes);
        sabado = root.findViewById(R.id.checkBoxSucesoSabado);
        domingo = root.findViewById(R.id.checkBoxSucesoDomingo);

        // Needed so that onCreateOptionsMenu runs and adds the save action.
        setHasOptionsMenu(true);

        ((MainActivity) requireActivity()).configFuentesView(root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Para gestionar el Fragment, se utiliza el viewModel para el timetable
        mViewModel = new ViewModelProvider(requireActivity()).get(TimetableViewModel.class);

        // Whenever the view model publishes a Suceso, only the two time fields are repainted; the
        // info text and weekdays are filled once, further down.
        mViewModel
                .getSucesoObservable()
                .observe(getViewLifecycleOwner(), this::mostrarSuceso);

        mViewModel.getAvisosUI().observe(getViewLifecycleOwner(), (Evento<TimetableViewModel.EstadoAvisos> evento) -> {
            // An already processed Evento returns null here, so a warning that LiveData delivers
            // again, for example when the view is recreated, is not shown twice.
            TimetableViewModel.EstadoAvisos avisoMostrar = evento.getContenidoSiEventoNoProcesado();
            if (avisoMostrar != null) {
                if (avisoMostrar == TimetableViewModel.EstadoAvisos.HORA_INCORRECTA) {
                    Toast.makeText(
                            getContext(),
                            R.string.selected_time_not_allowed_error,
                            Toast.LENGTH_LONG).show();
                } else if (avisoMostrar == TimetableViewModel.EstadoAvisos.COLISION_HORARIOS) {

                    // The name of the colliding activity is read from the view model when the
                    // toast is built, and is appended in single quotes.
                    String mensajeError = getString(R.string.text_overlapping_time_error) + " '" + mViewModel.getNombreActividadColision() + "'";
                    Toast.makeText(getContext(), mensajeError, Toast.LENGTH_LONG).show();

                }
            }
        });

        //Cuando acabamos de guardar realizamos el retorno al timetable
        mViewModel.getEventoCambioSucesoObservable().observe(getViewLifecycleOwner(), (Evento<Suceso> evento) -> {
            // Any unprocessed saved suceso returns to the timetable; an already processed
            // event carries null and is ignored.
            if (evento.getContenidoSiEventoNoProcesado() != null) {
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_suceso_to_navigation_timetable);
            }
        });


        // The info text and weekdays are filled before any listener is attached. These first
        // setText and setChecked calls therefore neither write back into the view model nor run
        // the last-day check.
        mEditTextInfo.setText(mViewModel.getInfoSuceso());
        mostrarDiasSemana(mViewModel.getDiasSemana());

        mEditTextInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke pushes the whole current text, so the view model already holds
                // the latest info text before save is pressed.
                mViewModel.setInfoSuceso(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All seven checkboxes share one listener, which rebuilds the full list from every
        // checkbox rather than toggling only the day that changed.
        lunes.setOnCheckedChangeListener(mDiaSemanaListener);
        martes.setOnCheckedChangeListener(mDiaSemanaListener);
        miercoles.setOnCheckedChangeListener(mDiaSemanaListener);
        jueves.setOnCheckedChangeListener(mDiaSemanaListener);
        viernes.setOnCheckedChangeListener(mDiaSemanaListener);
        sabado.setOnCheckedChangeListener(mDiaSemanaListener);
        domingo.setOnCheckedChangeListener(mDiaSemanaListener);


        ((MainActivity) requireActivity()).setMenuToolbarTextColor(requireContext(),R.id.action_guardar_suceso, R.color.black);
    }



    /**
     * Muestra el evento.
     *
     * @param suceso evento.
     */
    private void mostrarSuceso(Suceso suceso) {

        // Shows 24-hour time only, so 9:05 appears as "09:05" and the date part of the Date is
        // ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        mEditTextHoraInicio.setText(sdf.format(suceso.getHoraInicio()));
        mEditTextHoraFin.setText(sdf.format(suceso.getHoraFin()));
    }


    /**
     * Muestra el diálogo de selección para el cambio de la hora de inicio.
     */
    private void mostrarDialogoCambioHoraInicial() {
        Suceso suceso = mViewModel.getSuceso();
        // Mostrar el diálogo para seleccionar la hora de inicio del evento no escolar
        TimePickerFragment tpf = TimePickerFragment.newInstance(
                (view, hourOfDay, minute) -> {
                    // The chosen start is only kept in mHoraInicio. If the end picker is then
                    // dismissed, the view model keeps its old start. obtenerHora puts the time on
                    // the epoch day, so start and end compare by time of day alone.
                    mHoraInicio = TimePickerFragment.obtenerHora(hourOfDay, minute);
                    mostrarDialogoCambioHoraFinal();
                },
                suceso.getHoraInicio()
        );
        tpf.establecerTitulo(R.string.text_titulo_hora_inicio_suceso);
        tpf.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Muestra el diálogo de selección para el cambio de la hora de final.
     */
    private void mostrarDialogoCambioHoraFinal() {
        Suceso suceso = mViewModel.getSuceso();
        // Mostrar el diálogo para seleccionar la de final del evento no escolar
        TimePickerFragment tpf = TimePickerFragment.newInstance(
                (view, hourOfDay, minute) -> {
                    Date horaFin = TimePickerFragment.obtenerHora(hourOfDay, minute);
                    // Start and end are sent together so the view model can check them as a pair;
                    // any rejection comes back through getAvisosUI rather than as a return value.
                    mViewModel.setHoraInicioFin(mHoraInicio, horaFin);
                },
                suceso.getHoraFin()
        );
        tpf.establecerTitulo(R.string.text_titulo_hora_fin_suceso);
        tpf.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }

    private void mostrarDiasSemana(List<String> diasSemana) {
        // Membership decides each box; for example ["L", "X"] checks only Monday and Wednesday,
        // and unknown codes are ignored.
        lunes.setChecked(diasSemana.contains("L"));
        martes.setChecked(diasSemana.contains("M"));
        miercoles.setChecked(diasSemana.contains("X"));
        jueves.setChecked(diasSemana.contains("J"));
        viernes.setChecked(diasSemana.contains("V"));
        sabado.setChecked(diasSemana.contains("S"));
        domingo.setChecked(diasSemana.contains("D"));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.aceptar_app_bar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean retorno = false;
        switch (item.getItemId()) {
            case R.id.action_guardar_suceso:
                // The save result is not returned here. It arrives through the warning and
                // change-event observers registered in onActivityCreated.
                mViewModel.guardarSuceso();
                retorno = true;
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onActivityCreated
     * attaches it to the checkboxes.
     */
    private CompoundButton.OnCheckedChangeListener mDiaSemanaListener =
            (buttonView, isChecked) -> setCheckBoxesDiaSemana(buttonView, isChecked);


    /**
     * método asociado a los checkboxes de los días de la semana.
     * si se selecciona una fecha -> añadirla al listado
     * si se borra una fecha -> chequear que haya al menos un día
     * en el listado.
     *
     * @param buttonView checkbox afectado
     * @param isChecked  si está seleccionado o no
     */
    private void setCheckBoxesDiaSemana(CompoundButton buttonView, boolean isChecked) {
        // extraer el listado de días a mostar (leer los checkbox)
        // establecer el nuevo listado de días a mostrar
        ArrayList<String> laborablesVM = new ArrayList<>();
        if (lunes.isChecked()) laborablesVM.add("L");
        if (martes.isChecked()) laborablesVM.add("M");
        if (miercoles.isChecked()) laborablesVM.add("X");
        if (jueves.isChecked()) laborablesVM.add("J");
        if (viernes.isChecked()) laborablesVM.add("V");
        if (sabado.isChecked()) laborablesVM.add("S");
        if (domingo.isChecked()) laborablesVM.add("D");

        // At least one day must stay checked. For example, if only Monday is checked and the user
        // clears it, the list is empty and isChecked is false, so the box is checked again. That
        // re-check runs this listener once more with isChecked true and the list ["L"], which is
        // then stored unchanged.
        if (!isChecked && laborablesVM.size() == 0) {
            //Si se está intentando desmarcar justo el último día que queda sin opción a desmarcarlo
            buttonView.setChecked(true);
        } else {
            mViewModel.setDiasSemana(laborablesVM);
        }

    }

}
