// A stand-in for the app's service, for tests and local runs: a small HTTP server that answers the API of
// the app (README, "Stand-ins (stubs/)") over the catalogue in stubs/server/data.json and keeps its state (sessions, profiles, favorites,
// history, recent, ratings, reminders, search history) in memory. Paths beside /api on the same host:
//   changelog base  /changelog/        (output.json, {version}/{file_name})
//   feature flags   /flags/feature-flags
//   version/update  /update/version.json
//   service lookup  /service and /re/{login}/{password}   (text/plain body = host)
//   M3U playlist    /m3u/list/{login}/{password}
//   XMLTV EPG       /epg.xml and /epg.xml.gz
//   media           /media/live/{epg_id}.m3u8, /media/movie/{id}.mp4, /media/tvshow/{id}/{s}/{e}.mp4, /media/event/{id}.mp4
//   subtitles       /subs/{key}/{language}.vtt|.srt; images /img/{key} and /{base64 resize json}
// Start: StubServer.start(port) and stop(), or main([port]) (default 80, or -Dstubserver.port); the data folder is
// stubs/server (or -Dstubserver.dir).
package io.norvaza.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] TYPES = {"movie", "tvshow", "livetv", "event"};
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss", EPG = "yyyyMMddHHmmss", JSON = "application/json; charset=utf-8";
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR, TOKEN_TTL = DAY, SEGMENT = 2000;

    final Path dir;
    final JsonObject db;
    final Map<String, Map<String, JsonObject>> items = new HashMap<>();
    final Map<String, Map<String, Object>> firstCat = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final long startHour = System.currentTimeMillis() / HOUR * HOUR;
    HttpServer http;
    ExecutorService pool;
    long seq;

    record Session(User user, long expires) {}

    record Raw(String type, byte[] bytes) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static final class User {
        final JsonObject acc;
        final TreeMap<Integer, Prof> profiles = new TreeMap<>();
        String deviceToken;

        User(JsonObject acc) {
            this.acc = acc;
            for (JsonElement e : acc.getAsJsonArray("profiles")) {
                JsonObject p = e.getAsJsonObject();
                profiles.put(p.get("id").getAsInt(), new Prof(p.get("id").getAsInt(), s(p, "name"), s(p, "avatar")));
            }
        }
    }

    static final class Prof {
        final int id;
        String name, avatar;
        Data d = new Data();

        Prof(int id, String name, String avatar) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
        }
    }

    static final class Data {
        final Map<String, LinkedHashMap<String, Long>> fav = new HashMap<>(), recent = new HashMap<>();
        final Map<String, Integer> seconds = new HashMap<>(), ratings = new HashMap<>();
        final Map<String, TreeMap<String, Map<String, Object>>> episodes = new HashMap<>();
        final Map<String, int[]> lastEpisode = new HashMap<>();
        final LinkedHashMap<String, Map<String, Object>> reminders = new LinkedHashMap<>();
        final LinkedList<Map<String, Object>> searches = new LinkedList<>();

        LinkedHashMap<String, Long> set(Map<String, LinkedHashMap<String, Long>> m, String type) {
            return m.computeIfAbsent(type, k -> new LinkedHashMap<>());
        }
    }

    StubServer(Path dir) throws IOException {
        this.dir = dir;
        db = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        String[] lists = {"movies", "tvshows", "channels", "events"};
        for (int i = 0; i < TYPES.length; i++) {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonElement e : db.getAsJsonArray(lists[i])) m.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            items.put(TYPES[i], m);
            JsonArray cats = db.getAsJsonObject("categories").getAsJsonArray(TYPES[i]);
            for (int c = 0; c < cats.size(); c++)
                for (JsonElement id : cats.get(c).getAsJsonObject().getAsJsonArray("items"))
                    firstCat.putIfAbsent(TYPES[i] + ":" + id.getAsString(), category(cats, c));
        }
        for (JsonElement e : db.getAsJsonArray("accounts")) users.put(s(e.getAsJsonObject(), "login"), new User(e.getAsJsonObject()));
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Path.of(System.getProperty("stubserver.dir", "stubs/server")));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes every issued token expired, so the next call answers 401. */
    public synchronized void expireTokens() {
        sessions.replaceAll((k, v) -> new Session(v.user, 0));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 80);
        start(port);
        System.out.println("Stand-in service listening on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP plumbing

    final class Req {
        final HttpExchange ex;
        final String method, base, host;
        final Map<String, String> q = new HashMap<>();
        String[] seg, a;
        User user;
        Prof prof;

        Req(HttpExchange ex) {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h == null) h = "127.0.0.1:" + http.getAddress().getPort();
            base = "http://" + h;
            host = h.replaceFirst(":\\d+$", "");
            URI u = ex.getRequestURI();
            seg = Arrays.stream(u.getRawPath().substring(1).split("/", -1)).map(StubServer::dec).toArray(String[]::new);
            if (u.getRawQuery() != null)
                for (String kv : u.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    q.putIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
        }

        /** Matches "METHOD seg/seg/*"; each * is captured into a. */
        boolean is(String pattern) {
            String[] p = pattern.split("[ /]");
            a = new String[8];
            if (!p[0].equals(method) || p.length - 1 != seg.length) return false;
            for (int i = 1, k = 0; i < p.length; i++)
                if (p[i].equals("*")) a[k++] = seg[i - 1];
                else if (!p[i].equals(seg[i - 1])) return false;
            return true;
        }

        int i(int k) {
            return Integer.parseInt(a[k]);
        }

        JsonObject body() {
            try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), UTF_8)) {
                JsonElement e = JsonParser.parseReader(in);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        String img(String key) {
            return key == null || key.startsWith("http") ? key : base + "/img/" + key;
        }

        boolean full() {
            String v = q.get("include_full_tv_guide");
            return v != null && !v.equals("false") && !v.equals("0");
        }
    }

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = JSON;
        byte[] out;
        try {
            Object o;
            synchronized (this) {
                o = route(new Req(ex));
            }
            if (o instanceof Raw raw) {
                type = raw.type;
                out = raw.bytes;
            } else out = GSON.toJson(o).getBytes(UTF_8);
        } catch (Fail f) {
            code = f.code;
            out = GSON.toJson(map("success", false, "message", f.getMessage())).getBytes(UTF_8);
        } catch (NumberFormatException e) {
            code = 404;
            out = GSON.toJson(map("success", false, "message", "Not found: " + e.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(map("success", false, "message", e.toString())).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Object route(Req r) {
        String[] s = r.seg;
        if (s[0].equals("api")) return api(r);
        if (r.is("GET changelog/output.json")) return map("versions", db.getAsJsonObject("changelog").keySet());
        if (r.is("GET changelog/*/*")) {
            JsonElement c = db.getAsJsonObject("changelog").get(r.a[0].replace('-', '.'));
            if (c == null) throw new Fail(404, "No changelog for " + r.a[0]);
            return new Raw(JSON, GSON.toJson(c).replace("{base}", r.base).getBytes(UTF_8));
        }
        if (r.is("GET flags/feature-flags")) return db.get("flags");
        if (r.is("GET update/version.json")) return db.get("version");
        if (r.is("GET service") || r.method.equals("GET") && s[0].equals("re")) return text("text/plain", r.host);
        if (r.is("GET m3u/list/*/*")) {
            User u = users.get(r.a[0]);
            if (u == null || !s(u.acc, "password").equals(r.a[1])) throw new Fail(400, "Wrong login or password");
            return text("audio/x-mpegurl", m3u(r));
        }
        if (r.is("GET epg.xml")) return text("application/xml", xmltv(r));
        if (r.is("GET epg.xml.gz")) return new Raw("application/gzip", gzip(xmltv(r)));
        if (r.is("GET sideepg/*")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String id : catItems("livetv", r.i(0))) m.put(id, programmes(item("livetv", id)));
            return ok(m);
        }
        if (s[0].equals("media") && r.method.equals("GET") && s.length > 2) return media(r, s);
        if (r.is("GET subs/*/*")) return subtitles(r.a[0], r.a[1]);
        if (r.is("GET img/*")) return new Raw("image/png", png(r.a[0]));
        if (r.method.equals("GET")) try {
            String key = s(JsonParser.parseString(new String(Base64.getDecoder().decode(r.ex.getRequestURI().getRawPath().substring(1)), UTF_8)).getAsJsonObject(), "key");
            if (key != null) return new Raw("image/png", png(key));
        } catch (RuntimeException ignored) {
            // not a resize request
        }
        throw new Fail(404, "Not found: " + r.ex.getRequestURI().getRawPath());
    }

    Object api(Req r) {
        String[] s = r.seg;
        if (s.length > 2 && s[1].equals("event")) // event/... routes share the generic info/favorite ones
            r.seg = s[2].equals("favorite") ? join(new String[]{"api", "favorite", "event"}, s, 3)
                    : join(new String[]{"api", "info", "event", s[2].equals("files") ? "items" : s[2]}, s, 3);
        else if (s.length == 4 && s[1].equals("info") && s[2].equals("tvshows")) r.seg = new String[]{"api", "info", "tvshow", s[3]};
        else if (s.length == 5 && s[1].equals("info") && s[2].equals("livetv") && s[3].equals("epg")) r.seg = new String[]{"api", "info", "livetv", s[4]};

        if (r.is("POST api/login")) return login(r);
        auth(r);
        User u = r.user;
        if (r.is("GET api/user")) {
            if (!r.q.containsKey("device_token")) return userInfo(r);
            u.deviceToken = r.q.get("device_token");
            return done();
        }
        if (r.is("GET api/profiles")) {
            List<Object> l = new ArrayList<>();
            for (Prof p : u.profiles.values()) l.add(map("id", p.id, "name", p.name, "avatar", r.img(p.avatar)));
            return ok(l);
        }
        if (r.is("GET api/profiles/pictures")) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("avatars")) l.add(r.img(e.getAsString()));
            return ok(l);
        }
        if (r.is("POST api/profiles")) {
            JsonObject b = r.body();
            int id = 1;
            while (id <= 5 && u.profiles.containsKey(id)) id++;
            if (id > 5) throw new Fail(409, "A user can have at most 5 profiles");
            String name = s(b, "name"), avatar = s(b, "avatar");
            if (name == null || name.isBlank()) throw new Fail(422, "The profile needs a name");
            u.profiles.put(id, new Prof(id, name, avatar != null ? avatar : db.getAsJsonArray("avatars").get(0).getAsString()));
            return done();
        }
        if (r.is("PUT api/profiles/*")) {
            Prof p = profile(u, r.i(0));
            JsonObject b = r.body();
            if (s(b, "name") != null && !s(b, "name").isBlank()) p.name = s(b, "name");
            if (s(b, "avatar") != null) p.avatar = s(b, "avatar");
            return done();
        }
        if (r.is("DELETE api/profiles/*")) {
            profile(u, r.i(0));
            if (r.i(0) == 1) throw new Fail(403, "The default profile can't be deleted");
            u.profiles.remove(r.i(0));
            return done();
        }
        if (r.is("DELETE api/profiles/*/info")) {
            profile(u, r.i(0)).d = new Data();
            return done();
        }

        String h = r.ex.getRequestHeaders().getFirst("X-API-PROFILE");
        r.prof = profile(u, h == null ? 1 : Integer.parseInt(h.trim()));
        Data d = r.prof.d;

        // favorites
        if (r.is("GET api/favorite/*")) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String id : d.set(d.fav, type(r.a[0])).keySet()) m.put(id, id);
            return ok(m);
        }
        if (r.is("GET api/favorite/episodes/*/*")) return ok(slice(lastEpisodes(r), r.i(0), r.i(1)));
        if (r.is("GET api/favorite/*/list/*/*/*") || r.is("GET api/favorite/*/list/*/*/*/*")) {
            String t = type(r.a[0]), order = r.a[3];
            List<String> ids = new ArrayList<>(d.set(d.fav, t).keySet());
            if (order.equals("alphabetic")) ids.sort(Comparator.comparing(id -> title(t, id).toLowerCase(Locale.ROOT)));
            else if (order.equals("released_date")) ids.sort(Comparator.comparingLong((String id) -> released(t, id)).reversed());
            else Collections.reverse(ids);
            if ("desc".equals(r.a[4])) Collections.reverse(ids);
            return ok(items(r, t, slice(ids, r.i(1), r.i(2))));
        }
        if (r.is("POST api/favorite/*/*")) {
            item(type(r.a[0]), r.a[1]);
            d.set(d.fav, r.a[0]).putIfAbsent(r.a[1], ++seq);
            return done();
        }
        if (r.is("DELETE api/favorite/*/*")) {
            d.set(d.fav, type(r.a[0])).remove(r.a[1]);
            return done();
        }

        // catalogue
        if (r.is("GET api/info/*/categories")) return ok(categories(type(r.a[0]), 0, 999));
        // the stand-in keeps no popularity of its own: every category counts (the app keeps the genres for search)
        if (r.is("GET api/popular/*/categories/*/*")) return ok(categories(type(r.a[0]), r.i(1), r.i(2)));
        if (r.is("GET api/info/*/items/*/*/*")) {
            String t = type(r.a[0]);
            List<Object> l = items(r, t, slice(catItems(t, r.i(1)), r.i(2), r.i(3)));
            return t.equals("event") ? ok(l) : ok(map("infos", l));
        }
        if (r.is("GET api/info/livetv/categories/*/*/*/*")) {
            List<String> ids = new ArrayList<>();
            for (String c : r.a[0].split(",")) for (String id : catItems("livetv", Integer.parseInt(c.trim()))) if (!ids.contains(id)) ids.add(id);
            ids.sort(Comparator.comparing(id -> title("livetv", id).toLowerCase(Locale.ROOT)));
            if ("desc".equals(r.a[3])) Collections.reverse(ids);
            return ok(items(r, "livetv", slice(ids, r.i(1), r.i(2))));
        }
        if (r.is("GET api/info/*/search/*")) {
            String t = type(r.a[0]), kw = r.a[1].replace("%2525", "%").replace("$2F", "/").trim();
            if (!kw.isEmpty()) {
                d.searches.removeIf(e -> e.get("type").equals(t) && e.get("searchString").equals(kw));
                d.searches.addFirst(map("id", "s" + ++seq, "searchString", kw, "type", t, "creationTimestamp", fmt(ISO, now())));
            }
            return ok(items(r, t, search(t, kw)));
        }
        if (r.is("GET api/info/*/search/*/*")) return ok(items(r, type(r.a[0]), slice(search(r.a[0], r.a[1]), 0, r.i(2))));
        if (r.is("GET api/info/*/*")) {
            String t = type(r.a[0]);
            List<String> ids = new ArrayList<>();
            for (String id : r.a[1].split(",")) if (items.get(t).containsKey(id.trim())) ids.add(id.trim());
            return ok(items(r, t, ids));
        }

        // playback
        if (r.is("GET api/play/livetv.epg/*")) {
            String id = r.a[0].replaceFirst("\\.m3u8$", "");
            item("livetv", id);
            touch(d, "livetv", id);
            return media(r.base + "/media/live/" + id + ".m3u8", "hls");
        }
        if (r.is("GET api/play/movie/*") || r.is("GET api/play/event/*")) {
            String t = r.seg[2];
            item(t, r.a[0]);
            return media(r.base + "/media/" + t + "/" + r.a[0] + ".mp4", "mov,mp4,m4a,3gp,3g2,mj2");
        }
        if (r.is("GET api/play/tvshow/*/*/*")) {
            episode(r.a[0], r.i(1), r.i(2));
            return media(r.base + "/media/tvshow/" + r.a[0] + "/" + r.a[1] + "/" + r.a[2] + ".mp4", "mov,mp4,m4a,3gp,3g2,mj2");
        }
        if (r.is("GET api/subtitles/movie/*")) {
            item("movie", r.a[0]);
            return subtitleLinks(r, r.a[0]);
        }
        if (r.is("GET api/subtitles/tvshow/*/*/*")) {
            episode(r.a[0], r.i(1), r.i(2));
            return subtitleLinks(r, r.a[0] + "-" + r.a[1] + "-" + r.a[2]);
        }

        // history and search history
        if (r.is("POST api/history/movie/*/*") || r.is("POST api/history/event/*/*")) {
            String t = r.seg[2];
            item(t, r.a[0]);
            d.seconds.put(t + ":" + r.a[0], r.i(1));
            touch(d, t, r.a[0]);
            return done();
        }
        if (r.is("POST api/history/tvshow/*/*/watched/*")) {
            JsonObject show = item("tvshow", r.a[0]);
            int season = r.i(1);
            boolean watched = r.i(2) == 1;
            JsonArray eps = season(show, season);
            for (int e = 1; e <= eps.size(); e++)
                progress(d, r.a[0], season, e, watched ? show.get("runtime").getAsInt() * 60 : 0, watched);
            return done();
        }
        if (r.is("POST api/history/tvshow/*/*/*/*/*")) {
            episode(r.a[0], r.i(1), r.i(2));
            progress(d, r.a[0], r.i(1), r.i(2), r.i(4), r.i(3) == 1);
            d.lastEpisode.put(r.a[0], new int[]{r.i(1), r.i(2)});
            touch(d, "tvshow", r.a[0]);
            return done();
        }
        if (r.is("GET api/history/search/*/*/*")) {
            String t = type(r.a[0]);
            return ok(slice(d.searches.stream().filter(e -> e.get("type").equals(t)).toList(), r.i(1), r.i(2)));
        }
        if (r.is("DELETE api/history/search/type/*")) {
            String t = type(r.a[0]);
            d.searches.removeIf(e -> e.get("type").equals(t));
            return done();
        }
        if (r.is("DELETE api/history/search/*")) {
            d.searches.removeIf(e -> e.get("id").equals(r.a[0]));
            return done();
        }
        if (r.is("DELETE api/history/search")) {
            d.searches.clear();
            return done();
        }

        // recent
        if (r.is("GET api/recent/*")) {
            List<String> ids = new ArrayList<>(d.set(d.recent, type(r.a[0])).keySet());
            Collections.reverse(ids);
            return ok(items(r, r.a[0], ids));
        }
        if (r.is("DELETE api/recent/*/*")) {
            d.set(d.recent, type(r.a[0])).remove(r.a[1]);
            return done();
        }
        if (r.is("DELETE api/recent/*")) {
            d.set(d.recent, type(r.a[0])).clear();
            return done();
        }
        if (r.is("DELETE api/recent")) {
            d.recent.clear();
            return done();
        }

        // ratings
        if (r.is("POST api/rating/*/*")) {
            if (!items.get("movie").containsKey(r.a[0])) item("tvshow", r.a[0]);
            if (Math.abs(r.i(1)) > 1) throw new Fail(422, "A rating is -1, 0 or 1");
            d.ratings.put(r.a[0], r.i(1));
            return done();
        }
        if (r.is("DELETE api/rating/*")) {
            d.ratings.remove(r.a[0]);
            return done();
        }

        // reminders
        if (r.is("GET api/reminders")) return ok(new ArrayList<>(d.reminders.values()));
        if (r.is("POST api/reminders")) {
            JsonObject b = r.body();
            String epg = s(b, "epgId"), title = s(b, "programTitle"), start = reminderTime(s(b, "start")), stop = reminderTime(s(b, "stop"));
            item("livetv", epg);
            for (Map<String, Object> m : d.reminders.values())
                if (m.get("epgId").equals(epg) && m.get("programTitle").equals(title) && m.get("startTime").equals(start))
                    throw new Fail(409, "This reminder already exists");
            String id = "r" + ++seq;
            Map<String, Object> m = map("id", id, "profileNumber", r.prof.id, "userId", String.valueOf(u.acc.get("id").getAsInt()),
                    "epgId", epg, "epgTitle", s(b, "liveTvTitle"), "epgImageUrl", s(b, "imageUrl"), "programTitle", title,
                    "programDescription", s(b, "programDescription"), "startTime", start, "stopTime", stop);
            d.reminders.put(id, m);
            return ok(m);
        }
        if (r.is("DELETE api/reminders/*")) {
            d.reminders.remove(r.a[0]);
            return done();
        }

        // EPG
        if (r.is("GET api/epg/info/*/*/*")) return ok(map("secureLink", null, "link", r.base + "/sideepg/" + r.i(0), "info", null));
        if (r.is("GET api/epg/*")) {
            List<Object> l = new ArrayList<>();
            for (String id : r.a[0].split(","))
                if (items.get("livetv").containsKey(id.trim())) l.add(map("id", id.trim(), "full", programmes(item("livetv", id.trim()))));
            return ok(l);
        }
        throw new Fail(404, "Not found: " + String.join("/", r.seg));
    }

    // ---- session and profiles

    Object login(Req r) {
        JsonObject b = r.body();
        String name = s(b, "name") != null ? s(b, "name") : s(b, "username") != null ? s(b, "username") : s(b, "login");
        User u = name == null ? null : users.get(name);
        if (u == null || !s(u.acc, "password").equals(s(b, "password"))) throw new Fail(400, "Wrong login or password");
        if (parse("yyyy-MM-dd", s(u.acc, "expires")) < now()) throw new Fail(402, "The subscription has expired");
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u, now() + TOKEN_TTL));
        JsonObject sv = db.getAsJsonObject("service");
        return ok(map("token", token, "tokenType", "Bearer", "service", map("name", s(sv, "name"), "color", s(sv, "color"),
                "logoLarge", r.img("logo-large.png"), "logoSmall", r.img("logo-small.png"))));
    }

    void auth(Req r) {
        String h = r.ex.getRequestHeaders().getFirst("Authorization");
        String[] p = h == null ? new String[0] : h.trim().split(" +");
        Session se = p.length == 2 && p[0].equals("Bearer") ? sessions.get(p[1]) : null;
        if (se == null || se.expires < now()) throw new Fail(401, "The token is unknown or has expired");
        r.user = se.user;
    }

    Prof profile(User u, int id) {
        Prof p = u.profiles.get(id);
        if (p == null) throw new Fail(404, "No profile " + id);
        return p;
    }

    Object userInfo(Req r) {
        JsonObject a = r.user.acc;
        return ok(map("id", a.get("id").getAsInt(), "expiration_date_timestamp", parse("yyyy-MM-dd", s(a, "expires")) / 1000,
                "on_vip_servers", a.get("vip").getAsBoolean(), "allow_download", a.get("download").getAsBoolean(),
                "display", map("Username", s(a, "login"), "Registered Date", s(a, "registered"), "Expiration Date", s(a, "expires"),
                        "Reseller", s(db.getAsJsonObject("service"), "name"), "Reseller Website", r.base, "Account type", s(a, "type"),
                        "IP", r.ex.getRemoteAddress().getAddress().getHostAddress(), "Country", s(a, "country")),
                "device_token", r.user.deviceToken));
    }

    // ---- catalogue

    String type(String t) {
        if (!items.containsKey(t)) throw new Fail(404, "Unknown type " + t);
        return t;
    }

    JsonObject item(String type, String id) {
        JsonObject o = items.get(type(type)).get(id);
        if (o == null) throw new Fail(404, "No " + type + " " + id);
        return o;
    }

    String title(String t, String id) {
        return s(item(t, id), t.equals("livetv") ? "name" : "title");
    }

    long released(String t, String id) {
        JsonObject o = item(t, id);
        return t.equals("movie") ? parse("yyyy-MM-dd", s(o, "released")) : t.equals("tvshow") ? parse("yyyy-MM-dd", s(o, "start"))
                : t.equals("event") ? eventTime(o) : 0;
    }

    long eventTime(JsonObject o) {
        return startHour + o.get("at").getAsLong() * HOUR;
    }

    List<String> search(String t, String kw) {
        String k = kw.toLowerCase(Locale.ROOT).trim();
        if (k.isEmpty()) return List.of();
        return items.get(type(t)).keySet().stream().filter(id -> title(t, id).toLowerCase(Locale.ROOT).contains(k)).toList();
    }

    JsonArray cats(String t) {
        return db.getAsJsonObject("categories").getAsJsonArray(t);
    }

    static Map<String, Object> category(JsonArray cats, int i) {
        JsonObject c = cats.get(i).getAsJsonObject();
        boolean popular = c.has("popular") && c.get("popular").getAsBoolean();
        return map("id", c.get("id").getAsInt(), "name", s(c, "name"), "index", i, "logoUrl", null, "bannerUrl", null, "isGenre", !popular);
    }

    List<Object> categories(String t, int offset, int limit) {
        List<Object> l = new ArrayList<>();
        JsonArray cs = cats(t);
        for (int i = 0; i < cs.size(); i++) l.add(category(cs, i));
        return slice(l, offset, limit);
    }

    List<String> catItems(String t, int id) {
        for (JsonElement e : cats(t))
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                List<String> l = new ArrayList<>();
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("items")) l.add(x.getAsString());
                return l;
            }
        return List.of();
    }

    List<Object> items(Req r, String t, List<String> ids) {
        List<Object> l = new ArrayList<>();
        for (String id : ids) l.add(itemJson(r, t, id));
        return l;
    }

    Object itemJson(Req r, String t, String id) {
        JsonObject o = item(t, id);
        Data d = r.prof.d;
        boolean fav = d.set(d.fav, t).containsKey(id);
        switch (t) {
            case "movie":
                return map("imdbId", id, "title", s(o, "title"), "isFavorite", fav, "userRating", d.ratings.get(id),
                        "meta", meta(r, o), "history", history(d, "movie:" + id));
            case "tvshow": {
                Map<String, Object> meta = meta(r, o);
                List<Object> indexes = new ArrayList<>(), counts = new ArrayList<>(), seasons = new ArrayList<>();
                JsonArray ss = o.getAsJsonArray("seasons");
                for (int n = 1; n <= ss.size(); n++) {
                    indexes.add(n);
                    counts.add(season(o, n).size());
                    List<Object> eps = new ArrayList<>();
                    for (int e = 1; e <= season(o, n).size(); e++) eps.add(episodeJson(r, o, n, e, false));
                    seasons.add(map("seasonNumber", n, "episodes", eps));
                }
                meta.put("seasonsIndexes", indexes);
                meta.put("episodesPerSeason", counts);
                return map("imdbId", id, "title", s(o, "title"), "isFavorite", fav, "rating", d.ratings.get(id), "meta", meta,
                        "metaEpisodes", seasons, "history", showHistory(d, id));
            }
            case "livetv": {
                long slot = o.get("slot").getAsLong() * MIN, k = now() / slot;
                Map<String, Object> m = map("id", id, "name", s(o, "name"), "logo", r.img("logo-" + id + ".png"), "isFavorite", fav,
                        "now", map("now", programme(o, k), "next", programme(o, k + 1)));
                if (r.full()) m.put("full", programmes(o));
                return m;
            }
            default:
                return map("id", id, "title", s(o, "title"), "duration", o.get("duration").getAsInt(), "event_date", fmt(ISO, eventTime(o)),
                        "isFavorite", fav, "category", firstCat.get("event:" + id), "history", history(d, "event:" + id));
        }
    }

    Map<String, Object> meta(Req r, JsonObject o) {
        String id = s(o, "id");
        return map("runtime", s(o, "runtime"), "poster", r.img("poster-" + id + ".png"), "fanart", r.img("fanart-" + id + ".png"),
                "plot", s(o, "plot"), "year", o.get("year").getAsInt(), "rank", s(o, "rank"), "votes", s(o, "votes"),
                "creator", s(o, "creator"), "writer", s(o, "writer"), "cast", s(o, "cast"), "director", s(o, "director"),
                "genres", s(o, "genres"), "trailer", s(o, "trailer"), "mppa", s(o, "mppa"));
    }

    static JsonArray season(JsonObject show, int n) {
        JsonArray ss = show.getAsJsonArray("seasons");
        if (n < 1 || n > ss.size()) throw new Fail(404, "No season " + n);
        return ss.get(n - 1).getAsJsonArray();
    }

    void episode(String showId, int season, int episode) {
        if (episode < 1 || episode > season(item("tvshow", showId), season).size()) throw new Fail(404, "No episode " + episode);
    }

    /** Episodes come out weekly from the show's start date, in order. */
    long episodeReleased(JsonObject show, int season, int episode) {
        int before = episode - 1;
        for (int n = 1; n < season; n++) before += season(show, n).size();
        return parse("yyyy-MM-dd", s(show, "start")) + before * 7 * DAY;
    }

    Map<String, Object> episodeJson(Req r, JsonObject show, int season, int e, boolean isoDate) {
        String id = s(show, "id");
        long released = episodeReleased(show, season, e);
        return map("season", season, "episode", e, "title", season(show, season).get(e - 1).getAsString(),
                "plot", "Season " + season + ", episode " + e + " of " + s(show, "title") + ".", "duration", show.get("runtime").getAsInt(),
                "released", isoDate ? fmt(ISO, released) : String.valueOf(released / 1000), "screenshot", r.img("shot-" + id + "-" + season + "-" + e + ".png"));
    }

    List<Object> lastEpisodes(Req r) {
        Data d = r.prof.d;
        List<long[]> latest = new ArrayList<>();
        List<String> shows = new ArrayList<>(d.set(d.fav, "tvshow").keySet());
        for (int i = 0; i < shows.size(); i++) {
            JsonObject show = item("tvshow", shows.get(i));
            long[] best = null;
            for (int n = 1; n <= show.getAsJsonArray("seasons").size(); n++)
                for (int e = 1; e <= season(show, n).size(); e++) {
                    long t = episodeReleased(show, n, e);
                    if (t <= now() && (best == null || t > best[0])) best = new long[]{t, i, n, e};
                }
            if (best != null) latest.add(best);
        }
        latest.sort(Comparator.comparingLong((long[] x) -> x[0]).reversed());
        List<Object> l = new ArrayList<>();
        for (long[] x : latest) {
            String id = shows.get((int) x[1]);
            JsonObject show = item("tvshow", id);
            l.add(map("imdbId", id, "meta", map("title", s(show, "title"), "poster", r.img("poster-" + id + ".png"), "fanart", r.img("fanart-" + id + ".png"),
                    "episode", episodeJson(r, show, (int) x[2], (int) x[3], true)), "history", showHistory(d, id)));
        }
        return l;
    }

    // ---- per-profile state

    static Object history(Data d, String key) {
        Integer sec = d.seconds.get(key);
        return sec == null ? null : map("data", map("seconds", sec, "watched", null));
    }

    static Object showHistory(Data d, String id) {
        int[] last = d.lastEpisode.get(id);
        return map("data", d.episodes.getOrDefault(id, new TreeMap<>()), "recent", last == null ? null : map("season", last[0], "episode", last[1]));
    }

    static void progress(Data d, String show, int season, int episode, int seconds, boolean watched) {
        d.episodes.computeIfAbsent(show, k -> new TreeMap<>()).put(season + "_" + episode,
                map("season", season, "episode", episode, "seconds", seconds, "looksWatched", watched, "watched", null));
    }

    void touch(Data d, String type, String id) {
        LinkedHashMap<String, Long> m = d.set(d.recent, type);
        m.remove(id);
        m.put(id, ++seq);
    }

    static String reminderTime(String utc) {
        return utc == null ? null : fmt("yyyy-MM-dd'T'HH:mm:ssZ", parse(ISO, utc));
    }

    // ---- EPG, playlists, media

    static Map<String, Object> programme(JsonObject ch, long k) {
        long slot = ch.get("slot").getAsLong() * MIN;
        JsonArray shows = ch.getAsJsonArray("shows");
        String title = shows.get((int) (k % shows.size())).getAsString();
        return map("title", title, "desc", title + " on " + s(ch, "name") + ".", "start", fmt(EPG, k * slot), "stop", fmt(EPG, (k + 1) * slot));
    }

    /** The programmes from 13 hours before now to 25 hours after. */
    static List<Object> programmes(JsonObject ch) {
        long slot = ch.get("slot").getAsLong() * MIN, now = now();
        List<Object> l = new ArrayList<>();
        for (long k = (now - 13 * HOUR) / slot; k * slot < now + 25 * HOUR; k++) l.add(programme(ch, k));
        return l;
    }

    String xmltv(Req r) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (JsonObject ch : items.get("livetv").values())
            x.append("<channel id=\"").append(esc(s(ch, "id"))).append("\"><display-name>").append(esc(s(ch, "name")))
                    .append("</display-name><icon src=\"").append(esc(r.img("logo-" + s(ch, "id") + ".png"))).append("\"/></channel>\n");
        for (JsonObject ch : items.get("livetv").values())
            for (Object o : programmes(ch)) {
                Map<?, ?> p = (Map<?, ?>) o;
                x.append("<programme channel=\"").append(esc(s(ch, "id"))).append("\" start=\"").append(p.get("start"))
                        .append(" +0000\" stop=\"").append(p.get("stop")).append(" +0000\"><title>").append(esc((String) p.get("title")))
                        .append("</title><desc>").append(esc((String) p.get("desc"))).append("</desc></programme>\n");
            }
        return x.append("</tv>\n").toString();
    }

    String m3u(Req r) {
        StringBuilder m = new StringBuilder("#EXTM3U url-tvg=\"" + r.base + "/epg.xml\"\n");
        for (JsonObject ch : items.get("livetv").values()) {
            String id = s(ch, "id"), name = s(ch, "name");
            Map<String, Object> cat = firstCat.get("livetv:" + id);
            m.append("#EXTINF:-1 tvg-id=\"").append(id).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                    .append(r.img("logo-" + id + ".png")).append("\" group-title=\"").append(cat == null ? "" : cat.get("name"))
                    .append("\",").append(name).append('\n').append(r.base).append("/media/live/").append(id).append(".m3u8\n");
        }
        return m.toString();
    }

    static Object media(String url, String format) {
        return ok(map("secureLink", url, "link", null, "info", map("formatName", format)));
    }

    /** Live channels are a sliding window over copies of one short TS segment; VOD is one short MP4. */
    Raw media(Req r, String[] s) {
        String last = s[s.length - 1];
        if (s[1].equals("live") && s.length == 3 && last.endsWith(".m3u8")) {
            String id = last.substring(0, last.length() - 5);
            item("livetv", id);
            long n = now() / SEGMENT;
            StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:" + (n - 2)
                    + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + (n - 2) + "\n");
            for (long k = n - 2; k <= n; k++) p.append(k > n - 2 ? "#EXT-X-DISCONTINUITY\n" : "").append("#EXTINF:2.0,\n").append(id).append('/').append(k).append(".ts\n");
            return text("application/vnd.apple.mpegurl", p.toString());
        }
        if (s[1].equals("live") && last.endsWith(".ts")) return new Raw("video/mp2t", file("media/clip.ts"));
        if (last.endsWith(".mp4")) return new Raw("video/mp4", file("media/clip.mp4"));
        throw new Fail(404, "No media " + String.join("/", s));
    }

    Object subtitleLinks(Req r, String key) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("subtitles").entrySet())
            m.put(e.getKey(), r.base + "/subs/" + key + "/" + e.getKey() + "." + e.getValue().getAsString());
        return ok(List.of(map("data", m)));
    }

    static Raw subtitles(String key, String file) {
        boolean vtt = file.endsWith(".vtt");
        String lang = file.replaceFirst("\\.[^.]*$", "");
        StringBuilder b = new StringBuilder(vtt ? "WEBVTT\n\n" : "");
        for (int i = 0; i < 3; i++) {
            String from = String.format("00:00:0%d%s000", i * 2, vtt ? "." : ","), to = String.format("00:00:0%d%s000", i * 2 + 2, vtt ? "." : ",");
            b.append(vtt ? "" : (i + 1) + "\n").append(from).append(" --> ").append(to).append('\n')
                    .append(lang).append(" subtitle ").append(i + 1).append(" for ").append(key).append("\n\n");
        }
        return text(vtt ? "text/vtt" : "application/x-subrip", b.toString());
    }

    byte[] file(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                return Files.readAllBytes(dir.resolve(n));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    byte[] png(String key) {
        return files.computeIfAbsent("img:" + key, k -> {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
            for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, y < 70 ? rgb : 0x202020);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- small helpers

    static Map<String, Object> ok(Object data) {
        return map("success", true, "message", null, "data", data);
    }

    static Map<String, Object> done() {
        return map("success", true, "message", "OK");
    }

    static Raw text(String type, String body) {
        return new Raw(type + "; charset=utf-8", body.getBytes(UTF_8));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> slice(List<T> l, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), l.size());
        return new ArrayList<>(l.subList(from, (int) Math.min(l.size(), (long) from + Math.max(limit, 0))));
    }

    static String[] join(String[] head, String[] s, int from) {
        String[] out = Arrays.copyOf(head, head.length + Math.max(0, s.length - from));
        System.arraycopy(s, from, out, head.length, out.length - head.length);
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] gzip(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(s.getBytes(UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static long parse(String pattern, String text) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Fail(422, "Bad date: " + text);
        }
    }
}
