/*
 * Keeps a local greenDAO database that caches server responses, each turned into JSON with Gson
 * and run through AppCrueCryptedPrefs encrypt before it is stored. One AppCoreCache table holds
 * user info, app info and a background timestamp, and its first row is the one read and written.
 * Promotions, news, events, challenges and pending notifications each have their own table, keyed
 * by a registry key from buildRegKey. A getter returns null on any miss or failure and empties its
 * whole table when decryption throws ContentOutdatedFormatException. The constructor must run
 * first, because every other method relies on the session it opens.
 */
package com.caltemex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.notifications.NotifPendingInfo;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.ContentOutdatedFormatException;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.StringUtils;

import org.greenrobot.greendao.AbstractDao;

public class DatabaseManager {

    public final String TAG = "DataBaseManager";

    /**
     * File name of the current database, passed to DevOpenHelper when the session is opened.
     */
    public static final String DATABASE_NAME = "appcrue-dbv2";
    /**
     * File name of the earlier database, deleted on every init so its data is never read again.
     */
    public static final String OLD_DATABASE_NAME = "appcrue-db";


    /**
     * Only stored and read through isForceCache and setForceCache; nothing else in this class
     * looks at it.
     */
    private boolean forceCache = false;

    /**
     * Set by initApplicationDatabase; the AppCoreCache methods test it for null before use, and
     * the per-kind methods reach the session through the application's manager instead.
     */
    private DaoSession daoSession;

    /**
     * Kinds of keyed cache; each value is the default registry key that buildRegKey uses when the
     * caller gives no key of its own.
     */
    private enum CacheKind {

        NOTIFICATION("notif"),
        PROMOTION("promo"),
        EVENT ("event"),
        NEW("new"),
        CHALLENGE("challenge");

        /**
         * Default primary key for this kind's rows, for example "promo" for PROMOTION.
         */
        String value;

        //Constructor and  getters to use enum as String
        CacheKind(String inEnumKey) {
            this.value = inEnumKey;
        }

        public String getValue() {
            return value;
        }
    }





    /**
     * Result of getNews: the decrypted JSON, the object Gson parsed from it and the time the row
     * was written. As a non-static inner class it needs an enclosing DatabaseManager to be
     * created.
     */
    public class NewsDataObject{

        public NewsItemResponse mNews;
        public String mNewsSerialized;
        public Long mCacheTimestamp;

    }

    /**
     * Result of getEvents, holding the decrypted JSON, the parsed EventsResponse and the
     * millisecond time set by setEvents.
     */
    public class EventsDataObject{

        public EventsResponse mEvents;
        public String mEventsSerialized;

        public Long mCacheTimestamp;

    }

    /**
     * Result of getChallenges, holding the decrypted JSON, the parsed ChallengesResponse and the
     * time set by setChallenges.
     */
    public class ChallengesDataObject{

        public ChallengesResponse mChallenges;
        public String mChallengesSerialized;

        public Long mCacheTimestamp;

    }



    /**
     * Result of getPendingNotification; unlike the other result types it has no timestamp, because
     * setPendingNotification stores none.
     */
    public class PendingNotificationDataObject{

        public NotifPendingInfo mNotifPendingInfo;
        public String mNotifPendingInfoSerialized;

    }



    /**
     * Result of getPromotions, holding the decrypted JSON, the parsed PromotionsResponse and the
     * time set by setPromotions.
     */
    public class PromotionsDataObject{

        public PromotionsResponse mPromotions;
        public String mPromotionsSerialized;

        public Long mCacheTimestamp;

    }




    /**
     * Opens the database at once, so a new manager is ready to use and its AppCoreCache table has
     * already been emptied.
     */
    public DatabaseManager(Context context){
        initApplicationDatabase( context );
    }


    /**
     * Deletes the old database file, opens or creates the current one and starts a session. It
     * then empties the AppCoreCache table, so user info, app info and the background timestamp
     * never outlive a new init. The promotion, news, event, challenge and notification tables are
     * left untouched.
     */
    public void initApplicationDatabase(Context context){
        Log.d(TAG, "initApplicationDatabase");

        /** DELETE LAST PREVIOUS DB NAME CACHE **/
        context.deleteDatabase(OLD_DATABASE_NAME);

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Every later call goes through this one session, including the DAO lookups that the
        // per-kind methods make through the application.
        daoSession = daoMaster.newSession();

        /** DELETE STORED INFO **/
        for(AbstractDao abstractDao: daoSession.getAllDaos()){
           // Only the AppCoreCache DAO passes this test, so the other cache tables keep their
           // rows.
           if(abstractDao instanceof AppCoreCacheDao){
               abstractDao.deleteAll();
           }
        }

    }


