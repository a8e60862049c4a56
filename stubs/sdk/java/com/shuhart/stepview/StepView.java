// Stand-in for the StepView widget (com.shuhart.stepview, not served by any registry): draws one numbered
// circle per step with its label below, the steps up to the current one filled, the rest outlined.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

    private final List<String> steps = new ArrayList<>();
    private int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Text size is fixed at 12dp, the colours drawn below are fixed, and the attributes are
        // only passed to View, whereas the library's StepView reads its sizes and colours from XML
        // attributes.
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Starts a change of the step labels, applied by {@link State#commit()}. */
    public State getState() {
        return new State();
    }

    /** Moves to the given step (0-based); out-of-range steps are ignored. */
    public void go(int step, boolean animate) {
        // The animate flag is ignored, so the view jumps straight to the step; the library
        // animates the move when the flag is true.
        if (step >= 0 && step < steps.size()) {
            currentStep = step;
            invalidate();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepCount() {
        return steps.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float cell = (float) getWidth() / count;
        float radius = 12 * density;
        float cy = getPaddingTop() + radius + 2 * density;
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            if (i > 0) {
                paint.setColor(i <= currentStep ? Color.rgb(0x00, 0x6E, 0xB8) : Color.LTGRAY);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(cx - cell + radius, cy, cx - radius, cy, paint);
            }
            paint.setStyle(i <= currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i <= currentStep ? Color.rgb(0x00, 0x6E, 0xB8) : Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i <= currentStep ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(i + 1), cx, cy + paint.getTextSize() / 3, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(steps.get(i), cx, cy + radius + paint.getTextSize() + 4 * density, paint);
        }
    }

    /** A pending change of the steps. */
    public class State {
        private final List<String> newSteps = new ArrayList<>();

        public State steps(List<String> labels) {
            newSteps.clear();
            newSteps.addAll(labels);
            return this;
        }

        public void commit() {
            steps.clear();
            steps.addAll(newSteps);
            currentStep = Math.min(currentStep, Math.max(0, steps.size() - 1));
            requestLayout();
            invalidate();
        }
    }
}
