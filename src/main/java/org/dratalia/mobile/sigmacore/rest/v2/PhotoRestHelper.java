/*
 * Downloads the user's profile picture through RestController with OkHttp and saves it in the
 * app's private files. The request goes out with the default parameters and the token. The
 * callback writes a 200 response body to userProfileImage.jpg. The result is posted on EventBus: a
 * sticky PhotoSuccess with the path, or a plain PhotoError for any failure.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;

public class PhotoRestHelper extends RestBase {

    public PhotoRestHelper(Context context) {
        super(context);
    }

    public static String getPhotoFile(Context context) {
        return context.getFilesDir() + "/userProfileImage.jpg";
    }

    private void postError() {
        EventBus.getDefault().post(new ServerEvents.PhotoError());
    }

    /**
     * Posted sticky, so EventBus keeps it for subscribers that register later; errors are posted
     * plain and not kept.
     */
    private void postSuccess(String path) {
        EventBus.getDefault().postSticky(new ServerEvents.PhotoSuccess(path));
    }

    /**
     * try-with-resources closes the body on every path. Only 200 counts as success; any other
     * code, 204 or 304 included, posts an error without touching the file.
     */
    private void handleResponse(Response response) {
        // cerrar respuesta cuando termine
        try (ResponseBody body = response.body()) {

            // no continuar si no fue exitoso
            if (response.code() != HttpURLConnection.HTTP_OK) {
                postError();
                return;
            }

            try {
                // obtener archivo privado
                FileOutputStream fos = context.openFileOutput("userProfileImage.jpg", Context.MODE_PRIVATE);
                // transferir datos
                BufferedSink sink = Okio.buffer(Okio.sink(fos));
                sink.writeAll(body.source());
                sink.close();
                // obtener ruta del archivo
                String path = getPhotoFile();
                // cerrar archivo
                fos.close();
                // logear
                if (BuildHelper.get().DEBUG)
                    Log.d("PhotoRestHelper", "se ha creado el archivo " + path);
                // postear
                postSuccess(path);
            } catch (Throwable t) {
                if (BuildHelper.get().DEBUG)
                    Log.e("PhotoRestHelper", "no se ha podido crear el archivo ", t);
                postError();
            }
        }
    }

    public String getPhotoFile() {
        return getPhotoFile(context);
    }

    /**
     * composeUrl turns (apr, obtenerFotoUsuario) into [base, apr, obtenerFotoUsuario]. The OkHttp
     * callbacks run on a worker thread, so the file is written off the main thread.
     */
    public void downloadUserPic() {
        // obtener llamado con parametros por defecto y token
        Call call = mController.invoke("post",
                mController.addTokenIfAvailable(mController.getDefaultParams()), null, null,
                composeUrl(getApr(), "obtenerFotoUsuario"));
        // ejecutar
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (BuildHelper.get().DEBUG)
                    Log.e("PhotoRestHelper", "onFailure: ", e);
                postError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(response);
            }
        });
    }
}
