/*
 * Holds channels in memory and answers channels.list and playlistItems.list, finding a playlist's
 * channel by its derived uploads id and paging through a copy of the uploads.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the YouTube Data API v3 (the app's `https://www.googleapis.com/`, setting `uja.youtube.url`):
 * channels (by id or by user name) with their statistics and uploads playlist, and the pages of a
 * playlist. Every request needs an API key, as the real service does.
 */
public class YoutubeServer extends StubServer {

    /** One channel and the videos it uploaded, newest first. */
    public static final class Channel {
        public final String id;
        public final String userName;
        public final String title;
        public final List<JsonObject> uploads = Collections.synchronizedList(new ArrayList<>());

        public Channel(String id, String userName, String title) {
            this.id = id;
            this.userName = userName;
            this.title = title;
        }

        /** Adds an uploaded video (published at an ISO-8601 time). */
        public Channel upload(String videoId, String title, String publishedAt) {
            JsonObject video = new JsonObject();
            video.addProperty("videoId", videoId);
            video.addProperty("title", title);
            video.addProperty("publishedAt", publishedAt);
            uploads.add(video);
            return this;
        }

        String uploadsPlaylist() {
            return "UU" + id.substring(Math.min(2, id.length()));
        }
    }

    public final Map<String, Channel> channels = new ConcurrentHashMap<>();

    public YoutubeServer() {
        Channel campus = new Channel("UC_campus", "campus", "Universidad");
        campus.upload("vid001", "Bienvenida al curso", "2024-09-10T10:00:00Z")
                .upload("vid002", "Visita al campus", "2024-09-01T10:00:00Z");
        channels.put(campus.id, campus);
        route("GET", "/youtube/v3/channels", this::channelList);
        route("GET", "/youtube/v3/playlistItems", this::playlistItems);
    }

    private Response channelList(Request r) {
        if (missingKey(r)) {
            return forbidden();
        }
        JsonArray items = new JsonArray();
        for (Channel channel : channels.values()) {
            // Unlike the real API, which rejects a request giving both id and forUsername, this
            // stub matches a channel on either.
            if (channel.id.equals(r.query.get("id")) || channel.userName.equals(r.query.get("forUsername"))) {
                items.add(channelJson(channel, r.query.getOrDefault("part", "")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#channelListResponse");
        answer.add("items", items);
        return Response.json(answer);
    }

    private JsonObject channelJson(Channel channel, String part) {
        JsonObject item = new JsonObject();
        item.addProperty("id", channel.id);
        if (part.contains("snippet")) {
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", channel.title);
            snippet.add("thumbnails", thumbnails("https://i.ytimg.example/" + channel.id + ".jpg"));
            item.add("snippet", snippet);
        }
        if (part.contains("contentDetails")) {
            JsonObject related = new JsonObject();
            related.addProperty("uploads", channel.uploadsPlaylist());
            JsonObject details = new JsonObject();
            details.add("relatedPlaylists", related);
            item.add("contentDetails", details);
        }
        if (part.contains("statistics")) {
            JsonObject statistics = new JsonObject();
            // A fixed figure rather than a real count: 1200 plus the number of uploads.
            statistics.addProperty("subscriberCount", String.valueOf(1200 + channel.uploads.size()));
            statistics.addProperty("videoCount", String.valueOf(channel.uploads.size()));
            item.add("statistics", statistics);
        }
        return item;
    }

    /** One page of the playlist; pageToken is the index of its first item. */
    private Response playlistItems(Request r) {
        if (missingKey(r)) {
            return forbidden();
        }
        Channel channel = null;
        for (Channel candidate : channels.values()) {
            if (candidate.uploadsPlaylist().equals(r.query.get("playlistId"))) {
                channel = candidate;
            }
        }
        if (channel == null) {
            return Response.json(404, "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}");
        }
        // The real API limits maxResults to 50, but no limit applies here.
        int max = Integer.parseInt(r.query.getOrDefault("maxResults", "5"));
        // The real service issues opaque page tokens, but here the token is a plain item index, so
        // a non-numeric token throws.
        int from = r.query.containsKey("pageToken") ? Integer.parseInt(r.query.get("pageToken")) : 0;
        List<JsonObject> uploads;
        synchronized (channel.uploads) {
            uploads = new ArrayList<>(channel.uploads);
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(uploads.size(), from + max); i++) {
            JsonObject video = uploads.get(i);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", video.get("title").getAsString());
            snippet.addProperty("channelTitle", channel.title);
            snippet.addProperty("playlistId", channel.uploadsPlaylist());
            snippet.addProperty("publishedAt", video.get("publishedAt").getAsString());
            snippet.add("thumbnails", thumbnails("https://i.ytimg.example/" + video.get("videoId").getAsString() + ".jpg"));
            JsonObject details = new JsonObject();
            details.addProperty("videoId", video.get("videoId").getAsString());
            details.addProperty("videoPublishedAt", video.get("publishedAt").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", channel.uploadsPlaylist() + "." + i);
            item.add("snippet", snippet);
            item.add("contentDetails", details);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        if (from + max < uploads.size()) {
            answer.addProperty("nextPageToken", String.valueOf(from + max));
        }
        answer.add("items", items);
        return Response.json(answer);
    }

    private static JsonObject thumbnails(String url) {
        JsonObject medium = new JsonObject();
        medium.addProperty("url", url);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("medium", medium);
        return thumbnails;
    }

    private static boolean missingKey(Request r) {
        String key = r.query.get("key");
        // Any non-empty key passes here, whereas the real API rejects keys it does not recognise.
        return key == null || key.isEmpty();
    }

    private static Response forbidden() {
        return Response.json(403, "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
    }
}
