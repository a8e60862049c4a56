/*
 * Base for fragments paired with a controller. onCreateView inflates getLayoutResId, passes any
 * saved state to savedInstanceStateAvailable and then lets findViews wire the widgets. onStart
 * fetches the controller from ControllerManager and binds this fragment as its view, and onStop
 * unbinds it, so the controller is attached only between those two callbacks. A static flag shared
 * by every instance chooses between the platform transition animation and a shared zero-length
 * one.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import org.dratalia.mobile.sigmacore.integration.BuildHelper;

/**
 * Base to create fragments that has a viewController involved.
 *
 * Fragments extending this class has to do:
 *
 * - Implement getControllerInstance();
 *
 */
public abstract class ControlledFragment<ViewType extends BaseView,
        ControllerType extends ViewController<ViewType>> extends Fragment implements ControllerContainer, ControllerManager.ControllerInfo {

    /**
     * Anonymous no-op Animation; the static block below gives it zero duration, so returning it
     * makes a fragment transition finish at once.
     */
    private static final Animation disabledAnimation = new Animation() {
    };
    protected static final boolean TRACE = BuildHelper.get().DEBUG;
    private static boolean animationsEnabled = true;

    static {
        disabledAnimation.setDuration(0);
    }

    protected ControllerType viewController;

    public static synchronized void disableAnimations() {
        if (TRACE) {
            Log.v("ControlledFragment", "disabled animations");
        }
        animationsEnabled = false;
    }

    public static synchronized void enableAnimations() {
        if (TRACE) {
            Log.v("ControlledFragment", "enabled animations");
        }
        animationsEnabled = true;
    }

    public static synchronized boolean isAnimationsEnabled() {
        return animationsEnabled;
    }

    protected abstract void findViews(View root);

    protected abstract Class<? extends BaseViewController<ViewType>> getControllerClass();

    @Override
    public abstract ViewController<ViewType> getControllerInstance(Context context);

    @Override
    public abstract String getControllerTag();

    protected abstract int getLayoutResId();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation result;
        // The flag is static, so one call to disableAnimations affects every ControlledFragment
        // from its next transition onward.
        if (animationsEnabled) {
            if (TRACE) {
                Log.v("ControlledFragment", "onCreateAnimation: animation enabled");
            }
            result = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            if (TRACE) {
                Log.v("ControlledFragment", "onCreateAnimation: animation disabled");
            }
            result = disabledAnimation;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(getLayoutResId(), container, false);

        // Saved state is delivered before findViews, so an override cannot use the views found
        // there yet.
        if (savedInstanceState != null) {
            savedInstanceStateAvailable(savedInstanceState);
        }
        findViews(root);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewController = retrieveControllerFromManager();
        // Subclasses are expected to implement ViewType themselves, as TitulosFragment implements
        // TitulosView; the cast is unchecked, so at runtime only BaseView is verified.
        viewController.bind((ViewType) this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on onStart having assigned viewController; the field is not cleared here, and the
        // next onStart asks the manager for a controller again.
        viewController.unbind();
    }

    @Override
    public void releaseAll() {
    }

    protected ControllerType retrieveControllerFromManager() {
        return ControllerManager.getInstance(getContext()).getController(this, getControllerClass());
    }

    /**
     * Silently drops the action when the fragment is not attached to an activity.
     */
    public void runOnUiThread(final Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    protected void savedInstanceStateAvailable(Bundle savedInstanceState) {
    }
}
