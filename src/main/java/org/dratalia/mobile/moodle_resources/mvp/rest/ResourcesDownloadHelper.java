/*
 * Downloads a resource's file to its local path with OkHttp. Every response body is wrapped so
 * that read progress reaches the delegate's listener. One current file, active call and
 * destination file are kept, so cancel can stop the call in flight and delete what was written.
 * Outcomes are posted as sticky EventBus events: directly when the URL is invalid or a current
 * local copy exists, otherwise through FileCallback.
 */
package org.dratalia.mobile.moodle_resources.mvp.rest;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.moodle_resources.FileCallback;
import org.dratalia.mobile.moodle_resources.ProgressResponseBody;
import org.dratalia.mobile.moodle_resources.UtilMoodleResources;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.model.ident.User;
import org.dratalia.mobile.sigmacore.rest.v2.UtilRest;
import org.dratalia.mobile.sigmacore.sql.UserHelper;

public class ResourcesDownloadHelper {
    public interface ProgressDelegate {
        void setCurrentDownload(ResourceFile file);

        ProgressResponseBody.ProgressListener getProgressListener();
    }

    private final Context context;
    private final ProgressDelegate progressDelegate;

    private ResourceFile currentFile;
    private OkHttpClient client;
    private Call activeCall;
    private File partialFile;

    public ResourcesDownloadHelper(final Context context,
                                   final ProgressDelegate progressDelegate) {
        this.progressDelegate = progressDelegate;
        this.context = context;
        // The progress listener is read once here; the client keeps reporting to it for its whole
        // life.
        this.client = createClient(context, progressDelegate.getProgressListener());
    }

    private static OkHttpClient createClient(
            Context context,
            final ProgressResponseBody.ProgressListener listener) {

        return UtilRest.getDefaultClientBuilder(context)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The interceptor wraps each response body in ProgressResponseBody before
                        // the caller reads it, so progress is counted as bytes are consumed.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
    }

    public void cancel(ResourceFile fileToCancel) {
        // Only the current download can be cancelled; a request for any other UUID is ignored.
        if (currentFile != null && currentFile.getUUID().equals(fileToCancel.getUUID())) {
            cancelLast();
        }
    }

    public void cancelLast() {
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        // The destination file is deleted only if something was written. partialFile stays set
        // when the file does not exist yet.
        if (partialFile != null && partialFile.exists()) {
            partialFile.delete();
            partialFile = null;
        }
    }

    /**
     * Download a file from the Moodle server. The connection to the server may not start
     * if the file is already on the user's device.
     *
     * @param f the file to download
     * @return <code>true</code> if the file is not on the user device and has been requested
     * from the server.
     */
    public boolean download(ResourceFile f) {

        // The delegate learns of the new download before any checks, even when the file turns out
        // to be present already or the URL is invalid.
        progressDelegate.setCurrentDownload(f);
        this.currentFile = f;

        File directory = UtilMoodleResources.dowloadDirectory();
        if (!directory.exists()) {
            boolean created = directory.mkdirs();
            Log.d("ResourcesDownloadHelper", "download: created folder " + created + ", " + directory);
        }

        File file = UtilMoodleResources.asFile(f);
        // A missing server date becomes 0, so an existing local copy is never treated as out of
        // date.
        long fDate = f.getDate() != null ? f.getDate() : 0L;

        User user = UserHelper.getUser(context);
        // The token of the stored user is used when there is one, otherwise the one from the
        // connection config.
        String token = user != null ? user.getToken() :
                ConnectionConfig.getInstance().getUserToken();
        // The token is appended as "&token=", so the tag must already carry a query string;
        // HttpUrl.parse returns null for a malformed result.
        HttpUrl url = HttpUrl.parse(f.getTag() + "&token=" + token);

        if (url == null) {
            EventBus.getDefault().postSticky(new FileCallback.FileDownloadError(file, f));
            return false;
        }
        boolean startDownload;
        // A local copy older than the server date is removed so it gets downloaded again. For
        // example, a date of 2000 against a lastModified of 1500 deletes the file, while 1000
        // keeps it.
        if (file.exists() && fDate > file.lastModified()) {
            file.delete();
        }
        if (!file.exists()) {
            startDownload = true;
        } else {
            Log.d("ResourcesDownloadHelper", "download: exists");
            // The event is sticky, so a subscriber registered after this call still receives the
            // ready file.
            EventBus.getDefault().postSticky(new FileCallback.FileDownloadEvent(file));
            startDownload = false;
            activeCall = null;
            partialFile = null;
        }
        if (startDownload) {
            Request request = new Request.Builder().url(url).build();
            // The final destination doubles as the partial file, so cancelLast deletes an
            // unfinished download from the real path.
            this.partialFile = file;
            activeCall = client.newCall(request);
            // The call runs asynchronously through the Firebase performance wrapper, and
            // FileCallback handles its success or failure.
            FirebasePerfOkHttpClient.enqueue(activeCall, new FileCallback(file, f));
        }
        return startDownload;
    }
}
