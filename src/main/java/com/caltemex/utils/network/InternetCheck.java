/*
 * Tests whether the campus server is reachable, off the main thread, by opening a plain TCP socket
 * to its host on port 80 and closing it at once. The result goes to the NetworkCallback given at
 * construction, on the main thread: onSuccess when the connection opened, onError when any
 * exception was thrown.
 */
package com.caltemex.utils.network;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.Socket;

public class InternetCheck extends AsyncTask<Void,Void,Boolean>
{
    private NetworkCallback callback;

    @Override protected Boolean doInBackground(Void... voids) {
        try {
            String server = System.getProperty("uja.campus.url", "https://campus-app.example");
            server = server.replace("https://", "");

            int port = 80; //Standard Web Port
            Socket sock = new Socket(server, port);
            sock.setSoTimeout(1500); // set timeout
            OutputStream stream = sock.getOutputStream();
            sock.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override protected void onPostExecute(Boolean internet) {

        if (callback != null)
        {
            if (internet)
                callback.onSuccess();
            else callback.onError();
        }
    }

    public InternetCheck(NetworkCallback callback)
    {
        this.callback = callback;
    }

    public interface NetworkCallback
    {
        public void onSuccess();
        public void onError();
    }

}
