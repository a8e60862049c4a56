/*
 * Gives each login-client request its own success and error event classes, so bus subscribers can
 * tell the outcomes apart by class.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit;

import org.dratalia.mobile.sigmacore.model.server.Identification;
import org.dratalia.mobile.sigmacore.model.server.InfoLogin;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;

/**
 * Bus events of the login client.
 */
public class ServerEvents {

    /**
     * The success classes fix R, so getData returns an Identification or InfoLogin without a cast
     * in the subscriber.
     */
    public static class IdentificationSuccess extends ServerSuccessEvent<Identification> {
    }

    public static class IdentificationError extends ServerErrorEvent {
    }

    public static class InfoLoginSuccess extends ServerSuccessEvent<InfoLogin> {
    }

    public static class InfoLoginError extends ServerErrorEvent {
    }

    /**
     * Carries the push registration id that was sent (or removed).
     */
    public static class RegisterSuccess extends ServerSuccessEvent<SigdroidResponse> {
        /**
         * Final and set in the constructor, unlike the response data, which arrives later through
         * setData.
         */
        public final String registrationID;

        public RegisterSuccess(String registrationID) {
            this.registrationID = registrationID;
        }
    }

    public static class RegisterError extends ServerErrorEvent {
    }

    /**
     * Carries the path of the downloaded profile photo.
     */
    public static class UserPicSuccess extends ServerSuccessEvent<SigdroidResponse> {
        /**
         * The photo path is kept apart from the response data and is set through its own setter.
         */
        private String photoPath;

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
    }

    public static class UserPicError extends ServerErrorEvent {
    }
}
