/*
 * Drives a guided tour of highlighted views built with the Spotlight library. showSpotlight splits
 * the given steps between a circle sequence and a rectangle sequence by view type, attaches a
 * listener to each step, and starts the tour after a delay. Each user click runs the step's post
 * action and then playNext, which finds the following step in the caller's list and advances or
 * starts whichever sequence holds it. Both sequences and the caller's listener live in fields
 * shared by all these callbacks. Finishing or skipping resets both sequences and stores a flag in
 * encrypted preferences that isSpotlightShown reads back.
 */
package com.caltemex.utils.spotlight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.caltemex.R;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightViewCircle;
import com.wooplr.spotlight.SpotlightViewRect;
import com.wooplr.spotlight.utils.SpotlightListener;
import com.wooplr.spotlight.utils.SpotlightSequenceCircle;
import com.wooplr.spotlight.utils.SpotlightSequenceRect;

import java.util.List;

import net.cyritro.libuniversiacore.ResourceUtils;

public class SpotlightUtils {

    public static final String TAG = "SpotlightUtils";

    private final String screenName;
    public final static String INTRO_TUI = "1";
    public final static String INTRO_ACCIONES = "2";
    public final static String INTRO_VENTAJAS = "3";
    public final static String INTRO_CUSTOM = "4";
    public final static String CLOSE_SESSION = "5";

    private final Activity activity;
    /**
     * These are set by showSpotlight and read by the step listeners and executeActionOrFinish, so
     * those callbacks depend on showSpotlight having run first.
     */
    public  SpotlightSequenceRect   spotlightSequenceRect;
    public  SpotlightSequenceCircle spotlightSequenceCircle;
    public  SpotlightListener       mSpotlightListener;

    public enum SpotlighName {
        HOME, EDIT
    }

    public enum ViewType {
        CIRCLE, RECTANGLE
    }

    public SpotlightUtils(Activity activity, String screenName) {
        this.screenName = screenName;
        this.activity = activity;
    }

