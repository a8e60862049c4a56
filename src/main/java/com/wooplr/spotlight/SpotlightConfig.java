/*
 * Holds the mutable settings that SpotlightView reads: colours, text sizes, and the tap and
 * animation switches, each with a default. Text colours, sizes and the skip label are copied into
 * the views once, when a builder builds its spotlight. The mask colour and the touch flags are
 * read again on every draw and tap, so changing the object later affects only those.
 */
package com.wooplr.spotlight;

/**
 * Look and behaviour of a spotlight: mask and text colours and sizes, the skip button, and whether a tap dismisses it
 * or also clicks the target.
 */
public class SpotlightConfig {

    /**
     * Colours are Android ARGB ints; the mask is painted over the whole window before the hole is
     * erased from it.
     */
    private int maskColor = 0xCC000000;
    /**
     * Colour of the outline drawn around the hole when the target arc is shown.
     */
    private int lineAndArcColor = 0xFFFFFFFF;
    private int headingTvColor = 0xFFFFFFFF;
    /**
     * Text sizes are in scaled pixels (sp), as applyTexts sets them.
     */
    private int headingTvSize = 24;
    private int subHeadingTvColor = 0xFFFFFFFF;
    private int subHeadingTvSize = 16;
    private int skipTvColor = 0xFFFFFFFF;
    private int skipTvSize = 16;
    private String skipTvText = "SKIP";
    /**
     * When false, a tap is still swallowed by the overlay but neither dismisses it nor reaches the
     * listener.
     */
    private boolean dismissOnTouch = true;
    /**
     * Takes effect only together with dismissOnTouch: the target view is clicked just before the
     * overlay is removed.
     */
    private boolean performClick;
    private boolean revealAnimationEnabled = true;
    /**
     * Length in milliseconds of the fade-in used when revealAnimationEnabled is true.
     */
    private long lineAnimationDuration = 300;

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public int getLineAndArcColor() {
        return lineAndArcColor;
    }

    public void setLineAndArcColor(int lineAndArcColor) {
        this.lineAndArcColor = lineAndArcColor;
    }

    public int getHeadingTvColor() {
        return headingTvColor;
    }

    public void setHeadingTvColor(int headingTvColor) {
        this.headingTvColor = headingTvColor;
    }

    public int getHeadingTvSize() {
        return headingTvSize;
    }

    public void setHeadingTvSize(int headingTvSize) {
        this.headingTvSize = headingTvSize;
    }

    public int getSubHeadingTvColor() {
        return subHeadingTvColor;
    }

    public void setSubHeadingTvColor(int subHeadingTvColor) {
        this.subHeadingTvColor = subHeadingTvColor;
    }

    public int getSubHeadingTvSize() {
        return subHeadingTvSize;
    }

    public void setSubHeadingTvSize(int subHeadingTvSize) {
        this.subHeadingTvSize = subHeadingTvSize;
    }

    public int getSkipTvColor() {
        return skipTvColor;
    }

    public void setSkipTvColor(int skipTvColor) {
        this.skipTvColor = skipTvColor;
    }

    public int getSkipTvSize() {
        return skipTvSize;
    }

    public void setSkipTvSize(int skipTvSize) {
        this.skipTvSize = skipTvSize;
    }

    public String getSkipTvText() {
        return skipTvText;
    }

    public void setSkipTvText(String skipTvText) {
        this.skipTvText = skipTvText;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public boolean isPerformClick() {
        return performClick;
    }

    public void setPerformClick(boolean performClick) {
        this.performClick = performClick;
    }

    public boolean isRevealAnimationEnabled() {
        return revealAnimationEnabled;
    }

    public void setRevealAnimationEnabled(boolean revealAnimationEnabled) {
        this.revealAnimationEnabled = revealAnimationEnabled;
    }

    public long getLineAnimationDuration() {
        return lineAnimationDuration;
    }

    public void setLineAnimationDuration(long lineAnimationDuration) {
        this.lineAnimationDuration = lineAnimationDuration;
    }
}