    /**
     * Returns null only if init did not reach the session step; the per-kind methods call this
     * through the application's manager.
     */
    public DaoSession getDaoSession(){
        return daoSession;
    }




    /**
     * Stores the user info in the first AppCoreCache row, updating that row when it exists and
     * inserting a new one otherwise. Returns false only when the session or DAO is missing, and
     * true otherwise.
     */
    public boolean updateUserInfoCache(UserInfoResponse currentUserInfo) {

        Log.d(TAG, "updateUserInfoCache");

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null) {

            if (hasCachedEntries( daoSession.getAppCoreCacheDao() )) {

                // The table is read as one record: the first row from loadAll is updated, and any
                // other rows are left as they are.
                AppCoreCache cachedEntry = daoSession.getAppCoreCacheDao().loadAll().get(0);

                // A null user clears the field to an empty string, which getCachedUserInfo reads
                // back as no user.
                if (currentUserInfo == null) {
                    cachedEntry.setUserInfo("");
                } else {
                    Gson gson = new Gson();
                    String encryptedUserInfo = gson.toJson(currentUserInfo, UserInfoResponse.class);
                    encryptedUserInfo = AppCrueCryptedPrefs.getInstance().encrypt(encryptedUserInfo);
                    cachedEntry.setUserInfo(encryptedUserInfo);
                }

                daoSession.getAppCoreCacheDao().update(cachedEntry);
            } else {

                // A new row carries only the user info; app info and the background timestamp stay
                // unset until their own update calls.
                AppCoreCache appCoreCache = new AppCoreCache();

                Gson gson = new Gson();
                String encryptedUserInfo = gson.toJson(currentUserInfo, UserInfoResponse.class);
                encryptedUserInfo = AppCrueCryptedPrefs.getInstance().encrypt(encryptedUserInfo);
                appCoreCache.setUserInfo(encryptedUserInfo);
                daoSession.getAppCoreCacheDao().insertOrReplace(appCoreCache);
            }

        }else{
            Log.e(TAG, "updateUserInfoCache: CAN'T UPDATE CACHE IN DATABASE");
            return false;
        }


