/*
 * Feeds an expandable list with two levels: each group is an Expediente and its children are that
 * record's Calificacion entries, taken from the list passed to setData. Group and child rows are
 * inflated once, then reused through a holder kept in the view's tag, and the two bind methods
 * fill that holder on every call. The count and isEmpty methods treat a null list as empty, while
 * getGroup, getChild and the view methods index the list directly. Expanded groups show extra
 * centre and credit text, and each child's colour, date and label follow the grade's state.
 */
package org.dratalia.mobile.samov;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.List;
import java.util.Locale;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

public class ExpandableSamovAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list itself, not a copy; null until setData is called.
     */
    private List<Expediente> expedientes;

    /**
     * Provisional grades show the revision time under the revision label, and final grades show
     * the grade time under the date label. Whether the grade was passed picks one colour for both
     * the grade text and its background tint.
     */
    private void bindCalificacion(CalificacionHolder holder, Calificacion cal) {
        final Context ctx = holder.root.getContext();

        holder.asignatura.setText(cal.getAsignatura());
        holder.nota.setText(cal.getCodCalificacion());

        holder.fecha.setText(UtilFormat.toDDMMYYYYString(cal.isProvisional() ? cal.getTimeRevision() : cal.getTime(),
                ctx, true));

        holder.fechaTag.setText(ctx.getString(cal.isProvisional() ? R.string.samov_revision : R.string.samov_fecha) +
                ":");
        holder.convocatoria.setText(cal.getConvocatoria());
        holder.provisional.setVisibility(cal.isProvisional() ? View.VISIBLE : View.GONE);

        final int color = ContextCompat.getColor(ctx,
                cal.isSuperada() ? R.color.colorNotaSuperada : R.color.colorNotaNoSuperada);
        holder.nota.setTextColor(color);
        ViewCompat.setBackgroundTintList(holder.nota, ColorStateList.valueOf(color));


        // Names are built from the grade id, so every row's views get distinct names for
        // shared-element transitions. Because rows are recycled, they must be reset on every bind
        // rather than only when the view is inflated.
        ViewCompat.setTransitionName(holder.nota, "nota_" + cal.getIdCalificacion());
        ViewCompat.setTransitionName(holder.asignatura, "estudio_" + cal.getIdCalificacion());
        ViewCompat.setTransitionName(holder.provisional, "provisional_" + cal.getIdCalificacion());
        ViewCompat.setTransitionName(holder.root, "layout_" + cal.getIdCalificacion());
    }

    /**
     * ProgressBar takes ints, so the float credit values are scaled by 100 and truncated, which
     * keeps two decimals. For example, 187.5 passed out of 240 gives progress 18750 of max 24000.
     */
    private void bindExpediente(ExpedienteHolder holder, Expediente exp, boolean expanded) {
        holder.plan.setText(exp.getPlanDescripcion());
        holder.progreso.setMax((int) (exp.getCreditosTotalesPlan() * 100.f));
        // The animated setProgress overload exists only from API 24 (N), so older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.progreso.setProgress((int) (exp.getCreditosSuperados() * 100.f), true);
        else
            holder.progreso.setProgress((int) (exp.getCreditosSuperados() * 100.f));
        holder.progreso.setVisibility(View.VISIBLE);

        // The expanded flag comes from getGroupView. Collapsed rows hide the centre and credit
        // text with GONE, so the views take no space, and their old text is left untouched.
        if (expanded) {
            holder.descripcion.setText(exp.getCentroDescripcion());
            // The format resource receives the passed credits first and the plan total second,
            // formatted in the device's default locale.
            holder.creditos.setText(String.format(Locale.getDefault(),
                    holder.root.getContext().getString(R.string.samov_creditos_formato),
                    exp.getCreditosSuperados(), exp.getCreditosTotalesPlan()));
            holder.descripcion.setVisibility(View.VISIBLE);
            holder.creditos.setVisibility(View.VISIBLE);
        } else {
            holder.descripcion.setVisibility(View.GONE);
            holder.creditos.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getChild(int i, int i1) {
        final Expediente expediente = expedientes.get(i);
        return expediente.getCalificaciones().get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        // Ids are the group index times one million plus the child index. For example, group 2,
        // child 5 gives 2000005. They are distinct only while a group has fewer than 1,000,000
        // children.
        return 1000000 * i + i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        CalificacionHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its holder is
        // stored in the tag. A reused view already carries a holder of the same type.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.samov_row_calificacion, viewGroup,
                    false);
            holder = new CalificacionHolder(view);
            view.setTag(holder);
        } else
            holder = (CalificacionHolder) view.getTag();

        final Expediente expediente = expedientes.get(i);
        final Calificacion cal = expediente.getCalificaciones().get(i1);
        bindCalificacion(holder, cal);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        // Requires each Expediente to have a non-null grade list once data is set.
        return expedientes == null ? 0 : expedientes.get(i).getCalificaciones().size();
    }

    public List<Expediente> getCurrentData() {
        return expedientes;
    }

    @Override
    public Object getGroup(int i) {
        return expedientes.get(i);
    }

    @Override
    public int getGroupCount() {
        return expedientes == null ? 0 : expedientes.size();
    }

    @Override
    public long getGroupId(int i) {
        // The id is the position itself, so it changes whenever the list order changes.
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ExpedienteHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.samov_row_expediente, viewGroup,
                    false);
            holder = new ExpedienteHolder(view);
            view.setTag(holder);
        } else
            holder = (ExpedienteHolder) view.getTag();
        final Expediente exp = expedientes.get(i);
        bindExpediente(holder, exp, b);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions rather than record ids, so they cannot be reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return expedientes == null || expedientes.isEmpty();
    }

    public void setData(List<Expediente> expedientes) {
        this.expedientes = expedientes;
    }

    /**
     * Looks up the child row's views once per inflated row, so binding does not search the tree
     * again.
     */
    private static class CalificacionHolder {
        final View root, provisional;
        final TextView asignatura, nota, fechaTag, fecha, convocatoria;

        CalificacionHolder(View root) {
            this.root = root;
            asignatura = root.findViewById(R.id.row_calificacion_asignatura);
            nota = root.findViewById(R.id.row_calificacion_nota);
            fechaTag = root.findViewById(R.id.row_calificacion_fecha_tag);
            fecha = root.findViewById(R.id.row_calificacion_fecha_dato);
            convocatoria = root.findViewById(R.id.row_calificacion_convocatoria_dato);
            provisional = root.findViewById(R.id.row_calificacion_provisional);
        }
    }

    /**
     * Same role as CalificacionHolder, for the group row.
     */
    private static class ExpedienteHolder {
        final View root;
        final TextView plan, descripcion, creditos;
        final ProgressBar progreso;

        ExpedienteHolder(View root) {
            this.root = root;
            plan = root.findViewById(R.id.row_expediente_plan);
            descripcion = root.findViewById(R.id.row_expediente_descripcion);
            creditos = root.findViewById(R.id.row_expediente_creditos);
            progreso = root.findViewById(R.id.row_expediente_progreso);
        }
    }
}
