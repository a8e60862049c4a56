/*
 * Draws a scanning frame on the overlay: everything outside a central square is dimmed with
 * translucent black, and the square's four corners are marked with green strokes. The square is
 * sized from the canvas width alone and centered vertically.
 */
package es.seldatro.android.qractivation.scanner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

/** Graphic that darkens the overlay outside a central scanning frame and draws the frame's corners. */
public class InferenceInfoGraphic extends GraphicOverlay.Graphic {



    public InferenceInfoGraphic(GraphicOverlay overlay) {
        super(overlay);
        postInvalidate();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // The frame spans from one eighth to seven eighths of the width and 6*hueco in height
        // around the vertical center, so it is square; e.g. 1080x1920 gives hueco 135, x from 135
        // to 945 and y from 555 to 1365.
        int hueco = canvas.getWidth() /8;
        canvas.save();
        canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight());
        float frameTop = canvas.getHeight() / 2 - hueco *3;
        float frameBottom = canvas.getHeight() / 2 + hueco *3;
        float frameRight = hueco * 7;
        // DIFFERENCE removes the frame from the clip, so the fill below dims only the area around
        // it.
        canvas.clipRect(hueco, frameTop, frameRight, frameBottom,Region.Op.DIFFERENCE);
        canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint backgdroundPaint = new Paint();
        // Alpha 150 of 255 keeps the camera preview visible through the dimmed area.
        backgdroundPaint.setARGB(150,0,0,0);
        backgdroundPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0,0, canvas.getWidth(), canvas.getHeight(), backgdroundPaint);

        Paint paint = new Paint();
        paint.setARGB(150,0,255,0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.MITER);

        // Same values as frameTop and frameBottom.
        float line1Y = canvas.getHeight() /2 - hueco*3;
        float line2Y = canvas.getHeight() /2 + hueco*3;

        // Each corner is an L of two 100-pixel legs started with moveTo, so no lines join the
        // corners; the segments go top-left, top-right, bottom-right, bottom-left, then the rest
        // of top-left.
        Path path =new Path();
        path.moveTo(hueco,line1Y);
        path.lineTo(hueco+100,line1Y);
        path.moveTo(frameRight-100,line1Y);
        path.lineTo(frameRight,line1Y);
        path.lineTo(frameRight,line1Y+100);


        path.moveTo(frameRight,line2Y-100);
        path.lineTo(frameRight,line2Y);
        path.lineTo(frameRight-100,line2Y);

        path.moveTo(hueco+100,line2Y);
        path.lineTo(hueco,line2Y);
        path.lineTo(hueco,line2Y-100);

        path.moveTo(hueco,line1Y+100);
        path.lineTo(hueco,line1Y);
        // Drawn under the same clip, so the inner half of each 15-pixel stroke, which lies inside
        // the frame, is cut away.
        canvas.drawPath(path,paint);

        // Restores the clip saved above, so later graphics draw on the whole canvas.
        canvas.restore();

    }
}