    /**
     * A new config is built on every call, so each sequence and each step builder gets its own
     * instance with identical values.
     */
    public SpotlightConfig getConfig() {

        final SpotlightConfig config = new SpotlightConfig();

        config.setLineAndArcColor(activity.getResources().getColor(R.color.appCrueColorPrimary));
        config.setDismissOnTouch(true);
        config.setMaskColor(Color.parseColor("#CC000000"));
        config.setHeadingTvColor(Color.parseColor("#BDBDBD"));
        config.setHeadingTvSize(24);
        config.setSubHeadingTvSize(16);
        config.setSubHeadingTvColor(Color.parseColor("#ffffff"));
        config.setSkipTvSize(16);
        config.setSkipTvColor(Color.parseColor("#ffffff"));
        config.setSkipTvText(activity.getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
        config.setPerformClick(false);
        config.setRevealAnimationEnabled(false);
        config.setLineAnimationDuration(400);

        return config;
    }

    /**
     * The circle and rectangle builders differ only in the view class. Both look up heading and
     * subheading by usage id, upper-case the heading and load the font from assets on every call.
     */
    private SpotlightViewCircle.Builder buildCircleSpotlight(final View view, final String usageId) {
        return new SpotlightViewCircle.Builder(activity)
                .setConfiguration(getConfig())
                .headingTvText(getLocalizedString("SPOTLIGHT_HOME_ITEM_TITLE_", usageId).toUpperCase())
                .usageId(usageId)
                .showTargetArc(false)
                .subHeadingTvText(getLocalizedString("SPOTLIGHT_HOME_ITEM_SUBTITLE_", usageId))
                .setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/opensans_semibold.ttf"))
                .target(view)
                .enableDismissAfterShown(true);
    }

    private SpotlightViewRect.Builder buildRectSpotlight(final View view, final String usageId) {
        return new SpotlightViewRect.Builder(activity)
                .setConfiguration(getConfig())
                .headingTvText(getLocalizedString("SPOTLIGHT_HOME_ITEM_TITLE_", usageId).toUpperCase())
                .usageId(usageId)
                .showTargetArc(false)
                .setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/opensans_semibold.ttf"))
                .subHeadingTvText(getLocalizedString("SPOTLIGHT_HOME_ITEM_SUBTITLE_", usageId))
                .target(view)
                .enableDismissAfterShown(true);
    }

    /**
     * Builds the resource name from prefix and usage id: "SPOTLIGHT_HOME_ITEM_TITLE_" with "2"
     * gives "SPOTLIGHT_HOME_ITEM_TITLE_2". Any exception is printed and the initial empty text is
     * returned.
     */
    private String getLocalizedString(String prefix, String usageId) {
        ResourceUtils<String> resourceUtils = new ResourceUtils<>();
        String localizedStr = "";
        try {
            String stringId = prefix + usageId;
            localizedStr = resourceUtils.getResourceByIdName(activity, stringId, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localizedStr;
    }


    public void showSpotlight(final List<SpotlightStep> stepList, SpotlightListener spotlightListener) {

        // Both sequences are fetched even when every step has one shape, because the skip handlers
        // and playNext reset both.
        spotlightSequenceRect = SpotlightSequenceRect.getInstance(activity, getConfig());
        spotlightSequenceCircle = SpotlightSequenceCircle.getInstance(activity, getConfig());
        this.mSpotlightListener = spotlightListener;

        for (int iteration = 0; iteration < stepList.size(); iteration++) {
            final SpotlightStep step = stepList.get(iteration);
            Log.i(TAG, "showSpotlight: spotlightStep -> " + step.getViewId() + " iteration number: " + iteration);

            // Each step is queued in the sequence for its shape, keeping list order within that
            // sequence. Only the caller's list records the order across the two shapes.
            if (step.getViewType().equals(ViewType.CIRCLE)) {
                spotlightSequenceCircle.addCustomSpotlight(buildCircleSpotlight(step.getView(), step.getViewId()), new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        Log.i(TAG, "Spotlight -> " + step.getViewId() + " shown");
                        // Each click hands control to executeActionOrFinish, which decides which
                        // sequence shows the next step.
                        executeActionOrFinish(stepList, step);
                    }

                    @Override
                    public void onUserSkip(String s) {
                        // Skipping at any step ends the whole tour: both sequences reset, the
                        // caller is told, and the tour is marked shown so isSpotlightShown returns
                        // true.
                        spotlightSequenceRect.resetTour();
                        spotlightSequenceCircle.resetTour();
                        mSpotlightListener.onUserSkip(s);
                        saveSpotlightShown();
                    }

                    @Override
                    public void onSpotlightFinished() {
                        // The end of one sequence resets only that sequence. The tour as a whole
                        // ends in playNext, when no next step exists.
                        spotlightSequenceCircle.resetTour();
                    }
                });
            } else {
                spotlightSequenceRect.addCustomSpotlight(buildRectSpotlight(step.getView(), step.getViewId()), new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        Log.i(TAG, "Spotlight -> " + step.getViewId() + " shown");
                        executeActionOrFinish(stepList, step);
                    }

                    @Override
                    public void onUserSkip(String s) {
                        spotlightSequenceRect.resetTour();
                        spotlightSequenceCircle.resetTour();
                        mSpotlightListener.onUserSkip(s);
                        saveSpotlightShown();
                    }

                    @Override
                    public void onSpotlightFinished() {
                        spotlightSequenceRect.resetTour();
                    }
                });
            }
        }
        // The tour starts 1500 ms later on the main looper, so showSpotlight returns before any
        // spotlight appears. stepList must not be empty at that point, because startTourSequence
        // reads its first element.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startTour(stepList), 1500);
    }

    /**
     * The clicked step's post action runs first, so its effects are in place before the next
     * step's prev action runs and that step is shown.
     */
    private void executeActionOrFinish(List<SpotlightStep> stepList, SpotlightStep currentStep) {
        // If next step is clicked, execute action
        if(currentStep.getSpotlightListenerActions()!=null){
            currentStep.getSpotlightListenerActions().executePostAction();
        }
        playNext(spotlightSequenceCircle,spotlightSequenceRect,findNextStep(stepList,currentStep));
    }

    private void startTour(List<SpotlightStep> stepList) {
        startTourSequence(spotlightSequenceCircle, spotlightSequenceRect,stepList);
    }

    /**
     * SpotlightStep does not override equals, so steps match by identity. For the last step, get(i
     * + 1) throws IndexOutOfBoundsException; it is caught and printed, null is returned, and
     * playNext then ends the tour.
     */
    private SpotlightStep findNextStep(List<SpotlightStep> stepList, SpotlightStep currentStep){
        SpotlightStep nextStep = null;
        try {
            for (int i = 0 ; i <stepList.size() ; i ++) {
                if(currentStep.equals(stepList.get(i))){
                    nextStep = stepList.get(i +1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextStep;
    }

    /**
     * Only the sequence holding the first step is started here. The other sequence is started by
     * playNext the first time the tour reaches a step of its shape.
     */
    private void startTourSequence(SpotlightSequenceCircle spotlightSequenceCircle, SpotlightSequenceRect spotlightSequenceRect, List<SpotlightStep> stepList) {
        // First step must recognize the view type
        if (stepList.get(0).getViewType().equals(ViewType.CIRCLE)) {
            spotlightSequenceCircle.startSequence();
            Log.i(TAG, "startSequence: circle");
        } else {
            Log.i(TAG, "startSequence: rectangle");
            spotlightSequenceRect.startSequence();
        }
        Log.d(TAG, "startSequence: ");
    }

    /**
     * Take steps A circle, B rectangle, C circle. The tour starts the circle sequence on A.
     * Clicking A finds B, and since the rectangle sequence is not started it is started without
     * running B's prev action. Clicking B finds C, and since the circle sequence is started, C's
     * prev action runs and the circle sequence plays next. Clicking C finds null and the tour
     * ends. Prev actions therefore run only for steps reached by playNext on an already started
     * sequence.
     */
    public void playNext(SpotlightSequenceCircle spotlightSequenceCircle, SpotlightSequenceRect spotlightSequenceRect, SpotlightStep nextSpotlightStep) {
        // Next exists
        if (nextSpotlightStep != null) {
            // Play next must recognize the next view type
            if (nextSpotlightStep.getViewType().equals(ViewType.CIRCLE)) {
                Log.i(TAG, "playNext: play next circle -> " + nextSpotlightStep.getViewId());
                if (spotlightSequenceCircle.isStarted()) {
                    if (nextSpotlightStep.getSpotlightListenerActions() != null) {
                        nextSpotlightStep.getSpotlightListenerActions().executePrevAction();
                    }
                    spotlightSequenceCircle.playNext();
                } else {
                    spotlightSequenceCircle.startSequence();
                }
            } else {
                Log.i(TAG, "playNext: play next rectangle -> " + nextSpotlightStep.getViewId());
                if (spotlightSequenceRect.isStarted()) {
                    if (nextSpotlightStep.getSpotlightListenerActions() != null) {
                        nextSpotlightStep.getSpotlightListenerActions().executePrevAction();
                    }
                    spotlightSequenceRect.playNext();
                } else {
                    spotlightSequenceRect.startSequence();
                }
            }
        } else {
            // The end marks the tour shown, resets both sequences and notifies the caller.
            // mSpotlightListener must be non-null here, and also in the skip handlers.
            saveSpotlightShown();
            spotlightSequenceRect.resetTour();
            spotlightSequenceCircle.resetTour();
            mSpotlightListener.onSpotlightFinished();
            Log.i(TAG, "playNext: Sportlight finished");
        }
    }

    /**
     * Reads the flag set by saveSpotlightShown. showSpotlight does not check it, so callers decide
     * from it whether to start a tour.
     */
    public boolean isSpotlightShown() {
        return AppCrueCryptedPrefs.getInstance().getSpotlight();
    }

    public void saveSpotlightShown() {
        AppCrueCryptedPrefs.getInstance().setSpotlight(true);
    }

}
