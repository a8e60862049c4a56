/*
 * Copies a file into the app's internal files directory on an AsyncTask background thread and
 * reports the outcome to a listener on the main thread. FileCopyAsync resolves the destination and
 * calls the private stream copier. It stores either the new File or an error message in fields
 * that onPostExecute then hands to the listener.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class FileUtils {

    /**
     * Streams the source into the destination in 1 KB chunks; read returns -1 at end of file,
     * which ends the loop. An IOException from either stream propagates to the caller.
     */
    private static void copyFile(File sourceFile, File destFile) throws IOException {
        InputStream is = new FileInputStream(sourceFile);
        OutputStream os = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.close();
    }

    public static class FileCopyAsync extends AsyncTask<Void, Void, Boolean> {

        /**
         * Held weakly so a pending task does not keep an Activity or other Context from being
         * collected.
         */
        private WeakReference<Context> mContextWeak;
        private String mFilePathOld, mFilePathNew, mErrorMessage;
        private FileCopyAsyncListener mListener;
        private File mTempImageFile;

        public FileCopyAsync(Context context, String oldFile, String newFile, FileCopyAsyncListener listener){
            this.mContextWeak = new WeakReference<>(context);
            this.mFilePathOld = oldFile;
            this.mFilePathNew = newFile;
            this.mListener = listener;
        }



        @Override
        protected Boolean doInBackground(Void... voids) {
            File origFile = new File(mFilePathOld);
            // The destination is resolved inside the app's internal files directory. An error is
            // reported if the Context has already been collected.
            Context context = mContextWeak.get();
            if (context == null) {
                mErrorMessage = "Context is no longer available";
                return false;
            }
            // mFilePathNew is a name relative to getFilesDir, not an absolute path.
            mTempImageFile = new File(context.getFilesDir().getAbsolutePath(), mFilePathNew);
            try {
                // createNewFile returns false when the destination already exists. Then nothing is
                // copied, yet the task still reports success with the existing file.
                if(mTempImageFile.createNewFile()){
                    copyFile(origFile, mTempImageFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mErrorMessage = e.getMessage();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (mListener != null) {
                if (success) {
                    mListener.onFileCopied(mTempImageFile);
                } else {
                    mListener.onError(mErrorMessage);
                }
            }
        }

        public interface FileCopyAsyncListener{
            void onError(String error);
            void onFileCopied(File newFile);
        }
    }
}
