/*
 * Drives the challenge screens under Robolectric against the in-process campus backend and file
 * store owned by a ContentSession. Each test starts an activity, waits for text or views that the
 * backend feeds, acts on them, then reads back what the backend recorded. Setup gives the student
 * user file-store credentials and registers the same pair with the file store before signing in,
 * so a photo upload can be matched to a known key. answerTo polls the backend's per-user answer
 * map for a challenge id, and answerPage waits for an answer fragment's view by tag. Tests that
 * add challenges to the shared backend list remove them again in a finally block.
 */
package com.caltemex.features.challenges;

import static com.caltemex.features.ContentSession.assertOnScreen;
import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.settle;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.network.responses.BaseItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import net.cyritro.libuniversiacore.LocaleHelper;
import stubs.server.ContentRoutes;

import java.io.File;
import java.util.Collections;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

import net.cyritro.libuniversiacore.AppCrueAlert;

/**
 * Challenges: the list opened from the home widget's "see all", a challenge's detail (prize, other challenges)
 * and its answers: an option (the list then marks the challenge as taken part), a text, and a photo picked
 * from the gallery, uploaded to the file store and sent as its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    /**
     * Created anew in setUp and closed in tearDown; every test reaches the backend, file store and
     * app through it.
     */
    private ContentSession session;

    @Before
    public void setUp() throws Exception {
        session = new ContentSession();
        // A LinkedHashMap keeps "key" before "secret" in the user record the backend returns.
        Map<String, String> credentials = new LinkedHashMap<>();
        credentials.put("key", "AKSTUDENT");
        credentials.put("secret", "student-s3-secret");
        // Attached to the student's user record, so the credentials arrive with the signed-in
        // session.
        session.campus.core.users.get("student").put("amazonCredentials", credentials);
        // The file store is given the same key and secret so it can match the credentials the app
        // signs its upload with.
        session.files.credentials.put("AKSTUDENT", "student-s3-secret");
        // Sign-in comes last, after both sides know the credentials.
        session.signIn();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The answer the user sent to the challenge, once the campus backend has it. */
    private JsonObject answerTo(int challenge) throws Exception {
        // getOrDefault with an empty map keeps the poll from failing before the user has any
        // answer; waitFor repeats until the challenge id is a key.
        waitFor(() -> session.campus.content.answers.getOrDefault("student", Collections.emptyMap()).containsKey(challenge));
        return session.campus.content.answers.get("student").get(challenge);
    }

    private View answerPage(ChallengeDetailActivity detail, String tag) throws Exception {
        // Both the fragment and its view are checked, because a fragment can be found by tag
        // before its view exists, and getView would then be null.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null
                && detail.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return detail.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void listDetailMultipleAnswerMarksListEntry() throws Exception {
        // The same extras the home widget's "see all" sends: a BaseItem whose only set field is
        // "challenges".
        Bundle seeAll = new Bundle();
        seeAll.putParcelable("mBaseInfoItem", new BaseItem(null, null, "challenges"));
        ChallengesActivity list = session.start(ChallengesActivity.class, seeAll);
        waitFor(() -> findText(list, "¿Cuántos árboles hay en el campus") != null);

        tap(findText(list, "¿Cuántos árboles hay en el campus"));
        // Peeked rather than taken, so the request stays queued for session.next and its intent
        // can be handed back to the list once the detail ends.
        ShadowActivity.IntentForResult opened = shadowOf(list).peekNextStartedActivityForResult();
        ChallengeDetailActivity detail = session.next(list, ChallengeDetailActivity.class);
        waitFor(() -> findText(detail, "Lote de libros") != null && findText(detail, "Cuéntanos tu idea para un campus verde") != null);

        assertOnScreen(detail, detail.findViewById(R.id.challengeTakePart));
        detail.findViewById(R.id.challengeTakePart).performClick();
        View page = answerPage(detail, "ChallengesMultipleAnswerFragment");
        waitFor(() -> findText(page, "b) Entre 500 y 1000") != null);
        // The send button stays disabled until an option is picked.
        assertFalse(page.findViewById(R.id.challengeTakePart).isEnabled());
        tap(findText(page, "b) Entre 500 y 1000"));
        page.findViewById(R.id.challengeTakePart).performClick();
        // The tapped challenge is id 2 on the backend, and option b is recorded as option id "21".
        JsonObject answer = answerTo(2);
        assertEquals("21", answer.get("challengeOptionId").getAsString());

        // The detail sets a result intent; the test delivers it to the list by hand, and the list
        // then marks the entry "Taking part".
        waitFor(() -> shadowOf(detail).getResultIntent() != null);
        shadowOf(list).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> findText(list, "Taking part") != null);
    }

    /** The challenge's detail, opened as a push notification opens it. */
    private ChallengeDetailActivity openFromPush(String challengeId) throws Exception {
        // The extras a push notification carries: the challenge id and a "pushNotification"
        // origin.
        Bundle push = new Bundle();
        push.putString("CHALLENGE_ID_KEY", challengeId);
        push.putString("CHALLENGE_ORIGIN", "pushNotification");
        return session.start(ChallengeDetailActivity.class, push);
    }

    @Test
    public void leavingBeforeAChallengeFromAPushArrivesDoesNotCrash() throws Exception {
        // the backend answers the challenge only after the user has left its screen
        synchronized (session.campus.content.challenges) {
            // The push open and the close both run while this test holds the monitor of the
            // backend's challenge list; the wait below then confirms the request reached the
            // backend.
            openFromPush("1");
            session.close();
        }
        waitFor(() -> session.campus.log().contains("POST /api/v7_2/challenges/1"));
        // Leaves time for the late reply to reach the closed screen; the test passes as long as
        // nothing throws.
        settle(1000);
    }

    @Test
    public void textAnswerIsSent() throws Exception {
        ChallengeDetailActivity detail = openFromPush("1");
        // Either the question's text or a shown take-part button means the detail has loaded.
        waitFor(() -> findText(detail, "Cuéntanos tu idea para un campus verde?") != null || detail.findViewById(R.id.challengeTakePart).isShown());

        detail.findViewById(R.id.challengeTakePart).performClick();
        View page = answerPage(detail, "ChallengesUniqueAnswerFragment");
        ((EditText) page.findViewById(R.id.txtChallengeAnswer)).setText("Huertos en las azoteas");
        // Gives the typed text time to enable the send button before it is clicked.
        settle(100);
        page.findViewById(R.id.challengeTakePart).performClick();
        JsonObject answer = answerTo(1);
        assertEquals("Huertos en las azoteas", answer.get("responseText").getAsString());
    }

    @Test
    public void galleryAfterTheCameraExplanationExplainsStorage() throws Exception {
        ChallengeDetailActivity detail = openFromPush("3");
        waitFor(() -> detail.findViewById(R.id.challengeTakePart).isShown());
        detail.findViewById(R.id.challengeTakePart).performClick();
        View page = answerPage(detail, "ChallPhotoAnswerFrag");

        // no permission granted yet: the camera's explanation first, then the gallery's
        page.findViewById(R.id.btnOpenCamera).performClick();
        // Waits past the camera's explanation before the gallery tap, so the gallery's explanation
        // is the one left on screen.
        settle(1100);
        page.findViewById(R.id.btnOpenGallery).performClick();
        settle(100);
        // The alert found under AppCrueAlert.TAG must hold the read-storage explanation text.
        assertNotNull(findText(((AppCrueAlert) detail.getSupportFragmentManager().findFragmentByTag(AppCrueAlert.TAG)).getView(),
                detail.getString(R.string.LABEL_REQUEST_READ_STORAGE)));
    }

    @Test
    public void photoFromGalleryIsUploadedAndSent() throws Exception {
        ChallengeDetailActivity detail = openFromPush("3");
        waitFor(() -> detail.findViewById(R.id.challengeTakePart).isShown());

        detail.findViewById(R.id.challengeTakePart).performClick();
        View page = answerPage(detail, "ChallPhotoAnswerFrag");
        // With the read permission already granted, the gallery button opens the picker straight
        // away instead of an explanation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.btnOpenGallery).performClick();
        // Taken off the queue, since only its action is checked and its intent is answered below.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 64 by 48 green JPEG at quality 90 is written to the cache dir, so the picker result
        // points at a real image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The send button is enabled once the picked picture has been taken in.
        waitFor(() -> page.findViewById(R.id.challengeTakePart).isEnabled());

        settle(1100);
        page.findViewById(R.id.challengeTakePart).performClick();
        JsonObject answer = answerTo(3);
        // The answer carries the uploaded photo's URL, which must lie under the file store's base
        // URL and the "appcrue/pro/" prefix, with an object stored at its path.
        String url = answer.get("S3Foto").getAsString();
        assertTrue(url, url.startsWith(session.files.url() + "appcrue/pro/"));
        assertNotNull(session.files.objects.get(Uri.parse(url).getPath()));
    }

    @Test
    public void aSecondPageOfSeveralChallengesIsAnnouncedInFull() throws Exception {
        // Ids 10 through 19 add ten text challenges to the backend's list.
        for (int id = 10; id < 20; id++) {
            session.campus.content.challenges.add(ContentRoutes.challenge(id, "Reto " + id, "text"));
        }
        try {
            Bundle seeAll = new Bundle();
            seeAll.putParcelable("mBaseInfoItem", new BaseItem(null, null, "challenges"));
            ChallengesActivity list = session.start(ChallengesActivity.class, seeAll);
            RecyclerView rows = list.findViewById(R.id.rvChallengesActiveList);
            // The first page shows 9 rows.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 9);
            // Starting from those 9 rows, the helper must report 13 rows announced once the next
            // page loads.
            assertEquals(13, ContentSession.rowsAnnouncedAfterNextPage(rows, 9, 13));
        } finally {
            // Every challenge with an id of 10 or more is one this test added.
            session.campus.content.challenges.removeIf(c -> c.get("id").getAsInt() >= 10);
        }
    }

    @Test
    public void englishExpiryDateShowsDecember() throws Exception {
        // English locale, so the month name comes out in English.
        LocaleHelper.getInstance(RuntimeEnvironment.getApplication()).setLocale("en");
        JsonObject december = ContentRoutes.challenge(20, "Reto de invierno", "text");
        // Epoch seconds at local midnight of 15 December a year after this year's 15 December, so
        // the date is in the future whatever today's month is.
        december.addProperty("endsAt", LocalDate.now().withMonth(12).withDayOfMonth(15).plusYears(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        session.campus.content.challenges.add(december);
        try {
            ChallengeDetailActivity detail = openFromPush("20");
            TextView expiry = detail.findViewById(R.id.tvChallengeExpireDateAndCategory);
            waitFor(() -> expiry.getText().length() > 0);
            // Formatted as "Until", day, month name, a bar, then the category.
            assertEquals("Until 15 December | Medio ambiente", expiry.getText().toString());
        } finally {
            session.campus.content.challenges.remove(december);
        }
    }
}
