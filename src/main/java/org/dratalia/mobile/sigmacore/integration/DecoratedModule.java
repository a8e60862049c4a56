package org.dratalia.mobile.sigmacore.integration;

/**
 * Module defined with decoration data.
 */
public interface DecoratedModule {
    /**
     * Module theme color.
     * @return the color
     */
    int getColor();

    /**
     * Module image to be used in the banner screen.
     * @return the image
     */
    int getBannerImage();

}
