/*
 * Sends a contact search to the directory service and reports the outcome through a
 * ContactsListener. searchContacts builds a DirSearchRequest from the app identifier, locale,
 * query text and optional pagination, picks the private or public search endpoint, and enqueues
 * the call asynchronously. The service and Context it uses are injected by the directory component
 * when the shared instance is constructed, so that component has to exist before the first
 * getInstance call.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DirRepository {
    /**
     * Shared instance, created lazily by getInstance; the shown code assigns it only while it is
     * still null.
     */
    private static DirRepository instance = null;

    @Inject
    @Named("ApiServicesDirNotSecured")
    DirectoryApi apiService;

    @Inject
    Context context;

    /**
     * Double-checked creation: the second null test, inside the lock, stops two threads that both
     * passed the first test from each building an instance.
     */
    public static DirRepository getInstance() {
        if (instance == null) {
            synchronized (DirRepository.class) {
                if (instance == null) {
                    instance = new DirRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Injection runs only when the directory component exists; searchContacts relies on both
     * injected fields.
     */
    public DirRepository() {
        if (Directory.getDirectoryComponent() != null) {
            Directory.getDirectoryComponent().inject(this);
        }
    }

    public void searchContacts(PaginationController paginationController, String query, ContactsListener listener) {

        DirSearchRequest request = new DirSearchRequest(Directory.getInstance(context).getStringRes().getAppIdentifier());
        request.setLocale(LocaleHelper.getInstance(context).getLocaleAppConfig(Directory.getInstance(context).getStringRes().getAppIdentifier()));
        request.setFilter(query);

        // A null controller sends the request with no pagination parameters.
        if (paginationController != null) {
            request.setPaginationParams(paginationController.getPagination());
        }

        String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // The private endpoint is used only when the configured key name equals
        // "private_directory" and a non-empty token is stored. Any other case, including a missing
        // token, falls back to the public search.
        if (Directory.getInstance(context).getStringRes().getKeyame() != null
             && Directory.getInstance(context).getStringRes().getKeyame().equals("private_directory")
             && !StringUtils.isEmptyOrNull(accessToken)) {
            request.setAccessToken(AppCrueCryptedPrefs.getInstance().getLastStoredToken());

            apiService.searchInPrivDirectory(request).enqueue(new Callback<DirContactsResponse>() {
                @Override
                public void onResponse(Call<DirContactsResponse> call, Response<DirContactsResponse> response) {
                    // Only status 200 counts as success, and its body is passed on unchanged; any
                    // other code reports the HTTP status message.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        listener.onContactsReceived(response.body());
                    } else {
                        listener.onContactsError(response.message());
                        call.cancel();
                    }
                }

                @Override
                public void onFailure(Call<DirContactsResponse> call, Throwable t) {
                    // Network or conversion failures report the throwable's message, which can be
                    // null.
                    listener.onContactsError(t.getMessage());
                }
            });
        } else {
            apiService.searchInPubDirectory(request).enqueue(new Callback<DirContactsResponse>() {
                @Override
                public void onResponse(Call<DirContactsResponse> call, Response<DirContactsResponse> response) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        listener.onContactsReceived(response.body());
                    } else {
                        listener.onContactsError(response.message());
                        call.cancel();
                    }
                }

                @Override
                public void onFailure(Call<DirContactsResponse> call, Throwable t) {
                    listener.onContactsError(t.getMessage());
                }
            });
        }
    }


    /**
     * Receives the result of searchContacts; for each search, exactly one of these two methods is
     * called.
     */
    public interface ContactsListener {
        void onContactsReceived(DirContactsResponse... contacts);

        void onContactsError(String error);
    }
}
