/*
 * handle turns each exchange into a Request. The host comes from the Host header, without its port
 * and lower-cased, and the parameters come from the query plus any form-encoded body, whose fields
 * replace query fields of the same name. route dispatches on host and path to a handler, which
 * rereads the data files through Json.parse and builds a Reply. handle then writes that Reply,
 * with no body for HEAD, for 304 or for an empty body. Any exception while handling becomes a 500
 * error reply. start and stop share the static server and executor and are synchronized on the
 * class.
 */
package com.galmera.stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's own servers and the place-search server (Foursquare), which these
 * machines lack. One HTTPS server on 127.0.0.1:443 answers for every host name below (the Host
 * header picks the host); the names reach it through stubs/server/hosts (-Djdk.net.hosts.file),
 * and clients trust its self-signed certificate through stubs/server/truststore.p12
 * (-Djavax.net.ssl.trustStore, password "stubpass"). Every answer is computed from the request
 * and the data files in stubs/server/data (read on each request). JDK only, so it also runs as
 * `java StubServer.java`.
 *
 * Endpoint contract (dates "yyyy-MM-dd HH:mm:ss" as in the data, UTC; errors are JSON
 * {"error":{"id":N,"description":"..."}} with status 400 or 404 unless said otherwise):
 *
 * https://api.cityguide.example/
 *   GET  /continentscities.json -> [CityDto]: cities.json, each with citycenterlatitude/longitude
 *        computed as the middle of its bounds, grouped by continent in order of first appearance.
 *   GET  /app/getarticles.json?city_id=N (POST also accepted) -> [SpotData] of city N, with
 *        city_name and author_firstname/author_lastname joined from cities.json and authors.json;
 *        unknown city -> 404; a city without spots -> [].
 *   POST /app/login.json, form fields username, password, device_id (x-www-form-urlencoded)
 *        -> LoginAttempt {"login":true,"cities":["12"],"error":null} when users.json holds the
 *        user with that password ("0" in cities means all cities); else 200 with
 *        {"login":false,"cities":[],"error":{"id":1,"description":"Wrong username or password."}},
 *        or error id 2 "Username, password and device id are required." when a field is blank.
 *   GET  /app/getupdate.json?city_id=N (POST also accepted) -> {"city_id":"N","updated":D}
 *        with D the newest published/created/first_publish of the city's spots (null without
 *        spots); unknown city -> 404.
 * https://api.city-guide.example/
 *   GET  /appconfig.json -> {"mapVersion":V} from appconfig.json.
 *   POST /app/getarticlespreview.json?platform=android&city_id=N (GET also accepted) ->
 *        [PreviewSpot]: the 5 newest (first_publish) spots of city N, each excerpt as the plain text
 *        the app shows (the data's HTML without tags, entities decoded); unknown city -> 404.
 * https://api.galmera.com/
 *   HEAD|GET|POST /app/getimages.json?city_id=N -> a zip of <username>.json (AuthorDto: title,
 *        imagename, paragraphs) and <imagename> (from images/authors/) for every author with a
 *        spot in city N; Last-Modified = the newest "updated" of those authors (the epoch if
 *        none); If-Modified-Since at or after it -> 304 without body. HEAD sends headers only.
 * https://maps.cityguide.example/
 *   GET  /packages/<version>/<code>.<ext> -> the file maps/<code>/<code>.<ext>, for 1 <= version
 *        <= mapVersion; else 404.
 * https://images.cityguide.example/ and https://api.cityguide.example/images/
 *   GET  /<path> -> the file images/<path> (cities/<cityid>.png, spots/*.png, authors/*.png);
 *        a .jpg asked for is served from the .png of the same name if only that exists.
 * https://api.foursquare.com/
 *   GET  /v2/venues/search?client_id&client_secret&v&query&sw=lat,lng&ne=lat,lng (sw/ne as
 *        Foursquare documents them: latitude first) -> {"meta":{"code":200,"requestId":..},
 *        "response":{"venues":[{"id","name","location":{"address","lat","lng"}}]}}: the places
 *        of places.json whose name holds the query (case and accents ignored) and that lie
 *        within the bounds, by name. Missing client_id/client_secret -> 400 invalid_auth,
 *        missing or malformed sw/ne -> 400 param_error (Foursquare's meta error form).
 * Any host: GET /.stubserver -> "cityguide stub server" (used to recognise a running instance).
 */
public final class StubServer {

    public static final int PORT = 443;
    static final String PASSWORD = "stubpass";
    static final String MARKER = "cityguide stub server";
    private static final int PREVIEW_SPOTS = 5;
    /** The named HTML entities that plainText decodes. */
    private static final String[][] ENTITIES = {{"amp", "&"}, {"lt", "<"}, {"gt", ">"}, {"quot", "\""},
            {"apos", "'"}, {"nbsp", "\u00a0"}, {"euro", "\u20ac"}};

    private static HttpsServer server;
    private static ExecutorService executor;

    private StubServer() {
    }

    /** Starts the server and blocks. Port 443 needs root. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println(MARKER + " on https://127.0.0.1:" + PORT + "/, data " + dataDir().getAbsolutePath());
        System.out.println("clients: -Djdk.net.hosts.file=" + new File(baseDir(), "hosts").getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + new File(baseDir(), "truststore.p12").getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
        Thread.currentThread().join();
    }

    /**
     * Starts the server unless it runs already (idempotent). When port 443 is taken by another
     * running stub server (another JVM), that one is used; otherwise it throws, saying why.
     */
    public static synchronized void start() {
        if (server != null) return;
        try {
            SSLContext context = serverContext();
            initJdkTls(context);
            HttpsServer s = HttpsServer.create();
            s.setHttpsConfigurator(new HttpsConfigurator(context));
            try {
                s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 50);
            } catch (BindException e) {
                if (otherStubRunning()) {
                    System.err.println(MARKER + ": port " + PORT + " is held by another running stub server; using it");
                    return;
                }
                throw new IllegalStateException(MARKER + ": cannot bind 127.0.0.1:" + PORT
                        + " (" + e.getMessage() + "): binding port 443 needs root, or another program holds it", e);
            }
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", StubServer::handle);
            s.start();
            server = s;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(MARKER + ": cannot start: " + e, e);
        }
    }

    /** Stops the server if this JVM started it (idempotent). */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    static File baseDir() {
        return new File(System.getProperty("stubserver.dir", "stubs/server"));
    }

    static File dataDir() {
        return new File(baseDir(), "data");
    }

    private static SSLContext serverContext() throws IOException, java.security.GeneralSecurityException {
        // The JDK's own providers, so the server is the same whatever provider a test installs first.
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(new File(baseDir(), "server.p12").toPath())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", "SunJSSE");
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Robolectric puts Conscrypt first among the security providers. The JDK's TLS classes set
     * themselves up once per JVM and fail (ECFieldF2m) if they meet Conscrypt's EC parameters
     * then, so they are set up here with Conscrypt briefly set aside.
     */
    private static void initJdkTls(SSLContext context) {
        Provider[] providers = Security.getProviders();
        int position = 0;
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) position = i + 1;
        }
        if (position == 0) {
            context.createSSLEngine();
            return;
        }
        Provider conscrypt = providers[position - 1];
        Security.removeProvider(conscrypt.getName());
        try {
            context.createSSLEngine();
        } finally {
            Security.insertProviderAt(conscrypt, position);
        }
    }

    /** True if whatever holds the port answers /.stubserver over TLS with this server's certificate. */
    private static boolean otherStubRunning() {
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = Files.newInputStream(new File(baseDir(), "truststore.p12").toPath())) {
                trust.load(in, PASSWORD.toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(trust);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, tmf.getTrustManagers(), null);
            try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(), PORT)) {
                socket.setSoTimeout(3000);
                socket.getOutputStream().write("GET /.stubserver HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                socket.getOutputStream().flush();
                return new String(readAll(socket.getInputStream()), StandardCharsets.UTF_8).contains(MARKER);
            }
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, Object value) {
            Reply r = new Reply();
            r.status = status;
            r.body = Json.write(value).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply error(int status, int id, String description) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("id", id);
            error.put("description", description);
            return json(status, obj("error", error));
        }
    }

    private static final class Request {
        String method;
        String host;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        Headers headers;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod();
            request.headers = exchange.getRequestHeaders();
            String host = request.headers.getFirst("Host");
            request.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            request.path = exchange.getRequestURI().getPath();
            parseParams(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = request.headers.getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, StandardCharsets.UTF_8), request.params);
            }
            reply = route(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, 500, "Stub server failure: " + e);
        }
        Headers out = exchange.getResponseHeaders();
        if (reply.contentType != null) out.set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) out.set(h.getKey(), h.getValue());
        boolean noBody = "HEAD".equals(request.method) || reply.status == 304;
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!noBody && reply.body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Reply route(Request r) throws IOException {
        if (r.path.equals("/.stubserver")) return text(MARKER);
        switch (r.host) {
            case "api.cityguide.example":
                if (r.path.equals("/continentscities.json")) return cities();
                if (r.path.equals("/app/getarticles.json")) return articles(r);
                if (r.path.equals("/app/login.json")) return login(r);
                if (r.path.equals("/app/getupdate.json")) return update(r);
                if (r.path.startsWith("/images/")) return image(r.path.substring("/images".length()));
                break;
            case "api.city-guide.example":
                if (r.path.equals("/appconfig.json")) return appConfig();
                if (r.path.equals("/app/getarticlespreview.json")) return preview(r);
                break;
            case "api.galmera.com":
                if (r.path.equals("/app/getimages.json")) return authorImages(r);
                break;
            case "maps.cityguide.example":
                if (r.path.startsWith("/packages/")) return mapFile(r);
                break;
            case "images.cityguide.example":
                return image(r.path);
            case "api.foursquare.com":
                if (r.path.equals("/v2/venues/search")) return venueSearch(r);
                break;
            default:
                break;
        }
        return Reply.error(404, 404, "No such resource: https://" + r.host + r.path);
    }

    // ---------------------------------------------------------------- api.cityguide.example

    private static Reply cities() throws IOException {
        List<Map<String, Object>> cities = list(read("cities.json"));
        List<String> continents = new ArrayList<>();
        for (Map<String, Object> c : cities) {
            if (!continents.contains(str(c, "citycontinent"))) continents.add(str(c, "citycontinent"));
        }
        List<Object> out = new ArrayList<>();
        for (String continent : continents) {
            for (Map<String, Object> c : cities) {
                if (!continent.equals(str(c, "citycontinent"))) continue;
                Map<String, Object> dto = new LinkedHashMap<>(c);
                dto.put("citycenterlatitude", (num(c, "cityedgesouth") + num(c, "cityedgenorth")) / 2);
                dto.put("citycenterlongitude", (num(c, "cityedgewest") + num(c, "cityedgeeast")) / 2);
                out.add(dto);
            }
        }
        return Reply.json(200, out);
    }

    private static Reply articles(Request r) throws IOException {
        Object city = cityOf(r);
        if (city instanceof Reply) return (Reply) city;
        Map<String, Map<String, Object>> authors = authorsByName();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> spot : spotsOf((Map<String, Object>) city)) {
            Map<String, Object> data = new LinkedHashMap<>(spot);
            data.remove("city_id");
            data.put("city_name", str((Map<String, Object>) city, "cityname"));
            Map<String, Object> author = authors.get(str(spot, "username"));
            data.put("author_firstname", author == null ? "" : str(author, "firstname"));
            data.put("author_lastname", author == null ? "" : str(author, "lastname"));
            out.add(data);
        }
        return Reply.json(200, out);
    }

    private static Reply login(Request r) throws IOException {
        if (!"POST".equals(r.method)) return Reply.error(405, 405, "POST the form fields username, password and device_id.");
        String username = r.params.get("username");
        String password = r.params.get("password");
        String deviceId = r.params.get("device_id");
        Map<String, Object> attempt = new LinkedHashMap<>();
        attempt.put("login", false);
        attempt.put("cities", new ArrayList<>());
        if (isBlank(username) || isBlank(password) || isBlank(deviceId)) {
            attempt.put("error", errorObject(2, "Username, password and device id are required."));
            return Reply.json(200, attempt);
        }
        for (Map<String, Object> user : list(read("users.json"))) {
            if (username.trim().equalsIgnoreCase(str(user, "username")) && password.equals(str(user, "password"))) {
                attempt.put("login", true);
                attempt.put("cities", user.get("cities"));
                attempt.put("error", null);
                return Reply.json(200, attempt);
            }
        }
        attempt.put("error", errorObject(1, "Wrong username or password."));
        return Reply.json(200, attempt);
    }

    private static Reply update(Request r) throws IOException {
        Object city = cityOf(r);
        if (city instanceof Reply) return (Reply) city;
        String newest = null;
        for (Map<String, Object> spot : spotsOf((Map<String, Object>) city)) {
            for (String field : new String[]{"published", "created", "first_publish"}) {
                String date = str(spot, field);
                if (!isBlank(date) && (newest == null || date.compareTo(newest) > 0)) newest = date;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("city_id", str((Map<String, Object>) city, "cityid"));
        out.put("updated", newest);
        return Reply.json(200, out);
    }

    // ---------------------------------------------------------------- api.city-guide.example

    private static Reply appConfig() throws IOException {
        return Reply.json(200, obj("mapVersion", (long) mapVersion()));
    }

    private static Reply preview(Request r) throws IOException {
        Object city = cityOf(r);
        if (city instanceof Reply) return (Reply) city;
        List<Map<String, Object>> spots = new ArrayList<>(spotsOf((Map<String, Object>) city));
        spots.sort((a, b) -> str(b, "first_publish").compareTo(str(a, "first_publish")));
        Map<String, Map<String, Object>> authors = authorsByName();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> spot : spots.subList(0, Math.min(PREVIEW_SPOTS, spots.size()))) {
            Map<String, Object> p = new LinkedHashMap<>();
            for (String f : new String[]{"id", "title", "subtitle", "published", "created", "slug", "image_url", "image_author"}) {
                p.put(f, spot.get(f));
            }
            Map<String, Object> author = authors.get(str(spot, "username"));
            p.put("excerpt", plainText((String) spot.get("excerpt")));
            p.put("author_firstname", author == null ? "" : str(author, "firstname"));
            p.put("author_lastname", author == null ? "" : str(author, "lastname"));
            p.put("city_name", str((Map<String, Object>) city, "cityname"));
            p.put("first_publish", spot.get("first_publish"));
            p.put("username", spot.get("username"));
            out.add(p);
        }
        return Reply.json(200, out);
    }

    // ---------------------------------------------------------------- api.galmera.com

    private static Reply authorImages(Request r) throws IOException {
        Object city = cityOf(r);
        if (city instanceof Reply) return (Reply) city;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> spot : spotsOf((Map<String, Object>) city)) {
            if (!names.contains(str(spot, "username"))) names.add(str(spot, "username"));
        }
        Map<String, Map<String, Object>> authors = authorsByName();
        long lastModified = 0;
        List<Map<String, Object>> cityAuthors = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> author = authors.get(name);
            if (author == null) continue;
            cityAuthors.add(author);
            lastModified = Math.max(lastModified, parseDate(str(author, "updated")).getTime());
        }
        lastModified = lastModified / 1000 * 1000;
        Reply reply = new Reply();
        reply.headers.put("Last-Modified", httpDate().format(new Date(lastModified)));
        String since = r.headers.getFirst("If-Modified-Since");
        if (since != null) {
            try {
                if (httpDate().parse(since).getTime() >= lastModified) {
                    reply.status = 304;
                    reply.contentType = null;
                    return reply;
                }
            } catch (ParseException ignored) {
                // an unreadable date counts as absent
            }
        }
        reply.contentType = "application/zip";
        if ("HEAD".equals(r.method)) return reply;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map<String, Object> author : cityAuthors) {
                Map<String, Object> dto = new LinkedHashMap<>();
                dto.put("title", str(author, "firstname") + " " + str(author, "lastname"));
                dto.put("imagename", str(author, "imagename"));
                dto.put("paragraphs", author.get("paragraphs"));
                addEntry(zip, str(author, "username") + ".json", Json.write(dto).getBytes(StandardCharsets.UTF_8), lastModified);
                addEntry(zip, str(author, "imagename"), Files.readAllBytes(new File(dataDir(), "images/authors/" + str(author, "imagename")).toPath()), lastModified);
            }
        }
        reply.body = bytes.toByteArray();
        return reply;
    }

    private static void addEntry(ZipOutputStream zip, String name, byte[] content, long time) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(time);
        CRC32 crc = new CRC32();
        crc.update(content);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }

    // ---------------------------------------------------------------- maps and images

    private static Reply mapFile(Request r) throws IOException {
        String[] parts = r.path.split("/");  // "", "packages", version, file
        if (parts.length != 4) return Reply.error(404, 404, "Expected /packages/<version>/<code>.<ext>");
        int version;
        try {
            version = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return Reply.error(404, 404, "Not a map version: " + parts[2]);
        }
        if (version < 1 || version > mapVersion()) return Reply.error(404, 404, "No map version " + version);
        String file = parts[3];
        int dot = file.indexOf('.');
        if (dot <= 0) return Reply.error(404, 404, "Expected <code>.<ext>: " + file);
        return fileReply(new File(new File(dataDir(), "maps"), file.substring(0, dot)), file);
    }

    /** An image asked for as .jpg or .png is served from whichever of the two the data holds. */
    private static Reply image(String path) throws IOException {
        File dir = new File(dataDir(), "images");
        String relative = path.substring(1);
        String other = relative.endsWith(".jpg") ? relative.replaceFirst("\\.jpg$", ".png")
                : relative.replaceFirst("\\.png$", ".jpg");
        return new File(dir, relative).isFile() || !new File(dir, other).isFile()
                ? fileReply(dir, relative) : fileReply(dir, other);
    }

    private static Reply fileReply(File dir, String relative) throws IOException {
        File file = new File(dir, relative);
        if (relative.contains("..") || !file.isFile()) return Reply.error(404, 404, "No such file: " + relative);
        Reply reply = new Reply();
        String name = file.getName();
        reply.contentType = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        reply.body = Files.readAllBytes(file.toPath());
        return reply;
    }

    // ---------------------------------------------------------------- api.foursquare.com

    private static Reply venueSearch(Request r) throws IOException {
        String requestId = Long.toHexString(Integer.toUnsignedLong((r.path + "?" + r.params).hashCode()));
        if (isBlank(r.params.get("client_id")) || isBlank(r.params.get("client_secret"))) {
            return fsError(400, "invalid_auth", "Missing access credentials.", requestId);
        }
        double[] sw = latLng(r.params.get("sw"));
        double[] ne = latLng(r.params.get("ne"));
        if (sw == null || ne == null) {
            return fsError(400, "param_error", "sw and ne must be given as lat,lng.", requestId);
        }
        String query = fold(r.params.get("query") == null ? "" : r.params.get("query"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : list(read("places.json"))) {
            double lat = num(place, "lat");
            double lng = num(place, "lng");
            if (fold(str(place, "name")).contains(query)
                    && lat >= sw[0] && lat <= ne[0] && lng >= sw[1] && lng <= ne[1]) {
                found.add(place);
            }
        }
        found.sort((a, b) -> str(a, "name").compareToIgnoreCase(str(b, "name")));
        List<Object> venues = new ArrayList<>();
        for (Map<String, Object> place : found) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("address", place.get("address"));
            location.put("lat", place.get("lat"));
            location.put("lng", place.get("lng"));
            Map<String, Object> venue = new LinkedHashMap<>();
            venue.put("id", place.get("id"));
            venue.put("name", place.get("name"));
            venue.put("location", location);
            venues.add(venue);
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", 200L);
        meta.put("requestId", requestId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("meta", meta);
        out.put("response", obj("venues", venues));
        return Reply.json(200, out);
    }

    private static Reply fsError(int code, String type, String detail, String requestId) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", (long) code);
        meta.put("errorType", type);
        meta.put("errorDetail", detail);
        meta.put("requestId", requestId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("meta", meta);
        out.put("response", new LinkedHashMap<>());
        return Reply.json(code, out);
    }

    private static double[] latLng(String value) {
        if (value == null) return null;
        String[] parts = value.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Lower case without accents, so "cafe" finds "Café". */
    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- data helpers

    /** The city named by the city_id parameter, or the error reply. */
    private static Object cityOf(Request r) throws IOException {
        String id = r.params.get("city_id");
        if (id == null || !id.trim().matches("\\d+")) return Reply.error(400, 400, "city_id must be a number");
        for (Map<String, Object> city : list(read("cities.json"))) {
            if (id.trim().equals(str(city, "cityid"))) return city;
        }
        return Reply.error(404, 404, "Unknown city " + id);
    }

    private static List<Map<String, Object>> spotsOf(Map<String, Object> city) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> spot : list(read("spots.json"))) {
            if (str(city, "cityid").equals(str(spot, "city_id"))) out.add(spot);
        }
        return out;
    }

    private static Map<String, Map<String, Object>> authorsByName() throws IOException {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> author : list(read("authors.json"))) out.put(str(author, "username"), author);
        return out;
    }

    private static int mapVersion() throws IOException {
        return (int) num((Map<String, Object>) read("appconfig.json"), "mapVersion");
    }

    private static Object read(String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object json) {
        return (List<Map<String, Object>>) json;
    }

    /** The text of an HTML fragment: tags removed, named (ENTITIES) and numeric entities decoded. */
    private static String plainText(String html) {
        if (html == null) return null;
        Matcher m = Pattern.compile("&(?:#(\\d+)|#[xX](\\p{XDigit}+)|(\\w+));").matcher(html.replaceAll("<[^>]*>", ""));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(3), whole = m.group();
            String text = m.group(1) != null ? new String(Character.toChars(Integer.parseInt(m.group(1))))
                    : m.group(2) != null ? new String(Character.toChars(Integer.parseInt(m.group(2), 16)))
                    : Arrays.stream(ENTITIES).filter(e -> e[0].equals(name)).map(e -> e[1]).findFirst().orElse(whole);
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        return m.appendTail(out).toString();
    }

    private static String str(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? "" : v.toString();
    }

    private static double num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    private static Map<String, Object> obj(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> errorObject(int id, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("id", (long) id);
        error.put("description", description);
        return error;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Date parseDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(s);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static SimpleDateFormat httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    private static Reply text(String s) {
        Reply r = new Reply();
        r.contentType = "text/plain; charset=UTF-8";
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON

    /** Just enough JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != text.length()) throw p.fail("trailing text");
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                space();
                if (peek('}')) return map;
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (next(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                space();
                if (peek(']')) return list;
                do {
                    list.add(value());
                    space();
                } while (next(','));
                expect(']');
                return list;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw fail("unexpected character");
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private boolean next(char c) {
            return peek(c);
        }

        private void expect(char c) {
            if (!peek(c)) throw fail("expected '" + c + "'");
        }

        private IllegalArgumentException fail(String why) {
            return new IllegalArgumentException("JSON: " + why + " at " + i);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    writeString(e.getKey(), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<Object>) v) {
                    if (!first) b.append(',');
                    first = false;
                    write(o, b);
                }
                b.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                writeString(v.toString(), b);
            }
        }

        private static void writeString(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
