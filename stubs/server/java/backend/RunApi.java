// Backend replacement for tests and the start: runs (start, update, track points, history, delete), the track service's point upload, training plans, run groups and clock-ins.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.M;
import static backend.BackendServer.W;
import static backend.BackendServer.TIME;
import static backend.BackendServer.day;
import static backend.BackendServer.dbl;
import static backend.BackendServer.done;
import static backend.BackendServer.integer;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.pick;
import static backend.BackendServer.str;

class RunApi {

    private final BackendServer s;

    RunApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/run/runHomePage", this::home);
        s.route(M + "/training/terminal/queryTerminal", r -> {
            JsonObject u = r.user();
            return obj("sid", s.single("track").get("sid"), "tid", 100000 + integer(u, "id"));
        });
        s.route(M + "/run/addRunRecord", this::startRun);
        s.route(M + "/run/updateRunRecord", this::updateRun);
        s.route(M + "/run/addUserTraceData", r -> {
            JsonObject run = s.byId("runs", r.need("trId", "缺少轨迹"));
            if (run == null) {
                throw new BackendServer.Fail("01", "跑步记录不存在");
            }
            JsonArray pts = run.getAsJsonArray("points");
            for (JsonElement e : JsonParser.parseString(r.s("pointData").isEmpty() ? "[]" : r.s("pointData")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                pts.add(obj("latitude", dbl(p, "latitude"), "longitude", dbl(p, "longitude"),
                        "locateTimeLong", Long.parseLong(str(p, "time").isEmpty() ? "0" : str(p, "time")), "speed", "0"));
            }
            return obj("pointData", String.valueOf(pts.size()));
        });
        s.route("/track/point/upload", r -> {
            s.insert("trackPoints", obj("sid", r.need("sid", "缺少服务"), "tid", r.need("tid", "缺少终端"),
                    "trid", r.need("trid", "缺少轨迹"), "latitude", Double.valueOf(r.s("latitude")),
                    "longitude", Double.valueOf(r.s("longitude")), "locateTimeLong", Long.valueOf(r.s("locatetime")),
                    "speed", r.s("speed")));
            return done("已上传");
        });
        s.route(M + "/run/phone/log", r -> {
            s.insert("phoneLogs", obj("number", r.s("number"), "userId", r.s("userId"), "model", r.s("model"),
                    "content", r.s("content"), "createTime", now()));
            return done("已记录");
        });
        s.route(M + "/run/queryHistoryRunRecord", this::history);
        s.route(M + "/run/queryHistoryTrack", this::track);
        s.route(M + "/run/delect/record", r -> {
            JsonObject u = r.user();
            JsonObject run = s.byId("runs", r.need("id", "缺少记录"));
            if (run == null || !str(run, "userId").equals(str(u, "id"))) {
                throw new BackendServer.Fail("01", "跑步记录不存在");
            }
            s.delete("runs", run);
            return done("记录已删除");
        });
        s.route(M + "/queryPlanList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("plans", "userId", str(r.user(), "id"))) {
                out.add(obj("planId", str(p, "id"), "planName", str(p, "planName"), "planSycleStartTime", start(p),
                        "planSycleEndTime", end(p), "planStatus", end(p).compareTo(LocalDate.now().toString()) < 0 ? "inactive" : "active"));
            }
            return out;
        });
        s.route(M + "/queryPlanDetail", this::planDetail);
        s.route(M + "/queryTodayPlan", r -> {
            String today = LocalDate.now().toString();
            for (JsonObject p : s.where("plans", "userId", str(r.user(), "id"))) {
                for (JsonElement e : p.getAsJsonArray("days")) {
                    if (day(str(e.getAsJsonObject(), "runDate")).equals(today)) {
                        return obj("planId", str(p, "id"), "planDate", today, "planKilometre", str(e.getAsJsonObject(), "planDistance"));
                    }
                }
            }
            return null;
        });
        s.route(W + "/rgsUserClock/getMyJoinRungroup", r -> {
            JsonObject u = r.user("userCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.all("runGroups")) {
                if (g.getAsJsonArray("members").contains(u.get("id"))) {
                    out.add(obj("rungroupCode", str(g, "code"), "rungroupName", str(g, "name"), "select", false));
                }
            }
            return out;
        });
        s.route(W + "/rgsUserClock/addUserRunClock", this::clockIn);
        s.route(W + "/rgsUserClock/findUserClockList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(clocks(r), r.i("pageNum", 1), r.i("pageSize", 10))) {
                out.add(pick(c, "id", "runProve", "runTimes", "runSpeedShow", "runMileage", "createTime", "status"));
            }
            return obj("list", out);
        });
        s.route(W + "/rgsUserClock/countUserClock", r -> {
            double km = 0;
            List<JsonObject> all = clocks(r);
            for (JsonObject c : all) {
                km += dbl(c, "runMileage");
            }
            return obj("totalMileage", String.format("%.2f", km), "clockNum", all.size());
        });
        s.route(W + "/rgsUserClock/updateUserClockDelete", r -> {
            JsonObject u = r.user("userCode");
            JsonObject c = s.byId("clocks", r.need("id", "缺少打卡记录"));
            if (c == null || !str(c, "userId").equals(str(u, "id"))) {
                throw new BackendServer.Fail("01", "打卡记录不存在");
            }
            s.delete("clocks", c);
            return done("打卡记录已删除");
        });
    }

    static String ms(String millis) {
        try {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(millis)), ZoneId.systemDefault()).format(TIME);
        } catch (NumberFormatException e) {
            return now();
        }
    }

    /** Seconds of "HH:mm:ss". */
    static long seconds(String hms) {
        long t = 0;
        for (String p : hms.split(":")) {
            try {
                t = t * 60 + Long.parseLong(p.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return t;
    }

    private Object home(BackendServer.Req r) {
        JsonObject u = r.user();
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        double todayM = 0;
        double monthM = 0;
        double kcal = 0;
        long secs = 0;
        Set<String> days = new HashSet<>();
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            String st = str(run, "startTime");
            if (st.startsWith(today)) {
                todayM += dbl(run, "mileage");
            }
            if (st.startsWith(month)) {
                monthM += dbl(run, "mileage");
                kcal += dbl(run, "calories");
                secs += seconds(str(run, "duration"));
                days.add(day(st));
            }
        }
        return obj("kilometres", todayM, "totalKilometres", monthM, "totalCalorie", String.valueOf(kcal),
                "totalDays", String.valueOf(days.size()), "totalHours", String.valueOf(secs / 3600),
                "totalMinute", String.valueOf(secs % 3600 / 60), "totalSeconds", String.valueOf(secs % 60));
    }

    private Object startRun(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject task = r.has("collegesRunTaskId") ? s.byId("campusTasks", r.s("collegesRunTaskId")) : null;
        JsonObject run = s.insert("runs", obj("userId", u.get("id"), "sid", r.s("sid"), "tid", r.s("tid"), "model", r.s("model"),
                "startTime", now(), "endTime", "", "mileage", "0", "duration", "00:00:00", "pace", "0'00\"", "calories", "0",
                "runStatus", "1", "isErrData", "0", "location", str(u, "city"), "collegesRunTaskId", task == null ? "" : str(task, "id"),
                "isPass", "", "stagePaces", "[]", "trackPointSize", "", "haveClockPoint", "", "points", new JsonArray()));
        return obj("runId", run.get("id"), "ratio", task == null ? 1 : dbl(task, "ratio"));
    }

    /** Stores the figures the device measured; a finished campus run is judged against its task. */
    private Object updateRun(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject run = s.byId("runs", r.s("id"));
        if (run == null) {
            run = s.byId("runs", r.s("trId"));
        }
        if (run == null || !str(run, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "跑步记录不存在");
        }
        if (r.has("startTime")) {
            run.addProperty("startTime", ms(r.s("startTime")));
        }
        if (r.has("endTime")) {
            run.addProperty("endTime", ms(r.s("endTime")));
        }
        run.addProperty("mileage", r.s("totalMileage").isEmpty() ? "0" : r.s("totalMileage"));
        run.addProperty("duration", r.s("totalDuration"));
        run.addProperty("pace", r.s("totalPace"));
        run.addProperty("calories", r.s("totalCalories"));
        run.addProperty("runStatus", r.s("runStatus"));
        run.addProperty("stagePaces", r.s("stagePaces"));
        if (r.has("trackPointSize")) {
            run.addProperty("trackPointSize", r.s("trackPointSize"));
        }
        run.addProperty("haveClockPoint", r.s("haveClockPoint"));
        run.addProperty("isAuto", r.s("isAuto"));
        JsonObject task = s.byId("campusTasks", str(run, "collegesRunTaskId"));
        if (task != null && "4".equals(r.s("runStatus"))) {
            int clocked = OrderApi.ids(r.s("haveClockPoint")).size();
            boolean pass = dbl(run, "mileage") >= dbl(task, "taskMileage") * 1000
                    && seconds(str(run, "duration")) <= integer(task, "taskRunTime") * 60L
                    && clocked >= task.getAsJsonArray("points").size();
            run.addProperty("isPass", pass ? "1" : "2");
        }
        return obj("code", str(run, "id"), "distance", dbl(run, "mileage"), "isPass", str(run, "isPass"), "points", new JsonArray());
    }

    private static boolean within(String value, String from, String to) {
        from = from.replace('.', '-').replace('/', '-');
        to = to.replace('.', '-').replace('/', '-');
        return (from.isEmpty() || value.substring(0, Math.min(value.length(), from.length())).compareTo(from) >= 0)
                && (to.isEmpty() || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0);
    }

    private Object history(BackendServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> runs = new ArrayList<>();
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            if (!"1".equals(str(run, "runStatus")) && within(str(run, "startTime"), r.s("beginDate"), r.s("endTime"))) {
                runs.add(run);
            }
        }
        runs.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        double total = 0;
        double kcal = 0;
        long secs = 0;
        Set<String> days = new HashSet<>();
        JsonObject far = null;
        JsonObject fast = null;
        JsonObject longest = null;
        for (JsonObject run : runs) {
            total += dbl(run, "mileage");
            kcal += dbl(run, "calories");
            secs += seconds(str(run, "duration"));
            days.add(day(str(run, "startTime")));
            far = far == null || dbl(run, "mileage") > dbl(far, "mileage") ? run : far;
            longest = longest == null || seconds(str(run, "duration")) > seconds(str(longest, "duration")) ? run : longest;
            if (dbl(run, "mileage") > 0 && (fast == null || pace(run) < pace(fast))) {
                fast = run;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject run : page(runs, r.i("currentPage", 1), r.i("pageSize", 10))) {
            list.add(obj("type", 1, "runid", run.get("id"), "runStatus", str(run, "runStatus"), "location", where(run),
                    "isErrData", str(run, "isErrData"), "collegesRunTaskId", str(run, "collegesRunTaskId"),
                    "duration", str(run, "duration"), "totalPace", str(run, "pace"), "mileage", str(run, "mileage"),
                    "startTime", str(run, "startTime")));
        }
        String first = runs.isEmpty() ? now() : str(runs.get(runs.size() - 1), "startTime");
        String last = runs.isEmpty() ? now() : str(runs.get(0), "startTime");
        return obj("currentDate", now(), "totalMileage", total, "totalCalories", String.valueOf(kcal),
                "totalDays", String.valueOf(days.size()),
                "totalDuration", String.format("%02d:%02d:%02d", secs / 3600, secs % 3600 / 60, secs % 60),
                "topStartTime", day(first).replace('-', '.'), "topendTime", day(last).replace('-', '.'),
                "botttomBeginDate", day(first).replace('-', '.'), "botttomEndDate", day(last).replace('-', '.'),
                "bestMileage", far == null ? "0" : str(far, "mileage"), "bestPace", fast == null ? "" : str(fast, "pace"),
                "bestDuration", longest == null ? "" : str(longest, "duration"),
                "bestMileageRunId", far == null ? 0 : far.get("id"), "bestPaceRunId", fast == null ? 0 : fast.get("id"),
                "bestDurationRunId", longest == null ? 0 : longest.get("id"),
                "bestMileageLocation", where(far), "bestPaceLocation", where(fast),
                "bestDurationLocation", where(longest), "recordList", obj("list", list));
    }

    /**
     * A run's track: the points the app sent itself, then the points the track service gathered for
     * its terminal and track (the run's id) between its start and its end.
     */
    private JsonArray points(JsonObject run) {
        JsonArray out = run.getAsJsonArray("points").deepCopy();
        String end = str(run, "endTime");
        for (JsonObject p : s.where("trackPoints", "trid", str(run, "id"))) {
            String at = ms(str(p, "locateTimeLong"));
            if (str(p, "sid").equals(str(run, "sid")) && str(p, "tid").equals(str(run, "tid"))
                    && at.compareTo(str(run, "startTime")) >= 0 && (end.isEmpty() || at.compareTo(end) <= 0)) {
                out.add(pick(p, "latitude", "longitude", "locateTimeLong", "speed"));
            }
        }
        return out;
    }

    /** "lat,lng" of a run's first track point, where the track screen centres its map; "" without points. */
    private String where(JsonObject run) {
        JsonArray pts = run == null ? null : points(run);
        if (pts == null || pts.size() == 0) {
            return "";
        }
        JsonObject p = pts.get(0).getAsJsonObject();
        return dbl(p, "latitude") + "," + dbl(p, "longitude");
    }

    private static double pace(JsonObject run) {
        return seconds(str(run, "duration")) / Math.max(1, dbl(run, "mileage"));
    }

    private Object track(BackendServer.Req r) {
        JsonObject run = s.byId("runs", r.need("runId", "缺少跑步记录"));
        JsonObject owner = r.subject("userId");
        if (run == null || !str(run, "userId").equals(str(owner, "id"))) {
            throw new BackendServer.Fail("01", "跑步记录不存在");
        }
        List<JsonObject> clockPoints = new ArrayList<>();
        JsonObject task = s.byId("campusTasks", str(run, "collegesRunTaskId"));
        if (task != null) {
            List<String> done = OrderApi.ids(str(run, "haveClockPoint"));
            for (JsonElement e : task.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                clockPoints.add(obj("pointName", str(p, "pointName"), "pointImg", str(p, "pointImg"),
                        "pointLatitude", dbl(p, "pointLatitude"), "pointLongitude", dbl(p, "pointLongitude"),
                        "isComplete", done.contains(str(p, "id")) ? 1 : 0));
            }
        }
        return obj("userName", str(owner, "nickName"), "nickImg", str(owner, "nickImg"), "calories", str(run, "calories"),
                "isPass", str(run, "isPass"), "mileage", str(run, "mileage"), "duration", str(run, "duration"),
                "pace", str(run, "pace"), "isErrData", str(run, "isErrData"), "startTime", str(run, "startTime"),
                "runStatus", str(run, "runStatus"), "trackPointSize", str(run, "trackPointSize"),
                "stagePaces", str(run, "stagePaces"), "pointList", clockPoints, "trackInfoLst", points(run));
    }

    // ---------------------------------------------------------------- training plans

    private static String start(JsonObject plan) {
        return day(str(plan.getAsJsonArray("days").get(0).getAsJsonObject(), "runDate"));
    }

    private static String end(JsonObject plan) {
        JsonArray d = plan.getAsJsonArray("days");
        return day(str(d.get(d.size() - 1).getAsJsonObject(), "runDate"));
    }

    /** The plan day of this user on this date ("yyyy-MM-dd"), or null. */
    static JsonObject planDay(BackendServer s, String userId, String date) {
        for (JsonObject p : s.where("plans", "userId", userId)) {
            for (JsonElement e : p.getAsJsonArray("days")) {
                if (str(e.getAsJsonObject(), "runDate").startsWith(date)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private double runKm(String userId, String date) {
        double m = 0;
        for (JsonObject run : s.where("runs", "userId", userId)) {
            if (str(run, "startTime").startsWith(date)) {
                m += dbl(run, "mileage");
            }
        }
        return m / 1000;
    }

    private Object planDetail(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject plan = s.byId("plans", r.need("planId", "缺少训练计划"));
        if (plan == null || !str(plan, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "训练计划不存在");
        }
        String today = LocalDate.now().toString();
        LocalDate first = LocalDate.parse(start(plan));
        List<JsonObject> weeks = new ArrayList<>();
        String thisWeek = String.valueOf((LocalDate.now().toEpochDay() - first.toEpochDay()) / 7 + 1);
        int factNum = 0;
        int predictNum = 0;
        double factKm = 0;
        double predictKm = 0;
        for (JsonElement e : plan.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            String date = day(str(d, "runDate"));
            int week = (int) ((LocalDate.parse(date).toEpochDay() - first.toEpochDay()) / 7);
            while (weeks.size() <= week) {
                LocalDate ws = first.plusWeeks(weeks.size());
                weeks.add(obj("cycleNum", String.valueOf(weeks.size() + 1), "cycleStartDate", ws.toString(),
                        "cycleEndDate", ws.plusDays(6).toString(), "weekDay", thisWeek, "tranWeekPlanLst", new JsonArray()));
            }
            double planned = dbl(d, "planDistance");
            double actual = runKm(str(u, "id"), date);
            // 5 rest day, 3 done, 2 missed, 1 to come
            String status = planned <= 0 ? "5" : actual >= planned ? "3" : date.compareTo(today) < 0 ? "2" : "1";
            predictNum += planned > 0 ? 1 : 0;
            predictKm += planned;
            factNum += status.equals("3") ? 1 : 0;
            factKm += actual;
            weeks.get(week).getAsJsonArray("tranWeekPlanLst").add(obj("nowDate", today, "runDate", date,
                    "planDistance", str(d, "planDistance"), "actualDistance", String.format("%.2f", actual),
                    "completionStatus", status, "completeStatus", status, "runInfoLst", d.get("runInfoLst")));
        }
        return obj("systemDate", now(), "planId", str(plan, "id"), "planName", str(plan, "planName"),
                "planSycleStartTime", start(plan), "planSycleEndTime", end(plan), "factPlanNum", String.valueOf(factNum),
                "predictPlanNum", String.valueOf(predictNum), "factPlanKm", String.format("%.2f", factKm),
                "predictPlanKm", String.format("%.2f", predictKm), "tranProgressLst", weeks,
                "totalDays", String.valueOf(plan.getAsJsonArray("days").size()));
    }

    // ---------------------------------------------------------------- run-group clock-ins

    private Object clockIn(BackendServer.Req r) {
        JsonObject u = r.user("userCode");
        JsonObject run = s.byId("runs", r.s("runId"));
        if (run != null && !str(run, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "跑步记录不存在");
        }
        List<String> codes = OrderApi.ids(r.s("rungroupCodes"));
        for (String code : codes) {
            JsonObject g = s.first("runGroups", "code", code);
            if (g == null || !g.getAsJsonArray("members").contains(u.get("id"))) {
                throw new BackendServer.Fail("01", "您不在该跑团中");
            }
        }
        s.insert("clocks", obj("userId", u.get("id"), "runId", r.s("runId"), "rungroupCodes", String.join(",", codes),
                "runProve", r.s("runProve"), "runTimes", run == null ? "" : str(run, "duration"),
                "runSpeedShow", run == null ? "" : str(run, "pace"),
                "runMileage", run == null ? "0" : String.format("%.2f", dbl(run, "mileage") / 1000),
                "createTime", now(), "status", "1"));
        return done("打卡成功");
    }

    private List<JsonObject> clocks(BackendServer.Req r) {
        JsonObject u = r.user("userCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("clocks", "userId", str(u, "id"))) {
            if (within(str(c, "createTime"), r.s("startTime"), r.s("endTime"))) {
                out.add(c);
            }
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }
}
