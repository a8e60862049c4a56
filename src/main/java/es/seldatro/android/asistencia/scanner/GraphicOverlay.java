/*
 * Custom view that keeps a list of graphics and paints them over its own area. Other threads add
 * or clear graphics while the UI thread draws them, so both sides go through one lock; each
 * Graphic keeps its overlay to ask it for a redraw.
 */
package es.seldatro.android.asistencia.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview that holds the graphics of the scanner and draws them.
 */
public class GraphicOverlay extends View {

    /** Something drawn on the overlay. */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * postInvalidate may be called off the UI thread, so a graphic can request a redraw from
         * any thread.
         */
        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Does not redraw by itself; the new graphic shows at the next draw, for instance after
     * postInvalidate.
     */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Drawn in insertion order, so later graphics cover earlier ones.
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
