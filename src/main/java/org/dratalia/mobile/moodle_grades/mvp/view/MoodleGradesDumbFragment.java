package org.dratalia.mobile.moodle_grades.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import org.dratalia.mobile.moodle_grades.R;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSGrade;

/**
 * Detail screen for one grade and its subgrades; tapping a subgrade that has its own subgrades
 * pushes another instance of this screen.
 */
public class MoodleGradesDumbFragment extends Fragment implements MoodleAdapter.ItemSelectionListener {
	/**
	 * Genera una instancia de MoodleGradesDumbFragment con argumentos
	 * @param grade Nota a visualizar
	 * @param containerId Contenedor para la pantalla
	 * @return MoodleGradesDumbFragment "inflado"
	 */
	static MoodleGradesDumbFragment newInstance(LMSGrade grade, int containerId) {
		MoodleGradesDumbFragment fragment = new MoodleGradesDumbFragment();
		Bundle args = new Bundle();
		// The grade travels in the arguments as a Serializable so it survives fragment recreation.
		args.putSerializable("arg_grade", grade);
		// The container ID is kept so nested details are pushed into the same container.
		args.putInt("arg_container_id", containerId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Extrae los elementos cargando la vista e inicializa el adaptador
	 * @param view Vista de la cual extraer los elementos
	 */
	private void bindViews(View view) {
		TextView courseName = view.findViewById(R.id.grades_fragment_course_name);
		TextView courseGrade = view.findViewById(R.id.grades_fragment_course_grade);
		TextView textRange = view.findViewById(R.id.grades_fragment_range);
		RecyclerView recyclerView = view.findViewById(R.id.grades_fragment_list);
		MoodleAdapter.GradeAdapter adapter = new MoodleAdapter.GradeAdapter(view.getContext());

		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
		recyclerView.setAdapter(adapter);
		adapter.setCallback(this);

		// A missing grade leaves the header blank and the list empty.
		LMSGrade grade = (LMSGrade) getArguments().getSerializable("arg_grade");
		if (grade != null) {
			bindGrade(courseName, courseGrade, textRange, grade);
			// Subgrades may be null; the adapter then shows no rows.
			adapter.setData(grade.getSubgrades());
		}
	}

	/**
	 * Muestra en los TextView correspondientes los valores del LMSGrade
	 * @param courseName Nombre de la nota
	 * @param courseGrade Valor de la nota
	 * @param textRange Rango de notas
	 * @param grade Nota a visualizar
	 */
	private void bindGrade(TextView courseName, TextView courseGrade, TextView textRange, LMSGrade grade) {
		int okColor = ContextCompat.getColor(getContext(), R.color.moodle_grades_ok);
		int koColor = ContextCompat.getColor(getContext(), R.color.moodle_grades_ko);
		int blackColor = ContextCompat.getColor(getContext(), R.color.md_black_1000);
		DecimalFormat gradeFormat = new DecimalFormat(getString(R.string.moodle_grades_grade_format));

		boolean hasGrade = grade.getGrade() != null;
		boolean hasRange = grade.getMin() != null && grade.getMax() != null;

		textRange.setText(!(hasRange && hasGrade) ? null :
				getString(R.string.moodle_grades_range, grade.getMin(), grade.getMax()));

		courseName.setText(grade.getName());
		courseGrade.setText(!hasGrade ? null : gradeFormat.format(grade.getGrade()));

		// Unlike the list rows, a missing grade here falls back to black instead of light gray.
		if (hasGrade)
			courseGrade.setTextColor(grade.isPass() ? okColor : koColor);
		else
			courseGrade.setTextColor(blackColor);
	}

	/**
	 * Inserta el MoodleGradesDumbFragment sobreviniendo al presente
	 * @param grade Asignatura que mostrar
	 * @param manager  correspondiente a la clase que realiza el push
	 * @param containerId de la pantalla en la que se mostrará
	 */
	static void pushDetail(LMSGrade grade, FragmentManager manager, int containerId) {
		// Replaces the current screen and adds it to the back stack, so Back returns to the
		// previous level with the reverse animations.
		manager
			.beginTransaction()
			.setCustomAnimations(
				org.dratalia.mobile.sigmacore.R.anim.right_in,
				org.dratalia.mobile.sigmacore.R.anim.left_out,
				org.dratalia.mobile.sigmacore.R.anim.left_in,
				org.dratalia.mobile.sigmacore.R.anim.right_out)
			.replace(containerId, newInstance(grade, containerId))
			.addToBackStack("grade_fragment")
			.commit();
	}

	/**
	 * Muestra una nota como detalle
	 *
	 * @param grade Nota que se inserta
	 */
	@Override
	public void itemSelected(LMSGrade grade) {
		// Nested details go to the container this screen was created with.
		pushDetail(grade, getActivity().getSupportFragmentManager(), getArguments().getInt("arg_container_id"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.moodle_grades_detail, container, false);

		bindViews(view);
		return view;
	}
}
