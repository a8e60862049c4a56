/*
 * Event types the resources module posts on the bus: the courses request's success and error,
 * download progress and a user cancel. Each outcome has its own class, so a subscriber receives an
 * event by declaring a method for exactly that type.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import org.dratalia.mobile.moodle_resources.model.MoodleResResponse;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;

/**
 * Bus events of the resources module.
 */
public class ServerEvents {

    /**
     * Carries the MoodleResResponse on success.
     */
    public static class MoodleResourcesSuccessEvent extends ServerSuccessEvent<MoodleResResponse> {
    }

    public static class MoodleResourcesErrorEvent extends ServerErrorEvent {
    }

    /**
     * Progress of the running download.
     */
    public static class ResourceDownloadEvent {
        public final ResourceFile resource;
        public final long bytesRead;
        /**
         * The progress fraction is bytesRead / contentLength, so 512 of 2048 bytes is 25%; check
         * that contentLength is above zero before dividing.
         */
        public final long contentLength;
        /**
         * Set on the last progress event of a download.
         */
        public final boolean done;

        public ResourceDownloadEvent(ResourceFile resource, long bytesRead, long contentLength, boolean done) {
            this.resource = resource;
            this.bytesRead = bytesRead;
            this.contentLength = contentLength;
            this.done = done;
        }
    }

    /**
     * The user cancelled the running download.
     */
    public static class CancelDownloadEvent {
    }
}
