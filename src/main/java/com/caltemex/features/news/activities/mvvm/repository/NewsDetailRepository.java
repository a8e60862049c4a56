/*
 * Fetches one News item by id through Retrofit and reports the outcome through NewsDataListener.
 * The target string picks the endpoint: a token-authenticated request for private targets when a
 * stored token exists, or a public request for public targets. In both branches, HTTP 200 with a
 * body gives onNewReceived, any other response gives onNewError with its HTTP code, and a
 * transport failure gives onNewError(-1). Fields used by the inherited network accessor are
 * injected through the application component in the constructor.
 */
package com.caltemex.features.news.activities.mvvm.repository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.News;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class NewsDetailRepository extends BaseRepository {


    /**
     * Listener created for callbacks on data received
     */
    public interface NewsDataListener {
        void onNewReceived(News responseInfo);
        void onNewError(Integer errorMessage);
    }

    public static NewsDetailRepository newInstance() {
        return new NewsDetailRepository();
    }

    /**
     * Dependencies are injected only when the application and its component exist; otherwise the
     * error is logged and the app is restarted.
     */
    public NewsDetailRepository() {
        if(AppcrueApplication.getAppInstance() != null &&
                AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp() ;
        }
    }


    /**
     * target must be non-null, because equals is called on it. If target is private but no token
     * is stored, or target matches none of the four names, no request is made and the listener is
     * never called.
     */
    public void getNewsById(Context context, int id, String target, NewsDataListener listener) {
        //Depending on whether it is private news or public, check the endpoint
        if(!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken()) && (target.equals("news_video_private") || target.equals("news_private"))) {
            getAPICrueNetwork().getNewByIdPost(id, AppCrueCryptedPrefs.getInstance().getLastStoredToken()).enqueue(new Callback<News>() {
                @Override
                public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                    // Both a 200 status and a non-null body are required; a 204, for example, goes
                    // to onNewError(204).
                    if(response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.onNewReceived(response.body());
                    } else {
                        listener.onNewError(response.code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                    Log.e("NewsDetailRepository", "onFailure: " + t.getMessage());
                    // -1 lets callers tell a transport failure apart from the HTTP status codes
                    // passed in the else branch.
                    listener.onNewError(-1);
                }
            });
        } else if(target.equals("news_video_public") || target.equals("news_public")){
            getAPICrueNetwork().getPublicNewsById(id).enqueue(new Callback<News>() {
                @Override
                public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                    if(response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.onNewReceived(response.body());
                    } else {
                        listener.onNewError(response.code());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                    Log.e("NewsDetailRepository", "onFailure: " + t.getMessage());
                    listener.onNewError(-1);
                }
            });
        }
    }
}
