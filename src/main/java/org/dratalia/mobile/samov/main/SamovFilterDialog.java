/*
 * Lets the user edit a SamovFilter in a dialog: sort field and direction, passed and provisional
 * criteria, and academic year. The filter travels in the fragment arguments from newInstance and
 * is read back in onCreateDialog, where refreshViews sets the radio buttons and spinner from it.
 * saveSelectionToFilter does the reverse, writing the widgets back into the same filter object. It
 * runs on dismiss, just before the callback receives the filter, and also on stop. Spinner
 * position 0 is the "all years" entry, so position i maps to academicYears[i - 1].
 */
package org.dratalia.mobile.samov.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.model.SamovFilter;

public class SamovFilterDialog extends DialogFragment {
    /**
     * Years offered by the filter, in spinner order but shifted by one because position 0 is the
     * "all years" label.
     */
    private List<Integer> academicYears;
    private SamovFilter filter;
    private RadioButton alphabeticalOrderButton;
    private RadioButton ascendingButton;
    private RadioButton bothPassedButton;
    private RadioButton bothProvisionalButton;
    private RadioButton chronoOrderButton;
    private SamovFilterCallback callback;
    private RadioButton descendingButton;
    private RadioButton includeDefinitiveButton;
    private RadioButton includeNotPassedButton;
    private RadioButton includePassedButton;
    private RadioButton includeProvisionalButton;
    private Spinner academicYearSpinner;

    /**
     * Needs the views bound in onCreateDialog. For example, spinner position 2 stores
     * academicYears.get(1). Position 0, or -1 when nothing is selected, stores NO_ACADEMIC_YEAR.
     */
    private void saveSelectionToFilter() {
        int selectedGroup = academicYearSpinner.getSelectedItemPosition();
        filter.setSelectedAcademicYear(selectedGroup <= 0
                ? SamovFilter.NO_ACADEMIC_YEAR
                : academicYears.get(selectedGroup - 1));


        filter.setAscending(ascendingButton.isChecked());

        // Any state other than the chrono button being checked gives name order, so an empty radio
        // group falls back to ORDER_NAME.
        filter.setOrder(!chronoOrderButton.isChecked() ? SamovFilter.ORDER_NAME : SamovFilter.ORDER_DATE);

        // Provisional wins over final, and anything else is STATUS_ALL. The "both" buttons matter
        // only by leaving the other two unchecked, and the passed line below follows the same
        // rule.
        filter.setStatus(includeProvisionalButton.isChecked() ? SamovFilter.STATUS_PROVISIONAL : includeDefinitiveButton.isChecked() ? SamovFilter.STATUS_FINAL : SamovFilter.STATUS_ALL);
        filter.setPassed(includePassedButton.isChecked() ? SamovFilter.PASSED_YES : includeNotPassedButton.isChecked() ? SamovFilter.PASSED_NO : SamovFilter.PASSED_ALL);
    }

