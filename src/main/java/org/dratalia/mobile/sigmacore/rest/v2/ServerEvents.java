/*
 * Bus events for the profile photo: an empty error marker and a success that carries the saved
 * file's path.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

/**
 * Bus events of the v2 helpers.
 */
public class ServerEvents {

    public static class PhotoError {
    }

    /**
     * Carries the path of the saved profile photo.
     */
    public static class PhotoSuccess {
        public final String path;

        public PhotoSuccess(String path) {
            this.path = path;
        }
    }
}
