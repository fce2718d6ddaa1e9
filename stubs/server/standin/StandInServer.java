/*
 * Stand-in server (our own code, written from the app's callers): answers, on this machine, what the
 * app asks of Instagram's pages and API, of the downloadgram.org page, of the sssinstagram JSON service,
 * of the media CDN and of the help site (docs.example, its privacy-policy page). The real host is the first
 * path segment (http://127.0.0.1:PORT/<host>/<path>), as app.helper.ServerSetting rewrites it. Every answer
 * is computed from the request and the small data set in stubs/server/data (dataset.json, its media files
 * and the privacy-policy page).
 *
 * From a test: StandInServer.start(0) returns the port. From a shell:
 *   java -cp <gson.jar>:target/test-classes standin.StandInServer [port] [dataDir]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final String CDN = "https://scontent.cdninstagram.com/v/";
    private static final Pattern SHORTCODE = Pattern.compile("instagram\\.com/(?:p|reel|reels|tv)/([A-Za-z0-9_-]+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Media bytes sent a second, as a phone's network carries them (the device sets it); 0: at once. */
    public static int pace;
    private static HttpServer server;
    private static Path dataDir;
    private static JsonObject data;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    /** Starts (or returns the running server's port) with the data set under stubs/server/data. */
    public static int start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/data"));
    }

    public static synchronized int start(int port, Path dir) throws IOException {
        if (server == null) {
            dataDir = dir;
            data = new Gson().fromJson(Files.readString(dir.resolve("dataset.json")), JsonObject.class);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String host = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String rest = slash < 0 ? "/" : path.substring(slash);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (host) {
                case "scontent.cdninstagram.com":
                    media(ex, rest.substring(rest.lastIndexOf('/') + 1));
                    break;
                case "sssinstagram.com":
                    sss(ex, new Gson().fromJson(body, JsonObject.class).get("link").getAsString());
                    break;
                case "downloadgram.org":
                    downloadgram(ex, "POST".equals(ex.getRequestMethod()) ? formValue(body, "url") : null);
                    break;
                case "i.instagram.com":
                    api(ex, rest);
                    break;
                case "www.instagram.com":
                    web(ex, rest, body);
                    break;
                case "docs.example":
                    help(ex, rest);
                    break;
                default:
                    send(ex, 404, "text/plain", "unknown host " + host);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e));
        }
    }

    /** A media file with Content-Length; a Range request gets 206 and just those bytes. */
    private static void media(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve(name).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "no such media");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        int start = 0;
        int end = bytes.length - 1;
        if (m != null && m.matches()) {
            start = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) {
                end = Math.min(end, Integer.parseInt(m.group(2)));
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", "range not satisfiable");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        byte[] part = java.util.Arrays.copyOfRange(bytes, start, end + 1);
        if (pace == 0) {
            send(ex, m != null && m.matches() ? 206 : 200, type, part);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(m != null && m.matches() ? 206 : 200, part.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = 0; at < part.length; at += pace / 10) {
                out.write(part, at, Math.min(pace / 10, part.length - at));
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The JSON service: {"data":{status, message, api, type, image | video | items}}. */
    private static void sss(HttpExchange ex, String link) throws IOException {
        JsonObject post = postOf(link);
        JsonObject d = new JsonObject();
        JsonObject api = new JsonObject();
        api.addProperty("api1", true);
        d.add("api", api);
        if (post == null) {
            d.addProperty("status", 404);
            d.addProperty("message", "post not found");
            d.addProperty("type", "");
        } else {
            JsonArray media = post.getAsJsonArray("media");
            d.addProperty("status", 200);
            d.addProperty("message", "ok");
            if (media.size() > 1) {
                d.addProperty("type", "GraphSidecar");
                JsonArray items = new JsonArray();
                for (JsonElement e : media) {
                    JsonObject item = sssItem(e.getAsJsonObject(), post);
                    items.add(item);
                }
                d.add("items", items);
            } else {
                JsonObject item = sssItem(media.get(0).getAsJsonObject(), post);
                d.addProperty("type", item.get("type").getAsString());
                d.add(item.has("video") ? "video" : "image", item.get(item.has("video") ? "video" : "image"));
            }
        }
        JsonObject content = new JsonObject();
        content.add("data", d);
        send(ex, 200, "application/json", content.toString());
    }

    private static JsonObject sssItem(JsonObject media, JsonObject post) {
        JsonObject item = new JsonObject();
        if (media.has("video")) {
            item.addProperty("type", "GraphVideo");
            JsonObject video = new JsonObject();
            video.addProperty("title", post.get("caption").getAsString());
            video.addProperty("display_url", CDN + media.get("image").getAsString());
            video.addProperty("video_url", CDN + media.get("video").getAsString());
            item.add("video", video);
        } else {
            item.addProperty("type", "GraphImage");
            JsonObject image = new JsonObject();
            image.addProperty("display_url", CDN + media.get("image").getAsString());
            JsonObject photo = new JsonObject();
            photo.addProperty("url", CDN + media.get("image").getAsString());
            photo.addProperty("width", 48);
            photo.addProperty("height", 48);
            JsonArray photos = new JsonArray();
            photos.add(photo);
            image.add("photos", photos);
            item.add("image", image);
        }
        return item;
    }

    /** The downloader page: a form, or for a posted link one thumbnail and download link per media. */
    private static void downloadgram(HttpExchange ex, String link) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><form method=\"post\"><input name=\"url\"></form>");
        if (link != null) {
            JsonObject post = postOf(link);
            if (post == null) {
                html.append("<div class=\"error\">This post could not be found</div>");
            } else {
                html.append("<div class=\"results\">");
                for (JsonElement e : post.getAsJsonArray("media")) {
                    JsonObject m = e.getAsJsonObject();
                    String file = m.has("video") ? m.get("video").getAsString() : m.get("image").getAsString();
                    html.append("<div class=\"item\"><img src=\"").append(CDN).append(m.get("image").getAsString())
                            .append("\"><a href=\"").append(CDN).append(file).append("?dl=1&amp;n=").append(file)
                            .append("\" download>Download</a></div>");
                }
                html.append("</div>");
            }
        }
        send(ex, 200, "text/html", html.append("</body></html>").toString());
    }

    /** The private API: a session cookie naming a user is needed, as on Instagram. */
    private static void api(HttpExchange ex, String rest) throws IOException {
        JsonObject me = sessionUser(ex);
        if (me == null) {
            send(ex, 403, "application/json", "{\"message\":\"login_required\",\"status\":\"fail\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        Matcher user = Pattern.compile("/api/v1/users/(\\d+)/info/").matcher(rest);
        Matcher feed = Pattern.compile("/api/v1/feed/user/(\\d+)/").matcher(rest);
        if (user.matches() && userOf(user.group(1)) != null) {
            answer.add("user", userJson(userOf(user.group(1))));
        } else if (feed.matches() && userOf(feed.group(1)) != null) {
            for (JsonElement p : data.getAsJsonArray("posts")) {
                if (p.getAsJsonObject().get("owner").getAsString().equals(feed.group(1))) {
                    items.add(mediaJson(p.getAsJsonObject()));
                }
            }
            // Every post of the user comes in one answer with no more_available or next_max_id;
            // Instagram's feed comes in pages.
            answer.add("items", items);
        } else if (rest.equals("/api/v1/feed/saved/posts/")) {
            JsonArray saved = data.getAsJsonObject("saved").getAsJsonArray(me.get("pk").getAsString());
            for (JsonElement code : saved == null ? new JsonArray() : saved) {
                JsonObject wrap = new JsonObject();
                wrap.add("media", mediaJson(postOf("instagram.com/p/" + code.getAsString())));
                items.add(wrap);
            }
            // As with the user feed, the saved list comes whole, where Instagram pages it.
            answer.add("items", items);
        } else {
            send(ex, 404, "application/json", "{\"message\":\"not found\",\"status\":\"fail\"}");
            return;
        }
        answer.addProperty("status", "ok");
        send(ex, 200, "application/json", answer.toString());
    }

    private static JsonObject userJson(JsonObject u) {
        // Five fields only; Instagram's user object carries many more, such as follower_count and
        // is_private.
        JsonObject json = new JsonObject();
        json.addProperty("pk", u.get("pk").getAsString());
        json.addProperty("username", u.get("username").getAsString());
        json.addProperty("full_name", u.get("full_name").getAsString());
        json.addProperty("biography", u.get("biography").getAsString());
        json.addProperty("profile_pic_url", CDN + u.get("avatar").getAsString());
        return json;
    }

    /** A post as the API gives it: media_type 1 image, 2 video, 8 carousel (carousel_media). */
    private static JsonObject mediaJson(JsonObject post) {
        JsonArray media = post.getAsJsonArray("media");
        JsonObject json = media.size() > 1 ? new JsonObject() : mediaItem(media.get(0).getAsJsonObject());
        if (media.size() > 1) {
            json.addProperty("media_type", 8);
            JsonArray carousel = new JsonArray();
            for (JsonElement e : media) {
                carousel.add(mediaItem(e.getAsJsonObject()));
            }
            json.add("carousel_media", carousel);
        }
        json.addProperty("pk", post.get("pk").getAsString());
        json.addProperty("code", post.get("code").getAsString());
        json.add("user", userJson(userOf(post.get("owner").getAsString())));
        JsonObject caption = new JsonObject();
        caption.addProperty("text", post.get("caption").getAsString());
        json.add("caption", caption);
        json.addProperty("like_count", post.get("likes").getAsInt());
        json.addProperty("comment_count", post.get("comments").getAsInt());
        return json;
    }

    private static JsonObject mediaItem(JsonObject m) {
        JsonObject item = new JsonObject();
        item.addProperty("media_type", m.has("video") ? 2 : 1);
        JsonObject candidate = new JsonObject();
        // One candidate without width or height; Instagram lists several sizes, each with its
        // width and height.
        candidate.addProperty("url", CDN + m.get("image").getAsString());
        JsonArray candidates = new JsonArray();
        candidates.add(candidate);
        JsonObject versions = new JsonObject();
        versions.add("candidates", candidates);
        item.add("image_versions2", versions);
        if (m.has("video")) {
            JsonObject video = new JsonObject();
            video.addProperty("url", CDN + m.get("video").getAsString());
            JsonArray videos = new JsonArray();
            videos.add(video);
            item.add("video_versions", videos);
        }
        return item;
    }

    /**
     * The web pages: a login form; its post with a known user and that user's password sets the session cookie
     * (any other post goes back to the form); the site root names the user.
     */
    private static void web(HttpExchange ex, String rest, String body) throws IOException {
        JsonObject me = sessionUser(ex);
        JsonObject user = userByName(formValue(body, "username"));
        // A login post gets a 302 redirect and a cookie here; Instagram's /accounts/login/ajax/
        // answers with JSON that says whether it authenticated, and wants a CSRF token.
        if (rest.equals("/accounts/login/ajax/") && user != null
                && user.get("password").getAsString().equals(formValue(body, "password"))) {
            // The session cookie holds only the user's pk; Instagram issues a longer sessionid
            // that is not the bare pk.
            ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + user.get("pk").getAsString() + "; Path=/");
            redirect(ex, "/www.instagram.com/");
        } else if (rest.equals("/accounts/login/ajax/")) {
            redirect(ex, "/www.instagram.com/accounts/login/");
        } else if (rest.equals("/") && me != null) {
            send(ex, 200, "text/html", "<html><body><script>window._sharedData={\"config\":{\"viewer\":{\"username\":\""
                    + me.get("username").getAsString() + "\"}}};</script></body></html>");
        } else if (rest.equals("/")) {
            redirect(ex, "/www.instagram.com/accounts/login/");
        } else {
            send(ex, 200, "text/html", "<html><body><form method=\"post\" action=\"/www.instagram.com/accounts/login/ajax/\">"
                    + "<input name=\"username\"><input type=\"password\" name=\"password\"><input type=\"submit\" value=\"Log in\"></form></body></html>");
        }
    }

    /** The help site: /help/ is the privacy-policy page, kept in the data set. */
    private static void help(HttpExchange ex, String rest) throws IOException {
        if (rest.equals("/help/")) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(dataDir.resolve("privacy_policy.html")));
        } else {
            send(ex, 404, "text/plain", "no such page");
        }
    }

    private static JsonObject postOf(String link) {
        Matcher m = SHORTCODE.matcher(link == null ? "" : link);
        if (m.find()) {
            for (JsonElement p : data.getAsJsonArray("posts")) {
                if (p.getAsJsonObject().get("code").getAsString().equals(m.group(1))) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject userOf(String pk) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("pk").getAsString().equals(pk)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject userByName(String name) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject sessionUser(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sessionid")) {
                    return userOf(kv[1]);
                }
            }
        }
        return null;
    }

    private static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", "");
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
