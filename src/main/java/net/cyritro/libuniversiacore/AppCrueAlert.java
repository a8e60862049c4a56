/*
 * A dialog fragment that shows an alert with an optional title, description, icon and up to three
 * buttons (OK, cancel and custom). Each button appears only when its text is non-null. Values come
 * from the full constructor or from the setters. onSaveInstanceState writes them to the
 * saved-state bundle and onCreateView reads them back, so they survive the fragment being
 * recreated. onCreateView inflates the layout, looks up the views, clears the window background
 * and then calls setupViews, which applies styles, colors, texts and visibility. A click on any
 * visible button dismisses the dialog first and then calls the matching listener method, if a
 * listener is set.
 */
package net.cyritro.libuniversiacore;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Objects;

public class AppCrueAlert extends BaseDialogFragment {

    /** LOG **/
    public static String TAG = "AppCrueAlert";
    /** Texts **/
    private String mTextTitle;
    /**
     * A null text hides its view in setupViews instead of showing an empty one.
     */
    private String mTextDesc;
    private String mBtnTextOk;
    private String mBtnTextCancel;
    private String mBtnTextCustom;

    /**
     * Resource ids. A null style or color leaves the layout's own look unchanged.
     */
    private Integer mStyleTitleRes;
    private Integer mStyleDescRes;
    private Integer mStyleBtnRes;
    private Integer mColorBtnRes;
    private Integer mColorTextsRes;

    /**
     * Drawable resource id. When it is null the icon view is hidden.
     */
    private Integer mIconRes;
    /** Buttons **/
    private Button btnCancel;
    private Button btnOk;
    private Button btnCustom;
    private TextView txtDescription;
    private TextView txtTitle;
    private ImageView iconView;
    /**
     * Creates an alert with the given colors, styles, icon, texts and click callback
     */

    public AppCrueAlert(Integer mColorBtnRes, Integer mColorTextsRes, Integer mStyleTitle, Integer mStyleDescription,
                        Integer mStyleButtons, Integer mIconRes, String textTitle, String textDesc, String btnTextOk,
                        String btnTextCancel, String btnTextCustom, AppCrueAlertListener callback ) {

        // Every argument may be null. A null text hides its view, and a null style or color leaves
        // the default look from the layout.
        this.mColorBtnRes = mColorBtnRes;
        this.mColorTextsRes = mColorTextsRes;
        this.mStyleDescRes = mStyleDescription;
        this.mStyleTitleRes = mStyleTitle;
        this.mStyleBtnRes = mStyleButtons;

        this.mTextTitle = textTitle;
        this.mTextDesc = textDesc;
        this.mBtnTextOk = btnTextOk;
        this.mIconRes = mIconRes;
        this.mBtnTextCancel = btnTextCancel;
        this.mBtnTextCustom = btnTextCustom;

        // The callback may be null. A click then only dismisses the dialog.
        this.mAlertClickCallback = callback;
    }

    /**
     * Listener for click management
     */
    public interface AppCrueAlertListener {
        /**
         * Each method is called only after the dialog has been dismissed.
         */
        void onAccept();
        void onCancel();
        void onCustomButtonClicked();
    }

    private AppCrueAlertListener mAlertClickCallback;

