/*
 * Keeps three colour resource ids given by the host and returns them through getters. The values
 * are set once in the constructor and never change afterwards.
 */
package net.cyritro.dyndirectory;

/**
 * Holds the host's colour resource ids that the directory screens are painted with.
 */
public final class DirColourResources {

    /**
     * The constructor boxes its int arguments into these fields, so none of the three getters can
     * return null.
     */
    private Integer colorPrimary;
    private Integer colorPrimaryStatus;
    private Integer colorPrimaryDark;

    public DirColourResources(int colorPrimary, int colorPrimaryStatus, int colorPrimaryDark) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryStatus = colorPrimaryStatus;
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public Integer getColorPrimary() {
        return colorPrimary;
    }

    public Integer getColorPrimaryStatus() {
        return colorPrimaryStatus;
    }

    public Integer getColorPrimaryDark() {
        return colorPrimaryDark;
    }
}