    private void bindViews(View view) {
        chronoOrderButton = view.findViewById(R.id.crono);
        alphabeticalOrderButton = view.findViewById(R.id.alfabetico);

        ascendingButton = view.findViewById(R.id.asc);
        descendingButton = view.findViewById(R.id.desc);

        includePassedButton = view.findViewById(R.id.incluir_superadas);
        includeNotPassedButton = view.findViewById(R.id.incluir_no_superadas);
        bothPassedButton = view.findViewById(R.id.ambas_superadas);

        includeProvisionalButton = view.findViewById(R.id.incluir_provisionales);
        includeDefinitiveButton = view.findViewById(R.id.incluir_definitivas);
        bothProvisionalButton = view.findViewById(R.id.ambas_provisionales);

        // Apply only dismisses the dialog. Saving and delivering the filter happen in onDismiss.
        View apply = view.findViewById(R.id.aplicar);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamovFilterDialog.this.dismiss();
            }
        });

        View reset = view.findViewById(R.id.restablecer_filtro);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamovFilterDialog.this.resetFilter();
            }
        });
    }

    /**
     * Resets the shared filter in place and repaints the widgets from it. Nothing reaches the
     * callback until the dialog is dismissed.
     */
    private void resetFilter() {
        filter.reset();
        refreshViews();
    }

    /**
     * Inverse of saveSelectionToFilter: each radio button is checked exactly when its constant
     * matches the filter.
     */
    private void refreshViews() {
        chronoOrderButton.setChecked(filter.getOrder() == SamovFilter.ORDER_DATE);
        alphabeticalOrderButton.setChecked(filter.getOrder() == SamovFilter.ORDER_NAME);

        ascendingButton.setChecked(filter.isAscending());
        descendingButton.setChecked(!filter.isAscending());

        includePassedButton.setChecked(filter.getPassed() == SamovFilter.PASSED_YES);
        includeNotPassedButton.setChecked(filter.getPassed() == SamovFilter.PASSED_NO);
        bothPassedButton.setChecked(filter.getPassed() == SamovFilter.PASSED_ALL);

        includeProvisionalButton.setChecked(filter.getStatus() == SamovFilter.STATUS_PROVISIONAL);
        includeDefinitiveButton.setChecked(filter.getStatus() == SamovFilter.STATUS_FINAL);
        bothProvisionalButton.setChecked(filter.getStatus() == SamovFilter.STATUS_ALL);

        if (filter.getSelectedAcademicYear()==SamovFilter.NO_ACADEMIC_YEAR){
            academicYearSpinner.setSelection(0);
        }else{
            // indexOf gives -1 for a year not in the list, and the +1 turns that into position 0
            // ("all years"). With years [2019, 2020] and 2020 selected, this gives 1 + 1 = 2.
            int pos = academicYears.indexOf(filter.getSelectedAcademicYear())+1;
            academicYearSpinner.setSelection(pos);
        }
    }
    
    /**
     * The filter is stored in the arguments under "filter", so onCreateDialog can read it again
     * when the fragment is recreated.
     */
    public static SamovFilterDialog newInstance(SamovFilter filter){
        Bundle args = new Bundle();
        args.putSerializable("filter", filter);
        SamovFilterDialog dialog = new SamovFilterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        filter = (SamovFilter) getArguments().getSerializable("filter");
        this.academicYears = filter.getAvailableAcademicYears();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated without a parent because the AlertDialog supplies its own container
        // through setView.
        View container = getActivity().getLayoutInflater().inflate(R.layout.samov_filter_dialog, null);

        // Buttons must be bound, and the spinner filled, before refreshViews at the end of this
        // method touches them.
        bindViews(container);

        academicYearSpinner = container.findViewById(R.id.spinner_a_academico);
        List<String> years = new ArrayList<>();
        years.add(getString(R.string.todos_a_academicos));
        for (Integer year : academicYears) {
            // A year of 2020 becomes the label "2020 - 2021".
            years.add(year + " - " + String.valueOf(year+1));
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, years);
        academicYearSpinner.setAdapter(spinnerAdapter);
        refreshViews();

        // Back presses and touches outside do not cancel the dialog, so the user closes it through
        // the apply button.
        builder.setView(container)
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Widgets are copied into the filter before delivery. The callback is cleared after one
        // call, so a repeated dismiss does not deliver the filter twice.
        saveSelectionToFilter();
        if (callback != null) {
            callback.onFilterSelected(filter);
            callback = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the filter in step with the widgets when the dialog leaves the screen without
        // being dismissed.
        saveSelectionToFilter();
    }

    /**
     * The callback is not saved with the fragment, so after recreation the host must set it again.
     */
    public void setCallback(SamovFilterCallback callback) {
        this.callback = callback;
    }

    public interface SamovFilterCallback {
        void onFilterSelected(SamovFilter filterSelected);
    }
}