    /**
     * All three buttons share this listener, which branches on the clicked view's id. Each branch
     * dismisses with dismissAllowingStateLoss before calling the listener. The dialog therefore
     * closes even after its state has been saved, and even when no listener is set.
     */
    private OnSafeClickListener mOnSafeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Handle btn CANCEL
            if(v.getId() == R.id.btnCancel) {
                dismissAllowingStateLoss();
                if(mAlertClickCallback != null) {
                    // Triggers the callback
                    mAlertClickCallback.onCancel();
                }
            // Handle btn CUSTOM
            } else if(v.getId() == R.id.btnCustom) {
                dismissAllowingStateLoss();
                if(mAlertClickCallback != null) {
                    // Triggers the callback
                    mAlertClickCallback.onCustomButtonClicked();
                }
                // Handle btn OK
            } else if (v.getId() == R.id.btnOk){
                dismissAllowingStateLoss();
                if(mAlertClickCallback != null) {
                    // Triggers the callback
                    mAlertClickCallback.onAccept();
                }
            }
        }
    };

    /**
     * No-argument constructor used when the system recreates the fragment; texts, styles and icon
     * are then restored from the saved state, while the click callback is not kept.
     */
    public AppCrueAlert() {
    }

    /**
     * Integers are stored with putSerializable, so a null style, color or icon id comes back as
     * null and its view stays hidden or unstyled. Stored as a plain int, a missing value would
     * read back as 0. The keys must match the ones read in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTextTitle", mTextTitle);
        outState.putString("mTextDesc", mTextDesc);
        outState.putString("mBtnTextOk", mBtnTextOk);
        outState.putString("mBtnTextCancel", mBtnTextCancel);
        outState.putString("mBtnTextCustom", mBtnTextCustom);
        outState.putSerializable("mStyleTitleRes", mStyleTitleRes);
        outState.putSerializable("mStyleDescRes", mStyleDescRes);
        outState.putSerializable("mStyleBtnRes", mStyleBtnRes);
        outState.putSerializable("mColorBtnRes", mColorBtnRes);
        outState.putSerializable("mColorTextsRes", mColorTextsRes);
        outState.putSerializable("mIconRes", mIconRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The saved bundle is read only when the fragment is being recreated. On first creation
        // the values from the constructor or setters are used as they are.
        if (savedInstanceState != null) {
            mTextTitle = savedInstanceState.getString("mTextTitle");
            mTextDesc = savedInstanceState.getString("mTextDesc");
            mBtnTextOk = savedInstanceState.getString("mBtnTextOk");
            mBtnTextCancel = savedInstanceState.getString("mBtnTextCancel");
            mBtnTextCustom = savedInstanceState.getString("mBtnTextCustom");
            mStyleTitleRes = (Integer) savedInstanceState.getSerializable("mStyleTitleRes");
            mStyleDescRes = (Integer) savedInstanceState.getSerializable("mStyleDescRes");
            mStyleBtnRes = (Integer) savedInstanceState.getSerializable("mStyleBtnRes");
            mColorBtnRes = (Integer) savedInstanceState.getSerializable("mColorBtnRes");
            mColorTextsRes = (Integer) savedInstanceState.getSerializable("mColorTextsRes");
            mIconRes = (Integer) savedInstanceState.getSerializable("mIconRes");
        }

        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        View view = inflater.inflate(R.layout.alert_appcrue, container, false);

        // Inflate view with different component views
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCustom = view.findViewById(R.id.btnCustom);
        btnOk = view.findViewById(R.id.btnOk);
        txtDescription = view.findViewById(R.id.txtDesc);
        txtTitle = view.findViewById(R.id.txtTitle);
        iconView = view.findViewById(R.id.ivAlertIcon);

        // Setting transparent background to avoid the border
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Setup all the different view components
        setupViews();

        return view;
    }

    private void setupViews(){
        // Back presses and outside touches don't close the dialog, so it closes only through a
        // button or a dismiss call from code.
        setCancelable(false);
        // Setting different texts styles
        if(mStyleTitleRes != null){
            // The text appearance is applied before the text, so the text itself is not changed by
            // the style.
            txtTitle.setTextAppearance(getContext(), mStyleTitleRes);
        }
        if(mStyleDescRes != null){
            txtDescription.setTextAppearance(getContext(), mStyleDescRes);
        }
        // Setting texts
        if(mBtnTextOk != null){
            if(mBtnTextOk != null){
                btnOk.setText(mBtnTextOk);
            }
            if(mStyleBtnRes != null){
                btnOk.setTextAppearance(getContext(), mStyleBtnRes);
            }
            if(mColorBtnRes != null){
                // The color is set after the text appearance, so it overrides any color the style
                // carries. ContextCompat.getColor reads mColorBtnRes as a color resource id, not
                // as an ARGB value.
                btnOk.setTextColor(ContextCompat.getColor(getContext(), mColorBtnRes));
            }
            btnOk.setOnClickListener(mOnSafeClickListener);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        if(mBtnTextCancel != null){
            if(mBtnTextCancel != null){
                btnCancel.setText(mBtnTextCancel);
            }
            if(mStyleBtnRes != null){
                btnCancel.setTextAppearance(getContext(), mStyleBtnRes);
            }
            if(mColorBtnRes != null){
                btnCancel.setTextColor(ContextCompat.getColor(getContext(), mColorBtnRes));
            }
            btnCancel.setOnClickListener(mOnSafeClickListener);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if(mBtnTextCustom != null){
            if(mBtnTextCustom != null){
                btnCustom.setText(mBtnTextCustom);
            }
            if(mStyleBtnRes != null){
                btnCustom.setTextAppearance(getContext(), mStyleBtnRes);
            }
            if(mColorBtnRes != null){
                btnCustom.setTextColor(ContextCompat.getColor(getContext(), mColorBtnRes));
            }
            btnCustom.setOnClickListener(mOnSafeClickListener);
        } else {
            btnCustom.setVisibility(View.GONE);
        }
        // Setting texts
        if(mTextTitle != null){
            txtTitle.setText(mTextTitle);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        if(mTextDesc != null){
            txtDescription.setText(mTextDesc);
        } else {
            txtDescription.setVisibility(View.GONE);
        }
        // Setting icon
        if (mIconRes!= null){
            iconView.setImageResource(mIconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * The setters only change fields, and setupViews applies them only inside onCreateView. Call
     * them before the dialog is shown, because a later call does not update the views already
     * built.
     */
    public void setTextTitle(String txtTitle){
        this.mTextTitle = txtTitle;
    }

    public void setTextDesc(String txtDesc){
        this.mTextDesc = txtDesc;
    }

    public void setBtnTextOk(String btnTxt){
        this.mBtnTextOk = btnTxt;
    }

    public void setBtnTextCancel(String btnTxt){
        this.mBtnTextCancel = btnTxt;
    }

    public void setBtnTextCustom(String btnTxt){
        this.mBtnTextCustom = btnTxt;
    }

}
