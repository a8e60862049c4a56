/*
 * Stores push notifications in the "notifications" table of the user database and reads them back.
 * extract parses a JSON payload into a string map, resolves its module through a Loader and asks a
 * NotificationEnabledModule for title and body. saveNotification then inserts it as unconsumed and
 * stores the new row id on it, while bounce and broadcast hand it to in-process receivers. The
 * readers return only unconsumed rows, rebuilding each message map through fromCursor and
 * inflateMessage. consume and consumeAll mark rows consumed, and ClearConsumedTask later deletes
 * them, with the static runningClearTask field allowing one such task at a time.
 */
package org.dratalia.mobile.sigmacore.firebase;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringEscapeUtils;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.integration.NotificationEnabledModule;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;
import org.dratalia.mobile.sigmacore.module.Loader;
import org.dratalia.mobile.sigmacore.sql.UserDatabaseHelper;

public class NotificationHelper {
    /**
     * Payload key whose value is the module key passed to Loader.findModuleByKey in extract.
     */
    public static final String COMMON_MODULO = "modulo";
    /**
     * Payload key whose value becomes the notification's profile key, which getPendingTotals
     * filters on.
     */
    public static final String COMMON_PERFIL = "perfil";
    private static final Gson gson = new Gson();
    /**
     * Shared by extract and inflateMessage so both parse the payload into the same Map<String,
     * String> shape.
     */
    private static final Type mapType = new TypeToken<Map<String, String>>() {
    }.getType();
    /**
     * Non-null while a delete task is in flight; set by clearConsumedOnBackground and reset in
     * onTaskFinished on the main thread.
     */
    private static ClearConsumedTask runningClearTask;

    /**
     * The raw JSON is stored instead of the parsed map, so readers must re-parse it; consumed
     * always starts false and insert_time comes from the current clock.
     */
    private static ContentValues toContentValues(SigdroidNotification notification) {
        ContentValues values = new ContentValues();
        values.put("module_id", notification.getModuleId());
        values.put("module_key", notification.getModuleKey());
        values.put("message", notification.getRawMessage());
        values.put("profile_key", notification.getProfileKey());
        values.put("consumed", false);
        values.put("body", notification.getBody());
        values.put("title", notification.getTitle());
        values.put("insert_time", System.currentTimeMillis());
        return values;
    }

    /**
     * Columns are read by name, so the order of "select *" does not matter; bounced, consumed and
     * insert_time are not copied back onto the object.
     */
    private static SigdroidNotification fromCursor(Cursor cursor) {
        SigdroidNotification notification = new SigdroidNotification();
        notification.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        notification.setPrimaryKey(cursor.getLong(cursor.getColumnIndex("_id")));
        notification.setProfileKey(cursor.getString(cursor.getColumnIndex("profile_key")));
        notification.setModuleId(cursor.getInt(cursor.getColumnIndex("module_id")));
        notification.setRawMessage(cursor.getString(cursor.getColumnIndex("message")));
        notification.setModuleKey(cursor.getString(cursor.getColumnIndex("module_key")));
        notification.setBody(cursor.getString(cursor.getColumnIndex("body")));
        // The re-parsed map is not passed through unescapeJava, so its values can differ from the
        // map extract built for the same payload.
        inflateMessage(notification);
        return notification;
    }

