/*
 * Compound view that, from every constructor, inflates its loader layout into itself and keeps the
 * Lottie animation view found there for showing or hiding. imgLoader is set only when the inflater
 * is obtained, so showWidgetLoader depends on that inflation having succeeded.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public class LoaderWidgetImageView extends RelativeLayout {

    private LottieAnimationView imgLoader;
    private int mColorRes;

    public LoaderWidgetImageView(Context context) {
        super(context);
        inflateView(context);
    }

    public LoaderWidgetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LoaderWidgetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public LoaderWidgetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }

    public void setColorAnimation(int color){
        mColorRes = color;
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null){
            // attachToRoot true adds the inflated views as children of this RelativeLayout, so
            // findViewById on this view finds imgLoader.
            inflater.inflate(R.layout.custom_loader_widget, this, true);
            imgLoader = findViewById(R.id.imgLoader);
        }else{
            Log.e("LoaderWidgetImageView", "inflateView: Inflater is null");
        }
    }

    public void showWidgetLoader(boolean showLoader){
        // GONE removes the animation from layout entirely, so it takes no space while hidden.
        imgLoader.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

}
