/*
 * Implements the browser screen. It renders the folders pushed by MoodleResMainController in a
 * RecyclerView as a grid or a list, and forwards clicks, menu actions, back presses, dialog
 * confirmations and permission results back to the controller. Dialogs are looked up by tag in a
 * fragment manager instead of trusted from fields, because they can outlive a recreated fragment;
 * onStart and onResume rebind them. The permission and retry snackbars are held in fields so they
 * can be dismissed on pause.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import org.dratalia.mobile.moodle_resources.DeleteDialog;
import org.dratalia.mobile.moodle_resources.DownloadDialog;
import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.UtilMoodleResources;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.integration.BackAwareView;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;

public class MoodleResMainFragment extends ControlledFragment<MoodleResMainView, MoodleResMainController> implements
        View.OnClickListener,
        DeleteDialog.DeleteCallback,
        UtilMoodleResources.OpenErrorCallback,
        MoodleResMainView,
        ResourceListAdapter.ResourceActionListener,
        BackAwareView
{
    private RecyclerView recyclerView;
    private View upButton;
    private TextView pathView;
    private Snackbar permissionSnackbar;
    private Snackbar retrySnackbar;
    private View progressView;
    private View coordinatorView;
    private DownloadDialog downloadDialog;
    /**
     * Child-fragment-manager tag of the download dialog; onStart looks it up with the same
     * literal.
     */
    private String downloadTag = "moodle_download";
    private MenuItem viewModeMenuItem;
    private ResourceListAdapter listAdapter;
    private ResourceListAdapter gridAdapter;
    private ResourceListAdapter currentAdapter;
    private Animation pulseAnimation;
    /**
     * Item view passed with the last delete request; updateStorageMarks pulses it once and then
     * clears it.
     */
    private View deleteAnimatedView;

    private void dismissPermissionSnackbar()
    {
        if (this.permissionSnackbar != null)
        {
            this.permissionSnackbar.dismiss();
            this.permissionSnackbar = null;
        }
    }

    private void dismissErrorSnackbar()
    {
        if (this.retrySnackbar != null)
        {
            this.retrySnackbar.dismiss();
            this.retrySnackbar = null;
        }
    }

    /**
     * Looks the dialog up by tag rather than using the field, so a dialog restored after
     * recreation is dismissed too; the field is cleared either way.
     */
    private void dismissDownloadDialog()
    {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(this.downloadTag);
        if (fragment != null)
        {
            ((DownloadDialog)fragment).dismiss();
        }

        this.downloadDialog = null;
    }

    @Override
    public void deleteConfirmed(String uuid)
    {
        ((MoodleResMainController)this.viewController).onResourceDeleteConfirmed(uuid);
    }

    @Override
    protected void findViews(View view)
    {
        this.progressView = view.findViewById(R.id.moodle_resources_main_progress);
        this.recyclerView = view.findViewById(R.id.moodle_resources_list);
        this.upButton = view.findViewById(R.id.moodle_resources_up);
        this.pathView = view.findViewById(R.id.moodle_resources_path);
        this.coordinatorView = view.findViewById(R.id.coordinator);

        // The path layout gets this fragment as its click listener, and onClick treats any click
        // as going up one folder.
        view.findViewById(R.id.moodle_resources_pathlayout).setOnClickListener(this);

        this.pulseAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.sigma_core_pulse);
    }

    @Override
    protected Class<MoodleResMainController> getControllerClass()
    {
        return MoodleResMainController.class;
    }

    @NonNull
    @Override
    public MoodleResMainController getControllerInstance(Context context)
    {
        return new MoodleResMainController(context);
    }

    @NonNull
    @Override
    public String getControllerTag()
    {
        return "moodle.resources.main";
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.moodle_resource_main_fragment;
    }

    @Override
    public void hideDownloadDialog()
    {
        dismissDownloadDialog();
    }

    @Override
    public void hidePermissionError()
    {
        dismissPermissionSnackbar();
    }

    /**
     * Ignores which view was clicked and drops goUp's result, so at the root folder the click does
     * nothing.
     */
    @Override
    public void onClick(View view)
    {
        ((MoodleResMainController)this.viewController).goUp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_resources,menu);
        this.viewModeMenuItem = menu.findItem(R.id.resources_opt_menu_toggle);
    }

    @Override
    public void onError(File file)
    {
        ((MoodleResMainController)this.viewController).onOpenError(file);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toggle is matched by the ID of the item stored when the menu was built; the
        // delete-all entry is matched by its resource ID directly.
        if (item.getItemId() == this.viewModeMenuItem.getItemId())
        {
            ((MoodleResMainController)this.viewController).toggleViewMode();
            return true;
        }

        if (item.getItemId() == R.id.resources_opt_menu_delete_all)
        {
            ((MoodleResMainController)this.viewController).deleteAllLocalFiles();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Both snackbars are indefinite, so they are dismissed here rather than left on screen.
        dismissPermissionSnackbar();
        dismissErrorSnackbar();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Fetched again because the menu may have been rebuilt; the controller then pushes the
        // icon for its current mode through updateMenuIcon.
        this.viewModeMenuItem = menu.findItem(R.id.resources_opt_menu_toggle);
        ((MoodleResMainController)this.viewController).refreshMenuIcon();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        // Code 4 matches requestWritePermission, and only one permission is asked, so
        // grantResults[0] is its answer. An empty array is ignored, which leaves the controller
        // pending.
        if (requestCode == 4 && grantResults.length > 0)
        {
            ((MoodleResMainController)this.viewController).onPermissionResult(grantResults[0]);
        }
    }

    @Override
    public void onResourceDelete(ResourceFile resource,View animatedView)
    {
        this.deleteAnimatedView = animatedView;
        ((MoodleResMainController)this.viewController).requestDelete(resource);
    }

    @Override
    public void onResourceSelected(ResourceFile resource)
    {
        ((MoodleResMainController)this.viewController).onResourceSelected(resource);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A delete dialog restored after recreation still has no callback to this instance, so it
        // is reattached here.
        DeleteDialog deleteDialog =
                (DeleteDialog)getFragmentManager().findFragmentByTag("resources.delete");

        if (deleteDialog != null)
        {
            deleteDialog.setCallback(this);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Rebinds the field to a download dialog that survived recreation, so the field refers to
        // the current instance.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("moodle_download");
        if (fragment != null)
        {
            this.downloadDialog = (DownloadDialog)fragment;
        }
    }

    @Override
    public void open(File file)
    {
        // Passes this fragment as error callback, so a failed open reaches the controller through
        // onError.
        UtilMoodleResources.openFile(file,getContext(),this);
    }

    @Override
    public void openUrl(String url)
    {
        // Hands the resource tag, as a URI, to whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public boolean processBack()
    {
        return ((MoodleResMainController)this.viewController).goBack();
    }

    @Override
    public void refreshList()
    {
        if (this.currentAdapter != null)
        {
            this.currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestWritePermission()
    {
        // Request code 4 must match the check in onRequestPermissionsResult.
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                4);
    }

    @Override
    public void setBusy(boolean isBusy)
    {
        // INVISIBLE keeps the progress view's layout space, unlike GONE used for the up button.
        this.progressView.setVisibility(isBusy ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showBack(boolean show)
    {
        this.upButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteDialog(ResourceFile file)
    {
        FragmentManager fragmentManager = getFragmentManager();

        DeleteDialog dialog =
                (DeleteDialog)fragmentManager.findFragmentByTag("resources.delete");

        // A dialog already shown under the tag loses its callback before being dismissed, so only
        // the new dialog can confirm a delete.
        if (dialog != null)
        {
            dialog.setCallback(null);
            dialog.dismiss();
        }

        dialog = DeleteDialog.getInstance(file);
        dialog.setCallback(this);
        dialog.show(fragmentManager,"resources.delete");
    }

    @Override
    public void showDownloading(ResourceFile resource)
    {
        Log.d("MoodleResMainFragment","showDownloading: ");
        // Removes any previous download dialog first, so only one is shown under downloadTag.
        dismissDownloadDialog();
        this.downloadDialog = DownloadDialog.getInstance(resource.getName(),resource.getSize());
        this.downloadDialog.show(getChildFragmentManager(),this.downloadTag);
    }

    @Override
    public void showError(String errorMessage)
    {
        Toast.makeText(getContext(),errorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorWithRetry(String errorMessage)
    {
        // Indefinite so the retry action stays available; the controller's retry reloads only when
        // no request is running and permission is granted.
        this.retrySnackbar = Snackbar.make(this.coordinatorView,errorMessage,Snackbar.LENGTH_INDEFINITE);

        this.retrySnackbar.setAction(
                R.string.reintentar,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ((MoodleResMainController)viewController).retry();
                    }
                });

        this.retrySnackbar.show();
    }

    @Override
    public void showMessage(String message)
    {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPermissionError()
    {
        this.permissionSnackbar = Snackbar.make(
                this.coordinatorView,
                R.string.moodle_permission_error,
                Snackbar.LENGTH_INDEFINITE);

        this.permissionSnackbar.setAction(
                R.string.moodle_solve,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // This returns false when the system will not show the permission prompt
                        // again, such as after a permanent denial, so the app details settings
                        // screen is opened instead; otherwise the prompt is requested again.
                        if (!shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts(
                                    "package",
                                    getActivity().getPackageName(),
                                    null);

                            intent.setData(uri);
                            getActivity().startActivity(intent);
                        }
                        else requestWritePermission();

                        // The snackbar is dismissed after either action and the field cleared, so
                        // dismissPermissionSnackbar does not act on it again.
                        permissionSnackbar.dismiss();
                        permissionSnackbar = null;
                    }
                });

        this.permissionSnackbar.show();
    }

    @Override
    public void update(ResourceFile root,String viewMode,String path)
    {
        // Adapters are created once per mode and reused, while a new layout manager is built on
        // every call; grid column count comes from an integer resource, and any other mode string
        // throws.
        LinearLayoutManager layoutManager = null;

        switch (viewMode)
        {
            case "moodle.resources.view_mode:grid":

                if (this.gridAdapter == null)
                {
                    this.gridAdapter = new ResourceListAdapter(new GridRowFactory(),getContext());
                }

                this.currentAdapter = this.gridAdapter;
                layoutManager = new GridLayoutManager(
                        getContext(),
                        getResources().getInteger(R.integer.moodle_resources_grid_cols));

                break;
            case "moodle.resources.view_mode:list":

                if (this.listAdapter == null)
                {
                    this.listAdapter = new ResourceListAdapter(new ListRowFactory(),getContext());
                }

                this.currentAdapter = this.listAdapter;
                layoutManager = new LinearLayoutManager(getContext());

                break;
            default: throw new IllegalArgumentException("Not a valid viewMode: "+viewMode);
        }

        // Set on each update so whichever adapter is active reports selections and delete requests
        // to this fragment.
        this.currentAdapter.setListener(this);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(currentAdapter);
        this.currentAdapter.setFolder(root);
        // path is the current folder's path; the menu icon is then synced with the mode just
        // drawn.
        this.pathView.setText(path);

        updateMenuIcon(viewMode);
    }

    @Override
    public void updateMenuIcon(String viewMode)
    {
        if (this.viewModeMenuItem != null)
        {
            // In grid mode the list icon is shown, and in any other mode the module icon.
            this.viewModeMenuItem.setIcon(
                    viewMode.equals("moodle.resources.view_mode:grid") ?
                            R.drawable.ic_view_list_white_36dp :
                            R.drawable.ic_view_module_white_36dp);
        }
    }

    @Override
    public void updateStorageMarks()
    {
        // Both adapters are cleared, not only the active one, so switching mode later shows no
        // stale selections.
        if (this.gridAdapter != null)
        {
            this.gridAdapter.clearSelections();
        }

        if (this.listAdapter != null)
        {
            this.listAdapter.clearSelections();
        }

        if (this.currentAdapter != null)
        {
            this.currentAdapter.notifyDataSetChanged();
        }

        // The view saved by onResourceDelete pulses once and is then forgotten, so later refreshes
        // do not animate it.
        if (this.deleteAnimatedView != null)
        {
            this.deleteAnimatedView.startAnimation(this.pulseAnimation);
            this.deleteAnimatedView = null;
        }
    }
}
