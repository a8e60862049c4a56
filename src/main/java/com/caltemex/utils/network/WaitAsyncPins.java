/*
 * Runs the readiness wait described below on a background thread and passes the result to the
 * AsyncListener given to the constructor, on the main thread: true as soon as the library is
 * ready, or false once the attempts run out.
 */
package com.caltemex.utils.network;

import android.os.AsyncTask;
import android.util.Log;

import com.caltemex.AppcrueApplication;

/**
 * Polls the application once a second until isConnectionLibraryReady returns true, giving up after about 30
 * seconds.
 */
public class WaitAsyncPins extends AsyncTask<Void,Void,Boolean>
{
    public final String TAG = "WaitAsyncPins";
    private AsyncListener listener;

    private int attempts = 0;

    @Override protected Boolean doInBackground(Void... voids)
    {
        // The post-increment allows at most 30 checks. Each failed check sleeps one second, the
        // last one included, so a false result arrives after about 30 seconds.
        while (attempts++ < 30 )
        {
            if (!AppcrueApplication.getAppInstance().isConnectionLibraryReady())
            {
                Log.d(TAG,"doInBackground: waiting for Server pins...");
                try
                {
                    // An interrupt is only printed; the loop goes on to the next attempt instead
                    // of ending early.
                    Thread.sleep(1000);
                }catch (InterruptedException e){e.printStackTrace();}
            }
            else
                return true;
        }

        return false;
    }

    @Override protected void onPostExecute(Boolean result) {
        Log.d(TAG,"onPostExecute: " + result);
        if (listener != null) listener.onAsyncResult(result);
    }

    public WaitAsyncPins(AsyncListener listener)
    {
        this.listener = listener;
    }

    public interface AsyncListener
    {
        void onAsyncResult(Boolean result);
    }
}
