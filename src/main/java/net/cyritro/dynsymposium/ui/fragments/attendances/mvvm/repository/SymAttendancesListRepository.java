/*
 * Fetches attendance data for the attendances screen and hands it back through listener callbacks.
 * One shared repository instance is created lazily by newInstance. Its constructor injects
 * dependencies through the Symposium component, and the context and network service it uses come
 * from the base class. The two network methods read the API key, auth token and current language,
 * enqueue an asynchronous Retrofit call and turn its outcome into a received or error callback.
 * The mock method instead parses a bundled JSON resource with Gson and answers synchronously.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository;

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymAttendancesListRepository extends SymBaseRepository {

    public static final String TAG = "AttendancesListRepo";

    /**
     * Holds the single repository that newInstance returns; stays null until the first call.
     */
    private static SymAttendancesListRepository instance;

    private SymAttendancesListRepository() {
        super();
        Symposium.getSymposiumComponent().injectDeps(this);
    }

    /**
     * Despite its name, only the first call constructs a repository; every later call returns that
     * same instance.
     */
    public static SymAttendancesListRepository newInstance() {
        if (instance == null) {
            instance = new SymAttendancesListRepository();
        }
        return instance;
    }

    /**
     * Obtiene un listado de asistencias.
     * @param page para paginación
     * @param pageSize para paginación
     */
    public void getAttendances(final int page, final int pageSize, final AttendancesListener listener) {
        String symposiumApiKey = Symposium.getInstance(getContext()).getStringRes().getSymposiumApiKey();
        String symposiumAuthToken = Symposium.getInstance(getContext()).getStringRes().getSymposiumAuthToken();
        String language = LocaleHelper.getInstance(getContext()).getLanguage();
        // The call is enqueued, so this method returns at once and the listener is invoked later
        // from Retrofit's callback.
        getSymposiumNetwork().getAttendances(symposiumApiKey, symposiumAuthToken, page,
                pageSize, language).enqueue(new Callback<SymAttendancesResponse>() {
            @Override
            public void onResponse(Call<SymAttendancesResponse> call, Response<SymAttendancesResponse> response) {
                // With a null listener the response is dropped without any effect.
                if (null != listener) {
                    // Only status 200 counts as success; any other code, such as 201 or 404, is
                    // passed to onAttendancesError unchanged.
                    if ( HttpURLConnection.HTTP_OK == response.code()) {
                        listener.onAttendancesReceived(response.body());
                    } else {
                        listener.onAttendancesError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<SymAttendancesResponse> call, Throwable t) {
                if (null != listener) {
                    // -1 marks a failure with no HTTP status at all, keeping it apart from any
                    // server code.
                    listener.onAttendancesError(-1);
                }
            }
        });
    }

    /**
     * Obtiene una asistencia.
     * @param attendanceId id de la asistencia
     * @param listener callback
     */
    public void getAttendanceDetails(String attendanceId, final AttendanceListener listener) {
        String symposiumApiKey = Symposium.getInstance(getContext()).getStringRes().getSymposiumApiKey();
        String symposiumAuthToken = Symposium.getInstance(getContext()).getStringRes().getSymposiumAuthToken();
        String language = LocaleHelper.getInstance(getContext()).getLanguage();
        // Uses the same outcome mapping as getAttendances: status 200 gives the body, other
        // statuses give their code, and transport failures give -1.
        getSymposiumNetwork().getAttendance(attendanceId, symposiumApiKey, symposiumAuthToken, language).enqueue(new Callback<SymAttendanceDetailsResponse>() {
            @Override
            public void onResponse(Call<SymAttendanceDetailsResponse> call, Response<SymAttendanceDetailsResponse> response) {
                if (null != listener) {
                    if ( HttpURLConnection.HTTP_OK == response.code()) {
                        listener.onAttendanceDetailsReceived(response.body());
                    } else {
                        listener.onAttendanceDetailsError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<SymAttendanceDetailsResponse> call, Throwable t) {
                if (null != listener) {
                    listener.onAttendanceDetailsError(-1);
                }
            }
        });
    }

    /**
     * Request a mock attendances list for testing purposes.
     * @param empty true to get an empty response.
     */
    public void getMockAttendances(boolean empty, AttendancesListener listener) {

        // The flag picks between the empty and the populated raw JSON resource, which is read as
        // text.
        String jsonResponse = StringUtils.readFileFromRawDirectory(getContext(),
                empty ? R.raw.lib_attendances_data_empty : R.raw.lib_attendances_data);

        if (!StringUtils.isEmptyOrNull(jsonResponse)) {
            Gson gson = new Gson();
            SymAttendancesResponse attendancesResponse = gson.fromJson(jsonResponse, SymAttendancesResponse.class);
            // The listener is called synchronously, before this method returns.
            listener.onAttendancesReceived(attendancesResponse);
        } else {
            // Missing or empty resource text is reported as code 400, not as -1.
            listener.onAttendancesError(400);
        }
    }

    /**
     * Listener for Attendance Details callbacks.
     */
    public interface AttendanceListener {
        void onAttendanceDetailsReceived(SymAttendanceDetailsResponse response);
        void onAttendanceDetailsError(Integer errorCode);
    }

    /**
     * Listener for AttendancesResponse callbacks.
     */
    public interface AttendancesListener {
        /**
         * Each request ends in exactly one of these two calls, and an error code of -1 means no
         * HTTP response was received.
         */
        void onAttendancesReceived(SymAttendancesResponse response);
        void onAttendancesError(Integer errorCode);
    }
}
