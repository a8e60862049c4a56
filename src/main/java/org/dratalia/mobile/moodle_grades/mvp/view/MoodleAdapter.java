package org.dratalia.mobile.moodle_grades.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.dratalia.mobile.moodle_grades.R;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSCourse;
import org.dratalia.mobile.moodle_grades.mvp.model.legacy.LMSGrade;

/**
 * Shared list adapter for grade rows; subclasses only map their item type to an LMSGrade, so every
 * row renders the same way.
 */
public abstract class MoodleAdapter<Type> extends RecyclerView.Adapter<MoodleAdapter.GradeRowHolder> implements View.OnClickListener {
	static private final int gradeRowLayout = R.layout.grade_row;
	/**
	 * Callback diseñada para comunicar que se ha pulsado un item del RecyclerView
	 */
	interface ItemSelectionListener {
		void itemSelected(LMSGrade grade);
	}

	/**
	 * Clase ViewHolder necesaria por la implementación del Adapter para el RecyclerView
	 */
	static class GradeRowHolder extends RecyclerView.ViewHolder {
		final TextView nameView;
		final TextView rangeView;
		final TextView gradeView;
		final View moreMarkView;

		/**
		 * Crea un ViewHolder a partir de una vista inflada
		 *
		 * @param itemView Vista inflada desde cualquier fuente (i.e.: LayoutInflater)
		 */
		GradeRowHolder(View itemView) {
			super(itemView);
			this.nameView = itemView.findViewById(R.id.course_row_name);
			this.rangeView = itemView.findViewById(R.id.course_row_range);
			this.gradeView = itemView.findViewById(R.id.course_row_grade);
			this.moreMarkView = itemView.findViewById(R.id.course_row_more_mark);
		}
	}

	/**
	 * Implementación de MoodleAdapter para instancias de LMSGrade
	 */
	static class GradeAdapter extends MoodleAdapter<LMSGrade> {
		/**
		 * Crea un GradeAdapter a partir del Context
		 *
		 * @param context . Nunca se retiene una instancia del mismo, se ignora después del método
		 */
		public GradeAdapter(Context context) {
			super(context);
		}

		@Override
		protected LMSGrade getGrade(int position) {
			// GradeAdapter holds grades directly.
			return data.get(position);
		}
	}

	/**
	 * Implementación de MoodleAdapter para instancias de LMSCourse
	 */
	static class CourseAdapter extends MoodleAdapter<LMSCourse> {
		/**
		 * Crea un CourseAdapter a partir del Context
		 *
		 * @param context . Nunca se retiene una instancia del mismo, se ignora después del método
		 */
		CourseAdapter(Context context) {
			super(context);
		}

		@Override
		protected LMSGrade getGrade(int position) {
			// A course row shows the grade the course carries, not the course itself.
			return data.get(position).getGrade();
		}
	}

	private final NumberFormat gradeFormat;
	private final int okColor, koColor, lightGrayColor;
	/**
	 * May be null; getItemCount then reports an empty list.
	 */
	protected List<Type> data;
	private ItemSelectionListener callback;

	/**
	 * Devuelve un LMSGrade a partir de la posición de la lista
	 * <p>
	 * Método necesario para lo que las clases hijas, independientemente del tipo genérico que tengan
	 * se puedan traducir a LMSGrade y se pueda tener una clase única con este fin.
	 * Todas las asignaturas son notas, pero no todas las notas son asignaturas.
	 *
	 * @param position Posición de la vista/datos
	 * @return LMSGrade que corresponde a la posición
	 */
	protected abstract LMSGrade getGrade(int position);

	@Override
	public int getItemCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public void onBindViewHolder(final GradeRowHolder holder, int position) {
		// The holder is stored as the tag so onClick can recover the row position from the clicked
		// view.
		holder.itemView.setTag(holder);
		final LMSGrade grade = getGrade(position);
		Context context = holder.itemView.getContext();
		holder.nameView.setText(grade.getName());

		boolean hasGrade = grade.getGrade() != null;
		boolean hasRange = grade.getMin() != null && grade.getMax() != null;

		// The range is shown only when both bounds and a grade exist; otherwise the text is
		// cleared so a recycled row keeps no stale range.
		holder.rangeView.setText(!(hasRange && hasGrade) ? null :
				context.getString(R.string.moodle_grades_range, grade.getMin(), grade.getMax()));
		holder.gradeView.setText(!hasGrade ? null : gradeFormat.format(grade.getGrade()));
		// Gray marks a missing grade, otherwise the color follows the pass state.
		holder.gradeView.setTextColor(
				!hasGrade ? lightGrayColor :
				grade.isPass() ? okColor : koColor);
		boolean hasSubgrades = grade.getSubgrades() != null && !grade.getSubgrades().isEmpty();

		// INVISIBLE rather than GONE keeps the row layout width stable whether or not the marker
		// is shown.
		holder.moreMarkView.setVisibility(hasSubgrades ? View.VISIBLE : View.INVISIBLE);

		// Only rows with subgrades react to taps; onClick still rechecks because the listener is
		// set on every row.
		holder.itemView.setClickable(hasSubgrades);
	}

	@Override
	public void onClick(View view) {
		if (callback != null) {
			GradeRowHolder holder = (GradeRowHolder) view.getTag();
			// Uses the adapter position at click time, since the bound position may have shifted
			// after data changes.
			LMSGrade grade = getGrade(holder.getAdapterPosition());
			if (grade.getSubgrades() != null && !grade.getSubgrades().isEmpty())
				callback.itemSelected(grade);
		}
	}

	@NonNull
	@Override
	public GradeRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(gradeRowLayout, parent, false);

		view.setOnClickListener(this);
		return new GradeRowHolder(view);
	}

	public MoodleAdapter(Context context) {
		super();
		// The grade number pattern comes from a string resource, so it can vary by locale.
		this.gradeFormat = new DecimalFormat(context.getString(R.string.moodle_grades_grade_format));
		this.okColor = ContextCompat.getColor(context, R.color.moodle_grades_ok);
		this.koColor = ContextCompat.getColor(context, R.color.moodle_grades_ko);
		this.lightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
	}

	public void setCallback(ItemSelectionListener callback) {
		this.callback = callback;
	}

	/**
	 * The list is kept by reference and the whole list is redrawn; there is no fine-grained change
	 * notification.
	 */
	public void setData(List<Type> data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
