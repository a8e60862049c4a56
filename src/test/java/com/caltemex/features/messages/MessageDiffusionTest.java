/*
 * Each test gets a ContentSession, gives the teacher a degree property and signs in. It then
 * starts a plain activity, lets NavigationManager.navigateToDestiny start the "messages" destiny
 * from it, and starts MessageDiffusionActivity with the recorded intent through the session. One
 * tvNext view moves through every step: choose a group, fill the title and text fields, review,
 * send. The campus content records the sent message and the notifications each user receives.
 */
package com.caltemex.features.messages;

import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.settle;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ContentRoutes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message diffusion (destiny "messages"): pick a group, write the message, review it and send it; the message
 * reaches the inbox of the group's users.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDiffusionTest {

    private ContentSession session;

    @Before
    public void setUp() throws Exception {
        session = new ContentSession();
        // The teacher's degree property matches the group's target value, which makes the teacher
        // a recipient of the message sent below.
        session.campus.content.userProperties.put("teacher", Collections.singletonMap("degree", "informatica"));
        session.signIn();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Depth-first in layout order, so the first EditText found is the title field and the second
     * the text field.
     */
    private static void collectEditTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEditTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void pickGroupWriteReviewAndSend() throws Exception {
        // A bare activity used only to record the intent that navigateToDestiny starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToDestiny(home, "messages", new BaseItem("messages", "Messages", "messages"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        MessageDiffusionActivity messages = session.start(MessageDiffusionActivity.class, intent);
        View next = messages.findViewById(R.id.tvNext);

        waitFor(() -> findText(messages, "Grado en Informática") != null);
        // Next stays disabled until a group is chosen.
        assertTrue(!next.isEnabled());
        findText(messages, "Grado en Informática").performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        List<EditText> fields = new ArrayList<>();
        // The list is cleared on every poll so repeated calls do not add the same fields again;
        // the wait ends when exactly two fields exist.
        waitFor(() -> {
            fields.clear();
            collectEditTexts(messages.findViewById(R.id.lyMessageFields), fields);
            return fields.size() == 2;
        });
        fields.get(0).setText("Tutoría");
        fields.get(1).setText("La tutoría del jueves pasa al viernes.");
        // Lets the entered text settle before Next is pressed.
        settle(100);
        next.performClick();

        // The review step shows the title before the final Next sends the message.
        waitFor(() -> findText(messages, "Tutoría") != null);
        next.performClick();
        // sentMessages fills once the backend has received the send request.
        waitFor(() -> !session.campus.content.sentMessages.isEmpty());
        JsonObject sent = session.campus.content.sentMessages.get(0);
        assertEquals("Tutoría", sent.get("title").getAsString());
        assertEquals("La tutoría del jueves pasa al viernes.", sent.get("alert").getAsString());
        // The target values carry the degree of the chosen group.
        assertEquals("informatica", sent.getAsJsonObject("target_property").getAsJsonArray("values").get(0).getAsString());
        // The teacher, being in the targeted degree, gets exactly one notification.
        assertEquals(1, session.campus.content.notifications.get("teacher").size());
        waitFor(() -> messages.findViewById(R.id.tvProfile).isShown());
        // The last screen lists the chosen group with a bullet.
        assertNotNull(findText(messages, "• Grado en Informática"));
    }

    @Test
    public void aFirstGroupWithoutChildrenLeavesTheOthersSelectable() throws Exception {
        // (the campus stand-in is shared by the tests of this class)
        session.campus.content.targets.add(0, ContentRoutes.targetGroup("Departamentos", "department"));
        // The group inserted at index 0 is removed in finally, so the next test sees the original
        // list even if this one fails.
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationManager.navigateToDestiny(home, "messages", new BaseItem("messages", "Messages", "messages"));
            MessageDiffusionActivity messages = session.start(MessageDiffusionActivity.class, shadowOf(home).getNextStartedActivity());

            waitFor(() -> findText(messages, "Grado en Informática") != null);
            findText(messages, "Grado en Informática").performClick();
            // A first group without children must not keep another group from being chosen.
            assertTrue(messages.findViewById(R.id.tvNext).isEnabled());
        } finally {
            session.campus.content.targets.remove(0);
        }
    }
}
