// Stand-in for the ChipView library (com.github.Plumillon:ChipView, not served by any registry): the members the sigma modules call.
package com.plumillonforge.android.chipview;

/**
 * An item shown as a chip.
 */
public interface Chip {

    String getText();
}
