/*
 * Lists the calls the controller makes on the screen, implemented by MoodleResMainFragment:
 * drawing a folder, busy and back state, dialogs, messages, permission prompts, and opening
 * downloaded files or links.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import java.io.File;

import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseView;

interface MoodleResMainView extends BaseView
{
    void hideDownloadDialog();

    void hidePermissionError();

    void open(File file);

    void openUrl(String url);

    void refreshList();

    void requestWritePermission();

    void setBusy(boolean isBusy);

    void showBack(boolean show);

    void showDeleteDialog(ResourceFile resource);

    void showDownloading(ResourceFile resource);

    void showError(String errorMessage);

    void showErrorWithRetry(String errorMessage);

    void showMessage(String message);

    void showPermissionError();

    /**
     * root is the folder to draw; viewMode must be one of the two view-mode strings, or the
     * fragment throws.
     */
    void update(ResourceFile root,String viewMode,String path);

    void updateMenuIcon(String viewMode);

    void updateStorageMarks();
}
