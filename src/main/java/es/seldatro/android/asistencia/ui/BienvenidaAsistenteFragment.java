package es.seldatro.android.asistencia.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.IndiceAsistente;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.view.DrawableUtils;

/**
 * Start screen for an attendee: choose in-person or remote attendance and begin reading the code.
 */
public class BienvenidaAsistenteFragment extends Fragment
{
    AsistenciaAutoViewModel mViewModel;
    private Switch          mSwitchAsistenciaRemota;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_bienvenida_asistente, container, false);

        // Recuperar el objeto que conecta la vista con el controlador
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Obtener la referencia al botón de iniciar asistencia
        Button buttonIniciarAsistenciaAlumno = root.findViewById(R.id.id_button_iniciar_asistencia_alumno);

        // Configurar el botón de iniciar asistencia
        configurarBotonIniciarAsistencia(buttonIniciarAsistenciaAlumno);

        // Configurar el indicador de ubicación de alumno
        configurarIndiceAsistente(root);

        // Obtener el switch para admitir asistencia virtual
        mSwitchAsistenciaRemota = root.findViewById(R.id.switch_asistencia_virtual);

        // Configurar el switch de asistencia virtual
        configurarSwitchAsistenciaVirtual(mSwitchAsistenciaRemota);

        // Mostrar la barra de navegación
        ((MainActivity)requireActivity()).mostrarBarraNavegacion();

        // Actualizar las fuentes según configuración
        ((MainActivity)requireActivity()).configFuentesView(root);

        // Devolver la vista configurada
        return root;
    }

    private void configurarIndiceAsistente(View root)
    {
        LinearLayout linearLayoutAsistenteAlumno = root.findViewById(R.id.id_asistente_alumno_1);
        // Indicator pattern passed to IndiceAsistente; only the first position is set.
        int[] colores = new int[]{1, 0, 0};
        IndiceAsistente.configurarIndiceAsistente(linearLayoutAsistenteAlumno, colores);
    }

    /**
     * Same switch rules as the manual register: hidden and off when remote mode is not offered.
     */
    private void configurarSwitchAsistenciaVirtual(Switch switchAsistencia) {

        // Si el servicio no permite elegir el modo de asistencia remota, hay que deshabilitar la misma
        if(mViewModel.esModoAsistenciaNoVisible()) {
            switchAsistencia.setChecked(false);
            switchAsistencia.setVisibility(View.GONE);
            return;
        }

        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{
                android.R.attr.state_checked}};

        int[] thumbColors = new int[]{Color.WHITE, CommonsBase.getResourcesManager().getColorPrimary()};

        int[] trackColors = new int[]{Color.LTGRAY, CommonsBase.getResourcesManager().getColorPrimary()};

        Drawable trackDrawable = DrawableCompat
                .wrap(switchAsistencia.getTrackDrawable());
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, trackColors));

        Drawable thumbDrawable = DrawableCompat
                .wrap(switchAsistencia.getThumbDrawable());
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, thumbColors));
    }

    private void configurarBotonIniciarAsistencia(Button buttonIniciarAsistenciaAlumno)
    {
        try
        {
            buttonIniciarAsistenciaAlumno.setTextColor(Color.WHITE);
            buttonIniciarAsistenciaAlumno.setBackground(DrawableUtils.getDrawableRoundedButton(requireContext()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The remote flag is stored before navigating so the next screen reads the chosen mode.
        buttonIniciarAsistenciaAlumno.setOnClickListener(v ->
        {
            // Recoger el valor del switch que indica si el alumno asiste virtualmente
            boolean alumnoRemoto = mSwitchAsistenciaRemota.isChecked();

            // Almacenar el valor del switch que indica si el alumno asiste virtualmente
            mViewModel.establecerAsistenciaAlumnoRemota(alumnoRemoto);

            // Iniciar la lectura del código de asistencia para registrar al alumno
            if(alumnoRemoto) {

                // Usar el fragmento de lectura de código para asistencia en remoto
                NavController navController = Navigation.findNavController(requireView());
                navController.navigate(R.id.action_navigation_bienvenida_alumno_to_navigation_codigo_asistencia);
            }
            else {

                // Usar el fragmento de lectura de beacons para asistencia presencial
                NavController navController = Navigation.findNavController(requireView());
                navController.navigate(R.id.action_navigation_bienvenida_alumno_to_navigation_lectura_BLE);
            }
        });
    }
}
