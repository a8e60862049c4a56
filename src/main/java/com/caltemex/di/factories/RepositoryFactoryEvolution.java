/*
 * Keeps one process-wide lookup table from repository class to repository instance. The first
 * getInstance call creates the registry and fills the table eagerly with every repository, so
 * later lookups only read the map. Callers pass the concrete repository class to getRepository and
 * get back the stored object cast to that type. Because the table is filled once, a lookup for the
 * same class always returns the same object for the life of the process.
 */
package com.caltemex.di.factories;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.features.challenges.activities.mvvm.repository.ChallengeDetailRepository;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.features.contact.fragments.mvvm.repository.ContactRepository;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.features.disclaimer.fragments.mvvm.repository.DisclaimersRepository;
import com.caltemex.features.events.activities.repository.EventsDetailRepository;
import com.caltemex.features.events.fragments.mvvm.repository.EventsRepository;
import com.caltemex.features.exams.fragments.mvvm.repository.ExamsRepository;
import com.caltemex.features.form.fragments.detail.mvvm.repository.FormDetailRepository;
import com.caltemex.features.form.fragments.general.mvvm.repository.FormRepository;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;
import com.caltemex.features.lessons.mvvm.repository.LessonsFragmentRepository;
import com.caltemex.features.marks.fragments.mvvm.repository.MarksRepository;
import com.caltemex.features.messages.activities.mvvm.repository.MessageDiffusionRepository;
import com.caltemex.features.navlist.fragments.mvvm.repository.NavListRepository;
import com.caltemex.features.navtext.fragments.mvvm.repository.NavTextRepository;
import com.caltemex.features.news.activities.mvvm.repository.NewsDetailRepository;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;
import com.caltemex.features.notifications.activities.repository.NotificationDetailRepository;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.features.promotions.activities.mvvm.repository.PromotionsDetailRepository;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.features.publicinfo.fragments.mvvm.repository.PublicInfoRepository;
import com.caltemex.features.qreader.activities.mvvm.repository.QRCodeRepository;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository.UserSubscriptionsRepository;
import com.caltemex.features.simpletext.fragments.mvvm.repository.SimpleTextRepository;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.repository.SocialRepository;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.features.timetable.fragments.mvvm.repository.TimetableRepository;
import com.caltemex.features.webview.fragments.mvvm.repository.WebviewRepository;
import com.caltemex.global.datamodels.AppInfoRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Repository instances are created here, not by the Dagger graph, so they are not injected unless
 * their own factory methods do it.
 */
public class RepositoryFactoryEvolution {

    /**
     * Null until the first getInstance call and never reset afterwards.
     */
    private static RepositoryFactoryEvolution instance = null;

    /**
     * Keys are compared by Class equality, so a lookup must use exactly the class that was
     * registered; a subclass or the BaseRepository type itself finds nothing. A second put with
     * the same key replaces the earlier value.
     */
    private final Map<Class, BaseRepository> repositories = new HashMap<>();

    /**
     * Creates and registers only when no instance exists, so registration runs once; nothing here
     * synchronizes two first calls made from different threads.
     */
    public static RepositoryFactoryEvolution getInstance() {
        if (null == instance) {
            instance = new RepositoryFactoryEvolution();
            // Registration follows assignment, so the map starts empty and is filled before this
            // first call returns.
            instance.registerRepositories();
        }

        return instance;
    }

    /**
     * Builds 31 entries up front, each newInstance or getInstance called exactly once. Every value
     * must be a BaseRepository to fit the map. AppInfoRepository is stored from its getInstance
     * result and the others from newInstance; the map holds whatever each call returns. A new
     * repository is reachable through getRepository only after a put line is added here.
     */
    private void registerRepositories() {
        // Global
        repositories.put(AppInfoRepository.class, AppInfoRepository.getInstance());

        // Public Info
        repositories.put(PublicInfoRepository.class, PublicInfoRepository.newInstance());

        // NavList
        repositories.put(NavListRepository.class, NavListRepository.newInstance());

        // NavText
        repositories.put(NavTextRepository.class, NavTextRepository.newInstance());

        // Contact
        repositories.put(ContactRepository.class, ContactRepository.newInstance());

        // Youtube
        repositories.put(YoutubeRepository.class, YoutubeRepository.newInstance());

        // Form Detail
        repositories.put(FormDetailRepository.class, FormDetailRepository.newInstance());

        // Form
        repositories.put(FormRepository.class, FormRepository.newInstance());

        // Marks
        repositories.put(MarksRepository.class, MarksRepository.newInstance());

        // Social
        repositories.put(SocialRepository.class, SocialRepository.newInstance());

        // Simple Text
        repositories.put(SimpleTextRepository.class, SimpleTextRepository.newInstance());

        // News
        repositories.put(NewsRepository.class, NewsRepository.newInstance());

        // News Detail
        repositories.put(NewsDetailRepository.class, NewsDetailRepository.newInstance());

        // Challenges
        repositories.put(ChallengesRepository.class, ChallengesRepository.newInstance());

        // Challenges Detail
        repositories.put(ChallengeDetailRepository.class, ChallengeDetailRepository.newInstance());

        // Home
        repositories.put(HomeRepository.class, HomeRepository.newInstance());

        // Profile
        repositories.put(ProfileRepository.class, ProfileRepository.newInstance());

        // Notifications
        repositories.put(NotificationsRepository.class, NotificationsRepository.newInstance());

        // Notification Detail
        repositories.put(NotificationDetailRepository.class, NotificationDetailRepository.newInstance());

        // Promotions
        repositories.put(PromotionsRepository.class, PromotionsRepository.newInstance());

        // Promotion Detail
        repositories.put(PromotionsDetailRepository.class, PromotionsDetailRepository.newInstance());

        // Lessons
        repositories.put(LessonsFragmentRepository.class, LessonsFragmentRepository.newInstance());

        // Time Table
        repositories.put(TimetableRepository.class, TimetableRepository.newInstance());

        // Exams
        repositories.put(ExamsRepository.class, ExamsRepository.newInstance());

        // Events
        repositories.put(EventsRepository.class, EventsRepository.newInstance());

        // Event Detail
        repositories.put(EventsDetailRepository.class, EventsDetailRepository.newInstance());

        // Disclaimers
        repositories.put(DisclaimersRepository.class, DisclaimersRepository.newInstance());

        // Web View
        repositories.put(WebviewRepository.class, WebviewRepository.newInstance());

        // Message Diffusion
        repositories.put(MessageDiffusionRepository.class, MessageDiffusionRepository.newInstance());

        // User Subscriptions
        repositories.put(UserSubscriptionsRepository.class, UserSubscriptionsRepository.newInstance());

        // QR Code
        repositories.put(QRCodeRepository.class, QRCodeRepository.newInstance());
    }

    /**
     * Returns null for any class not registered in registerRepositories. The cast is unchecked
     * because of erasure, so a wrongly typed entry would fail only where the caller uses the
     * result; each key is registered with the value of its own class, so
     * getRepository(NewsRepository.class) yields the NewsRepository stored above.
     */
    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> clazz) {
        return (T) repositories.get(clazz);
    }
}
