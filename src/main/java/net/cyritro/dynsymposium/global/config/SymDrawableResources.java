/*
 * Holds the host's four drawable resource ids for the symposium screens. They are fixed at
 * construction and read through getters. The boxed fields are never null because the constructor
 * takes ints, and the same-typed parameters must be passed in declared order.
 */
package net.cyritro.dynsymposium.global.config;

/**
 * Holds the host's drawable resource ids that the symposium screens use.
 */
public final class SymDrawableResources {

    private Integer curvedViewLayer;
    private Integer overShadowGradient;
    private Integer btnSelector;
    private Integer bgFlBtn;

    public SymDrawableResources(int curvedViewLayer, int overShadowGradient, int btnSelector, int bgFlBtn) {
        this.curvedViewLayer = curvedViewLayer;
        this.overShadowGradient = overShadowGradient;
        this.btnSelector = btnSelector;
        this.bgFlBtn = bgFlBtn;
    }

    public Integer getCurvedViewLayer() {
        return curvedViewLayer;
    }

    public Integer getOverShadowGradient() {
        return overShadowGradient;
    }

    public Integer getBtnSelector() {
        return btnSelector;
    }

    public Integer getBgFlBtn() {
        return bgFlBtn;
    }
}
