// Stand-in for the app's backend at the *.example hosts (s.app-host.example, s.offer-server.example, api.example, ...),
// which can't be had. A small working replacement on the JDK HttpServer, loopback only, with its state in memory per
// instance: users, coins and coin records, offers (data file offers.json), tasks, sign-in days, match, notice, events.
// Every POST reply is {"code":..,"msg":"..","data":..} with data in the shape of the app's class for that endpoint
// (com.easy.money.ac.enpty.*); init/v1 also carries AcInitData's fields at the top level, as the app parses it whole.
package com.easy.money.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long HOUR = 3_600_000L;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNk+A8AAQUBAScY42YAAAAASUVORK5CYII=");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final JsonObject data;
    private final long startedAt = System.currentTimeMillis();
    private Clock clock = Clock.systemDefaultZone();

    private final Map<String, User> byUid = new LinkedHashMap<>();
    private final Map<String, User> byAccount = new HashMap<>();
    private final Map<String, User> byThirdParty = new HashMap<>();
    private final Map<String, Integer> anonEvents = new HashMap<>();
    private final Map<String, String> anonValues = new HashMap<>();
    private final Set<String> allowedRegions = new HashSet<>();
    private final Map<String, String> addressRegions = new HashMap<>();
    private final Map<String, Set<String>> wallRegions = new HashMap<>();
    private int nextUid = 10001;
    private int nextTid = 50001;

    private static final class Task {
        String tid;
        String oid;
        long startMs;
    }

    private static final class User {
        String uid, ltype, account, pwd, name, email, puid, region, sdaid, gaid, fcmToken, integrityToken, ms, msC2S;
        long balance, total;
        int cashCoupon, level, isKyc, logins;
        boolean kolPaid, joinedMatch, withdrawOffered;
        long pendingMatchReward;
        LocalDate lastSignDay;
        int signDays;
        final List<JsonObject> records = new ArrayList<>();
        final LinkedHashMap<String, Task> tasks = new LinkedHashMap<>();
        final Map<String, Integer> events = new HashMap<>();
    }

    /** One request: the JSON body, the caller's address region and the user named by the body's uid. */
    private static final class Req {
        JsonObject body;
        String region;
        User user;
    }

    private StubServer(HttpServer http, ExecutorService pool, String url, JsonObject data) {
        this.http = http;
        this.pool = pool;
        this.url = url;
        this.data = data;
        JsonObject ip = obj(data, "ipCheck");
        for (JsonElement e : arr(ip, "allowedRegions")) allowedRegions.add(e.getAsString());
        if (ip.has("addressRegions")) {
            for (Map.Entry<String, JsonElement> e : ip.getAsJsonObject("addressRegions").entrySet()) {
                addressRegions.put(e.getKey(), e.getValue().getAsString());
            }
        }
        if (ip.has("wallRegions")) {
            for (Map.Entry<String, JsonElement> e : ip.getAsJsonObject("wallRegions").entrySet()) {
                Set<String> set = new HashSet<>();
                for (JsonElement r : e.getValue().getAsJsonArray()) set.add(r.getAsString());
                wallRegions.put(e.getKey(), set);
            }
        }
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the data file found by {@link #findDataFile()}. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts on 127.0.0.1 with the given data file (null: {@link #findDataFile()}). */
    public static StubServer start(int port, Path dataFile) {
        try {
            String text = dataFile != null ? Files.readString(dataFile) : readDefaultData();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String url = "http://127.0.0.1:" + http.getAddress().getPort();
            JsonObject data = JsonParser.parseString(text.replace("{server}", url)).getAsJsonObject();
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, url, data);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Regions whose callers get IpCheckData 200 from gx/otherWall/v1 (replaces the data file's allowedRegions). */
    public synchronized void setAllowedRegions(String... regions) {
        allowedRegions.clear();
        allowedRegions.addAll(List.of(regions));
    }

    /** Names the region of a caller address (e.g. "127.0.0.1" → "xx"); loopback is "local" unless named here. */
    public synchronized void setAddressRegion(String address, String region) {
        addressRegions.put(address, region);
    }

    /** Changes a number setting of the data file while running (e.g. latestVersionCode, forceUpdate, minExchangeGold). */
    public synchronized void setSetting(String key, long value) {
        data.addProperty(key, value);
    }

    /** The clock that decides sign-in days and times. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- data file

    /**
     * The data file: system property easymoney.stubserver.data, else stubs/server/offers.json looked for upward from
     * the working directory and from where this class was loaded, else offers.json on the class path.
     */
    public static Path findDataFile() {
        String prop = System.getProperty("easymoney.stubserver.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        List<Path> roots = new ArrayList<>();
        roots.add(Paths.get("").toAbsolutePath());
        try {
            roots.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory is enough
        }
        for (Path root : roots) {
            for (Path p = root; p != null; p = p.getParent()) {
                Path candidate = p.resolve("stubs/server/offers.json");
                if (Files.isRegularFile(candidate)) return candidate;
            }
        }
        return null;
    }

    private static String readDefaultData() throws IOException {
        Path p = findDataFile();
        if (p != null) return Files.readString(p);
        try (InputStream in = StubServer.class.getResourceAsStream("/offers.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        throw new IOException("offers.json not found (set -Deasymoney.stubserver.data=PATH)");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && (path.equals("/h5") || path.startsWith("/h5/"))) {
                if (path.endsWith(".png")) {
                    send(ex, 200, "image/png", PNG);
                } else {
                    send(ex, 200, "text/html; charset=utf-8", h5Page(ex.getRequestURI().toString()).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply;
            synchronized (this) {
                Req r = new Req();
                r.region = regionOf(ex.getRemoteAddress().getAddress());
                try {
                    JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                    r.body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    r.body = null;
                }
                if (r.body == null) {
                    reply = error(400, "request body is not a JSON object", JsonNull.INSTANCE);
                } else {
                    r.user = userOf(r.body, ex);
                    reply = route(path, r);
                }
            }
            if (reply == null) {
                send(ex, 404, "application/json", error(404, "no such endpoint: " + path, JsonNull.INSTANCE).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String h5Page(String uri) {
        String safe = uri.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>H5 " + safe + "</title></head><body>"
                + "<h1>Easy Money H5 (stand-in)</h1><p id=\"path\">" + safe + "</p><p id=\"hash\"></p>"
                // the Telegram sign-in page: a username, handed back to the app as the result's user data
                + "<form id=\"tg\" hidden onsubmit=\"location.href='https://login.example/?tgAuthResult='"
                + " + encodeURIComponent(JSON.stringify({username: this.u.value})); return false\">"
                + "<input name=\"u\" placeholder=\"Telegram username\" required><button>Log in with Telegram</button></form>"
                + "<script>document.getElementById('hash').textContent = location.hash;"
                + " document.getElementById('tg').hidden = location.hash != '#/telegramlogin';</script></body></html>";
    }

    private JsonObject route(String path, Req r) {
        switch (path) {
            case "/init/v1": return init(r);
            case "/login/v1": return login(r, false);
            case "/login/test/v1": return login(r, true);
            case "/gx/ug/v1": return r.user == null ? notLoggedIn() : ok(userJson(r.user));
            case "/gx/homeShow/v1": return homeShow(r);
            case "/gx/matchReward/v1": return matchReward(r);
            case "/gx/notice/v1": return ok(data.has("notice") ? data.get("notice") : JsonNull.INSTANCE);
            case "/db/cis/v1": return signIn(r);
            case "/kol/rm/v1": return kol(r);
            case "/gx/match/v1": return match(r);
            case "/gx/ol/v1": return offerList(r);
            case "/gx/opl/v1": return runningList(r);
            case "/gx/otc/v2": return createTask(r);
            case "/gx/reh/v1": return records(r);
            case "/gx/nulamp/v1": return marquee(r);
            case "/gx/kyc/error/v1": return kycErrors(r);
            case "/gx/otherWall/v1": return ipCheck(r);
            case "/gx/banner/v1": return banners();
            case "/ev/v1": return event(r);
            case "/gx/umsf/v1": return mediaSource(r);
            case "/gx/chgaid/v1": return changeGaid(r);
            case "/gx/token/v1": return fcmToken(r);
            case "/gx/upGoogleInfo/v1": return integrity(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- replies

    private static JsonObject ok(JsonElement payload) {
        return error(0, "", payload);
    }

    private static JsonObject error(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    private static JsonObject notLoggedIn() {
        return error(401, "not logged in: the body's uid names no user", JsonNull.INSTANCE);
    }

    /** AcInitData: the app parses the whole reply as AcInitData, so its fields are at the top level (and in data). */
    private JsonObject init(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("base", url + "/h5/");
        d.add("cparam", obj(data, "cparam").deepCopy());
        long latest = longOf(data, "latestVersionCode", 0);
        long have = longOf(r.body, "versionCode", longOf(r.body, "vc", latest));
        boolean upgrade = latest > have;
        d.addProperty("fu", upgrade ? (int) longOf(data, "forceUpdate", 0) : 0);
        d.add("gas", arr(data, "gas").deepCopy());
        d.addProperty("login", 1);
        d.addProperty("minExchangeGold", longOf(data, "minExchangeGold", 0));
        d.add("pubApp", obj(data, "pubApp").deepCopy());
        d.addProperty("upgrade", upgrade ? 1 : 0);
        JsonObject reply = ok(d);
        if (upgrade) reply.addProperty("msg", str(data, "updateMessage")); // the update offer's text
        for (Map.Entry<String, JsonElement> e : d.entrySet()) reply.add(e.getKey(), e.getValue());
        return reply;
    }

    /**
     * login/v1 and login/test/v1 → BaseUserInfoData. ltype "6" (or no ltype with email+pwd): account = email or ac,
     * an unknown account registers, a wrong pwd gives 405, a missing account or pwd 406. Any other ltype: the user is
     * keyed by ltype + ac (or email). "old-app" in ltype/ac/email without newAppCoverageState > 0 gives 501 with
     * RetData501 {oldApp,newApp} as data; coverage 1 then brings the old app's coins, 2 starts fresh.
     */
    private JsonObject login(Req r, boolean test) {
        JsonObject b = r.body;
        String ltype = str(b, "ltype"), ac = str(b, "ac"), email = str(b, "email"), pwd = str(b, "pwd");
        if (test && ltype.isEmpty()) ltype = "3";
        if (ltype.isEmpty() && !email.isEmpty() && !pwd.isEmpty()) ltype = "6";
        long coverage = longOf(b, "newAppCoverageState", 0);
        boolean oldApp = (ltype + " " + ac + " " + email).toLowerCase(Locale.ROOT).contains("old-app");
        JsonObject old = obj(data, "oldApp");
        if (oldApp && coverage <= 0) {
            JsonObject d = new JsonObject();
            d.addProperty("oldApp", str(old, "oldApp"));
            d.addProperty("newApp", str(old, "newApp"));
            return error(501, "this account belongs to the old app", d);
        }
        User u;
        if ("6".equals(ltype)) {
            String account = !email.isEmpty() ? email : ac;
            if (account.isEmpty() || pwd.isEmpty()) return error(406, "account and password are required", JsonNull.INSTANCE);
            String key = account.toLowerCase(Locale.ROOT);
            u = byAccount.get(key);
            if (u == null) {
                u = newUser(ltype, account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
                u.account = account;
                u.pwd = pwd;
                u.email = account.contains("@") ? account : null;
                byAccount.put(key, u);
            } else if (!u.pwd.equals(pwd)) {
                return error(405, "wrong password", JsonNull.INSTANCE);
            }
        } else if (!ltype.isEmpty()) {
            String token = !ac.isEmpty() ? ac : email;
            if (token.isEmpty()) return error(406, "the sign-in token is empty", JsonNull.INSTANCE);
            String key = ltype + ":" + token;
            u = byThirdParty.get(key);
            if (u == null) {
                u = newUser(ltype, providerName(ltype) + " user " + nextUid);
                u.account = token;
                u.email = email.isEmpty() ? null : email;
                byThirdParty.put(key, u);
            }
        } else {
            return error(406, "ltype is missing", JsonNull.INSTANCE);
        }
        if (oldApp && coverage == 1 && u.logins == 0) {
            credit(u, longOf(old, "balance", 0), "Coins from " + str(old, "oldApp"), "old_app");
        }
        u.logins++;
        if (!str(b, "puid").isEmpty() && u.puid == null) u.puid = str(b, "puid");
        if (!str(b, "sdaid").isEmpty()) u.sdaid = str(b, "sdaid");
        if (!str(b, "msC2S").isEmpty()) u.msC2S = str(b, "msC2S");
        u.region = r.region;
        return ok(userJson(u));
    }

    private User newUser(String ltype, String name) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.ltype = ltype;
        u.name = name;
        byUid.put(u.uid, u);
        credit(u, longOf(data, "newUserReward", 0), "New user reward", "new_user");
        return u;
    }

    private static String providerName(String ltype) {
        switch (ltype) {
            case "1": return "Google";
            case "2": return "Facebook";
            case "3": return "Telegram";
            case "4": return "Twitter";
            default: return "User";
        }
    }

    /** AcUserInfoData, every field present (the class has no no-arg constructor, so Gson runs no initialisers). */
    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("loginState", true);
        o.addProperty("name", u.name);
        o.addProperty("id", u.uid);
        o.addProperty("email", u.email);
        o.addProperty("puid", u.puid);
        o.addProperty("avatar", url + "/h5/img/avatar.png");
        o.addProperty("gender", 0);
        o.addProperty("locale", "en");
        o.addProperty("region", u.region);
        o.addProperty("balance", u.balance);
        o.addProperty("expend", String.valueOf(u.total - u.balance));
        o.addProperty("total", u.total);
        o.addProperty("cashCoupon", u.cashCoupon);
        o.addProperty("newUser", u.logins <= 1 ? 1 : 0);
        o.addProperty("media", 0);
        o.addProperty("newUserReward", longOf(data, "newUserReward", 0));
        o.addProperty("newUserRate", str(data, "newUserRate"));
        o.addProperty("minExchange", String.valueOf(longOf(data, "minExchangeGold", 0)));
        o.addProperty("symbol", str(data, "symbol"));
        o.addProperty("newUserRewardDialog", u.logins > 1); // true: the new-user box was already offered
        o.addProperty("oneDoubleDialog", false);
        o.add("lastExchangeTime", JsonNull.INSTANCE);
        // the withdraw prompt is offered once: in the first reply whose balance reaches the minimum (true: offered)
        o.addProperty("showWithdrawalDialog", u.withdrawOffered);
        long minimum = longOf(data, "minExchangeGold", 0);
        if (minimum > 0 && u.balance >= minimum) u.withdrawOffered = true;
        o.addProperty("serverTime", String.valueOf(clock.millis()));
        o.addProperty("isMessage", "0");
        o.addProperty("doubleHint2", false);
        o.addProperty("playIntegrityState", u.integrityToken == null ? 1 : 0); // 1: send an integrity token
        o.addProperty("level", u.level);
        o.addProperty("isKyc", u.isKyc);
        return o;
    }

    /** Adds coins (negative: spends) and writes an AcRewardRecordData row. */
    private void credit(User u, long coins, String name, String icon) {
        if (coins == 0) return;
        u.balance += coins;
        if (coins > 0) u.total += coins;
        JsonObject rec = new JsonObject();
        rec.addProperty("icon", url + "/h5/img/" + icon + ".png");
        rec.addProperty("level", u.level);
        rec.addProperty("name", name);
        rec.addProperty("points", String.valueOf(Math.abs(coins)));
        rec.addProperty("ts", clock.millis() / 1000);
        rec.addProperty("type", coins >= 0 ? 0 : 1);
        u.records.add(rec);
    }

    /** BaseBanner: the offerwall banners of the data file (HomeBanner: img, title, desc, linkUrl, type), isProxy 0. */
    private JsonObject banners() {
        JsonObject d = new JsonObject();
        d.add("bs", arr(data, "banners").deepCopy());
        d.addProperty("isProxy", 0);
        return ok(d);
    }

    /** AcVariationOfRank: levelUpdate = the new level ("1" silver, "2" gold) when total crossed a step, else "0". */
    private JsonObject homeShow(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        JsonObject cp = obj(data, "cparam");
        int level = u.total >= longOf(cp, "goldStep", Long.MAX_VALUE) ? 2 : u.total >= longOf(cp, "silverStep", Long.MAX_VALUE) ? 1 : 0;
        JsonObject d = new JsonObject();
        d.addProperty("levelUpdate", level != u.level ? String.valueOf(level) : "0");
        u.level = level;
        return ok(d);
    }

    /** CpMatchRewardData: data = the match coins earned since the last call (paid now), "0" when none. */
    private JsonObject matchReward(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        long pending = u.pendingMatchReward;
        u.pendingMatchReward = 0;
        credit(u, pending, "Match reward", "match");
        return ok(GSON.toJsonTree(String.valueOf(pending)));
    }

    /** BaseSignData: the first call of a day signs (status 1, cd = day 1..7 of a run of days), later ones status 0. */
    private JsonObject signIn(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        JsonArray rewards = arr(data, "signRewards");
        int days = Math.max(1, rewards.size());
        LocalDate today = LocalDate.now(clock);
        int status = 0;
        if (!today.equals(u.lastSignDay)) {
            boolean run = u.lastSignDay != null && u.lastSignDay.plusDays(1).equals(today) && u.signDays < days;
            u.signDays = run ? u.signDays + 1 : 1;
            u.lastSignDay = today;
            credit(u, rewardOf(rewards, u.signDays - 1), "Check-in day " + u.signDays, "sign");
            status = 1;
        }
        JsonObject d = new JsonObject();
        d.addProperty("cd", u.signDays);
        d.addProperty("reward", String.valueOf(rewardOf(rewards, u.signDays - 1)));
        d.addProperty("ndr", String.valueOf(rewardOf(rewards, u.signDays % days)));
        d.addProperty("status", status);
        d.addProperty("units", "coins");
        return ok(d);
    }

    private static long rewardOf(JsonArray rewards, int i) {
        return i >= 0 && i < rewards.size() ? rewards.get(i).getAsLong() : 0;
    }

    /** AcKolLink: a user who came through an inviter (puid at login) gets kolReward once: nr 1, rd coins; else nr 0. */
    private JsonObject kol(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        JsonObject d = new JsonObject();
        if (u.puid != null && !u.kolPaid) {
            u.kolPaid = true;
            long rd = longOf(data, "kolReward", 0);
            credit(u, rd, "Invitation reward", "kol");
            d.addProperty("nr", 1);
            d.addProperty("rd", rd);
        } else {
            d.addProperty("nr", 0);
            d.addProperty("rd", 0);
        }
        return ok(d);
    }

    /** AcMatchSwitchData: MatchSwitch with state 1 while the match window is open; taskState 1 once the user joined. */
    private JsonObject match(Req r) {
        if (!data.has("match")) return ok(JsonNull.INSTANCE);
        JsonObject m = obj(data, "match");
        long now = clock.millis();
        long start = startedAt + longOf(m, "startOffsetHours", 0) * HOUR;
        long end = start + longOf(m, "durationHours", 0) * HOUR;
        boolean open = m.has("open") && m.get("open").getAsBoolean() && now >= start && now < end;
        int joined = 0;
        for (User u : byUid.values()) if (u.joinedMatch) joined++;
        JsonObject d = new JsonObject();
        d.addProperty("id", longOf(m, "id", 0));
        d.addProperty("endTime", end);
        d.addProperty("event", str(m, "event"));
        d.addProperty("icon", str(m, "icon"));
        d.addProperty("name", str(m, "name"));
        d.addProperty("num", joined);
        d.addProperty("region", r.region);
        d.addProperty("rewardCoin", longOf(m, "rewardCoin", 0));
        d.addProperty("shortDescn", str(m, "shortDescn"));
        d.addProperty("startTime", start);
        d.addProperty("state", open ? 1 : 0);
        d.addProperty("systemTime", now);
        d.addProperty("taskState", r.user != null && r.user.joinedMatch ? 1 : 0);
        d.addProperty("offerId", longOf(m, "offerId", 0));
        return ok(d);
    }

    /** BaseOfferList for one home list (type "0"/"1"/"2"; none = all); ng "1" (no Play Store) hides needsPlay offers. */
    private JsonObject offerList(Req r) {
        String type = str(r.body, "type");
        boolean noPlay = "1".equals(str(r.body, "ng"));
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(data, "offers")) {
            JsonObject entry = e.getAsJsonObject();
            boolean inList = type.isEmpty();
            for (JsonElement t : arr(entry, "lists")) inList |= t.getAsString().equals(type);
            if (!inList) continue;
            if (noPlay && entry.has("needsPlay") && entry.get("needsPlay").getAsBoolean()) continue;
            list.add(offerFor(entry, r.user));
        }
        return ok(list);
    }

    /** BaseOfferList of the user's tasks, newest first, each offer with its tid and start time. */
    private JsonObject runningList(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        List<Task> tasks = new ArrayList<>(u.tasks.values());
        JsonArray list = new JsonArray();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject entry = entryOf(tasks.get(i).oid);
            if (entry != null) list.add(offerFor(entry, u));
        }
        return ok(list);
    }

    /** AcCreateTaskData: data = the task id for oid and this user (the same id again for a running task). */
    private JsonObject createTask(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        String oid = str(r.body, "oid");
        JsonObject entry = entryOf(oid);
        if (entry == null) return error(404, "no offer " + oid, JsonNull.INSTANCE);
        if ("1".equals(str(offerFor(entry, u), "isClosed"))) return error(403, "offer " + oid + " is locked", JsonNull.INSTANCE);
        Task t = u.tasks.get(oid);
        if (t == null) {
            t = new Task();
            t.tid = String.valueOf(nextTid++);
            t.oid = oid;
            t.startMs = clock.millis();
            u.tasks.put(oid, t);
            JsonObject m = data.has("match") ? obj(data, "match") : null;
            if (m != null && oid.equals(str(m, "offerId")) && !u.joinedMatch
                    && "1".equals(str(match(r).getAsJsonObject("data"), "state"))) {
                u.joinedMatch = true;
                u.pendingMatchReward += longOf(m, "rewardCoin", 0);
            }
        }
        return ok(GSON.toJsonTree(t.tid));
    }

    private JsonObject entryOf(String oid) {
        for (JsonElement e : arr(data, "offers")) {
            JsonObject entry = e.getAsJsonObject();
            if (oid.equals(str(obj(entry, "offer"), "oid"))) return entry;
        }
        return null;
    }

    /** The AcOfferData of a data-file entry as this user sees it now. */
    private JsonObject offerFor(JsonObject entry, User u) {
        JsonObject o = obj(entry, "offer").deepCopy();
        long now = clock.millis();
        o.addProperty("sysTime", now);
        long unlockAfter = longOf(entry, "unlockAfterTasks", 0);
        if (unlockAfter > 0) o.addProperty("isClosed", u != null && u.tasks.size() >= unlockAfter ? "0" : "1");
        long doubleHours = longOf(entry, "doubleHours", 0);
        if (doubleHours > 0) {
            o.addProperty("muilteStartTime", now - HOUR);
            o.addProperty("muilteEndTime", now + doubleHours * HOUR);
        }
        Task t = u == null ? null : u.tasks.get(str(o, "oid"));
        if (t != null) {
            o.addProperty("tid", t.tid);
            o.addProperty("stime", t.startMs);
            o.addProperty("expire", t.startMs + 7 * 24 * HOUR);
            o.addProperty("status", "1");
        }
        return o;
    }

    /** BaseRewardRecordData: the user's last `limit` coin records (string or number; default 20), newest first. */
    private JsonObject records(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        long limit = longOf(r.body, "limit", 20);
        JsonArray list = new JsonArray();
        for (int i = u.records.size() - 1; i >= 0 && list.size() < limit; i--) list.add(u.records.get(i).deepCopy());
        return ok(list);
    }

    /** UserMarquee: data = names (masked) of other users who earned coins, then the data file's marquee names. */
    private JsonObject marquee(Req r) {
        JsonArray list = new JsonArray();
        for (User u : byUid.values()) {
            if (u != r.user && !u.records.isEmpty() && u.name != null) {
                list.add(u.name.substring(0, Math.min(3, u.name.length())) + "***");
            }
        }
        for (JsonElement e : arr(data, "marquee")) list.add(e.getAsString());
        return ok(list);
    }

    /** AcAttestationErrorData: data = the KYC error texts; empty once the user is verified (isKyc 1). */
    private JsonObject kycErrors(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        return ok(u.isKyc == 1 ? new JsonArray() : arr(data, "kycErrors").deepCopy());
    }

    /** IpCheckData: data 200 when the caller's region is allowed (for the wall `type` if the file names one), else 403. */
    private JsonObject ipCheck(Req r) {
        Set<String> allowed = wallRegions.getOrDefault(str(r.body, "type"), allowedRegions);
        return ok(GSON.toJsonTree(allowed.contains(r.region) ? 200 : 403));
    }

    /** ev/v1 (the app reads nothing): counts `event` per user (or per caller without user); data {event,count}. */
    private JsonObject event(Req r) {
        String name = str(r.body, "event");
        if (name.isEmpty()) return error(400, "event is missing", JsonNull.INSTANCE);
        Map<String, Integer> events = r.user != null ? r.user.events : anonEvents;
        int count = events.merge(name, 1, Integer::sum);
        JsonObject d = new JsonObject();
        d.addProperty("event", name);
        d.addProperty("count", count);
        return ok(d);
    }

    /** umsf/v1 (the app reads nothing): stores ms and msC2S (media source). */
    private JsonObject mediaSource(Req r) {
        String ms = str(r.body, "ms"), c2s = str(r.body, "msC2S");
        if (ms.isEmpty() && c2s.isEmpty()) return error(400, "ms is missing", JsonNull.INSTANCE);
        if (r.user != null) {
            r.user.ms = ms;
            r.user.msC2S = c2s;
        } else {
            anonValues.put("ms", ms);
            anonValues.put("msC2S", c2s);
        }
        return ok(GSON.toJsonTree("ok"));
    }

    /** ReturnData: stores the new advertising id (newId, oldId). */
    private JsonObject changeGaid(Req r) {
        String newId = str(r.body, "newId");
        if (newId.isEmpty()) return error(400, "newId is missing", JsonNull.INSTANCE);
        if (r.user != null) r.user.gaid = newId;
        else anonValues.put("gaid", newId);
        JsonObject d = new JsonObject();
        d.addProperty("newId", newId);
        d.addProperty("oldId", str(r.body, "oldId"));
        return ok(d);
    }

    /** String reply (the app keeps the raw text): binds the FCM token. */
    private JsonObject fcmToken(Req r) {
        String token = str(r.body, "token");
        if (token.isEmpty()) return error(400, "token is missing", JsonNull.INSTANCE);
        if (r.user != null) r.user.fcmToken = token;
        else anonValues.put("fcmToken", token);
        return ok(GSON.toJsonTree("bound"));
    }

    /**
     * ReturnData: stores the Play Integrity token the app sends (the stand-in checks nothing with it), or takes the
     * failure message it sends instead; success either way.
     */
    private JsonObject integrity(Req r) {
        User u = r.user;
        if (u == null) return notLoggedIn();
        String token = str(r.body, "token"), message = str(r.body, "message");
        if (token.isEmpty() && message.isEmpty()) return error(400, "token or message is required", JsonNull.INSTANCE);
        if (!token.isEmpty()) u.integrityToken = token;
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- helpers

    /** The user named by the body's uid (or userId / user_id), else by an x-uid or uid header. */
    private User userOf(JsonObject body, HttpExchange ex) {
        for (String k : new String[] {"uid", "userId", "user_id"}) {
            User u = byUid.get(str(body, k));
            if (u != null) return u;
        }
        for (String k : new String[] {"x-uid", "uid"}) {
            String v = ex.getRequestHeaders().getFirst(k);
            if (v != null && byUid.containsKey(v)) return byUid.get(v);
        }
        return null;
    }

    private String regionOf(InetAddress a) {
        String named = addressRegions.get(a.getHostAddress());
        if (named != null) return named;
        if (a.isLoopbackAddress()) return "local";
        if (a.isSiteLocalAddress() || a.isLinkLocalAddress()) return "lan";
        return "other";
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long longOf(JsonObject o, String key, long fallback) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
