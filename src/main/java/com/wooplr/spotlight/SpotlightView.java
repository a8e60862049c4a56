/*
 * Draws a dimming mask over an activity's whole window, cuts a hole over one target view, places
 * the heading block above or below that hole, and turns taps into dismissal plus listener calls.
 * Subclasses supply only drawHole. Builders fill the protected fields, call applyTexts and then
 * show, which adds the view to the decor view. Drawing goes through an offscreen bitmap translated
 * to window coordinates, so drawHole and Target share one coordinate space.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.R;
import com.wooplr.spotlight.target.Target;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * A full-window overlay that darkens the activity except a hole over the target view, with a heading, a sub heading
 * and a skip button ({@code R.id.skipSpotlightBtn}). A tap on the overlay dismisses it and tells the listener
 * (onUserClicked), the skip button tells onUserSkip. The shape of the hole is the subclass's.
 */
public abstract class SpotlightView extends FrameLayout {

    /**
     * Null until a builder sets it; with no target the whole window stays masked and the text
     * block keeps its default position.
     */
    protected Target target;
    protected SpotlightConfig config = new SpotlightConfig();
    protected String usageId;
    protected SpotlightListener listener;
    protected boolean showTargetArc = true;
    /**
     * When false, a dismissed overlay stays attached, and the dismissed flag still blocks any
     * later removal.
     */
    protected boolean dismissAfterShown = true;
    /**
     * Margin in pixels around the target (8dp); the text block sits three paddings away from it.
     */
    protected int padding;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView headingTv;
    private final TextView subHeadingTv;
    private final TextView skipTv;
    private final LinearLayout textBlock;
    private Bitmap bitmap;
    private boolean ready;
    /**
     * Set on the first dismiss and never cleared, so a spotlight is removed at most once.
     */
    private boolean dismissed;

    protected SpotlightView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // CLEAR turns every pixel it touches fully transparent, which is how the hole is cut out
        // of the mask.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dp(2));
        padding = dp(8);

        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        int side = dp(24);
        textBlock.setPadding(side, 0, side, 0);
        headingTv = new TextView(context);
        subHeadingTv = new TextView(context);
        textBlock.addView(headingTv);
        textBlock.addView(subHeadingTv);
        addView(textBlock, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        skipTv = new TextView(context);
        skipTv.setId(R.id.skipSpotlightBtn);
        skipTv.setPadding(side, side, side, side);
        skipTv.setOnClickListener(v -> skip());
        addView(skipTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    protected int dp(int value) {
        // Rounds towards zero, e.g. at density 2.625 8dp is 21 px and 2dp is 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    void applyTexts(CharSequence heading, CharSequence subHeading, Typeface typeface) {
        headingTv.setText(heading);
        headingTv.setTextColor(config.getHeadingTvColor());
        headingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getHeadingTvSize());
        subHeadingTv.setText(subHeading);
        subHeadingTv.setTextColor(config.getSubHeadingTvColor());
        subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSubHeadingTvSize());
        skipTv.setText(config.getSkipTvText());
        skipTv.setTextColor(config.getSkipTvColor());
        skipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSkipTvSize());
        if (typeface != null) {
            headingTv.setTypeface(typeface);
            subHeadingTv.setTypeface(typeface);
            skipTv.setTypeface(typeface);
        }
        arcPaint.setColor(config.getLineAndArcColor());
    }

    /** Draws the hole over the target, in window coordinates. */
    protected abstract void drawHole(Canvas canvas, Paint eraser, Paint arcPaint);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Texts go below the target when it is in the upper half of the window, above it otherwise
        if (target != null && getHeight() > 0) {
            int[] own = new int[2];
            getLocationInWindow(own);
            // Target bounds are window coordinates, so this view's own window position is
            // subtracted to get local ones.
            int targetTop = target.getViewTop() - own[1];
            int targetBottom = target.getViewBottom() - own[1];
            // E.g. height 2000 and padding 21: a target ending at 600 puts the block at 663; a
            // target spanning 1500 to 1600 with a 300-high block puts it at 1500-63-300 = 1137,
            // and never above 0.
            int y = targetBottom < getHeight() / 2 ? targetBottom + padding * 3
                    : Math.max(0, targetTop - padding * 3 - textBlock.getHeight());
            // The block is moved by translation rather than a new layout, offset by its laid-out
            // top so that its final top equals y.
            textBlock.setTranslationY(y - textBlock.getTop());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) return;
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // A reused bitmap still holds the last frame's hole, so it is cleared before the mask is
        // repainted.
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas mask = new Canvas(bitmap);
        mask.drawColor(config.getMaskColor());
        int[] own = new int[2];
        getLocationInWindow(own);
        // Shifts the mask canvas so drawHole can draw at window coordinates taken straight from
        // Target.
        mask.translate(-own[0], -own[1]);
        if (target != null) {
            // A null arc paint tells drawHole to skip the outline.
            drawHole(mask, eraser, showTargetArc ? arcPaint : null);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift counts, and only once ready is set; the click on the target comes
        // before removal and the listener call after it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && ready && config.isDismissOnTouch()) {
            if (config.isPerformClick() && target != null) {
                target.getView().performClick();
            }
            dismiss();
            if (listener != null) listener.onUserClicked(usageId);
        }
        // Every event is consumed, so the activity beneath receives no touches while the overlay
        // is attached.
        return true;
    }

    private void skip() {
        dismiss();
        if (listener != null) listener.onUserSkip(usageId);
    }

    /** Adds the overlay on top of the activity's window. */
    void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.isRevealAnimationEnabled()) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(config.getLineAnimationDuration()).start();
        }
        // Taps are ignored until this posted task runs, one pass of the main message queue after
        // the view is added.
        post(() -> ready = true);
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        // The parent check turns removal into a no-op when the view was never shown.
        if (dismissAfterShown && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Lets a caller accept taps at once instead of waiting for the posted task.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getUsageId() {
        return usageId;
    }
}
