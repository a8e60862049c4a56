/*
 * Coordinates card-recharge operations and the form checks that come before them. The recharge
 * starters first run SyncController.sync, and only after it succeeds read the Auth and hand off to
 * a flow callback. Confirmation reads the Auth and then the pending recharge. The commit, discard
 * and status-update methods each call one StoreManager operation. The store-backed paths end in
 * failRecharge or completeRecharge, which forward to the caller's callback only when it is
 * non-null. The static validators take raw form strings and return false for null input.
 */
package com.vellavel.diutransport.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vellavel.diutransport.Callback;
import com.vellavel.diutransport.card.CardManager;
import com.vellavel.diutransport.model.TokenCardPayment;
import com.vellavel.diutransport.model.request.CardRechargeRequest;
import com.vellavel.diutransport.model.request.TokenCardRechargeRequest;
import com.vellavel.diutransport.rechargeflow.CardRechargeAuthCallback;
import com.vellavel.diutransport.rechargeflow.PendingRechargeCallback;
import com.vellavel.diutransport.rechargeflow.TokenCardRechargeAuthCallback;
import com.vellavel.diutransport.rest.RestManager;
import com.vellavel.diutransport.store.StoreManager;
import com.vellavel.diutransport.store.model.Auth;
import com.vellavel.diutransport.store.model.Recharge;
import com.vellavel.diutransport.sync.SyncController;
import com.vellavel.diutransport.util.DiuError;
import com.vellavel.diutransport.util.ErrorFactory;
import com.vellavel.diutransport.util.Logger;

import java.util.Calendar;

public final class RechargeController {
  public static Callback<Void> rechargeCallback;
  public static RechargeController instance;

  /**
   * Lazily creates the shared instance on the first call and returns that same instance
   * afterwards.
   */
  public static RechargeController getInstance() {
    if (instance == null) {
      instance = new RechargeController();
    }
    return instance;
  }

  public static Bundle bundleForm(String form) {
    Bundle bundle = new Bundle();
    bundle.putString("form", form);
    return bundle;
  }

  /**
   * Reads the key written by bundleForm; a null bundle, an absent key or a null value all yield an
   * empty string.
   */
  public static String unBundleForm(Bundle bundle) {
    return bundle != null ? bundle.getString("form", "") : "";
  }

