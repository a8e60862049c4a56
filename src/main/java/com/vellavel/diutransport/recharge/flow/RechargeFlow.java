/*
 * Drives a card or token-card recharge from request to final result and reports the end to a
 * RechargeActivityControllerListener through onFinishOK or onFinishKO. startProcess validates the
 * request, builds the store, card and REST managers and a shared load dialog, then sends the
 * recharge. CardRechargeCallback either shows a fee confirmation or goes straight to
 * proceedToGateway, which encodes the gateway form and commits a pending confirmation.
 * GatewayEventListener records the gateway outcome in confirmRechargeError, persists it as a
 * status code and sends the final confirmation, whose success sets finishedOk. The nested
 * callbacks share state through the flow's public fields, so startProcess must run before any of
 * them.
 */
package com.vellavel.diutransport.recharge.flow;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.R;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.card.DiuCardProvider;
import com.vellavel.diutransport.model.CardPayment;
import com.vellavel.diutransport.model.TokenCardPayment;
import com.vellavel.diutransport.model.request.CardRechargeRequest;
import com.vellavel.diutransport.model.request.TokenCardRechargeRequest;
import com.vellavel.diutransport.recharge.RechargeController;
import com.vellavel.diutransport.recharge.ui.ConfirmDialogFragment;
import com.vellavel.diutransport.recharge.ui.ConfirmFeeDialogFragment;
import com.vellavel.diutransport.recharge.ui.LoadDialogFragment;
import com.vellavel.diutransport.recharge.ui.RechargeActivityController;
import com.vellavel.diutransport.recharge.ui.RechargeGatewayFragment;
import com.vellavel.diutransport.rest.DiuRestProvider;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.DiuStoreProvider;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.util.AmountConverter;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

import java.net.URLEncoder;
import java.security.InvalidParameterException;

/**
 * Recharge Flow.
 *
 * Do not use directly. Use {@link RechargeActivityController}.
 */
public final class RechargeFlow implements RechargeActivityController {

	/**
	 * Some of the required android resources are null.
	 */
	public final BadResourcesListener badResourcesListener = new BadResourcesListener() {
		// Every dialog this flow creates gets this listener, so a dialog missing its resources
		// ends the flow with the fatal invalid-resources error.
		@Override
		public void onBadResources() {
			failWithFatalError();
		}
	};

	/**
	 * Callback for card recharge.
     * Decides if the fee must be requested or not.
	 */
	public final Callback<RechargeController.CardRechargeResponse> rechargeCallback = new CardRechargeCallback(this);

	/**
	 * Listener for gateway events.
     * Manages the end of the process.
	 */
	public RechargeGatewayFragment.OnGatewayEventListener gatewayListener = new GatewayEventListener(this);

	/**
	 * Used by the nested callbacks for strings and errors; a null value stops startProcess with a
	 * general context error.
	 */
	public Context              context;
	public FragmentManager      fragmentManager;
	/**
	 * Must be positive, otherwise startProcess ends with a fatal invalid-resources error.
	 */
	public int                  sessionId;
	/**
	 * Only CardRechargeRequest and TokenCardRechargeRequest pass validation; any other type, null
	 * included, is rejected.
	 */
	public Object               request;
	public RechargeActivityControllerListener listener;
	/**
	 * These three managers stay null until startProcess passes validation, and the later
	 * RechargeController calls for discard, commit and confirm reuse them.
	 */
	public StoreManager         storeManager;
	public CardManager          cardManager;
	public RestManager          restManager;
	/**
	 * One load dialog is reused across the whole flow; each step swaps its status and listener
	 * instead of creating a new dialog.
	 */
	public LoadDialogFragment   loadDialog;

	/**
	 * Carries the gateway outcome from the gateway events to finishProcess; null means the
	 * recharge counts as accepted.
	 */
	public DiuError             confirmRechargeError = null;
	/**
	 * Set by the final confirmation's success and read by ConfirmCloseListener to avoid sending a
	 * second confirmation.
	 */
	public boolean              finishedOk = false;

