package com.caltemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.CampusServer;
import stubs.server.LoginServer;

/**
 * The app's start under Robolectric (the README's start command, not part of the test run): starts the
 * stand-in servers of stubs/server on this machine, launches the manifest's launcher activity and prints each
 * screen the app shows (activity and visible texts), following the activities it starts, for a few steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final int MAX_SCREENS = 6;
    private static final long SETTLE_MS = 4000;

    @Test
    public void start() throws Exception {
        CampusServer campus = new CampusServer();
        campus.start();
        LoginServer login = new LoginServer(campus);
        login.start();
        System.setProperty("uja.campus.url", campus.url());
        System.setProperty("uja.login.url", login.url());
        System.out.println("Stand-ins: campus backend " + campus.url() + ", sign-in " + login.url());
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            String activityName = launchers.get(0).activityInfo.name;
            for (int screen = 1; screen <= MAX_SCREENS && activityName != null; screen++) {
                Activity activity = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), intent)
                        .setup().get();
                Intent next = settle(activity);
                System.out.println("== Screen " + screen + ": " + activity.getClass().getName());
                for (String text : visibleTexts(activity)) {
                    System.out.println("   " + text);
                }
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                if (toast != null) {
                    System.out.println("   (toast) " + toast);
                    ShadowToast.reset();
                }
                if (next == null || next.getComponent() == null) {
                    System.out.println(next == null ? "   (waits for the user)" : "   (opens outside the app: " + next + ")");
                    break;
                }
                System.out.println("   -> starts " + next.getComponent().getClassName());
                intent = next;
                activityName = next.getComponent().getClassName();
            }
        } finally {
            login.stop();
            campus.stop();
        }
    }

    /** Runs the main looper until the activity starts another one, or for a few seconds. */
    private static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            for (String text : dialogTexts) {
                texts.add("(dialog) " + text);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
