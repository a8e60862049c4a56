/*
 * Exercises the Moodle resources browser. The setup puts one course on the stub server, with
 * section "Tema 1", module "Apuntes" and a file holding the bytes of pdf. The first test grants
 * the storage permission, walks the folder path, and downloads and opens the file. It then deletes
 * the file singly and with the delete-all menu, and climbs one folder with the path bar. The
 * second test drives ResourcesDownloadHelper directly: after download refuses a file already on
 * disk and that file is cancelled, an earlier download must remain.
 */
package org.dratalia.mobile.moodle_resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.moodle_resources.mvp.rest.ResourcesDownloadHelper;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.SigmaServer;

/** Job 4: Moodle resources, opened from the app by the key "MOODLERESOURCES". */
@RunWith(RobolectricTestRunner.class)
public class MoodleResourcesTest extends SigmaTestSupport {

    /**
     * The served file's content, compared byte for byte with what lands in the download directory.
     */
    private final byte[] pdf = "%PDF-1.4 apuntes del tema 1".getBytes(StandardCharsets.UTF_8);

    @Before
    public void course() {
        SigmaServer.MoodleCourse course = new SigmaServer.MoodleCourse();
        course.idCourse = 501;
        course.fullName = "Redes de Computadores";
        course.shortName = "REDES";
        SigmaServer.Section section = new SigmaServer.Section();
        section.id = 1;
        section.name = "Tema 1";
        SigmaServer.Module module = new SigmaServer.Module();
        module.id = 77;
        module.name = "Apuntes";
        section.modules.add(module);
        course.sections.add(section);
        user.moodleCourses.add(course);
        // Ties the file to the user and module under the name tema1.pdf; the value addFile returns
        // carries the download url, which the second test reads.
        server.addFile(user, module, "tema1.pdf", pdf, 1700000000L);
    }

    @Test
    public void browseDownloadOpenAndDelete() throws Exception {
        FrameActivity frame = open("MOODLERESOURCES");
        // The module first asks for write storage. The test answers "granted" by calling the
        // callback itself, since Robolectric shows no system prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(frame).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        frame.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        tap(frame, "Redes de Computadores");
        tap(frame, "Tema 1");
        tap(frame, "Apuntes");
        // Each tap moves one level down, and the path bar lists the levels from the root "Cursos".
        assertEquals("Cursos / Redes de Computadores / Tema 1 / Apuntes",
                ((TextView) frame.findViewById(R.id.moodle_resources_path)).getText().toString());

        // Tapping a file downloads it, then opens it with ACTION_VIEW on a content uri with the
        // asserted authority, granting the viewer read access.
        tap(frame, "tema1.pdf");
        waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
        Intent view = shadowOf(frame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("net.cyritro.uja.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download is written under dowloadDirectory() with the file's own name.
        File file = new File(UtilMoodleResources.dowloadDirectory(), "tema1.pdf");
        assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));

        // delete one: long press, confirm
        waitFor(() -> row(frame, "tema1.pdf").isLongClickable());
        row(frame, "tema1.pdf").performLongClick();
        waitFor(() -> frame.getSupportFragmentManager().findFragmentByTag("resources.delete") != null);
        // The confirmation is found by the tag "resources.delete" in the activity's own fragment
        // manager.
        AlertDialog confirm = (AlertDialog) ((DialogFragment) frame.getSupportFragmentManager()
                .findFragmentByTag("resources.delete")).getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Archivo borrado".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file.exists());

        // delete all: download again, then the menu's delete all
        tap(frame, "tema1.pdf");
        // getNextStartedActivity consumes the viewer intent, so this wait both detects the repeat
        // download and clears it.
        waitFor(() -> shadowOf(frame).getNextStartedActivity() != null);
        assertTrue(file.exists());
        shadowOf(frame).clickMenuItem(R.id.resources_opt_menu_delete_all);
        waitFor(() -> "Descargas borradas".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file.exists());

        // the path bar goes one folder up
        frame.findViewById(R.id.moodle_resources_pathlayout).performClick();
        waitFor(() -> ((TextView) frame.findViewById(R.id.moodle_resources_path)).getText().toString()
                .equals("Cursos / Redes de Computadores / Tema 1"));
    }

    @Test
    public void cancellingAFileAlreadyOnDiskKeepsTheEarlierDownload() throws Exception {
        open("MOODLERESOURCES"); // signs the user in; the screen's own controller is not used
        ControllerManager.getInstance(app).clearAllControllers();
        ResourcesDownloadHelper helper = new ResourcesDownloadHelper(app, UtilMoodleResources.buildDownloadDelegate());
        File first = new File(UtilMoodleResources.dowloadDirectory(), "tema2.pdf");
        // download returns true when it starts fetching tema2.pdf, and the wait on the file length
        // confirms it completed.
        assertTrue(helper.download(resource("tema2.pdf",
                server.addFile(user, new SigmaServer.Module(), "tema2.pdf", pdf, 1700000000L).url)));
        waitFor(() -> first.length() == pdf.length);
        // tema1.pdf is written straight to disk so that the helper finds it already present.
        File second = new File(UtilMoodleResources.dowloadDirectory(), "tema1.pdf");
        Files.write(second.toPath(), pdf);
        ResourceFile onDisk = resource("tema1.pdf", "http://localhost/tema1.pdf?forcedownload=1");
        // download returns false for the file already on disk. Cancelling it afterwards must leave
        // the separate tema2.pdf in place.
        assertFalse(helper.download(onDisk));
        helper.cancel(onDisk);
        assertTrue(first.exists());
    }

    /**
     * Uses the name as both UUID and display name and stores the url in the tag.
     */
    private static ResourceFile resource(String name, String url) {
        ResourceFile resource = ResourceFile.withEmptyChild();
        resource.setUUID(name);
        resource.setName(name);
        resource.setTag(url);
        return resource;
    }

    /**
     * A list row is the direct parent of its name text.
     */
    private static View row(FrameActivity frame, String name) {
        return (View) withText(frame.findViewById(R.id.moodle_resources_list), name).getParent();
    }

    /**
     * Waits for the name in the list before clicking, since each level loads after the previous
     * tap.
     */
    private static void tap(FrameActivity frame, String name) {
        waitFor(() -> withText(frame.findViewById(R.id.moodle_resources_list), name) != null);
        row(frame, name).performClick();
    }
}
