/*
 * Holds the grade-list filter and sort settings as plain serializable state: a selected academic
 * year, a sort field and direction, a passed choice and a provisional/final status, each stored as
 * one of the int constants declared here. The string filter codes link tags to this state, since
 * removeFilter maps each code back to the field it clears. reset returns every option to its
 * neutral value, and hasRelevantOptions reports whether any narrowing option is set while ignoring
 * the sort settings.
 */
package org.dratalia.mobile.samov.model;

import java.io.Serializable;
import java.util.List;

public class SamovFilter implements Serializable{

    public static final String FILTER_CODE_PASSED = "filter.passed";
    public static final String FILTER_CODE_NOT_PASSED = "filter.not.passed";
    public static final String FILTER_CODE_FINAL = "filter.final";
    public static final String FILTER_CODE_PROVISIONAL = "filter.provisional";
    public static final String FILTER_CODE_YEAR = "filter.academic_year";

    public static final boolean ASCENDING = true;
    public static final boolean DESCENDING = false;

    public static final int ORDER_DATE = 0;
    public static final int ORDER_NAME = 1;

    /**
     * Zero means no year is selected, and it is the same value hasRelevantOptions compares against
     * as a literal.
     */
    public static final int NO_ACADEMIC_YEAR = 0;

    public static final int PASSED_ALL = 0;
    public static final int PASSED_YES = 1;
    public static final int PASSED_NO = 2;

    public static final int STATUS_ALL = 0;
    public static final int STATUS_PROVISIONAL = 1;
    public static final int STATUS_FINAL = 2;

    private Long id;
    private int selectedAcademicYear;
    private int order;
    private boolean ascending;
    private int passed;
    private int status;
    /**
     * Not part of reset or toString, so the list survives a reset and does not appear in log
     * output.
     */
    private List<Integer> availableAcademicYears;

    public List<Integer> getAvailableAcademicYears() {
        return availableAcademicYears;
    }

    public Long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getPassed() {
        return passed;
    }

    public int getSelectedAcademicYear() {
        return selectedAcademicYear;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True when at least one of year, passed or status narrows the list; order and ascending never
     * count. For example, year 0 with passed PASSED_NO returns true, while year 0, PASSED_ALL and
     * STATUS_ALL sorted by name returns false.
     */
    public boolean hasRelevantOptions(){
        return selectedAcademicYear != 0
                || passed != PASSED_ALL
                || status != STATUS_ALL;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Both passed codes reset the same field, so removing either tag clears the passed choice
     * whichever value was set, and likewise for the two status codes. Any other code throws
     * IllegalArgumentException and leaves the state unchanged.
     */
    public void removeFilter(String filterCode) {
        switch (filterCode) {
            case SamovFilter.FILTER_CODE_PASSED:
            case SamovFilter.FILTER_CODE_NOT_PASSED:
                passed = SamovFilter.PASSED_ALL;
                break;

            case SamovFilter.FILTER_CODE_FINAL:
            case SamovFilter.FILTER_CODE_PROVISIONAL:
                status = SamovFilter.STATUS_ALL;
                break;

            case SamovFilter.FILTER_CODE_YEAR:
                selectedAcademicYear = SamovFilter.NO_ACADEMIC_YEAR;
                break;

            default:
                throw new IllegalArgumentException("invalid filter code: " + filterCode);

        }
    }

    /**
     * Restores the defaults of date order, descending, no year, PASSED_ALL and STATUS_ALL; id and
     * availableAcademicYears are left untouched.
     */
    public void reset(){
        selectedAcademicYear = SamovFilter.NO_ACADEMIC_YEAR;
        status = SamovFilter.STATUS_ALL;
        passed = SamovFilter.PASSED_ALL;
        order = SamovFilter.ORDER_DATE;
        ascending = SamovFilter.DESCENDING;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setAvailableAcademicYears(List<Integer> availableAcademicYears) {
        this.availableAcademicYears = availableAcademicYears;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public void setSelectedAcademicYear(int selectedAcademicYear) {
        this.selectedAcademicYear = selectedAcademicYear;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SamovFilter{" +
                "id='" + id + '\'' +
                ", selectedAcademicYear=" + selectedAcademicYear +
                ", order=" + order +
                ", ascending=" + ascending +
                ", passed=" + passed +
                ", status=" + status +
                '}';
    }
}
