package org.dratalia.mobile.sigmacore.sql;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

/**
 * Task for SQL process, keeps Helper instantation and flow logic provided a completion callback
 *
 */
public abstract class SqlTask<Params,Result> extends AsyncTask<Params, Void, Result> {
    public interface CompletionCallback<Result> {
        /**
         * Notifies completion and provides the result to the listener
         */
        void taskComplete(SqlTask task, Result result);

        /**
         * Notifies error
         */
        void error(SqlTask task, Throwable error);
    }
    private CompletionCallback<Result> callback;
    private SQLiteOpenHelper dbHelper;
    private Result result;
    private Params[] params;
    private Throwable error;

    /**
     * New instance that uses the provided helper during execution.
     *
     * @param dbHelper helper to use
     */
    public SqlTask(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Notifies completion to listener
     */
    private void notifyCompletion() {
        // A null result is treated as failure even when no error was recorded, so error() may
        // receive null.
        if (result != null) {
            if (callback != null) {
                callback.taskComplete(this, result);
            }
        } else {
            if (callback != null) {
                callback.error(this, error);
            }
        }


    }

    /**
     * Closes the current helper.
     */
    public void closeHelper() {
        // Safe to call repeatedly; after this the task cannot run again because doInBackground
        // would dereference a null helper.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * Inner implementation for SQL execution with arguments. The operation is executed in a background Thread.
     *
     * @param db opened database
     * @param params parameters provided to the task
     * @return returned value. The type of this value will be provided as result
     */
    protected abstract Result sqlExecution(SQLiteDatabase db, Params... params);

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Result doInBackground(Params... params) {
        Result result = null;
        try {
            // Any throwable, including one from opening the database, is stored rather than
            // propagated; the task then completes with a null result and reports through error().
            result = sqlExecution(dbHelper.getWritableDatabase(), params);
        } catch (Throwable e) {
            error = e;
        }
        return result;
    }

    public CompletionCallback<Result> getCallback() {
        return callback;
    }

    public Throwable getError() {
        return error;
    }

    public Result getResult() {
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onPostExecute(Result result) {
        // Runs on the main thread, so the callback is always invoked there after a background run.
        this.result = result;
        notifyCompletion();
    }

    /**
     * Sets callback used in the completion event
     */
    public void setCallback(CompletionCallback<Result> callback) {
        this.callback = callback;
    }

    protected void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Sets parameters to be used in inner execution
     */
    public void setParams(Params... params) {
        this.params = params;
    }

    /**
     * Sets the result value provided to the callback
     */
    protected void setResult(Result result) {
        this.result = result;
    }

    /**
     * Starts the task directly and finishes if a result or error has previously been set up
     */
    public void start() {
        // A result or error set beforehand short-circuits execution and notifies synchronously on
        // the calling thread.
        if (result != null || error != null) {
            notifyCompletion();
        } else {
            // AsyncTask allows a single execute per instance; calling start twice without a preset
            // result throws IllegalStateException.
            execute(params);
        }
    }
}
