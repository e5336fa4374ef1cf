// Backend replacement for tests and the start: colleges, student authentication, campus run tasks and records, class PK.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.M;
import static backend.BackendServer.W;
import static backend.BackendServer.day;
import static backend.BackendServer.dbl;
import static backend.BackendServer.integer;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.pick;
import static backend.BackendServer.reply;
import static backend.BackendServer.str;

class CampusApi {

    private final BackendServer s;

    CampusApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/CollegeController/get/all/college/info", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.all("schools")) {
                out.add(pick(c, "id", "collegesName"));
            }
            return out;
        });
        s.route(M + "/CollegeController/get/all/dept/data", r -> {
            JsonObject c = s.byId("schools", r.need("id", "请先选择学校"));
            if (c == null) {
                throw new BackendServer.Fail("01", "学校不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement d : c.getAsJsonArray("depts")) {
                out.add(obj("deptName", d.getAsString()));
            }
            return out;
        });
        s.route(M + "/CollegeController/check/data", this::commitAuth);
        s.route(M + "/CollegeController/get/back/data", r -> {
            JsonObject u = r.user();
            return obj("userName", str(u, "userName"), "sex", str(u, "sex"), "stuNo", str(u, "stuNo"), "stuEmail", str(u, "stuEmail"),
                    "collegesName", str(u, "collegesName"), "deptName", str(u, "deptName"), "collegeLevel", str(u, "collegeLevel"));
        });
        s.route(M + "/CollegeController/get/now/run/task", this::todayTask);
        s.route(M + "/CollegeController/get/user/data", r -> {
            JsonObject u = student(r);
            return obj("id", str(u, "id"), "userName", str(u, "userName"), "nickImg", str(u, "nickImg"),
                    "levelName", str(u, "levelName"), "collegesName", str(u, "collegesName"), "deptName", str(u, "deptName"),
                    "collegeLevel", str(u, "collegeLevel"));
        });
        s.route(M + "/CollegeController/get/task/over/veiw", r -> {
            JsonObject u = student(r);
            int required = 0;
            for (JsonObject t : tasks(u)) {
                required += integer(t, "runCount");
            }
            int passed = 0;
            double meters = 0;
            long secs = 0;
            for (JsonObject run : taskRuns(u)) {
                if ("1".equals(str(run, "isPass"))) {
                    passed++;
                    meters += dbl(run, "mileage");
                    secs += RunApi.seconds(str(run, "duration"));
                }
            }
            return obj("runCount", String.valueOf(passed), "allRunCount", String.valueOf(Math.max(required, 1)),
                    "runDistance", String.valueOf(meters), "runTime", String.valueOf(secs));
        });
        s.route(M + "/CollegeController/get/run/task/detail/user", r -> {
            JsonObject u = student(r);
            List<JsonObject> list = new ArrayList<>();
            boolean open = false;
            for (JsonObject t : tasks(u)) {
                list.add(taskRow(u, t, "id", "taskName", "taskImg", "taskStartTime", "taskEndTime", "taskStartTimeSecond", "taskEndTimeSecond"));
                open |= showType(u, t).equals("4") && inTime(t);
            }
            return obj("activity", open, "showTask", open ? "" : "当前没有进行中的跑步任务", "list", list);
        });
        s.route(M + "/CollegeController/get/run/task/detail", r -> {
            JsonObject u = student(r);
            JsonObject t = s.byId("campusTasks", r.need("id", "缺少任务"));
            if (t == null || !str(t, "collegesName").equals(str(u, "collegesName"))) {
                throw new BackendServer.Fail("01", "任务不存在");
            }
            boolean open = showType(u, t).equals("4") && inTime(t);
            JsonObject row = taskRow(u, t, "taskName", "taskImg", "taskDesc", "taskMileage", "taskRunTime", "taskCycle",
                    "taskStartTime", "taskEndTime", "taskStartTimeSecond", "taskEndTimeSecond");
            row.addProperty("startDate", day(str(t, "startDate")));
            row.addProperty("endDate", day(str(t, "endDate")));
            return obj("activity", open, "showTask", open ? "" : "不在任务时间内", "list", row);
        });
        s.route(M + "/CollegeController/get/run/task/data/pass", r -> {
            JsonObject u = student(r);
            List<JsonObject> runs = new ArrayList<>();
            int pass = 0;
            double meters = 0;
            for (JsonObject run : taskRuns(u)) {
                String d = day(str(run, "startTime"));
                if ((!r.has("startDate") || d.compareTo(r.s("startDate")) >= 0) && (!r.has("endDate") || d.compareTo(r.s("endDate")) <= 0)) {
                    runs.add(run);
                    pass += "1".equals(str(run, "isPass")) ? 1 : 0;
                    meters += dbl(run, "mileage");
                }
            }
            runs.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject run : page(runs, r.i("pageNum", 1), r.i("pageSize", 10))) {
                list.add(obj("runid", run.get("id"), "runStatus", str(run, "runStatus"), "isPass", str(run, "isPass"),
                        "isErrData", str(run, "isErrData"), "location", str(run, "location"),
                        "collegesRunTaskId", str(run, "collegesRunTaskId"), "duration", str(run, "duration"),
                        "totalPace", str(run, "pace"), "mileage", str(run, "mileage"), "startTime", str(run, "startTime"),
                        "stagePace", str(run, "stagePaces")));
            }
            return obj("allRunTaskDataNum", String.valueOf(runs.size()), "runRecordListPassNum", String.valueOf(pass),
                    "allMileage", String.valueOf(meters), "allRunRecordList", obj("list", list));
        });
        s.route(W + "/RgsPKController/get/level/list", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.all("pkLevels")) {
                out.add(pick(l, "levelName", "mileage", "singleMileage", "space"));
            }
            return out;
        });
        s.route(W + "/RgsPKController/get/PK/top", r -> {
            JsonObject u = r.subject("userId");
            return obj("userId", str(u, "id"), "nickName", str(u, "nickName"), "nickImg", str(u, "nickImg"), "level", str(u, "levelName"));
        });
        s.route(W + "/RgsPKController/get/PK/overview", r -> {
            JsonObject u = r.subject("userId");
            String id = str(u, "id");
            int win = 0;
            int lose = 0;
            int draw = 0;
            int asChallenger = 0;
            int asChallenged = 0;
            for (JsonObject pk : s.all("pks")) {
                boolean mine = str(pk, "challengerCode").equals(id);
                if (!mine && !str(pk, "challengedCode").equals(id)) {
                    continue;
                }
                asChallenger += mine ? 1 : 0;
                asChallenged += mine ? 0 : 1;
                String res = str(pk, "result");
                if (res.equals("3")) {
                    draw++;
                } else if (res.equals("1") == mine) {
                    win++;
                } else {
                    lose++;
                }
            }
            return obj("drawSum", String.valueOf(draw), "winSum", String.valueOf(win), "integral", str(u, "point"),
                    "changedNum", String.valueOf(asChallenged), "fairSum", String.valueOf(lose), "changerNum", String.valueOf(asChallenger));
        });
        s.route(W + "/RgsPKController/get/PK/list", r -> {
            String id = str(r.subject("userId"), "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject pk : s.all("pks")) {
                if (str(pk, "challengerCode").equals(id) || str(pk, "challengedCode").equals(id)) {
                    mine.add(pk);
                }
            }
            mine.sort((a, b) -> str(b, "pkTime").compareTo(str(a, "pkTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pk : page(mine, r.i("pageNum", 1), r.i("size", 10))) {
                JsonObject a = s.byId("users", str(pk, "challengerCode"));
                JsonObject b = s.byId("users", str(pk, "challengedCode"));
                out.add(obj("viewType", 1, "result", str(pk, "result"), "pkType", str(pk, "pkType"), "pkTime", str(pk, "pkTime"),
                        "challengerCode", str(a, "id"), "challengerName", str(a, "nickName"), "challengerImg", str(a, "nickImg"),
                        "challengedCode", str(b, "id"), "challengedName", str(b, "nickName"), "challengedImg", str(b, "nickImg")));
            }
            return obj("list", out);
        });
        s.route(W + "/RgsPKController/get/pk/result", r -> {
            JsonObject pk = s.byId("pks", r.need("id", "缺少PK"));
            if (pk == null) {
                throw new BackendServer.Fail("01", "PK不存在");
            }
            JsonObject a = s.byId("users", str(pk, "challengerCode"));
            JsonObject b = s.byId("users", str(pk, "challengedCode"));
            return obj("data", pick(pk, "result", "integral", "pkType", "challengerLengthOfTime", "challengedLengthOfTime"),
                    "challengerMap", obj("userName", str(a, "nickName"), "image", str(a, "nickImg")),
                    "challengedMap", obj("userName", str(b, "nickName"), "image", str(b, "nickImg")));
        });
        s.route(W + "/RgsPKController/isCanPK", r -> {
            JsonObject a = r.user("challengerCode");
            JsonObject b = other(r);
            if (a == b) {
                throw new BackendServer.Fail("01", "不能挑战自己");
            }
            return obj("integral", str(a, "point"), "changedMax", longest(b), "changerMax", longest(a));
        });
        s.route(W + "/RgsPKController/determine/PK", this::beginPk);
    }

    private JsonObject student(BackendServer.Req r) {
        JsonObject u = r.user();
        if (integer(u, "stuType") != 1) {
            throw new BackendServer.Fail("01", "请先完成高校认证");
        }
        return u;
    }

    private List<JsonObject> tasks(JsonObject u) {
        return s.where("campusTasks", "collegesName", str(u, "collegesName"));
    }

    private List<JsonObject> taskRuns(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            if (!str(run, "collegesRunTaskId").isEmpty()) {
                out.add(run);
            }
        }
        return out;
    }

    private int passed(JsonObject u, JsonObject t) {
        int n = 0;
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            if (str(run, "collegesRunTaskId").equals(str(t, "id")) && "1".equals(str(run, "isPass"))) {
                n++;
            }
        }
        return n;
    }

    /** 1 ended, 2 not started, 3 completed, 4 running. */
    private String showType(JsonObject u, JsonObject t) {
        String today = LocalDate.now().toString();
        if (passed(u, t) >= integer(t, "runCount")) {
            return "3";
        }
        if (today.compareTo(day(str(t, "startDate"))) < 0) {
            return "2";
        }
        return today.compareTo(day(str(t, "endDate"))) > 0 ? "1" : "4";
    }

    private static boolean inTime(JsonObject t) {
        LocalTime n = LocalTime.now();
        return !n.isBefore(LocalTime.parse(str(t, "taskStartTime"))) && !n.isAfter(LocalTime.parse(str(t, "taskEndTime")));
    }

    private JsonObject taskRow(JsonObject u, JsonObject t, String... keys) {
        JsonObject row = pick(t, keys);
        row.addProperty("taskShowType", showType(u, t));
        row.addProperty("runCount", str(t, "runCount"));
        row.addProperty("finishRunCount", String.valueOf(passed(u, t)));
        return row;
    }

    private Object commitAuth(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject school = s.first("schools", "collegesName", r.need("collegeName", "请选择学校"));
        String dept = r.need("deptName", "请选择院系");
        String stuNo = r.need("stuNo", "请输入学号");
        String name = r.need("name", "请输入姓名");
        boolean ok = school != null && school.getAsJsonArray("depts").contains(new com.google.gson.JsonPrimitive(dept));
        if (ok && school.has("students")) {
            ok = false;
            for (JsonElement e : school.getAsJsonArray("students")) {
                ok |= str(e.getAsJsonObject(), "stuNo").equals(stuNo) && str(e.getAsJsonObject(), "name").equals(name);
            }
        }
        if (ok && !str(u, "userName").isEmpty() && !str(u, "userName").equals(name)) {
            ok = false;
        }
        if (!ok) {
            return 2;
        }
        u.addProperty("stuType", 1);
        u.addProperty("collegesName", str(school, "collegesName"));
        u.addProperty("deptName", dept);
        u.addProperty("collegeLevel", r.s("stuLevel"));
        u.addProperty("stuNo", stuNo);
        u.addProperty("stuEmail", r.s("stuEmail"));
        u.addProperty("userName", name);
        if (r.has("sex")) {
            u.addProperty("sex", r.s("sex"));
        }
        return 1;
    }

    /** "9000": run freely, no task; "9001": a task, but not here or not now; "00": the task and its check-in points. */
    private Object todayTask(BackendServer.Req r) {
        JsonObject u = r.user();
        if (integer(u, "stuType") != 1) {
            return reply("9000", "暂无跑步任务", null);
        }
        JsonObject task = null;
        for (JsonObject t : tasks(u)) {
            if (showType(u, t).equals("4")) {
                task = t;
            }
        }
        if (task == null) {
            return reply("9000", "暂无跑步任务", null);
        }
        if (!inTime(task)) {
            return reply("9001", "当前不在任务时间内（" + str(task, "taskStartTime") + "-" + str(task, "taskEndTime") + "），是否进行普通跑步？", null);
        }
        JsonArray pts = task.getAsJsonArray("points");
        JsonObject p0 = pts.size() > 0 ? pts.get(0).getAsJsonObject() : null;
        try {
            if (p0 != null && distance(Double.parseDouble(r.s("pointLatitude")), Double.parseDouble(r.s("pointLongitude")),
                    dbl(p0, "pointLatitude"), dbl(p0, "pointLongitude")) > dbl(task, "range")) {
                return reply("9001", "您不在任务区域内，是否进行普通跑步？", null);
            }
        } catch (NumberFormatException e) {
            return reply("9001", "未获取到您的位置，是否进行普通跑步？", null);
        }
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : pts) {
            JsonObject p = pick(e.getAsJsonObject(), "id", "pointName", "pointDesc", "pointImg", "pointLatitude", "pointLongitude");
            p.addProperty("isComplete", 0);
            points.add(p);
        }
        return obj("collegeRunTask", obj("id", str(task, "id"), "taskMileage", dbl(task, "taskMileage"),
                "taskRunTime", integer(task, "taskRunTime"), "clockCount", pts.size(),
                "taskEndTime", LocalDate.now() + " " + str(task, "taskEndTime")), "pointList", points);
    }

    /** Metres between two points. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- PK

    private JsonObject other(BackendServer.Req r) {
        JsonObject b = s.byId("users", r.s("challengedCode"));
        if (b == null) {
            throw new BackendServer.Fail("01", "被挑战者不存在");
        }
        return b;
    }

    /** The longest single run in metres. */
    private double longest(JsonObject u) {
        double m = 0;
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            m = Math.max(m, dbl(run, "mileage"));
        }
        return m;
    }

    /** Seconds the runner's best run needs for this distance, or -1 when no run reaches it. */
    private long bestTime(JsonObject u, double meters) {
        long best = -1;
        for (JsonObject run : s.where("runs", "userId", str(u, "id"))) {
            double m = dbl(run, "mileage");
            if (m >= meters) {
                long t = Math.round(RunApi.seconds(str(run, "duration")) * meters / m);
                best = best < 0 || t < best ? t : best;
            }
        }
        return best;
    }

    private Object beginPk(BackendServer.Req r) {
        JsonObject a = r.user("challengerCode");
        JsonObject b = other(r);
        if (a == b) {
            throw new BackendServer.Fail("01", "不能挑战自己");
        }
        int stake = r.i("integral", 0);
        if (stake < 1 || stake > 10 || stake > integer(a, "point")) {
            throw new BackendServer.Fail("01", "您的积分余额不足，做任务赚取积分吧");
        }
        double meters = Double.parseDouble(r.need("pkType", "请选择PK距离"));
        long ta = bestTime(a, meters);
        long tb = bestTime(b, meters);
        if (ta < 0 || tb < 0) {
            throw new BackendServer.Fail("01", "双方都需要有满足目标的跑步记录");
        }
        String result = ta < tb ? "1" : ta > tb ? "2" : "3";
        if (!result.equals("3")) {
            JsonObject winner = result.equals("1") ? a : b;
            JsonObject loser = result.equals("1") ? b : a;
            int paid = Math.min(stake, integer(loser, "point"));
            PointsMessageApi.addPoints(s, winner, paid, "PK获胜", "");
            PointsMessageApi.addPoints(s, loser, -paid, "PK失利", "");
        }
        JsonObject pk = s.insert("pks", obj("challengerCode", str(a, "id"), "challengedCode", str(b, "id"), "pkType", r.s("pkType"),
                "integral", String.valueOf(stake), "result", result, "pkTime", now(),
                "challengerLengthOfTime", String.valueOf(ta), "challengedLengthOfTime", String.valueOf(tb)));
        return str(pk, "id");
    }
}
