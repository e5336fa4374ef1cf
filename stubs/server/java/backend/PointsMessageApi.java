// Backend replacement for tests and the start: the "mine" page, points (tasks, sign-in, records), messages, block-chain records.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.M;
import static backend.BackendServer.W;
import static backend.BackendServer.day;
import static backend.BackendServer.dbl;
import static backend.BackendServer.done;
import static backend.BackendServer.integer;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.pick;
import static backend.BackendServer.str;

class PointsMessageApi {

    static final String[] CATEGORY = {"system", "transaction", "match", "rungroup"};

    private final BackendServer s;

    PointsMessageApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/myHomePageController/myHomePage", this::mine);
        s.route(W + "/ConcernPersonController/get/concern/num", r -> {
            JsonObject u = r.user("userCode");
            double meters = 0;
            JsonObject far = null;
            JsonObject longest = null;
            JsonObject fast = null;
            for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
                meters += dbl(run, "mileage");
                far = far == null || dbl(run, "mileage") > dbl(far, "mileage") ? run : far;
                longest = longest == null || RunApi.seconds(str(run, "duration")) > RunApi.seconds(str(longest, "duration")) ? run : longest;
                if (dbl(run, "mileage") > 0 && (fast == null || RunApi.seconds(str(run, "duration")) / dbl(run, "mileage")
                        < RunApi.seconds(str(fast, "duration")) / dbl(fast, "mileage"))) {
                    fast = run;
                }
            }
            int fans = 0;
            for (JsonObject o : s.all("users")) {
                fans += o.has("follows") && o.getAsJsonArray("follows").contains(u.get("id")) ? 1 : 0;
            }
            return obj("concerNum", String.valueOf(u.has("follows") ? u.getAsJsonArray("follows").size() : 0),
                    "fansNum", String.valueOf(fans), "allMileage", String.format("%.2f", meters / 1000),
                    "maxRunTimes", longest == null ? "00:00:00" : str(longest, "duration"),
                    "maxRunMileage", far == null ? "0.00" : String.format("%.2f", dbl(far, "mileage") / 1000),
                    "maxRunSpeed", fast == null ? "" : str(fast, "pace"));
        });
        s.route(M + "/userPointController/getPointTask", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.all("pointTasks")) {
                boolean done = doneToday(u, str(t, "type"));
                out.add(obj("pointTaskTitle", str(t, "title"), "pointTaskDesc", str(t, "desc"),
                        "pointTaskTitleType", integer(t, "type"), "status", done ? "已完成" : "去完成"));
            }
            return out;
        });
        s.route(M + "/userPointController/getMyPointsDetail", r -> {
            JsonObject u = r.user();
            List<JsonObject> rec = s.where("pointRecords", "userId", str(u, "id"));
            rec.sort((a, b) -> str(b, "processTime").compareTo(str(a, "processTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(rec, r.i("pageNum", 1), r.i("pageSize", 10))) {
                out.add(pick(p, "ruleSetName", "processTime", "pointsNum"));
            }
            return obj("records", out);
        });
        s.route(M + "/userPointController/getMyPoints", r -> {
            JsonObject u = r.user();
            return obj("expiredRemind", "积分有效期至" + LocalDate.now().getYear() + "-12-31", "totalPointsNum", str(u, "point"));
        });
        s.route(M + "/userPointController/addPoint", this::addPoint);
        s.route(M + "/userPointController/getSignInDetail", this::signInDetail);
        s.route(M + "/queryMessageList", r -> {
            JsonObject u = r.user();
            JsonObject out = new JsonObject();
            for (int c = 1; c <= 4; c++) {
                List<JsonObject> msgs = messages(u, c);
                int unread = 0;
                for (JsonObject m : msgs) {
                    unread += integer(m, "messageStatus") == 1 ? 1 : 0;
                }
                List<JsonObject> latest = new ArrayList<>();
                if (!msgs.isEmpty()) {
                    latest.add(pick(msgs.get(0), "messageContent", "messageTime"));
                }
                String name = CATEGORY[c - 1];
                out.addProperty("unread" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Message", unread);
                out.add(name + "MessageInfoLst", BackendServer.json(latest));
            }
            return out;
        });
        s.route(M + "/queryMessageByPage", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(messages(u, r.i("type", 1)), r.i("currentPage", 1), r.i("pageSize", 10))) {
                out.add(pick(m, "messageName", "messageContent", "messageTime", "messageType", "messageBusinessId"));
            }
            return obj("list", out);
        });
        s.route(M + "/updateMessageStatus", r -> {
            JsonObject u = r.user();
            int n = 0;
            for (JsonObject m : messages(u, r.i("type", 1))) {
                if (integer(m, "messageStatus") != r.i("messageStatus", 2)) {
                    m.addProperty("messageStatus", r.i("messageStatus", 2));
                    n++;
                }
            }
            return done(n + "条消息已更新");
        });
        s.route(M + "/queryBlockChain", this::blocks);
    }

    /** Adds (or with a negative n takes) points and records why. */
    static void addPoints(BackendServer s, JsonObject u, int n, String why, String type) {
        u.addProperty("point", integer(u, "point") + n);
        s.insert("pointRecords", obj("userId", u.get("id"), "ruleSetName", why, "processTime", now(),
                "pointsNum", (n >= 0 ? "+" : "") + n, "type", type));
    }

    private boolean doneToday(JsonObject u, String type) {
        String today = LocalDate.now().toString();
        for (JsonObject p : s.where("pointRecords", "userId", str(u, "id"))) {
            if (str(p, "type").equals(type) && str(p, "processTime").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    /** Consecutive sign-in days ending on the given day. */
    private int streak(JsonObject u, LocalDate last) {
        int n = 0;
        for (LocalDate d = last; ; d = d.minusDays(1)) {
            boolean signed = false;
            for (JsonObject p : s.where("pointRecords", "userId", str(u, "id"))) {
                signed |= str(p, "type").equals("13") && str(p, "processTime").startsWith(d.toString());
            }
            if (!signed) {
                return n;
            }
            n++;
        }
    }

    private static int signPoints(int day) {
        return 5 + Math.min(day - 1, 6);
    }

    private Object addPoint(BackendServer.Req r) {
        JsonObject u = r.user();
        String type = r.need("type", "缺少积分类型");
        JsonObject task = s.first("pointTasks", "type", type);
        if (task == null) {
            throw new BackendServer.Fail("01", "没有这个积分任务");
        }
        if (doneToday(u, type)) {
            throw new BackendServer.Fail("01", type.equals("13") ? "今日已签到" : "今日已完成该任务");
        }
        int n = type.equals("13") ? signPoints(streak(u, LocalDate.now().minusDays(1)) + 1) : integer(task, "points");
        addPoints(s, u, n, str(task, "title"), type);
        return obj("point", String.valueOf(n));
    }

    private Object signInDetail(BackendServer.Req r) {
        JsonObject u = r.user();
        LocalDate today = LocalDate.now();
        boolean signed = doneToday(u, "13");
        int days = streak(u, signed ? today : today.minusDays(1));
        int k = signed ? (days - 1) % 7 + 1 : days % 7;
        List<JsonObject> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int nth = days - k + i + 1;
            week.add(obj("signInStatus", i < k ? "1" : "0", "continuousSignInDays", String.valueOf(nth),
                    "signInPoints", String.valueOf(signPoints(nth))));
        }
        return obj("signInStatus", signed ? "1" : "0", "continuousSignInDays", String.valueOf(days),
                "signInPoints", String.valueOf(signPoints(days + 1)), "sevenDaysDetailContent", week);
    }

    private List<JsonObject> messages(JsonObject u, int category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.all("messages")) {
            if (integer(m, "category") == category && (str(m, "userId").isEmpty() || str(m, "userId").equals(str(u, "id")))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> str(b, "messageTime").compareTo(str(a, "messageTime")));
        return out;
    }

    private Object mine(BackendServer.Req r) {
        JsonObject u = r.user("custId");
        int unread = 0;
        for (int c = 1; c <= 4; c++) {
            for (JsonObject m : messages(u, c)) {
                unread += integer(m, "messageStatus") == 1 ? 1 : 0;
            }
        }
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject o : s.where("orders", "userId", str(u, "id"))) {
            JsonObject m = s.byId("matches", str(o, "matchId"));
            if (m != null && integer(o, "orderStatus") == 2 && HomeMatchApi.status(m) != 5) {
                coming.add(obj("matchId", m.get("id"), "matchName", str(m, "matchName"), "matchDate", str(m, "matchDate")));
            }
        }
        coming.sort(Comparator.comparing(m -> str(m, "matchDate")));
        List<JsonObject> home = new ArrayList<>();
        home.add(obj("nickName", str(u, "nickName"), "nickImg", str(u, "nickImg"), "account", str(u, "account"),
                "levelName", str(u, "levelName"), "point", str(u, "point"), "isPassport", integer(u, "isPassport"),
                "isReal", integer(u, "isReal"), "isVIP", integer(u, "isVIP")));
        return obj("currentDate", now(), "msgCount", unread, "password", str(u, "password").isEmpty() ? "N" : "Y",
                "systemId", str(u, "systemId"), "showMatch", coming.isEmpty() ? 0 : 1, "homeMsg", home, "match", coming);
    }

    private Object blocks(BackendServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sc : s.where("scores", "userId", str(u, "id"))) {
            rows.add(obj("chainTime", str(sc, "matchDate"), "name", str(sc, "matchName"), "type", "1",
                    "result", str(sc, "finishedTime"), "rank", str(sc, "rankNum"), "code", hash(sc)));
        }
        for (JsonObject c : s.where("certs", "userId", str(u, "id"))) {
            if (str(c, "certStatus").equals("2")) {
                rows.add(obj("chainTime", str(c, "matchDate"), "name", str(c, "matchName"), "type", "2",
                        "result", str(c, "enterLengthTime"), "rank", "", "code", hash(c)));
            }
        }
        Map<String, List<JsonObject>> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject row : rows) {
            String d = day(str(row, "chainTime"));
            if ((r.has("beginDate") && d.compareTo(r.s("beginDate")) < 0) || (r.has("endDate") && d.substring(0, Math.min(d.length(), r.s("endDate").length())).compareTo(r.s("endDate")) > 0)
                    || (r.has("searchName") && !str(row, "name").contains(r.s("searchName")))) {
                continue;
            }
            row.addProperty("dateString", "");
            years.computeIfAbsent(d.substring(0, 4), k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> l : years.values()) {
            l.sort(Comparator.comparing(x -> str(x, "chainTime")));
            out.add(obj("blockChainLst", l));
        }
        return out;
    }

    /** The record's fingerprint, shown as its chain code. */
    private static String hash(JsonObject row) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(row.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", d[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