	/**
	 * Constructor of the class.
	 * @param ctx Context to use for Error calculation. SHOULD BE activity's context.
	 * @param fm FragmentManger to use for dialogs.
	 * @param sessionMgrId User session id.
	 * @param request Request data needed for this operation.
	 * @param listener Events listener.
	 */
	public RechargeFlow(Context ctx, FragmentManager fm, int sessionMgrId, Object request, RechargeActivityControllerListener listener) {
		this.context        = ctx;
		this.fragmentManager= fm;
		this.sessionId      = sessionMgrId;
		this.request        = request;
		this.listener       = listener;
	}

	/**
	 * Gets the error produced while confirming recharge.
	 *
	 * @return <code>null</code> in case no error.<br/>The produced error otherwise.
	 */
	@Override
	public DiuError getConfirmRechargeError() {
		return confirmRechargeError;
	}

	/**
	 * Gets if recharge confirmation was OK.
	 *
	 * @return <code>true</code> if recharge confirmation was fully finished OK.<br/><code>false</code> otherwise.
	 */
	@Override
	public boolean isFinishedOK() {
		return finishedOk;
	}

	/**
	 * Starts the recharge process.
	 *
	 * First, checks if data is correct.
	 * Second, sends the recharge card request.
	 */
	@Override
	public void startProcess() {
		DiuError err;
		Logger.DEFAULT.logDebug("Recharge process starting...");
		Logger.DEFAULT.logDebug("Validating request data.");
		// The checks run inside do-while(false) so each failure can break out with its error; only
		// the first failure is kept.
		do {
			if (context == null) {
				err = ErrorFactory.getGeneralContextError();
				break;
			}
			if(fragmentManager == null){
				err = ErrorFactory.getGeneralContextError();
				break;
			}
			// Example: a session id of 0 stops here, before the request type is looked at.
			if(sessionId <= 0){
				err = ErrorFactory.getFatalError(context, DiuError.GENERAL_INVALID_RESOURCES);
				break;
			}

			err = null;

			if (request instanceof CardRechargeRequest) {
				CardRechargeRequest crRequest = (CardRechargeRequest) request;
				String pwd = crRequest.getPwd();
				String pan = null;
				String cvv = null;
				// These defaults stand when there is no payment, so the amount check still runs
				// and decides, while the optional card fields are skipped.
				int amount = -1;
				String month = null;
				String year = null;

				if (crRequest.getPayment() != null) {
					pan = ((CardPayment) crRequest.getPayment()).getPan();
					amount = ((CardPayment) crRequest.getPayment()).getAmount();
					cvv = ((CardPayment) crRequest.getPayment()).getCvv();
					month = ((CardPayment) crRequest.getPayment()).getMonth();
					year = ((CardPayment) crRequest.getPayment()).getYear();
				}

				// The first failed check is reported.
				if (pwd == null) {
					// For card requests only a null password is rejected here.
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "pwd")));
				}
				else if (!RechargeController.validateMinAmount(amount)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(context.getString(R.string.EXCEPTION_BAD_AMOUNT_MIN)));
				}
				else if ((pan != null) && !RechargeController.validatePan(pan)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "pan")));
				}
				else if ((pan != null) && !RechargeController.validatePanLength(pan)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(context.getString(R.string.EXCEPTION_BAD_PAN_LENGTH)));
				}
				else if ((month != null) && !RechargeController.validateMoth(month)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "month")));
				}
				else if ((year != null) && !RechargeController.validateYear(year)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "year")));
				}
				else if ((cvv != null) && !RechargeController.validateCvv(cvv)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "cvv")));
				}
				else if ((cvv != null) && !RechargeController.validateCvvLength(cvv)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(context.getString(R.string.EXCEPTION_BAD_CVV_LENGTH)));
				}
			}
			else if (request instanceof TokenCardRechargeRequest) {
				TokenCardRechargeRequest crRequest = (TokenCardRechargeRequest) request;
				String pwd = crRequest.getPwd();
				// Token requests need a non-empty password and a non-empty token card id.
				int amount = -1;
				String tCardIdStr = null;

				if (crRequest.getPayment() != null) {
					amount = ((TokenCardPayment) crRequest.getPayment()).getAmount();
					tCardIdStr = ((TokenCardPayment) crRequest.getPayment()).getTokenCardId();
				}

				// The first failed check is reported.
				if (pwd == null || pwd.isEmpty()) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "pwd")));
				}
				else if (!RechargeController.validateMinAmount(amount)) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(context.getString(R.string.EXCEPTION_BAD_AMOUNT_MIN)));
				}
				else if (tCardIdStr == null || tCardIdStr.isEmpty()) {
					err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "id")));
				}
			}
			else{
				// Reached for null or any other request type; context is known to be non-null here
				// because of the first check.
				err = ErrorFactory.getWarnError(context, DiuError.GENERAL_INVALID_INPUT, new InvalidParameterException(String.format(context.getString(R.string.EXCEPTION_INVALID_INPUT), "request")));
			}
		} while (false);
		// A validation failure ends the flow before any manager, dialog or network call is
		// created.
		if(err != null){
			endWithError(err);
			return;
		}

		// Kept on the flow because later steps, including fee discard, commit and final confirm,
		// reuse these managers.
		storeManager = DiuStoreProvider.getFileStoreManager(context);
		cardManager = DiuCardProvider.getCardManager(context);
        restManager = DiuRestProvider.getDefaultHostRetrofitRestManager(context);

        // The load dialog starts with no user listener; later steps attach one when they switch it
        // to an error or OK status.
        loadDialog = null;
        if(badResourcesListener != null){
            loadDialog = new LoadDialogFragment();
            loadDialog.listener = null;
            loadDialog.badResourcesListener = badResourcesListener;
        }
        if(loadDialog == null){
            failWithFatalError();
            return;
        }

		// Must follow the dialog creation, because showLoading dereferences loadDialog.
		showLoading(R.string.diut_sending_request);

        Logger.DEFAULT.logDebug("Send RechargeRequest");
		// Validation already limited request to these two types, so exactly one branch runs, and
		// both report to rechargeCallback.
		if(request instanceof CardRechargeRequest) {
			RechargeController.getInstance().doCardRecharge(context, (CardRechargeRequest) request, storeManager, cardManager, restManager, rechargeCallback);
		}
		else if(request instanceof TokenCardRechargeRequest){
			RechargeController.getInstance().doTokenCardRecharge(context, (TokenCardRechargeRequest) request, storeManager, cardManager, restManager, rechargeCallback);
		}
	}


	/**
	 * Only logs and notifies the listener; it changes no flow state and dismisses no dialog, so
	 * repeated calls notify repeatedly.
	 */
	public final void endWithError(DiuError err){
		Logger.DEFAULT.logDebug("Recharge process ended KO.");
		Logger.DEFAULT.logError(err, "Recharge process ended KO.");
		if(listener != null){
			listener.onFinishKO(err);
		}
	}
	/**
	 * Used whenever a required dialog or resource is missing; the error is a fatal
	 * GENERAL_INVALID_RESOURCES.
	 */
	public final void failWithFatalError(){
		endWithError(ErrorFactory.getFatalError(context, DiuError.GENERAL_INVALID_RESOURCES));
	}
	public boolean isDialogShowing(DialogFragment dialog){
		// False when the fragment has not been created or its Dialog does not exist yet.
		return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
	}
	public final void showLoading(int msgId){
		// The dialog is shown only when not already visible, so later steps update the same dialog
		// instead of adding it again under tag loadingDialog; the status text is set in both
		// cases.
		boolean showed = isDialogShowing(loadDialog);
		if(!showed){
			loadDialog.show(fragmentManager, "loadingDialog");
		}
		loadDialog.setStatus(LoadDialogFragment.STATUS_LOADING, this.context.getString(msgId), null, false, false);
	}

	/**
	 * Encodes the params of the byte[] that will be sent as post data to the gateway.
	 * @param data Data to parse.
	 * @param delimiter Delimiter of data.
	 * @param idxKey Index of the key within the resultArray.
	 * @param idxValue Index of the value within the resultArray.
	 * @return A String with every key=value encoding the value and merged in a simple String.
	 */
    public final String encodeParams(String data, String delimiter, int idxKey, int idxValue){
	    StringBuilder		    dataStr = new StringBuilder();

	    // The form is split at each pair of spaces, and the first segment is always skipped by the
	    // i > 0 test. Example: the segment <input type="hidden" name="amt" value="1 0"> split on a
	    // double quote gives seven parts; part 3 is amt and part 5 is 1 0, which produces
	    // amt=1+0&.
	    final String[] splits = data.split(" {2}");
	    for(int i=0; i<splits.length; i++){
		    String s = splits[i];
		    String[] sp = s.split(delimiter);
		    // A segment is used only if it has an element at both indexes; shorter segments are
		    // dropped without notice.
		    if((i > 0) && (sp.length > (idxValue > idxKey ? idxValue : idxKey))){
			    String key = sp[idxKey];
			    String val = "";
			    try {
				    // Only the value is URL-encoded; the key is appended as found. If encoding
				    // fails, the value stays empty and the output gets key= for that pair.
				    val = URLEncoder.encode(sp[idxValue], "UTF-8");
			    }
			    catch(Exception e){
				    Logger.DEFAULT.logError("Cannot encode paramValue for param: " + key + " within: " + data, e);
			    }
			    dataStr.append(key);
			    dataStr.append("=");
			    dataStr.append(val);
			    dataStr.append("&");
		    }
	    }

	    // Removes the trailing &. With no accepted segment the builder is empty and substring(0,
	    // -1) throws, which proceedToGateway catches and reports as a bad gateway form.
	    return dataStr.substring(0, dataStr.length() - 1);
    }


	/**
	 * Decides if the fee must be requested or not.
	 */
	public static class CardRechargeCallback implements Callback<RechargeController.CardRechargeResponse> {
		/**
		 * The flow whose fields this callback and its helper listeners read and end.
		 */
		public final RechargeFlow flow;
		/**
		 * Attached to the load dialog after a failed recharge request; confirming that dialog ends
		 * the flow with the error it holds.
		 */
		private static class RetryListener implements LoadDialogFragment.MyListener{
			private DiuError error;
			private CardRechargeCallback callback;

			RetryListener(CardRechargeCallback callback, DiuError error){
				this.callback = callback;
				this.error = error;
			}

			@Override
			public void onConfirm(DialogFragment dialog) {
				callback.flow.endWithError(error);
			}
		}

		public CardRechargeCallback(RechargeFlow flowInstance){
			this.flow = flowInstance;
		}

		@Override
		public void onSuccess(RechargeController.CardRechargeResponse response) {
			String feeStr = null;

			// Converted before the fee check but only shown in the dialog; a null result is shown
			// as an empty string.
			feeStr = AmountConverter.getRechargeConverter().getDecimalAmountString(response.getFee());

			// Example: a fee of 0 skips the dialog and goes straight to proceedToGateway, while
			// any positive fee asks the user first.
			boolean fee = response.getFee() > 0;
			if (fee) {
				Logger.DEFAULT.logDebug("Showing ConfirmFeeDialog");

				ConfirmFeeListener feeListener = new ConfirmFeeListener(this, response);
				ConfirmFeeDialogFragment confirmFeeDialog = null;
				if (flow.badResourcesListener != null) {
					confirmFeeDialog = new ConfirmFeeDialogFragment();
					confirmFeeDialog.fee = feeStr == null ? "" : feeStr;
					confirmFeeDialog.listener = feeListener;
					confirmFeeDialog.badResourcesListener = flow.badResourcesListener;
				}
				// Without a dialog the fee cannot be accepted, so the pending confirmation is
				// discarded and FeeDiscardCallback ends the flow.
				if (confirmFeeDialog == null) {
					RechargeController.getInstance().doDiscardRechargeConfirmRequest(flow.context, flow.storeManager, new FeeDiscardCallback(this));
				}
				else{
					confirmFeeDialog.show(flow.fragmentManager, "confirmFeeDialog");
				}
			} else {
				proceedToGateway(flow, response);
			}
		}

		@Override
		public void onFailure(DiuError err) {
            String msg = flow.context.getString(R.string.diut_something_wrong);
            // A null error gives empty details.
            String details = err == null ? "" : err.getMessage();

            // The flow is not ended here; the load dialog switches to an error status, and the
            // flow ends only when the user confirms it through RetryListener.
            flow.loadDialog.listener = new RetryListener(this, err);
            flow.loadDialog.setStatus(LoadDialogFragment.STATUS_ERROR, msg, details, true, true);
		}
	}

	/**
	 * Proceed to final confirmation of the recharge.
	 * @param flow FLow instance.
	 * @param response Response for card recharge.
	 */
	public static void proceedToGateway(RechargeFlow flow, RechargeController.CardRechargeResponse response){
		Logger.DEFAULT.logDebug("Validating GateWayForm.");
		try {
			String formURL = response.getUrlForm();
			String urlOK = response.getUrlOk();
			String urlKO = response.getUrlNok();
			// Parts 3 and 5 of each segment split on a double quote are taken as name and value;
			// see encodeParams for a worked example.
			byte[] postData = flow.encodeParams(response.getForm(), "\"", 3, 5).getBytes();
			// All three URLs and the encoded form must be non-empty; otherwise the flow ends with
			// a fatal RECHARGE_BAD_GATEWAY_FORM and nothing is committed.
			if (formURL == null || formURL.trim().isEmpty() || postData.length <= 0 || urlOK == null || urlOK.isEmpty() || urlKO == null || urlKO.isEmpty()) {
				flow.endWithError(ErrorFactory.getFatalError(flow.context, DiuError.RECHARGE_BAD_GATEWAY_FORM));
			} else {
				//Save Info and send Confirm Request.
				Bundle bundle = new Bundle();
				// The keys URL, POST_DATA, URL_OK and URL_NOK carry the gateway data to
				// RechargeGatewayCallback, which is invoked only through the commit of the pending
				// confirmation.
				bundle.putString("URL", formURL);
				bundle.putByteArray("POST_DATA", postData);
				bundle.putString("URL_OK", urlOK);
				bundle.putString("URL_NOK", urlKO);
				Logger.DEFAULT.logDebug("GateWayForm OK. Third, save PendingRechargeConfirm.");
				RechargeController.getInstance().doCommitRechargeConfirmRequest(flow.context, response, flow.storeManager, new RechargeGatewayCallback(flow, bundle));
			}
		}
		catch(Exception e){
			// Any exception, including one thrown while reading or encoding the form, is reported
			// as a bad gateway form that wraps an unexpected-exception error holding the cause.
			flow.endWithError(ErrorFactory.getFatalError(flow.context, DiuError.RECHARGE_BAD_GATEWAY_FORM, ErrorFactory.getFatalError(flow.context, DiuError.GENERAL_UNEXPECTED_EXCEPTION, e)));
		}
	}


	/**
	 * Listener for gateway events.
	 */
	public static class GatewayEventListener implements RechargeGatewayFragment.OnGatewayEventListener{
		public final RechargeFlow flow;
		/**
		 * Tracks whether the final confirmation is in flight and whether the gateway page has
		 * loaded yet; the flow creates one instance for its whole run.
		 */
		public boolean      confirmStarted;
		public boolean      firstLoad;

		public GatewayEventListener(RechargeFlow flow){
			this.flow = flow;
			this.confirmStarted = false;
			this.firstLoad = true;
		}

		/**
		 * Returns the value it set, so the call can be used inside an expression.
		 */
		public static boolean setConfirmStarted(GatewayEventListener listener, boolean confirmStarted){
			listener.confirmStarted = confirmStarted;
			return confirmStarted;
		}

		@Override
		public void onLoaded() {
			Logger.DEFAULT.logDebug("Loaded new url");

			// Only the first page load dismisses the load dialog, so later navigations inside the
			// gateway leave it alone.
			if(firstLoad){
				if(flow.isDialogShowing(flow.loadDialog)){
					flow.loadDialog.dismiss();
				}
			}

            firstLoad = false;
		}

		@Override
		public void onAccepted() {
			// Each gateway outcome sets confirmRechargeError before persisting a status code: 0
			// means accepted with no error, 1 means rejected with a warning, and 2 means gateway
			// problems with a fatal error that holds the exception.
			flow.confirmRechargeError = null;
			updateConfirmStatus("0");
		}

		@Override
		public void onRejected() {
			flow.confirmRechargeError = ErrorFactory.getWarnError(flow.context, DiuError.RECHARGE_REJECTED);
			updateConfirmStatus("1");
		}

		@Override
		public void onGateWayProblems(Exception e) {
			flow.confirmRechargeError = ErrorFactory.getFatalError(flow.context, DiuError.RECHARGE_GATEWAY_PROBLEMS, e);
			updateConfirmStatus("2");
		}

		@Override
		public void onFinished() {
			// The final confirmation uses whatever outcome the earlier events recorded.
			confirmRecharge();
		}

		@Override
		public void onClosed() {
            // Closing ends nothing by itself; the user must confirm in a dialog, and if no dialog
            // is built the close has no effect.
            ConfirmCloseListener closeListener = new ConfirmCloseListener(this);
            ConfirmDialogFragment cFragment = null;
            if(flow.badResourcesListener != null){
                cFragment = new ConfirmDialogFragment();
                cFragment.messageId = R.string.diut_gateway_confirm_close;
                cFragment.listener = closeListener;
                cFragment.badResourcesListener = flow.badResourcesListener;
            }
            if(cFragment != null){
                cFragment.show(flow.fragmentManager, "confirmDialog");
            }
		}

		private static class ConfirmCloseListener implements ConfirmDialogFragment.MyListener{
			GatewayEventListener listener;

			ConfirmCloseListener(GatewayEventListener listener){
				this.listener = listener;
			}

			@Override
			public void onConfirm() {
				// Skipped while a confirmation is running or after one succeeded, so closing never
				// sends a second confirm. If no gateway outcome was recorded,
				// RECHARGE_CANNOT_CONFIRM is set first, so the confirmation is still sent but the
				// flow ends KO.
				if(!listener.confirmStarted && !listener.flow.finishedOk) {
					if(listener.flow.confirmRechargeError == null) {
						listener.flow.confirmRechargeError = ErrorFactory.getFatalError(listener.flow.context, DiuError.RECHARGE_CANNOT_CONFIRM);
					}
					listener.confirmRecharge();
				}
			}

			@Override
			public void onCancel() {}
		}

		/**
		 * Persistence failures are only logged; the gateway flow goes on either way, and the
		 * status is not retried.
		 */
		public final void updateConfirmStatus(final String status){
			Logger.DEFAULT.logDebug("Fourth, DB_Update PendingRechargeConfirm. Status: " + status);
			RechargeController.getInstance().doUpdateConfirmRecharge(flow.context, status, flow.storeManager, new Callback<Void>() {
				@Override
				public void onSuccess(Void object) {
					Logger.DEFAULT.logDebug("DB_Update PendingRechargeConfirm OK");
				}

				@Override
				public void onFailure(DiuError err) {
					Logger.DEFAULT.logDebug("DB_Update PendingRechargeConfirm KO");
					Logger.DEFAULT.logError(err, "DB_Update PendingRechargeConfirm KO");
				}
			});
		}

		public final void confirmRecharge(){
			// Set before sending so that a close confirmed in the meantime does not start another
			// confirmation; the callback clears it.
			this.confirmStarted = true;
			// Reuses the load dialog and shows it again if onLoaded dismissed it.
			flow.showLoading(R.string.diut_gateway_confirm_recharge);
			Logger.DEFAULT.logDebug("Fith(Last), REST_Send PendingRechargeConfirm.");
			RechargeController.getInstance().doConfirmRecharge(flow.context, flow.storeManager, flow.cardManager, flow.restManager, new ConfirmRechargeCallback(this));
		}

		public static void finishProcess(GatewayEventListener listener){
			// The recorded error decides the result: a non-null error ends KO with it, otherwise
			// the listener gets onFinishOK.
			if(listener.flow.confirmRechargeError != null){
				listener.flow.endWithError(listener.flow.confirmRechargeError);
			}
			else {
				Logger.DEFAULT.logDebug("Recharge process ended OK.");
				if(listener.flow.listener != null){
					listener.flow.listener.onFinishOK();
				}
			}
		}

		public static class ConfirmRechargeCallback implements Callback<Void>{
			public final GatewayEventListener listener;

			public ConfirmRechargeCallback(GatewayEventListener listener){
				this.listener = listener;
			}

			@Override
			public void onSuccess(Void object) {
				// Success clears any earlier gateway error, so the recorded result becomes OK, and
				// finishedOk now blocks close-triggered confirmations.
				setConfirmStarted(listener, false);
				setFinishedOk(listener.flow, true);

				listener.flow.confirmRechargeError = null;
                LoadDialogConfirmListener confirmListener = new LoadDialogConfirmListener(this);
                String message     = listener.flow.context.getString(R.string.diut_gateway_confirm_recharge_ok);
                String messageBack = "";

				listener.flow.loadDialog.listener = confirmListener;
				listener.flow.loadDialog.setStatus(LoadDialogFragment.STATUS_OK, message, messageBack, true, true);
			}

			@Override
			public void onFailure(DiuError err) {
				// The earlier gateway error, if any, is chained under the confirm error. Example:
				// a rejected payment followed by a failed confirm reports the confirm error with
				// RECHARGE_REJECTED as its bottom cause.
				if(err != null){ err.addBottomCause(listener.flow.confirmRechargeError);}
				listener.flow.confirmRechargeError = err;
				setConfirmStarted(listener, false);
                FinishListener finishListener = new FinishListener(this);
				String message     = listener.flow.context.getString(R.string.diut_gateway_confirm_recharge_ko);
				Exception errorException = listener.flow.confirmRechargeError;

                // As with a failed request, the flow ends only when the user confirms the error
                // dialog, through FinishListener.
                listener.flow.loadDialog.listener = finishListener;
				listener.flow.loadDialog.setStatus(LoadDialogFragment.STATUS_ERROR, message, errorException == null ? "" : errorException.getMessage(), true, true);
			}


			private static class FinishListener implements LoadDialogFragment.MyListener{
                private ConfirmRechargeCallback callback;

                FinishListener(ConfirmRechargeCallback callback){
                    this.callback = callback;

                }

                @Override
                public void onConfirm(DialogFragment dialog) {
                    GatewayEventListener.finishProcess(callback.listener);
                }
			}
		}
	}

	/**
	 * Reports an error during the process.
	 * Called from subclasses.
	 * @param flow Flow instance.
	 * @param err Error produced.
	 */
	public static void reportError(RechargeFlow flow, DiuError err){
		// Only forwards to endWithError, so the flow's listener gets onFinishKO.
		flow.endWithError(err);
	}

	/**
	 * Sets if the final confirm has been OK.
	 * Called just at the final confirmation.
	 * @param flow Flow instance.
	 * @param finishedOk If finished OK.
	 * @return The value that was set.
	 */
	public static boolean setFinishedOk(RechargeFlow flow, boolean finishedOk){
		// Read by isFinishedOK and by ConfirmCloseListener.
		flow.finishedOk = finishedOk;
		return finishedOk;
	}
}
