/*
 * Drives the resource browser. It asks the REST client for course data, turns the success event
 * into a tree of ResourceFile nodes, and walks that tree as the user enters folders or goes up,
 * pushing each folder to the view. Opening a file depends on the write-storage permission, so a
 * chosen resource is kept in pendingResource and replayed once the permission result arrives or
 * the view reattaches. Server replies, download outcomes and the bulk delete task come back as
 * EventBus events or callbacks, and many view calls first check for a detached view.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dratalia.mobile.moodle_resources.FileCallback;
import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.UtilMoodleResources;
import org.dratalia.mobile.moodle_resources.model.MoodleResResponse;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.moodle_resources.mvp.rest.ResourcesClient;
import org.dratalia.mobile.moodle_resources.mvp.rest.ResourcesDownloadHelper;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;

@SuppressWarnings("unchecked")
public class MoodleResMainController extends BaseViewController<MoodleResMainView> implements
        UtilMoodleResources.DeleteTask.Callback
{
    private PreferencesWrapper preferences;
    private ResourcesClient client;
    private ResourcesDownloadHelper downloadHelper;

    private ResourceFile rootResource;
    private ResourceFile currentFolder;
    /**
     * Starts at 0, which equals PackageManager.PERMISSION_GRANTED, so on its own it would read as
     * granted before any answer; permissionPending is what blocks work until onPermissionResult
     * runs.
     */
    private int permissionStatus;
    private boolean permissionPending;
    private boolean permissionError;
    /**
     * A resource the user chose that could not be opened yet; openResource sets it and the open,
     * download and navigation paths clear it.
     */
    private ResourceFile pendingResource;
    private String viewMode;
    private boolean hasChildFolders;
    private boolean canGoUp;
    private ResourceFile resourceToDelete;
    private UtilMoodleResources.DeleteTask deleteTask;

    MoodleResMainController(Context context)
    {
        this.preferences = new PreferencesWrapper(context);
        // Stays pending until the first permission result, so updateView draws nothing before
        // then.
        this.permissionPending = true;
        this.permissionError = false;

        this.downloadHelper = new ResourcesDownloadHelper(
                context,
                UtilMoodleResources.buildDownloadDelegate());

        // Restores the mode last saved by toggleViewMode, defaulting to grid on first run.
        this.viewMode = this.preferences.getString(
                "moodle.resources.view_mode",
                "moodle.resources.view_mode:grid");

        this.client = new ResourcesClient(context);
    }

    /**
     * canGoUp and hasChildFolders are cached here and read by goUp and containsFolder, so
     * navigation has to pass through this method for those flags to match the current folder;
     * entering a folder also drops any pending resource.
     */
    private void enterFolder(ResourceFile folder)
    {
        this.pendingResource = null;
        this.currentFolder = folder;
        this.canGoUp = folder.getParent() != null;
        this.hasChildFolders = folder.isFolder() && !folder.getChild().isEmpty();
    }

    /**
     * True only for a non-empty folder listed among the current folder's children; an empty folder
     * fails this check and is handed to openResource like a file.
     */
    private boolean containsFolder(ResourceFile resource)
    {
        return this.hasChildFolders &&
                this.currentFolder.getChild().contains(resource) &&
                resource.isFolder() &&
                resource.getChild() != null &&
                !resource.getChild().isEmpty();
    }

    /**
     * Returns false without side effects when the resource is not an enterable folder, letting
     * onResourceSelected fall back to opening it.
     */
    private boolean tryEnterFolder(ResourceFile resource)
    {
        if (containsFolder(resource))
        {
            enterFolder(resource);
            updateView();
            return true;
        }
        else return false;
    }

    private void openResource(ResourceFile resource)
    {
        // Stored before the type checks, so a type 10 file picked while permission is missing
        // stays pending and is retried from onPermissionResult or onViewAvailable.
        this.pendingResource = resource;

        // onPermissionResult passes pendingResource here, which is often null.
        if (this.pendingResource == null) return;

        // Type 11 is opened as a link, type 10 is downloaded once storage access is granted
        if (this.pendingResource.getType() == 11)
        {
            openUrlResource(this.pendingResource);
        }
        else if (this.pendingResource.getType() == 10 &&
                this.permissionStatus == PackageManager.PERMISSION_GRANTED)
        {
            downloadResource(this.pendingResource);
        }
    }

    private void loadResources()
    {
        this.view.setBusy(true);
        // Only starts the request; the busy indicator is cleared later in updateView or in
        // onServerError.
        this.client.requestMoodleResources();
    }

    private void downloadResource(ResourceFile resource)
    {
        this.pendingResource = null;

        // The downloading dialog appears only when the helper accepts the download; on false the
        // resource is simply dropped.
        if (this.downloadHelper.download(resource))
        {
            this.view.showDownloading(resource);
        }
    }

    private void updatePermissionError()
    {
        if (this.view != null)
        {
            if (this.permissionError) this.view.showPermissionError();
            else this.view.hidePermissionError();
        }
    }

    private void openUrlResource(ResourceFile resource)
    {
        this.pendingResource = null;
        Log.d("MoodleResMainController","openUrl: "+resource.getName());
        this.view.openUrl(resource.getTag());
    }

    private void updateView()
    {
        // Draws nothing until a permission answer says granted, a view is attached and a folder
        // tree exists. For example, a server reply that arrives before the permission answer is
        // kept in currentFolder and drawn by onPermissionResult.
        if (this.permissionPending ||
                this.permissionStatus != PackageManager.PERMISSION_GRANTED ||
                this.view == null ||
                this.currentFolder == null)
        {
            return;
        }

        // Posted to the UI thread because onServerSuccess runs on an EventBus background thread;
        // the view is checked again inside because it may detach before the runnable runs.
        this.view.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (MoodleResMainController.this.view != null)
                {
                    MoodleResMainController.this.view.setBusy(false);

                    MoodleResMainController.this.view.update(
                            MoodleResMainController.this.currentFolder,
                            MoodleResMainController.this.viewMode,
                            MoodleResMainController.this.currentFolder.getPath());

                    MoodleResMainController.this.view.showBack(
                            MoodleResMainController.this.currentFolder.getParent() != null);
                }
            }
        });
    }

    private void requestPermission()
    {
        if (this.view != null)
        {
            this.view.requestWritePermission();
        }
    }

    void toggleViewMode()
    {
        if (this.viewMode.equals("moodle.resources.view_mode:grid"))
        {
            this.viewMode = "moodle.resources.view_mode:list";
        }
        else this.viewMode = "moodle.resources.view_mode:grid";

        // Saved before redrawing so the constructor restores this mode on the next launch.
        this.preferences.put("moodle.resources.view_mode",this.viewMode);
        updateView();
    }

    /**
     * result is the single grant code forwarded by the fragment, compared against
     * PERMISSION_GRANTED.
     */
    void onPermissionResult(int result)
    {
        this.permissionStatus = result;
        this.permissionPending = false;
        this.permissionError = result != PackageManager.PERMISSION_GRANTED;
        updatePermissionError();

        // On denial the pending resource is dropped; on grant the current folder is drawn and the
        // pending resource, if any, is opened now.
        if (result != PackageManager.PERMISSION_GRANTED)
        {
            if (this.view != null)
            {
                this.view.showPermissionError();
            }

            this.pendingResource = null;
        }
        else
        {
            updateView();
            openResource(this.pendingResource);
        }
    }

    void onOpenError(File file)
    {
        this.view.showError(getContext().getString(R.string.error_open_file));
    }

    void onResourceDeleteConfirmed(String uuid)
    {
        // The UUID must match the resource saved by requestDelete, so a confirmation for a
        // different or already handled resource is ignored.
        if (this.resourceToDelete != null && this.resourceToDelete.getUUID().equals(uuid))
        {
            boolean result = UtilMoodleResources.asFile(this.resourceToDelete).delete();
            Log.d("MoodleResMainController","resourceDeleteConfirmed: "+result+" "+this.resourceToDelete);

            // Cleared whether or not the delete succeeded, so a second confirmation for the same
            // UUID does nothing.
            this.resourceToDelete = null;

            if (this.view != null)
            {
                if (result)
                {
                    this.view.updateStorageMarks();

                    this.view.showMessage(
                            getContext().getString(R.string.file_deleted));
                }
                else this.view.showError(getContext().getString(R.string.error_delete_resource));
            }
        }
    }

    void onResourceSelected(ResourceFile resource)
    {
        if (!tryEnterFolder(resource))
        {
            openResource(resource);
        }
    }

    void refreshMenuIcon()
    {
        this.view.updateMenuIcon(this.viewMode);
    }

    void requestDelete(ResourceFile resource)
    {
        this.resourceToDelete = resource;
        this.view.showDeleteDialog(resourceToDelete);
    }

    void deleteAllLocalFiles()
    {
        // Refuses when permission is not granted, is still pending or is marked as an error, or
        // when a delete task is already running, so only one DeleteTask is started at a time.
        if (this.permissionStatus != PackageManager.PERMISSION_GRANTED ||
                this.permissionError ||
                this.permissionPending ||
                this.deleteTask != null)
        {
            // With permission in order, the only remaining reason is a running task, hence the
            // busy log; any permission problem logs as no permission.
            if (this.permissionStatus == PackageManager.PERMISSION_GRANTED &&
                    !this.permissionError &&
                    !this.permissionPending)
            {
                Log.w("MoodleResMainController","deleteAllLocalFiles: busy");
            }
            else Log.w("MoodleResMainController","deleteAllLocalFiles: no permission");

            return;
        }

        Log.d("MoodleResMainController","deleteAllLocalFiles: start");

        this.deleteTask = new UtilMoodleResources.DeleteTask();
        // The task reports back through deleteCompleted; onRelease detaches this callback again.
        this.deleteTask.setCallback(this);
        this.deleteTask.execute();
    }

    void retry()
    {
        // Status 100 means a request is still in progress
        if (this.status != STATUS_SERVER_WAITING && !this.permissionPending && this.permissionStatus == PackageManager.PERMISSION_GRANTED)
        {
            loadResources();
        }
    }

    @Override
    public void deleteCompleted(boolean result)
    {
        // Cleared before the view check, so a later deleteAllLocalFiles call can start a new task
        // even when no view is attached.
        this.deleteTask = null;

        if (this.view != null)
        {
            this.view.updateStorageMarks();

            String message = getContext().getString(
                    result ? R.string.moodle_res_deleteall_ok : R.string.delete_all_ko);

            this.view.showMessage(message);
        }
    }

    boolean goBack()
    {
        return goUp();
    }

    /**
     * Returns false at the root, where enterFolder found no parent, so callers such as processBack
     * learn that nothing was done.
     */
    boolean goUp()
    {
        if (this.canGoUp)
        {
            enterFolder(this.currentFolder.getParent());
            updateView();
            return true;
        }
        else return false;
    }

    @Subscribe
    public void onCancelDownload(ServerEvents.CancelDownloadEvent event)
    {
        // Uses the default thread mode, so it runs on whichever thread posted the cancel event.
        this.downloadHelper.cancelLast();
        this.view.hideDownloadDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadError(FileCallback.FileDownloadError event)
    {
        // The failed resource is cancelled before the view check, so the helper is cleaned up even
        // with no view attached.
        this.downloadHelper.cancel(event.resource);
        if (this.view == null) return;
        this.view.hideDownloadDialog();
        this.view.showError(getContext().getString(R.string.error_download));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileComplete(FileCallback.FileDownloadEvent event)
    {
        // Cleared before the view check, so a finished download is not replayed when the view
        // returns.
        this.pendingResource = null;
        if (this.view == null) return;
        this.view.refreshList();
        this.view.hideDownloadDialog();
        this.view.open(event.file);
    }

    @Override
    protected void onRelease()
    {
        // Cancels a running bulk delete with interruption and removes this controller as its
        // callback before dropping the helpers.
        if (this.deleteTask != null)
        {
            if (!this.deleteTask.isCancelled()) this.deleteTask.cancel(true);
            this.deleteTask.setCallback(null);
            this.deleteTask = null;
        }

        this.preferences = null;
        this.downloadHelper = null;
        this.client = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerError(ServerEvents.MoodleResourcesErrorEvent event)
    {
        // Recording the error state is what lets retry start a new load.
        this.status = STATUS_SERVER_ERROR;

        if (this.view != null)
        {
            this.view.setBusy(false);
            this.view.showErrorWithRetry(getContext().getString(R.string.moodle_res_list_error));
        }
    }

    /**
     * ThreadMode.ASYNC runs this off the main thread, so the response is converted away from the
     * UI. Each success rebuilds the tree and resets navigation to its root.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onServerSuccess(ServerEvents.MoodleResourcesSuccessEvent event)
    {
        // Transform the complex json data to a much simpler structure
        this.rootResource = UtilMoodleResources.moodleAsResources(
                ((MoodleResResponse)event.getData()).getCourses(),
                getContext().getString(R.string.mresources_root_name));

        enterFolder(this.rootResource);
        updateView();
    }

    @Override
    protected void onViewAvailable()
    {
        // Runs each time a view attaches; permission is asked again and marked pending, so
        // updateView waits for the fresh answer.
        this.view.setBusy(this.status == STATUS_SERVER_WAITING);
        updatePermissionError();
        this.permissionPending = true;

        requestPermission();

        // Loads only when no request is in flight and no tree exists yet; otherwise the existing
        // tree is redrawn and a pending resource is retried.
        if (this.status != STATUS_SERVER_WAITING && this.rootResource == null)
        {
            loadResources();
        }
        else
        {
            updateView();

            if (this.pendingResource != null)
            {
                openResource(this.pendingResource);
            }
        }
    }
}
