/*
 * Keeps one process-wide registry that maps tags to controllers, built on the application context.
 * getInstance creates it once; on each later call it swaps in the application context of the
 * caller's Context. getController looks a tag up and, through ControllerInfo, creates a fresh
 * controller when the stored one is absent or of another class. clearController and
 * clearAllControllers drop entries and release them. The instance methods all lock the manager, so
 * the map is never changed by two threads at once.
 */
package org.dratalia.mobile.sigmacore.viewcontroller;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the controllers by tag across view recreation, so that a screen coming back finds its
 * controller and its state; a controller lives until it is cleared.
 */
public final class ControllerManager {

    /**
     * Created by the first getInstance call and never reset here, so every later caller shares the
     * same map.
     */
    private static ControllerManager instance;

    private Context context;
    private final Map<String, ViewController> controllers = new HashMap<>();

    private ControllerManager(Context context) {
        // Only the application context is kept, so the manager holds no reference to an activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized ControllerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ControllerManager(context);
        } else {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Returns the controller kept under the info's tag, creating it through the info when there is
     * none of the given class.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends ViewController<?>> T getController(ControllerInfo info, Class<?> controllerClass) {
        String tag = info.getControllerTag();
        ViewController controller = controllers.get(tag);
        // isInstance is false for null, so one test covers both a missing tag and a tag held by
        // another class: a controller of class A asked for with class B is released and replaced.
        if (!controllerClass.isInstance(controller)) {
            if (controller != null) {
                // The displaced controller is released here because after the put nothing in the
                // manager still reaches it.
                controller.release();
            }
            controller = info.getControllerInstance(context);
            controllers.put(tag, controller);
            Log.v("ControllerManager", "getController: created " + tag);
        }
        return (T) controller;
    }

    public synchronized void clearController(String tag) {
        // An unknown tag gives null and nothing happens; a known controller is released only after
        // it has left the map.
        ViewController controller = controllers.remove(tag);
        if (controller != null) {
            controller.release();
        }
    }

    public synchronized void clearAllControllers() {
        // Releasing from a copy means the map is already empty while releases run, and no
        // iteration runs over a map being changed.
        List<ViewController> all = new ArrayList<>(controllers.values());
        controllers.clear();
        for (ViewController controller : all) {
            controller.release();
        }
    }

    /**
     * How to create a controller and the tag it is kept under.
     */
    public interface ControllerInfo {

        /**
         * Called by getController only when the tag has no controller of the wanted class; the
         * result is stored under getControllerTag's value.
         */
        ViewController getControllerInstance(Context context);

        String getControllerTag();
    }
}
