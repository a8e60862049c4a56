/*
 * Stores and reads the signed-in user, that user's profiles and the services each profile may
 * open, in a local SQLite database reached through UserDatabaseHelper. It also caches the services
 * shared by every identified profile. processLogin refreshes the services table from a Loader,
 * then updateProfile writes the user row, the profiles and each profile's active services, in that
 * order, stopping at the first step that fails. Reads such as getApplicationServices,
 * getServicesByProfile and getCommonServices join services with active_services, so they reflect
 * what the last login wrote. Each public method opens its own helper and closes it before
 * returning; errors are logged only in debug builds and come back as empty lists, null, false or
 * -1.
 */
package org.dratalia.mobile.sigmacore.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.model.ident.Perfil;
import org.dratalia.mobile.sigmacore.model.ident.Servicio;
import org.dratalia.mobile.sigmacore.model.ident.User;
import org.dratalia.mobile.sigmacore.model.server.Identification;
import org.dratalia.mobile.sigmacore.module.Loader;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

/**
 * Holds only static members; callers never need an instance.
 */
public class UserHelper {

	/**
	 * Static cache shared by all callers. It is filled by updateServices after a successful write
	 * and set to null when that write fails, so it stays null until the first successful login in
	 * this process.
	 */
	private static List<Servicio> commonServices;

	/**
	 * Throws so the class cannot be instantiated, even through reflection.
	 */
	private UserHelper() {
		throw new RuntimeException();
	}

