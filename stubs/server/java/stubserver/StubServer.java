/*
 * Stand-in for the app's REST server, which cannot be had: the API hosts of net/ApiSelector (every
 * path of net/api/*.java), the notice JSON host, the OSS bucket (PUT of an object, GET of stored
 * files) and the download URL. A small working replacement on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver and Gson. State lives in memory, seeded from one data file (seed.json);
 * every answer is computed from that state. SMS codes are "sent" by writing them to the log.
 * Usage: new StubServer(new File("stubs/server/seed.json")).start(0) returns the port; point the
 * app at it with ApiSelector.setHOST("http://127.0.0.1:" + port + "/").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class StubServer {

    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private final File dataFile;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random();
    private HttpServer http;
    private Db db;
    private long started;
    private int serial = 1000;
    /** Whether the log is also printed (the start and main do; the tests read it through log()). */
    public boolean echo;

    public StubServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Loads the seed, listens on the loopback port (0: a free one) and returns that port. */
    public int start(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath())) {
            db = gson.fromJson(reader, Db.class);
        }
        started = System.currentTimeMillis();
        seedTimes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        log("stand-in server listening on http://127.0.0.1:" + port + "/");
        return port;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last SMS code the log shows for the phone, or null. */
    public String lastSmsCode(String phone) {
        String found = null;
        for (String line : log()) {
            if (line.startsWith("SMS code for " + phone + ": ")) found = line.substring(line.lastIndexOf(' ') + 1);
        }
        return found;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        server.echo = true;
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
    }

    private void log(String line) {
        log.add(line);
        if (echo) System.out.println(line);
    }

    // ---------------------------------------------------------------- state (names as the JSON carries them)

    static class Db {
        Settings settings = new Settings();
        List<User> users = new ArrayList<>();
        List<Coin> coins = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Round> rounds = new ArrayList<>();
        List<Story> stories = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Map<String, Object>> notices = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        Activity activity;
        Map<String, String> files = new HashMap<>();
        List<Draft> drafts = new ArrayList<>();
        List<Draft> audits = new ArrayList<>();
        List<Mark> favorites = new ArrayList<>();
        List<Mark> history = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
        List<Ledger> ledger = new ArrayList<>();
        List<Redeem> redeems = new ArrayList<>();
        transient Map<String, Play> plays = new HashMap<>();
        transient Map<String, int[]> progress = new HashMap<>();
        transient Map<Integer, List<Map<String, Object>>> stones = new HashMap<>();
        transient Map<Integer, Long> mined = new HashMap<>();
        transient Map<String, Integer> tokens = new HashMap<>();
        transient Set<String> kicked = new HashSet<>();
        transient Map<String, String> sms = new HashMap<>();
        transient Map<String, byte[]> blobs = new HashMap<>();
        transient Set<String> ossKeys = new HashSet<>();
        transient Map<String, TreeMap<Long, double[]>> bars = new HashMap<>();
    }

    static class Settings {
        boolean realNameRequired;
        int newUserGoldCoin, newUserMiners = 1, stoneSeconds = 600, auditSeconds = 30;
        double changeToPdc = 1;
        List<Double> stoneAmounts = new ArrayList<>();
    }

    static class User {
        int userId, accountId, goldCoin, haveExchangeCode, isRealAuth, minerCount, version = 1;
        String mobile, nickname, userIcon = "", inviteCode, realName, idNumber, noviceGuideRecord = "0";
        String pdc = "0", usdc = "0";
        double looseChange;
        Map<String, String> coins = new LinkedHashMap<>();
        transient String token;
        transient long awardedDraw;
    }

    static class Coin {
        String id, name;
        List<double[]> kline = new ArrayList<>();
    }

    static class Order {
        String orderId, coinId, coinName, price, amount, dealAmount = "0", dealTotal = "0";
        int userId, side, status, minutes;
        long createTime;
    }

    static class Trade {
        String coinId;
        double price, amount;
        int buyer, seller, minutes;
        long time;
    }

    static class Round {
        int id, type, packets, cost, perSeconds, questionsId;
        double bonus;
        int startMinutes, endMinutes;
        long startTime, endTime;
        String treeBonus, essayTitle, essayBody;
        List<Question> questions = new ArrayList<>();
        List<Map<String, Integer>> treeBonuses = new ArrayList<>();
        int opened;
    }

    static class Question {
        String key, name;
        int answer;
        List<Option> options = new ArrayList<>();
    }

    static class Option {
        int id;
        String name;
    }

    static class Play {
        String state = "none";
        int index;
    }

    static class Story {
        String uuid, name, introduction, cover, tag, contentUrl, editId;
        int authorId, views;
        long createTime, updateTime, submitTime;
    }

    static class Comment {
        String uuid, storyId, content;
        int userId, score;
        long createTime;
    }

    static class Reply {
        String uuid, evaluationId, content;
        int userId, targetId;
        long createTime;
    }

    static class Draft {
        String uuid, editId, name, introduction, tag, cover;
        int userId;
        long updateTime, submitTime;
    }

    static class Mark {
        int userId;
        String storyId;
        long createTime;
    }

    static class Task {
        int id, target, times = 1;
        String name, type, event;
        List<Map<String, Integer>> bonus = new ArrayList<>();
    }

    static class Message {
        String mid, modelId, msgTitle, content, haveReaded = "0", haveDetails = "0", detailsType = "0",
                detailsTitle, detailsContent, haveAward = "0", haveAwarded = "0", bonus = "[]";
        int userId;
        long createTime;
    }

    static class Banner {
        int type;
        String storyId, linkUrl, linkImages;
    }

    static class Activity {
        int id, startMinutes, endMinutes, lottoMinutes, drawMinutes;
        String rule, pond;
        long startTime, endTime, lottoTime;
    }

    static class Ledger {
        int userId;
        String count, description;
        long createTime;
    }

    static class Redeem {
        int userId;
        String redeemCode, costMoney, costLooseChange, pdc;
        long createTime;
    }

    /** Turns the seed's relative minutes into times, names the orders' coins and makes the K-line points hourly bars. */
    private void seedTimes() {
        for (Round r : db.rounds) {
            r.startTime = started + r.startMinutes * MINUTE;
            r.endTime = started + r.endMinutes * MINUTE;
        }
        db.activity.startTime = started + db.activity.startMinutes * MINUTE;
        db.activity.endTime = started + db.activity.endMinutes * MINUTE;
        db.activity.lottoTime = started + db.activity.lottoMinutes * MINUTE;
        for (Trade t : db.trades) t.time = started + t.minutes * MINUTE;
        for (Order o : db.orders) {
            o.createTime = started + o.minutes * MINUTE;
            o.coinName = coin(o.coinId).name;
        }
        long hour = started / HOUR * HOUR;
        for (Coin c : db.coins) {
            TreeMap<Long, double[]> bars = new TreeMap<>();
            for (int i = 0; i < c.kline.size(); i++) bars.put(hour - (c.kline.size() - 1 - i) * HOUR, c.kline.get(i));
            db.bars.put(c.id, bars);
        }
        for (Map.Entry<String, String> f : db.files.entrySet()) db.blobs.put(f.getKey(), f.getValue().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Req {
        String method, path, host;
        HttpExchange ex;
        Map<String, String> p = new HashMap<>();
        byte[] body, file;

        String s(String k) {
            return p.get(k);
        }

        int i(String k, int def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        double d(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new Fail(1001, "参数错误");
            return Double.parseDouble(v);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.body = readAll(ex.getRequestBody());
        parse(r, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parse(r, new String(r.body, StandardCharsets.UTF_8));
        if (type.startsWith("multipart/form-data")) multipart(r, type.substring(type.indexOf("boundary=") + 9));
        int code = 200;
        Object raw;
        try {
            raw = route(r);
        } catch (Fail f) {
            if (f.status >= 400 && f.status < 600) code = f.status;
            raw = m("status", f.status, "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            raw = m("status", 1001, "message", "参数错误");
        }
        boolean bytes = raw instanceof byte[];
        byte[] out = bytes ? (byte[]) raw : gson.toJson(raw).getBytes(StandardCharsets.UTF_8);
        log(r.method + " " + r.path + " -> " + (out.length < 200 ? new String(out, StandardCharsets.UTF_8) : code + ", " + out.length + " bytes"));
        ex.getResponseHeaders().set("Content-Type", bytes ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parse(Req r, String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Keeps the text fields and the bytes of the (one) file part of a multipart body. */
    private static void multipart(Req r, String boundary) {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) r.file = value.getBytes(StandardCharsets.ISO_8859_1);
            else if (name.find()) r.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("status", 0, "message", "成功", "data", data);
    }

    static void need(boolean condition, int status, String message) {
        if (!condition) throw new Fail(status, message);
    }

    private Object route(Req r) {
        processAudits();
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        switch (r.method + " " + path) {
            // account
            case "POST api/account/register/sendSmsCode":
            case "POST api/account/register/sendSmsCodeNew":
                return sendSms(r, true);
            case "POST api/account/login/sendSmsCode":
            case "POST api/account/login/sendSmsCodeNew":
                return sendSms(r, false);
            case "POST api/account/verify_login":
                return ok(m());
            case "POST api/account/register/byMobile":
                return register(r);
            case "POST api/account/login/bySmsCode":
                return login(r);
            case "POST api/account/login/out":
                db.tokens.remove(token(r));
                return ok(null);
            case "POST api/user/loginTask":
                event(me(r), "1");
                return ok("ok");
            case "GET api/user/coins":
                return ok(coins(me(r)));
            case "POST api/user/userProfile":
                return ok(me(r));
            case "POST api/user/verify/realName":
                return realName(r);
            case "POST api/user/pdcExchangeUSDC":
                return pdcExchange(r);
            case "GET api/resource/uploadToken":
                return uploadToken(r);
            case "POST api/user/icon":
                return icon(r);
            case "POST api/user/getUserMessageList":
                return messages(r);
            case "POST api/user/clearMessage":
                User cleared = me(r);
                db.messages.removeIf(x -> x.userId == cleared.userId);
                return ok("清理成功");
            case "POST api/user/receiveMessageAward":
                return messageAward(r);
            case "POST api/user/seeUserDetailsMessage":
                Message detail = message(r);
                detail.haveReaded = "1";
                return ok(detail.detailsContent);
            case "GET api/user/getUserMessageStatus":
                User polled = me(r);
                return ok(db.messages.stream().anyMatch(x -> x.userId == polled.userId && "0".equals(x.haveReaded)) ? "1" : "0");
            case "POST api/user/noviceGuide":
                User guided = me(r);
                if (!guided.noviceGuideRecord.contains(r.s("guideType"))) guided.noviceGuideRecord += r.s("guideType");
                return ok(null);
            // change
            case "POST api/user/exchangePDC":
                return changeToPdc(r);
            case "POST api/user/redeemDetail":
                User redeemer = me(r);
                return ok(m("exchangeDetail", page(filter(db.redeems, x -> x.userId == redeemer.userId, true), r)));
            case "POST api/user/generate/redeemCode":
                return redeemCode(r);
            case "GET api/user/propertyChangeDetail":
                User owner = me(r);
                return ok(page(filter(db.ledger, x -> x.userId == owner.userId, true), r));
            // tasks and mining
            case "POST api/task/daily/list":
                return ok(tasks(me(r)));
            case "POST api/task/daily/bonus":
                return taskBonus(r);
            case "POST api/game/miner/getUserMineStock":
                return ok(m("stones", stones(me(r))));
            case "POST api/game/miner/gainMineStone":
                return gainStones(r);
            // red packets
            case "POST api/answer/answerTimeDifference":
                return ok(timeToNextRound());
            case "POST api/answer/redPacketPlaza":
                return plaza(r);
            case "POST api/answer/openRedPacket":
            case "POST api/answer/openRedPacketTree":
                return openRedPacket(r);
            case "POST api/answer/robRedPacket":
            case "POST api/answer/robRedPacketTree":
                return joinRound(r);
            case "POST api/answer/findAnswer":
                Round found = round(r);
                return ok(m("essayTitle", found.essayTitle, "essayBody", found.essayBody));
            case "POST api/answer/answerQuestion":
            case "POST api/answer/answerQuestionTree":
                return answer(r);
            // exchange
            case "GET api/exchange/marketMain":
                return ok(m("coinInfos", market()));
            case "POST api/exchange/myProperty":
                return property(r);
            case "POST api/exchange/kline":
                return ok(m("symbols", kline(r.s("coinId"), r.i("limit", 300), r.s("period"))));
            case "POST api/exchange/deploy":
                return deploy(r);
            case "POST api/exchange/activity/getExchangeActivity":
                Activity act = db.activity; // the contest, while it runs
                long at = System.currentTimeMillis();
                return ok(at < act.startTime || at > act.endTime ? null : m("activityRule", act.rule, "startTime", "" + act.startTime,
                        "endTime", "" + act.endTime, "nextStartLottoTime", "" + nextDraw(at)));
            case "POST api/exchange/activity/getExchangeActivityStatus":
                return ok(m("activityId", db.activity.id, "startLottoId", db.activity.id, "status", awardStatus(me(r))));
            case "POST api/exchange/activity/receiveAward":
                return receiveAward(r);
            case "POST api/exchange/activity/getPersonDealInfo":
                return ok(dealInfo(me(r)));
            case "POST api/exchange/activity/getPondTotal":
                return ok(db.activity.pond);
            case "POST api/exchange/myOrders":
            case "POST api/exchange/myHistoryOrders":
                return orders(r, path.endsWith("myOrders"));
            case "POST api/exchange/topDeployingOrders":
                return ok(m("buyers", book(r.s("coinId"), 0), "sellers", book(r.s("coinId"), 1)));
            case "POST api/exchange/cancel":
                return cancel(r);
            default:
                return routeWorks(r, path);
        }
    }

    private Object routeWorks(Req r, String path) {
        switch (r.method + " " + path) {
            case "GET api/story/storyHome":
                return ok(page(stories(s -> true, null), r));
            case "GET api/story/storyRanks":
                return ok(page(stories(s -> true, "1".equals(r.s("type")) ? "score" : "views"), r));
            case "GET api/story/bannerInfos":
                return ok(banners());
            case "GET api/story/bannerShowState":
                return ok(db.banners.isEmpty() ? 0 : 1);
            case "GET api/story/myLiteraryProfile":
                User author = me(r);
                return ok(m("storyCount", stories(s -> s.authorId == author.userId, null).size(),
                        "favoritesCount", filter(db.favorites, f -> story(f.storyId).authorId == author.userId, false).size()));
            case "GET api/story/storyTags":
                List<Object> tags = new ArrayList<>();
                for (String tag : db.tags) tags.add(m("name", tag));
                return ok(tags);
            case "POST api/story/publishLiterary":
                publish(audit(r, "literaryId"));
                return ok("发布成功");
            case "GET api/story/stories":
            case "POST api/story/myLiteraryInfos":
                User mine = me(r);
                if (path.endsWith("myLiteraryInfos") && r.i("publishType", 1) != 1) return ok(page(audits(mine), r));
                return ok(page(stories(s -> s.authorId == mine.userId, null), r));
            case "GET api/story/storyAudits":
                return ok(page(audits(me(r)), r));
            case "POST api/story/favorites":
                return collect(r, true);
            case "GET api/story/favoritesCheck":
                User checker = me(r);
                return ok(m("isFavorite", db.favorites.stream().anyMatch(f -> f.userId == checker.userId && f.storyId.equals(r.s("storyId"))) ? 1 : 0));
            case "DELETE api/story/favorites":
                return collect(r, false);
            case "GET api/story/favorites":
                return marked(r, db.favorites);
            case "GET api/story/authorOtherStories":
                return ok(page(stories(s -> String.valueOf(s.authorId).equals(r.s("authorId")) && !s.uuid.equals(r.s("storyId")), null), r));
            case "POST api/story/storyEdit":
                return saveDraft(r);
            case "GET api/story/storyEdits":
                User editor = me(r);
                return ok(page(filter(db.drafts, d -> d.userId == editor.userId, true), r));
            case "DELETE api/story/storyEdit":
                db.drafts.remove(draft(r, r.s("editId")));
                return ok("删除成功");
            case "POST api/story/applyExamine":
                return applyExamine(r);
            case "POST api/story/cancelExamine":
                db.audits.remove(audit(r, "examineId"));
                return ok("撤销成功");
            case "GET api/story/storyContent":
                return content(r);
            case "GET api/story/storyDetail":
                return ok(detail(story(r.s("storyId"))));
            case "GET api/story/storyEvaluations":
                return comments(r);
            case "POST api/story/storyEvaluation":
                return comment(r);
            case "GET api/story/storyEvaluation":
                User reader = me(r);
                for (Comment c : db.comments) if (c.userId == reader.userId && c.storyId.equals(r.s("storyId"))) return ok(comment(c));
                return ok(null);
            case "PUT api/story/storyEvaluation":
                return updateComment(r);
            case "DELETE api/story/storyEvaluation":
                Comment deleted = ownComment(r);
                db.comments.remove(deleted);
                db.replies.removeIf(x -> x.evaluationId.equals(deleted.uuid));
                return ok("删除成功");
            case "POST api/story/deleteHistoryId":
                User viewer = me(r);
                db.history.removeIf(h -> h.userId == viewer.userId && h.storyId.equals(r.s("literaryId")));
                return ok("删除成功");
            case "POST api/story/clearHistory":
                User clearer = me(r);
                db.history.removeIf(h -> h.userId == clearer.userId);
                return ok("清空成功");
            case "POST api/story/recordHistory":
                record(me(r), story(r.s("storyId")));
                return ok("记录成功");
            case "POST api/story/readHistory":
                return marked(r, db.history);
            case "POST api/story/searchStoryTip":
                return searchTips(r);
            case "POST api/story/searchStory":
                return ok(page(search(r), r));
            case "GET api/story/storyEvaluationReplies":
                return replies(r);
            case "POST api/story/storyEvaluationReply":
                return reply(r);
            default:
                return files(r);
        }
    }

    /** The notice JSON, OSS object uploads and any stored file (icons, covers, the download). */
    private Object files(Req r) {
        if ("GET".equals(r.method) && r.path.endsWith("/server/announcement/notice.json")) return db.notices;
        if ("POST".equals(r.method) && r.file != null) {
            String path = "/files/upload/" + uuid();
            db.blobs.put(path, r.file);
            return ok("http://" + r.host + path);
        }
        if ("PUT".equals(r.method)) {
            String auth = String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization"));
            // Only the access key id after "OSS " in the Authorization header is checked, and it
            // must be one that uploadToken handed out; the signature after the colon is never
            // verified. Real OSS rejects a request whose signature does not match the key's secret
            // and the request. Real OSS also reports AccessDenied as an XML error body, whereas
            // the stub answers with JSON.
            need(db.ossKeys.stream().anyMatch(key -> auth.startsWith("OSS " + key + ":")), 403, "AccessDenied");
            db.blobs.put(r.path, r.body);
            // The ETag here is the hex of Arrays.hashCode over the body. Real OSS gives the MD5 of
            // the object's bytes as the ETag for a simple PUT, so a client that compares the ETag
            // with its own MD5 will not get a match.
            r.ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.body)).toUpperCase() + "\"");
            r.ex.getResponseHeaders().add("x-oss-request-id", uuid());
            return new byte[0];
        }
        byte[] blob = "GET".equals(r.method) ? db.blobs.get(r.path) : null;
        need(blob != null, 404, "not found");
        return blob;
    }

    // ---------------------------------------------------------------- account

    private String token(Req r) {
        String token = r.ex.getRequestHeaders().getFirst("token");
        String cookie = r.ex.getRequestHeaders().getFirst("Cookie");
        if ((token == null || token.isEmpty()) && cookie != null) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("token=([^;]+)").matcher(cookie);
            if (matcher.find()) token = matcher.group(1);
        }
        return token;
    }

    /** The caller, from the token header (or the cookie a 1014 answer sets); 1040 when replaced by a newer login. */
    private User me(Req r) {
        String token = token(r);
        need(!db.kicked.contains(token), 1040, "您的账号已在其他设备登录，请重新登录");
        Integer id = db.tokens.get(token);
        need(id != null, 2002, "登录状态过期，请重新登录");
        return user(id);
    }

    private User user(int id) {
        for (User u : db.users) if (u.userId == id) return u;
        return null;
    }

    private User byMobile(String mobile) {
        for (User u : db.users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private String nick(int userId) {
        User u = user(userId);
        return u == null ? "" : u.nickname;
    }

    private Object sendSms(Req r, boolean register) {
        String mobile = r.s("mobile");
        need(mobile != null && mobile.matches("1\\d{10}"), 1001, "请输入正确的手机号");
        need(!register || byMobile(mobile) == null, 1002, "该手机号已注册，请直接登录");
        need(register || byMobile(mobile) != null, 1005, "该手机号未注册，请先注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        db.sms.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return ok(null);
    }

    private void checkSms(Req r) {
        need(r.s("smsCode") != null && r.s("smsCode").equals(db.sms.get(r.s("mobile"))), 1003, "验证码错误");
        db.sms.remove(r.s("mobile"));
    }

    private Object register(Req r) {
        need(notEmpty(r.s("nickname")), 1001, "请输入昵称");
        need(byMobile(String.valueOf(r.s("mobile"))) == null, 1002, "该手机号已注册，请直接登录");
        checkSms(r);
        User inviter = null;
        for (User u : db.users) if (u.inviteCode.equalsIgnoreCase(String.valueOf(r.s("inviteCode")))) inviter = u;
        User u = new User();
        for (User other : db.users) u.userId = Math.max(u.userId, other.userId + 1);
        u.accountId = u.userId;
        u.mobile = r.s("mobile");
        u.nickname = r.s("nickname").trim();
        u.inviteCode = Integer.toString(u.userId * 7919, 36).toUpperCase();
        u.goldCoin = db.settings.newUserGoldCoin;
        u.minerCount = db.settings.newUserMiners;
        for (Coin c : db.coins) u.coins.put(c.id, "0");
        db.users.add(u);
        if (inviter != null) event(inviter, "3");
        return signIn(r, u);
    }

    private Object login(Req r) {
        User u = byMobile(String.valueOf(r.s("mobile")));
        need(u != null, 1005, "该手机号未注册，请先注册");
        checkSms(r);
        return signIn(r, u);
    }

    /** A new token replaces the user's previous one (whose holder then gets 1040). */
    private Object signIn(Req r, User u) {
        if (u.token != null) {
            db.tokens.remove(u.token);
            db.kicked.add(u.token);
        }
        u.token = uuid();
        db.tokens.put(u.token, u.userId);
        if (db.settings.realNameRequired && u.isRealAuth == 0) {
            r.ex.getResponseHeaders().add("Set-Cookie", "token=" + u.token + "; Path=/");
            throw new Fail(1014, "请先完成实名认证");
        }
        return ok(m("token", u.token));
    }

    private Object realName(Req r) {
        User u = me(r);
        need(u.isRealAuth == 0, 1001, "您已完成实名认证");
        need(notEmpty(r.s("realName")), 1001, "请输入姓名");
        need(r.s("identityNum") != null && r.s("identityNum").matches("\\d{17}[\\dXx]"), 1015, "身份证号码格式不正确");
        u.isRealAuth = 1;
        u.realName = r.s("realName").trim();
        u.idNumber = r.s("identityNum").toUpperCase();
        return ok("认证成功");
    }

    private List<Object> coins(User u) {
        List<Object> list = new ArrayList<>();
        for (Coin c : db.coins) list.add(m("id", c.id, "amount", u.coins.getOrDefault(c.id, "0")));
        return list;
    }

    private Object pdcExchange(Req r) {
        User u = me(r);
        double n = r.d("exchangeNum");
        need(n > 0, 1001, "兑换数量必须大于0");
        if ("2".equals(r.s("type"))) {
            need(dbl(u.usdc) >= n * 100, 1001, "金币不足");
            u.usdc = num(dbl(u.usdc) - n * 100);
            pdc(u, n, "金币兑换PDC");
        } else {
            need(dbl(u.pdc) >= n / 100, 1001, "PDC不足");
            pdc(u, -n / 100, "PDC兑换金币");
            u.usdc = num(dbl(u.usdc) + n);
        }
        u.version++;
        return ok(m("usdc", u.usdc, "pdc", u.pdc));
    }

    private Object uploadToken(Req r) {
        me(r);
        String key = "STS." + uuid();
        db.ossKeys.add(key);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("GMT"));
        return ok(m("accessKeyId", key, "accessKeySecret", uuid(), "securityToken", uuid(),
                "expiration", iso.format(new Date(System.currentTimeMillis() + HOUR))));
    }

    private Object icon(Req r) {
        User u = me(r);
        need(r.file != null && r.file.length > 0, 1001, "上传失败");
        String path = "/files/icon/" + u.userId + "_" + System.currentTimeMillis() + ".jpg";
        db.blobs.put(path, r.file);
        u.userIcon = "http://" + r.host + path;
        return ok(u.userIcon);
    }

    private Object messages(Req r) {
        User u = me(r);
        Map<String, Object> page = page(filter(db.messages, x -> x.userId == u.userId, true), r);
        page.put("responseTime", System.currentTimeMillis());
        Object snapshot = gson.toJsonTree(page);
        for (Message x : db.messages) if (x.userId == u.userId) x.haveReaded = "1";
        return ok(snapshot);
    }

    private Message message(Req r) {
        User u = me(r);
        return find(db.messages, x -> x.userId == u.userId && x.modelId.equals(r.s("modelId")), "消息不存在");
    }

    private Object messageAward(Req r) {
        Message x = message(r);
        need("1".equals(x.haveAward) && !"1".equals(x.haveAwarded), 1001, "奖励已领取");
        List<Map<String, Integer>> bonus = gson.fromJson(x.bonus, new com.google.gson.reflect.TypeToken<List<Map<String, Integer>>>() { }.getType());
        grant(me(r), bonus, 1, x.msgTitle);
        x.haveAwarded = "1";
        return ok("领取成功");
    }

    // ---------------------------------------------------------------- change, PDC ledger

    private void pdc(User u, double delta, String description) {
        u.pdc = num(dbl(u.pdc) + delta);
        Ledger l = new Ledger();
        l.userId = u.userId;
        l.count = num(delta);
        l.description = description;
        l.createTime = System.currentTimeMillis();
        db.ledger.add(l);
    }

    private Object changeToPdc(Req r) {
        User u = me(r);
        double n = r.d("exchangeNum");
        need(n >= 1, 1001, "输入金额不能小于1元");
        need(u.looseChange >= n, 1017, "零钱不足");
        u.looseChange = round2(u.looseChange - n);
        pdc(u, n * db.settings.changeToPdc, "零钱兑换");
        Redeem x = redeem(u, null);
        x.costLooseChange = num(n);
        x.pdc = num(n * db.settings.changeToPdc);
        return ok(u);
    }

    private Object redeemCode(Req r) {
        User u = me(r);
        double n = r.d("exchangeNum");
        need(n >= 1 && u.looseChange >= n, 1017, "零钱不足");
        u.looseChange = round2(u.looseChange - n);
        u.haveExchangeCode = 1;
        Redeem x = redeem(u, Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8).toUpperCase());
        x.costMoney = num(n);
        return ok(m("redeemCode", x.redeemCode, "costMoney", x.costMoney));
    }

    private Redeem redeem(User u, String code) {
        Redeem x = new Redeem();
        x.userId = u.userId;
        x.redeemCode = code;
        x.createTime = System.currentTimeMillis();
        db.redeems.add(x);
        return x;
    }

    // ---------------------------------------------------------------- tasks and mining

    /** Today's progress of the task: {schedule, receives}. */
    private int[] progress(User u, Task t) {
        String key = u.userId + ":" + t.id + ":" + System.currentTimeMillis() / DAY;
        int[] p = db.progress.get(key);
        if (p == null) db.progress.put(key, p = new int[2]);
        return p;
    }

    private void event(User u, String event) {
        for (Task t : db.tasks) if (t.event.equals(event)) progress(u, t)[0]++;
    }

    private int completes(User u, Task t) {
        return Math.min(progress(u, t)[0] / Math.max(1, t.target), t.times);
    }

    private List<Object> tasks(User u) {
        List<Object> list = new ArrayList<>();
        for (Task t : db.tasks) {
            int[] p = progress(u, t);
            int done = completes(u, t);
            String status = done > p[1] ? "2" : done >= t.times ? "3" : "1";
            list.add(m("id", t.id, "name", t.name, "type", t.type, "status", status, "completes", done, "receives", p[1],
                    "bonus", t.bonus, "conditions", Collections.singletonList(m("event", t.event,
                            "schedule", Math.min(p[0], t.target * t.times), "target", t.target))));
        }
        return list;
    }

    private Object taskBonus(Req r) {
        User u = me(r);
        Task t = find(db.tasks, x -> x.id == r.i("taskId", -1), "任务不存在");
        int[] p = progress(u, t);
        int due = completes(u, t) - p[1];
        need(due > 0, 1001, "暂无可领取的奖励");
        grant(u, t.bonus, due, t.name);
        p[1] += due;
        return ok("领取成功");
    }

    /** Credits reward items: type 0 miners, 1 answer cards, 4 to 6 the coins "1" to "3", 7 PDC. */
    private void grant(User u, List<Map<String, Integer>> bonus, int times, String description) {
        for (Map<String, Integer> b : bonus) {
            int type = b.get("type");
            double amount = b.get("amount") * times;
            if (type == 0) u.minerCount += (int) amount;
            else if (type == 1) u.goldCoin += (int) amount;
            else if (type == 7) pdc(u, amount, description);
            else if (type >= 4 && type <= 6) u.coins.put(String.valueOf(type - 3), num(dbl(u.coins.get(String.valueOf(type - 3))) + amount));
        }
        u.version++;
    }

    /** Each miner brings one stone per stoneSeconds; at most 8 wait on the field. */
    private List<Map<String, Object>> stones(User u) {
        List<Map<String, Object>> list = db.stones.get(u.userId);
        if (list == null) db.stones.put(u.userId, list = new ArrayList<>());
        long now = System.currentTimeMillis(), step = db.settings.stoneSeconds * 1000L;
        long last = db.mined.containsKey(u.userId) ? db.mined.get(u.userId) : 0;
        long produced = (now - last) / step * Math.max(0, u.minerCount);
        for (long i = 0; i < produced && list.size() < 8; i++) list.add(m("uUid", uuid(), "type", String.valueOf(random.nextInt(3))));
        db.mined.put(u.userId, list.size() >= 8 || produced > 0 ? now : last);
        return list;
    }

    private Object gainStones(Req r) {
        User u = me(r);
        List<String> ids = java.util.Arrays.asList(String.valueOf(r.s("ids")).split(","));
        for (Iterator<Map<String, Object>> it = stones(u).iterator(); it.hasNext(); ) {
            Map<String, Object> stone = it.next();
            if (!ids.contains(stone.get("uUid"))) continue;
            int type = Integer.parseInt((String) stone.get("type"));
            String coin = db.coins.get(type).id;
            u.coins.put(coin, num(dbl(u.coins.get(coin)) + db.settings.stoneAmounts.get(type)));
            it.remove();
        }
        return ok(coins(u));
    }

    // ---------------------------------------------------------------- red packets

    /** 0 while a round is open, else the milliseconds to the next start, or -1. */
    private long timeToNextRound() {
        long now = System.currentTimeMillis(), next = -1;
        for (Round r : db.rounds) {
            if (r.startTime <= now && now < r.endTime) return 0;
            if (r.startTime > now && (next < 0 || r.startTime - now < next)) next = r.startTime - now;
        }
        return next;
    }

    private Round round(Req r) {
        return find(db.rounds, x -> x.id == r.i("answerId", -1), "红包不存在");
    }

    private Play play(User u, Round round) {
        String key = u.userId + ":" + round.id;
        Play p = db.plays.get(key);
        if (p == null) db.plays.put(key, p = new Play());
        return p;
    }

    private Object plaza(Req r) {
        User u = me(r);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Round x : db.rounds) {
            if (x.startTime > now || now >= x.endTime) continue;
            String state = play(u, x).state;
            list.add(m("id", x.id, "type", x.type, "bonus", (int) x.bonus, "bonusStock", x.packets - x.opened, "robotCount", 0,
                    "perSeconds", x.perSeconds, "cost", x.cost, "showState", "won".equals(state) || "opened".equals(state) ? 2 : 1,
                    "startTime", x.startTime, "endTime", x.endTime, "totalSeconds", x.endTime - x.startTime,
                    "questionsId", x.questionsId, "findAnswer", x.essayBody == null ? 0 : 1, "treeBonus", x.treeBonus));
        }
        return ok(m("looseChange", u.looseChange, "goldCoin", u.goldCoin, "serverTime", now, "answerTopicList", list));
    }

    private void open(Round x) {
        long now = System.currentTimeMillis();
        need(x.startTime <= now && now < x.endTime, 1021, "本轮红包已结束");
    }

    private Object joinRound(Req r) {
        User u = me(r);
        Round x = round(r);
        need((x.type == 3) == r.path.endsWith("Tree"), 1001, "红包不存在");
        open(x);
        Play p = play(u, x);
        need(!"won".equals(p.state) && !"opened".equals(p.state), 1022, "您已答对全部题目，请打开红包");
        need(x.opened < x.packets, 1022, "红包已被抢完");
        need(u.goldCoin >= x.cost, 1020, "答题卡数量不足，做任务可以获得更多答题卡！");
        u.goldCoin -= x.cost;
        u.version++;
        p.state = "answering";
        p.index = 0;
        event(u, "0");
        if (x.type == 3) return ok(layer(x, 0));
        List<Object> topics = new ArrayList<>();
        for (Question q : x.questions) {
            List<Object> options = new ArrayList<>();
            for (Option o : q.options) options.add(m("answer", o.name, "id", o.id));
            topics.add(m("key", Integer.parseInt(q.key), "name", q.name, "description", options));
        }
        return ok(topics);
    }

    private Map<String, Object> layer(Round x, int index) {
        Question q = x.questions.get(index);
        List<Object> options = new ArrayList<>();
        for (Option o : q.options) options.add(m("name", o.name, "optionsId", o.id));
        return m("id", index + 1, "questionNum", x.questions.size(), "childItem", m("key", q.key, "name", q.name, "options", options));
    }

    /** Checks the answer against the round's current question: 0 right, 1026 all right, 1023 wrong. */
    private Object answer(Req r) {
        User u = me(r);
        Round x = round(r);
        open(x);
        Play p = play(u, x);
        need("answering".equals(p.state), 1022, "请先参与答题");
        Question q = x.questions.get(p.index);
        need(q.key.equals(r.s("key")), 1001, "题目不存在");
        int chosen = r.i(x.type == 3 ? "optionsId" : "id", -1);
        if (chosen != q.answer) {
            p.state = "failed";
            throw new Fail(1023, "回答错误，本次答题结束");
        }
        if (++p.index == x.questions.size()) {
            p.state = "won";
            throw new Fail(1026, "恭喜你全部答对，快去打开红包吧！");
        }
        return ok(x.type == 3 ? layer(x, p.index) : null);
    }

    private Object openRedPacket(Req r) {
        User u = me(r);
        Round x = round(r);
        Play p = play(u, x);
        need(!"opened".equals(p.state), 1029, "您已领取过该红包");
        need("won".equals(p.state), 1021, "答对全部题目才能打开红包");
        need(x.opened < x.packets, 1029, "红包已被领完");
        x.opened++;
        p.state = "opened";
        if (x.type == 3) {
            grant(u, x.treeBonuses, 1, "大树红包");
            return ok(m("bonuses", x.treeBonuses));
        }
        double amount = round2(x.bonus / x.packets);
        pdc(u, amount, "红包奖励");
        u.version++;
        return ok(amount);
    }

    // ---------------------------------------------------------------- exchange

    private Coin coin(String id) {
        return find(db.coins, c -> c.id.equals(id), "币种不存在");
    }

    private List<Object> market() {
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Coin c : db.coins) {
            TreeMap<Long, double[]> bars = db.bars.get(c.id);
            double high = 0, low = 0, volume = 0, reference = 0;
            for (Map.Entry<Long, double[]> e : bars.tailMap(now - DAY).entrySet()) {
                double[] b = e.getValue();
                if (reference == 0) reference = b[0];
                high = Math.max(high, b[2]);
                low = low == 0 ? b[3] : Math.min(low, b[3]);
                volume += b[4];
            }
            double last = bars.isEmpty() ? 0 : bars.lastEntry().getValue()[1];
            list.add(m("id", c.id, "name", c.name, "dynamicPrice", num(last), "latestPrice", num(reference == 0 ? last : reference),
                    "highest", num(high), "lowest", num(low), "dealCountIn24H", (int) volume));
        }
        return list;
    }

    private Object property(Req r) {
        User u = me(r);
        List<Object> list = new ArrayList<>();
        for (Object o : market()) {
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) o;
            list.add(m("name", c.get("name"), "amount", u.coins.getOrDefault((String) c.get("id"), "0"), "dynamicPrice", c.get("dynamicPrice")));
        }
        return ok(m("properties", list));
    }

    private static final String[] PERIODS = {"1min", "5min", "15min", "30min", "1hour", "4hour", "1day", "1week", "1mon"};
    private static final long[] PERIOD_MS = {MINUTE, 5 * MINUTE, 15 * MINUTE, 30 * MINUTE, HOUR, 4 * HOUR, DAY, 7 * DAY, 30 * DAY};

    /** A bar {open, close, high, low, volume} followed by a later one, as one bar. */
    private static double[] join(double[] a, double[] b) {
        return new double[]{a[0], b[1], Math.max(a[2], b[2]), Math.min(a[3], b[3]), a[4] + b[4]};
    }

    /** The coin's bars grouped by the period, newest first. */
    private List<Object> kline(String coinId, int limit, String period) {
        coin(coinId);
        int k = java.util.Arrays.asList(PERIODS).indexOf(period);
        need(k >= 0, 1001, "周期不存在");
        TreeMap<Long, double[]> grouped = new TreeMap<>(Collections.reverseOrder());
        for (Map.Entry<Long, double[]> e : db.bars.get(coinId).entrySet())
            grouped.merge(e.getKey() / PERIOD_MS[k] * PERIOD_MS[k], e.getValue(), StubServer::join);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : grouped.entrySet()) {
            if (list.size() >= limit) break;
            double[] g = e.getValue();
            list.add(m("open", g[0], "close", g[1], "highest", g[2], "lowest", g[3], "dealAmount", g[4], "period", e.getKey()));
        }
        return list;
    }

    private Object deploy(Req r) {
        User u = me(r);
        Coin c = coin(r.s("coinId"));
        double amount = r.d("amount"), price = r.d("price");
        int side = r.i("side", -1);
        need(amount > 0 && price > 0 && (side == 0 || side == 1), 1001, "请填写正确的价格与数量");
        if (side == 0) {
            need(dbl(u.usdc) >= amount * price, 1, "金币不足");
            u.usdc = num(dbl(u.usdc) - amount * price);
        } else {
            need(dbl(u.coins.get(c.id)) >= amount, 1001, "持币数量不足");
            u.coins.put(c.id, num(dbl(u.coins.get(c.id)) - amount));
        }
        Order o = new Order();
        o.orderId = uuid();
        o.userId = u.userId;
        o.coinId = c.id;
        o.coinName = c.name;
        o.side = side;
        o.price = num(price);
        o.amount = num(amount);
        o.createTime = System.currentTimeMillis();
        db.orders.add(o);
        match(o);
        event(u, "2");
        u.version++;
        return ok(u);
    }

    /** Fills the new order against the best opposite orders of other users at their prices. */
    private void match(Order taker) {
        List<Order> book = new ArrayList<>();
        for (Order o : db.orders)
            if (o.status == 0 && o.coinId.equals(taker.coinId) && o.side != taker.side && o.userId != taker.userId) book.add(o);
        book.sort(Comparator.comparingDouble((Order o) -> taker.side == 0 ? dbl(o.price) : -dbl(o.price)).thenComparingLong(o -> o.createTime));
        for (Order maker : book) {
            double left = dbl(taker.amount) - dbl(taker.dealAmount), price = dbl(maker.price);
            if (left <= 0 || (taker.side == 0 ? price > dbl(taker.price) : price < dbl(taker.price))) break;
            double qty = Math.min(left, dbl(maker.amount) - dbl(maker.dealAmount));
            Order buy = taker.side == 0 ? taker : maker, sell = taker.side == 0 ? maker : taker;
            User buyer = user(buy.userId), seller = user(sell.userId);
            fill(taker, qty, price);
            fill(maker, qty, price);
            buyer.coins.put(taker.coinId, num(dbl(buyer.coins.get(taker.coinId)) + qty));
            buyer.usdc = num(dbl(buyer.usdc) + qty * (dbl(buy.price) - price));
            buyer.version++;
            seller.usdc = num(dbl(seller.usdc) + qty * price);
            seller.version++;
            Trade t = new Trade();
            t.coinId = taker.coinId;
            t.price = price;
            t.amount = qty;
            t.buyer = buy.userId;
            t.seller = sell.userId;
            t.time = System.currentTimeMillis();
            db.trades.add(t);
            db.bars.get(t.coinId).merge(t.time / MINUTE * MINUTE, new double[]{price, price, price, price, qty}, StubServer::join);
        }
    }

    private static void fill(Order o, double qty, double price) {
        o.dealAmount = num(dbl(o.dealAmount) + qty);
        o.dealTotal = num(dbl(o.dealTotal) + qty * price);
        if (dbl(o.dealAmount) >= dbl(o.amount)) o.status = 1;
    }

    private Object orders(Req r, boolean open) {
        User u = me(r);
        String coinId = r.s("coinId"), status = r.s("status");
        List<Order> list = filter(db.orders, o -> o.userId == u.userId && (coinId == null || coinId.isEmpty() || o.coinId.equals(coinId))
                && (status == null || status.isEmpty() ? (open ? o.status == 0 : o.status != 0) : String.valueOf(o.status).equals(status)), true);
        if ("ASC".equalsIgnoreCase(r.s("sortType"))) Collections.reverse(list);
        return ok(page(list, r));
    }

    /** Top five price levels of the open orders on one side, best first. */
    private List<Object> book(String coinId, int side) {
        TreeMap<Double, double[]> levels = side == 0 ? new TreeMap<Double, double[]>(Collections.<Double>reverseOrder()) : new TreeMap<Double, double[]>();
        for (Order o : db.orders) {
            if (o.status != 0 || o.side != side || !o.coinId.equals(coinId)) continue;
            double[] level = levels.get(dbl(o.price));
            if (level == null) levels.put(dbl(o.price), level = new double[2]);
            level[0] += dbl(o.amount);
            level[1] += dbl(o.dealAmount);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Double, double[]> e : levels.entrySet()) {
            if (list.size() == 5) break;
            list.add(m("price", num(e.getKey()), "amount", num(e.getValue()[0]), "dealAmount", num(e.getValue()[1]), "side", side));
        }
        return list;
    }

    private Object cancel(Req r) {
        User u = me(r);
        Order o = find(db.orders, x -> x.orderId.equals(r.s("orderId")) && x.userId == u.userId, "订单不存在");
        need(o.status == 0, 1001, "订单已成交或已撤销");
        double left = dbl(o.amount) - dbl(o.dealAmount);
        if (o.side == 0) u.usdc = num(dbl(u.usdc) + left * dbl(o.price));
        else u.coins.put(o.coinId, num(dbl(u.coins.get(o.coinId)) + left));
        o.status = 2;
        u.version++;
        return ok("撤单成功");
    }

    /** Deal volume in the contest window after from and up to to: {all, the user's}. */
    private double[] volume(User u, long from, long to) {
        double[] v = new double[2];
        Activity a = db.activity;
        for (Trade t : db.trades) {
            if (t.time < a.startTime || t.time > a.endTime || t.time <= from || t.time > to) continue;
            v[0] += t.price * t.amount;
            if (t.buyer == u.userId || t.seller == u.userId) v[1] += t.price * t.amount;
        }
        return v;
    }

    private Map<String, Object> dealInfo(User u) {
        double[] v = volume(u, 0, Long.MAX_VALUE);
        double ratio = v[0] == 0 ? 0 : v[1] / v[0];
        return m("dealTotal", num(v[0]), "personDealTotal", num(v[1]), "ratio", num(ratio * 100),
                "canReceive", num(award(u)));
    }

    /** The draws fall at lottoTime and every drawMinutes after it: the last one passed by now, or 0. */
    private long lastDraw(long now) {
        long every = Math.max(1, db.activity.drawMinutes) * MINUTE;
        return now < db.activity.lottoTime ? 0 : db.activity.lottoTime + (now - db.activity.lottoTime) / every * every;
    }

    private long nextDraw(long now) {
        long last = lastDraw(now);
        return last == 0 ? db.activity.lottoTime : last + Math.max(1, db.activity.drawMinutes) * MINUTE;
    }

    /** What 领取 pays now: the pool shared by the deals made up to the last draw since the user's last award. */
    private double award(User u) {
        double[] v = volume(u, u.awardedDraw, lastDraw(System.currentTimeMillis()));
        return v[1] == 0 ? 0 : round2(dbl(db.activity.pond) * v[1] / v[0]);
    }

    /** -1 nothing to show, 0 the award of a passed draw can be taken, else milliseconds to the next draw. */
    private long awardStatus(User u) {
        if (award(u) > 0) return 0;
        long now = System.currentTimeMillis();
        return volume(u, Math.max(lastDraw(now), u.awardedDraw), now)[1] > 0 ? nextDraw(now) - now : -1;
    }

    private Object receiveAward(Req r) {
        User u = me(r);
        need(awardStatus(u) == 0, 1001, "暂无可领取的奖励");
        String amount = num(award(u));
        u.usdc = num(dbl(u.usdc) + dbl(amount));
        u.awardedDraw = lastDraw(System.currentTimeMillis());
        u.version++;
        return ok(amount);
    }

    // ---------------------------------------------------------------- works

    private Story story(String uuid) {
        return find(db.stories, s -> s.uuid.equals(uuid), "作品不存在");
    }

    private double score(Story s) {
        double sum = 0, n = 0;
        for (Comment c : db.comments) if (c.storyId.equals(s.uuid)) { sum += c.score; n++; }
        return n == 0 ? 0 : sum / n;
    }

    private Map<String, Object> storyItem(Story s) {
        return m("uuid", s.uuid, "storyId", s.uuid, "name", s.name, "introduction", s.introduction, "cover", s.cover,
                "authorId", String.valueOf(s.authorId), "authorNickname", nick(s.authorId), "nickname", nick(s.authorId),
                "score", String.format(Locale.ROOT, "%.1f", score(s)), "views", s.views,
                "evaluations", filter(db.comments, c -> c.storyId.equals(s.uuid), false).size(),
                "createTime", s.createTime, "updateTime", s.updateTime, "submitTime", s.submitTime);
    }

    /** Published stories (newest first, or by score or views) as list items. */
    private List<Map<String, Object>> stories(java.util.function.Predicate<Story> test, String order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Story s : filter(db.stories, test, false)) list.add(storyItem(s));
        list.sort(Comparator.comparingDouble((Map<String, Object> x) -> "score".equals(order) ? Double.parseDouble((String) x.get("score"))
                : "views".equals(order) ? ((Number) x.get("views")).doubleValue() : ((Number) x.get("createTime")).doubleValue()).reversed());
        return list;
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        for (Banner b : db.banners) {
            Story s = b.type == 0 ? story(b.storyId) : null;
            list.add(s == null ? m("type", b.type, "linkUrl", b.linkUrl, "linkImages", b.linkImages)
                    : m("type", 0, "uuid", s.uuid, "name", s.name, "cover", s.cover, "authorId", String.valueOf(s.authorId)));
        }
        return list;
    }

    private Map<String, Object> detail(Story s) {
        List<Object> stars = new ArrayList<>();
        for (int star = 1; star <= 5; star++) {
            final int k = star;
            stars.add(m("count", filter(db.comments, c -> c.storyId.equals(s.uuid) && c.score == k, false).size()));
        }
        Map<String, Object> d = storyItem(s);
        int replies = filter(db.replies, x -> evaluation(x.evaluationId).storyId.equals(s.uuid), false).size();
        d.putAll(m("authorIcon", user(s.authorId).userIcon, "tag", s.tag, "discussions", (Integer) d.get("evaluations") + replies,
                "favorites", filter(db.favorites, f -> f.storyId.equals(s.uuid), false).size(), "scoreInfo", stars));
        return d;
    }

    private Object collect(Req r, boolean add) {
        User u = me(r);
        String storyId = r.s("storyId");
        db.favorites.removeIf(f -> f.userId == u.userId && (storyId == null || f.storyId.equals(storyId)));
        if (add) mark(db.favorites, u, story(storyId));
        return ok(m("isFavorite", add ? 1 : 0));
    }

    private void mark(List<Mark> list, User u, Story s) {
        Mark f = new Mark();
        f.userId = u.userId;
        f.storyId = s.uuid;
        f.createTime = System.currentTimeMillis();
        list.add(f);
    }

    /** The caller's favorites or reading history, newest first, as stories dated when marked. */
    private Object marked(Req r, List<Mark> marks) {
        User u = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Mark f : filter(marks, x -> x.userId == u.userId, true)) {
            Map<String, Object> item = storyItem(story(f.storyId));
            item.put("createTime", f.createTime);
            list.add(item);
        }
        return ok(page(list, r));
    }

    private void record(User u, Story s) {
        db.history.removeIf(h -> h.userId == u.userId && h.storyId.equals(s.uuid));
        mark(db.history, u, s);
    }

    /** The reader's URL of the work; reading counts a view and goes into the reader's history. */
    private Object content(Req r) {
        Story s = story(r.s("storyId"));
        s.views++;
        Integer reader = db.tokens.get(token(r));
        if (reader != null) record(user(reader), s);
        return ok(m("url", s.contentUrl));
    }

    /** Published stories whose name or author's nickname holds the searched words. */
    private List<Map<String, Object>> search(Req r) {
        String word = String.valueOf(r.s("content"));
        return stories(s -> s.name.contains(word) || nick(s.authorId).contains(word), null);
    }

    private Object searchTips(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : search(r)) {
            if (list.size() < 10) list.add(m("authorId", Long.parseLong((String) s.get("authorId")), "name", s.get("name"),
                    "nickname", s.get("nickname"), "uuid", s.get("uuid")));
        }
        return ok(list);
    }

    private Draft draft(Req r, String uuid) {
        User u = me(r);
        return find(db.drafts, d -> d.uuid.equals(uuid) && d.userId == u.userId, "作品不存在");
    }

    private Object saveDraft(Req r) {
        User u = me(r);
        need(notEmpty(r.s("name")) && notEmpty(r.s("introduction")) && notEmpty(r.s("tag")), 1001, "请填写完整的作品信息");
        Draft d;
        if (notEmpty(r.s("uuid"))) {
            d = draft(r, r.s("uuid"));
        } else {
            need(notEmpty(r.s("cover")), 1001, "请上传封面");
            d = new Draft();
            d.uuid = uuid();
            d.userId = u.userId;
            db.drafts.add(d);
        }
        if (notEmpty(r.s("cover"))) d.cover = r.s("cover");
        d.name = r.s("name");
        d.introduction = r.s("introduction");
        d.tag = r.s("tag");
        d.updateTime = System.currentTimeMillis();
        return ok(d);
    }

    private Object applyExamine(Req r) {
        Draft d = draft(r, r.s("editId"));
        Draft a = gson.fromJson(gson.toJson(d), Draft.class);
        a.uuid = uuid();
        a.editId = d.uuid;
        a.submitTime = System.currentTimeMillis();
        db.audits.add(a);
        inform(d.userId, "作品提审", "您的作品《" + d.name + "》已提交审核，审核结果将在消息中心发送给您。");
        return ok("提审成功");
    }

    private Draft audit(Req r, String key) {
        User u = me(r);
        return find(db.audits, a -> a.uuid.equals(r.s(key)) && a.userId == u.userId, "审核记录不存在");
    }

    private List<Map<String, Object>> audits(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Draft a : filter(db.audits, x -> x.userId == u.userId, true))
            list.add(m("uuid", a.uuid, "storyId", a.uuid, "name", a.name, "introduction", a.introduction, "cover", a.cover,
                    "authorId", String.valueOf(a.userId), "submitTime", a.submitTime, "updateTime", a.updateTime));
        return list;
    }

    /** Submissions pass review auditSeconds after they were made. */
    private void processAudits() {
        long now = System.currentTimeMillis();
        for (Draft a : new ArrayList<>(db.audits)) if (now - a.submitTime >= db.settings.auditSeconds * 1000L) publish(a);
    }

    private void publish(Draft a) {
        db.audits.remove(a);
        Story s = null;
        for (Story x : db.stories) if (a.editId.equals(x.editId)) s = x;
        if (s == null) {
            s = new Story();
            s.uuid = uuid();
            s.editId = a.editId;
            s.authorId = a.userId;
            s.createTime = System.currentTimeMillis();
            db.stories.add(s);
        }
        s.name = a.name;
        s.introduction = a.introduction;
        s.cover = a.cover;
        s.tag = a.tag;
        s.submitTime = a.submitTime;
        s.updateTime = System.currentTimeMillis();
        inform(a.userId, "审核通过", "您的作品《" + a.name + "》已通过审核并上架。");
    }

    private void inform(int userId, String title, String content) {
        Message x = new Message();
        x.userId = userId;
        x.mid = x.modelId = uuid();
        x.msgTitle = title;
        x.content = content;
        x.createTime = System.currentTimeMillis();
        db.messages.add(x);
    }

    private Comment evaluation(String uuid) {
        return find(db.comments, c -> c.uuid.equals(uuid), "评价不存在");
    }

    private Map<String, Object> replyItem(Reply x) {
        User u = user(x.userId);
        return m("uuid", x.uuid, "content", x.content, "createTime", x.createTime, "userId", x.userId,
                "nickname", u.nickname, "userIcon", u.userIcon, "targetNickname", x.targetId == 0 ? null : nick(x.targetId));
    }

    private Map<String, Object> comment(Comment c) {
        User u = user(c.userId);
        List<Reply> replies = filter(db.replies, x -> x.evaluationId.equals(c.uuid), false);
        List<Object> first = new ArrayList<>();
        for (Reply x : replies) if (first.size() < 2) first.add(replyItem(x));
        return m("uuid", c.uuid, "storyId", c.storyId, "content", c.content, "score", String.valueOf(c.score),
                "createTime", c.createTime, "userId", c.userId, "nickname", u.nickname,
                "userIcon", u.userIcon, "replyCount", replies.size(), "replies", first);
    }

    /** A work's comments, newest first, without the caller's own one (the app pins that on top). */
    private Object comments(Req r) {
        Integer caller = db.tokens.get(token(r));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : filter(db.comments, x -> x.storyId.equals(r.s("storyId")) && (caller == null || x.userId != caller), true))
            list.add(comment(c));
        return ok(m("page", page(list, r)));
    }

    private int score(Req r) {
        int score = r.i("score", 0);
        need(score >= 1 && score <= 5, 1001, "请先给予评分");
        need(r.s("content") != null && r.s("content").trim().length() >= 10, 1001, "评论字数不能少于10");
        return score;
    }

    private Object comment(Req r) {
        User u = me(r);
        story(r.s("storyId"));
        need(db.comments.stream().noneMatch(c -> c.userId == u.userId && c.storyId.equals(r.s("storyId"))), 1001, "您已评价过该作品");
        Comment c = new Comment();
        c.score = score(r);
        c.uuid = uuid();
        c.storyId = r.s("storyId");
        c.userId = u.userId;
        c.content = r.s("content").trim();
        c.createTime = System.currentTimeMillis();
        db.comments.add(c);
        return ok(comment(c));
    }

    private Comment ownComment(Req r) {
        User u = me(r);
        return find(db.comments, c -> c.uuid.equals(r.s("uuid")) && c.userId == u.userId, "评价不存在");
    }

    private Object updateComment(Req r) {
        Comment c = ownComment(r);
        c.score = score(r);
        c.content = r.s("content").trim();
        return ok(comment(c));
    }

    private Object replies(Req r) {
        Comment c = evaluation(r.s("evaluationId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Reply x : filter(db.replies, x -> x.evaluationId.equals(c.uuid), "DESC".equalsIgnoreCase(r.s("sortType"))))
            list.add(replyItem(x));
        return ok(page(list, r));
    }

    private Object reply(Req r) {
        User u = me(r);
        Comment c = evaluation(r.s("evaluationId"));
        need(notEmpty(r.s("content")), 1001, "请输入回复内容");
        Reply x = new Reply();
        x.uuid = uuid();
        x.evaluationId = c.uuid;
        x.userId = u.userId;
        x.targetId = r.i("targetId", 0);
        x.content = r.s("content").trim();
        x.createTime = System.currentTimeMillis();
        db.replies.add(x);
        return ok(replyItem(x));
    }

    // ---------------------------------------------------------------- helpers

    /** One page of the list: items, page, pageCount, pageSize and total (pageSize 0 means all). */
    private static Map<String, Object> page(List<?> all, Req r) {
        int size = r.i("pageSize", 0), num = Math.max(1, r.i("pageNum", 1));
        if (size <= 0) size = Math.max(1, all.size());
        int from = Math.min(all.size(), (num - 1) * size);
        return m("items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "page", num,
                "pageCount", (all.size() + size - 1) / size, "pageSize", size, "total", all.size());
    }

    /** The matching elements, in seed order or (newest) reversed. */
    private static <T> List<T> filter(List<T> list, java.util.function.Predicate<T> test, boolean newestFirst) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (test.test(t)) out.add(t);
        if (newestFirst) Collections.reverse(out);
        return out;
    }

    private static <T> T find(List<T> list, java.util.function.Predicate<T> test, String missing) {
        for (T t : list) if (test.test(t)) return t;
        throw new Fail(1001, missing);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static double dbl(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.replace(",", ""));
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private String uuid() {
        return Long.toString(++serial, 36) + Long.toString(random.nextInt(1 << 20) + (1 << 20), 36);
    }
}
