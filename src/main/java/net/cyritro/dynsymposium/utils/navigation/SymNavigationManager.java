package net.cyritro.dynsymposium.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.cyritro.dynsymposium.R;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;

/**
 * Process-wide singleton holding no state; every method works only on the activity passed in.
 */
public class SymNavigationManager {
    private static final String TAG = SymNavigationManager.class.getSimpleName();

    private static SymNavigationManager instance;

    public interface ShareReadyListener {
        void onReadyToShare();
    }


    /**
     * Constructor
     */
    private SymNavigationManager() {
    }

    /**
     * Class instance
     *
     * @param context Context object
     * @return Class instance
     */
    public static SymNavigationManager getInstance(Context context) {
        // Lazy creation is not synchronized, so it is meant to be called from the main thread.
        if (null == instance) {
            instance = new SymNavigationManager();
        }

        return instance;
    }


    // *****************************************************************************************************************
    // * Navigation Manager public methods
    // *****************************************************************************************************************

    /**
     * Show custom toast notification with custom message
     *
     * @param activity Activity used to build the toast
     * @param message  Notification message
     * @param length   Length of the notification, accepts Toast.LENGTH_LONG or Toast.LENGTH_SHORT
     */
    public void showCustomToast(Activity activity, String message, int length) {
        Toast toast = new Toast(activity);
        toast.setDuration(length);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null parent means the root layout parameters of the toast layout are not applied.
        View customView = inflater.inflate(R.layout.sym_custom_toast, null);
        TextView tv = customView.findViewById(R.id.toastDesc);
        tv.setText(message);
        toast.setView(customView);
        toast.show();
    }

    /**
     * Navigates to another activity, optionally clearing the activity stack
     *
     * @param launcher      Activity in where the navigation is performed
     * @param destination   Activity to navigate to
     * @param dataBundle    Bundle with data to pass to the new activity
     * @param clearActStack If any value is passed, the activity stack is cleared
     */
    public void navigateToActivity(Activity launcher, Class destination, Bundle dataBundle, Boolean... clearActStack) {
        Intent activityIntent = new Intent(launcher, destination);
        if (null != dataBundle) {
            activityIntent.putExtras(dataBundle);
        }

        if (clearActStack != null && clearActStack.length > 0) {
            /* clears the activity stack and navigates to another activity */
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        launcher.startActivity(activityIntent);
    }

    /**
     * Navigates to the external navigator
     *
     * @param activity    Activity that launches the browser
     * @param externalUrl URL to open
     */
    public void navigateToExternalBrowser(Activity activity, String externalUrl) {
        // Throws ActivityNotFoundException if no app can handle the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)));
    }

    /**
     * Sends the event to go to the Login screen
     *
     * @param activity Activity that posts the event
     */
    public void goToLogin(Activity activity) {
        // The "logout" event name is what the host app listens for on the shared bus.
        AppCrueBusNavigationEvent navigationEvent = new AppCrueBusNavigationEvent("logout");

        AppCrueBus.postEvent(navigationEvent, activity);
    }
}
