/*
 * OkHttp callback that streams a successful response body into the given file and then posts
 * FileDownloadEvent on the default EventBus. Any failure deletes the partial file and posts
 * FileDownloadError instead. A cancelled call that fails before the body is read posts nothing at
 * all. OkHttp runs these callbacks off the main thread, so subscribers that touch views must ask
 * for the main thread.
 */
package org.dratalia.mobile.moodle_resources;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;

/**
 * Writes a downloaded resource to its local file and posts the result; a failed or cancelled
 * download leaves no file behind.
 */
public class FileCallback implements Callback {

    /**
     * Target path: Okio.sink creates or overwrites it, and fail deletes it.
     */
    private final File file;
    private final ResourceFile resource;

    public FileCallback(File file, ResourceFile resource) {
        this.file = file;
        this.resource = resource;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("FileCallback", "onFailure: " + resource, e);
        // A download cancelled by the user is not an error
        if (!call.isCanceled()) {
            fail();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the body on every path, including the early return and
        // exceptions.
        try (ResponseBody body = response.body()) {
            // A non-2xx code such as 404 counts as failure before any byte is written.
            if (!response.isSuccessful() || body == null) {
                Log.w("FileCallback", "onResponse: " + response.code() + " " + resource);
                fail();
                return;
            }
            // The inner try closes the sink before the event is posted, so the file is complete
            // and flushed when subscribers read it. An IOException during the copy, including one
            // raised by a cancel, falls to the catch and deletes the file.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
            }
            EventBus.getDefault().post(new FileDownloadEvent(file));
        } catch (IOException e) {
            Log.w("FileCallback", "onResponse: " + resource, e);
            fail();
        }
    }

    /**
     * The result of delete is ignored; the error event is posted either way.
     */
    private void fail() {
        if (file.exists()) {
            file.delete();
        }
        EventBus.getDefault().post(new FileDownloadError(file, resource));
    }

    /**
     * The file is on the device.
     */
    public static class FileDownloadEvent {
        public final File file;

        public FileDownloadEvent(File file) {
            this.file = file;
        }
    }

    /**
     * The resource could not be downloaded.
     */
    public static class FileDownloadError {
        /**
         * Both the file and the resource are carried, so a subscriber can tell which download
         * failed.
         */
        public final File file;
        public final ResourceFile resource;

        public FileDownloadError(File file, ResourceFile resource) {
            this.file = file;
            this.resource = resource;
        }
    }
}
