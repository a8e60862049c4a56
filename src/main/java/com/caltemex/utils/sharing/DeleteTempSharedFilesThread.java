/*
 * Runs on its own thread to delete, through ShareUtils.deleteRecursive, the app's external
 * Pictures directory (where shared images are written) together with that directory itself, then
 * tells an optional observer.
 */
package com.caltemex.utils.sharing;

import android.app.Activity;
import android.os.Environment;

import java.util.Objects;

public class DeleteTempSharedFilesThread extends Thread {

    private Activity activity;
    private FilesObserverInterface observer;

    public DeleteTempSharedFilesThread(Activity activity, FilesObserverInterface observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public void run() {
        // Despues de un Share, hacemos una limpieza de los archivos temporales
        ShareUtils.getInstance(activity).deleteRecursive(Objects.requireNonNull(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        // The observer is called on this background thread, not the main thread, so an observer
        // that touches views has to post back to the main thread itself.
        if(observer!=null){
            observer.onFilesDeleted();
        }
    }

    public interface FilesObserverInterface{
        void onFilesDeleted();
    }
}
