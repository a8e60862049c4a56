/*
 * Read-only node of a grade tree. Each item carries its own grade, range and pass flag, and
 * subgrades lists its children, down to leaves whose list is null or empty. Being Serializable, a
 * node carries its whole subtree with it.
 */
package org.dratalia.mobile.moodle_grades.mvp.model.legacy;

import java.io.Serializable;
import java.util.List;

/**
 * A Moodle grade item: its grade within [min, max], whether it passes, and the items it is made
 * of.
 */
public class LMSGrade implements Serializable {

    private String name;
    /**
     * Boxed, so any of these three may be null and must be checked before unboxing.
     */
    private Double grade;
    private Double min;
    private Double max;
    private boolean pass;
    private List<LMSGrade> subgrades;

    public Double getGrade() {
        return grade;
    }

    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public List<LMSGrade> getSubgrades() {
        return subgrades;
    }

    public boolean isPass() {
        return pass;
    }
}
