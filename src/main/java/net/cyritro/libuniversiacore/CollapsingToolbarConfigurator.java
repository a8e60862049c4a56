/*
 * Wires a screen's toolbar and collapsing header in one call. The toolbar becomes the activity's
 * action bar, the title goes to the collapsing layout and the fonts are loaded with a fallback. An
 * offset listener is added to the app bar; it maps how far the bar has collapsed onto the picture,
 * then forwards each offset to the caller's own listener. Each call adds another listener, so
 * calling it twice for the same app bar runs both.
 */
package net.cyritro.libuniversiacore;

import android.graphics.Typeface;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Sets up a screen's collapsing header: the toolbar as action bar (with the back arrow when asked),
 * the title in its expanded and collapsed fonts, and the curved header picture, which shrinks
 * (SCALE_MODE) or fades (ALPHA_MODE) as the header collapses and is gone once the header has
 * collapsed past the given percentage.
 */
public class CollapsingToolbarConfigurator {

    public enum ToolbarAnimationMode {
        SCALE_MODE,
        ALPHA_MODE
    }

    private CollapsingToolbarConfigurator() {
    }

    public static void setupToolbar(AppCompatActivity activity, CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar,
                                    Toolbar toolbar, ImageView curvedImage, String title, float hidePercentage,
                                    int expandedFont, int collapsedFont, AppBarLayout.OnOffsetChangedListener offsetListener,
                                    boolean showBack) {
        // Defaults to SCALE_MODE.
        setupToolbar(activity, collapsingToolbar, appBar, toolbar, curvedImage, title, hidePercentage, expandedFont,
                collapsedFont, offsetListener, showBack, ToolbarAnimationMode.SCALE_MODE);
    }

    public static void setupToolbar(AppCompatActivity activity, CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar,
                                    Toolbar toolbar, ImageView curvedImage, String title, float hidePercentage,
                                    int expandedFont, int collapsedFont, AppBarLayout.OnOffsetChangedListener offsetListener,
                                    boolean showBack, ToolbarAnimationMode mode) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            actionBar.setDisplayShowHomeEnabled(showBack);
            // The action bar title is blanked so that only the collapsing layout's title is drawn.
            actionBar.setTitle("");
        }
        if (showBack) {
            // The arrow triggers the activity's normal back handling.
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
        collapsingToolbar.setTitle(title);
        Typeface expanded = font(activity, expandedFont);
        Typeface collapsed = font(activity, collapsedFont);
        // A font that failed to load is skipped, which keeps the layout's default typeface.
        if (expanded != null) {
            collapsingToolbar.setExpandedTitleTypeface(expanded);
        }
        if (collapsed != null) {
            collapsingToolbar.setCollapsedTitleTypeface(collapsed);
        }
        // The cast picks the OnOffsetChangedListener overload, since a bare lambda matches both
        // listener types.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, verticalOffset) -> {
            int range = bar.getTotalScrollRange();
            // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed. A
            // range of 0 means nothing can collapse and counts as expanded. E.g. range 300 and
            // offset -150 give 0.5.
            float collapsedFraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
            if (curvedImage != null) {
                // hidePercentage is on a 0..100 scale. With 60, a bar 0.5 collapsed shows 0.5, but
                // at 0.6 collapsed the value drops to 0 at once. A value of 0 hides the picture
                // even when fully expanded.
                float shown = collapsedFraction * 100f >= hidePercentage ? 0f : 1f - collapsedFraction;
                if (mode == ToolbarAnimationMode.ALPHA_MODE) {
                    curvedImage.setAlpha(shown);
                } else {
                    curvedImage.setScaleY(shown);
                    // With the pivot at the bottom edge, the picture shrinks toward that edge
                    // instead of toward its centre.
                    curvedImage.setPivotY(curvedImage.getHeight());
                }
            }
            if (offsetListener != null) {
                offsetListener.onOffsetChanged(bar, verticalOffset);
            }
        });
    }

    /**
     * ResourcesCompat.getFont throws Resources.NotFoundException for a bad id; that becomes null
     * here, and getFont may also return null itself.
     */
    private static Typeface font(AppCompatActivity activity, int fontRes) {
        try {
            return ResourcesCompat.getFont(activity, fontRes);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
