/*
 * Issues the login-related requests against LoginService and reports each result as EventBus
 * events. Every request builds its parameters with getBuilder and names the server method with
 * setService. Requests go to the apr base, except push registration and removal, which use the
 * sigdroid base. All requests but the picture download go through execute. The download instead
 * saves the response body to a private file inside an AfterJob run by OnResponseTask, then posts
 * sticky events carrying the saved path or the error.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit.login;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;
import org.dratalia.mobile.sigmacore.rest.retrofit.ServerEvents;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginClient extends BaseClient<LoginService> {

    /**
     * Kept because saveProfilePhoto writes with openFileOutput long after the constructor has
     * returned.
     */
    private final Context context;

    public LoginClient(Context context) {
        super(context, LoginService.class);
        this.context = context;
    }

    /**
     * Streams the body into userProfileImage.jpg under the app's files directory, replacing any
     * earlier file, and returns its path. Failures are logged in debug builds and rethrown to the
     * caller, and the body is closed on every path.
     */
    private String saveProfilePhoto(ResponseBody body) throws Exception {
        try {
            // obtener archivo privado
            final FileOutputStream fos = context.openFileOutput("userProfileImage.jpg", Context.MODE_PRIVATE);
            // transferir datos
            BufferedSink sink = Okio.buffer(Okio.sink(fos));
            sink.writeAll(body.source());
            sink.close();
            // obtener ruta del archivo
            String path = getPhotoFile(context);
            // finalizar (cerrar)
            fos.close();
            // logear
            if (BuildHelper.get().DEBUG)
                Log.d("LoginClient", "se ha creado el archivo " + path);
            // retornar
            return path;
        } catch (Throwable throwable) {
            if (BuildHelper.get().DEBUG)
                Log.e("LoginClient", "downloadFotoFile: ", throwable);
            throw throwable;
        } finally {
            body.close();
        }
    }

    /**
     * Must name the same file that saveProfilePhoto writes, since openFileOutput stores files in
     * getFilesDir.
     */
    public static String getPhotoFile(Context context) {
        return context.getFilesDir() + "/userProfileImage.jpg";
    }

    public void downloadProfilePic() {
        // obtener llamado
        Call<ResponseBody> call = mainService.downloadPic(getApr(),
                getBuilder().setService("obtenerFotoUsuario").create());
        // crear eventos
        final ServerEvents.UserPicSuccess successEvent = new ServerEvents.UserPicSuccess();
        final ServerEvents.UserPicError errorEvent = new ServerEvents.UserPicError();
        // encolar
        call.enqueue(new Callback<ResponseBody>() {
            // No response arrived, so there is nothing to save; the error is posted sticky
            // straight away, matching the sticky posting of the job below.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // no se pudo recibir respuesta del servidor
                errorEvent.setError(t);
                // postear evento
                OnResponseTask.post(errorEvent, true);
            }

            @Override
            public void onResponse(final Call<ResponseBody> call,
                                   final Response<ResponseBody> response) {
                // ejecutar task
                AfterJob<?, ?> job = new AfterJob<ServerEvents.UserPicSuccess, ServerEvents.UserPicError>(successEvent, errorEvent) {
                    // Runs on OnResponseTask's background thread. Any exception from saving sets
                    // success false and is stored in the error event, which OnResponseTask then
                    // posts instead of the success event.
                    @Override
                    public void run() {
                        // procesar respuesta
                        try {
                            // guardar archivo y obtener ruta
                            String path = saveProfilePhoto(response.body());
                            // setear flag de exito
                            success = true;
                            // setear ruta a evento de exito
                            successEvent.setPhotoPath(path);
                        } catch (Exception e) {
                            // setear flac de error
                            success = false;
                            // setear error a evento de error
                            errorEvent.setError(e);
                        }
                    }
                };
                // marcar como sticky
                job.setSticky(true);
                // An AsyncTask instance may be executed only once, so a new task is created for
                // each response.
                new OnResponseTask().execute(job);
            }
        });
    }

    /**
     * Shares IdentificationSuccess and IdentificationError with spl and validateCurrentToken, so
     * subscribers receive the same event types for all three requests.
     */
    public void login(String from, String pw) {
        // obtener map de parametros
        ParamBuilder builder = getBuilder()
                .add("usuario", from)
                .add("password", pw)
                .setService("identificacion");
        // obtener llamada, crear eventos y ejecutar
        execute(mainService.doLogin(getApr(), builder.create()),
                new ServerEvents.IdentificationSuccess(), new ServerEvents.IdentificationError());
    }

    /**
     * Sent to the sigdroid base; the success event carries regId so subscribers can tell which id
     * was handled, and unregisterId posts the same event types.
     */
    public void registerId(String regId) {
        // obtener builder
        ParamBuilder builder = getBuilder()
                .add("registrationID", regId)
                .setService("registrarIdPushExt");
        // obtener call y ejecutar llamada
        execute(mainService.registerID(getSigdroid(), builder.create()),
                new ServerEvents.RegisterSuccess(regId), new ServerEvents.RegisterError());
    }

    public void requestInfoLogin() {
        // obtener builder
        ParamBuilder builder = getBuilder()
                .setService("obtenerMensajeInfoLogin");
        // obtener call y ejecutar llamada
        execute(mainService.getInfoLogin(getApr(), builder.create()),
                new ServerEvents.InfoLoginSuccess(), new ServerEvents.InfoLoginError());
    }

    /**
     * Same parameters as login plus userIdToSimulate, sent under the userSimulation server method.
     */
    public void spl(String from, String pw, String id) {
        // obtener map de parametros
        ParamBuilder builder = getBuilder()
                .add("usuario", from)
                .add("password", pw)
                .add("userIdToSimulate", id)
                .setService("userSimulation");
        // obtener llamada, crear eventos y ejecutar
        execute(mainService.spl(getApr(), builder.create()),
                new ServerEvents.IdentificationSuccess(), new ServerEvents.IdentificationError());
    }

    public void unregisterId(String regId) {
        // obtener builder
        ParamBuilder builder = getBuilder()
                .add("registrationID", regId)
                .setService("eliminarDispositivoExt");
        // obtener call y ejecutar llamada
        execute(mainService.unregisterID(getSigdroid(), builder.create()),
                new ServerEvents.RegisterSuccess(regId), new ServerEvents.RegisterError());
    }

    /**
     * Sends no keys of its own; the token, when one is set, comes in through tokenDefaults.
     */
    public void validateCurrentToken() {
        // obtener builder
        ParamBuilder builder = getBuilder().setService("validarToken");
        // obtener call y ejecutar llamada
        execute(mainService.validate(getApr(), builder.create()),
                new ServerEvents.IdentificationSuccess(), new ServerEvents.IdentificationError());
    }
}
