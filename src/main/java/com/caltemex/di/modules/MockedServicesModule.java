/*
 * Stands in for network calls by building each response object from a JSON file bundled as a raw
 * resource, reached through the Context passed to the constructor. Each provider reads its file
 * into a string and then lets a new Gson bind it to the response class. None of them is scoped, so
 * every injection repeats the read and the parse.
 */
package com.caltemex.di.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.network.responses.CoursesResponse;
import com.caltemex.network.responses.EventsResponse;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.network.responses.LessonsInfo;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.network.responses.TimetableResponse;
import com.caltemex.network.responses.UserSubcriptionsResponse;

import dagger.Provides;

import javax.inject.Named;

import net.cyritro.libuniversiacore.StringUtils;

/*
    Provides mocked service responses read locally from raw resources
 */

@dagger.Module
public class MockedServicesModule {

    /**
     * Kept from construction and used by every provider to reach the app's raw resources.
     */
    Context context;

    public MockedServicesModule(Context context) {
        this.context = context;
    }

    @Provides
    ChallengesResponse provideChallenges() {
        // Gson gives null for empty input, and the matching factory then throws
        // NullPointerException rather than passing the null on.
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.challenges), ChallengesResponse.class);
    }

    @Provides
    PromotionsResponse providePromotions() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.promotions_data), PromotionsResponse.class);
    }

    @Provides
    EventsResponse provideEvents() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.events_data), EventsResponse.class);
    }

    @Provides
    LessonsInfo provideLessonsInfo() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.classes_data), LessonsInfo.class);
    }

    @Provides
    CoursesResponse provideCourses() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.courses_data), CoursesResponse.class);
    }

    @Provides
    @Named("degrees")
    CoursesResponse provideDegrees() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.degrees_data), CoursesResponse.class);
    }

    @Provides
    ExamsResponse provideExams() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.exams_data), ExamsResponse.class);
    }

    @Provides
    TimetableResponse provideTimetable() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.timetables_data), TimetableResponse.class);
    }

    @Provides
    UserSubcriptionsResponse provideUserSubscriptions() {
        return new Gson().fromJson(StringUtils.readFileFromRawDirectory(context, R.raw.user_subscriptions_data), UserSubcriptionsResponse.class);
    }
}
