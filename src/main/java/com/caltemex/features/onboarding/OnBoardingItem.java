/*
 * Holds the title, description and image of one onboarding page; the pager adapter builds one per
 * configured id from resources, and each page fragment reads it to fill its views.
 */
package com.caltemex.features.onboarding;

import android.graphics.drawable.Drawable;

public class OnBoardingItem {
    private String title;
    private String description;
    private Drawable image;

    public OnBoardingItem(String title, String description, Drawable image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