    /**
     * The bounced flag lives on the object, so repeated calls with the same instance broadcast it
     * only once.
     */
    public static void bounce(final SigdroidNotification notification, Context context) {
        if (!notification.isBounced()) {
            notification.setBounced(true);
            NotificationHelper.broadcast(notification, context);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for
     * "sigmacore.push_receive" get it; the key extra is meaningful only after saveNotification has
     * set it.
     */
    public static void broadcast(SigdroidNotification notification, Context context) {
        android.content.Intent intent = new Intent("sigmacore.push_receive");
        intent.putExtra("notification_key", notification.getPrimaryKey());
        intent.putExtra("notification", notification);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Calls made while a task runs are dropped, not queued, because the field is cleared only in
     * onPostExecute.
     */
    public static void clearConsumedOnBackground(Context context) {
        // only one clear task runs at a time
        if (runningClearTask == null) {
            runningClearTask = new ClearConsumedTask();
            runningClearTask.execute(context);
        }
    }

    /**
     * Matches on the primary key set by saveNotification; returns true only when a row changed,
     * and false on a missing row or any exception, which is logged in debug builds only.
     */
    public static boolean consume(Context context, SigdroidNotification notification) {
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        int ret = 0;
        try {
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("consumed", true);
            ret = database.update("notifications", values, "_id=? ", new String[]{String.valueOf(notification.getPrimaryKey())});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "consume: ", e);
            }
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls the update
            // back.
            database.endTransaction();
            database.close();
            helper.close();
        }
        return ret > 0;
    }

    /**
     * Rows must match both module id and module key, and profile is ignored; returns the number of
     * rows updated, or 0 on failure.
     */
    public static int consumeAll(Context context, Module module) {
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        int ret = 0;
        try {
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("consumed", true);
            ret = database.update("notifications", values, "module_id=? and module_key=?",
                    new String[]{String.valueOf(module.getModuleID()), module.getModuleKey()});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "consume: ", e);
            }
        } finally {
            database.endTransaction();
            database.close();
            helper.close();
        }
        return ret;
    }

    /**
     * For example, the payload {"modulo":"k","perfil":"p"} looks up module "k" and sets profile
     * "p", while the raw string is kept unchanged for storage.
     */
    public static SigdroidNotification extract(Context context, String data, Loader loader) {
        Map<String, String> map = gson.fromJson(data, mapType);
        try {
            if (map != null) {
                Set<String> keys = map.keySet();
                // Replacing values of existing keys does not change the map's structure, so
                // iterating keySet while calling put does not throw.
                for (String key : keys) {
                    // unescapeJava turns escape sequences into real characters; for example, a
                    // value holding a backslash followed by n becomes a newline.
                    map.put(key, StringEscapeUtils.unescapeJava(map.get(key)));
                }
            }
        } catch (Exception e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.w("NotificationHelper", "extract: ", e);
            }
        }
        SigdroidNotification notification = new SigdroidNotification();
        Module module = loader.findModuleByKey(map.get(NotificationHelper.COMMON_MODULO));
        notification.setModuleKey(module.getModuleKey());
        notification.setModuleId(module.getModuleID());
        notification.setRawMessage(data);
        notification.setMessage(map);
        notification.setProfileKey(map.get(NotificationHelper.COMMON_PERFIL));
        // Modules that do not implement NotificationEnabledModule leave title and body unset, so
        // the stored row gets no title or body.
        if (module instanceof NotificationEnabledModule) {
            NotificationEnabledModule notificationModule = (NotificationEnabledModule) module;
            notification.setTitle(notificationModule.getTitle(notification, context));
            notification.setBody(notificationModule.getBody(notification, context));
        }
        return notification;
    }

    /**
     * Returns null when the row does not exist, is already consumed, or the query throws.
     */
    public static SigdroidNotification getNotificationById(Context context, long id) {
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("select * from notifications where _id =? and not consumed", new String[]{String.valueOf(id)});
            if (cursor.moveToFirst()) {
                return fromCursor(cursor);
            }
        } catch (Throwable e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "getPending: ", e);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return null;
    }

    /**
     * Filters by module key only, ignoring module id and profile; an empty list means nothing is
     * pending, while null means the query failed.
     */
    public static List<SigdroidNotification> getPending(Context context, Module module) {
        List<SigdroidNotification> list = new ArrayList<>();
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("select * from notifications where module_key = ? and not consumed",
                    new String[]{module.getModuleKey()});
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Throwable e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "getPending: ", e);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return list;
    }

    /**
     * Groups unconsumed rows into one list per module key; each list keeps query order, but the
     * HashMap does not keep the sorted key order.
     */
    public static Map<String, List<SigdroidNotification>> getPending(Context context) {
        Map<String, List<SigdroidNotification>> map = new HashMap<>();
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("select * from notifications where not consumed ORDER BY module_key ASC", null);
            while (cursor.moveToNext()) {
                SigdroidNotification notification = fromCursor(cursor);
                List<SigdroidNotification> moduleList = map.get(notification.getModuleKey());
                // The first row of a module creates its list, so modules with no pending rows
                // never appear as keys.
                if (moduleList == null) {
                    moduleList = new ArrayList<>();
                    map.put(notification.getModuleKey(), moduleList);
                }
                moduleList.add(notification);
            }
        } catch (Throwable e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "getPending: ", e);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return map;
    }

    /**
     * Rows with a null profile count toward every profile; modules with zero pending rows are
     * absent rather than mapped to 0.
     */
    public static Map<String, Integer> getPendingTotals(String profile, Context context) {
        Map<String, Integer> map = new HashMap<>();
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("select module_key, count(*) as total from notifications where (profile_key is null or profile_key = ?) and not consumed group by module_key",
                    new String[]{profile});
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor.getColumnIndex("module_key")),
                        cursor.getInt(cursor.getColumnIndex("total")));
            }
        } catch (Throwable e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "getPending: ", e);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return map;
    }

    /**
     * Does nothing for a null notification or a null raw message, so an existing message map is
     * kept in those cases.
     */
    public static void inflateMessage(SigdroidNotification notification) {
        String raw = notification != null ? notification.getRawMessage() : null;
        if (raw != null) {
            notification.setMessage(gson.<Map<String, String>>fromJson(notification.getRawMessage(), mapType));
        }
    }

    /**
     * On any insert failure the exception is only logged and the primary key is left as it was,
     * which is the caller's only sign of failure.
     */
    public static void saveNotification(Context context, SigdroidNotification notification) {
        UserDatabaseHelper helper = new UserDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        try {
            database.beginTransaction();
            // insertOrThrow raises on failure instead of returning -1, so a failed insert never
            // stores -1 as the primary key.
            long row = database.insertOrThrow("notifications", null, NotificationHelper.toContentValues(notification));
            notification.setPrimaryKey(row);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (BuildHelper.get().DEBUG) {
                android.util.Log.e("NotificationHelper", "saveNotification: ", e);
            }
        } finally {
            database.endTransaction();
            database.close();
            helper.close();
        }
    }

    public static final class NotificationTick {
    }

    /**
     * The delete runs on a background thread in doInBackground, and the static guard is reset on
     * the main thread in onPostExecute.
     */
    private static class ClearConsumedTask extends AsyncTask<Context, Void, Integer> {
        protected Integer deleteConsumed(Context... contexts) {
            Integer ret = -1;
            UserDatabaseHelper helper = new UserDatabaseHelper(contexts[0]);
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // The where clause is the bare column, so SQLite deletes every row whose consumed
                // value is true; returns the deleted count, or -1 if the delete throws.
                ret = db.delete("notifications", "consumed", null);
            } catch (Throwable e) {
                if (BuildHelper.get().DEBUG) {
                    android.util.Log.e("ClearTask", "doInBackground: ", e);
                }
            } finally {
                helper.close();
            }
            return ret;
        }

        @Override
        protected Integer doInBackground(Context... contexts) {
            return this.deleteConsumed(contexts);
        }

        @Override
        protected void onPostExecute(Integer result) {
            this.onTaskFinished(result);
        }

        /**
         * Clearing the guard lets the next clearConsumedOnBackground call start a new task; the
         * deleted count is not used.
         */
        protected void onTaskFinished(Integer result) {
            NotificationHelper.runningClearTask = null;
        }
    }
}
