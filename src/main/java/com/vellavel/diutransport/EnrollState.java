/*
 * Holds the enrollment exchange between doEnroll and doFinishEnroll in one shared static instance.
 * enroll saves the request, clears pan and error and checks the store for an existing Auth;
 * finishEnroll then fails, enrolls directly, or first deletes the old card on the backend and
 * locally before enrolling. enrollCard sends the enroll request, builds an Auth from the reply and
 * passes it through card initialization and then store initialization. buildOldPanError is the
 * only place that sets pan and error, which finishEnroll later reads.
 */
package com.vellavel.diutransport;

import android.content.Context;

import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.model.request.EnrollRequest;
import com.vellavel.diutransport.model.request.FinishEnrollRequest;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.rest.model.request.EnrollRestRequest;
import com.vellavel.diutransport.rest.model.request.ManageRestRequest;
import com.vellavel.diutransport.rest.model.response.EnrollRestResponse;
import com.vellavel.diutransport.security.SecurityHelper;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.DiuErrorResponse;
import com.vellavel.diutransport.util.ErrorFactory;
import com.google.gson.JsonElement;

public final class EnrollState {

    /**
     * Created lazily by DiuTransport and reused, so state left by one enroll call remains until
     * the next enroll resets it.
     */
    public static EnrollState instance;

    public EnrollRequest enrollRequest;
    /**
     * PAN of the previously enrolled card; set by buildOldPanError and sent in the manage request
     * when deletion is forced.
     */
    public String pan;
    /**
     * Non-null means the last attempt hit the old-card case; finishEnroll branches on it.
     */
    public DiuError error;

    public EnrollState() {

    }

    void enroll(Context context, EnrollRequest enrollRequest, StoreManager storeManager, Callback<Void> callback) {
        this.enrollRequest = enrollRequest;
        // Clearing pan and error keeps a warning from an earlier attempt from steering
        // finishEnroll after this new start.
        this.pan = null;
        this.error = null;
        storeManager.getAuth(new EnrollAuthCallback(this, callback, context));
    }

    void finishEnroll(final Context context, FinishEnrollRequest finishRequest, final StoreManager storeManager, final CardManager cardManager, final RestManager restManager, final Callback<Void> callback) {
        // enrollRequest is only set by enroll, so finishing without a prior enroll on this
        // instance fails with ENROLL_NOT_STARTED.
        if (enrollRequest == null) {
            callback.onFailure(ErrorFactory.getWarnError(context, DiuError.ENROLL_NOT_STARTED));
            return;
        }

        if (error != null) {
            // With an old-card warning recorded, only an explicit force-delete goes on; otherwise
            // the same stored warning is returned again.
            if (finishRequest.isForceDelete()) {
                ManageRestRequest manageRequest = new ManageRestRequest();
                manageRequest.setPan(pan);
                manageRequest.setHwId(SecurityHelper.getInstance().getHardwareIdentifier(context));
                manageRequest.setStatus("03");
                // Chain: the manage call leads to DeleteCardCallback clearing preferences, store
                // and card, then EnrollAfterDeleteCallback calling enrollCard with the original
                // callback.
                restManager.callEnrollManageCard(manageRequest, new DeleteCardCallback(EnrollState.this, context, storeManager, cardManager, new EnrollAfterDeleteCallback(EnrollState.this, context, storeManager, cardManager, restManager, callback)));
            } else {
                callback.onFailure(error);
            }
        } else {
            // With no old-card warning recorded, the enroll request is sent directly.
            enrollCard(context, storeManager, cardManager, restManager, callback);
        }
    }

    /**
     * Requires enrollRequest to be set, since its fields fill the REST request.
     */
    public final void enrollCard(final Context context, final StoreManager storeManager, final CardManager cardManager, RestManager restManager, final Callback<Void> callback) {
        EnrollRestRequest enrollRestRequest = new EnrollRestRequest();
        enrollRestRequest.setUserId(enrollRequest.getUser());
        enrollRestRequest.setPwd(enrollRequest.getPwd());
        enrollRestRequest.setPhone(enrollRequest.getPhone());
        enrollRestRequest.setMail(enrollRequest.getMail());
        enrollRestRequest.setHwId(SecurityHelper.getInstance().getHardwareIdentifier(context));

        restManager.callEnroll(enrollRestRequest, new CustomCallback<EnrollRestResponse, DiuErrorResponse>() {
            @Override
            public void onSuccess(EnrollRestResponse result) {
                Auth auth = new Auth();
                auth.setUserId(result.getUserId());
                // The user name comes from the local request; every other Auth field comes from
                // the server response.
                auth.setUser(enrollRequest.getUser());
                auth.setToken(result.getTokenId());
                auth.setPan(result.getPan());
                auth.setPhoneId(result.getPhoneId());

                JsonElement persoFile = result.getPersoFile();

                // The Auth is not stored yet; CardInitCallback stores it only after the card
                // accepts the persoFile data.
                cardManager.initializeCardData(persoFile, new CardInitCallback(storeManager, callback, auth));
            }

            @Override
            public void onFailure(DiuError error) {
                DiuErrorResponse errorResponse = (DiuErrorResponse) error;
                DiuError result = errorResponse;
                if (callback != null) {
                    if (result != null) {
                        String message = result.getMessage();
                        if (message != null) {
                            // "0004:0202..." means the card is already enrolled on another phone
                            String[] parts = message.split(":");
                            // For example, "0004:0202XYZ" splits into "0004" and "0202XYZ", whose
                            // first four characters match, so the error becomes the old-card
                            // warning; a message with a second colon gives three parts and is
                            // passed on unchanged.
                            if (parts.length == 2 && "0004".equalsIgnoreCase(parts[0])) {
                                String detail = parts[1];
                                if (detail != null && !detail.isEmpty() && "0202".equalsIgnoreCase(detail.substring(0, 4))) {
                                    // tmpPan is null, so pan is taken from the response's old PAN
                                    // when an EnrollRestResponse is attached, and stays null
                                    // otherwise.
                                    result = buildOldPanError(context, errorResponse, null);
                                }
                            }
                        }
                    }
                    callback.onFailure(result);
                }
            }
        });
    }

    public final DiuError buildOldPanError(Context context, DiuErrorResponse errorResponse, String tmpPan) {
        // The response's old PAN wins; tmpPan is used only when no EnrollRestResponse is attached.
        pan = errorResponse != null && errorResponse.getResponse() instanceof EnrollRestResponse ? ((EnrollRestResponse) errorResponse.getResponse()).getOldPan() : tmpPan;
        // Kept in the field so finishEnroll can see it; the PAN travels as the message of the
        // wrapped exception.
        error = ErrorFactory.getWarnError(context, DiuError.ENROLL_USER_HAS_OLD_CARD, new Exception(pan));
        return error;
    }
}