  /**
   * Accepts only a four-digit year that is not earlier than the current calendar year; a two-digit
   * year such as "27" fails on length before any comparison.
   */
  public static boolean validateYear(String year) {
    boolean result = false;
    if (year != null && year.length() == 4 && TextUtils.isDigitsOnly(year)) {
      if (Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR)) result = true;
    }
    return result;
  }

  /**
   * Accepts 1 to 12 inclusive, and leading zeros are allowed: "07" parses to 7 and passes, while
   * "0" and "13" fail.
   */
  public static boolean validateMoth(String month) {
    boolean result = false;
    if (month != null && !month.isEmpty() && TextUtils.isDigitsOnly(month)) {
      if (Integer.parseInt(month) > 0 && Integer.parseInt(month) <= 12) {
        result = true;
      }
    }
    return result;
  }

  /**
   * The digit check runs on the untrimmed string, so surrounding spaces make it fail. Length is
   * checked separately by validateCvvLength, which requires exactly three characters after
   * trimming.
   */
  public static boolean validateCvv(String cvv) {
    boolean result = false;
    if (cvv != null && !cvv.trim().isEmpty() && TextUtils.isDigitsOnly(cvv)) {
      if (Integer.parseInt(cvv) >= 0) {
        result = true;
      }
    }
    return result;
  }

  /**
   * The digit check runs on the raw string, so spaces anywhere make it fail. The 12 to 19
   * character range is checked separately by validatePanLength.
   */
  public static boolean validatePan(String pan) {
    boolean result = false;
    if (pan != null && !pan.trim().isEmpty() && TextUtils.isDigitsOnly(pan)) {
      result = true;
    }
    return result;
  }

  /**
   * Counts characters after trimming and does not check for digits: a 16-character number passes
   * and an 11-character one fails.
   */
  public static boolean validatePanLength(String pan) {
    boolean result = false;
    if (pan != null && pan.trim().length() >= 12 && pan.trim().length() <= 19) {
      result = true;
    }
    return result;
  }

  public static boolean validateCvvLength(String cvv) {
    boolean result = false;
    if (cvv != null && cvv.trim().length() == 3) {
      result = true;
    }
    return result;
  }

  /**
   * Rejects null, empty and whitespace-only ids.
   */
  public static boolean validateTokenCardId(String tokenCardId) {
    return tokenCardId != null && !tokenCardId.trim().isEmpty();
  }

  /**
   * Zero passes; only negative amounts fail.
   */
  public static boolean validateMinAmount(int amount) {
    return amount >= 0;
  }

  /**
   * Saves the response's Recharge as the pending recharge and reports success with a null result
   * once the store confirms the write.
   */
  public void doCommitRechargeConfirmRequest(final Context context, final BaseRechargeResponse rechargeResponse,
                                              final StoreManager storeManager, final Callback<Void> callback) {
    storeManager.setPendingRecharge(rechargeResponse.recharge, new Callback() {
      @Override
      public void onFailure(DiuError diuError) {
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        completeRecharge(RechargeController.this, callback);
      }
    });
  }

  /**
   * Removes the pending recharge; a store failure reaches the caller unchanged through
   * failRecharge.
   */
  public void doDiscardRechargeConfirmRequest(final Context context, StoreManager storeManager, final Callback<Void> callback) {
    storeManager.deletePendingRecharge(new Callback() {
      @Override
      public void onFailure(DiuError diuError) {
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        completeRecharge(RechargeController.this, callback);
      }
    });
  }

  /**
   * Writes the given status onto the stored pending recharge and reports the store's outcome.
   */
  public void doUpdateConfirmRecharge(Context context, String status, StoreManager storeManager, final Callback<Void> callback) {
    storeManager.updateStatusPendingRecharge(status, new Callback() {
      @Override
      public void onFailure(DiuError diuError) {
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        completeRecharge(RechargeController.this, callback);
      }
    });
  }

  /**
   * The Auth is read first because PendingRechargeCallback is built with it; the pending recharge
   * is fetched only after that read succeeds.
   */
  public void doConfirmRecharge(final Context context, final StoreManager storeManager, final CardManager cardManager,
                                final RestManager restManager, final Callback<Void> callback) {
    storeManager.getAuth(new Callback() {
      @Override
      public void onFailure(DiuError diuError) {
        Logger.DEFAULT.logDebug("Can not read auth");
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        final Auth auth = (Auth) object;
        storeManager.getPendingRecharge(new PendingRechargeCallback(context, storeManager, cardManager, restManager, callback, auth));
      }
    });
  }

  /**
   * The recharge runs only after SyncController.sync succeeds. A sync failure goes straight to
   * failRecharge and no Auth read happens.
   */
  public void doTokenCardRecharge(final Context context, final TokenCardRechargeRequest request, final StoreManager storeManager,
                                  final CardManager cardManager, final RestManager restManager, final Callback<CardRechargeResponse> callback) {
    SyncController.getInstance().sync(context, request, storeManager, cardManager, restManager, new Callback() {

      @Override
      public void onFailure(DiuError diuError) {
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        storeManager.getAuth(new TokenCardRechargeAuthCallback(context, request, restManager, callback));
      }
    });
  }

  /**
   * Same ordering as doTokenCardRecharge, but hands the Auth step to CardRechargeAuthCallback with
   * the card request.
   */
  public void doCardRecharge(final Context context, final CardRechargeRequest request, final StoreManager storeManager,
                             final CardManager cardManager, final RestManager restManager, final Callback<CardRechargeResponse> callback) {
    SyncController.getInstance().sync(context, request, storeManager, cardManager, restManager, new Callback() {

      @Override
      public void onFailure(DiuError diuError) {
        failRecharge(RechargeController.this, diuError, callback);
      }

      @Override
      public void onSuccess(Object object) {
        storeManager.getAuth(new CardRechargeAuthCallback(context, request, restManager, callback));
      }
    });
  }

  /**
   * Only fails with a fatal GENERAL_INVALID_INPUT error, and only when a callback is given; no
   * store, card or REST call is made.
   */
  @Deprecated
  public void doCecaTokenCardRecharge(final Context context, final TokenCardRechargeRequest request, final StoreManager storeManager,
                                      final CardManager cardManager, final RestManager restManager, final Callback<TokenCardRechargeResponse> callback) {
    if (callback != null) {
      DiuError error = ErrorFactory.getFatalError(context, DiuError.GENERAL_INVALID_INPUT, new IllegalAccessException("Feature not enabled."));
      callback.onFailure(error);
    }
  }

  /**
   * Gives the same fixed fatal failure as doCecaTokenCardRecharge, with no other work.
   */
  @Deprecated
  public void doCecaTokenCardFinishRecharge(final Context context, final TokenCardRechargeResponse request,
                                            final StoreManager storeManager, final RestManager restManager, final Callback<Void> callback) {
    if (callback != null) {
      final DiuError error = ErrorFactory.getFatalError(context, DiuError.GENERAL_INVALID_INPUT, new IllegalAccessException("Feature not enabled."));
      callback.onFailure(error);
    }
  }

  /**
   * Logs the error at debug and error level before forwarding it; with a null callback the error
   * is only logged.
   */
  public static void failRecharge(final RechargeController rechargeController, final DiuError diuError,
                                  final Callback callback) {
    Logger.DEFAULT.logDebug("Finishing recharge process due to an Error.");
    Logger.DEFAULT.logError(diuError, "Finishing recharge process due to an Error.");
    if (callback != null) callback.onFailure(diuError);
  }

  /**
   * Reports success with a null result; a null callback makes this a no-op.
   */
  public static void completeRecharge(final RechargeController rechargeController, final Callback callback) {
    if (callback != null) callback.onSuccess(null);
  }

  /**
   * Shared base so that doCommitRechargeConfirmRequest can read the Recharge from either response
   * type.
   */
  public static class BaseRechargeResponse {
    public Recharge recharge;
  }

  public static final class CardRechargeResponse extends BaseRechargeResponse {
    public String urlForm;
    public String urlOk;
    public String urlNok;
    public String form;
    public int fee;

    public String getUrlForm() {
      return urlForm;
    }

    public String getUrlOk() {
      return urlOk;
    }

    public String getUrlNok() {
      return urlNok;
    }

    public String getForm() {
      return form;
    }

    public int getFee() {
      return fee;
    }
  }

  /**
   * Its getters return null or 0 without reading any state; only the inherited recharge field
   * holds data.
   */
  public static final class TokenCardRechargeResponse extends BaseRechargeResponse {

    public String getRefundId() {
      return null;
    }

    public int getFee() {
      return 0;
    }

    public TokenCardPayment getPayment() {
      return null;
    }
  }
}
