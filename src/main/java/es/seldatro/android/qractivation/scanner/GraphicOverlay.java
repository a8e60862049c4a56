/*
 * Graphics can be added from analysis callbacks while onDraw runs on the UI thread, so one lock
 * object guards both the graphic list and the image metadata. clear drops every graphic and
 * requests a redraw, but add only appends, so a caller must invalidate after adding.
 * setImageSourceInfo stores the upright image size and the mirroring, which graphics can read back
 * through the getters.
 */
package es.seldatro.android.qractivation.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview: it holds the graphics of the scanner and draws them; it also keeps the
 * size and mirroring of the analysed images so that graphics can be placed over them.
 */
public class GraphicOverlay extends View {

    /** Something drawn on the overlay. */
    public abstract static class Graphic {
        /**
         * Kept so that a graphic can ask its own overlay to redraw without holding a view
         * reference of its own.
         */
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * View.postInvalidate may be called off the UI thread; the redraw then runs later on the
         * UI thread.
         */
        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    /** Size of the analysed images (already rotated upright) and whether they are mirrored. */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isImageFlipped() {
        return isImageFlipped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holding the lock while iterating stops add or clear on another thread from changing the
        // list mid-loop, which would throw ConcurrentModificationException.
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
