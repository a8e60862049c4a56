/*
 * Fetches one page of promotions, answering from the local database cache when a cache timeout is
 * set and the stored entry is still fresh or forced, and otherwise from the network through an
 * asynchronous Retrofit call. getPromotions picks or builds the request, applies pagination,
 * creates the call and derives the cache key from it, then tries loadFromCache before
 * fetchFromNetwork. A network result is written back under the same key, and any access token in
 * it is saved. Results reach the caller only through PromotionsListener. The latest call is kept
 * on the shared instance so that cancelPromotions can stop it.
 */
package com.caltemex.features.promotions.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class PromotionsRepository extends BaseRepository {
   /**
    * Created lazily by newInstance, which returns this same object on every later call.
    */
   private static PromotionsRepository instance;
   /**
    * Replaced by each getPromotions call, so cancelPromotions reaches only the most recent
    * request.
    */
   private Call<PromotionsResponse> pendingCall;

   public static PromotionsRepository newInstance() {
      if (instance == null) {
         instance = new PromotionsRepository();
      }
      return instance;
   }

   /**
    * Only the first of the varargs requests is used; with none, a request is taken from
    * RequestManager instead.
    */
   public void getPromotions(PaginationController paginationController, PromotionsListener dataListener, PromotionsRequest... promotionsRequest) {
      PromotionsRequest promoRequest;

      if (promotionsRequest != null && promotionsRequest.length > 0) {
         promoRequest = promotionsRequest[0];
      } else {
         promoRequest = RequestManager.getInstance().getRequest(PromotionsRequest.class);
      }

      if (paginationController != null) {
         promoRequest.setPaginationParams(paginationController.getPagination());
      }

      // The call is built before the cache check because the cache key is derived from it; on a
      // cache hit it is never enqueued.
      instance.pendingCall = getAPICrueNetwork().getPromotions(promoRequest);
      String requestPrimaryKey = getCacheRequestPrimaryKey(instance.pendingCall);

      // A timeout of zero or less turns the cache off, and the request goes straight to the
      // network.
      if (AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0) {
         if (loadFromCache(dataListener, requestPrimaryKey)) return;
      }

      fetchFromNetwork(dataListener, requestPrimaryKey);
   }


   /**
    * Returns true only when cached data was handed to the listener; false makes getPromotions fall
    * through to the network. An entry counts as fresh while its stored timestamp plus the timeout
    * is later than now. For example, data stored at 10,000 ms with a 60,000 ms timeout stays fresh
    * until 70,000 ms. The force-cache flag skips this age check.
    */
   private boolean loadFromCache(PromotionsListener dataListener, String requestPrimaryKey) {
      DatabaseManager.PromotionsDataObject cacheObject = AppcrueApplication.getAppInstance().getDBManager().getPromotions(requestPrimaryKey);

      if (cacheObject == null ||
            cacheObject.mPromotions == null ||
            cacheObject.mPromotions.getPromotions() == null ||
            cacheObject.mPromotions.getPromotions().getPromotionList() == null) {
         return false;
      }
      cacheObject.mPromotions.getPromotions().getPromotionList().size();

      if (AppcrueApplication.getAppInstance().getDBManager().isForceCache() ||
            cacheObject.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > System.currentTimeMillis()) {
         // The force flag is used up here even when the listener is null, in which case the method
         // still returns false and the network is queried.
         AppcrueApplication.getAppInstance().getDBManager().setForceCache(false);

         if (dataListener != null) {

            // This value is negative when a forced read is past its expiry, and the log shows 0 in
            // that case; 4,500 ms left logs as 4 seconds.
            long millisLeft = (cacheObject.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout()) - System.currentTimeMillis();

            Log.i("PromotionsRepository", "getNews: Time to reload news from service -> " +
                  ((millisLeft >= 0 ? millisLeft / 1000 : 0)) + " seconds!!");

            dataListener.onPromotionsCacheRead(cacheObject.mPromotions);
            return true;
         }
      }
      return false;
   }

   private void fetchFromNetwork(PromotionsListener dataListener, String requestPrimaryKey) {

      instance.pendingCall.enqueue(new Callback<PromotionsResponse>() {
         @Override
         public void onResponse(Call<PromotionsResponse> call, Response<PromotionsResponse> response) {

            // With a null listener the response is neither cached nor its token saved; only the
            // pending notifications are cleared.
            if (dataListener != null) {
               if (response.code() == HttpURLConnection.HTTP_OK) {

                  PromotionsResponse promotionsResp = response.body();

                  if (promotionsResp != null) {
                     AppcrueApplication.getAppInstance().getDBManager().setPromotions(promotionsResp, requestPrimaryKey);

                     if (promotionsResp.getAccessToken() != null) {
                        AppCrueCryptedPrefs.getInstance().saveBackendToken(promotionsResp.getAccessToken());
                     }
                  }
                  // The listener also gets a 200 response whose body is null, so its handler must
                  // accept null.
                  dataListener.onPromotionsReceived(promotionsResp);
               } else {
                  call.cancel();
                  // Every non-200 status is passed through as the error code, for example 401 or
                  // 409.
                  dataListener.onPromotionsError(response.code());
               }
            }

            clearPendingNotifications();
         }

         @Override
         public void onFailure(Call<PromotionsResponse> call, Throwable t) {
            clearPendingNotifications();
            Log.e("PromotionsRepository", "onFailure: " + t.getMessage());

            if (dataListener != null) {
               // -1 marks a transport failure that has no HTTP status.
               dataListener.onPromotionsError(-1);
            }
         }
      });
   }

   public void cancelPromotions() {
      if (instance.pendingCall != null) {
         instance.pendingCall.cancel();
      }
   }

   public interface PromotionsListener {
      void onPromotionsReceived(PromotionsResponse promotionsResponse);
      void onPromotionsCacheRead(PromotionsResponse promotionsResponse);
      void onPromotionsError(Integer errorCode);
   }

}
