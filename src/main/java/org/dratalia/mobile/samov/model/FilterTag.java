/*
 * Wraps one filter code as a chip whose visible text is a localized label looked up once, in the
 * constructor, through a fixed switch, and the chip view reads it back through getText. Only the
 * five codes declared on SamovFilter can build a tag, because any other code makes the constructor
 * throw IllegalArgumentException.
 */
package org.dratalia.mobile.samov.model;

import android.content.Context;

import com.plumillonforge.android.chipview.Chip;

import org.dratalia.mobile.samov.R;

public class FilterTag implements Chip {
    private String viewName;
    private String filterCode;

    public FilterTag(Context context, String filterCode) {
        this.filterCode = filterCode;
        viewName = context.getString(getStringResource(filterCode));
    }

    /**
     * Maps each SamovFilter code to its string resource id. Both year tags share the academic-year
     * title label rather than showing the chosen year.
     */
    private int getStringResource(String filterCode){
        switch (filterCode){
            case SamovFilter.FILTER_CODE_PASSED:
                return R.string.samov_incluir_superadas;

            case SamovFilter.FILTER_CODE_NOT_PASSED:
                return R.string.samov_incluir_no_superadas;

            case SamovFilter.FILTER_CODE_FINAL:
                return R.string.samov_incluir_definitivas;

            case SamovFilter.FILTER_CODE_PROVISIONAL:
                return R.string.samov_incluir_provisionales;

            case SamovFilter.FILTER_CODE_YEAR:
                return R.string.samov_titulo_ano_academico;

            default:
                throw new IllegalArgumentException("invalid filter code: " + filterCode);

        }
    }

    @Override
    public String getText() {
        return viewName;
    }

    public String getFilterCode() {
        return filterCode;
    }

    /**
     * Changing the code here does not refresh viewName, which keeps the label resolved in the
     * constructor until setViewName is called.
     */
    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
