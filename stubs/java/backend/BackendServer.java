/*
 * Stand-in for the app's backend, which cannot be had here: a small working server on this
 * machine (loopback) for the JSON API under Constants.API_BASE_URL and the XML feeds. It holds the
 * data set in stubs/backend-data.json ("{host}" there stands for this server's address) and computes every answer from the request: channels and
 * their schedules, stream addresses, shows, seasons and videos, country limits and ads, short
 * links, resume positions, who is watching, match feeds, squads and news.
 *
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dbackend.port=8080]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    private final Map<String, String> resumePositions = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> sessions = new ConcurrentHashMap<>();
    private final String viewerCountry;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in on http://localhost:" + backend.getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        viewerCountry = System.getProperty("backend.country", data.getAsJsonObject("viewer").get("country").getAsString());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                StringBuilder text = new StringBuilder();
                char[] buffer = new char[1024];
                for (int n; (n = body.read(buffer)) > 0; ) {
                    text.append(buffer, 0, n);
                }
                params.putAll(parse(text.toString()));
            }
        }
        String authority = exchange.getRequestHeaders().getFirst("Host") + "/";
        String host = "http://" + authority;
        String path = exchange.getRequestURI().getPath().substring(1);
        Object answer;
        try {
            answer = answer(path, params, host);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = answer == null ? "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
                : answer.toString().replace("{host}", host).replace("{authority}", authority).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> params, String host) {
        switch (path) {
            case "plus/live_channels":
                return channels();
            case "plus/live":
                return schedule(find("channels", params.get("channel_id")), parseInt(params.get("next_limit"), Integer.MAX_VALUE));
            case "plus/getStreamURL":
                JsonObject stream = new JsonObject();
                stream.addProperty("URL", find("channels", params.get("channel_id")).get("stream").getAsString());
                return stream;
            case "plus/category":
                return shows(params.get("id"));
            case "plus/show":
                return show(find("shows", params.get("show_id")), params.get("season"),
                        parseInt(params.get("p"), 1), parseInt(params.get("limit"), Integer.MAX_VALUE));
            case "nand/fullVideo":
                return fullVideo(find("videos", params.get("id")), params.get("device_id"));
            case "endpoint/shorten_url/generate":
                return shortLink(params.get("full_url"), host);
            case "plus/settings":
                return settings();
            case "nand/updateOnline":
                return online(params);
            case "nand/setResumePosition":
                return saveResumePosition(params);
            default:
                return feed(path, host);
        }
    }

    private JsonObject find(String list, String id) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No " + list + " " + id);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private JsonArray channels() {
        JsonArray channels = new JsonArray();
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            channels.add(pick(channel.getAsJsonObject(), "id", "title_ar", "title_en", "cover", "enable_live"));
        }
        return channels;
    }

    private static JsonObject schedule(JsonObject channel, int nextLimit) {
        JsonArray next = new JsonArray();
        for (JsonElement programme : channel.getAsJsonArray("next")) {
            if (next.size() < nextLimit) {
                next.add(programme);
            }
        }
        JsonObject schedule = new JsonObject();
        schedule.add("now", channel.get("now"));
        schedule.add("next", next);
        return schedule;
    }

    private JsonArray shows(String category) {
        JsonArray shows = new JsonArray();
        for (JsonElement show : data.getAsJsonArray("shows")) {
            if (show.getAsJsonObject().get("category").getAsString().equals(category)) {
                shows.add(pick(show.getAsJsonObject(), "id", "icon", "thumbnail", "cover", "publish"));
            }
        }
        return shows;
    }

    /** The videos of the season asked for, else of the default season, one page of them. */
    private JsonObject show(JsonObject show, String season, int page, int limit) {
        JsonObject answer = new JsonObject();
        answer.add("cat", pick(show, "title_ar", "thumbnail", "icon", "cover", "description_ar", "description_en"));
        answer.add("default_season", show.get("default_season"));
        if (show.has("seasons")) {
            answer.add("seasons", show.get("seasons"));
        }
        String wanted = season != null ? season : show.get("default_season").getAsString();
        JsonArray videos = new JsonArray();
        int skip = (page - 1) * limit;
        for (JsonElement item : data.getAsJsonArray("videos")) {
            JsonObject video = item.getAsJsonObject();
            boolean inSeason = !show.has("seasons") || video.get("season").getAsString().equals(wanted);
            if (video.get("show").getAsString().equals(show.get("id").getAsString()) && inSeason && skip-- <= 0 && videos.size() < limit) {
                videos.add(pick(video, "id", "title_ar", "img", "create_time"));
            }
        }
        answer.add("videos", videos);
        return answer;
    }

    private JsonObject fullVideo(JsonObject video, String deviceId) {
        JsonObject answer = pick(video, "id", "title_ar", "playbackURL", "channel_id", "geo_countries", "geo_status", "ads");
        JsonArray related = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("related")) {
            related.add(pick(find("videos", id.getAsString()), "id", "title_ar", "img", "recorder_date"));
        }
        answer.add("related", related);
        answer.add("parent", pick(find("shows", video.get("show").getAsString()), "geo_countries", "geo_status"));
        String position = resumePositions.get(video.get("id").getAsString() + "/" + deviceId);
        if (position != null) {
            JsonObject resume = new JsonObject();
            resume.addProperty("position", position);
            answer.add("resume_position", resume);
        }
        return answer;
    }

    /** The same full address always gets the same short link. */
    private JsonObject shortLink(String fullUrl, String host) {
        String link = shortLinks.computeIfAbsent(fullUrl, url -> host + "s/" + (shortLinks.size() + 1));
        JsonObject inner = new JsonObject();
        inner.addProperty("full_shorten_link", link);
        JsonObject answer = new JsonObject();
        answer.add("data", inner);
        return answer;
    }

    private JsonObject settings() {
        JsonObject viewer = data.getAsJsonObject("viewer");
        JsonObject country = new JsonObject();
        country.addProperty("code", viewerCountry);
        country.add("name", data.getAsJsonObject("countries").get(viewerCountry));
        JsonObject geo = pick(viewer, "ip", "location");
        geo.add("country", country);
        JsonObject answer = data.getAsJsonObject("settings").deepCopy();
        answer.add("geo", geo);
        return answer;
    }

    /** Counts the session as watching the channel named in Base64, and tells whether it is live. */
    private JsonObject online(Map<String, String> params) {
        String channelId = new String(Base64.getMimeDecoder().decode(params.getOrDefault("channel_id", "")), StandardCharsets.UTF_8).trim();
        JsonObject answer = new JsonObject();
        boolean live;
        try {
            live = find("channels", channelId).get("live").getAsBoolean();
        } catch (IllegalArgumentException e) {
            live = false;
        }
        Set<String> viewers = sessions.computeIfAbsent(channelId, id -> ConcurrentHashMap.newKeySet());
        if (live) {
            viewers.add(params.getOrDefault("session_id", ""));
        }
        answer.addProperty("isLive", live ? "1" : "0");
        answer.addProperty("viewers", viewers.size());
        return answer;
    }

    /** Kept per video and per viewer, or per device when no viewer is signed in. */
    private JsonObject saveResumePosition(Map<String, String> params) {
        String viewer = params.getOrDefault("viewer_id", "");
        String who = viewer.isEmpty() ? params.getOrDefault("device_id", "") : viewer;
        resumePositions.put(params.get("video_id") + "/" + who, params.get("position"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    // ---- XML feeds ----

    private String feed(String path, String host) {
        if (path.equals("feeds/news.xml")) {
            StringBuilder xml = new StringBuilder("<articlelist>");
            for (JsonElement item : data.getAsJsonArray("news")) {
                JsonObject article = item.getAsJsonObject();
                xml.append("<article>");
                for (String key : new String[]{"title", "banner-image", "public-url", "author"}) {
                    if (article.has(key)) {
                        element(xml, key, article.get(key).getAsString());
                    }
                }
                if (article.has("html-content")) {
                    xml.append("<html-content><![CDATA[").append(article.get("html-content").getAsString()).append("]]></html-content>");
                }
                xml.append("<publish-date timezone=\"UTC\">").append(escape(article.get("publish-date").getAsString())).append("</publish-date>");
                xml.append("</article>");
            }
            return xml.append("</articlelist>").toString();
        }
        if (path.startsWith("feeds/match/")) {
            JsonObject match = find("matches", path.substring("feeds/match/".length(), path.length() - ".xml".length()));
            StringBuilder xml = new StringBuilder("<dubaisports>");
            teams(xml, match);
            xml.append("<matchtime format=\"").append(escape(match.get("time_format").getAsString())).append("\">")
                    .append(escape(match.get("time").getAsString())).append("</matchtime>");
            if (match.getAsJsonArray("events").size() > 0) {
                xml.append("<actions>");
                for (JsonElement item : match.getAsJsonArray("events")) {
                    JsonObject event = item.getAsJsonObject();
                    xml.append("<event><type font-icon=\"{host}img/").append(escape(event.get("icon").getAsString())).append(".png\">")
                            .append(escape(event.get("type").getAsString())).append("</type>");
                    for (String key : new String[]{"team", "person", "minute"}) {
                        if (event.has(key)) {
                            element(xml, key, event.get(key).getAsString());
                        }
                    }
                    xml.append("</event>");
                }
                xml.append("</actions>");
            }
            return xml.append("</dubaisports>").toString();
        }
        if (path.startsWith("feeds/squad/")) {
            JsonObject team = data.getAsJsonObject("teams").getAsJsonObject(path.substring("feeds/squad/".length(), path.length() - ".xml".length()));
            StringBuilder xml = new StringBuilder("<dubaisports><squad>");
            for (JsonElement item : team.getAsJsonArray("squad")) {
                xml.append("<player>");
                element(xml, "name", item.getAsJsonObject().get("name").getAsString());
                element(xml, "function", item.getAsJsonObject().get("function").getAsString());
                xml.append("</player>");
            }
            return xml.append("</squad></dubaisports>").toString();
        }
        String state = path.substring("feeds/".length(), path.length() - ".xml".length());
        if (!path.startsWith("feeds/") || !Set.of("results", "live", "comingup", "tomorrow").contains(state)) {
            return null;
        }
        StringBuilder xml = new StringBuilder("<dubaisports><").append(state).append(">");
        for (JsonElement item : data.getAsJsonArray("matches")) {
            JsonObject match = item.getAsJsonObject();
            if (match.get("state").getAsString().equals(state)) {
                xml.append("<match>");
                element(xml, "competition", match.get("competition").getAsString());
                xml.append("<id type=\"match\">").append(escape(match.get("id").getAsString())).append("</id>");
                teams(xml, match);
                xml.append("</match>");
            }
        }
        return xml.append("</").append(state).append("></dubaisports>").toString();
    }

    private void teams(StringBuilder xml, JsonObject match) {
        for (String side : new String[]{"hometeam", "awayteam"}) {
            String id = match.get(side).getAsString();
            xml.append('<').append(side).append(" logo=\"{host}img/").append(escape(id)).append(".png\" squad=\"{host}feeds/squad/")
                    .append(escape(id)).append(".xml\">").append(escape(data.getAsJsonObject("teams").getAsJsonObject(id).get("name").getAsString()))
                    .append("</").append(side).append('>');
        }
        element(xml, "score", match.get("score").getAsString());
    }

    private static void element(StringBuilder xml, String name, String text) {
        xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
