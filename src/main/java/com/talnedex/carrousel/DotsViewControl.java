/*
 * Page indicator row that builds one dot ImageView per page and marks the current page by tinting
 * its dot. init inflates the container and creates the dots but does not show them. setActive
 * rebuilds the container's children in order and colours only the chosen dot, so it must run after
 * init. The shadow setters act on the container's background and do nothing until init has run.
 */
package com.talnedex.carrousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DotsViewControl extends LinearLayout {
    /**
     * Dot views in page order, so index i matches the page index passed to setActive.
     */
    List<ImageView> dots = new ArrayList<>();
    /**
     * These are colour resource IDs, not colour values, and ContextCompat.getColor resolves them
     * when they are applied.
     */
    private int disabledDotsColor = android.R.color.darker_gray;
    private int activeDotsColor = android.R.color.holo_red_dark;
    private LinearLayout dotsLayout;
    private int activeIndex=0;

    public DotsViewControl(Context context) {
        super(context);
    }

    public DotsViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsViewControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public DotsViewControl setActiveDotsColor(int activeDotsColor) {
        this.activeDotsColor = activeDotsColor;
        // Reapplies the current index so the new colour shows at once. This needs init to have
        // run, because setActive uses dotsLayout.
        setActive(activeIndex);
        return this;
    }

    /**
     * The value is read only in init, so it affects only dots created by a later init call.
     */
    public void setDisableDotsColor(int disabledDotsColor) {
        this.disabledDotsColor = disabledDotsColor;
    }

    public void setDotsShadow(boolean shadow) {
        // Passing true does nothing; this method can only remove the background.
        if (dotsLayout!=null && !shadow)    {
            dotsLayout.setBackground(null);
        }
    }

    public void setShadowColor(Integer color) {
        if (dotsLayout!=null && dotsLayout.getBackground()!=null && color!=null) {
            // color is a resource ID, resolved to a ColorStateList that tints the existing
            // background.
            dotsLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),color));

        }
    }

    public DotsViewControl init(int count)   {
        LayoutInflater.from(getContext()).inflate(R.layout.dots_layout,this);
        dotsLayout = findViewById(R.id.lyCarruselDots);
        setOrientation(HORIZONTAL);

        // Clearing first stops repeated init calls from piling up old dots; for example, init(3)
        // followed by init(5) leaves five dots.
        dots.clear();
        // The loop starts at 1 and runs count times, so a zero or negative count creates no dots.
        for (int i = 1; i <= count; i++) {
            ImageView dot = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.dot_slide,this,false);
            dot.setColorFilter(ContextCompat.getColor(getContext(),disabledDotsColor));
            dots.add(dot);
        }
        return this;
    }


    public DotsViewControl setActive(int index)   {
        this.activeIndex=index;
        // Every dot is detached and added again on each call, so the container holds exactly the
        // list, in list order.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.size(); i++) {
            // An index outside 0 to size minus 1 leaves every dot untinted.
            if (i == index) {
                dots.get(i).setColorFilter(ContextCompat.getColor(getContext(), activeDotsColor));
            } else {
                // Dots that are not active lose any tint and show the drawable's own colour.
                dots.get(i).setColorFilter(null);
            }
            dotsLayout.addView(dots.get(i),dotsLayout.getChildCount());
        }
        dotsLayout.invalidate();
        return this;
    }

    public void setShadowAlpha(Float shadowAlpha) {
        if (dotsLayout!=null && dotsLayout.getBackground()!=null && shadowAlpha!=null) {

            // This sets the alpha of the whole container, including the dots, not only its
            // background.
            dotsLayout.setAlpha(shadowAlpha);
            dotsLayout.invalidate();
        }
    }

    public void setShadowDrawable(Drawable background) {
        if (dotsLayout!=null) {
            dotsLayout.setBackground(background);
            dotsLayout.invalidate();
        }

    }
}
