/*
 * The constructor hands this server to each route group to register its endpoints; the directory
 * group keeps no field.
 */
package stubs.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the campus backend (the app's `https://campus-app.example`, setting `uja.campus.url`): keeps the
 * university's data and each user's state, and answers the endpoints the app calls from them. Each part of the app
 * registers the endpoints it calls in the constructor.
 */
public class CampusServer extends StubServer {
    /** Access tokens issued by the sign-in stand-in: token -> user name. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** App configuration, users and university tokens. */
    public final CoreRoutes core;
    /** Public start page, home dashboard, token refresh and login disclaimers. */
    public final ScreensRoutes screens;
    /** News, events, promotions, challenges, notifications and messages. */
    public final ContentRoutes content;

    /** Content pages, exams, marks, classes, timetables, QR attendance, forms and subscriptions. */
    public final AcademicRoutes academic;

    public CampusServer() {
        core = new CoreRoutes(this);
        new DirectoryRoutes(this);
        screens = new ScreensRoutes(this);
        content = new ContentRoutes(this);
        academic = new AcademicRoutes(this);
    }
}