        return true;
    }




    /**
     * Works the same way as updateUserInfoCache but writes the app info field, and it reports
     * nothing back when the session or DAO is missing.
     */
    public void updateAppInfoCache(AppInfoResponse currentAppInfo) {

        Log.d(TAG, "updateAppInfoCache");

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null){

            if (hasCachedEntries( daoSession.getAppCoreCacheDao() )) {

                AppCoreCache cachedEntry = daoSession.getAppCoreCacheDao().loadAll().get(0);

                if (currentAppInfo == null) {
                    cachedEntry.setAppInfo("");
                } else {
                    Gson gson = new Gson();
                    String encryptedAppInfo = gson.toJson(currentAppInfo, AppInfoResponse.class);
                    encryptedAppInfo = AppCrueCryptedPrefs.getInstance().encrypt(encryptedAppInfo);
                    cachedEntry.setAppInfo(encryptedAppInfo);
                }

                daoSession.getAppCoreCacheDao().update(cachedEntry);
            } else {

                // This new row gets only app info, so a later getCachedUserInfo on it finds no
                // user and returns null.
                AppCoreCache appCoreCache = new AppCoreCache();

                Gson gson = new Gson();
                String encryptedappInfo = gson.toJson(currentAppInfo, AppInfoResponse.class);
                encryptedappInfo = AppCrueCryptedPrefs.getInstance().encrypt(encryptedappInfo);
                appCoreCache.setAppInfo(encryptedappInfo);
                daoSession.getAppCoreCacheDao().insertOrReplace(appCoreCache);
            }

        }else{
            Log.e(TAG, "updateAppInfoCache: CAN'T UPDATE CACHE IN DATABASE");
        }

    }

    /**
     * Writes the current time in milliseconds into the first AppCoreCache row, or into a new row
     * when the table is empty; getAppBackgroundTimeStamp reads it back.
     */
    public void updateAppBackgroundTimeStamp() {

        Log.d(TAG, "updateAppBackgroundTimeStamp");

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null) {

            if(daoSession.getAppCoreCacheDao() !=null) {

                if(hasCachedEntries(daoSession.getAppCoreCacheDao())) {

                    AppCoreCache cachedEntry =daoSession.getAppCoreCacheDao().loadAll().get(0);
                    cachedEntry.setBackgroundTimeStamp(System.currentTimeMillis());
                    daoSession.getAppCoreCacheDao().update(cachedEntry);
                }else{

                    AppCoreCache cachedEntry = new AppCoreCache();
                    cachedEntry.setBackgroundTimeStamp(System.currentTimeMillis());

                    daoSession.getAppCoreCacheDao().insertOrReplace(cachedEntry);

                }

            }


        }else{
            Log.e(TAG, "updateAppBackgroundTimeStamp: DaoSession or CrueDao");
        }

    }



    /**
     * Returns the background timestamp from the first AppCoreCache row. It returns 0 when the
     * session or DAO is missing, the table is empty or the stored value is null, so callers never
     * get null.
     */
    public Long getAppBackgroundTimeStamp() {

        Log.d(TAG, "getAppBackgroundTimeStamp");

        Long cachedTimeStamp = 0L;

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null) {

            if(hasCachedEntries(daoSession.getAppCoreCacheDao())) {
                cachedTimeStamp = daoSession.getAppCoreCacheDao().loadAll().get(0).getBackgroundTimeStamp();
            }

        }else{
            Log.e(TAG, "getAppBackgroundTimeStamp: DaoSession or CrueDao is null ->backtimestamp " + cachedTimeStamp);
            return cachedTimeStamp;
        }

        // Covers a row made by an update call that never set the timestamp, whose getter then
        // gives null.
        return cachedTimeStamp != null ? cachedTimeStamp : 0l;
    }











    /**
     * Reads the encrypted user info from the first AppCoreCache row, decrypts it and parses it
     * with Gson. It returns null when the table is empty, the field is empty or null, or
     * decryption fails.
     */
    public UserInfoResponse getCachedUserInfo() {

        Log.d(TAG, "getCachedUserInfo");

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null){

            UserInfoResponse userInfoRetrieved = null;

            if (hasCachedEntries( daoSession.getAppCoreCacheDao() )) {

                AppCoreCache cachedEntry = daoSession.getAppCoreCacheDao().loadAll().get(0);

                String encryptedUserInfo = cachedEntry.getUserInfo();

                // An empty string is what updateUserInfoCache stores for a null user, so this
                // branch treats it as no user.
                if (!StringUtils.isEmptyOrNull(encryptedUserInfo)) {

                    String encryptedUserInfoRetrieved = null;

                    try{
                        encryptedUserInfoRetrieved = AppCrueCryptedPrefs.getInstance().decrypt(encryptedUserInfo);

                    }catch(ContentOutdatedFormatException contentOutdatedFormatException){
                        Log.e(TAG, "getCachedUserInfo: " + contentOutdatedFormatException.getMessage());
                        contentOutdatedFormatException.printStackTrace();

                        Log.i(TAG, "getPromotions: DELETING userInfoCacheData CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                        // Emptying the table also drops the app info and background timestamp,
                        // since they share the row; the next update call inserts a new row.
                        daoSession.getAppCoreCacheDao().deleteAll();
                    }


                    // Still null after the catch above, so the method falls through and returns
                    // null.
                    if(encryptedUserInfoRetrieved!= null) {
                        Gson gson = new Gson();
                        userInfoRetrieved = gson.fromJson(encryptedUserInfoRetrieved, UserInfoResponse.class);
                    }

                }


            }

            return userInfoRetrieved;

        }else{
            Log.e(TAG, "getCachedUserInfo: DaoSession or CrueDao is null");
            return null;
        }

    }





    /**
     * Same flow as getCachedUserInfo, applied to the app info field, with a null result when there
     * is no entry or decryption fails.
     */
    public AppInfoResponse getCachedAppInfo() {

        Log.d(TAG, "getCachedAppInfo");

        if(daoSession != null && daoSession.getAppCoreCacheDao()!= null){

            AppInfoResponse appInfoRetrieved = null;

            if (hasCachedEntries( daoSession.getAppCoreCacheDao() )) {

                AppCoreCache cachedEntry = daoSession.getAppCoreCacheDao().loadAll().get(0);

                String encryptedAppInfo = cachedEntry.getAppInfo();

                if (!StringUtils.isEmptyOrNull(encryptedAppInfo)) {

                    String encryptedAppInfoRetrieved = null;

                    try{
                        encryptedAppInfoRetrieved = AppCrueCryptedPrefs.getInstance().decrypt(encryptedAppInfo);

                    }catch(ContentOutdatedFormatException contentOutdatedFormatException){
                        Log.e(TAG, "getCachedAppInfo: " + contentOutdatedFormatException.getMessage());
                        contentOutdatedFormatException.printStackTrace();

                        Log.i(TAG, "getPromotions: DELETING userInfoCacheData CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                        // As with user info, this removes the whole AppCoreCache table, user info
                        // and timestamp included, not just the app info.
                        daoSession.getAppCoreCacheDao().deleteAll();
                    }


                    if(encryptedAppInfoRetrieved!= null) {
                        Gson gson = new Gson();
                        appInfoRetrieved = gson.fromJson(encryptedAppInfoRetrieved, AppInfoResponse.class);
                    }

                }

            }

            return appInfoRetrieved;

        }else{
            Log.e(TAG, "getCachedAppInfo: DaoSession or CrueDao is null");
            return null;
        }


    }












    /**
     * Empties the AppCoreCache table and then clears the session's cached entities so later loads
     * read from the database. The keyed cache tables are kept.
     */
    public void clearAppInfoUserInfoCache(){

        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>> clearAppInfoUserInfoCache >>>>>>>>>>>>>>>>>>>>>>>>>>> ");
        Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ");

        // Calls daoSession before the null test on the next check, so that test never guards this
        // line.
        if(daoSession.getAppCoreCacheDao() != null){
            daoSession.getAppCoreCacheDao().deleteAll();
        }

        if( daoSession != null){
            daoSession.clear();
        }

    }


    /**
     * Stores promotions under the registry key from buildRegKey: "promo" when no key is given,
     * otherwise the first argument. Any exception is logged and swallowed, so callers never learn
     * whether the write happened.
     */
    public void setPromotions(PromotionsResponse promotions,String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.PROMOTION, forceRegistryKey);

        PromotionsDataCache promotionsDataCache = new PromotionsDataCache();

        // The DAO comes from the application's manager, not from this instance's field, so the
        // write lands in whichever session that manager holds.
        PromotionsDataCacheDao promotionsDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getPromotionsDataCacheDao();

        if(promotionsDataCacheDao != null) {

            try{

                promotionsDataCache.mRegKey = cacheRegKey;

                Gson gson = new Gson();

                String serializedPromos = gson.toJson(promotions,PromotionsResponse.class);

                String cipheredContent =  AppCrueCryptedPrefs.getInstance().encrypt( serializedPromos);

                promotionsDataCache.mSerializedPromos = cipheredContent;

                // Read back by getPromotions as mCacheTimestamp, so callers can judge how old the
                // cached copy is.
                promotionsDataCache.mPromotionsCachedTimestamp = System.currentTimeMillis();

                // Deleting by key before inserting keeps one row per key; if the insert then
                // fails, the old row for that key is already gone.
                promotionsDataCacheDao.deleteByKey(cacheRegKey);

                promotionsDataCacheDao.insertInTx(promotionsDataCache);
                Log.i(TAG, "Promotions CACHED in database Successfully!!!! ");

            }catch (Exception ex){
                Log.e(TAG, "setPromotions to CACHE: "+ex.getMessage() );
            }

        }

    }


    /**
     * Removes every promotion row, whatever its key; the log line is written before the delete
     * runs.
     */
    public void clearPromotions(){

        Log.i(TAG, "Promotions CACHE, DELETED in database Successfully!!!! ");

        PromotionsDataCacheDao promotionsDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getPromotionsDataCacheDao();

        if(promotionsDataCacheDao != null) {
            promotionsDataCacheDao.deleteAll();
        }

    }


    /**
     * Looks up promotions by registry key and returns a PromotionsDataObject, or null on a miss,
     * on any exception or after an outdated cipher format. Example: getPromotions() reads key
     * "promo" and getPromotions("list2") reads "list2".
     */
    public PromotionsDataObject getPromotions(String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.PROMOTION, forceRegistryKey);

        PromotionsDataCache promosCached = null;
        PromotionsDataObject promotionsDataObject;

        PromotionsDataCacheDao promotionsDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getPromotionsDataCacheDao();

        if(promotionsDataCacheDao != null) {

            promotionsDataObject = new PromotionsDataObject();

            try{

                // Loading all rows here only tests that the table is non-empty; an empty table
                // skips the keyed load and falls through to null.
                if(hasCachedEntries(promotionsDataCacheDao)) {
                    promosCached = promotionsDataCacheDao.load(cacheRegKey);
                }

                if(promosCached != null) {

                    // Decryption may throw ContentOutdatedFormatException, which is handled below
                    // by emptying the table.
                    promotionsDataObject.mPromotionsSerialized = AppCrueCryptedPrefs.getInstance().decrypt( promosCached.mSerializedPromos);

                    Gson gson = new Gson();
                    promotionsDataObject.mPromotions = gson.fromJson(promotionsDataObject.mPromotionsSerialized, PromotionsResponse.class);

                    promotionsDataObject.mCacheTimestamp = promosCached.mPromotionsCachedTimestamp;

                    // The byte count is the length of the stored ciphertext, not of the decrypted
                    // JSON.
                    Log.i(TAG, "Promotions RETRIEVED from database successfully, you saved <" + promosCached.mSerializedPromos.getBytes().length + "> bytes!!!!");

                    return promotionsDataObject;

                }else{
                    Log.i(TAG, "Promotions request not found in DATABASE" );
                }

            }catch(ContentOutdatedFormatException cof){

                Log.e(TAG, "getPromotions: "+cof.getMessage() );

                Log.i(TAG, "getPromotions: DELETING PROMOS CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                // Drops every promotion row, not just this key's, so all keys are fetched afresh
                // and stored again in the current format.
                promotionsDataCacheDao.deleteAll();

                return null;

            }catch (Exception ex){
                Log.e(TAG, "getPromotions from CACHE: "+ex.getMessage() );
            }

        }

        // Reached when the DAO is null, the key is missing or a general exception was caught.
        return null;
    }

    /**
     * Same write path as setPromotions for news: the default key is "new", the row gets the
     * current time, and errors are only logged.
     */
    public void setNews(NewsItemResponse currentNews,String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.NEW, forceRegistryKey);

        NewsDataCache newsDataCache = new NewsDataCache();

        NewsDataCacheDao newsDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();

        if(newsDataCacheDao != null) {
            try{

                newsDataCache.mRegKey = cacheRegKey;

                Gson gson = new Gson();

                String serializedNews = gson.toJson(currentNews,NewsItemResponse.class);

                String cipheredContent  =  AppCrueCryptedPrefs.getInstance().encrypt( serializedNews);

                newsDataCache.mSerializedNews = cipheredContent;

                newsDataCache.mNewsCachedTimestamp = System.currentTimeMillis();

                newsDataCacheDao.deleteByKey(cacheRegKey);

                newsDataCacheDao.insertInTx(newsDataCache);
                Log.i(TAG, "News CACHED in database Successfully!!!! ");

            }catch (Exception ex){
                Log.e(TAG, "setNews to CACHE: "+ex.getMessage() );
            }

        }

    }


    /**
     * Deletes all news rows only when the table has at least one; unlike clearPromotions it does
     * not test the DAO for null first.
     */
    public void clearNews(){

        Log.i(TAG, "News CACHE, DELETED in database Successfully!!!! ");

        NewsDataCacheDao newsDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();
        if(newsDataCacheDao.loadAll()!=null && newsDataCacheDao.loadAll().size() >0) {
            newsDataCacheDao.deleteAll();
        }

    }


    /**
     * Same read path as getPromotions for news under the key from buildRegKey, returning a
     * NewsDataObject or null.
     */
    public NewsDataObject getNews(String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.NEW, forceRegistryKey);

        NewsDataCache newsCached = null;
        NewsDataObject newsDataObject;

        NewsDataCacheDao newsDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getNewsDataCacheDao();

        if(newsDataCacheDao != null) {

            newsDataObject = new NewsDataObject();

            try{

                if(hasCachedEntries(newsDataCacheDao)) {
                    newsCached = newsDataCacheDao.load(cacheRegKey);
                }

                if(newsCached != null) {

                    newsDataObject.mNewsSerialized = AppCrueCryptedPrefs.getInstance().decrypt( newsCached.mSerializedNews);

                    Gson gson = new Gson();
                    newsDataObject.mNews = gson.fromJson(newsDataObject.mNewsSerialized, NewsItemResponse.class);

                    newsDataObject.mCacheTimestamp = newsCached.mNewsCachedTimestamp;

                    Log.i(TAG, "News RETRIEVED from database successfully, you saved <"+newsCached.mSerializedNews.getBytes().length+"> bytes!!!!");

                    return newsDataObject;

                }else{
                    Log.i(TAG, "News table IS EMPTY in database" );
                }


            }catch(ContentOutdatedFormatException cof){

                Log.e(TAG, "getPromotions: "+cof.getMessage() );

                Log.i(TAG, "getPromotions: DELETING NEWS CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                // Empties the whole news table so that a later setNews writes fresh rows in the
                // current cipher format.
                newsDataCacheDao.deleteAll();

                return null;

            }catch (Exception ex){
                Log.e(TAG, "getNews from CACHE: "+ex.getMessage() );
            }


        }

        return null;
    }

    /**
     * Stores events under the default key "event" or the caller's first key, replacing any row
     * that has the same key.
     */
    public void setEvents(EventsResponse currentEvents,String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.EVENT, forceRegistryKey);

        EventsDataCache eventsDataCache = new EventsDataCache();

        EventsDataCacheDao eventsDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();

        if(eventsDataCacheDao != null) {
            try{

                eventsDataCache.mRegKey = cacheRegKey;

                Gson gson = new Gson();

                String serializedEvents = gson.toJson(currentEvents,EventsResponse.class);

                String cipheredContent  =  AppCrueCryptedPrefs.getInstance().encrypt( serializedEvents);

                eventsDataCache.mSerializedEvents = cipheredContent;

                eventsDataCache.mEventsCachedTimestamp = System.currentTimeMillis();

                eventsDataCacheDao.deleteByKey(cacheRegKey);

                eventsDataCacheDao.insertInTx(eventsDataCache);
                Log.i(TAG, "Events CACHED in database Successfully!!!! ");

            }catch (Exception ex){
                Log.e(TAG, "setEvents to CACHE: "+ex.getMessage() );
            }

        }

    }


    /**
     * Deletes all event rows when the table is non-empty; a call on an empty table does nothing.
     */
    public void clearEvents(){

        Log.i(TAG, "Events CACHE, DELETED in database Successfully!!!! ");

        EventsDataCacheDao eventsDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();
        if(eventsDataCacheDao.loadAll()!=null && eventsDataCacheDao.loadAll().size() >0) {
            eventsDataCacheDao.deleteAll();
        }

    }


    /**
     * Reads one event row by key, decrypts and parses it, and returns null on a miss or any
     * failure; a ContentOutdatedFormatException also empties the event table.
     */
    public EventsDataObject getEvents(String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.EVENT, forceRegistryKey);

        EventsDataCache eventsCached = null;
        EventsDataObject eventsDataObject;

        EventsDataCacheDao eventsDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getEventsDataCacheDao();

        if(eventsDataCacheDao != null) {

            eventsDataObject = new EventsDataObject();

            try{

                if(hasCachedEntries(eventsDataCacheDao)) {
                    eventsCached = eventsDataCacheDao.load(cacheRegKey);
                }

                if(eventsCached != null) {

                    eventsDataObject.mEventsSerialized = AppCrueCryptedPrefs.getInstance().decrypt( eventsCached.mSerializedEvents);

                    Gson gson = new Gson();
                    eventsDataObject.mEvents = gson.fromJson(eventsDataObject.mEventsSerialized, EventsResponse.class);

                    eventsDataObject.mCacheTimestamp = eventsCached.mEventsCachedTimestamp;

                    Log.i(TAG, "Events RETRIEVED from database successfully, you saved <"+eventsCached.mSerializedEvents.getBytes().length+"> bytes!!!!");

                    return eventsDataObject;

                }else{
                    Log.i(TAG, "Events table IS EMPTY in database" );
                }


            }catch(ContentOutdatedFormatException cof){

                Log.e(TAG, "getPromotions: "+cof.getMessage() );

                Log.i(TAG, "getPromotions: DELETING events CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                eventsDataCacheDao.deleteAll();

                return null;

            }catch (Exception ex){
                Log.e(TAG, "getEvents from CACHE: "+ex.getMessage() );
            }



        }

        return null;
    }


    /**
     * Stores challenges under the default key "challenge" or the first key given, with the current
     * time as the cache timestamp.
     */
    public void setChallenges(ChallengesResponse currentChallenges,String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.CHALLENGE, forceRegistryKey);

        ChallengesDataCache challengesDataCache = new ChallengesDataCache();

        ChallengesDataCacheDao challengesDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();

        if(challengesDataCacheDao != null) {
            try{

                challengesDataCache.mRegKey = cacheRegKey;

                Gson gson = new Gson();

                String serializedChallenges = gson.toJson(currentChallenges,ChallengesResponse.class);

                String cipheredContent  =  AppCrueCryptedPrefs.getInstance().encrypt( serializedChallenges);

                challengesDataCache.mSerializedChallenges = cipheredContent;

                challengesDataCache.mChallengesCachedTimestamp = System.currentTimeMillis();

                challengesDataCacheDao.deleteByKey(cacheRegKey);

                challengesDataCacheDao.insertInTx(challengesDataCache);
                Log.i(TAG, "Challenges CACHED in database Successfully!!!! ");

            }catch (Exception ex){
                Log.e(TAG, "setChallenges to CACHE: "+ex.getMessage() );
            }

        }

    }

    /**
     * Deletes all challenge rows when any exist, whatever key they are stored under.
     */
    public void clearChallenges(){

        Log.i(TAG, "Challenges CACHE, DELETED in database Successfully!!!! ");

        ChallengesDataCacheDao challengesDataCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();

        if(challengesDataCacheDao.loadAll()!=null && challengesDataCacheDao.loadAll().size() >0) {
            challengesDataCacheDao.deleteAll();
        }

    }


    /**
     * Reads one challenge row by key in the same way as getEvents, returning a
     * ChallengesDataObject or null.
     */
    public ChallengesDataObject getChallenges(String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.CHALLENGE, forceRegistryKey);

        ChallengesDataCache challengesDataCache = null;
        ChallengesDataObject challengesDataObject;

        ChallengesDataCacheDao challengesDataCacheDao  = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getChallengesDataCacheDao();

        if(challengesDataCacheDao != null) {

            challengesDataObject = new ChallengesDataObject();

            try{

                if(hasCachedEntries(challengesDataCacheDao)) {
                    challengesDataCache = challengesDataCacheDao.load(cacheRegKey);
                }

                if(challengesDataCache != null) {

                    challengesDataObject.mChallengesSerialized = AppCrueCryptedPrefs.getInstance().decrypt( challengesDataCache.mSerializedChallenges);

                    Gson gson = new Gson();
                    challengesDataObject.mChallenges = gson.fromJson(challengesDataObject.mChallengesSerialized, ChallengesResponse.class);

                    challengesDataObject.mCacheTimestamp = challengesDataCache.mChallengesCachedTimestamp;

                    Log.i(TAG, "Challenges RETRIEVED from database successfully, you saved <"+challengesDataCache.mSerializedChallenges.getBytes().length+"> bytes!!!!");

                    return challengesDataObject;

                }else{
                    Log.i(TAG, "Challenges table IS EMPTY in database" );
                }


            }catch(ContentOutdatedFormatException cof){

                Log.e(TAG, "getPromotions: "+cof.getMessage() );

                Log.i(TAG, "getPromotions: DELETING challenges CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                challengesDataCacheDao.deleteAll();

                return null;

            }catch (Exception ex){
                Log.e(TAG, "getChallenges from CACHE: "+ex.getMessage() );
            }



        }

        return null;

    }


    /**
     * Stores a pending notification under the default key "notif" or the first key given. No
     * timestamp is recorded, so the matching result object has none.
     */
    public void setPendingNotification(NotifPendingInfo notifPendingInfo,String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.NOTIFICATION, forceRegistryKey);

        NotificationPendingCache notificationPendingCache = new NotificationPendingCache();

        NotificationPendingCacheDao notificationPendingCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getNotificationPendingCacheDao();

        if(notificationPendingCacheDao != null) {
            try{

                notificationPendingCache.mRegKey = cacheRegKey;

                Gson gson = new Gson();

                String serializedPendingNotif = gson.toJson(notifPendingInfo,NotifPendingInfo.class);

                String cipheredContent  =  AppCrueCryptedPrefs.getInstance().encrypt( serializedPendingNotif);

                notificationPendingCache.mPendingNotificationSerialized = cipheredContent;

                notificationPendingCacheDao.deleteByKey(cacheRegKey);

                notificationPendingCacheDao.insertInTx(notificationPendingCache);
                Log.i(TAG, "Notifications pending CACHED in database Successfully!!!! ");

            }catch (Exception ex){
                Log.e(TAG, "setPendingNotification to CACHE: "+ex.getMessage() );
            }

        }

    }

    /**
     * Removes every pending notification row after checking only that the DAO is not null.
     */
    public void clearPendingNotification(){

        Log.i(TAG, "Notifications pending CACHE, DELETED in database Successfully!!!! ");

        NotificationPendingCacheDao notificationPendingCacheDao = AppcrueApplication.getAppInstance().getDBManager().getDaoSession().getNotificationPendingCacheDao();

        if(notificationPendingCacheDao != null) {
            notificationPendingCacheDao.deleteAll();
        }

    }

    /**
     * Reads a pending notification by key and returns its decrypted JSON and parsed object, or
     * null on a miss or failure; an outdated cipher format empties the table.
     */
    public PendingNotificationDataObject getPendingNotification(String... forceRegistryKey){

        String cacheRegKey =  buildRegKey(CacheKind.NOTIFICATION, forceRegistryKey);

        NotificationPendingCache notificationPendingCache = null;
        PendingNotificationDataObject pendingNotificationDataObject;

        // Unlike the other getters, this uses this instance's own session rather than the
        // application's manager.
        NotificationPendingCacheDao notificationPendingCacheDao = getDaoSession().getNotificationPendingCacheDao();

        if(notificationPendingCacheDao != null) {

            pendingNotificationDataObject = new PendingNotificationDataObject();

            try{

                if(hasCachedEntries(notificationPendingCacheDao)) {
                    notificationPendingCache = notificationPendingCacheDao.load(cacheRegKey);
                }

                if(notificationPendingCache != null) {

                    pendingNotificationDataObject.mNotifPendingInfoSerialized = AppCrueCryptedPrefs.getInstance().decrypt( notificationPendingCache.mPendingNotificationSerialized);

                    Gson gson = new Gson();
                    pendingNotificationDataObject.mNotifPendingInfo = gson.fromJson(pendingNotificationDataObject.mNotifPendingInfoSerialized, NotifPendingInfo.class);

                    Log.i(TAG, "Notifications pending RETRIEVED from database successfully, you saved <"+notificationPendingCache.mPendingNotificationSerialized.getBytes().length+"> bytes!!!!");

                    return pendingNotificationDataObject;

                }else{
                    Log.i(TAG, "Notifications pending table IS EMPTY in database" );
                }


            }catch(ContentOutdatedFormatException cof){

                Log.e(TAG, "getPromotions: "+cof.getMessage() );

                Log.i(TAG, "getPromotions: DELETING pendingNotifications CACHE TO RESTORE SUITABLE CIPHERED DATA FORMAT");
                notificationPendingCacheDao.deleteAll();

                return null;

            }catch (Exception ex){
                Log.e(TAG, "getPendingNotification from CACHE: "+ex.getMessage() );
            }



        }

        return null;

    }

    /**
     * Returns true when the DAO's table has at least one row. It calls loadAll twice, so each
     * check reads every row of that table.
     */
    private boolean hasCachedEntries(AbstractDao daoCache){
        boolean isCached = false;

        if( daoCache.loadAll()!=null &&  daoCache.loadAll().size() >0){
            isCached = true;
        }

        return isCached;
    }

    /**
     * Only returns the flag; no method in this class acts on it.
     */
    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }



    /**
     * Picks the primary key for a cached row: the kind's default value when no extra argument or a
     * null array is given, otherwise the first argument. Later arguments are ignored. Example:
     * buildRegKey(EVENT) gives "event", and buildRegKey(EVENT, "a", "b") gives "a".
     */
    private String buildRegKey(CacheKind cacheKind, String... inForcedRegistry){

        return inForcedRegistry ==null ||inForcedRegistry.length ==0 ?cacheKind.getValue() :inForcedRegistry[0];

    }


}
