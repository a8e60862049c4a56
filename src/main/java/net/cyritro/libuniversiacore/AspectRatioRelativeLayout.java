/*
 * A RelativeLayout whose height follows its width multiplied by a factor from AspectRatioType.
 * init reads the factor from the relativeAspect XML attribute, or setAspectRatio sets it directly.
 * onMeasure computes the height from the given width and writes both sizes into the layout params
 * before measuring the children. For example, a width of 1000 with the factor 0.52 gives a height
 * of 520.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class AspectRatioRelativeLayout extends RelativeLayout {

    /**
     * This is used when there are no attributes, or when the attribute value has no mapping.
     */
    private AspectRatioType mAspectRatio = AspectRatioType.ASPECT_SQUARE;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public AspectRatioRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AspectRatioRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){

        if(attrs == null){
            return;
        }

        TypedArray attributesArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.AspectRatioRelativeLayout);
        // A missing attribute reads as 0, which maps to the square ratio.
        int aspectRatio = attributesArray.getInt(R.styleable.AspectRatioRelativeLayout_relativeAspect, 0);

        // Only the values 0 to 3 are mapped, so any other value keeps the current ratio.
        // ASPECT_9_12 can only be set through setAspectRatio.
        switch (aspectRatio){
            case 1: { setAspectRatio(AspectRatioType.ASPECT_16_9); break;}
            case 2: { setAspectRatio(AspectRatioType.ASPECT_9_16); break;}
            case 3: { setAspectRatio(AspectRatioType.ASPECT_16_11); break;}
            case 0: { setAspectRatio(AspectRatioType.ASPECT_SQUARE); break;}
        }

        // The TypedArray is recycled once the value has been read.
        attributesArray.recycle();
    }

    /**
     * This only stores the ratio and triggers no new layout, so it takes effect at the next
     * measure.
     */
    public void setAspectRatio(AspectRatioType ratioType){
        mAspectRatio = ratioType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpecify) {
        // The incoming height spec is ignored, and the height comes only from the width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        // The cast truncates the result. For example, 333 times 0.52 is 173.16, which becomes 173.
        int height = (int) (width * mAspectRatio.getValue());
        heightMeasureSpecify = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        // The computed size is written into the layout params so that the parent sees the same
        // width and height.
        getLayoutParams().height = height;
        getLayoutParams().width = width;

        super.onMeasure(widthMeasureSpec, heightMeasureSpecify);
    }

    /**
     * Each value is a height-to-width factor. For example, ASPECT_9_16 at 1.77 makes the height
     * 1.77 times the width.
     */
    public enum AspectRatioType{
        ASPECT_SQUARE (1.0F),
        ASPECT_9_16 (1.77F),
        ASPECT_9_12 (1.25F),
        ASPECT_16_11 (0.62F),
        ASPECT_16_9 (0.52F);

        private float value;

        public float getValue(){
            return this.value;
        }

        AspectRatioType(float val){
            value = val;
        }
    }
}
