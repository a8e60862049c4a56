/*
 * Detail screen for one grade. getInstance packs a required Calificacion and, when exactly four
 * are given, transition names into the arguments; onCreateView reads them back before inflating.
 * initViews then binds the header, grade code, subject, provisional badge and the label/value list
 * from UtilCalificacion, and colours them by pass or fail. setupExportButton builds a calendar
 * event for a provisional review and, when one exists, wires a floating button that sends it to
 * the calendar and shows it after a short delay.
 */
package org.dratalia.mobile.samov.detail;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Map;

import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.UtilCalificacion;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.sigmacore.calendar.CalendarEvent;
import org.dratalia.mobile.sigmacore.calendar.UtilCoreCalendar;
import org.dratalia.mobile.sigmacore.tools.PairAdapter;

public class SamovDetailFragment extends Fragment {

    /**
     * Argument keys that getInstance writes and onCreateView reads.
     */
    public static final String ARGS_CALIFICACION = "samov.detail.calificacion";
    public static final String ARGS_TRANSITIONS = "samov.detail.transitions";

    /**
     * Comes from the arguments in onCreateView and must be set before initViews, which reads it
     * straight away.
     */
    private Calificacion calificacion;

    /**
     * Null unless getInstance received exactly four names.
     */
    private String[] transitionNames;
    private TextView notaText;
    private TextView asignaturaText;
    private View provisionalView;
    private PairAdapter pairAdapter;

    private void initViews(View root) {
        notaText = root.findViewById(R.id.samov_detail_nota);
        asignaturaText = root.findViewById(R.id.samov_detail_asignatura);
        provisionalView = root.findViewById(R.id.samov_detail_provisional);
        cabeceraView = root.findViewById(R.id.samov_detail_grupo_cabecera);
        // Runs before the rest of the binding but needs only calificacion, which is already set.
        setupExportButton(root);

        cabeceraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header behaves like the back button.
                getActivity().onBackPressed();
            }
        });

        RecyclerView detailList = root.findViewById(R.id.samov_detail_list);
        detailList.setLayoutManager(new LinearLayoutManager(getContext()));
        pairAdapter = new PairAdapter(R.layout.samov_master_detail, R.id.samov_pair_master, R.id.samov_pair_detail);
        detailList.setAdapter(pairAdapter);


        // The order is header, grade, subject, badge, and it must match the order of the names the
        // caller gave the shared views on the previous screen.
        if(transitionNames != null) {
            ViewCompat.setTransitionName(cabeceraView, transitionNames[0]);
            ViewCompat.setTransitionName(notaText, transitionNames[1]);
            ViewCompat.setTransitionName(asignaturaText, transitionNames[2]);
            ViewCompat.setTransitionName(provisionalView, transitionNames[3]);
        }

        notaText.setText(calificacion.getCodCalificacion());
        asignaturaText.setText(calificacion.getAsignatura());
        provisionalView.setVisibility(calificacion.isProvisional() ? View.VISIBLE : View.GONE);

        pairAdapter.setValues(UtilCalificacion.asValues(getContext(), calificacion));

        // One colour, chosen by whether the grade was passed, tints the grade text, its background
        // and the subject text.
        int bgNota = calificacion.isSuperada() ? R.color.colorBGNotaSuperada : R.color.colorBGNotaNoSuperada;
        int colorBGNotaSuperada = ContextCompat.getColor(getContext(), bgNota);
        notaText.setTextColor(colorBGNotaSuperada);
        ViewCompat.setBackgroundTintList(notaText, ColorStateList.valueOf(colorBGNotaSuperada));
        asignaturaText.setTextColor(colorBGNotaSuperada);

    }

    private void setupExportButton(View root) {
        final CalendarEvent event = UtilCalificacion.parseAsEvent(root.getContext(), this.calificacion);
        // With no event, the button gets no listener and is not shown here.
        if(event != null) {
            final FloatingActionButton actionButton = root.findViewById(R.id.samov_detail_export);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilCoreCalendar.sendToCalendar(v.getContext(), event);
                }
            });

            // The button appears 500 ms after the view is built, posted through the root view.
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionButton.show();
                }
            },500);
        }
    }

    /**
     * Assigned in initViews together with the other views.
     */
    private View cabeceraView;

    public static Fragment getInstance(Map<String, String> data) {
        return null;
    }

    public static SamovDetailFragment getInstance(Calificacion target, String... transitionNames) {
        // A null grade fails here at creation instead of later, when the screen is drawn.
        if(target == null) {
            throw new NullPointerException("target may not be null");
        }

        Bundle bundle = new Bundle();
        SamovDetailFragment samovDetailFragment = new SamovDetailFragment();
        bundle.putSerializable(ARGS_CALIFICACION, target);
        // Any count other than four, including a null array, is logged as an error, and the screen
        // then opens without shared transitions.
        if(transitionNames != null && transitionNames.length == 4) {
            bundle.putStringArray(ARGS_TRANSITIONS, transitionNames);
        } else {
            Log.e("SamovDetailFragment", "getInstance: invalid transition names " );
        }

        samovDetailFragment.setArguments(bundle);
        return samovDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grade comes back from the Bundle as a Serializable, so the cast relies on
        // getInstance having stored a Calificacion under this key.
        calificacion = (Calificacion) getArguments().getSerializable(ARGS_CALIFICACION);
        transitionNames = getArguments().getStringArray(ARGS_TRANSITIONS);

        View root = inflater.inflate(R.layout.samov_detail_fragment_export, container, false);
        initViews(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
