/*
 * Keeps each account's tweets in memory under an increasing id and serves the user timeline newest
 * first, filtered by since_id and cut at count.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Twitter's REST API v1.1 (Twitter Kit's `https://api.twitter.com/`, setting `uja.twitter.url`):
 * the tweets of each account, and an account's timeline (statuses/user_timeline) a page at a time, newest first.
 */
public class TwitterServer extends StubServer {

    /** Per account (screen name, in lower case as Twitter matches it): its tweets, oldest first. */
    public final Map<String, List<JsonObject>> accounts = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong(1000);

    public TwitterServer() {
        tweet("campus", "Abierta la matrícula del curso 2024-25")
                .tweet("campus", "Hoy empieza el curso: bienvenidos")
                .tweet("campus_deportes", "Inscripciones abiertas para la liga de fútbol sala");
        route("GET", "/1.1/statuses/user_timeline.json", this::userTimeline);
    }

    /** Posts a tweet on the account: it takes the next id, so it is the account's newest. */
    public TwitterServer tweet(String screenName, String text) {
        JsonObject tweet = new JsonObject();
        long id = lastId.incrementAndGet();
        tweet.addProperty("id", id);
        tweet.addProperty("text", text);
        accounts.computeIfAbsent(screenName.toLowerCase(Locale.ROOT), name -> Collections.synchronizedList(new ArrayList<>())).add(tweet);
        return this;
    }

    /** The account's tweets newer than since_id, newest first, at most count (20 unless given). */
    private Response userTimeline(Request r) {
        List<JsonObject> tweets = accounts.get(r.query.getOrDefault("screen_name", "").toLowerCase(Locale.ROOT));
        if (tweets == null) {
            return Response.json(404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
        }
        long sinceId = Long.parseLong(r.query.getOrDefault("since_id", "0"));
        // Unlike the real API, which caps count at 200, this stub accepts any count.
        int count = Integer.parseInt(r.query.getOrDefault("count", "20"));
        JsonArray page = new JsonArray();
        synchronized (tweets) {
            for (int i = tweets.size() - 1; i >= 0 && page.size() < count; i--) {
                if (tweets.get(i).get("id").getAsLong() > sinceId) {
                    page.add(tweets.get(i));
                }
            }
        }
        return Response.json(page);
    }
}
