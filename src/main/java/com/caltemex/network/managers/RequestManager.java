/*
 * Process-wide factory for the app's request bodies. getInstance lazily creates one RequestManager
 * whose Context is filled by the application component. getRequest then builds the request object
 * that matches a class token. Each build reads the current language through LocaleHelper and the
 * last stored access token from the encrypted preferences, so callers receive a request already
 * carrying the token, or the locale for TokensRequest. A class that is not in the chain yields
 * null.
 */
package com.caltemex.network.managers;

import android.content.Context;
import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.network.requests.BaseRequest;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.requests.CoursesRequest;
import com.caltemex.network.requests.DisclaimerRequest;
import com.caltemex.network.requests.EventsRequest;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.requests.ExtTokensRequest;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.LessonsInfoRequest;
import com.caltemex.network.requests.MarksRequest;
import com.caltemex.network.requests.NotificationTargetsRequest;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.requests.QRCodeRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.requests.SendMessageRequest;
import com.caltemex.network.requests.SynchroTagsRequest;
import com.caltemex.network.requests.TimetableRequest;
import com.caltemex.network.requests.TokensRequest;
import com.caltemex.network.requests.TokensUnivRequest;
import com.caltemex.network.requests.UserDisclaimerRequest;
import com.caltemex.network.requests.UserInfoRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.requests.UserSubscriptionsRequest;
import com.caltemex.network.requests.UserUpdateSubscriptionRequest;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.LocaleHelper;

public class RequestManager{

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static RequestManager instance = null;

    /**
     * Filled by RequestManager_MembersInjector during construction; getRequest needs it for
     * LocaleHelper.
     */
    @Inject
    Context context;

    /**
     * Injection runs inside the constructor, so context is set before getInstance returns the
     * instance.
     */
    public RequestManager() {

        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " +
                    (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Builds a new request on every call. The comparisons use identity (==) on the class, so a
     * subclass of a listed type matches no branch and yields null.
     */
    public <T extends BaseRequest> T getRequest(Class<T> aClass) {

        // The language and the token are both read on every call, even for types that use only one
        // of them, so each request reflects the latest stored values.
        String locale = LocaleHelper.getInstance(context).getLanguage();

        String accesstoken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        T request = null;

        // TokensRequest gets only the locale and no access token.
        if (aClass == TokensRequest.class) {
            request = (T) new TokensRequest(locale);
        } else if (aClass == ExtTokensRequest.class) {
            request = (T) new ExtTokensRequest(accesstoken);
        } else if (aClass == UserDisclaimerRequest.class) {
            request = (T) new UserDisclaimerRequest(accesstoken);
        } else if (aClass == LessonsInfoRequest.class) {
            request = (T) new LessonsInfoRequest(accesstoken);
        } else if (aClass == UserNotificationsRequest.class) {
            request = (T) new UserNotificationsRequest(accesstoken);
        } else if (aClass == HomeInfoRequest.class) {
            request = (T) new HomeInfoRequest(accesstoken);
        } else if (aClass == UserInfoRequest.class) {
            // UserInfoRequest is the only type that receives both the token and the locale.
            request = (T) new UserInfoRequest(accesstoken, locale);
        } else if (aClass == TimetableRequest.class) {
            request = (T) new TimetableRequest(accesstoken);
        } else if (aClass == MarksRequest.class) {
            request = (T) new MarksRequest(accesstoken);
        } else if (aClass == CoursesRequest.class) {
            request = (T) new CoursesRequest(accesstoken);
        } else if (aClass == ExamsRequest.class) {
            request = (T) new ExamsRequest(accesstoken);
        } else if (aClass == ChallengesRequest.class) {
            request = (T) new ChallengesRequest(accesstoken);
        } else if (aClass == EventsRequest.class) {
            request = (T) new EventsRequest(accesstoken);
        } else if (aClass == ChallengeAnswerRequest.class) {
            request = (T) new ChallengeAnswerRequest(accesstoken);
        } else if (aClass == RefreshTokenRequest.class) {
            request = (T) new RefreshTokenRequest(accesstoken);
        } else if (aClass == DisclaimerRequest.class) {
            request = (T) new DisclaimerRequest(accesstoken);
        } else if (aClass == PromotionsRequest.class) {
            request = (T) new PromotionsRequest(accesstoken);
        } else if (aClass == TokensUnivRequest.class) {
            request = (T) new TokensUnivRequest(accesstoken);
        } else if (aClass == NotificationTargetsRequest.class) {
            request = (T) new NotificationTargetsRequest(accesstoken);
        } else if (aClass == SendMessageRequest.class) {
            request = (T) new SendMessageRequest(accesstoken);
        } else if (aClass == UserSubscriptionsRequest.class) {
            request = (T) new UserSubscriptionsRequest(accesstoken);
        } else if (aClass == UserUpdateSubscriptionRequest.class) {
            request = (T) new UserUpdateSubscriptionRequest(accesstoken);
        } else if (aClass == QRCodeRequest.class) {
            request = (T) new QRCodeRequest(accesstoken);
        } else if (aClass == SynchroTagsRequest.class) {
            request = (T) new SynchroTagsRequest(accesstoken);
        }
        // Each cast to T matches because every branch constructs exactly the class it compared
        // against. The result is null for types with no branch, e.g. ContentInfoRequest,
        // LogoutRequest or PostFormRequest.
        return request;
    }
}
