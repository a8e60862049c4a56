/*
 * Logs the user into the symposium backend and stores the auth token it returns, reporting the
 * outcome through a LoginListener. login clears any stored token, builds a request from the user
 * id and the last token kept in the encrypted preferences, and enqueues the call. A 200 response
 * with a body stores the new token and calls onSuccess. Any other HTTP response calls onFailed
 * with its status code, and 401 or 409 first show a session-expired toast. A transport failure
 * calls onFailed with -1. newInstance hands out one shared instance, created on first use.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.repository;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.requests.SymLoginRequest;
import net.cyritro.dynsymposium.network.responses.SymLoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymEventsRepository extends SymBaseRepository {
    public static final String TAG = SymEventsRepository.class.getSimpleName();

    /**
     * Shared instance returned by newInstance, created lazily on its first call.
     */
    private static SymEventsRepository instance;

    /**
     * Injection is skipped when no component has been set, so the constructor still succeeds in
     * that case.
     */
    public SymEventsRepository() {
        if (Symposium.getSymposiumComponent() != null)
            Symposium.getSymposiumComponent().injectDeps(this);
    }

    public static SymEventsRepository newInstance() {
        if (instance == null) {
            instance = new SymEventsRepository();
        }
        return instance;
    }

    public void login(@NonNull LoginListener listener) {

        // Clearing the token before the request means no earlier token survives while the call is
        // pending or after it fails.
        Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(null);

        final String apiKey = Symposium.getInstance(getContext()).getStringRes().getSymposiumApiKey();

        // The request pairs the stored user id with the last token saved in the encrypted
        // preferences.
        SymLoginRequest request = new SymLoginRequest(Symposium.getInstance(getContext()).getStringRes().getUserId(),
                AppCrueCryptedPrefs.getInstance().getLastStoredToken());

        getSymposiumNetwork().login(apiKey, request).enqueue(new Callback<SymLoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<SymLoginResponse> call, @NonNull Response<SymLoginResponse> response) {
                // All three checks must pass. A 204 reply is successful but not 200, so it takes
                // the else branch and ends in onFailed(204).
                if (response.isSuccessful() && response.body() != null && response.code() == HttpURLConnection.HTTP_OK) {
                    Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(response.body().authtoken);
                    listener.onSuccess();
                } else {
                    if (response.errorBody() != null) {
                        Log.e(TAG, String.format("Error login symposium: %s", response.errorBody()));
                    }

                    // Both 401 and 409 show the same session-expired toast and clear the token
                    // again. Other error codes are only logged.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Toast.makeText(getContext(),
                                getContext().getResources().getString(R.string.SESSION_EXPIRED),
                                Toast.LENGTH_SHORT).show();
                        Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(null);
                    } else if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
                        Toast.makeText(getContext(),
                                getContext().getResources().getString(R.string.SESSION_EXPIRED),
                                Toast.LENGTH_SHORT).show();
                        Symposium.getInstance(getContext()).getStringRes().setSymposiumAuthToken(null);
                    }
                    // This runs for every response that did not pass the success check, after any
                    // toast.
                    listener.onFailed(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SymLoginResponse> call, @NonNull Throwable t) {
                // -1 marks a call that produced no HTTP response, which keeps it apart from every
                // real status code.
                listener.onFailed(-1);
            }
        });

    }

    /**
     * Each login call ends in exactly one of these two callbacks.
     */
    public interface LoginListener {
        void onSuccess();

        void onFailed(Integer errorCode);
    }
}
