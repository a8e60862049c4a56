/*
 * Fetches lesson info asynchronously through Retrofit and reports the outcome to a
 * LessonsInfoListener. On HTTP 200 with a non-null body, the body's access token is stored in
 * encrypted preferences before the body is passed on. Every other outcome goes to
 * onLessonsInfoError with the HTTP code, or with -1 when no HTTP code exists. The call is stored
 * on the static instance that newInstance creates.
 */
package com.caltemex.features.lessons.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonsFragmentRepository extends BaseRepository {

	private static LessonsFragmentRepository instance;
	private Call<LessonsInfo> lessonsInfoCall;

	public static LessonsFragmentRepository newInstance() {
		if (instance == null) {
			instance = new LessonsFragmentRepository();
		}
		return instance;
	}

	/**
	 * Dependencies are injected only when both the application and its component exist; otherwise
	 * the app is restarted instead.
	 */
	public LessonsFragmentRepository() {
		if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
			AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
		} else {
			Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
			AppcrueApplication.getAppInstance().restartApp();
		}
	}

	/**
	 * Returns at once; the listener is called later from a Retrofit callback, or synchronously
	 * from the catch block if building or enqueuing the request throws.
	 */
	public void getLessonsInfo(LessonsInfoListener lessonsInfoListener) {
		try {
			LessonsInfoRequest lessonsInfoRequest = RequestManager.getInstance().getRequest(LessonsInfoRequest.class);
			// Writes through the static instance, so if newInstance was never called the exception
			// is caught below and reported as -1.
			instance.lessonsInfoCall = getAPICrueNetwork().getLessonsInfo(lessonsInfoRequest);
			instance.lessonsInfoCall.enqueue(new Callback<LessonsInfo>() {
				@Override
				public void onResponse(Call<LessonsInfo> call, Response<LessonsInfo> response) {
					// Only 200 counts as success: for example, a 204 reply goes to the else branch
					// and is reported as code 204.
					if (response.code() == HttpURLConnection.HTTP_OK) {
						LessonsInfo lessonsInfo = response.body();
						if (lessonsInfo != null) {
							// The token is saved before the listener runs, so work the listener
							// starts sees the new token.
							AppCrueCryptedPrefs.getInstance().saveBackendToken(lessonsInfo.accessToken);
							lessonsInfoListener.onLessonsInfoReceived(lessonsInfo);
						} else {
							lessonsInfoListener.onLessonsInfoError(response.code(), "Error response null");
						}
					} else {
						call.cancel();
						lessonsInfoListener.onLessonsInfoError(response.code(), "Error http" + response.code());
					}
					// Runs after the listener on every response, whether success or error.
					clearPendingNotifications();
				}

				@Override
				public void onFailure(Call<LessonsInfo> call, Throwable t) {
					clearPendingNotifications();
					// -1 marks a failure with no HTTP response, such as a network error.
					lessonsInfoListener.onLessonsInfoError(-1, "Error : " + t.getMessage());
				}

			});
		} catch (Exception e) {
			lessonsInfoListener.onLessonsInfoError(-1, "Error : " + e.getMessage());
		}
	}

	public interface LessonsInfoListener {
		void onLessonsInfoReceived(LessonsInfo lessonsInfo);

		void onLessonsInfoError(Integer error, String errorText);
	}
}
