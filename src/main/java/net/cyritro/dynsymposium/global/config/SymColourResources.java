/*
 * Holds the host's eight colour resource ids for the symposium screens. All of them are passed to
 * one constructor and read back through getters. The fields are boxed Integers but can never be
 * null, because the constructor takes plain ints. There are no setters, so the set of colours is
 * fixed once the object is built.
 */
package net.cyritro.dynsymposium.global.config;

/**
 * Holds the host's colour resource ids that the symposium screens are painted with.
 */
public final class SymColourResources {

    private Integer colorPrimary;
    private Integer colorPrimaryDark;
    private Integer colorPrimaryGr;
    private Integer colorBgAlpha;
    private Integer tabIndicatorColor;
    private Integer successColor;
    private Integer warningColor;
    private Integer colorErrorColour;

    /**
     * All eight parameters are ints, so passing two of them in the wrong order compiles without
     * complaint and paints the wrong colour. Keep the argument order exactly as declared here.
     */
    public SymColourResources(int colorPrimary, int colorPrimaryDark, int colorPrimaryGr, int colorBgAlpha,
                              int tabIndicatorColor, int successColor, int warningColor, int colorErrorColour) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryDark = colorPrimaryDark;
        this.colorPrimaryGr = colorPrimaryGr;
        this.colorBgAlpha = colorBgAlpha;
        this.tabIndicatorColor = tabIndicatorColor;
        this.successColor = successColor;
        this.warningColor = warningColor;
        this.colorErrorColour = colorErrorColour;
    }

    public Integer getColorPrimary() {
        return colorPrimary;
    }

    public Integer getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public Integer getColorPrimaryGr() {
        return colorPrimaryGr;
    }

    public Integer getColorBgAlpha() {
        return colorBgAlpha;
    }

    public Integer getTabIndicatorColor() {
        return tabIndicatorColor;
    }

    public Integer getSuccessColor() {
        return successColor;
    }

    public Integer getWarningColor() {
        return warningColor;
    }

    public Integer getColorErrorColour() {
        return colorErrorColour;
    }
}
