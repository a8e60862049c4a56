/*
 * Bottom-anchored dialog with two text options: one dismisses it, and the other opens the system
 * settings screen while leaving the dialog open. onCreateView inflates the binding, and
 * setupDialog then positions the window and attaches one shared click listener to both options.
 */
package com.caltemex.features.login.fingerprint;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ViewFingerprintNotConfiguredBinding;
import com.caltemex.features.base.BaseDialogFragment;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class NotFingerprintDialog extends BaseDialogFragment {

    public static final String NOFP_DIALOG_FRAGMENT_TAG = "NotFingerprintAuthenticationFragment";
    private ViewFingerprintNotConfiguredBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fingerprint_not_configured, container, false);

        setupDialog();

        return binding.getRoot();
    }

    /**
     * Method to setup dialog
     */
    private void setupDialog() {

        // Window setup and the option listeners both need the dialog; without one, the options get
        // no click handling.
        if (getDialog() != null) {
            getDialog().setContentView(R.layout.view_fingerprint_login);

            if (getDialog().getWindow() != null) {
                WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
                // Bottom gravity with full width and wrapped height makes the dialog span the
                // screen width along the bottom edge, and the transparent background means no
                // default window frame is drawn around the content.
                wlp.gravity = Gravity.BOTTOM;
                wlp.windowAnimations = R.style.DialogTheme;

                getDialog().getWindow().setAttributes(wlp);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            binding.txtSettingsFinger.setOnClickListener(clickListener);
            binding.txtNotFinger.setOnClickListener(clickListener);
        }
    }

    /**
     * Click listener for the dialog options
     */
    private final OnSafeClickListener clickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Views are told apart by id because one listener serves both options.
            switch (v.getId()) {
                case R.id.txtNotFinger:
                    // Allows state loss so the dismissal works even after the activity has saved
                    // its state.
                    dismissAllowingStateLoss();
                    break;
                case R.id.txtSettingsFinger:
                    // Opens the general settings screen, not a fingerprint-specific one.
                    getActivity().startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    break;
            }
        }
    };
}
