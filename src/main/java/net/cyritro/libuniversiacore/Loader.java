/*
 * Full-screen, transparent, non-cancelable dialog that shows a Lottie animation tinted with a
 * chosen color. setLoaderColor must be called before the dialog is first shown, because onCreate
 * applies the tint only once. Pressing back closes the dialog and, 200 ms later, passes the back
 * press on to the owning Activity.
 */
package net.cyritro.libuniversiacore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

public class Loader extends Dialog {

    private Activity activity;
    private int mColorLoader;

    public Loader(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setLoaderColor(int mColorLoader) {
        this.mColorLoader = mColorLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_loader);
        LottieAnimationView imgLoader = findViewById(R.id.imgLoader);
        imgLoader.setColorFilter(mColorLoader);
        // With cancellation off, back does not close the dialog by itself; the key listener set
        // below handles it.
        setCancelable(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        this.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                new Handler().postDelayed(() -> activity.onBackPressed(), 200);
            }
            // Returning true consumes every key event, not only back, so no key reaches the
            // dialog's default handling.
            return true;
        });

    }
}
