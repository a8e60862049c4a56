/*
 * Paints a drawable divider after each visible child except the last shown one, laid out
 * vertically or horizontally according to the constructor's orientation. getItemOffsets reserves a
 * strip at each item's bottom or right edge, and onDraw paints the drawable into that strip. Both
 * therefore rely on the same intrinsic size and orientation.
 */
package net.cyritro.dynsymposium.utils.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws dividers between the items of a recycler view
 */

public class SymDividerItemDecorator extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;
    /**
     * Scratch rectangle reused for every child on every draw, so no allocation happens per frame.
     */
    private final Rect decoratedBounds = new Rect();

    public SymDividerItemDecorator(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        //Draw the Divider according to the layout direction being used
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            // Any value other than VERTICAL draws horizontally here, while getItemOffsets reserves
            // no space for unknown values.
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last visible child gets no divider. With zero
        // or one child the loop does not run.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);
            // Adding the translation makes dividers follow items during animations. For example, a
            // bottom of 200 with a 2px divider gives top 198.
            final int bottom = decoratedBounds.bottom
                    + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // Same pattern along the x axis: the divider ends at the child's decorated right edge
            // plus its X translation.
            layoutManager.getDecoratedBoundsWithMargins(child, decoratedBounds);
            final int right = decoratedBounds.right
                    + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //Do not draw the divider if it is the last item in recycler view.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // The space goes below the item, or to its right when horizontal, where onDraw paints
            // the divider. Any other orientation leaves outRect as it was.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