	private static List<Perfil> getIdentifiedProfiles(Context context) {
		List<Perfil> perfiles = new ArrayList<Perfil>();
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = dbHelper.getReadableDatabase();
			// The SQL filter keeps any non-zero identified value. The check below keeps only rows
			// equal to 1, so other non-zero values are skipped.
			c = db.rawQuery("select * from profiles where identified", null);
			while (c.moveToNext()) {
				if (c.getInt(c.getColumnIndex("identified")) == 1) {
					Perfil perfil = new Perfil();
					perfil.setClavePerfil(c.getString(c.getColumnIndex("profile_key")));
					perfil.setAvailable(true);
					perfil.setIdentificado(true);
					perfil.setDescripcionPerfil(c.getString(c.getColumnIndex("profile_description")));
					perfil.setUltimoServicioConocido(c.getString(c.getColumnIndex("last_service")));
					perfiles.add(perfil);
				}
			}
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getUser: ", e);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			dbHelper.close();
		}
		return perfiles;
	}

	/**
	 * Looks up columns by name, so it works for any query that selects these four columns in any
	 * order; getColumnIndexOrThrow throws IllegalArgumentException if one is missing. Every
	 * service read here is marked available, whatever its stored flag.
	 */
	private static Servicio readService(Cursor cursor) {
		final int idxUrl = cursor.getColumnIndexOrThrow("url");
		final int idxClaveServicio = cursor.getColumnIndexOrThrow("service_key");
		final int idxIdServicio = cursor.getColumnIndexOrThrow("service_internalID");
		final int idxOrdenServicio = cursor.getColumnIndexOrThrow("service_order");
		Servicio servicio = new Servicio();
		servicio.setUrl(cursor.getString(idxUrl));
		servicio.setServiceName(cursor.getString(idxClaveServicio));
		servicio.setAvailable(true);
		servicio.setInternalServiceId(cursor.getInt(idxIdServicio));
		servicio.setOrder(cursor.getInt(idxOrdenServicio));
		return servicio;
	}

	/**
	 * Empties active_services, then rebuilds it from the identified profiles in the
	 * identification. It keeps only services listed in the open_services resource and copies each
	 * non-null URL into the services table.
	 */
	private static boolean updateServices(Identification identification, Context context) {
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		boolean success = false;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			db.beginTransaction();
			db.delete("active_services", null, null);

			List<String> appAvailableService = Arrays.asList(context.getResources().getStringArray(R.array.open_services));
			for (Perfil identified : identification.getPerfiles()) {
				if (identified.isIdentificado()) {
					// Numbering restarts at 1000 for each profile and only kept services take a
					// number. For example, services X, Y and Z with only X and Z in open_services
					// get 1000 and 1001.
					int order = 1000;
					for (Servicio identifiedService : identified.getServicios()) {
						if (appAvailableService.contains(identifiedService.getServiceName())) {
							ContentValues values = new ContentValues();
							values.put("profile", identified.getClavePerfil());
							values.put("service", identifiedService.getServiceName());
							values.put("service_order", order++);
							db.insert("active_services", null, values);
							if (identifiedService.getUrl() != null) {
								ContentValues valuesUrl = new ContentValues();
								valuesUrl.put("url", identifiedService.getUrl());
								// Only updates. A service with no row in services gets no URL
								// here, and its active_services row finds no match in the inner
								// joins used by the read methods.
								db.update("services", valuesUrl, "service_key=?", new String[] {identifiedService.getServiceName()});
							}
						}
					}
				}
			}
			// If anything above throws, this is skipped and endTransaction in the finally block
			// rolls back everything, including the delete of all active services.
			db.setTransactionSuccessful();
			success = true;
		} catch( Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "updateServices: ", e);
			}
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			dbHelper.close();
		}
		// Runs after the database is closed, because getCommonServices opens its own connection.
		if (success) {
			commonServices = getCommonServices(context);
		}
		else {
			commonServices = null;
		}
		return success;
	}

	/**
	 * Reads four columns by name. Any of them may be null in the row and is passed through
	 * unchanged.
	 */
	private static User readUser(Cursor c) {
		final int USER_IDX_FULLNAME = c.getColumnIndexOrThrow("full_name");
		final int USER_IDX_TOKEN = c.getColumnIndexOrThrow("token");
		final int USER_IDX_USERID = c.getColumnIndexOrThrow("user_id");
		final int USER_IDX_REGISTRATION_ID = c.getColumnIndexOrThrow("registration_id");

		User user = new User();
		user.setFullName(c.getString(USER_IDX_FULLNAME));
		user.setUserid(c.getString(USER_IDX_USERID));
		user.setToken(c.getString(USER_IDX_TOKEN));
		user.setRegistrationId(c.getString(USER_IDX_REGISTRATION_ID));
		return user;
	}

	/**
	 * Marks every stored profile as not identified, then inserts or updates each profile from the
	 * identification inside one transaction. Profiles missing from the new list stay stored but
	 * unidentified, and last_service is never touched here, so it survives a new login.
	 */
	private static boolean updateProfiles(Identification identification, Context context) {
		if (identification.getPerfiles()== null) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "updateProfiles: no profiles found (null)");
			}
			return false;
		}
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			final ContentValues initialDiscardValues = new ContentValues();
			// A Boolean put into ContentValues is stored as 0 or 1, which the "where identified"
			// filters elsewhere rely on.
			initialDiscardValues.put("identified", false);
			db.beginTransaction();
			db.update("profiles", initialDiscardValues, null, null);
			for (Perfil p : identification.getPerfiles()) {
				// Existence check decides between update and insert, because insertOrThrow would
				// throw on a duplicate key if a unique constraint exists.
				Cursor exists = db.rawQuery("select 1 from profiles where profile_key = ?", new String[] {p.getClavePerfil()});
				final boolean updatePreviousValue = exists.moveToFirst();
				exists.close();
				ContentValues values = new ContentValues();
				values.put("profile_key", p.getClavePerfil());
				values.put("identified", p.isIdentificado());
				values.put("profile_description", p.getDescripcionPerfil());

				if (updatePreviousValue) {
					db.update("profiles", values, "profile_key = ?", new String[] {p.getClavePerfil()});
				} else {
					db.insertOrThrow("profiles", null, values);
				}
			}
			db.setTransactionSuccessful();
			// The finally block still runs after this return, committing the transaction and
			// closing the database.
			return true;
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "updateProfiles: ", e);
			}
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			dbHelper.close();
		}
		return false;
	}

	/**
	 * A null or blank user id returns false before any database work.
	 */
	private static boolean updateUser(Identification identification, Context context) {
		if (identification.getUserId()== null || identification.getUserId().trim().isEmpty()) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "updateUser: user id was null");
			}
			return false;
		}
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			final Cursor exists = db.rawQuery("select 1 from users where user_id = ?", new String[] {identification.getUserId()});
			final boolean updatePreviousValue = exists.moveToFirst();
			exists.close();
			final ContentValues values = new ContentValues();
			// The token is always written, even when null. The full name is written only when
			// present, so an existing name is not erased by an identification that lacks one.
			values.put("token", identification.getToken());
			if (identification.getFullname()!= null) {
				values.put("full_name", identification.getFullname());
			}
			db.beginTransaction();
			boolean success = true;
			if (updatePreviousValue) {
				final int rows = db.update("users", values, "user_id = ?" , new String[] {identification.getUserId()});
				// Zero updated rows makes the result false, but the transaction is still
				// committed.
				if (rows <= 0) {
					success = false;
				}
			} else {
				values.put("user_id", identification.getUserId());
				final long inserted = db.insertOrThrow("users", null, values);
				if (inserted == -1) {
					success = false;
				}
			}
			db.setTransactionSuccessful();
			return success;
		} catch( Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "updateUser: ", e);
			}
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			dbHelper.close();
		}
		return false;
	}

	/**
	 * Loads the identified profiles, attaches to each its available active services, and drops
	 * those left with none. For example, profile A with two services and profile B with none gives
	 * [A]. Each profile costs one extra database open.
	 */
	public static List<Perfil> getApplicationServices(Context context) {
		final List<Perfil> identifiedProfiles = getIdentifiedProfiles(context);
		final List<Perfil> discardedProfiles = new LinkedList<>();
		for (Perfil perfil : identifiedProfiles) {
			final List<Servicio> currentlyAvailableService = getServicesByProfile(perfil.getClavePerfil(), context);
			perfil.setServicios(currentlyAvailableService);
			if (perfil.getServicios() == null || perfil.getServicios().isEmpty()) {
				discardedProfiles.add(perfil);
			}
		}
		// The profiles to drop are collected first because removing from the list inside the
		// for-each loop would throw ConcurrentModificationException.
		identifiedProfiles.removeAll(discardedProfiles);
		return identifiedProfiles;
	}

	/**
	 * Returns the cache without touching the database. The result may be null; see the cache
	 * field.
	 */
	public static List<Servicio> getCommonServices() {
		return commonServices;
	}

	/**
	 * Returns services whose active_services row count equals the number of identified profiles.
	 * With two identified profiles, X active in both has count 2 and is kept, while Y active in
	 * one is dropped. With no identified profiles, no group has count 0, so the list is empty. The
	 * available flag is not checked here.
	 */
	public static List<Servicio> getCommonServices(Context context) {
		// 15 is only an initial capacity; the list grows as needed.
		List<Servicio> list = new ArrayList<Servicio>(15);
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		Cursor cursor = null;
		try {
			// services active in every identified profile
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT service_key, service_internalID, url, service_order from");
			sb.append(" services join active_services on service_key = service ");
			sb.append("group by service having count(*) = (select count(*) from profiles where identified)");
			cursor = dbHelper.getWritableDatabase().rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				list.add(readService(cursor));
			}
		} catch( Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getCommonServices: ", e);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
		return list;
	}

	public static List<String> getCurrentProfileKeys(Context context) {
		List<String> keys = new ArrayList<>();
		UserDatabaseHelper helper = new UserDatabaseHelper(context);
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// Keys come back sorted ascending, so callers can compare lists by order.
			cursor = db.rawQuery("select profile_key from profiles where identified order by profile_key ASC", null);
			final int columnIdx = cursor.getColumnIndex("profile_key");
			while (cursor.moveToNext()) {
				final String profileKey = cursor.getString(columnIdx);
				keys.add(profileKey);
			}
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getCurrentProfileKeys: ", e);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			helper.close();
		}
		return keys;
	}

	/**
	 * Looks up the last profile saved in preferences among the profiles returned by
	 * getApplicationServices. It returns null if no profile matches, including when the saved
	 * profile has no services.
	 */
	public static Perfil getLastProfile(Context context) {
		final PreferencesWrapper wrapper = new PreferencesWrapper(context);
		final String lastProfile = wrapper.getLastProfile();
		final List<Perfil> applicationServices = getApplicationServices(context);
		for (Perfil perfil : applicationServices) {
			if (perfil.getClavePerfil().equals(lastProfile)) {
				return perfil;
			}
		}
		return null;
	}

	/**
	 * Returns the stored last_service for the given profile key, whether or not the profile is
	 * identified. It returns null when the row is missing, the value is null or the query fails.
	 */
	public static String getLastVisitedService(Context context,
			String perfil) {
		SQLiteDatabase sqLiteDatabase = null;
		UserDatabaseHelper helper = new UserDatabaseHelper(context);
		Cursor cursor = null;
		String lastService = null;
		try {
			sqLiteDatabase = helper.getReadableDatabase();
			final String[] columns = new String[] {"last_service"};
			cursor = sqLiteDatabase.query("profiles", columns, "profile_key =?", new String[] {perfil}, null, null, null);
			if (cursor.moveToNext()) {
				lastService = cursor.getString(cursor.getColumnIndexOrThrow("last_service"));
			}
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getLastVisitedService: ", e);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			helper.close();
		}
		return lastService;
	}

	/**
	 * Returns only services flagged available that are active for the given profile. The query has
	 * no ORDER BY, so service_order is read into each Servicio but does not set the order of the
	 * list.
	 */
	public static List<Servicio> getServicesByProfile(String profile, Context context) {
		List<Servicio> list = new ArrayList<Servicio>();
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			final String[] args = new String[] {profile};
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("select service_key, url, service_internalID, service_order"
					+ " from services join active_services"
					+ " on service_key=service"
					+ " where available and profile = ?", args);
			while (cursor.moveToNext()) {
				list.add(readService(cursor));
			}
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getServicesByProfile: ", e);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			dbHelper.close();
		}
		return list;
	}

	/**
	 * Returns the first users row, or null when the table is empty or the read fails. The query
	 * has no ORDER BY, so with several users this code does not fix which one is returned.
	 */
	public static User getUser(Context context) {
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		User user = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("select * from users", null);
			if (cursor.moveToFirst()) {
				user = readUser(cursor);
			}
		} catch( Exception e ) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "getUser: ", e);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			dbHelper.close();
		}
		return user;
	}

	/**
	 * True only when a row with this key exists and is flagged available.
	 */
	public static boolean hasService(Context context, String serviceName) {
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		Cursor c = null;
		try {
			c = dbHelper.getWritableDatabase().rawQuery("select 1 from services where available and service_key = ? ", new String[] {serviceName} );
		return c.moveToFirst();
		} catch( Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "hasService: ", e);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			dbHelper.close();
		}
		return false;
	}

	/**
	 * Marks every stored service unavailable, then updates or inserts each given service inside
	 * one transaction. A service becomes available only if its name is in open_services; stored
	 * services absent from the list stay unavailable.
	 */
	public static boolean initServices(List<Servicio> servicios, Context context) {
		UserDatabaseHelper dbHelper = new UserDatabaseHelper(context);
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getReadableDatabase();
			final List<String> appAvailableServices = Arrays.asList(context.getResources().getStringArray(R.array.open_services));
			db.beginTransaction();
			final ContentValues discardValues = new ContentValues(1);
			discardValues.put("available", false);
			db.update("services", discardValues, null, null);
			for (Servicio servicio : servicios) {
				ContentValues values = new ContentValues();
				values.put("url", servicio.getUrl());
				final boolean available = appAvailableServices.contains(servicio.getServiceName());
				values.put("available", available);
				// A count below 1 means no row has this key. The insert then adds the key and
				// internal ID to the same values, so the URL and availability are kept. Existing
				// rows keep their earlier internal ID.
				int count = db.update("services", values, "service_key=?", new String[] {servicio.getServiceName()});
				if (count < 1) {
					values.put("service_key", servicio.getServiceName());
					values.put("service_internalID", servicio.getInternalServiceId());
					db.insertOrThrow("services", null, values);
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch(Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "initServices: ", e);
			}
		} finally {
			if (db != null) {
				// getStringArray can throw before beginTransaction; calling endTransaction with no
				// open transaction would itself throw, which this guard avoids.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
			dbHelper.close();
		}
		return false;
	}

	/**
	 * Returns false for a null identification without touching the database. Services are
	 * refreshed first so that the URL updates in updateServices find existing rows.
	 */
	public static boolean processLogin(Context context, Loader loader,
			Identification identification) {
		if(identification != null && initServices(loader.getServices(), context) && updateProfile(identification, context)){
			return true;
		}
		return false;
	}

	/**
	 * The && stops at the first failing step. Steps already done have committed their own
	 * transactions and are not undone.
	 */
	public static boolean updateProfile(Identification identification, Context context) {
		return updateUser(identification, context) && updateProfiles(identification, context) && updateServices(identification, context);
	}

	/**
	 * Reads the user first and writes nothing when no users row exists. The debug log prints the
	 * user id and the registration id.
	 */
	public static void updateRegistrationId(Context context, String registrationId) {
		final User user = getUser(context);
		final boolean logEnabled = BuildHelper.get().DEBUG;
		if (user!= null) {
			if (logEnabled) {
				Log.d("UserHelper", "updateRegistrationId: updating " + user.getUserid() + " - " + registrationId);
			}
		} else {
			if (logEnabled) {
				Log.e("UserHelper", "updateRegistrationId: no user found");
			}
			return;
		}

		SQLiteDatabase db = null;
		UserDatabaseHelper helper = null;
		try {
			helper = new UserDatabaseHelper(context);
			db = helper.getReadableDatabase();
			ContentValues values = new ContentValues(1);
			values.put("registration_id", registrationId);
			db.beginTransaction();
			db.update("users", values, "user_id =?", new String[] {user.getUserid()});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			if (logEnabled) {
				Log.e("UserHelper", "updateRegistrationId: ", e);
			}
		}
		finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
	}

	/**
	 * Records the last service opened for a profile, but only if that profile is identified. It
	 * returns the number of rows updated: 0 for an unknown or unidentified profile, -1 when an
	 * error occurs before the update returns.
	 */
	public static int visitService(String perfil, String service, Context context) {
		SQLiteDatabase db = null;
		UserDatabaseHelper helper = new UserDatabaseHelper(context);
		int updatedvalue = -1;
		try {
			db = helper.getReadableDatabase();
			final ContentValues values = new ContentValues(2);
			values.put("profile_key", perfil);
			// profile_key is set to the same value it is matched on, so the key does not change.
			values.put("last_service", service);
			db.beginTransaction();
			updatedvalue = db.update("profiles", values, "profile_key =? AND identified", new String[] {perfil});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			if (BuildHelper.get().DEBUG) {
				Log.e("UserHelper", "visitarServicio: ", e);
			}
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
			helper.close();
		}
		return updatedvalue;
	}

}
